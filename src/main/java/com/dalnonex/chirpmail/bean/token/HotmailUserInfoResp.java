/*
 * Response body with a nested Emails holder; emails is null when the reply lacks it, so check it
 * before reading account.
 */
package com.dalnonex.chirpmail.bean.token;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Live "me" reply; the mailbox address is emails.account.
 */
public class HotmailUserInfoResp extends BusinessBean {
    public String id;
    public String name;
    public Emails emails;

    public static class Emails extends BusinessBean {
        public String preferred;
        public String account;
        public String personal;
        public String business;
    }
}

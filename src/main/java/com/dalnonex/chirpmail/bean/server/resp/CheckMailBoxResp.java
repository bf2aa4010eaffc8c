/*
 * Holds two boxed flags, is_exist and is_normal_account, along with a MailConfig and an account
 * description string. Every field starts null, so readers must handle absent values.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.MailConfig;

public class CheckMailBoxResp extends BusinessBean {
    public Boolean is_exist;
    public Boolean is_normal_account;
    public MailConfig config;
    public String account_desc;
}

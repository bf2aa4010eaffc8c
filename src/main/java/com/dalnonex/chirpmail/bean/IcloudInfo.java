/*
 * Carries a mailbox string and a code string as public fields.
 */
package com.dalnonex.chirpmail.bean;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class IcloudInfo extends BusinessBean {
    public String mailbox;
    public String code;
}

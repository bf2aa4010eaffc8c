/*
 * Fields named after the userinfo claims; email_verified reads false when the claim is absent.
 */
package com.dalnonex.chirpmail.bean.token;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * OpenID Connect userinfo reply.
 */
public class YahooUserInfoResp extends BusinessBean {
    public String sub;
    public String name;
    public String email;
    public boolean email_verified;
}

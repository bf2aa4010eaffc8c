package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Short account view whose avatar_url, unlike Account's, is a public field read without CDNUtil.
 */
public class AccountSummary extends BusinessBean {
    public String username;
    public String avatar_url;
    public Long diuu;
    public String signature;
}

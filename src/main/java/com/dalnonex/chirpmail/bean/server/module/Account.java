/*
 * Server account record whose avatar URL is private and read only through getAvatar_url, which
 * turns null into an empty string and otherwise passes the stored value to CDNUtil.fullUrl.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.util.CDNUtil;

public class Account extends BusinessBean {
    public String username;
    public String password;
    private String avatar_url;
    public Boolean deleted;
    public Long premium_expired_at;
    public Boolean is_premium_valid;
    public Long diuu;
    public String mobile;
    public String signature;
    public Integer version;
    public String premium_level;
    public Boolean verified;
    public Boolean is_multiple_purchase;

    public String getAvatar_url() {
        if (avatar_url == null) return "";
        return CDNUtil.fullUrl(avatar_url);
    }

    /**
     * Stores the raw value as given; the full URL is built again on each read.
     */
    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}

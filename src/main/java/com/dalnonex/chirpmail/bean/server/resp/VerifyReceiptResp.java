/*
 * Holds boxed premium validity, quota and multiple-purchase flags, a boxed Long expiry time and a
 * premium_level string. Every field is a reference type, so each one may be null.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class VerifyReceiptResp extends BusinessBean {
    public Boolean is_premium_valid;
    public Long premium_expired_at;
    public String premium_level;
    public Boolean is_premium_share_quota_full;
    public Boolean is_multiple_purchase;
}

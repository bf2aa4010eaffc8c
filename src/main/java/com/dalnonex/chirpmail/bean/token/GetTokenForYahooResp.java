/*
 * Token reply fields mirrored by name, id_token included; a missing expires_in reads as zero.
 */
package com.dalnonex.chirpmail.bean.token;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * OAuth 2.0 token endpoint reply.
 */
public class GetTokenForYahooResp extends BusinessBean {
    public String token_type;
    public String scope;
    public long expires_in;
    public String access_token;
    public String refresh_token;
    public String id_token;
}

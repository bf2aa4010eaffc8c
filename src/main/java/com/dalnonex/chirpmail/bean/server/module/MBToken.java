/*
 * Token data for one mailbox: access and refresh tokens, expiry interval, refresh type, an
 * identify string and an is_illegal flag.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class MBToken extends BusinessBean {
    public Long mailbox_id;
    public String token;
    public String refresh_token;
    public Long expire_time_interval;
    public int refresh_type;
    public String identify;
    public boolean is_illegal;
}

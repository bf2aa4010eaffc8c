/*
 * Extends BusinessBean with strings plus uid and remind_at as boxed Long, so unset values stay
 * null rather than zero.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AddRemindReq extends BusinessBean {

    public Long uid;
    public String message_id;
    public String uuid;
    public String from;
    public Long remind_at;
    public String talkkey;
    public String summary;
}

/*
 * Extends BusinessBean with the same four string fields as ActiveReq, all null until set.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class StayReq extends BusinessBean {

    public String platform;
    public String language;
    public String push_device_id;
    public String version;
}

/*
 * Extends BusinessBean with five device_ prefixed strings, all null until the caller sets them.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetUUIDReq extends BusinessBean {

    public String device_secret_code;
    public String device_code;
    public String device_os;
    public String device_name;
    public String device_version;
}

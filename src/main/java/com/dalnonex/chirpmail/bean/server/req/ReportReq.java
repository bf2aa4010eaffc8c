/*
 * Extends BusinessBean with five strings; to_addresses is a single string, not a list.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ReportReq extends BusinessBean {

    public String body;
    public String from_address;
    public String from_name;
    public String to_addresses;
    public String complaints;
}

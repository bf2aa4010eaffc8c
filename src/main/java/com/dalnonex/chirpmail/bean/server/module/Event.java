/*
 * Event record with a name, a timestamp, a user type, device, OS, version and install-source
 * fields, plus a list of Param entries. Unlike other list beans here, params is not initialized,
 * so it stays null until set.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class Event extends BusinessBean {
    public String app_version;
    public String event_name;
    public long timestamp;
    public int user_type;
    public String os;
    public String push_device_id;
    public String device_brand;
    public String device_model;
    public String device_code;
    public String device_region;
    public String device_language;
    public String sys_version;
    public String build_version;
    public String install_src;
    public List<Param> params;
}

/*
 * Nests an MBConfig and an MBToken beside a device name string; necessary is a boxed Boolean, so
 * it stays null when unset.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;

public class BindMailBoxReq extends BusinessBean {
    public Boolean necessary;
    public MBConfig config;
    public MBToken token;
    public String device_name;
}

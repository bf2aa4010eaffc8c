/*
 * Pairs an MBConfig with a device name string over BusinessBean; SetMBMspServiceReq declares
 * identical fields.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;

public class SetMBConfigReq extends BusinessBean {
    public MBConfig config;
    public String device_name;
}

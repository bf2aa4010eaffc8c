/*
 * Pairs an MBConfig with a device name string over BusinessBean, the same fields as
 * SetMBConfigReq.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;

public class SetMBMspServiceReq extends BusinessBean {
    public MBConfig config;
    public String device_name;
}

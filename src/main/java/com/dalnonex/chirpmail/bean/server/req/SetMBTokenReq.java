/*
 * Pairs an MBToken with a device name string over BusinessBean.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.MBToken;

public class SetMBTokenReq extends BusinessBean {

    public MBToken token;
    public String device_name;
}

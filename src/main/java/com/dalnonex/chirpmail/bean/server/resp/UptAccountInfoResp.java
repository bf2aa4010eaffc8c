/*
 * Holds a boxed version number, which may be null.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UptAccountInfoResp extends BusinessBean {
    public Integer version;
}

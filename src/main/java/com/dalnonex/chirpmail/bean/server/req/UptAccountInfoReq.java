/*
 * Extends BusinessBean with username and signature strings.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UptAccountInfoReq extends BusinessBean {

    public String username;
    public String signature;
}

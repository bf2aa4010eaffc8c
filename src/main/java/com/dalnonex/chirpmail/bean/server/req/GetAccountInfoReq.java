/*
 * Extends BusinessBean with one device_secret_code string, null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetAccountInfoReq extends BusinessBean {

    public String device_secret_code;
}

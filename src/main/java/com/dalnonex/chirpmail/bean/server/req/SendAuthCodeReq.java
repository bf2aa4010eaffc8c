/*
 * Extends BusinessBean with one mobile string, null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SendAuthCodeReq extends BusinessBean {
    public String mobile;
}

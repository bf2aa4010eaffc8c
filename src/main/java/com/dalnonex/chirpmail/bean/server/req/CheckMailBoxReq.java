/*
 * Extends BusinessBean with one address string, null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class CheckMailBoxReq extends BusinessBean {
    public String address;
}

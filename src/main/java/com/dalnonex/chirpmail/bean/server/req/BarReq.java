/*
 * Extends BusinessBean with a single public name string, null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class BarReq extends BusinessBean {

    public String name;
}

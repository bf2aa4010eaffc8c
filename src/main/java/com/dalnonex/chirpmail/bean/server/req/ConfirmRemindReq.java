/*
 * Extends BusinessBean with only an id string, null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ConfirmRemindReq extends BusinessBean {

    public String id;
}

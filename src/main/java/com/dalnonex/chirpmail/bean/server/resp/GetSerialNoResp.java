/*
 * Response body with the serial number as a string, null when the reply omits it.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Today's lottery serial number for a task.
 */
public class GetSerialNoResp extends BusinessBean {
    public String serial_no;
}

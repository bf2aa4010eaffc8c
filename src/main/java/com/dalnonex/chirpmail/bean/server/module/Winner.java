/*
 * Plain serialized holder listed by GetWinnersResp, one entry for each drawn winner of a task.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * One drawn winner of a task: the (masked) user and the winning serial number.
 */
public class Winner extends BusinessBean {
    public String user;
    public String serial_no;
}

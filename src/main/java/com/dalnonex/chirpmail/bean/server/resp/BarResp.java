/*
 * Wraps a single message string, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class BarResp extends BusinessBean {
    public String message;
}

/*
 * Plain public response fields; retCode and data are primitives, so a reply that lacks them reads
 * 0.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * The JaltaBex server's clock: retCode 0 and data in milliseconds.
 */
public class GetCurrentTimeMillResp extends BusinessBean {
    public int retCode;
    public String retMsg;
    public long data;
}

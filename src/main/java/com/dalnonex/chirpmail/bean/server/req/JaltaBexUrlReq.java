/*
 * Request body holding one timestamp behind a getter and setter; as a primitive long it reads 0
 * when it is never set.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks for the enterprise URL or sender lists changed since timestamp.
 */
public class JaltaBexUrlReq extends BusinessBean {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Request body made only through its constructor, so the caller always chooses the confirmed flag.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Cancels the unified account of the calling device.
 */
public class RemoveAccountReq extends BusinessBean {

    public boolean confirmed;

    public RemoveAccountReq(boolean confirmed) {
        this.confirmed = confirmed;
    }
}

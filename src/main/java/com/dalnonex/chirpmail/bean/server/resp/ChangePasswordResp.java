/*
 * Holds only a boxed version number, which is null when never assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ChangePasswordResp extends BusinessBean {
    public Integer version;
}

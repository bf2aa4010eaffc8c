/*
 * Extends BusinessBean with an opt string and a primitive long before_at that defaults to 0.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetStrangerPushOptReq extends BusinessBean {
    public String opt;
    public long before_at;

}

/*
 * Holds an opt string and a before_at time as a primitive long that defaults to zero.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetStrangerPushOptResp extends BusinessBean {

    public String opt;
    public long before_at;
}

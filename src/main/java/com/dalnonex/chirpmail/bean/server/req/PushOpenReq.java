/*
 * Extends BusinessBean with one primitive long nid, which is 0 until set.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class PushOpenReq extends BusinessBean {

    public long nid;
}

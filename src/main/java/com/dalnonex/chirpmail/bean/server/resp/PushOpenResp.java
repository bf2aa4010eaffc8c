/*
 * Holds a primitive effected count, which is zero until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class PushOpenResp extends BusinessBean {

    public int effected;
}

/*
 * Holds a primitive effected count that defaults to zero.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class StayResp extends BusinessBean {

    public int effected;
}

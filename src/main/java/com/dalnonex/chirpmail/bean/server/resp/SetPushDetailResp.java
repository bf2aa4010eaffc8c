/*
 * Holds a boxed effected count, so an unset value reads as null, not zero.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetPushDetailResp extends BusinessBean {
    public Integer effected;
}

/*
 * Holds a boxed effected count, which is null when unset.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetMBConfigResp extends BusinessBean {
    public Integer effected;
}

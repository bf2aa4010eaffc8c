/*
 * Holds a boxed effected count that stays null until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetMBTokenResp extends BusinessBean {
    public Integer effected;
}

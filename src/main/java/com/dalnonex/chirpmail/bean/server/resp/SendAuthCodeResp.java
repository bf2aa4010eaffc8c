/*
 * Holds a boxed effected count, which may be null.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SendAuthCodeResp extends BusinessBean {
    public Integer effected;
}

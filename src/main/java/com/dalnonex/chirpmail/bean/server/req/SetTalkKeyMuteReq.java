/*
 * Extends BusinessBean with a boxed muted flag and a key string.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetTalkKeyMuteReq extends BusinessBean {

    public Boolean muted;
    public String key;
}

/*
 * Holds a boxed effected count, which is null until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetTalkKeyMuteResp extends BusinessBean {
    public Integer effected;
}

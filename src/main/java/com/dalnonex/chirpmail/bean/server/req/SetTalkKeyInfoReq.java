/*
 * Extends BusinessBean with talkKey, name and stickTop, all three held as strings.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetTalkKeyInfoReq extends BusinessBean {

    public String talkKey;
    public String name;
    public String stickTop;
}

/*
 * Talk key with a name and a stickTop state kept as a plain string.
 */
package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class TalkKeyInfo extends BusinessBean {
    public String name;
    public String talkKey;
    public String stickTop;
}

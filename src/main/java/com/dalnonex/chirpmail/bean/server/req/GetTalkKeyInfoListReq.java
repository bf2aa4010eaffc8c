/*
 * Extends BusinessBean with a talkKeys list that the constructor starts empty, so adds need no
 * null check.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class GetTalkKeyInfoListReq extends BusinessBean {

    public List<String> talkKeys;
    public GetTalkKeyInfoListReq() {
        talkKeys = new ArrayList<>();
    }

}

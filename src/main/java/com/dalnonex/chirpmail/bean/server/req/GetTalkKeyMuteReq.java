/*
 * Has the same talkKeys list as GetTalkKeyInfoListReq, likewise started empty by its constructor,
 * over BusinessBean.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class GetTalkKeyMuteReq extends BusinessBean {

    public List<String> talkKeys;
    public GetTalkKeyMuteReq() {
        talkKeys = new ArrayList<>();
    }

}

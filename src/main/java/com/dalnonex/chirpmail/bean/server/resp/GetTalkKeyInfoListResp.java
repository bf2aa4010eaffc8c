/*
 * Holds a list of TalkKeyInfo records.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.TalkKeyInfo;

import java.util.ArrayList;
import java.util.List;

public class GetTalkKeyInfoListResp extends BusinessBean {

    /**
     * Pre-filled with an empty list, so it is non-null until reassigned.
     */
    public List<TalkKeyInfo> list = new ArrayList<>();
}

/*
 * Holds a list of mute_talkkeys strings.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class GetTalkKeyMuteResp extends BusinessBean {

    /**
     * Starts empty rather than null, so the list can be read directly unless it is replaced.
     */
    public List<String> mute_talkkeys = new ArrayList<>();
}

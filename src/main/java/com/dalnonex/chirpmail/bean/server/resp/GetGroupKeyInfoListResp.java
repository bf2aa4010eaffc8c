/*
 * Holds a list of GroupKeyInfo records.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.GroupKeyInfo;

import java.util.ArrayList;
import java.util.List;

public class GetGroupKeyInfoListResp extends BusinessBean {

    /**
     * Starts as an empty ArrayList, so reads see an empty list rather than null until the field is
     * reassigned.
     */
    public List<GroupKeyInfo> list = new ArrayList<>();
}

/*
 * Extends BusinessBean with a GroupKeys list that the constructor starts empty, so it is never
 * null on a fresh instance.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class GetGroupKeyInfoListReq extends BusinessBean {

    public List<String> GroupKeys;
    public GetGroupKeyInfoListReq() {
        GroupKeys = new ArrayList<>();
    }
}

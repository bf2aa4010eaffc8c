/*
 * Extends BusinessBean with groupKey, name, a boxed modifiedByMBId and an addresses list that the
 * constructor starts empty.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class SetGroupKeyInfoReq extends BusinessBean {
    public String groupKey;
    public String  name;
    public Long modifiedByMBId;
    public List<String> addresses;
    public SetGroupKeyInfoReq() {
        addresses = new ArrayList<>();
    }

}

/*
 * Extends BusinessBean with a boxed current_version, null when unset, and a SyncContact changes
 * list that the constructor starts empty.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.SyncContact;

import java.util.ArrayList;
import java.util.List;

public class SyncReq extends BusinessBean {

    public Integer current_version;

    public List<SyncContact> changes;

    public SyncReq() {
        changes = new ArrayList<>();
    }
}

/*
 * Mirrors SyncReq over BusinessBean, with latest_version in place of current_version and a changes
 * list the constructor starts empty.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.SyncContact;

import java.util.ArrayList;
import java.util.List;

public class SyncResp extends BusinessBean {

    public Integer latest_version;

    public List<SyncContact> changes;

    public SyncResp() {
        changes = new ArrayList<>();
    }
}

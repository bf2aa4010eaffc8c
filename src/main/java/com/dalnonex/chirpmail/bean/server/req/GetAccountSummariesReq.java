/*
 * Extends BusinessBean with a single list of SyncAccountSummaries entries held in conditions.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.SyncAccountSummaries;

import java.util.ArrayList;
import java.util.List;

public class GetAccountSummariesReq extends BusinessBean {

    // 同步账号的消息匹配条件
    public List<SyncAccountSummaries> conditions;

    /**
     * Starts conditions as an empty ArrayList, so callers can add entries to a fresh instance
     * without a null check.
     */
    public GetAccountSummariesReq() {
        conditions = new ArrayList<>();
    }
}

/*
 * Response for a tracking call whose single field holds the count returned as the execution
 * result.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class JaltaBexTrackResp extends BusinessBean {

    //执行结果
    private long effected;

    public long getEffected() {
        return effected;
    }

    public void setEffected(long effected) {
        this.effected = effected;
    }
}

package com.dalnonex.chirpmail.bean.server.module;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a diuus list, started empty rather than null, and a nullable sync_time.
 */
public class SyncAccountSummaries extends BusinessBean {
    public List<Long> diuus;
    public Long sync_time;

    public SyncAccountSummaries() {
        diuus = new ArrayList<>();
    }
}

/*
 * Keeps a timestamp and three string lists named blacklist, deleted and whitelist behind private
 * fields. Each field has a plain getter and setter.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.List;

public class JaltaBexUrlResp extends BusinessBean{
    private long timestamp;
    /**
     * None of the lists is initialized here, so each getter returns null until its setter runs,
     * and timestamp reads 0 until set.
     */
    private List<String> blacklist;
    private List<String> deleted;
    private List<String> whitelist;

    public List<String> getBlacklist() {
        return blacklist;
    }

    public List<String> getDeleted() {
        return deleted;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public void setBlacklist(List<String> blacklist) {
        // Stores the caller's list reference itself, so later changes to that list show through
        // getBlacklist.
        this.blacklist = blacklist;
    }

    public void setDeleted(List<String> deleted) {
        this.deleted = deleted;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWhitelist(List<String> whitelist) {
        this.whitelist = whitelist;
    }
}

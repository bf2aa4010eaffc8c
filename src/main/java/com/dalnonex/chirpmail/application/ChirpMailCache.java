/*
 * Process-wide in-memory store that holds one shared object with several pieces of state. The
 * state is a flag marking that a UUID fetch is in progress, an account mute switch, a map from
 * Long to Integer, a list of group keys and the last stranger-push configuration. The UUID flag is
 * read and written only through synchronized methods. The other fields are plain fields, and their
 * getters return the live objects. Nothing here is persisted, so every value starts empty, false
 * or null each time the process starts.
 */
package com.dalnonex.chirpmail.application;

import com.dalnonex.chirpmail.bean.server.resp.GetStrangerPushOptResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChirpMailCache {
    /**
     * Created eagerly when the class initialises, and the constructor is private, so every caller
     * shares this one object.
     */
    private static ChirpMailCache chirpMailCache = new ChirpMailCache();
    private GetStrangerPushOptResp getStrangerPushOptResp;
    /**
     * Defaults to false until setAccountMute is called.
     */
    private boolean accountMute;

    private ChirpMailCache() {
    }

    /**
     * Start, finish and check each take this instance's lock separately, and no method checks and
     * sets the flag in one step.
     */
    private boolean isLoadingUUID = false;

    public synchronized void finishLoadingUUID() {
        isLoadingUUID = false;
    }

    public synchronized boolean isLoadingUUID() {
        return isLoadingUUID;
    }

    public synchronized void startLoadingUUID() {
        isLoadingUUID = true;
    }

    /**
     * Despite its name, this returns the shared singleton and never builds a new object.
     */
    public static ChirpMailCache newInstance() {
        return chirpMailCache;
    }

    public boolean getAccountMute() {
        return accountMute;
    }

    public void setAccountMute(boolean accountMute) {
        this.accountMute = accountMute;
    }

    /**
     * ConcurrentHashMap throws NullPointerException on null keys or values, and the getter hands
     * out this live map so callers update it in place.
     */
    private Map<Long, Integer> fetchMap = new ConcurrentHashMap<>();

    public Map<Long, Integer> getFetchMap() {
        return fetchMap;
    }


    // 已同步过的名字对应关系
    private List<String> groupKeysSyncedGroupName = new ArrayList<>();

    /**
     * Returns the live ArrayList, not a copy, so callers add to the shared list directly.
     */
    public List<String> getGroupKeysSyncedGroupName() {
        return groupKeysSyncedGroupName;
    }

    /**
     * Returns null until saveStrangerPushConfig has been called at least once in this process.
     */
    public GetStrangerPushOptResp getStrangerPushConfig() {
        return getStrangerPushOptResp;
    }

    public void saveStrangerPushConfig(GetStrangerPushOptResp getStrangerPushOptResp) {
        this.getStrangerPushOptResp = getStrangerPushOptResp;
    }

}

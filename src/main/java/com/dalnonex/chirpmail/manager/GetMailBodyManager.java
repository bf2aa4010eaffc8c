/*
 * Keeps, for each mail id, the callbacks waiting on one mail-body fetch, so several requesters can
 * share one result. Callers register with addGetMailBodyCallBack, read the list when the fetch
 * ends, and then remove it. All three methods synchronize on the shared instance.
 */
package com.dalnonex.chirpmail.manager;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GetMailBodyManager {

    private Map<Long, List<ChirpOperationCallback<MailHeaders, ChirpError>>> getMailBodyCallBackMap = new ConcurrentHashMap<>();

    private static GetMailBodyManager getMailBodyManager;

    private GetMailBodyManager(){
    }

    /**
     * Creates the instance lazily, with the null check inside the class lock so that only one
     * instance is ever built.
     */
    public static GetMailBodyManager newInstance(){
        synchronized (GetMailBodyManager.class){
            if(getMailBodyManager == null){
                getMailBodyManager = new GetMailBodyManager();
            }
        }
        return getMailBodyManager;
    }

    /**
     * Each call builds a new list with the newest callback first, followed by the earlier ones,
     * and replaces the map entry. Registering A and then B yields [B, A]. A list returned earlier
     * by getMailBodyCallBackList is not altered.
     */
    public synchronized void addGetMailBodyCallBack(Long mailId, ChirpOperationCallback<MailHeaders, ChirpError> callBack){
        List<ChirpOperationCallback<MailHeaders, ChirpError>> list = new ArrayList<>();
        list.add(callBack);
        List<ChirpOperationCallback<MailHeaders, ChirpError>> callBackList = getMailBodyCallBackMap.get(mailId);
        if(callBackList != null){
            list.addAll(callBackList);
        }
        getMailBodyCallBackMap.put(mailId, list);
    }

    public synchronized List<ChirpOperationCallback<MailHeaders, ChirpError>> getMailBodyCallBackList(Long mailId){
        return getMailBodyCallBackMap.get(mailId);
    }

    /**
     * Drops every callback for the id, so a later lookup returns null until a callback is added
     * again.
     */
    public synchronized void removeGetMailBodyCallBackList(Long mailId){
        getMailBodyCallBackMap.remove(mailId);
    }
}

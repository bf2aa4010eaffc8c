/*
 * Holds at most one flow per string key in a process-wide singleton, creating a flow through a
 * callback only when its key is absent.
 */
package com.dalnonex.chirpmail.flow;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlowManager {

    private Map<String,BaseFlow> flowMap = new ConcurrentHashMap<>();

    private FlowManager() {

    }

    private static FlowManager flowManager;

    /**
     * Takes the class lock on every call, so concurrent first calls share one instance.
     */
    public static FlowManager getInstance() {
        synchronized (FlowManager.class) {
            if (flowManager == null) {
                flowManager = new FlowManager();
            }
        }

        return flowManager;
    }


    /**
     * Returns the existing flow for the key if there is one. With a null callback it only looks
     * up, returning null when absent. A new flow must report the same key, which Assertion checks.
     */
    synchronized BaseFlow getOrCreateFlow(String key, CreateFlowCallBack callBack) {
        BaseFlow flow = flowMap.get(key);

        if (flow != null) {
            return flow;
        }

        if (callBack == null) {
            return null;
        }
        flow = callBack.createFlow();
        Assertion.assertTrue(key.equals(flow.getKey()), "key must be equal");
        flowMap.put(key, flow);
        return flow;
    }

    synchronized void removeFlow(String key) {
        flowMap.remove(key);
    }

    public boolean hasFlow(String key) {
        // Passes no callback, so this never creates a flow.
        return getOrCreateFlow(key, null) != null;
    }

    public interface CreateFlowCallBack {
        BaseFlow createFlow();
    }
}

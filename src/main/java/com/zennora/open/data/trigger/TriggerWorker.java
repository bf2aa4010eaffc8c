/*
 * Matches fired policy names against each registered trigger and runs the triggers that pass their
 * policy's check. dispatchTriggers walks the trigger map, process picks a Triggerable for the
 * policy and asks whether the trigger may run, and passing triggers are executed on a thread pool.
 * Calls come from one TriggerSource executor thread, while trigger bodies run in parallel on the
 * pool.
 */
package com.zennora.open.data.trigger;

import android.content.Context;

import com.zennora.open.data.log.WKLog;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * check and trigger once
 */
class TriggerWorker {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the core size between 2 and 4: with 8 CPUs min(7, 4) gives 4, with 1 CPU min(0, 4)
     * gives 0 and max raises it to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final Triggerable defaultTriggerable = new TriggerableDefaultImpl();
    private static final Triggerable countTriggerable = new TriggerableCountImpl();
    private static final Triggerable delayTriggerable = new TriggerableDelayImpl();
    /**
     * With an unbounded LinkedBlockingQueue, a ThreadPoolExecutor queues extra tasks instead of
     * adding threads above the core size, so MAXIMUM_POOL_SIZE (17 with 8 CPUs) is not reached.
     */
    private final ExecutorService triggerRunExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final Context ctx;
    private final Map<Trigger, Set<String>> triggerMap;

    TriggerWorker(Context ctx, Map<Trigger, Set<String>> triggerSet) {
        this.ctx = ctx;
        this.triggerMap = triggerSet;
    }

    /**
     * MAX_COUNT and MAX_DELAY get their own checks; every other policy name uses the default
     * check, and all three instances are shared by every worker.
     */
    private static Triggerable getTriggerable(final String policy) {
        switch (policy) {
            case "MAX_COUNT":
                return countTriggerable;
            case "MAX_DELAY":
                return delayTriggerable;
            default:
                return defaultTriggerable;
        }
    }

    private boolean process(final Trigger trigger, final String policy, final int triggerCode) {

        boolean triggerable = getTriggerable(policy).triggerable(trigger);

        if (triggerable) {
            WKLog.d("#WKTrigger# process trigger[%s] with policy[%s]", trigger.getClass().getSimpleName(), policy.toString());
            //only execute when triggerable
            triggerRunExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        trigger.trigger(ctx, policy, triggerCode);
                    } catch (Throwable e) {
                        WKLog.e(e);
                    }
                }
            });
            // Returns true once the run is queued, without waiting for the trigger or knowing
            // whether it succeeds.
            return true;
        }

        return false;
    }

    /**
     * check every trigger with policies
     */
    void dispatchTriggers(final int triggerCode, final Set<String> policies) {

        for (Map.Entry<Trigger, Set<String>> entry : triggerMap.entrySet()) {
            Trigger trigger = entry.getKey();
            Set<String> suportedPolicies = entry.getValue();

            for (String policy : policies) {
                // A trigger runs at most once per dispatch: the first supported policy that passes
                // process stops the loop, so with WIFI_CONNECT and NETWORK_CONNECT both supported,
                // only whichever the set yields first fires.
                if (suportedPolicies.contains(policy)) {
                    boolean result = process(trigger, policy, triggerCode);
                    if (result) {
                        break;
                    }
                }
            }
        }
    }
}

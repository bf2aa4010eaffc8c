package com.zennora.open.data.trigger;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * MAX_DELAY: runs a trigger when its longest wait has passed since this check last let it run,
 * on the boot clock.
 */
class TriggerableDelayImpl implements Triggerable {
    /**
     * Weak keys, so a trigger that nothing else holds drops out of this map by itself.
     */
    private final Map<Trigger, Long> lastRun = new WeakHashMap<>();

    @Override
    public synchronized boolean triggerable(Trigger trigger) {
        if (trigger == null) {
            return false;
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes. For
        // example, with a max delay of 60000, last 1000 and now 61000, the trigger runs and last
        // becomes 61000.
        long now = SystemClock.elapsedRealtime();
        Long last = lastRun.get(trigger);
        // The first MAX_DELAY check comes one interval after start, so a trigger not yet seen runs.
        if (last == null || now - last >= trigger.getMaxDelay()) {
            lastRun.put(trigger, now);
            return true;
        }
        return false;
    }
}

/*
 * Base for work started by TriggerSource; subclasses implement trigger and override the count and
 * delay getters to feed the MAX_COUNT and MAX_DELAY checks.
 */
package com.zennora.open.data.trigger;

import android.content.Context;

/**
 * Work that TriggerSource starts on the policies it is registered for (SCREEN_ON, APP_BACKGROUND,
 * MAX_COUNT, MAX_DELAY, ...). trigger runs on TriggerWorker's pool.
 */
public abstract class Trigger {

    public abstract void trigger(Context ctx, String policy, int triggerCode);

    /**
     * Items waiting for this trigger; with MAX_COUNT it runs once this reaches getMaxCount().
     */
    public int getCount() {
        return 0;
    }

    public int getMaxCount() {
        // With both defaults, 0 >= Integer.MAX_VALUE is false, so MAX_COUNT never fires for a
        // trigger that overrides neither.
        return Integer.MAX_VALUE;
    }

    /**
     * With MAX_DELAY it runs when this long (ms) has passed since it last ran on that policy.
     */
    public long getMaxDelay() {
        return Def.TRIGGER_CHECK_INTERVAL;
    }
}

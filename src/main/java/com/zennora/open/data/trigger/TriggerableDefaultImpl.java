/*
 * Every non-null trigger passes, so these policies need no count or time threshold.
 */
package com.zennora.open.data.trigger;

/**
 * Event policies (screen, network, app state, crash): the event itself is the reason to run.
 */
class TriggerableDefaultImpl implements Triggerable {
    @Override
    public boolean triggerable(Trigger trigger) {
        return trigger != null;
    }
}

/*
 * A trigger runs once getCount reaches getMaxCount; for example 10 of 10 runs and 9 of 10 waits.
 */
package com.zennora.open.data.trigger;

/**
 * MAX_COUNT: runs once the trigger has gathered its maximum number of items.
 */
class TriggerableCountImpl implements Triggerable {
    @Override
    public boolean triggerable(Trigger trigger) {
        return trigger != null && trigger.getCount() >= trigger.getMaxCount();
    }
}

/*
 * A single yes-or-no check that each policy kind implements in its own way.
 */
package com.zennora.open.data.trigger;

/**
 * Decides whether a trigger runs now for one policy.
 */
interface Triggerable {
    boolean triggerable(Trigger trigger);
}

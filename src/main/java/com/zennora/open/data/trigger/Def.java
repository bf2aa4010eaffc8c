package com.zennora.open.data.trigger;

/**
 * Trigger timing.
 */
class Def {
    /**
     * Period of the MAX_DELAY check (ms), and the default longest wait of a trigger.
     */
    static final long TRIGGER_CHECK_INTERVAL = 60 * 1000;
}

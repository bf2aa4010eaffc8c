package com.elbebex.taichi.listener;

/**
 * Told when a fetched config response changed the stored configs.
 */
public interface ConfigChangeListener {
    /**
     * @param expChanged true when the experiment id changed with the response
     */
    void onConfigChanged(boolean expChanged);
}

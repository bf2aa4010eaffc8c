/*
 * Start, success and failure of one config request, the three points at which ConfigRequester
 * notifies ConfigManager.
 */
package com.elbebex.taichi.listener;

/**
 * Follows each request to the config server.
 */
public interface OnConfigRequestListener {
    void onRequest();

    void onRequestSuccess();

    void onRequestFail(int errorCode, String errorMsg);
}

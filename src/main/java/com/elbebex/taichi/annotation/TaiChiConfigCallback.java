/*
 * Marker type for config callbacks that CallbackInvoker resolves by key and dispatches.
 */
package com.elbebex.taichi.annotation;

public interface TaiChiConfigCallback {

}

/*
 * Result callback with separate success and failure paths, where cancel defaults to doing nothing
 * so implementers override it only when they need to react.
 */
package com.dalnonex.chirpmail.application;

public interface ChirpOperationCallback<K, T> {
    default void cancel() {
    }

    void failed(T t);

    void succeeded(K k);
}

/*
 * Callback that receives two values, each of a type the caller chooses, in a single call.
 */
package com.dalnonex.chirpmail.application;

public interface ChirpDualCallback<T, P> {
    void callBack(T t, P p);
}

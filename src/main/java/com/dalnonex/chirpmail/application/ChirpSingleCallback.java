/*
 * Callback that receives one value of a type the caller chooses.
 */
package com.dalnonex.chirpmail.application;

public interface ChirpSingleCallback<T> {
    void callBack(T t);
}

package com.dalnonex.chirpmail.view.camaroView.listener;

/**
 * The camera could not be used.
 */
public interface ErrorListener {
    /** The camera failed to open or to take the picture. */
    void onError();

    /** Recording needs the microphone, and its permission is missing. */
    void audioPermissionError();
}

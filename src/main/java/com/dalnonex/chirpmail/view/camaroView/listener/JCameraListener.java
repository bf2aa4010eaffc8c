/*
 * JCameraView calls one of these only when the user taps use on a shown result.
 */
package com.dalnonex.chirpmail.view.camaroView.listener;

import android.graphics.Bitmap;

/**
 * What the user kept: a photo, or a recorded video (its file and first frame).
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}

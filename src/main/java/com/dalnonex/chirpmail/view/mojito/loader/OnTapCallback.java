/*
 * ImageMojitoActivity routes this to OnMojitoListener.onClick and then closes the viewer.
 */
package com.dalnonex.chirpmail.view.mojito.loader;

import android.view.View;

/**
 * A tap on a viewer page's content, at x, y within view.
 */
public interface OnTapCallback {
    void onTap(View view, float x, float y);
}

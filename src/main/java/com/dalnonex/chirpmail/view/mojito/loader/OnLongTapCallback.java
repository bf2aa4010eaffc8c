/*
 * ImageMojitoActivity routes this to OnMojitoListener.onLongClick; the viewer stays open.
 */
package com.dalnonex.chirpmail.view.mojito.loader;

import android.view.View;

/**
 * A long press on a viewer page's content, at x, y within view.
 */
public interface OnLongTapCallback {
    void onLongTap(View view, float x, float y);
}

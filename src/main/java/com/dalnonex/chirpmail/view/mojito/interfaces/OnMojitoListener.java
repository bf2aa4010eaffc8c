/*
 * Callbacks that ImageMojitoActivity forwards from each page to the listener in its config, each
 * one skipped when no listener is set.
 */
package com.dalnonex.chirpmail.view.mojito.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalnonex.chirpmail.view.mojito.MojitoView;
import com.dalnonex.chirpmail.view.mojito.bean.FragmentConfig;

/**
 * What the caller of the viewer hears.
 */
public interface OnMojitoListener {
    /**
     * Long press on a page's content; the viewer stays open, and fragmentConfig is that page's
     * own.
     */
    void onLongClick(FragmentActivity fragmentActivity, FragmentConfig fragmentConfig, View view, float x, float y, int position);

    /** A page finished appearing; showByEnter is true when it came with the enter animation. */
    void onShowFinish(MojitoView mojitoView, boolean showByEnter);

    /** The viewer closed. */
    void onMojitoViewFinish();

    void onDrag(MojitoView mojitoView, float x, float y);

    /**
     * Tap on a page's content; the viewer starts closing right after this returns.
     */
    void onClick(View view, float x, float y, int position);
}

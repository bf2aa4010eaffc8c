/*
 * Puts a long-press detector in front of the normal touch handling. Every event goes through the
 * GestureDetector, and once a long press has been reported, the finger's lift is turned into a
 * cancel so the player's click listener does not also fire. mute forwards to the media interface,
 * which keeps the flag until a video is prepared.
 */
package com.dalnonex.chirpmail.view.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * JzvdStd for the image and video viewer: it can be muted and reports long presses, so the viewer
 * can offer its actions on a video page too.
 */
public class JzvdMojito extends JzvdStd {
    private OnVideoLongPressListener onVideoLongPressListener;
    private final GestureDetector gestureDetector;
    /**
     * Cleared on every ACTION_DOWN and after the lift it changed, so one long press affects only
     * its own gesture.
     */
    private boolean longPressed;

    public interface OnVideoLongPressListener {
        void onLongPress();
    }

    public JzvdMojito(Context context) {
        this(context, null);
    }

    public JzvdMojito(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // With no listener set the press is not marked, and the lift still reaches the
                // player as a tap.
                if (onVideoLongPressListener != null) {
                    longPressed = true;
                    onVideoLongPressListener.onLongPress();
                }
            }
        });
    }

    public void setOnVideoLongPressListener(OnVideoLongPressListener listener) {
        this.onVideoLongPressListener = listener;
    }

    /** Plays without sound, now and after the video is prepared. */
    public void mute() {
        mediaInterface.setMute(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        }
        gestureDetector.onTouchEvent(ev);
        if (longPressed && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            longPressed = false;
            // A copy is changed so the caller's event is left as it is; the copy is recycled after
            // use.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            boolean handled = super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}

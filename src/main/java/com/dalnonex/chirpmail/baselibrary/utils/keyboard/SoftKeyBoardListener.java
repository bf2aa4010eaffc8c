/*
 * Listens to global layouts of an activity's decor view and compares the visible frame height with
 * the last height recorded. The first layout only records a baseline. After that, a drop of more
 * than MIN_KEYBOARD_HEIGHT pixels reports keyBoardShow and a rise of more than that reports
 * keyBoardHide, each with the size of the change, and the baseline moves to the new height.
 * setListener is the entry point; the layout listener is never removed, so it lasts as long as the
 * decor view.
 */
package com.dalnonex.chirpmail.baselibrary.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing of an activity, from changes of the visible
 * height of its window.
 */
public class SoftKeyBoardListener {
    // A change smaller than this is a bar, not the keyboard.
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * 0 until the first layout records a baseline.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Global layout fires for any change in the view tree, so most calls end here.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 2200 and new height 1300 give a drop of 900, which is more
                // than 200, so keyBoardShow(900) is reported and 1300 becomes the baseline. Going
                // back to 2200 reports keyBoardHide(900).
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // A change of 200 or less in either direction falls through and keeps the
                // baseline, so several small changes are measured against the same older height.
                if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Nothing else keeps the instance; the layout listener it registered holds it.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}

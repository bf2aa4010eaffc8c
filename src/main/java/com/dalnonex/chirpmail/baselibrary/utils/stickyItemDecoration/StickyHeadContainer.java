/*
 * Holds the pinned header's view and its state: the adapter position it shows and how far it is
 * pushed up. onDataChange, scrollChild and reset are package-private, so only StickyItemDecoration
 * drives them, on every draw of the list. The app only supplies the DataCallback that binds the
 * header for a position.
 */
package com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The copy of a section header pinned above a list. StickyItemDecoration tells it which adapter
 * position it stands for (through the DataCallback, which fills in the text) and pushes it up
 * while the next section's header scrolls in under it.
 */
public class StickyHeadContainer extends FrameLayout {
    private int mOffset;
    /**
     * -1 means no header is bound, so the first real position always reaches the callback.
     */
    private int mLastPosition = -1;
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Taps on the pinned header go to it, not to the row under it.
        setClickable(true);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Shows the header of the given adapter position; the callback runs only when it changes.
     */
    void onDataChange(int position) {
        // Called on every frame of a scroll; this check limits the callback, which rebinds the
        // header, to real position changes.
        if (position == mLastPosition) {
            return;
        }
        mLastPosition = position;
        if (mDataCallback != null) {
            mDataCallback.onDataChange(position);
        }
    }

    /**
     * Moves the header up by offset pixels (0 keeps it in place).
     */
    void scrollChild(int offset) {
        if (mOffset != offset) {
            mOffset = offset;
            // Translation moves only the drawing, not the layout, so no relayout is needed; the
            // decoration passes 0 or a negative value.
            setTranslationY(offset);
        }
    }

    void reset() {
        // Clearing the position makes the next onDataChange rebind even the same header.
        mLastPosition = -1;
        scrollChild(0);
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}

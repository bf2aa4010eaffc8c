/*
 * Reports to a listener when scrolling reaches the top edge and when it reaches the bottom edge of
 * the content.
 */
package com.dalnonex.chirpmail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView{
    private OnScrollViewListener onScrollViewListener;
    /**
     * Whether the top or bottom callback has already fired during the current stay at that edge.
     */
    private boolean isTop = false, isBottom = false;


    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(OnScrollViewListener onScrollViewListener) {
        this.onScrollViewListener = onScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, no edge checks run and the flags stay as they were.
        if (onScrollViewListener != null) {
            if (this.getScrollY() == 0) {
                // isTop and isBottom are cleared when the view leaves that edge, so each callback
                // fires once per arrival.
                isBottom = false;
                if (isTop == false) {
                    isTop = true;
                    onScrollViewListener.onTop();
                }
            } else {
                isTop = false;
                View contentView = getChildAt(0);
                if (contentView != null) {
                    // Bottom means the content's measured height equals the scroll offset plus the
                    // view height exactly; with content 1500 and view 500, only scrollY 1000
                    // counts. Without a child, the bottom flag is left unchanged.
                    if (contentView.getMeasuredHeight() == this.getScrollY() + this.getHeight()) {
                        if (isBottom == false) {
                            isBottom = true;
                            onScrollViewListener.onBottom();
                        }
                    } else {
                        isBottom = false;
                    }
                }
            }
        }
    }

    public interface OnScrollViewListener {
        void onTop();

        void onBottom();
    }
}

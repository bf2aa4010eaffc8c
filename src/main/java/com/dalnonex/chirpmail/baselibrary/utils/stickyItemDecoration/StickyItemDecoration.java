/*
 * On every draw of the list, finds the nearest header row at or above the first visible row and
 * tells the container to show that position. It then measures how far the next header on screen
 * overlaps the container and moves the container up by that much. An empty adapter, a manager that
 * is not linear, no visible row or no header above all reset the container. Nothing is drawn on
 * the canvas; only the container's state and translation change.
 */
package com.dalnonex.chirpmail.baselibrary.utils.stickyItemDecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a StickyHeadContainer showing the section header of the first visible row. Section header
 * rows are those of the view type given (1092 for BaseSectionQuickAdapter headers).
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer mStickyHeadContainer;
    private final int mStickyHeadType;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyHeadType) {
        mStickyHeadContainer = stickyHeadContainer;
        mStickyHeadType = stickyHeadType;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // findFirstVisibleItemPosition is needed, which only LinearLayoutManager and its
        // subclasses provide.
        if (adapter == null || adapter.getItemCount() == 0 || !(layoutManager instanceof LinearLayoutManager)) {
            mStickyHeadContainer.reset();
            return;
        }
        int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (firstVisible == RecyclerView.NO_POSITION) {
            mStickyHeadContainer.reset();
            return;
        }

        // The nearest header at or above the first visible row.
        int headerPosition = -1;
        // Clamped to the last index in case the layout's positions run ahead of the adapter's
        // count. The walk back can cost up to firstVisible calls of getItemViewType per frame.
        for (int i = Math.min(firstVisible, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyHeadType) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition < 0) {
            mStickyHeadContainer.reset();
            return;
        }
        mStickyHeadContainer.onDataChange(headerPosition);

        // The next header on screen pushes the pinned one up as it reaches it.
        int offset = 0;
        int height = mStickyHeadContainer.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A child being removed reports NO_POSITION and is skipped.
            int position = parent.getChildAdapterPosition(child);
            if (position > firstVisible && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mStickyHeadType) {
                int top = child.getTop();
                // Example: container height 120 and next header top 80 give offset -40, so the
                // pinned header rises 40 pixels; a top of 120 or more keeps the offset at 0.
                if (top < height) {
                    offset = top - height;
                }
                break;
            }
        }
        mStickyHeadContainer.scrollChild(offset);
    }
}

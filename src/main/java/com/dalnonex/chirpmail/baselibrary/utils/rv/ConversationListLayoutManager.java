/*
 * Adds extra layout space of the list's height times EXTRA_SPACE_SCREENS to
 * MyLinearLayoutManager's guarded layout, so rows past the visible edge are laid out and bound
 * before they scroll in.
 */
package com.dalnonex.chirpmail.baselibrary.utils.rv;

import android.content.Context;

/**
 * Layout manager of the conversation list. The list is refreshed from background loads, so it
 * takes the guarded layout of MyLinearLayoutManager and lays out a screen ahead, which keeps
 * scrolling smooth through rows that bind images.
 */
public class ConversationListLayoutManager extends MyLinearLayoutManager {
    private static final int EXTRA_SPACE_SCREENS = 1;

    public ConversationListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected int getExtraLayoutSpace(androidx.recyclerview.widget.RecyclerView.State state) {
        // Example: a 1800-pixel-tall list lays out 1800 pixels beyond the visible area; the value
        // is 0 while the list has no height yet.
        return getHeight() * EXTRA_SPACE_SCREENS;
    }
}

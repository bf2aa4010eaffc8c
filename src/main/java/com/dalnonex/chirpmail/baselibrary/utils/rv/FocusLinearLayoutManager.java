/*
 * Returning false from requestChildRectangleOnScreen stops RecyclerView from scrolling whenever a
 * child asks to be brought on screen, as a focused field does. Otherwise it is
 * MyLinearLayoutManager unchanged.
 */
package com.dalnonex.chirpmail.baselibrary.utils.rv;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose rows may hold input fields: a row taking focus (an edit field in a header row)
 * does not scroll the list to bring it on screen, so the list stays where the user left it.
 */
public class FocusLinearLayoutManager extends MyLinearLayoutManager {

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child,
                                                 @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        // false tells the caller that no scroll happened; the list stays where it is even if the
        // child stays off screen.
        return false;
    }
}

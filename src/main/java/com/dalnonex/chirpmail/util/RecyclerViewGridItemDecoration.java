/*
 * Spaces grid cells evenly. Each item's left and right insets depend on its column, so all columns
 * end up equally wide, with or without space on the outer edges.
 */
package com.dalnonex.chirpmail.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private int mSpanCount;
    private boolean mIncludeEdge;

    public RecyclerViewGridItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount; //获取当前列

        if (mIncludeEdge) {    //同时包含EDGE则第一行、第一列、最后一列四周都需有间距
            // With 3 columns and spacing 30, columns get left/right 30/10, 20/20 and 10/30, each
            // pair summing to 40. Without edges (below) they get 0/20, 10/10 and 20/0.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) { //第一行需有间距
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing; //每一行下方需有间距
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing; //第一行上方无间距
            }
        }
    }
}

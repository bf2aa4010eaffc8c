/*
 * Wraps LinearLayoutManager's child layout in a catch of IndexOutOfBoundsException, which is what
 * RecyclerView throws on such an inconsistency. It also turns off predictive item animations.
 */
package com.dalnonex.chirpmail.baselibrary.utils.rv;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

/**
 * LinearLayoutManager that survives a layout pass run while the adapter's data changed without a
 * matching notify (RecyclerView's "Inconsistency detected"): the pass is logged and skipped instead
 * of crashing, and the next notify lays the list out again.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other error still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.logError("MyLinearLayoutManager", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With predictive animations off, RecyclerView skips its pre-layout pass, one fewer pass
        // that reads adapter positions.
        return false;
    }
}

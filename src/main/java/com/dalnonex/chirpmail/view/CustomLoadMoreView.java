/*
 * Supplies the layout and view ids for the adapter library's load-more footer and, on each bind,
 * shows at most one of its loading, failed and ended views according to the load-more status.
 */
package com.dalnonex.chirpmail.view;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dalnonex.chirpmail.R;

public class CustomLoadMoreView extends LoadMoreView {
    public CustomLoadMoreView() {
    }

    public int getLayoutId() {
        return R.layout.custom_view_load_more;
    }

    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    /**
     * setGone makes the view visible when passed true and sets it to GONE when passed false.
     */
    private void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setGone(this.getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setGone(this.getLoadFailViewId(), visible);
    }

    /**
     * An id of 0 means there is no end view, so the call is skipped rather than looking up a view
     * that does not exist.
     */
    private void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = this.getLoadEndViewId();
        if (loadEndViewId != 0) {
            holder.setGone(loadEndViewId, visible);
        }
    }

    /**
     * Status 1 hides all three views, 2 shows only the loading view, 3 only the failure view and 4
     * only the end view; any other status leaves the views as they were.
     */
    public void convert(BaseViewHolder holder) {
        switch(this.getLoadMoreStatus()) {
            case 1:
                this.visibleLoading(holder, false);
                this.visibleLoadFail(holder, false);
                this.visibleLoadEnd(holder, false);
                break;
            case 2:
                this.visibleLoading(holder, true);
                this.visibleLoadFail(holder, false);
                this.visibleLoadEnd(holder, false);
                break;
            case 3:
                this.visibleLoading(holder, false);
                this.visibleLoadFail(holder, true);
                this.visibleLoadEnd(holder, false);
                break;
            case 4:
                this.visibleLoading(holder, false);
                this.visibleLoadFail(holder, false);
                this.visibleLoadEnd(holder, true);
        }

    }
}

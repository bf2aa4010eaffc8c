// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry (2.x on Maven Central has other packages).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view under the content that shows the load-more state.
 */
public interface RefreshFooter {
    int STATE_PULL = 0;
    int STATE_LOADING = 1;
    int STATE_NO_MORE = 2;

    View getView();

    void setState(int state);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry (2.x on Maven Central has other packages).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view above the content that shows the refresh state.
 */
public interface RefreshHeader {
    View getView();
}

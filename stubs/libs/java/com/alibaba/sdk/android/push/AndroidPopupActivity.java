// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push): AndroidPopupActivity, the activity a vendor-channel notification opens.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the notification's title, summary and extras from the starting intent and hands them to
 * onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends Activity {
    static final String EXTRA_TITLE = "popup_title";
    static final String EXTRA_SUMMARY = "popup_summary";
    static final String EXTRA_EXT = "popup_ext";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle ext = getIntent().getBundleExtra(EXTRA_EXT);
        Map<String, String> extraMap = new HashMap<>();
        if (ext != null) {
            for (String key : ext.keySet()) {
                extraMap.put(key, ext.getString(key));
            }
        }
        onSysNoticeOpened(getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_SUMMARY), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> extroMap);
}

/*
 * Handles a tapped system notification delivered through the push SDK's popup channel: it starts
 * the welcome screen only if the app has no tracked activities, then closes itself.
 */
package com.dalnonex.chirpmail.push;

import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;

import java.util.List;
import java.util.Map;

public class ThirdPushPopupActivity extends AndroidPopupActivity {

    private static final String TAG = "ThirdPushPopupActivity";

    /**
     * 辅助弹窗打开，若应用没有打开的界面则启动欢迎页
     * 对于普通通知，title content extroMap 均有意义
     * @param title 业务数据--title
     * @param content 业务数据--content
     * @param extroMap 业务数据--扩展字段
     */
    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extroMap) {
        Log.d(TAG, "辅助弹窗打开, title: " + title + ", content: " + content + ", extraMap: " + extroMap);
        // An empty activity list means no app screen is open, so the app starts from
        // WelcomeActivity; otherwise the existing screens stay as they are.
        List activities = AppCache.getInstance().getAllActivity();
        LogUtil.log("allActivity size",activities.size()+"");
        if (activities.size() <= 0){
            startActivity(new Intent(ThirdPushPopupActivity.this, WelcomeActivity.class));
        }
        // Finishes in both cases, so this activity never stays on the back stack.
        this.finish();
    }
}

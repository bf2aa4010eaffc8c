/*
 * Debounces clicks using static state shared by every caller. Both kinds of overload read and
 * write the same lastClickTime, so a click accepted by one restarts the window for the other.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.os.SystemClock;
import android.view.View;

public class ButtonClickTimer  {

    public static int viewId;
    public static long lastClickTime;
    private static int defaultDelay = 500;

    public static boolean canClick(View view) {
        // A different view id is always accepted and starts a new window. On the same view, clicks
        // at 1000 and 1400 ms reject the second one, and a click at 1600 ms passes because 600 >
        // 500. A rejected click does not move lastClickTime.
        if (viewId != view.getId()) {
            viewId = view.getId();
            lastClickTime = SystemClock.elapsedRealtime();
        } else {
            long time = SystemClock.elapsedRealtime();
            //当按钮的ID一样，且时间间隔大于xx毫秒时，表示可以点击
            if (time - lastClickTime > defaultDelay) {
                //更新当前可点击时间
                lastClickTime = time;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean canClick() {
        return canClick(defaultDelay);
    }

    /**
     * 点击事件，间隔大于某一个时间阈值后才返回true
     */
    public static boolean canClick(int delay) {
        long time = SystemClock.elapsedRealtime();
        //时间间隔大于delay毫秒时，表示可以点击
        if (time - lastClickTime > delay) {
            //更新当前可点击时间
            lastClickTime = time;
            return true;
        }
        return false;
    }
}

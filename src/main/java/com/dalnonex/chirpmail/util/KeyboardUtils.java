/*
 * Infers the soft keyboard height from layout changes of an activity's window and reports changes
 * to a KeyboardListener. enable and disable add and remove this object on the decor view's tree
 * observer. Each layout pass compares the computed height with the last stored one and calls the
 * listener only when it differs. setKeyboardHeight overrides that stored value.
 */
package com.dalnonex.chirpmail.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalnonex.chirpmail.libcommon.utils.StatusBarUtils;

public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity activity;
    private KeyboardListener listener;
    private int mTempKeyboardHeight;
    private View decorView;
    private int navigationBarHeight;

    public KeyboardUtils(Activity activity, KeyboardListener listener) {
        this.activity = activity;
        this.listener = listener;
        decorView = activity.getWindow().getDecorView();
        // Read once here; every layout pass reuses it.
        navigationBarHeight = StatusBarUtils.INSTANCE.getNavigationBarHeight(activity);
    }

    public void disable() {
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public void enable() {
        if (activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (activity != null) {
            Rect rect = new Rect();
            //获取main在窗体的可视区域
            FrameLayout contentFrameLayout = decorView.findViewById(android.R.id.content);
            decorView.getWindowVisibleDisplayFrame(rect);
            //获取屏幕的高度
            int screenHeight = contentFrameLayout.getRootView().getHeight();
            //计算软键盘高度
            int keyboardHeight = screenHeight - rect.bottom;
            // Example: a root height of 2000, a visible bottom of 1100 and a navigation bar of 100
            // give 2000 - 1100 - 100 = 800.
            keyboardHeight -= navigationBarHeight;
            if (keyboardHeight != mTempKeyboardHeight) {
                mTempKeyboardHeight = keyboardHeight;
                //判断键盘是否显示，来进行回调
                boolean isKeyBoardVisible = keyboardHeight > navigationBarHeight;
                if (keyboardHeight < 0) {
                    keyboardHeight = 0;
                }
                if (listener != null) {
                    listener.onKeyboardChange(isKeyBoardVisible, keyboardHeight);
                }
            }
        }
    }

    public void setKeyboardHeight(int keyboardHeight) {
        mTempKeyboardHeight = keyboardHeight;
    }
}

/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and guesses from the
 * window's visible frame whether it is open. showKeyboard makes the view focusable and focuses it
 * before asking, because the input method serves the focused view. hideKeyboard uses the view only
 * for its window token, so any attached view of that window works.
 */
package com.dalnonex.chirpmail.baselibrary.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard show / hide for one view.
 */
public class KeyboardUtil {

    /**
     * Focuses the view and asks for the keyboard.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request the system may decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the visible part of the window is shorter than the screen by more than a third of
     * it, which only the keyboard does.
     */
    public static boolean isSoftShowing(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        // The height is 0 before the first layout; a third of 0 would make any gap count.
        if (screenHeight <= 0) {
            return false;
        }
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: decor height 2400 and visible bottom 1500 give a gap of 900, which is more than
        // 800, so true; a 150-pixel bottom bar gives 150, so false.
        return screenHeight - rect.bottom > screenHeight / 3;
    }
}

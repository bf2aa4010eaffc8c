/*
 * Works out where a popup should open so that it stays on screen, measuring its content first and
 * flipping it left or up when needed.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.view.View;

/**
 * Places a popup menu at a touch point.
 */
public class MenuPopupWindowUtil {

    /**
     * Screen position for the popup's top-left corner so that it opens at (touchX, touchY). When
     * the content would run past the right or bottom edge of the screen, it opens to the left of or
     * above the point instead.
     *
     * @return {x, y}
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView, int touchX, int touchY) {
        final int[] windowPos = new int[2];
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // UNSPECIFIED lets the content report its natural size before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();

        // Example: screen width 1080, content 400 wide, touch at x 900: 1300 > 1080, so x becomes
        // 500 and the popup ends at the touch point.
        windowPos[0] = touchX + windowWidth > screenWidth ? Math.max(0, touchX - windowWidth) : touchX;
        // Math.max keeps the popup from starting above the screen when it is taller than the space
        // above the touch.
        windowPos[1] = touchY + windowHeight > screenHeight ? Math.max(0, touchY - windowHeight) : touchY;
        return windowPos;
    }
}

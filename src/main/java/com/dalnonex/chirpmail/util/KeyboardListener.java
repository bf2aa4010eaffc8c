package com.dalnonex.chirpmail.util;

/**
 * Called by KeyboardUtils only when the computed keyboard height changes.
 */
public interface KeyboardListener {
    /**
     * @param isVisible      键盘是否可见
     * @param keyboardHeight 键盘高度
     */
    void onKeyboardChange(boolean isVisible, int keyboardHeight);
}

package com.dalnonex.chirpmail.baselibrary.base;

/**
 * 返回键监听器
 */
public interface OnKeyBackListener {

    /**
     * 返回键按下时调用该方法。
     */
    boolean onKeyBack();

}

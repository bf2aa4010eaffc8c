/*
 * A single shared instance keeps the application Context and a background flag for any code to
 * read.
 */
package com.dalnonex.chirpmail.baselibrary.environment;

import android.content.Context;

/**
 * Cache 全局缓存
 */
public class GlobalCache {
    private static final GlobalCache instance = new GlobalCache();
    private Context mContext;
    private boolean appIsBack = false; // 标记app 是否处于后台

    /**
     * 缓存全局的 Context
     */
    public void registerContext(Context context) {
        // The Context is stored as given, so registering an activity rather than the application
        // Context keeps that activity referenced.
        mContext = context;
    }

    /**
     * 获取全局的上下文对象
     */
    public static Context getContext() {
        // Returns null until registerContext has been called.
        return getInstance().mContext;
    }

    /**
     * 获取全局的缓存对象
     */
    public static GlobalCache getInstance() {
        return instance;
    }

    public boolean appIsBack() {
        return appIsBack;
    }

    public void setAppIsBack(boolean appIsBack) {
        this.appIsBack = appIsBack;
    }
}

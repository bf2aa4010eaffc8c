/*
 * Holds the process-wide run environment and TestFlight flag in static fields, set once through
 * initEnv and read through isProduct, isTestFlight and isDebugging, which is true for DEV or
 * TestFlight.
 */
package com.dalnonex.chirpmail.baselibrary.environment;

/**
 * SDK初始化配置类
 */
public class Config {
    private static boolean testFlight;

    private static int ENV = Environment.PRODUCT;

    /**
     * 根据传入的值设置运行环境
     */
    public static void initEnv(long env) {
        if (env != 0) {
            // Zero keeps the defaults (PRODUCT, not TestFlight); even values mean PRODUCT and odd
            // values mean DEV. For example, 4 gives PRODUCT with TestFlight, 20 gives PRODUCT
            // without it, and 3 gives DEV.
            ENV = env % 2 == 0 ? Environment.PRODUCT : Environment.DEV;
            testFlight = env % 2 == 0 && env % 10 != 0;
        }
    }

    /**
     * 判断应用是不是debug
     *
     * @return true 如果是debug
     */
    public static boolean isDebugging() {
        return !isProduct() || isTestFlight();
    }

    /**
     * 判断应用是不是生产环境上
     *
     * @return true 如果是生产环境上
     */
    public static boolean isProduct() {
        return ENV == Environment.PRODUCT;
    }

    /**
     * 判断应用是不是在TestFlight上
     */
    public static boolean isTestFlight() {
        return testFlight;
    }
}

/*
 * Integer environment codes; Config's initEnv only ever assigns PRODUCT or DEV.
 */
package com.dalnonex.chirpmail.baselibrary.environment;

/**
 * 运行环境定义类
 */
public class Environment {

    public static final int NOT_SPECIFIED = 0;

    public static final int PRODUCT = 100;

    public static final int UAT = 101;

    public static final int DEV = 102;
}

/*
 * Builds the URLs of remote JSON configuration files under a host chosen by build environment.
 */
package com.dalnonex.chirpmail.api.server;

import com.dalnonex.chirpmail.baselibrary.environment.Config;

/**
 * 远程配置文件地址
 */
public class OssConfigUrl {
    private static final String HOST_RELEASE = "https://image1.service.example/dialogs/assets/production/";
    private static final String HOST_DEV = "https://image1.service.example/dialogs/assets/testing/";
    public static final String HOST = Config.isProduct() ? HOST_RELEASE : HOST_DEV;

    /**
     * This and the two files below share HOST, which is fixed when the class loads.
     */
    public static final String config = HOST + "config-android-v7.json";

    public static final String market = HOST + "market-list.json";

    public static final String tails = HOST + "tails2.json";

}

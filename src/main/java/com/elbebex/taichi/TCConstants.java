/*
 * Holds the fixed values the TaiChi config client builds its requests with (server, api number,
 * app key, fetch interval and value type), plus the app version code read once at init.
 */
package com.elbebex.taichi;

/**
 * Constants of the TaiChi SDK. sVerCode is the app's version code, set by TaiChiApi.init.
 */
public class TCConstants {
    /**
     * Minimum time between two config fetches, in milliseconds, unless config.dat sets
     * abtest_interval.
     */
    public static final long DEFAULT_CONFIG_FETCH_TIME_INTERVAL = 60 * 60 * 1000L;

    /**
     * ConfigRequester posts every framed config request to this address.
     */
    public static final String CONFIG_SERVER_URL = "https://abtest.service.example/config";

    /**
     * The api number of the config request in a framed request.
     */
    public static final String API_CONFIG = "1";

    /**
     * Value type 1, string. ConfigManager.typeName names the other types.
     */
    public static final int TYPE_STRING = 1;

    /**
     * Sent as app_key by NetworkParams and hashed by NetworkCipher into the AES key, so both ends
     * of a request must use the same value.
     */
    public static final String APP_KEY = "YOUR_TAICHI_APP_KEY";

    /**
     * Empty until init, and stays empty when the package info can't be read; NetworkParams sends
     * it as version_code.
     */
    public static String sVerCode = "";
}

/*
 * Holds a constant notification id plus app identifiers and keys for the vendor and GCM push
 * services.
 */
package com.dalnonex.chirpmail.push;

public class PushConfig {
    /**
     * Fixed id for the basic custom notification.
     */
    public static final int BASIC_CUSTOM_NOTIF_ID = 1;

    public static final String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";

    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    public static final String GCM_SENDID = "YOUR_GCM_SENDER_ID";
    public static final String GCM_APPLICATION_ID = "YOUR_GCM_APPLICATION_ID";
    public static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";
    public static final String GCM_API_KEY = "YOUR_GCM_API_KEY";
}

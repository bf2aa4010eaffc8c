// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push.noonesdk): PushServiceFactory, which hands out the CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.StandInCloudPushService;

public class PushServiceFactory {
    private static CloudPushService service;

    public static synchronized void init(Context context) {
        if (service == null) {
            service = new StandInCloudPushService(context.getApplicationContext());
        }
    }

    /**
     * Null before init, as in the SDK.
     */
    public static synchronized CloudPushService getCloudPushService() {
        return service;
    }
}

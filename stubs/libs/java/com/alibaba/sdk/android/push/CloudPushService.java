// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push): CloudPushService, the device's push channel.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Only three methods; the SDK's CloudPushService also offers unbinding, tags and aliases.
 */
public interface CloudPushService {
    /**
     * Registers the device with the push channel; onSuccess gets the device id.
     */
    void register(Context context, CommonCallback callback);

    /**
     * Empty until register succeeded.
     */
    String getDeviceId();

    /**
     * Binds the device to an account; pushes sent to that account reach this device.
     */
    void bindAccount(String account, CommonCallback callback);
}

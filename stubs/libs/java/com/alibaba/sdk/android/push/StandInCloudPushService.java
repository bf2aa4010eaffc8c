// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push): the SDK's CloudPushService implementation, backed by PushChannel.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Answers on the main thread, as the SDK does. bindAccount fails until register has succeeded.
 */
public class StandInCloudPushService implements CloudPushService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StandInCloudPushService(Context context) {
    }

    @Override
    public void register(Context context, CommonCallback callback) {
        // Always succeeds, with no network step; the SDK's register can end in onFailed.
        String id = PushChannel.register(context);
        handler.post(() -> {
            if (callback != null) {
                callback.onSuccess(id);
            }
        });
    }

    @Override
    public String getDeviceId() {
        return PushChannel.deviceId();
    }

    @Override
    public void bindAccount(String account, CommonCallback callback) {
        boolean registered = !TextUtils.isEmpty(PushChannel.deviceId());
        handler.post(() -> {
            if (callback == null) {
                return;
            }
            if (!registered) {
                callback.onFailed("10001", "device not registered");
            } else if (TextUtils.isEmpty(account)) {
                callback.onFailed("10002", "empty account");
            } else {
                callback.onSuccess(account);
            }
        });
    }
}

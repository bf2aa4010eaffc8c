/*
 * Creates and reads device identifiers kept in Store. createSecretCode stores an encrypted, hashed
 * random identifier under key "104" or "105", and getDecryptSecretCode decrypts whichever one is
 * present. getDeviceCode derives an "Android-" prefixed hash of DeviceUtil's unique id once and
 * then returns the cached value. getPhoneName reads the Bluetooth device name and falls back to
 * Build.MODEL.
 */
package com.dalnonex.chirpmail.util;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DeviceUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.jniutil.JniUtils;

public class ChirpDeviceUtil {

    /**
     * 这个值是生成一个唯一的标识，存放于本地.
     */
    public static void createSecretCode() {
        // Each call fills at most one empty slot, "104" first. "105" is filled only once "104"
        // already has a value, so two calls on a fresh store fill both. Existing values are never
        // overwritten.
        String sig_104 = Store.getString(GlobalCache.getContext(), "104");
        String sig_105 = Store.getString(GlobalCache.getContext(), "105");
        if (TextUtils.isEmpty(sig_104) || TextUtils.isEmpty(sig_105)) {
            if (TextUtils.isEmpty(sig_104)) {
                String sign = getEncryptUUID();
                Store.putString(GlobalCache.getContext(), "104", sign);
            } else if (TextUtils.isEmpty(sig_105)) {
                String sign = getEncryptUUID();
                Store.putString(GlobalCache.getContext(), "105", sign);
            }
        }
    }

    /**
     * @return 解密之后的值.
     */
    public static String getDecryptSecretCode() {
        // Must be the same key that getEncryptUUID encrypts with, or decryption will not restore
        // the value.
        String key = "UUID-SECRET-PLACEHOLDER";
        String _105 = Store.getString(GlobalCache.getContext(), "105");//从本地取的.
        String _104 = Store.getString(GlobalCache.getContext(), "104");//从本地取出来的

        // "105" is preferred when both slots hold a value. Returns "" when neither does.
        if (!TextUtils.isEmpty(_105)) {
            return JniUtils.czcryptoDecrypt(key, _105, _105.getBytes().length);
        } else if (!TextUtils.isEmpty(_104)) {
            return JniUtils.czcryptoDecrypt(key, _104, _104.getBytes().length);
        }
        return "";
    }


    /**
     * Synchronized so that only one thread at a time runs the check-then-store sequence. After the
     * first call the stored code is returned as is, even if the unique id later changes.
     */
    public static synchronized String getDeviceCode() {
        Context context = GlobalCache.getContext();
        String code = Store.getString(context, "chirp_device_code");
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        String sign = DeviceUtil.getUniqueID(context);
        String hash = JniUtils.czuuidHashR(sign, sign.getBytes().length);
        code = "Android-" + hash;
        Store.putString(context, "chirp_device_code", code);
        return code;
    }

    private static String getEncryptUUID() {
        long uptime = SystemClock.uptimeMillis();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // The random UUID is combined with the uptime and elapsed-time counters. The "s-" form is
        // used only when the hash is non-empty; otherwise the raw string is encrypted.
        String sign = String.format("%s@%d-%d", StringUtil.getUUID(), uptime, elapsedRealtimeNanos);
        String hash = JniUtils.czuuidHashR(sign, sign.getBytes().length);
        if (!TextUtils.isEmpty(hash)) {
            sign = String.format("s-%s", hash);
        }
        String key = "UUID-SECRET-PLACEHOLDER";
        return JniUtils.czcryptoEncrypt(key, sign, sign.getBytes().length);
    }

    /**
     * Any exception from the settings lookup is swallowed. A null or empty name falls back to
     * Build.MODEL.
     */
    public static String getPhoneName() {
        String phoneName = "";
        try {
            phoneName = Settings.Secure.getString(GlobalCache.getContext().getContentResolver(), "bluetooth_name");
            LogUtil.log("phoneName", phoneName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(phoneName) ? Build.MODEL : phoneName;
    }

}

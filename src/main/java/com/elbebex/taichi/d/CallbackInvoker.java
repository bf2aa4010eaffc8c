/*
 * Works out a config callback's key and update type, reads that key's value through TaiChiApi, and
 * calls at most one no-argument method whose TaiChiConfig annotation matches the value.
 * TC_DEFAULT_VALUE is passed as the fallback, so getting it back means the key has no value, and
 * the method flagged isDefault is chosen.
 */
package com.elbebex.taichi.d;

import android.content.Context;
import android.text.TextUtils;

import com.elbebex.taichi.TaiChiApi;
import com.elbebex.taichi.annotation.TaiChiCallback;
import com.elbebex.taichi.annotation.TaiChiConfig;
import com.elbebex.taichi.annotation.TaiChiConfigCallback;
import com.elbebex.taichi.annotation.TaiChiConfigCallbackImpl;
import com.elbebex.taichi.annotation.TaiChiUpdateType;
import com.elbebex.taichi.log.TCLog;

import java.lang.reflect.Method;

public class CallbackInvoker {

    public static void invokeCallback(Context ctx, TaiChiConfigCallback configCallback) {
        if (configCallback == null) {
            return;
        }
        String key = null;
        TaiChiUpdateType updateType = null;
        // Fields of a TaiChiConfigCallbackImpl take priority over a class-level TaiChiCallback
        // annotation; if neither is present, key stays null and nothing runs.
        if (configCallback instanceof TaiChiConfigCallbackImpl) {
            key = ((TaiChiConfigCallbackImpl) configCallback).getKey();
            updateType = ((TaiChiConfigCallbackImpl) configCallback).getUpdateType();
        } else if (configCallback.getClass().isAnnotationPresent(TaiChiCallback.class)) {
            TaiChiCallback annotation = configCallback.getClass().getAnnotation(TaiChiCallback.class);
            key = annotation.key();
            updateType = annotation.updateType();
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }

        String config;
        // Without a context the plain getString path is used; with one, getStringSafely is used.
        if (ctx == null) {
            config = TaiChiApi.getString(key, "TC_DEFAULT_VALUE", updateType);
        } else {
            config = TaiChiApi.getStringSafely(ctx, key, "TC_DEFAULT_VALUE", updateType);
        }

        TCLog.d(String.format("TCAnnotationUtils.invoke ---> key : %s, Config : %s", key, config));

        // 先查找有无对应注解配置，有则执行对应方法；
        // 如果是 "TC_DEFAULT_VALUE"，执行设置为 default 的方法，否则不执行
        Method[] methods = configCallback.getClass().getDeclaredMethods();
        if (methods != null) {
            // Searches only methods declared on the callback's own class, in the order reflection
            // returns them; the first match is invoked and the loop stops.
            for (Method method : methods) {
                if (method.isAnnotationPresent(TaiChiConfig.class)) {
                    TaiChiConfig tcAnno = method.getAnnotation(TaiChiConfig.class);
                    if (TextUtils.equals(config, tcAnno.value())) {
                        invokeMethod(configCallback, method);
                        return;
                    } else if (TextUtils.equals(config, "TC_DEFAULT_VALUE") && tcAnno.isDefault()) {
                        invokeMethod(configCallback, method);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Any failure is swallowed, for example a method that needs arguments or cannot be accessed.
     */
    private static void invokeMethod(TaiChiConfigCallback configCallback, Method method) {
        try {
            method.invoke(configCallback);
        } catch (Throwable t) {
            //ignore
        }
    }
}

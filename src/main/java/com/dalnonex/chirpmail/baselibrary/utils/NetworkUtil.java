/*
 * Answers whether the system reports a connected network, and whether a host answers a
 * reachability probe.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.net.InetAddress;

/**
 * Network state helpers.
 */
public class NetworkUtil {
    /**
     * Timeout in milliseconds for the isReachable probe.
     */
    private static final int PING_TIMEOUT_MS = 3000;

    /**
     * True when the system reports an active, connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Reports a connection to a network, not that anything beyond it answers.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Blocking reachability check of a host name. Must not run on the main thread.
     */
    public static boolean ping(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            // getByName may do a DNS lookup first, so the call can take longer than the 3 s
            // timeout; isReachable uses ICMP where allowed and otherwise a TCP connection to port
            // 7.
            return InetAddress.getByName(host).isReachable(PING_TIMEOUT_MS);
        } catch (Exception e) {
            LogUtil.logError("NetworkUtil", "ping " + host + " failed: " + e.getMessage());
            return false;
        }
    }
}

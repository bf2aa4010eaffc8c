/*
 * Routes requests for the mail API host through an HTTP proxy whose address is read from
 * ProxyManager on each selection, and connects every other host directly.
 */
package com.dalnonex.chirpmail.api.server;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.manager.ProxyManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class SwitchProxySelector extends ProxySelector {

    @Override
    public List<Proxy> select(URI uri) {
        LogUtil.log("PROXY81", "select proxy:" + uri);
        Proxy proxy = Proxy.NO_PROXY;
        String host = uri.getHost();
        // Host comparison ignores case; a URI with no host, or with any other host, gets NO_PROXY.
        if (!TextUtils.isEmpty(host) && MailUrl.HOST.equalsIgnoreCase(host)) {
            // The proxy address is built per call, so a change in ProxyManager applies to the next
            // request without replacing this selector.
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ProxyManager.getApiProxyHost(),
                    ProxyManager.getApiProxyPort()));

        }
        LogUtil.log("PROXY81", "use proxy:" + uri + "," + proxy.type().name()
                + "," + proxy.address());
        // Exactly one choice is returned, so no direct-connection fallback is offered when the
        // proxy fails.
        return Collections.singletonList(proxy);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        // A failed connection is only logged; nothing is marked bad, so the same proxy is chosen
        // again next time.
        LogUtil.log("PROXY81", "connectFailed() called with:" +
                " uri = [" + uri + "], sa = [" + sa + "], ioe = [" + ioe + "]");
    }
}

/*
 * Resolves hostnames for OkHttp through the system resolver and reports the addresses found for
 * the mail API host to analytics. If the system lookup throws UnknownHostException for that host
 * and premium info holds a server IP, it resolves that IP instead and logs a separate event. Any
 * other failure is rethrown. One lazily created instance is shared.
 */
package com.dalnonex.chirpmail.api.server

import android.os.Bundle
import android.text.TextUtils
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil
import com.dalnonex.chirpmail.business.account.AccountInfoManager
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class ApiDns private constructor() : Dns {
    companion object {
        /**
         * SYNCHRONIZED lazy ensures that concurrent first access from several threads still
         * constructs exactly one instance.
         */
        val INSTANCE: ApiDns by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiDns()
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        LogUtil.log("JACK11","lookup() called with: hostname = $hostname")
        try {
            val result = Dns.SYSTEM.lookup(hostname)
            // Uses contains, so any hostname that embeds MailUrl.HOST, such as a subdomain, counts
            // as the API host.
            if (hostname.contains(MailUrl.HOST)) {
                Bundle().run {
                    // Addresses are joined with commas, so two results give "a,b"; a null
                    // hostAddress adds an empty entry.
                    putString("ip", result.joinToString(",") { it.hostAddress ?: "" })
                    AnalyticsUtil.logEvent(AnalyticsEvent.dns_server, this)
                }
            }
            return result
        } catch (e: UnknownHostException) {
            // 捕获 "Unable to resolve host xxx" 的异常并尝试使用直连IP补充解析
            if (hostname.contains(MailUrl.HOST) && !TextUtils.isEmpty(AccountInfoManager.getPremiumInfo().api_server_ip)) {
                LogUtil.log("JACK11","[DNS] $hostname 解析异常，尝试使用IP ${AccountInfoManager.getPremiumInfo().api_server_ip}")
                Bundle().run {
                    putString("ip", AccountInfoManager.getPremiumInfo().api_server_ip)
                    AnalyticsUtil.logEvent(AnalyticsEvent.direct_server, this)
                }
                // When the stored value is an IP literal, getAllByName only checks its format and
                // makes no DNS query, so this path still works while resolution is failing.
                return InetAddress.getAllByName(AccountInfoManager.getPremiumInfo().api_server_ip).asList()
            } else {
                // 其它情况继续抛出异常
                throw e
            }
        }
    }
}

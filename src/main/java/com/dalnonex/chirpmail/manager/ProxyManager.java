/*
 * Decides when mail connections are routed through a relay host, and rewrites their target.
 * Exchange web-service traffic for one domain, and IMAP/SMTP sessions for two listed origin hosts,
 * are pointed at relay hosts. The real host, port and expiry travel in a natively encrypted JSON
 * block. Relaying requires account permission and the tunnel config switch to be on, and IMAP/SMTP
 * also requires the device country code to be CN. Production and testing builds choose different
 * relay hosts and ports.
 */
package com.dalnonex.chirpmail.manager;

import android.text.TextUtils;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TupleUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPSession;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyManager {

    private static final String apiProxyHost = "203.0.113.22";

    /**
     * A non-empty proxy IP from the premium info overrides the built-in default.
     */
    public static String getApiProxyHost() {
        String proxyIP = AccountInfoManager.getPremiumInfo().proxy_server_ip;
        return TextUtils.isEmpty(proxyIP) ? apiProxyHost : proxyIP;
    }

    private static final int apiProxyPort = Config.isProduct() ? 8080 : 8090;

    /**
     * A zero or negative port from the premium info falls back to 8080 in production and 8090
     * otherwise.
     */
    public static int getApiProxyPort() {
        int port = AccountInfoManager.getPremiumInfo().proxy_server_port;
        return port <= 0 ? apiProxyPort : port;
    }

    private static final int dalnonexIMAPPort = 993;
    private static final int dalnonexSMTPPort = 465;
    private static final int dalnonexWebPort = 4433;
    private static final String[] dalnonexProxyHosts = new String[]{"imap.gmail.com", "smtp.gmail.com"};
    private static final String dalnonexIMAPHost = "eimap" + (Config.isProduct() ? "" : "-testing") + ".proxyhost.example";
    private static final String dalnonexSMTPHost = "esmtp" + (Config.isProduct() ? "" : "-testing") + ".proxyhost.example";
    private static final String dalnonexWebHost = "eweb" + (Config.isProduct() ? "" : "-testing") + ".proxyhost.example";
    private static final String dalnonexEWSProxy = Config.isProduct() ? "zweb.proxyhost.example:4433" : "zwebdev.proxyhost.example:4455";

    /**
     * Returns a (proxy, auth) pair, where ("", "") means connect directly. Only the one listed
     * domain, matched case-insensitively, gets a relay. The expiry passed in is now plus two
     * hours, and proxyAuthBlock adds one more hour, so expire_at ends up about three hours ahead.
     */
    public static TwoTuple<String,String> getExchangeProxy(String domain) {
        if (!AccountInfoManager.allowExchangeProxy()) {
            return TupleUtil.tuple("", "");
        }
        if(!isTunnelEnabled()){
            return TupleUtil.tuple("", "");
        }
        if (domain == null) {
            return TupleUtil.tuple("", "");
        }
        StringUtil.getCountryCode(GlobalCache.getContext());
        long timeStamp = System.currentTimeMillis() + 7200 * 1000;
        Date expireDate = new Date(timeStamp);
        if ("webmail.exchangehost.example".equalsIgnoreCase(domain)) {
            return TupleUtil.tuple(dalnonexEWSProxy, proxyAuthBlock(domain, 443, expireDate));
        } else {
            return TupleUtil.tuple("", "");
        }
    }

    private static boolean useDalnonexProxy(){
        if(!AccountInfoManager.allowMailCoreProxy()){
            return false;
        }
        String countryCode = StringUtil.getCountryCode(GlobalCache.getContext());
        if(!"CN".equalsIgnoreCase(countryCode)){
            return false;
        }
        return isTunnelEnabled();
    }

    /**
     * The tunnel is on unless the stored value is exactly "0". A missing key defaults to "1", so
     * tunneling is on by default.
     */
    private static boolean isTunnelEnabled(){
        String value = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.TUNNEL_CONNECTIONS_ON_UNSTABLE_NETWORK, "1");
        return !"0".equals(value);
    }

    /**
     * Builds a JSON block of device identity, both stored secrets passed through native crypto,
     * the origin host and port, and the expiry, then encrypts the whole string natively. Both
     * stored secrets must be non-null, because getBytes is called on them. It returns null on
     * JSONException.
     */
    private static String proxyAuthBlock(String originHost, int originPort, Date expireDate) {
        //计算出加密验证的参数
        String uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        String deviceCode = ChirpDeviceUtil.getDeviceCode();
        String curSecret = Store.getString(GlobalCache.getContext(), Constants.CURRENT_SECRET_CODE);
        String nextSecret = Store.getString(GlobalCache.getContext(), Constants.NEXT_SECRET_CODE);

        String curSecretHash = JniUtils.czcryptoDecrypt("UUID_SECRET_PLACEHOLDER", curSecret, curSecret.getBytes().length);
        String nextSecretHash = JniUtils.czcryptoDecrypt("UUID_SECRET_PLACEHOLDER", nextSecret, nextSecret.getBytes().length);

        JSONObject jrequest = new JSONObject();
        try {
            jrequest.put("uuid", uuid);
            jrequest.put("device_code", deviceCode);
            jrequest.put("secret_current", JniUtils.czuuidHashR(curSecretHash, curSecretHash.getBytes().length));
            jrequest.put("secret_next", JniUtils.czuuidHashR(nextSecretHash, nextSecretHash.getBytes().length));
            jrequest.put("ssl", false);
            jrequest.put("host", originHost);
            jrequest.put("port", originPort);
            //如果没有的话，取一小时后的时间戳
            if (expireDate == null) {
                expireDate = new Date();
            }
            // expire_at is in seconds, one hour past expireDate. A null expireDate therefore gives
            // now plus one hour.
            jrequest.put("expire_at", expireDate.getTime() / 1000 + 3600);
            // Non-production builds add auth_env "testing", which sends the block to a testing
            // environment.
            if (!Config.isProduct()) {
                jrequest.put("auth_env", "testing");
            }
            String ret = jrequest.toString();
            return JniUtils.czcryptoEncrypt("PROXY_SECRET_PLACEHOLDER", ret, ret.getBytes().length);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Leaves the session unchanged unless relaying applies and its hostname is one of the listed
     * origins. Otherwise the hostname becomes "relay:origin@auth", the port becomes the relay IMAP
     * port, and the connection type is set to 4.
     */
    public static void setDalnonexProxy(IMAPSession session, Date expireAt) {
        String originHost = session.hostname();
        if(!useDalnonexProxy()){
            return;
        }
        if(originHost == null || !Arrays.asList(dalnonexProxyHosts).contains(originHost)){
            return;
        }
        LogUtil.log("proxy_hostname", session.hostname());
        LogUtil.log("proxy_address", session.username());
        String auth = proxyAuthBlock(originHost, 993, expireAt);

        // A null auth block is replaced by "==", so the hostname always keeps its three parts.
        session.setHostname(dalnonexIMAPHost + ":" + originHost + "@" + (auth == null ? "==" : auth));
        session.setPort(dalnonexIMAPPort);
        session.setConnectionType(4);
    }

    /**
     * Works the same way as the IMAP overload, using the SMTP relay host and port 465 for both the
     * auth block and the session.
     */
    public static void setDalnonexProxy(SMTPSession session, Date expireAt) {
        String originHost = session.hostname();
        if(!useDalnonexProxy()){
            return;
        }
        if(originHost == null || !Arrays.asList(dalnonexProxyHosts).contains(originHost)){
            return;
        }
        String auth = proxyAuthBlock(originHost, 465, expireAt);
        session.setHostname(dalnonexSMTPHost + ":" + originHost + "@" + (auth == null ? "==" : auth));
        session.setPort(dalnonexSMTPPort);
        session.setConnectionType(4);
    }
}

// Stand-in for the zennora SDK's config server (the URL in com.zennora.open.config.ConfigByServer):
// checks the request's sign and answers {"retCd":"0","data":"<domain configs as JSON text>"}.
package com.dalnonex.chirpmail.stubs.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves one set of domain configs (domain -> JSON object with its "_seq" version). The query is
 * read as ConfigByServer writes it (name=value pairs, not URL-encoded); its sign must be the MD5
 * of the non-blank values in name order followed by the app's MD5 key, else retCd is "1".
 */
public final class ZennoraConfigServer {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.5");
    public static final String HOST = "h-risk-api.config.example";
    public static final String PATH = "/risk-api/sed.do";

    private static HttpsServer server;
    private static JSONObject domains = new JSONObject();
    private static String md5Key;
    private static int requestCount;
    private static Map<String, String> lastParams = Collections.emptyMap();

    private ZennoraConfigServer() {
    }

    /** Starts once on ADDRESS:443 and enters the host in the hosts file. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        StandInHosts.add(ADDRESS, Collections.singletonList(HOST));
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(
                StandInTls.serverContext("zennora", Collections.singletonList(HOST))));
        server.createContext(PATH, exchange -> {
            byte[] answer;
            try {
                answer = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                answer = null;
            }
            if (answer == null) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The app's MD5 key the sign is checked with; null accepts any sign. */
    public static synchronized void setMd5Key(String key) {
        md5Key = key;
    }

    /** Replaces the served domain configs. */
    public static synchronized void setConfigs(JSONObject configs) {
        domains = configs;
    }

    public static synchronized int requestCount() {
        return requestCount;
    }

    public static synchronized Map<String, String> lastParams() {
        return lastParams;
    }

    private static synchronized String answer(String query) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        requestCount++;
        lastParams = params;
        JSONObject reply = new JSONObject();
        if (md5Key != null && !sign(params).equalsIgnoreCase(String.valueOf(params.get("sign")))) {
            reply.put("retCd", "1");
            reply.put("retMsg", "bad sign");
            return reply.toString();
        }
        reply.put("retCd", "0");
        reply.put("data", domains.toString());
        return reply.toString();
    }

    private static String sign(Map<String, String> params) throws Exception {
        List<String> names = new ArrayList<>(params.keySet());
        names.remove("sign");
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.trim().isEmpty()) {
                text.append(value);
            }
        }
        text.append(md5Key);
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

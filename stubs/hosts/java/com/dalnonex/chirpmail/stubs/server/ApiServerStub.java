// Stand-in for the app's API server (MailUrl), its web pages (H5Url), its config host
// (OssConfigUrl, CDNUtil) and the OAuth token/user-info endpoints ChirpInterceptor's urlMap names:
// one HTTPS server on 127.0.0.1:443, answering from the state it keeps.
package com.dalnonex.chirpmail.stubs.server;

import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Start with {@link #start()} (idempotent) before the app's first request; the JVM needs
 * -Djdk.net.hosts.file=target/standin/hosts and -Djavax.net.ssl.trustStore=target/standin/truststore.p12
 * (-Djavax.net.ssl.trustStorePassword=changeit). The port is 443 (the app's URLs name none);
 * -Dchirp.standin.api.port changes it for a direct test.
 */
public final class ApiServerStub {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.1");
    public static final List<String> API_HOSTS = Arrays.asList("api.service.example", "apidev.service.example");
    public static final List<String> WEB_HOSTS = Arrays.asList("www.webapp.example", "testing.webapp.example",
            "www.legal-site.example", "www.survey-site.example");
    public static final List<String> CONFIG_HOSTS = Arrays.asList("image1.service.example",
            "image1.cdn-host.example", "image.cdn-host.example");
    public static final List<String> OAUTH_HOSTS = Arrays.asList("login.live.com", "apis.live.net",
            "login.microsoftonline.com", "api.login.yahoo.com", "www.oauth-callback.example");
    public static final List<String> JALTABEX_HOSTS = Arrays.asList("ssp.jaltabex.example", "ssp-testing.jaltabex.example");

    private static HttpsServer server;
    private static ApiServerState state = new ApiServerState();

    private ApiServerStub() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("API server stand-in on " + ADDRESS + ":" + port());
        Thread.currentThread().join();
    }

    /**
     * Key of a JVM-wide slot (in System properties, so it is shared by Robolectric's sandbox class
     * loaders) holding the handler that answers on the one bound server. A stand-in class loaded
     * again by another sandbox puts its own handler there instead of binding the port twice.
     */
    private static final String HANDLER_SLOT = "chirp.standin.api.handler";
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        HttpHandler handler = http -> {
            try {
                handle(new StandInExchange(http));
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    http.sendResponseHeaders(500, -1);
                } catch (IOException ignored) {
                    // headers already sent
                }
                http.close();
            }
        };
        synchronized (System.getProperties()) {
            Object slot = System.getProperties().get(HANDLER_SLOT);
            if (slot instanceof AtomicReference) {
                @SuppressWarnings("unchecked")
                AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) slot;
                current.set(handler);
                started = true;
                return;
            }
            List<String> hosts = allHosts();
            StandInHosts.add(ADDRESS, hosts);
            AtomicReference<HttpHandler> current = new AtomicReference<>(handler);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), port()), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(StandInTls.serverContext("api", hosts)));
            https.createContext("/", http -> current.get().handle(http));
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "api-standin");
                thread.setDaemon(true);
                return thread;
            }));
            https.start();
            server = https;
            System.getProperties().put(HANDLER_SLOT, current);
            started = true;
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.getProperties().remove(HANDLER_SLOT);
        }
        started = false;
    }

    /** The server's state; a fresh one after {@link #reset()}. */
    public static ApiServerState state() {
        return state;
    }

    public static synchronized void reset() {
        state = new ApiServerState();
    }

    public static int port() {
        return Integer.getInteger("chirp.standin.api.port", 443);
    }

    public static List<String> allHosts() {
        List<String> hosts = new ArrayList<>(API_HOSTS);
        hosts.addAll(WEB_HOSTS);
        hosts.addAll(CONFIG_HOSTS);
        hosts.addAll(OAUTH_HOSTS);
        hosts.addAll(JALTABEX_HOSTS);
        return hosts;
    }

    // ---- dispatch ----

    private static void handle(StandInExchange ex) throws IOException {
        ApiServerState s = state;
        synchronized (s) {
            if (API_HOSTS.contains(ex.host) || ex.host.equals(ADDRESS) || ex.host.equals("localhost")) {
                new ApiRoutes(s, ex).route();
            } else if (CONFIG_HOSTS.contains(ex.host)) {
                config(s, ex);
            } else if (WEB_HOSTS.contains(ex.host)) {
                page(ex);
            } else if (JALTABEX_HOSTS.contains(ex.host)) {
                jaltaBex(s, ex);
            } else if (OAUTH_HOSTS.contains(ex.host)) {
                new OAuthRoutes(s, ex).route();
            } else {
                ex.reply(421, "text/plain", ("no stand-in for host " + ex.host).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The JaltaBex SSP: its clock, and the install report whose sign must be
     * MD5(appId@secret@time@body) with a time within ten minutes of the clock.
     */
    private static void jaltaBex(ApiServerState s, StandInExchange ex) throws IOException {
        JsonObject resp = new JsonObject();
        long now = System.currentTimeMillis();
        if (ex.path.equals("/googlead/time")) {
            resp.addProperty("retCode", 0);
            resp.addProperty("retMsg", "ok");
            resp.addProperty("data", now);
        } else if (ex.path.equals("/googlead/collect")) {
            String appId = ex.query.getOrDefault("appId", "");
            String secret = s.appSecrets.get(appId);
            long time;
            try {
                time = Long.parseLong(ex.query.getOrDefault("time", ""));
            } catch (NumberFormatException e) {
                time = 0;
            }
            String sign = secret == null ? null : md5(appId + "@" + secret + "@" + time + "@" + ex.body);
            if (sign == null || !sign.equalsIgnoreCase(ex.query.getOrDefault("sign", ""))) {
                resp.addProperty("retCode", 1001);
                resp.addProperty("retMsg", "bad sign");
            } else if (Math.abs(now - time) > 10 * 60_000L) {
                resp.addProperty("retCode", 1002);
                resp.addProperty("retMsg", "expired");
            } else {
                s.installReports.add(com.google.gson.JsonParser.parseString(ex.body).getAsJsonObject());
                resp.addProperty("retCode", 0);
                resp.addProperty("retMsg", "ok");
            }
        } else {
            ex.reply(404, "text/plain", ("not found: " + ex.path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.reply(200, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** What the config host publishes: remote config, tails and the app market list. */
    private static void config(ApiServerState s, StandInExchange ex) throws IOException {
        String file = ex.path.substring(ex.path.lastIndexOf('/') + 1);
        if (file.equals("config-android-v7.json")) {
            if (s.remoteConfig == null) {
                s.remoteConfig = defaultRemoteConfig(ex.path.contains("/production/"));
            }
            ex.replyJson(200, s.remoteConfig);
        } else if (file.startsWith("tails") && file.endsWith(".json")) {
            if (s.tails == null) {
                s.tails = new JsonObject();
                s.tails.addProperty("normal", "Sent from ChirpMail");
                s.tails.addProperty("colored_subject", "ChirpMail");
            }
            ex.replyJson(200, s.tails);
        } else if (file.equals("market-list.json")) {
            JsonObject markets = new JsonObject();
            markets.add("marketList", s.marketList);
            ex.replyJson(200, markets);
        } else {
            byte[] object = s.objects.get(ex.path);
            if (object == null) {
                ex.reply(404, "text/plain", ("not found: " + ex.path).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.reply(200, guessMime(ex.path), object);
            }
        }
    }

    /**
     * The published config: free and premium limits, feature switches, and every proxy switched
     * off (no proxy host is ever to be contacted).
     */
    static JsonObject defaultRemoteConfig(boolean production) {
        JsonObject config = new JsonObject();
        config.add("level_0", level(4, 100, 3));
        config.add("level_1", level(8, 2048, 0));
        config.addProperty("invite_premium_months", 1);
        config.addProperty("invite_premium_prompt", false);
        config.addProperty("gg_sign_in_android", 1);
        config.addProperty("mailcore_proxy_enable", 0);
        config.addProperty("exchange_proxy_enable", 0);
        config.addProperty("web_proxy_enable", 0);
        config.addProperty("ai_write_enabled", true);
        config.addProperty("ai_reply_enabled", true);
        config.addProperty("ai_reply_jaltabex_enabled", false);
        config.addProperty("api_server_ip", "");
        config.addProperty("proxy_server_ip", "");
        config.addProperty("proxy_server_port", 0);
        config.addProperty("survey_version", 1);
        config.addProperty("task_all", 1);
        config.addProperty("task_zm", 0);
        config.addProperty("ms_asset", 0);
        config.addProperty("no_ad_days", 3);
        config.addProperty("environment", production ? "production" : "testing");
        return config;
    }

    private static JsonObject level(int mailbox, int storageMb, int muted) {
        JsonObject level = new JsonObject();
        level.addProperty("mailbox", mailbox);
        level.addProperty("storage", storageMb);
        level.addProperty("muted", muted);
        return level;
    }

    /** The web pages: a readable page titled after the path, in the language asked for. */
    private static void page(StandInExchange ex) throws IOException {
        String name = ex.path.replaceAll("^/+|/+$", "");
        if (name.isEmpty()) {
            name = "home";
        }
        String lastPart = name.substring(name.lastIndexOf('/') + 1);
        String title = titleOf(lastPart);
        String lang = ex.query.getOrDefault("lang", "en");
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html lang=\"").append(escape(lang)).append("\"><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        html.append("<p>ChirpMail ").append(escape(title.toLowerCase(Locale.ROOT))).append(" (").append(escape(ex.host))
                .append('/').append(escape(name)).append(").</p>");
        if (!ex.query.isEmpty()) {
            html.append("<ul>");
            for (Map.Entry<String, String> e : ex.query.entrySet()) {
                html.append("<li>").append(escape(e.getKey())).append(": ").append(escape(e.getValue())).append("</li>");
            }
            html.append("</ul>");
        }
        html.append("</body></html>");
        ex.reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String titleOf(String slug) {
        StringBuilder title = new StringBuilder();
        for (String word : slug.split("[_\\-.]+")) {
            if (word.isEmpty() || word.equals("html")) {
                continue;
            }
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(word.equalsIgnoreCase("faq") ? "FAQ" : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return title.length() == 0 ? "ChirpMail" : title.toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String guessMime(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".json")) {
            return "application/json";
        }
        return "application/octet-stream";
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A JWT-shaped id token (unsigned) carrying the address as the email claim. */
    static String idToken(String issuer, String email) {
        JsonObject header = new JsonObject();
        // The header names the algorithm "none" and the token ends with an empty signature part,
        // so it carries no signature. The ID tokens from Microsoft's and Yahoo's sign-in services
        // are signed JWTs, and OpenID Connect also requires the sub, aud and exp claims, which
        // this token omits.
        header.addProperty("alg", "none");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", issuer);
        claims.addProperty("email", email);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    static String newToken(ApiServerState s, String prefix) {
        byte[] bytes = new byte[18];
        s.random.nextBytes(bytes);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static JsonElement orNull(String s) {
        return s == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(s);
    }

    /** Writes the AI answer as the chat stream does: one ciphered "data:" line per chunk. */
    static void stream(StandInExchange ex, List<String> chunks) throws IOException {
        ex.http.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        ex.http.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.http.getResponseBody()) {
            for (String chunk : chunks) {
                JsonObject piece = new JsonObject();
                piece.addProperty("text", chunk);
                String plain = piece.toString();
                String line = "data: " + JniUtils.czcryptoEncrypt(ex.deviceCode, plain,
                        plain.getBytes(StandardCharsets.UTF_8).length) + "\n\n";
                out.write(line.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
        ex.http.close();
    }

    static String newUuid() {
        return UUID.randomUUID().toString();
    }

    static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            array.add(v);
        }
        return array;
    }
}

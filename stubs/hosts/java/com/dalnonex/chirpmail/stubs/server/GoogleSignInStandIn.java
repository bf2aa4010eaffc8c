// Stand-in for Google's OAuth 2.0 sign-in (accounts.google.com authorize page, oauth2.googleapis.com
// token endpoint) that the app's browser OAuth flow (AppAuth, GoogleOAuthConfiguration) and
// GoogleSignInHelper's code exchange reach: one HTTPS server on a loopback address.
package com.dalnonex.chirpmail.stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Authorize: with a login_hint the user counts as signed in and is sent to redirect_uri with a
 * fresh code (and the state); without one a form asks for the address. Token: a known code or
 * refresh token gives an access token, a refresh token and an id_token with the email claim; the
 * mail scope is always granted. {@link #start()} is idempotent.
 */
public final class GoogleSignInStandIn {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.4");
    public static final List<String> HOSTS = Arrays.asList("accounts.google.com", "oauth2.googleapis.com");

    private static HttpsServer server;
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> nonces = new ConcurrentHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private GoogleSignInStandIn() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Google sign-in stand-in on " + ADDRESS + ":" + port());
        Thread.currentThread().join();
    }

    public static int port() {
        return Integer.getInteger("chirp.standin.google.port", 443);
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        StandInHosts.add(ADDRESS, HOSTS);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), port()), 16);
        https.setHttpsConfigurator(new HttpsConfigurator(StandInTls.serverContext("google", HOSTS)));
        https.createContext("/", http -> {
            try {
                StandInExchange ex = new StandInExchange(http);
                if (ex.path.equals("/o/oauth2/v2/auth")) {
                    authorize(ex);
                } else if (ex.path.equals("/token")) {
                    token(ex);
                } else {
                    ex.reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } catch (Throwable e) {
                e.printStackTrace();
                http.sendResponseHeaders(500, -1);
                http.close();
            }
        });
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "google-standin");
            thread.setDaemon(true);
            return thread;
        }));
        https.start();
        server = https;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The address a token was issued for, or null. */
    public static String emailOf(String token) {
        return tokens.get(token);
    }

    /** A code for the address, as the authorize page would give after sign-in (for the SDK path). */
    public static String issueCode(String email) {
        String code = newToken("4/");
        codes.put(code, email.toLowerCase());
        return code;
    }

    private static String newToken(String prefix) {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static void authorize(StandInExchange ex) throws IOException {
        Map<String, String> q = ex.query;
        String redirect = q.get("redirect_uri");
        String hint = q.getOrDefault("login_hint", "").trim();
        if (redirect == null || q.get("client_id") == null || !"code".equals(q.get("response_type"))) {
            ex.reply(400, "text/plain", "client_id, redirect_uri and response_type=code are required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Any login_hint with an @ counts as a finished sign-in, and a code is issued at once.
        // Google's own page only pre-fills the address and still asks for the password and
        // consent. Here no password is asked.
        if (!hint.contains("@")) {
            StringBuilder form = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in - Google Accounts</title>"
                    + "</head><body><form method=\"get\" action=\"" + ApiServerStub.escape(ex.path) + "\">");
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!e.getKey().equals("login_hint")) {
                    form.append("<input type=\"hidden\" name=\"").append(ApiServerStub.escape(e.getKey()))
                            .append("\" value=\"").append(ApiServerStub.escape(e.getValue())).append("\">");
                }
            }
            form.append("<label>Email <input type=\"email\" name=\"login_hint\"></label><button>Next</button></form></body></html>");
            ex.reply(200, "text/html; charset=utf-8", form.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = issueCode(hint);
        if (q.containsKey("nonce")) {
            nonces.put(code, q.get("nonce"));
        }
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + ApiServerStub.urlEncode(code);
        if (q.containsKey("state")) {
            location += "&state=" + ApiServerStub.urlEncode(q.get("state"));
        }
        ex.redirect(location);
    }

    private static void token(StandInExchange ex) throws IOException {
        Map<String, String> form = ex.form();
        String grant = form.getOrDefault("grant_type", "");
        String email;
        String nonce = null;
        if (grant.equals("authorization_code")) {
            email = codes.remove(form.getOrDefault("code", ""));
            nonce = nonces.remove(form.getOrDefault("code", ""));
        } else if (grant.equals("refresh_token")) {
            email = tokens.get(form.getOrDefault("refresh_token", ""));
        } else {
            error(ex, "unsupported_grant_type");
            return;
        }
        // Only client_id must be present. The client_secret, the redirect_uri and a PKCE
        // code_verifier are never checked against the authorize request, while Google rejects a
        // token request whose redirect_uri or code_verifier does not match.
        if (email == null || form.get("client_id") == null) {
            error(ex, "invalid_grant");
            return;
        }
        String access = newToken("ya29.");
        String refresh = newToken("1//");
        // Tokens stay in the map for the life of the process, so they work past expires_in, unlike
        // Google's access tokens, which expire after an hour.
        tokens.put(access, email);
        tokens.put(refresh, email);
        JsonObject resp = new JsonObject();
        resp.addProperty("token_type", "Bearer");
        resp.addProperty("expires_in", 3599);
        // The scope is fixed whatever the authorize request asked for, whereas Google reports the
        // scopes actually granted.
        resp.addProperty("scope", "https://mail.google.com/ openid email profile");
        resp.addProperty("access_token", access);
        resp.addProperty("refresh_token", refresh);
        resp.addProperty("id_token", idToken(email, form.get("client_id"), nonce));
        ex.reply(200, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An unsigned JWT with the claims an OpenID client checks: iss, sub, aud, exp, iat, nonce. */
    private static String idToken(String email, String clientId, String nonce) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        // The id_token has alg none and an empty signature part, unlike Google's RS256-signed
        // tokens, so a client that verifies signatures will refuse it.
        header.addProperty("alg", "none");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "https://accounts.google.com");
        claims.addProperty("sub", Integer.toHexString(email.hashCode()));
        claims.addProperty("aud", clientId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        claims.addProperty("email", email);
        claims.addProperty("email_verified", true);
        if (nonce != null) {
            claims.addProperty("nonce", nonce);
        }
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static void error(StandInExchange ex, String code) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("error", code);
        ex.reply(400, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
    }
}

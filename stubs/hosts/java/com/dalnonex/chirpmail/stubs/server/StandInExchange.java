// Part of the API server stand-in: one HTTP exchange read the way ChirpInterceptor writes it
// (X-CIPHER-ENCODED bodies under the device code) and answered the same way.
package com.dalnonex.chirpmail.stubs.server;

import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request side of an exchange: host, path, query, raw and (when ciphered) decrypted body, and
 * the identity headers. Replies go out plain or ciphered to match the request.
 */
final class StandInExchange {

    final HttpExchange http;
    final String host;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final byte[] rawBody;
    final boolean ciphered;
    final String deviceCode;
    final String uuid;
    /** The body as text, decrypted when the request was ciphered. */
    final String body;

    StandInExchange(HttpExchange http) throws IOException {
        this.http = http;
        String hostHeader = http.getRequestHeaders().getFirst("Host");
        String h = hostHeader == null ? "" : hostHeader.toLowerCase();
        int colon = h.indexOf(':');
        this.host = colon >= 0 ? h.substring(0, colon) : h;
        this.path = http.getRequestURI().getRawPath();
        String rawQuery = http.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq >= 0 ? pair.substring(0, eq) : pair;
                String value = eq >= 0 ? pair.substring(eq + 1) : "";
                query.put(decode(key), decode(value));
            }
        }
        try (InputStream in = http.getRequestBody()) {
            this.rawBody = readAll(in);
        }
        this.ciphered = "true".equalsIgnoreCase(http.getRequestHeaders().getFirst("X-CIPHER-ENCODED"));
        this.deviceCode = http.getRequestHeaders().getFirst("X-DALNONEX-DEVICE");
        this.uuid = http.getRequestHeaders().getFirst("X-DALNONEX-UUID");
        String text = new String(rawBody, StandardCharsets.UTF_8);
        if (ciphered && !text.isEmpty()) {
            text = deviceCode == null ? "" : JniUtils.czcryptoDecrypt(deviceCode, text, text.getBytes(StandardCharsets.UTF_8).length);
        }
        this.body = text;
    }

    String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** The body as a JSON object; an empty body gives an empty object, a broken one null. */
    JsonObject json() {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    Map<String, String> form() {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            fields.put(decode(eq >= 0 ? pair.substring(0, eq) : pair), decode(eq >= 0 ? pair.substring(eq + 1) : ""));
        }
        return fields;
    }

    /** Answers JSON, ciphered under the device code when the request was. */
    void replyJson(int status, JsonElement json) throws IOException {
        String text = json.toString();
        if (ciphered && status / 100 == 2 && deviceCode != null) {
            text = JniUtils.czcryptoEncrypt(deviceCode, text, text.getBytes(StandardCharsets.UTF_8).length);
            http.getResponseHeaders().set("X-CIPHER-ENCODED", "true");
        }
        reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A business error the way ServerErrorUtil reads it: 417 (or 418) with {code, message}. */
    void replyError(int status, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        reply(status, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
    }

    void reply(int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            http.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean empty = bytes == null || bytes.length == 0 || "HEAD".equals(http.getRequestMethod());
        http.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = http.getResponseBody()) {
                out.write(bytes);
            }
        }
        http.close();
    }

    void redirect(String location) throws IOException {
        http.getResponseHeaders().set("Location", location);
        http.sendResponseHeaders(302, -1);
        http.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}

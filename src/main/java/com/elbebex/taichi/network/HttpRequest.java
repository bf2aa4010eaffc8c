/*
 * Sends a byte body to a URL with HttpURLConnection and returns the whole 200 reply body, or null
 * for any error. ResponseCallback is the shape in which ConfigRequester hands the outcome on.
 */
package com.elbebex.taichi.network;

import com.elbebex.taichi.log.TCLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blocking binary POST. It runs on the caller's thread (the TaiChi handler thread).
 */
public class HttpRequest {
    /**
     * Used for both the connect and the read timeout, so one call can wait about 15 s to connect
     * and up to 15 s for each stalled read.
     */
    private static final int TIMEOUT_MS = 15000;

    public interface ResponseCallback {
        /**
         * @param statusCode 1 on success, 0 for a failed transport or HTTP status, below 0 for a
         *                   reply that did not decode (see ResponseCodec.decodeResponse)
         * @param jsonObject the response data bytes on success, otherwise null
         */
        void onResponse(int statusCode, String msg, Object jsonObject);
    }

    /**
     * Returns the response body, or null when the request fails or the status is not 200.
     */
    public static byte[] post(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            // Closing the stream ends the body; getResponseCode then waits for the status line.
            out.close();
            int status = connection.getResponseCode();
            // Any status other than 200, even another 2xx, gives null, and the body is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                TCLog.i("HttpRequest status=%s", status);
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads until end of stream in chunks of at most 4096 bytes; e.g. a 10000-byte body
            // may arrive as 4096, 4096 and 1808.
            while ((count = in.read(buffer)) != -1) {
                bout.write(buffer, 0, count);
            }
            in.close();
            return bout.toByteArray();
        } catch (Exception e) {
            // Catching Exception covers bad URLs, timeouts, IO errors and a null body, all of
            // which become null.
            TCLog.e(e);
            return null;
        } finally {
            // disconnect runs on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

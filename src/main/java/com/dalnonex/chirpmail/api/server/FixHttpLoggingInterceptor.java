/*
 * Logs each HTTP exchange passing through an OkHttp interceptor chain at one of four levels: a
 * request and response line, then headers, then bodies. intercept reads the level once, logs the
 * request, times chain.proceed and then logs the response, with one Logger call per line.
 * Event-stream and multipart bodies, and duplex or one-shot request bodies, are never read, so the
 * caller gets the same bytes and timing it would get without logging. Each call reads the volatile
 * level at its start, so a change made through level() applies from the next call on.
 */
package com.dalnonex.chirpmail.api.server;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * HTTP logger like okhttp's HttpLoggingInterceptor, with the fix the API client needs: bodies of
 * event streams (the AI chat) and of multipart uploads are never read, so streaming replies reach
 * the caller chunk by chunk and files are not pulled into memory for a log line.
 */
public class FixHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * Starts at NONE, so a new interceptor passes requests through untouched until level() is
     * called.
     */
    private volatile Level level = Level.NONE;

    public FixHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public FixHttpLoggingInterceptor level(Level level) {
        // A null level is stored as NONE, so intercept never has to check for null.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied into a local once, so a level change during the call cannot log the request at
        // HEADERS and the response at BODY.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;
        RequestBody requestBody = request.body();

        String start = "--> " + request.method() + ' ' + request.url();
        // Only BASIC puts the body size on the start line; HEADERS and BODY give it on the END
        // line or not at all.
        if (!logHeaders && requestBody != null) {
            start += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(start);
        if (logHeaders) {
            logHeaders(request.headers());
            if (!logBody || requestBody == null) {
                logger.log("--> END " + request.method());
            } else if (isStreamed(requestBody.contentType()) || requestBody.isDuplex() || requestBody.isOneShot()) {
                logger.log("--> END " + request.method() + " (body not logged)");
            } else {
                Buffer buffer = new Buffer();
                // writeTo fills a separate buffer; the body is written again when the chain sends
                // it, so logging costs one extra pass over its bytes.
                requestBody.writeTo(buffer);
                logger.log("");
                logger.log(buffer.readString(charset(requestBody.contentType())));
                logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            // Timing starts after the request has been logged, so a large logged body does not
            // count toward tookMs.
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and rethrown unchanged, so outer interceptors such as Retry
            // and the caller still see it.
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        logger.log("<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            if (!logBody || responseBody == null) {
                logger.log("<-- END HTTP");
            } else if (isStreamed(responseBody.contentType())) {
                // reading an event stream here would hold every chunk back until the stream ends
                logger.log("<-- END HTTP (streamed body not logged)");
            } else {
                BufferedSource source = responseBody.source();
                // Pulls every byte into the source's own buffer and logs a clone, so the original
                // buffer stays unread and the caller still receives the whole body. This waits for
                // the end of the body before returning, which is why event streams are excluded
                // above.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                logger.log("");
                logger.log(buffer.clone().readString(charset(responseBody.contentType())));
                // buffer.size() is the number of bytes actually read, not the Content-Length
                // header.
                logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isStreamed(MediaType contentType) {
        if (contentType == null) {
            return false;
        }
        // True for text/event-stream and for any multipart subtype, compared case-insensitively; a
        // missing content type counts as not streamed.
        return ("text".equalsIgnoreCase(contentType.type()) && "event-stream".equalsIgnoreCase(contentType.subtype()))
                || "multipart".equalsIgnoreCase(contentType.type());
    }

    private static Charset charset(MediaType contentType) {
        // Falls back to UTF-8 when there is no content type or it names no charset, e.g.
        // application/json without a charset parameter.
        return contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
    }
}

/*
 * Uploads one file with an HTTP PUT through a lazily built OkHttp client shared by all instances.
 * uploadFile builds and executes the request synchronously on an io thread, turns success into an
 * UploadResult and delivers the outcome on the main thread through the callback. ProgressBody
 * copies the file into the request in 8192-byte reads and reports each new whole percent as it
 * goes.
 */
package com.dalnonex.chirpmail.api.server.upload;

import android.annotation.SuppressLint;

import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * PUTs one file to a signed upload URL (from RequestUploadUrls) with the given MIME type,
 * reporting whole-percent progress while the body is written.
 */
public class UploadApi {

    /**
     * Shared by every upload so connections and threads are pooled; built on first use under the
     * class lock.
     */
    private static OkHttpClient client;

    private final String uploadUrl;
    private final File file;
    private final String mime;
    private final FileUploaderCallback callback;

    public UploadApi(String uploadUrl, File file, String mime, FileUploaderCallback callback) {
        this.uploadUrl = uploadUrl;
        this.file = file;
        this.mime = mime;
        this.callback = callback;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * The Disposable from subscribe is dropped, so once started the upload runs until it succeeds
     * or fails and the caller has no handle to stop it.
     */
    @SuppressLint("CheckResult")
    public void uploadFile() {
        Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .put(new ProgressBody(file, MediaType.parse(mime == null ? "application/octet-stream" : mime)))
                    .build();
            // Any non-2xx status becomes an IOException whose message reaches onError below;
            // try-with-resources closes the response either way.
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("upload failed: HTTP " + response.code());
                }
            }
            UploadResult result = new UploadResult();
            result.tag = uploadUrl;
            // The uri drops everything from the first '?', e.g. path/a.jpg?sig=x gives path/a.jpg;
            // a URL without '?' is used whole.
            int query = uploadUrl.indexOf('?');
            result.uri = query >= 0 ? uploadUrl.substring(0, query) : uploadUrl;
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onFinish, throwable -> {
                    LogUtil.logError("upload", throwable);
                    String message = throwable.getMessage();
                    // A missing or empty message is replaced by the generic unknown-error text, so
                    // onError never receives null or an empty string.
                    callback.onError(message == null || message.isEmpty() ? CustomError.getErrorMessage(CustomError.UNKNOWN_ERROR) : message);
                });
    }

    /**
     * An inner class rather than a static one because it reports progress straight to the outer
     * callback.
     */
    private class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType contentType;

        ProgressBody(File file, MediaType contentType) {
            this.file = file;
            this.contentType = contentType;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            // The file's size on disk at the moment of asking; writeTo reads it again at the start
            // to scale the percentages.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            int lastPercent = -1;
            try (Source source = Okio.source(file)) {
                long read;
                // Each pass moves at most 8192 bytes into the sink's buffer and flushes it, so
                // progress follows bytes handed to the network layer rather than bytes read from
                // disk.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    written += read;
                    sink.flush();
                    // Whole percent, e.g. a 10000-byte file reports 81 after the first 8192 bytes
                    // and 100 after the rest; a total of zero maps to 100 instead of dividing by
                    // zero. An empty file reports nothing, since the loop never runs.
                    int percent = total > 0 ? (int) (written * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Only changes are reported, so one upload makes at most 101 progress
                        // calls whatever the file size.
                        callback.onProgressUpdate(percent);
                    }
                }
            }
        }
    }
}

/*
 * Builds a Retrofit download service whose OkHttp client wraps every network response in a
 * counting body, so reading the body drives the progress listener. download() subscribes on the io
 * scheduler, turns the body into an InputStream, copies it to disk in writeFile and only then
 * emits on the main thread. With needDecrypt, writeFile writes a side file first and decrypts it
 * into the target. Every download through one instance reports to the listener given to the
 * constructor.
 */
package com.dalnonex.chirpmail.api.server.download;

import com.dalnonex.chirpmail.api.server.ChirpInterceptor;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.jniutil.JniUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Streams a file from baseUrl + url into a local file, reporting progress as bytes arrive. The
 * request carries the device identity headers (header_encode false: identity, no body cipher).
 * With needDecrypt the downloaded bytes are a file encrypted by JniUtils.czcryptoEncryptFile under
 * the stored uuid (as favorites are uploaded) and are decrypted into the target file.
 */
public class DownloadApi {

    interface DownloadService {
        @Headers("header_encode:false")
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private final DownloadService service;
    private final boolean needDecrypt;

    public DownloadApi(String baseUrl, DownloadProgressListener listener, boolean needDecrypt) {
        this.needDecrypt = needDecrypt;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ChirpInterceptor())
                .addNetworkInterceptor(chain -> {
                    // Each network response is rebuilt with its body wrapped; nothing is read
                    // here, and counting happens only as the caller reads.
                    okhttp3.Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit requires baseUrl to end in '/'; an absolute URL passed to download() through
        // @Url replaces it.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadService.class);
    }

    /**
     * Writes the body to file on the io scheduler and then emits the (consumed) body stream on
     * the main thread. Any HTTP or write failure arrives as onError.
     */
    public Observable<InputStream> download(String url, File file) {
        // map runs on the io thread of the request, writeFile on an io thread after the first
        // observeOn, and only then does the emission move to the main thread, so the disk copy
        // never runs on the UI thread.
        return service.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(ResponseBody::byteStream)
                .observeOn(Schedulers.io())
                .doOnNext(inputStream -> writeFile(inputStream, file))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void writeFile(InputStream inputStream, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Encrypted bytes go to a sibling file, e.g. a.pdf is downloaded to a.pdf.encrypted and
        // then decrypted into a.pdf.
        File target = needDecrypt ? new File(file.getPath() + ".encrypted") : file;
        // Closing the byte stream here also closes the response body.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        if (needDecrypt) {
            // The key is read when the write finishes, so it has to be stored under Constants.UUID
            // by then.
            String key = Store.getString(GlobalCache.getContext(), Constants.UUID);
            boolean ok = JniUtils.czcryptoDecryptFile(key, target.getPath(), file.getPath());
            // The encrypted copy is removed whether or not decryption succeeded, so a failure
            // leaves no side file behind, only the IOException.
            target.delete();
            if (!ok) {
                throw new IOException("downloaded file could not be decrypted");
            }
        }
    }

    /** Counts the bytes read through a response body. */
    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        /**
         * Created once and reused, so every caller of source() shares one counting stream and one
         * running total.
         */
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source delegate) {
            return new ForwardingSource(delegate) {
                // Running total for this wrapped body; it starts at 0 for each response.
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At end of stream read is -1 and must not be added, so the last callback
                    // repeats the final total with done true. E.g. reads of 8192, 8192 and 3616
                    // bytes report 8192, 16384, 20000, then 20000 with done.
                    total += read != -1 ? read : 0;
                    if (listener != null) {
                        // contentLength is asked on every read and is -1 when the length is
                        // unknown, so a listener cannot divide by it unchecked.
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}

/*
 * Retries an OkHttp call in place inside the interceptor: each failed try raises retryNum and
 * calls chain.proceed again with the same request, until retryNum reaches maxRetry. After a
 * network error a canceled call is not tried again.
 */
package com.dalnonex.chirpmail.api.server;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again when it fails on the network or the server answers 5xx, at most maxRetry
 * more times. Business errors (4xx, including 417 and 418) come back at once. When every try
 * fails, the last IOException is thrown or the last response returned.
 */
public class Retry implements Interceptor {

    public final int maxRetry;

    public Retry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With maxRetry 2 the request is sent at most three times: the first try and two retries.
        int retryNum = 0;
        while (true) {
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                if (retryNum >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
                retryNum++;
                LogUtil.log("Retry", "retry " + retryNum + " after " + e + ": " + request.url());
                continue;
            }
            if (response.code() < 500 || retryNum >= maxRetry) {
                return response;
            }
            retryNum++;
            LogUtil.log("Retry", "retry " + retryNum + " after HTTP " + response.code() + ": " + request.url());
            // The 5xx response is closed before the next try so its connection is released; only
            // the final response is handed back open.
            response.close();
        }
    }
}

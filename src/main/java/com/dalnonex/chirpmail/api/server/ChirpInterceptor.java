/*
 * Rewrites, signs and times every request on the OkHttp clients built in RetrofitHelper, using
 * marker headers that callers set on the request. intercept reads header_domain, looks it up in
 * urlMap and lets parseUrl move the request to that base URL. If header_encode is present, it adds
 * the headers from RetrofitHelper.getHeaderParams, strips both marker headers and calls encrypt.
 * After the chain returns, it calls decrypt. Both encrypt and decrypt act only when the
 * X-CIPHER-ENCODED header of the message at hand is "true".
 */
package com.dalnonex.chirpmail.api.server;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Configs;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ChirpInterceptor implements Interceptor {
    private static final String TAG = "ChirpInterceptor";

    /**
     * Marker header names read by intercept. Both are always removed before the request goes down
     * the chain, so the server never sees them.
     */
    private static final String HEADER_DOMAIN = "header_domain";
    private static final String HEADER_ENCODE = "header_encode";
    /**
     * Maps a header_domain value to the base URL that replaces the request's scheme, host and
     * port. It is filled once in the static block and only read after that. A key that is not here
     * leaves the URL unchanged.
     */
    private static Map<String, String> urlMap = new HashMap<>();

    static {
        urlMap.put("yahoo_token_url", "https://api.login.yahoo.com/");
        urlMap.put("yahoo_user_url", "https://api.login.yahoo.com/");
        urlMap.put("office365_token_url", "https://login.microsoftonline.com/");
        urlMap.put("hotmail_token_url", "https://login.live.com/");
        urlMap.put("hotmail_user_url", "https://apis.live.net/");
        // H5Url.HOST is fixed when H5Url loads, from Config.isProduct(), so this entry follows the
        // build environment.
        urlMap.put("h5_url", H5Url.HOST);
    }

    /**
     * Decodes the body only when the response carries X-CIPHER-ENCODED equal to "true" in any
     * case, the status is 2xx and there is a body. Any other response, and any text/event-stream
     * body, is returned as it is.
     */
    private Response decrypt(Response response) throws IOException {
        String h = response.headers().get("X-CIPHER-ENCODED");
        boolean isNeedDecode = false;
        if (!TextUtils.isEmpty(h) && "true".equalsIgnoreCase(h)) {
            isNeedDecode = true;
        }
        if (response.isSuccessful()&&isNeedDecode&&response.body()!=null) {
            ResponseBody responseBody = response.body();
            //过滤event-stream流，因为无法解码
            if(isEventStream(responseBody)){
                return response;
            }
            BufferedSource source = responseBody.source();
            // Buffers the whole body. The string is then read from a clone, so the source's own
            // buffer is not consumed by this read.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // Uses the platform default charset unless the Content-Type names one. encrypt falls
            // back to UTF-8 instead.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String originBody = buffer.clone().readString(charset);
            LogUtil.log("retrofit_before_decrypt", originBody);
            // The length passed is the byte count of the text in the platform default encoding,
            // not in the charset chosen above.
            originBody = JniUtils.czcryptoDecrypt(ChirpDeviceUtil.getDeviceCode(), originBody, originBody.getBytes().length);
            LogUtil.log("retrofit_after_decrypt", originBody);
            // The decoded text becomes a new body under the same content type. newBuilder keeps
            // the status and headers of the original response.
            responseBody = ResponseBody.create(contentType, originBody);
            return response.newBuilder().body(responseBody).build();
        }
        return response;
    }

    /**
     * Reads X-CIPHER-ENCODED from the request built in intercept, so it only encodes when
     * getHeaderParams was called with true. A request with no body, such as a GET, passes through
     * unchanged.
     */
    private Request encrypt(Request request) throws IOException {
        String h = request.headers().get("X-CIPHER-ENCODED");
        boolean isNeedEncode = false;
        if (!TextUtils.isEmpty(h) && "true".equalsIgnoreCase(h)) {
            isNeedEncode = true;
        }
        RequestBody requestBody = request.body();
        if (isNeedEncode && requestBody!=null) {
            Buffer buffer = new Buffer();
            // The body is serialised into a buffer so its text can be read and replaced.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String originBody = buffer.readString(charset);
            LogUtil.log("retrofit_before_encrypt", originBody);
            originBody = JniUtils.czcryptoEncrypt(ChirpDeviceUtil.getDeviceCode(), originBody, originBody.getBytes().length);
            LogUtil.log("retrofit_after_encrypt", originBody);
            requestBody = RequestBody.create(contentType, originBody);
            // The rebuilt request keeps the original method and carries the encrypted body.
            return request.newBuilder().method(request.method(), requestBody).build();
        }
        return request;
    }

    /**
     * True only for a text/event-stream content type, compared case-insensitively. A missing
     * content type gives false.
     */
    private boolean isEventStream(ResponseBody responseBody) {
        MediaType contentType = responseBody.contentType();
        if (contentType == null) {
            return false;
        }
        if ("text".equalsIgnoreCase(contentType.type())) {
            if ("event-stream".equalsIgnoreCase(contentType.subtype())) {
                return true;
            }
        }
        return false;
    }

    private HttpUrl parseUrl(HttpUrl newHttpUrl, HttpUrl oldHttpUrl) {
        if (newHttpUrl == null) {
            return oldHttpUrl;
        }
        HttpUrl.Builder builder = oldHttpUrl.newBuilder();
        // pathSize is taken from the unchanged old URL, so the loop removes each original segment
        // once, always at index 0.
        for (int i = 0; i < oldHttpUrl.pathSize(); i++) {
            builder.removePathSegment(0);
        }

        List<String> list = new ArrayList<>();
        list.addAll(newHttpUrl.encodedPathSegments()); // 先添加new的路径段
        list.addAll(oldHttpUrl.encodedPathSegments()); // 再添加old的路径段
        for (String part :
                list) {
            builder.addEncodedPathSegment(part);
        }
        builder.scheme(newHttpUrl.scheme()); // up to http or https
        builder.host(newHttpUrl.host());
        builder.port(newHttpUrl.port());
        return builder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The timing covers everything below this interceptor, including network time and any
        // downstream retries.
        long startTime = System.currentTimeMillis();
        Response response;
        Request oldRequest = chain.request();
        Request.Builder newBuilder = oldRequest.newBuilder();
        HttpUrl oldHttpUrl = oldRequest.url();
        String domain = oldRequest.header(HEADER_DOMAIN);
        LogUtil.log(TAG, "domain = [" + domain + "]");
        String url = null;
        HttpUrl domainurl = null;
        HttpUrl newHttpUrl = null;
        // An empty key, an unknown key or an unparsable URL leaves newHttpUrl null, and the
        // request keeps its URL.
        if (!TextUtils.isEmpty(domain)) {
            url = urlMap.get(domain);
            if (!TextUtils.isEmpty(url)) {
                domainurl = HttpUrl.parse(url);
                if (domainurl != null) {
                    newHttpUrl = parseUrl(domainurl, oldHttpUrl);
                }
            }
        }
        if (newHttpUrl != null) {
            LogUtil.log(TAG, "domainurl,old:" + oldHttpUrl);
            LogUtil.log(TAG, "domainurl,new:" + newHttpUrl);
            newBuilder.url(newHttpUrl);
        }
        String encode = oldRequest.header(HEADER_ENCODE);
        LogUtil.log(TAG, "encode = [" + encode + "]");
        // Any non-null header_encode value takes this path. parseBoolean gives true only for
        // "true" in any case, so any other value still adds the headers but with X-CIPHER-ENCODED
        // set to "false".
        if (encode != null) {
            // Starts from the caller's headers. add appends, so a name that is already present
            // gets a second value rather than being replaced.
            Headers.Builder headerBuilder = oldRequest.headers().newBuilder();
            ArrayList<Configs> list = RetrofitHelper.getHeaderParams(Boolean.parseBoolean(encode));
            for (Configs configs : list) {
                headerBuilder.add(configs.key, configs.value);
            }
            Request request = newBuilder.headers(headerBuilder.build())
                    .removeHeader(HEADER_DOMAIN)
                    .removeHeader(HEADER_ENCODE)
                    .build();
            // Must run after the header list is attached, because encrypt reads X-CIPHER-ENCODED
            // from this built request.
            request = encrypt(request);
            response = chain.proceed(request);
            response = decrypt(response);
        }else {
            Request request = newBuilder.removeHeader(HEADER_DOMAIN).removeHeader(HEADER_ENCODE).build();
            response = chain.proceed(request);
        }
        long endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        LogUtil.log("timeUsed",String.valueOf(timeUsed));
        // Reported against the URL as the caller built it, before any domain rewrite.
        AnalyticsUtil.logEventNetworkRequestTime(AnalyticsEvent.networkRequestTime,oldRequest.url().toString(),timeUsed);
        return response;
    }
}

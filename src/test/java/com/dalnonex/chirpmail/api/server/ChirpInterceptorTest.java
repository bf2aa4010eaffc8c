/*
 * Puts ChirpInterceptor in front of a fake last interceptor that records the request it receives,
 * with the body read out as text, and answers with a chosen status, body and cipher header. setUp
 * registers the application context and stores uuid-42 under key "100", which later shows up as
 * the X-DALNONEX-UUID header. Each test sets header_encode or header_domain on its request, then
 * checks what reached the fake server and what the caller reads back.
 */
package com.dalnonex.chirpmail.api.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ChirpInterceptor in an OkHttp chain whose last interceptor plays the server: what leaves the
 * app (identity headers, cipher, host rewrite) and what the caller gets back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ChirpInterceptorTest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Written by the fake server on every call, so a test can inspect the last request after
     * execute returns.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();
    private final AtomicReference<String> sentBody = new AtomicReference<>();

    @Before
    public void setUp() {
        GlobalCache.getInstance().registerContext(RuntimeEnvironment.getApplication());
        Store.putString(GlobalCache.getContext(), "100", "uuid-42");
    }

    private OkHttpClient client(int status, String body, boolean ciphered) {
        return new OkHttpClient.Builder()
                .addInterceptor(new ChirpInterceptor())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    sent.set(request);
                    // A RequestBody is read by writing it into a Buffer; a request without a body
                    // leaves sentBody unchanged.
                    if (request.body() != null) {
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        sentBody.set(buffer.readUtf8());
                    }
                    Response.Builder response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                            .code(status).message("x").body(ResponseBody.create(JSON, body));
                    if (ciphered) {
                        // This response header marks the reply body as ciphered, which the tests
                        // below rely on to trigger deciphering.
                        response.header("X-CIPHER-ENCODED", "true");
                    }
                    return response.build();
                })
                .build();
    }

    private Request post(String url, String json, String headerName, String headerValue) {
        return new Request.Builder().url(url).header(headerName, headerValue)
                .post(RequestBody.create(JSON, json)).build();
    }

    @Test
    public void encodeTrueAddsIdentityAndCiphersBothWays() throws IOException {
        String device = ChirpDeviceUtil.getDeviceCode();
        String reply = "{\"uuid\":\"uuid-42\"}";
        // The reply is sealed with JniUtils under the device code, so reading the plain reply back
        // proves the interceptor deciphered it.
        String sealedReply = JniUtils.czcryptoEncrypt(device, reply, reply.getBytes().length);
        Response response = client(200, sealedReply, true).newCall(
                post("https://api.service.example/v1/account.Account/GetUUID", "{\"device_os\":\"Linux\"}",
                        "header_encode", "true")).execute();

        Request out = sent.get();
        assertEquals("uuid-42", out.header("X-DALNONEX-UUID"));
        assertEquals(device, out.header("X-DALNONEX-DEVICE"));
        assertEquals("true", out.header("X-CIPHER-ENCODED"));
        // header_encode only steers the interceptor; it is removed before the request reaches the
        // server.
        assertNull(out.header("header_encode"));
        // Deciphering what the server received with the device code shows the body left the app
        // ciphered rather than plain.
        assertEquals("{\"device_os\":\"Linux\"}", JniUtils.czcryptoDecrypt(device, sentBody.get(), sentBody.get().getBytes().length));
        assertEquals(reply, response.body().string());
    }

    @Test
    public void encodeFalseSendsIdentityButPlainBody() throws IOException {
        client(200, "{}", false).newCall(post("https://api.service.example/v1/x", "{\"a\":1}", "header_encode", "false")).execute();
        // With header_encode false the identity headers still go out, but the body is sent as
        // written and the cipher header says false.
        assertEquals("false", sent.get().header("X-CIPHER-ENCODED"));
        assertEquals("uuid-42", sent.get().header("X-DALNONEX-UUID"));
        assertEquals("{\"a\":1}", sentBody.get());
    }

    @Test
    public void errorBodiesAreNotDeciphered() throws IOException {
        String error = "{\"code\":4101,\"message\":\"no\"}";
        Response response = client(417, error, true).newCall(
                post("https://api.service.example/v1/x", "{}", "header_encode", "true")).execute();
        // A 417 body passes through undeciphered even when the cipher header is set, so error JSON
        // stays readable for ServerErrorUtil.
        assertEquals(error, response.body().string());
    }

    @Test
    public void headerDomainMovesTheCallToTheNamedHost() throws IOException {
        client(200, "{}", false).newCall(
                post("https://api.service.example/oauth20_token.srf", "{}", "header_domain", "hotmail_token_url")).execute();
        // The value of header_domain picks a replacement host by key; the path stays the same, and
        // the control header is removed.
        assertEquals("https://login.live.com/oauth20_token.srf", sent.get().url().toString());
        assertNull(sent.get().header("header_domain"));
        assertNull("no identity without header_encode", sent.get().header("X-DALNONEX-UUID"));
    }
}

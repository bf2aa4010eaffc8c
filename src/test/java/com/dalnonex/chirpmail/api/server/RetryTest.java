/*
 * Wraps Retry(3) around a scripted last interceptor and counts how often each call reaches it. run
 * takes a list of outcomes: a negative value throws an IOException, and any other value is the
 * HTTP status returned.
 */
package com.dalnonex.chirpmail.api.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Retry(3) as RetrofitHelper installs it: network failures and 5xx are sent again, business
 * errors are not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RetryTest {

    private final AtomicInteger calls = new AtomicInteger();

    private Response run(int... outcomes) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Retry(3))
                .addInterceptor(chain -> {
                    // Math.min clamps the index to the last entry, so attempts past the end repeat
                    // it; run(-1) throws on every attempt.
                    int outcome = outcomes[Math.min(calls.getAndIncrement(), outcomes.length - 1)];
                    if (outcome < 0) {
                        throw new IOException("connection reset");
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(outcome).message("m").body(ResponseBody.create(MediaType.parse("text/plain"), "b")).build();
                })
                .build();
        return client.newCall(new Request.Builder().url("https://api.service.example/v1/x").build()).execute();
    }

    @Test
    public void networkFailuresAndServerErrorsAreRetried() throws IOException {
        assertEquals(200, run(-1, 503, 200).code());
        // A network failure, then a 503, then success: the first attempt plus two retries.
        assertEquals(3, calls.get());
    }

    @Test
    public void businessErrorsComeBackAtOnce() throws IOException {
        assertEquals(417, run(417, 200).code());
        // 417 is returned at once, so the 200 queued behind it is never used.
        assertEquals(1, calls.get());
    }

    @Test
    public void givesUpAfterThreeRetries() {
        try {
            run(-1);
            fail();
        } catch (IOException expected) {
            // Three retries after the first attempt make four calls before the IOException reaches
            // the caller.
            assertEquals(4, calls.get());
        }
    }
}

/*
 * Feeds ServerErrorUtil HttpExceptions built by http, each with a chosen status and body, as well
 * as plain IO failures. Each result is compared with the app's string resources or CustomError
 * messages. setUp registers the application context with GlobalCache so those strings can be
 * resolved.
 */
package com.dalnonex.chirpmail.api.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * How server and network failures become the messages the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ServerErrorUtilTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GlobalCache.getInstance().registerContext(context);
    }

    private static HttpException http(int status, String body) {
        // Response.error builds a failed retrofit response, so the exception carries both the
        // status and a readable error body.
        return new HttpException(Response.error(status,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void mismatchMeansPasswordOrSmsCodeByHowTheUserSignsIn() throws IOException {
        String body = "{\"code\":4101,\"message\":\"auth code does not match\"}";
        // The same code 4101 gives the password message when the flag is true and the SMS-code
        // message when it is false.
        assertEquals(context.getString(R.string.invalid_password), ServerErrorUtil.getErrorMsg(http(417, body), true));
        assertEquals(context.getString(R.string.invalid_sms_code), ServerErrorUtil.getErrorMsg(http(418, body), false));
    }

    @Test
    public void serverTextOnlyForUnmappedBusinessCodes() throws IOException {
        // Three outcomes under status 417: 4500 shows the body's message as it stands, 9999 gets
        // the generic server_failure text, and 52020 gets the storage-limit resource.
        assertEquals("mailbox limit reached",
                ServerErrorUtil.getErrorMsg(http(417, "{\"code\":4500,\"message\":\"mailbox limit reached\"}")));
        assertEquals(context.getString(R.string.server_failure),
                ServerErrorUtil.getErrorMsg(http(417, "{\"code\":9999,\"message\":\"internal detail\"}")));
        assertEquals(context.getString(R.string.reached_the_storage_limit),
                ServerErrorUtil.getErrorMsg(http(417, "{\"code\":52020,\"message\":\"x\"}")));
        // A body that is not JSON falls back to the message for CustomError code 10003.
        assertEquals("unreadable body is a server error", CustomError.getErrorMessage(10003),
                ServerErrorUtil.getErrorMsg(http(417, "not json")));
    }

    @Test
    public void codeAndMessageComeFromTheBodyOnlyFor417And418() {
        assertEquals(Integer.valueOf(4104),
                ServerErrorUtil.getErrCodeAndMsg(http(417, "{\"code\":4104,\"message\":\"too often\"}")).getFirst());
        // For status 500 the body's code is ignored and the HTTP status itself is returned as the
        // code.
        assertEquals(Integer.valueOf(500),
                ServerErrorUtil.getErrCodeAndMsg(http(500, "{\"code\":4104}")).getFirst());
        // A failure that is not an HttpException yields code 0.
        assertEquals(Integer.valueOf(0), ServerErrorUtil.getErrCodeAndMsg(new IOException()).getFirst());
    }

    @Test
    public void networkFailuresUseTheCustomMessages() throws IOException {
        // An unknown host gives CustomError code 10002's message; no server text is involved.
        assertEquals(CustomError.getErrorMessage(10002), ServerErrorUtil.getErrorMsg(new UnknownHostException("x")));
    }

    @Test
    public void tooShortMailBusPasswordGetsItsOwnMessage() throws IOException {
        // Code 4005 has its own resource, so the server's message text is not shown.
        assertEquals(context.getString(R.string.mailbus_error_server_4005),
                ServerErrorUtil.getErrorMsg(http(417, "{\"code\":4005,\"message\":\"password too short\"}")));
    }
}

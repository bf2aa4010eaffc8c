/*
 * Runs ApiService end to end against ApiServerStub, which is started once for the class. Each test
 * registers the application context with GlobalCache so stored values and the device code can be
 * read. await turns each Rx call into a plain value or a thrown error by pumping the main looper.
 * The tests check that a device keeps a stable uuid, and that an SMS-code signup can be followed
 * by a password login.
 */
package com.dalnonex.chirpmail.api.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.resp.GetUUIDResp;
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * ApiService through RetrofitHelper and ChirpInterceptor to the API server stand-in over HTTPS
 * (the JVM resolves api.service.example to loopback and trusts the stand-in's CA).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ApiServiceServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    @Before
    public void setUp() {
        GlobalCache.getInstance().registerContext(RuntimeEnvironment.getApplication());
    }

    /** Subscribes and runs the main looper until the call ends; returns the value or throws. */
    private static <T> T await(Observable<T> call) throws Throwable {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribe(value::set, error::set);
        long deadline = System.currentTimeMillis() + 30_000;
        // Idling the main looper runs any work posted there, so results delivered on it reach the
        // slots. The 10 ms sleep gives the network thread time between passes, and 30 s is the
        // cap.
        while (value.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (error.get() != null) {
            throw error.get();
        }
        // Reached with null only when the deadline passed with neither slot set.
        assertNotNull("no answer in time", value.get());
        return value.get();
    }

    @Test
    public void job1LaunchGetsTheDeviceUuidFromTheServer() throws Throwable {
        GetUUIDResp resp = await(ApiService.getUUID());
        assertEquals(ApiServerStub.state().uuidOf(ChirpDeviceUtil.getDeviceCode()), resp.uuid);
        assertEquals("the same device keeps its uuid", resp.uuid, await(ApiService.getUUID()).uuid);
    }

    @Test
    public void smsCodeLoginThenPasswordLogin() throws Throwable {
        // Store key "100" is where the uuid identity header comes from, as ChirpInterceptorTest
        // shows, so it is filled from a fresh getUUID call before logging in.
        Store.putString(GlobalCache.getContext(), "100", await(ApiService.getUUID()).uuid);
        // nanoTime % 1000 appends up to three digits, so repeated runs against the same stub state
        // rarely reuse a number.
        String mobile = "+8613800000" + (System.nanoTime() % 1000);
        await(ApiService.sendAuthCode(mobile));
        // The stub records the code it would have texted, so the test reads it back instead of
        // receiving a message.
        String code = ApiServerStub.state().lastAuthCode(mobile);
        LoginResp first = await(ApiService.loginWithAuthCode(mobile, code, "secret-1"));
        assertEquals(mobile, first.account_info.mobile);

        LoginResp again = await(ApiService.loginWithPassword(mobile, "secret-1"));
        // Both logins must land on the same account, compared by diuu.
        assertEquals(first.account_info.diuu, again.account_info.diuu);
        try {
            await(ApiService.loginWithPassword(mobile, "wrong"));
            throw new AssertionError("wrong password accepted");
        } catch (retrofit2.HttpException e) {
            // A wrong password surfaces as HTTP 417, and ServerErrorUtil reads business code 4101
            // from its body.
            assertEquals(417, e.code());
            assertTrue(ServerErrorUtil.getErrCodeAndMsg(e).getFirst() == 4101);
        }
    }
}

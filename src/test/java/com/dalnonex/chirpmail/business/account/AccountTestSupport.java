/*
 * Static helpers for the account tests: start the API server stub, store a device uuid, sign a
 * mobile number in and store the result, and wait for asynchronous work by running the main
 * looper. signIn builds on deviceWithUuid and await, and both close the DaoManager connection
 * after changing the uuid under "100" so the next database use opens again. await and until poll
 * the main looper with real sleeps between passes, so work posted back to the main thread gets
 * delivered while background work has time to finish.
 */
package com.dalnonex.chirpmail.business.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the personal part's tests share: the API server stand-in, the device uuid, a signed-in
 * unified account (stored the way LoginSuccessPresenter stores it) and waiting on calls.
 */
public final class AccountTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private AccountTestSupport() {
    }

    /** Starts the stand-in and stores this device's uuid under "100", as WelcomeActivity does. */
    public static String deviceWithUuid() throws Throwable {
        ApiServerStub.start();
        // Asks the stub for a uuid through the real ApiService and blocks on the answer with
        // await.
        String uuid = await(ApiService.getUUID()).uuid;
        Store.putString(GlobalCache.getContext(), "100", uuid);
        // The database is per uuid (and per test's app data), so it is reopened as after a login.
        DaoManager.getInstance().closeConnection();
        return uuid;
    }

    /** A fresh mobile number in the "+CODE NUMBER" form UnifiedAccountActivity builds. */
    public static String newMobile() {
        // nanoTime mod 100,000,000 padded to 8 digits, e.g. 1234567 becomes "+86 13801234567", so
        // calls made at different moments get different numbers on the shared stub.
        return "+86 138" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    /** Signs in by SMS code and stores the account, its uuid and premium state. */
    public static LoginResp signIn(String mobile, String password) throws Throwable {
        // Fresh uuid first, then an SMS code from the stub and a login with it; the stub's last
        // code for the number is what gets entered.
        deviceWithUuid();
        await(ApiService.sendAuthCode(mobile));
        String code = ApiServerStub.state().lastAuthCode(mobile);
        LoginResp resp = await(ApiService.loginWithAuthCode(mobile, code, password));
        // Stores the account under "101", its premium state and "106", then the login's uuid under
        // "100" and closes the database connection, in that order.
        Store.saveObject(GlobalCache.getContext(), "101", resp.account_info);
        PremiumUtils.savePremium(resp.uuid, resp.account_info);
        Store.putLong(GlobalCache.getContext(), "106", resp.account_info.diuu);
        Store.putString(GlobalCache.getContext(), "100", resp.uuid);
        DaoManager.getInstance().closeConnection();
        return resp;
    }

    /** Subscribes and runs the main looper until the call ends; returns the value or throws. */
    public static <T> T await(Observable<T> call) throws Throwable {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // Each success replaces the held value; the loop below stops at the first value or error.
        call.subscribe(value::set, error::set);
        long deadline = System.currentTimeMillis() + 30_000;
        // Each pass idles the main looper so results posted there get delivered, then sleeps 10
        // ms; after 30 s the wait gives up.
        while (value.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An error is rethrown to the test as it came, before any value is checked.
        if (error.get() != null) {
            throw error.get();
        }
        // No value and no error within 30 s fails the test with this message.
        assertNotNull("no answer in time", value.get());
        return value.get();
    }

    /** Runs the main looper without moving the clock until the condition holds (15 s at most). */
    public static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Returns true as soon as the condition holds after an idle pass and false after 15 s;
        // callers wrap it in assertTrue.
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The text of the newest toast ToastUtil showed (its own layout, text in R.id.text), or null. */
    public static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // A toast without its own view has no text to read, so null is returned.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        // Looks for R.id.text in the toast's view; null if that view lacks it.
        TextView text = toast.getView().findViewById(com.dalnonex.chirpmail.R.id.text);
        return text == null ? null : text.getText().toString();
    }

    public static String text(View view) {
        // Casts without checking: the view must be a TextView.
        return ((TextView) view).getText().toString();
    }
}

/*
 * Runs the phone sign-in screens against the API server stub. Each test starts with a fresh stub
 * and device uuid, builds a screen from an Intent with its string extras, fills fields and clicks,
 * then waits with until for either a toast or an account stored under "101". Codes are never typed
 * from a fixed value: the test reads the stub's last code for the number. The countdown test runs
 * the main looper's clock forward to check how long the resend button stays off.
 */
package com.dalnonex.chirpmail.business.account;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.await;
import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.business.personal.SetPasswordActivity;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Unified account by phone, from the number screen through the SMS code login (a wrong code
 * shows the server's message), and the password login that refuses a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UnifiedAccountJobTest {

    @Before
    public void setUp() throws Throwable {
        // ButtonClickTimer keeps a static viewId; it is cleared here and again before the second
        // click on the same login button so that click is not held back.
        ButtonClickTimer.viewId = 0;
        // Starts the stub and stores a new uuid, so each test has its own database and server
        // state.
        AccountTestSupport.deviceWithUuid();
    }

    @Test
    public void numberThenSmsCodeSignsIn() throws Throwable {
        Intent start = new Intent(GlobalCache.getContext(), UnifiedAccountActivity.class).putExtra("404", "switch_account");
        UnifiedAccountActivity numberScreen = Robolectric.buildActivity(UnifiedAccountActivity.class, start).setup().get();
        TextView next = numberScreen.findViewById(R.id.tv_next);
        EditText phone = numberScreen.findViewById(R.id.et_input_phone);
        // Two digits are too short to enable the next button; an 11-digit local number below
        // enables it.
        phone.setText("12");
        assertFalse("too short for any country", next.isEnabled());
        // A local number that differs between tests, so the stub has no earlier account for it.
        String local = "138" + String.format("%08d", System.nanoTime() % 100_000_000L);
        phone.setText(local);
        assertTrue(next.isEnabled());
        next.performClick();

        Intent toCode = shadowOf(numberScreen).getNextStartedActivity();
        assertEquals(AuthCodeLoginActivity.class.getName(), toCode.getComponent().getClassName());
        // The full number sent on under "308" is the selected country code, a space, then the
        // local number typed.
        String mobile = toCode.getStringExtra("308");
        assertTrue(mobile.endsWith(" " + local));

        // "309" asks the code screen to send the SMS code at once.
        AuthCodeLoginActivity codeScreen = Robolectric.buildActivity(AuthCodeLoginActivity.class, toCode).setup().get();
        // The code screen asks for the SMS right after setup, so the stub soon holds a code for
        // this number.
        assertTrue(until(() -> ApiServerStub.state().lastAuthCode(mobile) != null));
        // A wrong code shows the server's message.
        ((EditText) codeScreen.findViewById(R.id.et_input_auth_code)).setText("000000x");
        codeScreen.findViewById(R.id.tv_login).performClick();
        String wrongCode = GlobalCache.getContext().getString(R.string.invalid_sms_code);
        assertTrue(until(() -> wrongCode.equals(AccountTestSupport.latestToastText())));
        ButtonClickTimer.viewId = 0;
        ((EditText) codeScreen.findViewById(R.id.et_input_auth_code)).setText(ApiServerStub.state().lastAuthCode(mobile));
        codeScreen.findViewById(R.id.tv_login).performClick();

        // Login is asynchronous; the account appears under "101" only once it has succeeded.
        assertTrue(until(() -> Store.getObject(GlobalCache.getContext(), "101", Account.class) != null));
        assertEquals(mobile, Store.getObject(GlobalCache.getContext(), "101", Account.class).mobile);
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Throwable {
        String mobile = AccountTestSupport.newMobile();
        // Creates the account with password "right-pass-1" through the SMS login, then clears
        // "101" so only a successful password login could store it again.
        await(ApiService.sendAuthCode(mobile));
        await(ApiService.loginWithAuthCode(mobile, ApiServerStub.state().lastAuthCode(mobile), "right-pass-1"));
        Store.remove(GlobalCache.getContext(), "101");

        Intent intent = new Intent(GlobalCache.getContext(), PasswordLoginActivity.class).putExtra("308", mobile)
                .putExtra("404", "switch_account");
        PasswordLoginActivity screen = Robolectric.buildActivity(PasswordLoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_password)).setText("wrong-pass-1");
        screen.findViewById(R.id.tv_login).performClick();

        String wrongPassword = GlobalCache.getContext().getString(R.string.invalid_password);
        // The server's wrong-password text shows as a toast, and nothing is stored under "101".
        assertTrue(until(() -> wrongPassword.equals(AccountTestSupport.latestToastText())));
        assertNull(Store.getObject(GlobalCache.getContext(), "101", Account.class));
    }
    @Test
    public void theShownNewPasswordStaysATextField() {
        Intent intent = new Intent(GlobalCache.getContext(), SetPasswordActivity.class).putExtra("308", AccountTestSupport.newMobile());
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        EditText password = screen.findViewById(R.id.et_input_password);
        // One click on the eye icon switches the field to visible plain text.
        screen.findViewById(R.id.iv_show_hide_password).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Throwable {
        String mobile = AccountTestSupport.newMobile();
        Intent intent = new Intent(GlobalCache.getContext(), ForgetPasswordActivity.class).putExtra("308", mobile);
        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
        // The number arrives through "308" and is shown unchanged.
        assertEquals(mobile, ((TextView) screen.findViewById(R.id.tv_phone_number)).getText().toString());
        screen.findViewById(R.id.tv_get_auth_code).performClick();
        assertTrue(until(() -> ApiServerStub.state().lastAuthCode(mobile) != null));
        ((EditText) screen.findViewById(R.id.et_input_auth_code)).setText(ApiServerStub.state().lastAuthCode(mobile));
        ((EditText) screen.findViewById(R.id.et_input_password)).setText("new-pass-2");
        // Resets the password with the stub's code; success stores the account, and the new
        // password then works for a direct login.
        screen.findViewById(R.id.tv_setting_and_login).performClick();

        assertTrue(until(() -> Store.getObject(GlobalCache.getContext(), "101", Account.class) != null));
        assertEquals(mobile, await(ApiService.loginWithPassword(mobile, "new-pass-2")).account_info.mobile);
    }

    @Test
    public void aNewCodeRestartsTheWholeCountdown() throws Throwable {
        Intent first = new Intent(GlobalCache.getContext(), AuthCodeLoginActivity.class)
                .putExtra("308", AccountTestSupport.newMobile()).putExtra("309", true);
        // "309" makes this screen send a code at once, which disables the resend button while the
        // countdown runs.
        AuthCodeLoginActivity firstScreen = Robolectric.buildActivity(AuthCodeLoginActivity.class, first).setup().get();
        assertTrue(until(() -> !firstScreen.findViewById(R.id.tv_get_auth_code).isEnabled()));
        // Moves the looper clock on 30 s, half of the first countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // Half a minute later a code is asked for again: its countdown runs a full minute.
        Intent second = new Intent(GlobalCache.getContext(), AuthCodeLoginActivity.class)
                .putExtra("308", AccountTestSupport.newMobile()).putExtra("309", true);
        AuthCodeLoginActivity secondScreen = Robolectric.buildActivity(AuthCodeLoginActivity.class, second).setup().get();
        TextView getCode = secondScreen.findViewById(R.id.tv_get_auth_code);
        // The second screen's label must read 55 to 60; if it had taken over the first countdown
        // it would read about 30.
        assertTrue(until(() -> getCode.getText().toString().matches(".* (5[5-9]|60)")));
        // After 45 s the button is still off; 20 s more, 65 s in all, ends the one-minute
        // countdown and enables it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertFalse(getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(getCode.isEnabled());
    }
}

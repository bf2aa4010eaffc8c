/*
 * Robolectric tests of the mail bus screens against the local API stub. Registration runs as three
 * fragments in MailBusRegisterActivity, each added under its step number as tag, and step()
 * reaches their views. After registration ends with RESULT_OK, the settings, backup email and
 * forgot password screens are each built with the address extra and polled until the server
 * answers. Order matters in the first test: the reset mail needs the backup address that the
 * resend just verified. Before every test the device and database are reset, and key "216" holds a
 * JSON list with one domain.
 */
package com.dalnonex.chirpmail.business.mailbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.mailbox.MailboxJobSupport;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.JoinQQGroupFragment;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mail bus mailbox registered in three steps, then its login security screen, the
 * verification mail resent from the backup email screen, and the forgotten password sent to the
 * verified backup address.
 */
@RunWith(RobolectricTestRunner.class)
public class MailBusJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ApiServerStub.start();
    }

    @Before
    public void registerDevice() throws Exception {
        MailboxJobSupport.freshDeviceAndDatabase();
        Store.putString(GlobalCache.getContext(), "216", "[\"chirpmail.net\"]");
    }

    @After
    public void closeDatabase() {
        MailboxJobSupport.closeDatabase();
    }

    /** A view of the step fragment tagged with the step number. */
    private static View step(MailBusRegisterActivity screen, int step, int id) {
        // requireView throws if the step's fragment has no view, so callers use it only after
        // stepShown or a short idle.
        return screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(step)).requireView().findViewById(id);
    }

    /**
     * True once the step's fragment is added and its view exists; both lookups return the same
     * tagged fragment.
     */
    private static boolean stepShown(MailBusRegisterActivity screen, int step) {
        return screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(step)) != null
                && screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(step)).getView() != null;
    }

    @Test
    public void registerThenSecurityResendAndForgotPassword() throws Exception {
        // The modulo keeps the name to "job12" plus at most six digits while still changing
        // between runs.
        String user = "job12" + (System.nanoTime() % 1_000_000);
        String address = user + "@chirpmail.net";
        MailBusRegisterActivity register = Robolectric.buildActivity(MailBusRegisterActivity.class).setup().get();
        Screens.idleFor(100);
        // The label shows the single domain stored in registerDevice, with "@" before it.
        assertEquals("@chirpmail.net", ((TextView) step(register, 1, R.id.tv_domain)).getText().toString());

        ((EditText) step(register, 1, R.id.et_address)).setText(user);
        step(register, 1, R.id.tv_next).performClick();
        // Step 2 appears only after step 1's name has been accepted, so the wait allows up to 20
        // s.
        assertTrue(Screens.waitFor(() -> stepShown(register, 2), 20000));

        ((EditText) step(register, 2, R.id.et_password)).setText("Secret123");
        ((EditText) step(register, 2, R.id.et_confirm_password)).setText("Secret123");
        step(register, 2, R.id.tv_next).performClick();
        assertTrue(Screens.waitFor(() -> stepShown(register, 3), 5000));

        ((EditText) step(register, 3, R.id.et_backup_email)).setText("backup@other.example");
        ((EditText) step(register, 3, R.id.et_confirm_backup_email)).setText("backup@other.example");
        step(register, 3, R.id.tv_next).performClick();
        // The last step ends the activity; its result carries the user name and domain separately.
        assertTrue(Screens.waitFor(register::isFinishing, 20000));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(user, result.getStringExtra("user"));
        assertEquals("chirpmail.net", result.getStringExtra("domain"));

        // Login security: the new backup address is not verified yet.
        Intent security = new Intent(RuntimeEnvironment.getApplication(), MailBusSettingActivity.class).putExtra("address", address);
        MailBusSettingActivity securityScreen = Robolectric.buildActivity(MailBusSettingActivity.class, security).setup().get();
        String notVerified = securityScreen.getString(R.string.mailbus_backup_email_not_verified);
        // Polled because the status arrives from the server after the screen opens; contentEquals
        // compares the view's CharSequence directly.
        assertTrue(Screens.waitFor(() -> notVerified.contentEquals(((TextView) securityScreen.findViewById(R.id.tv_verify_status)).getText()), 20000));

        // The backup email screen resends the verification mail, which verifies the address here.
        Intent backup = new Intent(RuntimeEnvironment.getApplication(), MailBusBackupEmailActivity.class).putExtra("address", address);
        MailBusBackupEmailActivity backupScreen = Robolectric.buildActivity(MailBusBackupEmailActivity.class, backup).setup().get();
        // Resend becomes visible once the backup data has loaded; the address shown is the one
        // entered at step 3.
        assertTrue(Screens.waitFor(() -> backupScreen.findViewById(R.id.tv_resend).getVisibility() == View.VISIBLE, 20000));
        assertEquals("backup@other.example", ((TextView) backupScreen.findViewById(R.id.tv_backup_email)).getText().toString());
        backupScreen.findViewById(R.id.tv_resend).performClick();
        // The fixed idle lets the resend finish before the forgot password screen is built.
        Screens.idleFor(1500);

        // Forgot password: the reset mail goes to the verified backup address and the screen closes.
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), MailBusForgotPasswordActivity.class).putExtra("address", address);
        MailBusForgotPasswordActivity forgotScreen = Robolectric.buildActivity(MailBusForgotPasswordActivity.class, forgot).setup().get();
        assertEquals(address, ((EditText) forgotScreen.findViewById(R.id.et_address)).getText().toString());
        forgotScreen.findViewById(R.id.tv_resend).performClick();
        // Finishing the screen is the only sign of success checked here.
        assertTrue(Screens.waitFor(forgotScreen::isFinishing, 20000));
    }

    @Test
    public void helpOpensTheSetupGuideForTheDomain() throws Exception {
        MailBusRegisterActivity register = Robolectric.buildActivity(MailBusRegisterActivity.class).setup().get();
        Screens.idleFor(100);
        ((TitleBar) register.findViewById(R.id.title_bar)).tvRight.performClick();
        Screens.idleFor(200);
        Fragment guide = register.getSupportFragmentManager().findFragmentByTag(H5Fragment.TAG);
        // The fragment stored under H5Fragment's tag is a JoinQQGroupFragment.
        assertTrue(guide instanceof JoinQQGroupFragment);
        WebView page = guide.requireView().findViewById(R.id.wv_h5);
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded URL must carry the domain as a query parameter, followed by a language
        // parameter whose value is not checked.
        assertTrue(url, url.contains("?domain=chirpmail.net&lang="));
    }

    @Test
    public void shortNameIsRefusedBeforeTheServer() throws Exception {
        MailBusRegisterActivity register = Robolectric.buildActivity(MailBusRegisterActivity.class).setup().get();
        Screens.idleFor(100);
        ((EditText) step(register, 1, R.id.et_address)).setText("a");
        step(register, 1, R.id.tv_next).performClick();
        Screens.idleFor(500);
        // A one-letter name must not lead to step 2; the 500 ms idle gives any step change time to
        // happen.
        assertTrue(!stepShown(register, 2));
    }
}

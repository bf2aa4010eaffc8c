/*
 * Each test starts from a fresh account signed in by setUp, drives one personal screen, and checks
 * the result in three places. These are the screen's views, the Account object that Store keeps
 * under key "101", and what ApiService.getAccountInfo returns from the server.
 * AccountTestSupport.until polls each condition that completes asynchronously.
 */
package com.dalnonex.chirpmail.business.personal;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;
import com.dalnonex.chirpmail.stubs.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The signed-in user renames themselves, uploads an avatar, and deletes the account, which
 * logs out to the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountInfoJobTest {

    private String mobile;

    @Before
    public void setUp() throws Throwable {
        // Reset before each test so a view id left by an earlier test does not carry over.
        ButtonClickTimer.viewId = 0;
        // A new number per test, so each test signs in to its own account.
        mobile = AccountTestSupport.newMobile();
        AccountTestSupport.signIn(mobile, "pass-word-1");
    }

    @Test
    public void renameIsSavedOnTheServerAndShown() throws Throwable {
        ModifyUserInfoActivity screen = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        // Tapping the name row opens the editor. The short idle lets it appear before its views
        // are looked up by name.
        screen.findViewById(R.id.ll_username).performClick();
        Screens.idleFor(100);
        EditText input = (EditText) Screens.findById(screen, "et_edit_info");
        input.setText("Ada Lovelace");
        Screens.findById(screen, "tv_sure").performClick();

        // The name is shown only after the change completes, so this polls.
        assertTrue(until(() -> "Ada Lovelace".equals(
                ((TextView) screen.findViewById(R.id.tv_username)).getText().toString())));
        assertEquals("Ada Lovelace", Store.getObject(GlobalCache.getContext(), "101", Account.class).username);
        // Signing in again on the same device reads the name back from the server.
        assertEquals("Ada Lovelace", AccountTestSupport.await(ApiService.getAccountInfo("")).account_info.username);
    }

    @Test
    public void deletingTheAccountLogsOut() throws Throwable {
        AccountCancellationActivity screen = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // Takes the page the WebView last loaded, strips the asset URL prefix and opens that path
        // from assets. The test throws if the agreement page is missing.
        screen.getAssets().open(shadowOf((android.webkit.WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl().replace("file:///android_asset/", "")).close();
        TextView apply = screen.findViewById(R.id.tv_apply);
        assertFalse("needs the agreement ticked", apply.isEnabled());
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        apply.performClick();

        // The started Intent is kept in a holder, because getNextStartedActivity hands each Intent
        // out once and the lambda cannot assign a local.
        java.util.concurrent.atomic.AtomicReference<Intent> next = new java.util.concurrent.atomic.AtomicReference<>();
        assertTrue(until(() -> {
            Intent started = shadowOf(screen).getNextStartedActivity();
            if (started != null) {
                next.set(started);
            }
            return next.get() != null;
        }));
        assertEquals(WelcomeActivity.class.getName(), next.get().getComponent().getClassName());
        // After deletion both stored values, the account under "101" and the string under "100",
        // are gone.
        assertNull(Store.getObject(GlobalCache.getContext(), "101", Account.class));
        assertTrue(android.text.TextUtils.isEmpty(Store.getString(GlobalCache.getContext(), "100")));
    }
    @Test
    public void aCroppedPictureIsUploadedAsTheAvatar() throws Throwable {
        // A 64×64 PNG in the cache dir serves as the cropped picture.
        java.io.File picture = new java.io.File(GlobalCache.getContext().getCacheDir(), "cropped.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ModifyUserInfoActivity screen = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        // The crop screen hands back no Uri, so the path kept in PhotoUtil is used.
        com.dalnonex.chirpmail.util.PhotoUtil.cameraPath = picture.getAbsolutePath();
        // Calls the result handler directly with request code 10003.
        screen.onActivityResult(10003, android.app.Activity.RESULT_OK, new Intent());

        // Polls until the upload has stored a non-empty avatar URL.
        assertTrue(until(() -> {
            Account account = Store.getObject(GlobalCache.getContext(), "101", Account.class);
            return account != null && !android.text.TextUtils.isEmpty(account.getAvatar_url());
        }));
        String url = Store.getObject(GlobalCache.getContext(), "101", Account.class).getAvatar_url();
        // The server must report the same avatar URL.
        assertEquals(url, AccountTestSupport.await(ApiService.getAccountInfo("")).account_info.getAvatar_url());
    }
}

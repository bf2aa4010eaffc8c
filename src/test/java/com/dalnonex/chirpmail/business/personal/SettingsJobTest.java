/*
 * Each settings test changes a screen and then builds a new instance of it to check that the
 * change was stored and is shown again. setUp prepares the device through
 * AccountTestSupport.deviceWithUuid. The theme test also checks an already open screen, and the
 * feedback test reads what ApiServerStub recorded.
 */
package com.dalnonex.chirpmail.business.personal;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Settings screens save what they set and show it again when reopened; feedback reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobTest {

    @Before
    public void setUp() throws Throwable {
        AccountTestSupport.deviceWithUuid();
    }

    @Test
    public void generalSwitchesAreKept() {
        GeneralSettingActivity first = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        Switch audio = first.findViewById(R.id.switch_confirm_before_send_audio);
        Switch unstable = first.findViewById(R.id.switch_on_unstable_network);
        // Defaults: confirming before sending audio is off, and sending on an unstable network is
        // on.
        assertFalse(audio.isChecked());
        assertTrue("sending on an unstable network is on until turned off", unstable.isChecked());
        audio.setChecked(true);
        unstable.setChecked(false);
        // setChecked alone stores the value, so "1" is read back under key "203" with "0" as the
        // fallback.
        assertEquals("1", ConfigDaoUtil.getInstance().queryConfigByKey("203", "0"));

        GeneralSettingActivity again = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.switch_confirm_before_send_audio)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_on_unstable_network)).isChecked());
    }

    @Test
    public void themeChoiceIsKept() {
        // Clearing AppCache first means the check below sees only activities started in this test.
        AppCache.getInstance().finishAllActivity();
        GeneralSettingActivity open = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        ThemeStyleActivity first = Robolectric.buildActivity(ThemeStyleActivity.class).setup().get();
        assertTrue("follows the system until chosen", first.findViewById(R.id.rl_follow_system).isSelected());
        first.findViewById(R.id.rl_dark).performClick();
        // Choosing dark stores theme style 1.
        assertEquals(1, ThemeUtils.INSTANCE.getThemeStyle(first));
        assertTrue(ThemeUtils.INSTANCE.isDarkMode(first));
        // A screen already open takes the dark theme at once.
        ShadowLooper.idleMainLooper();
        assertTrue(AppCache.getInstance().getAllActivity().stream()
                .anyMatch(a -> a instanceof GeneralSettingActivity && a != open));

        ThemeStyleActivity again = Robolectric.buildActivity(ThemeStyleActivity.class).setup().get();
        assertTrue(again.findViewById(R.id.rl_dark).isSelected());
        assertFalse(again.findViewById(R.id.rl_light).isSelected());
    }

    @Test
    public void feedbackIsSent() throws Throwable {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Choosing this type makes the sent feedback's type "theme".
        screen.findViewById(R.id.theme_layout).performClick();
        ((EditText) screen.findViewById(R.id.et_description)).setText("  The dark theme is too dark  ");
        screen.findViewById(R.id.tv_submit).performClick();

        assertTrue(until(() -> screen.findViewById(R.id.feedback_success_layout).getVisibility() == View.VISIBLE));
        // Takes the most recent feedback the server recorded.
        JsonObject sent = ApiServerStub.state().feedbacks().get(ApiServerStub.state().feedbacks().size() - 1);
        assertEquals("theme", sent.get("type").getAsString());
        assertEquals("The dark theme is too dark", sent.get("describe").getAsString());
    }
    @Test
    public void customSignatureIsKeptAndShownInTheSignatureList() {
        CustomSignatureActivity edit = Robolectric.buildActivity(CustomSignatureActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_custom_name)).setText("Ada Lovelace");
        ((EditText) edit.findViewById(R.id.et_custom_company)).setText("Analytical Engines");
        ((com.dalnonex.chirpmail.view.TitleBar) edit.findViewById(R.id.title_bar)).tvRight.performClick();
        assertTrue(edit.isFinishing());

        MailSignatureActivity list = Robolectric.buildActivity(MailSignatureActivity.class).setup().get();
        // The signature list shows the saved name as the custom signature's abstract.
        assertEquals("Ada Lovelace", ((android.widget.TextView) list.findViewById(R.id.tv_custom_sign_abstract)).getText().toString());
        CustomSignatureActivity again = Robolectric.buildActivity(CustomSignatureActivity.class).setup().get();
        assertEquals("Analytical Engines", ((EditText) again.findViewById(R.id.et_custom_company)).getText().toString());
    }
}

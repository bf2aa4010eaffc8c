/*
 * Calls CheckMailBoxPasswordPresenter directly, each time on a freshly set-up activity, to pin
 * down its string rules and its guards without any server check. The first two tests only read
 * return values. The last three watch the screen that the presenter drives: its fragments, its
 * next started activity, its address and password, and views looked up by name through Screens.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of CheckMailBoxPasswordPresenter, driven through the add-mailbox screens: provider names,
 * suggestions, the already-added guard and the iCloud code hand-over.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckMailBoxPasswordPresenterTest {

    /**
     * Wraps the constructor for CheckMailBoxActivity screens; the iCloud tests build the presenter
     * on an AddressPasswordActivity instead.
     */
    private static CheckMailBoxPasswordPresenter presenterOf(CheckMailBoxActivity screen) {
        return new CheckMailBoxPasswordPresenter(screen);
    }

    @Test
    public void providerIsTheDomainWithoutItsLastLabel() {
        CheckMailBoxPasswordPresenter presenter = presenterOf(Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get());
        // Only the last label is dropped: "vip.163.com" loses ".com" and leaves "vip.163".
        assertEquals("qq", presenter.getProvider("someone@qq.com"));
        assertEquals("vip.163", presenter.getProvider("someone@vip.163.com"));
        assertEquals("QQ", presenter.getProviderName("QQ"));
        assertEquals("iCloud", presenter.getProviderName(presenter.getProvider("a@me.com")));
        assertEquals("example", presenter.getProviderName("example"));
        assertEquals("", presenter.getProviderName(""));
    }

    @Test
    public void aCompleteAddressGetsNoSuggestions() {
        CheckMailBoxPasswordPresenter presenter = presenterOf(Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get());
        // Suggestions are only offered for an address that is still incomplete, so both a complete
        // address and an empty one give an empty list.
        assertEquals(Collections.emptyList(), presenter.getMailBoxList("bob@example.com"));
        assertEquals(Collections.emptyList(), presenter.getMailBoxList(""));
    }

    @Test
    public void anAddressAlreadyOnTheDeviceIsNotCheckedAgain() throws Exception {
        String address = "stored." + System.nanoTime() + "@example.com";
        // The row is stored before the screen is built, so the typed address is already present on
        // the device.
        MailBoxesDaoUtil.getInstance().insertMailBoxes(1L, address, "pw", "", 0L, 0L, "", false, false, 0L);
        CheckMailBoxActivity screen = Robolectric.buildActivity(CheckMailBoxActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_address)).setText(address);

        // A null argument is accepted here.
        presenterOf(screen).checkAddress(null);
        // Lets posted work run so that the notice fragment is attached before the fragment list is
        // read.
        Screens.idleFor(200);

        // The notice is shown instead of a server check; closing it empties the address field.
        DialogFragment notice = null;
        // Keeps the last DialogFragment found; the test only needs one to exist.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                notice = (DialogFragment) f;
            }
        }
        assertTrue(notice != null);
        // No started activity means that no password screen was opened and no check went ahead.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void iCloudCodeReplacesAddressAndPasswordAndStartsTheCheck() throws Exception {
        AddressPasswordActivity screen = Robolectric.buildActivity(AddressPasswordActivity.class).setup().get();
        CheckMailBoxPasswordPresenter presenter = new CheckMailBoxPasswordPresenter(screen);
        // With both keys present, the mailbox fills the address and the code fills the password,
        // and the check view appears.
        presenter.nextForiCloud("{\"mailbox\":\"someone@icloud.com\",\"code\":\"wxyz-abcd-efgh-ijkl\"}");
        Screens.idleFor(100);

        assertEquals("someone@icloud.com", screen.getAddress());
        assertEquals("wxyz-abcd-efgh-ijkl", screen.getPassword());
        View checking = Screens.findById(screen, "ll_checking");
        assertTrue(checking != null);
    }

    @Test
    public void iCloudAnswerWithoutCodeChangesNothing() throws Exception {
        AddressPasswordActivity screen = Robolectric.buildActivity(AddressPasswordActivity.class).setup().get();
        // Without a "code" key nothing is applied: the address stays the empty string and no check
        // view appears.
        new CheckMailBoxPasswordPresenter(screen).nextForiCloud("{\"mailbox\":\"someone@icloud.com\"}");
        Screens.idleFor(100);
        assertEquals("", screen.getAddress());
        assertNull(Screens.findById(screen, "ll_checking"));
    }
}

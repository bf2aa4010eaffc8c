/*
 * Checks premium state and the limits derived from it, driven by the uuid stored under "100". Each
 * test writes a uuid and then saves or reads premium state with PremiumUtils, so switching the
 * stored uuid changes which state is read. Limits are read from AccountInfoManager before and
 * after premium is saved.
 */
package com.dalnonex.chirpmail.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.server.module.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The premium rules AccountInfoManager and PremiumUtils apply: premium is kept per uuid, only an
 * explicit valid flag counts, and the limits follow the level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PremiumRulesTest {

    /**
     * The application context from GlobalCache, taken fresh before each test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = GlobalCache.getContext();
    }

    /**
     * Builds an account whose only set field is the premium flag; null stands for a missing flag.
     */
    private static Account account(Boolean valid) {
        Account account = new Account();
        account.is_premium_valid = valid;
        return account;
    }

    @Test
    public void premiumIsKeptPerUuidAndNeedsAnExplicitValidFlag() {
        // Nothing is stored under "100" yet, so there is no premium to read.
        assertNull("no uuid, no premium", PremiumUtils.getPremium());
        assertFalse(PremiumUtils.isPremiumValid());

        Store.putString(context, "100", "uuid-a");
        PremiumUtils.savePremium("uuid-a", account(null));
        assertFalse("a missing flag is not premium", PremiumUtils.isPremiumValid());
        PremiumUtils.savePremium("uuid-a", account(true));
        assertTrue(PremiumUtils.isPremiumValid());

        // Same saved state, but "100" now names another uuid, so the earlier premium state no
        // longer applies.
        Store.putString(context, "100", "uuid-b");
        assertFalse("another uuid has its own state", PremiumUtils.isPremiumValid());
    }

    @Test
    public void limitsFollowTheLevel() {
        Store.putString(context, "100", "uuid-c");
        // Before premium is saved the free level allows 4 mailboxes; after saving a valid flag for
        // the same uuid it allows 8.
        assertEquals("free level without a stored config", 4, AccountInfoManager.getMaxMailboxCount());
        assertTrue("unlimited remote mutes", AccountInfoManager.allowMute(false));
        PremiumUtils.savePremium("uuid-c", account(true));
        assertEquals(8, AccountInfoManager.getMaxMailboxCount());
        assertEquals(1, AccountInfoManager.getPremiumInfo().survey_version);
    }

    @Test
    public void addMailboxStaysVisibleBelowTheLimitAndPayIsHidden() {
        View add = new View(context);
        View pay = new View(context);
        add.setVisibility(View.GONE);
        // Below the mailbox limit the add view is forced visible even though it starts GONE, and
        // the pay view is hidden.
        PremiumUtils.setVisibility(add, pay);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, pay.getVisibility());
    }
}

/*
 * Signs in a fresh account and opens PremiumActivity, which must show the unpaid texts. A first
 * subscribe click, with no purchase set, must leave it unpaid. The test then registers a paid
 * receipt for a new token on ApiServerStub and hands StandInBilling a purchase carrying that
 * token. A second click must then end with premium valid and the button disabled. tearDown resets
 * StandInBilling so the purchase does not reach later tests.
 */
package com.dalnonex.chirpmail.business.personal;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInBilling;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.account.PremiumUtils;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The premium screen shows the unpaid state; subscribing through the billing stand-in
 * ends without a purchase, and only a purchase this test sets reaches VerifyReceipt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PremiumJobTest {

    @After
    public void tearDown() {
        StandInBilling.reset();
    }

    @Test
    public void unpaidUntilATestSetPurchaseIsVerified() throws Throwable {
        ButtonClickTimer.viewId = 0;
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        TextView subscribe = screen.findViewById(R.id.tv_subscribe);
        assertEquals("No active subscription", ((TextView) screen.findViewById(R.id.tv_expired_at)).getText().toString());
        assertEquals("Subscribe now", subscribe.getText().toString());

        subscribe.performClick();
        // Gives the first billing flow time to finish before checking that nothing changed.
        Screens.idleFor(500);
        assertFalse(PremiumUtils.isPremiumValid());
        assertEquals("Subscribe now", subscribe.getText().toString());

        // nanoTime makes the token unique, so a receipt from another run cannot match it.
        String token = "token-" + System.nanoTime();
        // The server must know the receipt before the purchase reaches it.
        ApiServerStub.state().declarePaidReceipt(token, "monthly001");
        // The purchase's productId and purchaseToken match the receipt declared above.
        StandInBilling.setFlowPurchase(new Purchase("{\"orderId\":\"GPA.3301..0\",\"packageName\":\"com.dalnonex.chirpmail\","
                + "\"productId\":\"monthly001\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}", "sig"));
        // Reset again before clicking the same button a second time.
        ButtonClickTimer.viewId = 0;
        subscribe.performClick();

        // Premium must become valid first; the button text changes and the button is disabled
        // afterwards.
        assertTrue(until(PremiumUtils::isPremiumValid));
        assertTrue(until(() -> "Subscribed".equals(subscribe.getText().toString())));
        assertFalse(subscribe.isEnabled());
    }
}

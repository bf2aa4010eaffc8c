/*
 * Covers four ad and link-check paths. A conversation list ad request is driven to its failure
 * callback. The WiFiAdsConfig list-ad gates are checked against the time stored under "116". The
 * JaltaBex enterprise domain lists are fetched from ApiServerStub into ZenUrlDaoUtil and then used
 * to open a body link. An attachment is gated on whether the sender's domain matches a stored one.
 * Asynchronous results are awaited by idling the main looper in a loop with a shared 30 second
 * deadline, and the Host built at the end supplies only a context, resources, strings and an
 * optional FragmentManager.
 */
package com.dalnonex.chirpmail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;
import com.dalnonex.chirpmail.util.daoutil.ZenSenderDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ZenUrlDaoUtil;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A list's native ad request gets no ad, so the list goes on without one; ads wait for
 * the no-ad days after install; the JaltaBex link check uses the enterprise lists of the API
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest extends DaoTestBase {

    @Test
    public void conversationListAdRequestEndsWithoutAnAd() {
        // A plain Activity taken through Robolectric's full setup lifecycle serves as the ad
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConversationListModule item = new ConversationListModule();
        AtomicReference<ConversationListModule> failed = new AtomicReference<>();
        // The loaded callback throws, so any ad delivered fails the test; the failure callback
        // records which item it got.
        ADUtils.loadConversationListAd(item, activity, new ADUtils.OnLoadNativeAdListener<ConversationListModule>() {
            @Override
            public void onNativeAdLoaded(ConversationListModule m, @NonNull NativeAdView adView) {
                throw new AssertionError("the ad stand-in loads no ad");
            }

            @Override
            public void onAdFailedToLoad(ConversationListModule m, @NonNull LoadAdError loadAdError) {
                failed.set(m);
            }
        });
        // The loading flag is already true when the call returns, before any result is delivered.
        assertTrue(item.isLoadingAd());
        // Idling the main looper delivers the failure callback recorded below.
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires the callback to get the same item instance, and the item must end up
        // neither loading nor holding a view.
        assertSame(item, failed.get());
        assertFalse(item.isLoadingAd());
        assertNull(item.getNativeAdView());
    }

    @Test
    public void listAdsWaitForTheNoAdDaysAfterInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // With the stored time set to now, both gates stay closed; moved 4 × 24 × 3600000 =
        // 345600000 ms (four days) into the past, both open. So the no-ad period is longer than
        // zero and at most four days.
        Store.putLong(app, "116", System.currentTimeMillis());
        assertFalse(WiFiAdsConfig.needShowMailListAd());
        assertFalse(WiFiAdsConfig.needShowConversationListAd());
        Store.putLong(app, "116", System.currentTimeMillis() - 4 * 24 * 3600_000L);
        assertTrue(WiFiAdsConfig.needShowMailListAd());
        assertTrue(WiFiAdsConfig.needShowConversationListAd());
    }

    @Test
    public void jaltaBexLinkCheckUsesTheEnterpriseLists() throws Exception {
        ApiServerStub.start();
        // One domain in the white list and one in the black list, so the wait below ends when two
        // rows have been stored.
        ApiServerStub.state().putEnterpriseUrl("trusted.example", "white", false);
        ApiServerStub.state().putEnterpriseUrl("phish.example", "black", false);
        Application app = RuntimeEnvironment.getApplication();
        // The context is registered before the first API call.
        GlobalCache.getInstance().registerContext(app);
        AtomicReference<String> uuid = new AtomicReference<>();
        // Errors are only printed, so a failed request shows up as a null uuid once the deadline
        // has passed.
        ApiService.getUUID().subscribe(resp -> uuid.set(resp.uuid), Throwable::printStackTrace);
        // Both waits share this one deadline. Each loop pass idles the main looper, where results
        // are delivered, and sleeps 10 ms so background threads can progress.
        long deadline = System.currentTimeMillis() + 30_000;
        while (uuid.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The fetched uuid is stored under "100" before getJaltaBexData is called.
        Store.putString(app, "100", uuid.get());

        JaltaBexUtils.INSTANCE.getJaltaBexData(app);
        while (ZenUrlDaoUtil.getInstance().queryDomains().size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The white and black counts must add up to 2, and the first white row must be the
        // white-listed domain.
        assertEquals(2, ZenUrlDaoUtil.getInstance().queryDomainsByCategory(JaltaBexUtils.CATEGORY_WHITE).size()
                + ZenUrlDaoUtil.getInstance().queryDomainsByCategory(JaltaBexUtils.CATEGORY_BLACK).size());
        assertEquals("trusted.example",
                ZenUrlDaoUtil.getInstance().queryDomainsByCategory(JaltaBexUtils.CATEGORY_WHITE).get(0).getDomain());

        Folders inbox = new Folders();
        // The same inbox folder value is used again in the next test.
        inbox.folder_type = 16;
        AtomicBoolean opened = new AtomicBoolean();
        JaltaBexUtils.INSTANCE.processMailBodyUrl(host(app), "boss@corp-one.example", inbox,
                "https://www.trusted.example/page", () -> opened.set(true));
        assertTrue(opened.get());
    }

    @Test
    public void attachmentFromALookalikeSenderDomainIsWarnedAbout() {
        Application app = RuntimeEnvironment.getApplication();
        // Stores one domain as the second argument, against which the two senders below are
        // compared.
        ZenSenderDaoUtil.getInstance().updateUrls(null, Collections.singletonList("corp.example"), null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Folders inbox = new Folders();
        inbox.folder_type = 16;
        AtomicBoolean opened = new AtomicBoolean();

        // A FragmentManager from a set-up FragmentActivity is supplied here; the test checks only
        // that the callback did not run for the sender whose domain merely contains the stored
        // one.
        JaltaBexUtils.INSTANCE.processMailAttachment(host(app, activity.getSupportFragmentManager()),
                "boss@corp-one.example", inbox, "eve@evilcorp.example", () -> opened.set(true));
        assertFalse(opened.get());
        // A sender at the stored domain itself does make the callback run.
        JaltaBexUtils.INSTANCE.processMailAttachment(host(app, activity.getSupportFragmentManager()),
                "boss@corp-one.example", inbox, "ann@corp.example", () -> opened.set(true));
        assertTrue(opened.get());
    }

    /**
     * The one-argument form passes a null FragmentManager.
     */
    private static Host host(Context context) {
        return host(context, null);
    }

    /**
     * The start methods do nothing and the activity and drawable getters return null, so only
     * context-based calls and the FragmentManager work.
     */
    private static Host host(Context context, FragmentManager fragmentManager) {
        return new Host() {
            @Override
            public void startActivityWithinHost(Intent intent) {
            }

            @Override
            public void startActivityForResultWithinHost(Intent intent, int requestCode) {
            }

            @Override
            public void startActivityForResultWithinHost(Intent intent, int requestCode, Bundle options) {
            }

            @Override
            public HPBaseActivity getActivityWithinHost() {
                return null;
            }

            @Override
            public Context getContextWithinHost() {
                return context;
            }

            @Override
            public Resources getResourcesWithinHost() {
                return context.getResources();
            }

            @Override
            public String getStringWithinHost(int resId) {
                return context.getString(resId);
            }

            @Override
            public Drawable getDrawableWithinHost(int id) {
                return null;
            }

            @Override
            public FragmentManager getFragmentManagerWithinHost() {
                return fragmentManager;
            }
        };
    }
}

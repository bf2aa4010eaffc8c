/*
 * Runs the ad SDK against a local config server under a plain Application, so only
 * MailApplication.initGoogleAds starts it and none of the app's own start-up runs. One test covers
 * the whole flow: the config arrives, stale rows in the SDK's database are cleared, and then a
 * splash, banner, native and interstitial ad each fail to load. A single Recorder logs what every
 * listener call reports into events, whose contents are asserted after each stage. The error codes
 * are compared as plain numbers; the last failure of each load decides what reaches the listener.
 */
package com.elbebex.wms.ads.splashad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.stubs.server.AdConfigServerStandIn;
import com.elbebex.wms.ads.bannerad.BannerAdView;
import com.elbebex.wms.ads.bean.NativeUnifiedAdData;
import com.elbebex.wms.ads.cache.AdConfigCache;
import com.elbebex.wms.ads.data.db.WkAdDbHelper;
import com.elbebex.wms.ads.interstitialad.InterstitialAd;
import com.elbebex.wms.ads.listener.DcAdListener;
import com.elbebex.wms.ads.listener.InterstitialAdListener;
import com.elbebex.wms.ads.listener.NativeAdListener;
import com.elbebex.wms.ads.listener.SplashAdListener;
import com.elbebex.wms.ads.nativead.NativeAdView;
import com.jaltabex.ssp.adconfig.AdSourceConfigOuterClass.AdSourceConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad SDK starts with the app's ad init, fetches the ad spaces' config from the config
 * server stand-in, and a splash, banner, native or interstitial ad asked through it tries each
 * configured Google and Facebook id; the network stand-ins fill none, so the last no-fill reaches
 * the listener and nothing shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SplashAdViewTest {

    /**
     * Shared by the Recorder and the assertions, and cleared between stages so each stage checks
     * only its own events.
     */
    private final List<String> events = new ArrayList<>();

    /** One listener for all four kinds: it records loads and failures. */
    private final class Recorder implements SplashAdListener, DcAdListener, NativeAdListener, InterstitialAdListener {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(Integer errorCode, String message) {
            events.add("failed " + errorCode);
        }

        @Override
        public void renderAdUi(NativeUnifiedAdData data) {
            events.add("render");
        }

        @Override
        public void renderFeedsAdUi(List<NativeUnifiedAdData> list) {
            events.add("render feeds");
        }

        @Override
        public void onAdOpened() {
            events.add("opened");
        }

        /**
         * Clicks and closes are not recorded, because no ad loads in this test.
         */
        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdClosed() {
        }
    }

    /**
     * Each space has source "gf", percent "100" and exactly one gids and one fbids id, both named
     * after the space so every id is distinct.
     */
    private static AdSourceConfig.Config space(String id) {
        return AdSourceConfig.Config.newBuilder().setAdspaceid(id).setSource("gf").setPercent("100")
                .addGids("google-" + id).addFbids("facebook-" + id).build();
    }

    /**
     * Only the ad space id column is filled; other columns keep their defaults.
     */
    private static void addRow(SQLiteDatabase db, String table, String adspaceid) {
        ContentValues values = new ContentValues();
        values.put(WkAdDbHelper.COLUMN_ADSPACEID, adspaceid);
        db.insert(table, null, values);
    }

    /**
     * Ordered by _id, so the ids come back in insertion order.
     */
    private static List<String> adspaceids(SQLiteDatabase db, String table) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db.query(table, new String[] {WkAdDbHelper.COLUMN_ADSPACEID}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void everyAdKindEndsInNoFillAfterTheConfigArrives() throws Exception {
        AdConfigServerStandIn.start();
        try {
            // The config is set before the SDK starts, so its first request already receives all
            // four spaces; the test asserts there is exactly one request.
            AdConfigServerStandIn.setConfig(AdSourceConfig.newBuilder()
                    .addConfigs(space("splash_main")).addConfigs(space("banner_list"))
                    .addConfigs(space("native_list")).addConfigs(space("interstitial_open")).build());
            Context context = RuntimeEnvironment.getApplication();
            // Rows left from an earlier config, in the database behind the SDK's provider.
            SQLiteDatabase db = new WkAdDbHelper(context).getWritableDatabase();
            // splash_old is absent from the new config, splash_main is in it and kept_space is
            // not, which lets the checks below show which aid rows the update removes.
            addRow(db, "ad_config", "splash_old");
            addRow(db, "ad_aid", "splash_main");
            addRow(db, "ad_aid", "kept_space");
            MailApplication.initGoogleAds(context);
            long until = System.currentTimeMillis() + 10_000;
            // The config is stored asynchronously; the last configured space, polled every 50 ms
            // for up to 10 seconds, serves as the sign that it has arrived.
            while (AdConfigCache.INSTANCE.getAdWrapper("interstitial_open") == null && System.currentTimeMillis() < until) {
                Thread.sleep(50);
            }
            assertNotNull("config from the stand-in", AdConfigCache.INSTANCE.getAdWrapper("interstitial_open"));
            assertEquals(1, AdConfigServerStandIn.configRequests());
            // Through the provider: the new config clears the stored configs and the updated spaces' aid rows.
            assertEquals(List.of(), adspaceids(db, "ad_config"));
            assertEquals(List.of("kept_space"), adspaceids(db, "ad_aid"));
            Recorder listener = new Recorder();

            // Google's no-fill moves on to the Facebook id, whose no-fill (1001) is the last and is reported.
            SplashAdView splash = new SplashAdView(context, "splash_main");
            splash.loadAd(listener, false);
            // Idling delivers the queued failure callbacks to the listener.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("failed 1001"), events);
            assertFalse(splash.isAdLoaded());
            // Showing after a failed load reports a failure of its own, 100006, as the second
            // event.
            splash.show(new FrameLayout(context));
            assertEquals("failed 100006", events.get(1));

            events.clear();
            BannerAdView banner = new BannerAdView(context, "banner_list", 1);
            banner.setDcAdListener(listener);
            banner.load();
            // The native ad takes the same Recorder through its constructor rather than a setter.
            new NativeAdView(context, listener, "sdk_render").load("native_list", 1);
            // The interstitial is built on a resumed Activity, not on the application context.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            InterstitialAd interstitial = new InterstitialAd(activity, "interstitial_open");
            interstitial.setAdListener(listener);
            interstitial.loadAd();
            shadowOf(Looper.getMainLooper()).idle();
            // The interstitial's Google id is its last Google one: its no-fill (3) ends the load.
            assertEquals(List.of("failed 1001", "failed 1001", "failed 3"), events);
            // The failed banner adds no child view.
            assertEquals(0, banner.getChildCount());

            // An ad space the config server named no networks for fails at once.
            events.clear();
            new SplashAdView(context, "splash_unknown").loadAd(listener, false);
            // This failure is asserted without idling, so it is reported inline during loadAd.
            assertEquals(List.of("failed 100004"), events);
        } finally {
            AdConfigServerStandIn.stop();
        }
    }
}

/*
 * Starts the TaiChi client against a local config server and waits for the fetched config to show
 * up through TaiChiUtil, which reads through TaichiProvider registered under the package name plus
 * ".ab". The server answers with version 1000 and one key, inbox_ad_style set to "card", so the
 * stored version, the value read back and the callback method chosen all follow from that one
 * answer.
 */
package com.elbebex.taichi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.application.MailApplication;
import com.dalnonex.chirpmail.stubs.server.TaichiConfigServer;
import com.dalnonex.chirpmail.util.TaiChiUtil;
import com.elbebex.taichi.annotation.TaiChiCallback;
import com.elbebex.taichi.annotation.TaiChiConfig;
import com.elbebex.taichi.annotation.TaiChiConfigCallback;
import com.elbebex.taichi.c.ConfigPrefs;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * TaiChi starts with the app, fetches its config from the config server stand-in, stores
 * it, answers TaiChiUtil reads through TaichiProvider and runs the matching @TaiChiConfig method.
 */
@RunWith(RobolectricTestRunner.class)
public class TaiChiJobTest {

    @TaiChiCallback(key = "inbox_ad_style")
    public static class AdStyleCallback implements TaiChiConfigCallback {
        /**
         * Set by whichever annotated method invokeCallback runs.
         */
        String chosen;

        @TaiChiConfig("card")
        public void card() {
            chosen = "card";
        }

        /**
         * plain carries isDefault; this test only asserts the case where the stored value matches
         * card.
         */
        @TaiChiConfig(isDefault = true)
        public void plain() {
            chosen = "plain";
        }
    }

    @Test
    public void configFromTheServerIsReadAndCallsItsCallback() throws Exception {
        TaichiConfigServer.start();
        TaichiConfigServer.setConfigs(1000, 11, 12, 13, Collections.singletonMap("inbox_ad_style", "card"));
        Application app = RuntimeEnvironment.getApplication();
        // The provider is registered before start-up so the reads below go through it.
        Robolectric.setupContentProvider(TaichiProvider.class, app.getPackageName() + ".ab");

        // An earlier test in this JVM may have started TaiChi with its own application.
        TaiChiApi.setInitialStatus(0);
        MailApplication.initTJ(app);
        // The fetch runs on TaiChi's own handler thread.
        long deadline = System.nanoTime() + 20_000_000_000L;
        // The deadline of 20 000 000 000 ns is 20 seconds; the loop checks every 100 ms, and the
        // assertion after it reports a timeout as a plain mismatch.
        while (!"card".equals(TaiChiUtil.getString("inbox_ad_style", "none")) && System.nanoTime() < deadline) {
            Thread.sleep(100);
        }
        assertEquals("card", TaiChiUtil.getString("inbox_ad_style", "none"));
        assertEquals(1000, ConfigPrefs.getConfigVersion());
        // Only a lower bound is asserted, so repeated fetches during the wait do not fail the
        // test.
        assertTrue(TaichiConfigServer.requestCount() >= 1);
        // A key absent from the config gives back the caller's default.
        assertEquals("none", TaiChiUtil.getString("missing_key", "none"));

        AdStyleCallback callback = new AdStyleCallback();
        // The stored "card" value selects the card method.
        TaiChiApi.invokeCallback(callback);
        assertEquals("card", callback.chosen);
    }
}

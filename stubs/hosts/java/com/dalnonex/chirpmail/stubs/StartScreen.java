// Part of the start command's launcher (not part of the app): starts the server stand-ins, boots
// MailApplication under Robolectric, launches the manifest's launcher activity as the device's
// launcher does, agrees to the terms, waits for the login choice, then prints the texts on the
// screen and writes a PNG of it (target/start-screen.png).
package com.dalnonex.chirpmail.stubs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;
import com.dalnonex.chirpmail.stubs.server.AdConfigServerStandIn;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.GoogleSignInStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.stubs.server.TaichiConfigServer;
import com.dalnonex.chirpmail.stubs.server.ZennoraConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs as one Robolectric test on a 360x640dp xhdpi screen with native graphics. The result of
 * waitFor is ignored, so after 15 s without tv_add_mail and a stored value under key "100", the
 * texts and the PNG are still produced from whatever screen is showing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        ApiServerStub.start();
        MailServerStandIn.start();
        MailServerStandIn.addDemoMailbox();
        EwsServerStandIn.start();
        EwsServerStandIn.addDemoMailbox();
        GoogleSignInStandIn.start();
        TaichiConfigServer.start();
        ZennoraConfigServer.start();
        AdConfigServerStandIn.start();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Screens.idleFor(500);
        View agree = Screens.findById(activity, "tv_agree");
        if (agree != null) {
            agree.performClick();
        }
        Screens.waitFor(() -> Screens.findById(activity, "tv_add_mail") != null
                && !Store.getString(activity, "100").isEmpty(), 15000);

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Screens.collectTexts(root, texts);
        System.out.println("== device UUID from the API stand-in: " + Store.getString(activity, "100"));
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println(text);
        }
        File png = new File(System.getProperty("chirpmail.target", "target"), "start-screen.png");
        Screens.writePng(root, png);
        System.out.println("== screen written to " + png);
    }
}

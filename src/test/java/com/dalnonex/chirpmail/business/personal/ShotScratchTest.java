package com.dalnonex.chirpmail.business.personal;

import android.app.Activity;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.stubs.Screens;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotScratchTest {
    @Test
    public void shots() throws Throwable {
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.re_personal_bar).performClick();
        Screens.idleFor(800);
        Screens.writePng(main.getWindow().getDecorView(), new File("/tmp/shot-personal.png"));
        Activity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.idleFor(300);
        Screens.writePng(s.getWindow().getDecorView(), new File("/tmp/shot-setting.png"));
        Activity p = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Screens.idleFor(300);
        Screens.writePng(p.getWindow().getDecorView(), new File("/tmp/shot-premium.png"));
    }
}

// The start command's launcher (not part of the app): runs StartScreen, which boots the app under
// Robolectric, its host here, and shows the launcher activity.
package com.dalnonex.chirpmail.stubs;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

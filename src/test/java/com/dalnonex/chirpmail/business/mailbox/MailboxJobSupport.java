/*
 * Static helpers the mailbox job tests share: freshDeviceAndDatabase opens a new database and
 * registers a device, closeDatabase releases the database, and allowTap resets ButtonClickTimer so
 * the next tap is not dropped.
 */
package com.dalnonex.chirpmail.business.mailbox;

import android.app.Application;
import android.os.SystemClock;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.stubs.Screens;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertTrue;

/** What the mailbox job tests share: a fresh database per test and a device known to the server. */
public final class MailboxJobSupport {

    private MailboxJobSupport() {
    }

    /**
     * Reopens the app's database in this test's data directory (the DAO singletons outlive a
     * test) and registers the device with the API stand-in, as the launcher does.
     */
    public static void freshDeviceAndDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The old connection is closed and MailboxCache cleared before init, so no mailbox cached
        // from the previous database survives into this test.
        DaoManager.getInstance().closeConnection();
        MailboxCache.clearCache();
        GlobalCache.getInstance().registerContext(app);
        DaoManager.getInstance().init(app);
        AtomicReference<String> uuid = new AtomicReference<>();
        // A failed UUID call only prints its stack trace, so the wait below is what fails the test
        // after 15 seconds.
        ApiService.getUUID().subscribe(resp -> uuid.set(resp.uuid), Throwable::printStackTrace);
        assertTrue(Screens.waitFor(() -> uuid.get() != null, 15000));
        Store.putString(GlobalCache.getContext(), "100", uuid.get());
    }

    public static void closeDatabase() {
        DaoManager.getInstance().closeConnection();
        MailboxCache.clearCache();
    }

    /** Lets the next tap through the app's shared double-tap guard. */
    public static void allowTap() {
        ButtonClickTimer.viewId = 0;
        // Clearing viewId and dating the last click a second back makes the guard see no recent
        // tap.
        ButtonClickTimer.lastClickTime = SystemClock.elapsedRealtime() - 1000;
    }
}

/*
 * Base class for the Robolectric DAO tests. JUnit runs openDatabase before each test and
 * closeDatabase after it, and subclasses add rows through addMailbox in between. The database and
 * the static mailbox and contact caches therefore share one lifetime, which is a single test.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.app.Application;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app's database the way the application does (GlobalCache context, DaoManager.init,
 * then GreenDaoContext and MailSQLiteOpenHelper on first use) in each test's fresh data directory,
 * and closes it afterwards so the next test starts on an empty file.
 */
public abstract class DaoTestBase {

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is registered before DaoManager.init, in the same order the application
        // uses.
        GlobalCache.getInstance().registerContext(app);
        DaoManager.getInstance().init(app);
    }

    @After
    public void closeDatabase() {
        DaoManager.getInstance().closeConnection();
        // The static caches are cleared along with the connection, so no cached mailbox or contact
        // outlives the database it was read from.
        MailboxCache.clearCache();
        ContactsManager.clearCache();
    }

    /** A mailbox as the add-mailbox flow stores it; returns its id. */
    protected static long addMailbox(String address, String password) {
        // Returns -1 when the address is rejected, as MailBoxesDaoUtilTest expects. The fixed
        // numeric and flag arguments are the same for every mailbox.
        return MailBoxesDaoUtil.getInstance().insertMailBoxes(7L, address, password, "", 1L, 2L,
                "", false, false, 0L);
    }
}

/*
 * Builds a database file in the previous schema by hand, marks it one version below
 * DaoMaster.SCHEMA_VERSION and closes it, then reaches it only through the DAO utilities, so the
 * app's own open path has to upgrade it. Reading the old mailbox back checks that its row survived
 * and that a later column reads 0. A config write and read then checks that a table missing from
 * the old file now exists.
 */
package com.dalnonex.chirpmail.manager.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.greendao.DaoMaster;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MailSQLiteOpenHelperTest extends DaoTestBase {

    @Test
    public void upgradeKeepsRowsAndAddsNewColumnsAndTables() {
        // A database of the previous schema version: mailboxes without the later columns, no
        // other tables. No uuid is stored yet, so DaoManager opens it under "tmp".
        File file = new GreenDaoContext(RuntimeEnvironment.getApplication(), "tmp").getDatabasePath("mail.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // None of the NOT NULL columns here has a default, so the INSERT below must give a value
        // for each of them or it fails.
        old.execSQL("CREATE TABLE \"mailboxes\" (\"mailbox_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ,"
                + "\"address\" TEXT NOT NULL UNIQUE ,\"username\" TEXT,\"password\" TEXT,\"display_name\" TEXT,"
                + "\"msi_in\" INTEGER,\"msi_out\" INTEGER,\"token_id\" INTEGER,\"is_default\" INTEGER NOT NULL ,"
                + "\"flag\" INTEGER NOT NULL ,\"msp_name\" TEXT,\"is_exchange\" INTEGER NOT NULL ,"
                + "\"is_enterprise\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO mailboxes (address, display_name, is_default, flag, is_exchange, is_enterprise) "
                + "VALUES ('old@example.com', 'Old', 1, 0, 0, 0)");
        // Closing frees the file before the app opens the same path, and the lowered version is
        // what tells that open to run the upgrade.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        MailBoxes kept = MailBoxesDaoUtil.getInstance().getMailboxesByAddress("old@example.com");
        assertEquals("Old", kept.display_name);
        assertEquals(1, kept.is_default);
        // is_chirp_mailbox is not in the old CREATE TABLE, so the 0 read here comes from the
        // column the upgrade added.
        assertEquals(0, kept.is_chirp_mailbox);

        // The old file has no config table, so this round trip only succeeds once the upgrade has
        // created one.
        ConfigDaoUtil.getInstance().updateConfig("k", "v");
        assertEquals("v", ConfigDaoUtil.getInstance().queryConfigByKey("k", ""));
    }
}

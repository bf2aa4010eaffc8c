/*
 * Opens the mail database through greenDAO's generated DaoMaster.OpenHelper, which creates the
 * tables on first use, and routes both schema upgrades and downgrades through one migration
 * routine. migrateDb logs whether it runs while the thread holds the database lock or off the main
 * thread. It then passes the 24 generated DAO classes to MigrationHelper.migrate.
 */
package com.dalnonex.chirpmail.manager.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.greendao.ConfigsDao;
import com.dalnonex.chirpmail.greendao.ContactAccountsDao;
import com.dalnonex.chirpmail.greendao.ContactTagsDao;
import com.dalnonex.chirpmail.greendao.ContactsDao;
import com.dalnonex.chirpmail.greendao.ContactsExpandDao;
import com.dalnonex.chirpmail.greendao.ConversationsDao;
import com.dalnonex.chirpmail.greendao.DaoMaster;
import com.dalnonex.chirpmail.greendao.DraftDao;
import com.dalnonex.chirpmail.greendao.FavoritesDao;
import com.dalnonex.chirpmail.greendao.FoldersDao;
import com.dalnonex.chirpmail.greendao.MailAttachmentsDao;
import com.dalnonex.chirpmail.greendao.MailBoxesDao;
import com.dalnonex.chirpmail.greendao.MailContentsDao;
import com.dalnonex.chirpmail.greendao.MailHeadersDao;
import com.dalnonex.chirpmail.greendao.MailUidsDao;
import com.dalnonex.chirpmail.greendao.MeetingEventsDao;
import com.dalnonex.chirpmail.greendao.MspServersDao;
import com.dalnonex.chirpmail.greendao.RemindersDao;
import com.dalnonex.chirpmail.greendao.SnapshotDao;
import com.dalnonex.chirpmail.greendao.TaskItemDao;
import com.dalnonex.chirpmail.greendao.TasksDao;
import com.dalnonex.chirpmail.greendao.TokensDao;
import com.dalnonex.chirpmail.greendao.ZenSendersDao;
import com.dalnonex.chirpmail.greendao.ZenTracksDao;
import com.dalnonex.chirpmail.greendao.ZenUrlsDao;

import org.greenrobot.greendao.database.Database;

/**
 * SQLite 帮助类
 */
public class MailSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MailSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The old and new version numbers are not passed on, so every version change runs the same
        // migration over the same list of DAO classes.
        migrateDb(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding onDowngrade replaces SQLiteOpenHelper's default of throwing on a lower
        // version. wrap turns the raw SQLiteDatabase into greenDAO's Database so that migrateDb
        // can take it.
        migrateDb(wrap(db));
    }

    private void migrateDb(Database db) {
        // These checks only log; the migration proceeds the same way in every case.
        if (db.isDbLockedByCurrentThread()) {
            LogUtil.log("onUpgrade-isInTransaction", "true");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogUtil.log("onUpgrade-isInChildThread", "true");
        }
        // Only the classes listed here reach MigrationHelper, so a new entity's DAO has to be
        // added to this call as well.
        MigrationHelper.migrate(db, MailBoxesDao.class, TokensDao.class, MspServersDao.class,
                FoldersDao.class, MailUidsDao.class, MailHeadersDao.class, MailContentsDao.class,
                MailAttachmentsDao.class, ContactsDao.class, ContactsExpandDao.class,
                ContactAccountsDao.class, ContactTagsDao.class, ConfigsDao.class,
                ConversationsDao.class, SnapshotDao.class, DraftDao.class, MeetingEventsDao.class,
                RemindersDao.class, FavoritesDao.class, ZenUrlsDao.class, ZenSendersDao.class,
                ZenTracksDao.class, TasksDao.class, TaskItemDao.class);
    }

}

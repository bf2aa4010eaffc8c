/*
 * Ties the greenDAO schema, version 19, to one database. The same 24 DAO classes are listed three
 * times: for table creation, for table dropping, and for registration in the constructor.
 * newSession hands out DaoSessions that share the registered configurations. An app opens the
 * database through an OpenHelper subclass, wraps it in a DaoMaster, then calls newSession to get
 * DAOs. Adding a table means adding its DAO to all three lists.
 */
package com.dalnonex.chirpmail.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 19): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and, through OpenHelper, to the Android open helper;
     * raising it makes Android call onUpgrade on existing databases, which in DevOpenHelper wipes
     * all tables.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE; with ifNotExists false the statement fails if that
        // table already exists.
        ConfigsDao.createTable(db, ifNotExists);
        ContactAccountsDao.createTable(db, ifNotExists);
        ContactTagsDao.createTable(db, ifNotExists);
        ContactsDao.createTable(db, ifNotExists);
        ContactsExpandDao.createTable(db, ifNotExists);
        ConversationsDao.createTable(db, ifNotExists);
        DraftDao.createTable(db, ifNotExists);
        FavoritesDao.createTable(db, ifNotExists);
        FoldersDao.createTable(db, ifNotExists);
        MailAttachmentsDao.createTable(db, ifNotExists);
        MailBoxesDao.createTable(db, ifNotExists);
        MailContentsDao.createTable(db, ifNotExists);
        MailHeadersDao.createTable(db, ifNotExists);
        MailUidsDao.createTable(db, ifNotExists);
        MeetingEventsDao.createTable(db, ifNotExists);
        MspServersDao.createTable(db, ifNotExists);
        RemindersDao.createTable(db, ifNotExists);
        SnapshotDao.createTable(db, ifNotExists);
        TaskItemDao.createTable(db, ifNotExists);
        TasksDao.createTable(db, ifNotExists);
        TokensDao.createTable(db, ifNotExists);
        ZenSendersDao.createTable(db, ifNotExists);
        ZenTracksDao.createTable(db, ifNotExists);
        ZenUrlsDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a database that lacks some of these tables can still be dropped
        // without an error.
        ConfigsDao.dropTable(db, ifExists);
        ContactAccountsDao.dropTable(db, ifExists);
        ContactTagsDao.dropTable(db, ifExists);
        ContactsDao.dropTable(db, ifExists);
        ContactsExpandDao.dropTable(db, ifExists);
        ConversationsDao.dropTable(db, ifExists);
        DraftDao.dropTable(db, ifExists);
        FavoritesDao.dropTable(db, ifExists);
        FoldersDao.dropTable(db, ifExists);
        MailAttachmentsDao.dropTable(db, ifExists);
        MailBoxesDao.dropTable(db, ifExists);
        MailContentsDao.dropTable(db, ifExists);
        MailHeadersDao.dropTable(db, ifExists);
        MailUidsDao.dropTable(db, ifExists);
        MeetingEventsDao.dropTable(db, ifExists);
        MspServersDao.dropTable(db, ifExists);
        RemindersDao.dropTable(db, ifExists);
        SnapshotDao.dropTable(db, ifExists);
        TaskItemDao.dropTable(db, ifExists);
        TasksDao.dropTable(db, ifExists);
        TokensDao.dropTable(db, ifExists);
        ZenSendersDao.dropTable(db, ifExists);
        ZenTracksDao.dropTable(db, ifExists);
        ZenUrlsDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade first as needed,
        // so an older database loses all its tables here.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface so that the other
        // constructor does all the setup.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DaoConfig for that DAO into daoConfigMap, which newSession
        // passes on; a DAO not listed here gets no config in the session.
        registerDaoClass(ConfigsDao.class);
        registerDaoClass(ContactAccountsDao.class);
        registerDaoClass(ContactTagsDao.class);
        registerDaoClass(ContactsDao.class);
        registerDaoClass(ContactsExpandDao.class);
        registerDaoClass(ConversationsDao.class);
        registerDaoClass(DraftDao.class);
        registerDaoClass(FavoritesDao.class);
        registerDaoClass(FoldersDao.class);
        registerDaoClass(MailAttachmentsDao.class);
        registerDaoClass(MailBoxesDao.class);
        registerDaoClass(MailContentsDao.class);
        registerDaoClass(MailHeadersDao.class);
        registerDaoClass(MailUidsDao.class);
        registerDaoClass(MeetingEventsDao.class);
        registerDaoClass(MspServersDao.class);
        registerDaoClass(RemindersDao.class);
        registerDaoClass(SnapshotDao.class);
        registerDaoClass(TaskItemDao.class);
        registerDaoClass(TasksDao.class);
        registerDaoClass(TokensDao.class);
        registerDaoClass(ZenSendersDao.class);
        registerDaoClass(ZenTracksDao.class);
        registerDaoClass(ZenUrlsDao.class);
    }
    
    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, e.g. IdentityScopeType.None gives a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION keeps the on-disk version in step with the DAOs.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists can be false because onCreate runs only for a newly created database,
            // which has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true and then rebuilds empty tables, with no data carried over;
            // e.g. moving from version 18 to 19 deletes every stored row.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}

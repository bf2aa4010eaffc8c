/*
 * Builds one database session over a greenDAO Database. For every entity table it copies the
 * shared DaoConfig template and gives the copy an identity scope of the requested type. It then
 * builds the matching DAO on that copy and registers the DAO under its entity class in the base
 * session. The constructor must run these steps in that order, because a DAO takes its finished
 * config and registration needs the DAO. The configs are the state the session shares with its
 * DAOs: clear() empties the identity scope held in every one of them, and the getters hand out the
 * single DAO built for each table.
 */
package com.dalnonex.chirpmail.greendao;

import com.dalnonex.chirpmail.dbmodule.Configs;
import com.dalnonex.chirpmail.dbmodule.ContactAccounts;
import com.dalnonex.chirpmail.dbmodule.ContactTags;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.ContactsExpand;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.dbmodule.Favorites;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.dbmodule.Snapshot;
import com.dalnonex.chirpmail.dbmodule.TaskItem;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.dbmodule.ZenSenders;
import com.dalnonex.chirpmail.dbmodule.ZenTracks;
import com.dalnonex.chirpmail.dbmodule.ZenUrls;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's AbstractDaoSession, so the session's generic insert, load, update and delete
 * calls find the right DAO through the entity-class registrations made in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the DaoConfig templates, one per table. Each holds the identity scope
     * for its table, and the DAO built on it reads and writes that same scope, so clearing a
     * config clears what its DAO has cached.
     */
    private final DaoConfig configsDaoConfig;
    private final DaoConfig contactAccountsDaoConfig;
    private final DaoConfig contactTagsDaoConfig;
    private final DaoConfig contactsDaoConfig;
    private final DaoConfig contactsExpandDaoConfig;
    private final DaoConfig conversationsDaoConfig;
    private final DaoConfig draftDaoConfig;
    private final DaoConfig favoritesDaoConfig;
    private final DaoConfig foldersDaoConfig;
    private final DaoConfig mailAttachmentsDaoConfig;
    private final DaoConfig mailBoxesDaoConfig;
    private final DaoConfig mailContentsDaoConfig;
    private final DaoConfig mailHeadersDaoConfig;
    private final DaoConfig mailUidsDaoConfig;
    private final DaoConfig meetingEventsDaoConfig;
    private final DaoConfig mspServersDaoConfig;
    private final DaoConfig remindersDaoConfig;
    private final DaoConfig snapshotDaoConfig;
    private final DaoConfig taskItemDaoConfig;
    private final DaoConfig tasksDaoConfig;
    private final DaoConfig tokensDaoConfig;
    private final DaoConfig zenSendersDaoConfig;
    private final DaoConfig zenTracksDaoConfig;
    private final DaoConfig zenUrlsDaoConfig;

    /**
     * One DAO per entity table, built once in the constructor and shared by every caller of the
     * matching getter for the life of the session.
     */
    private final ConfigsDao configsDao;
    private final ContactAccountsDao contactAccountsDao;
    private final ContactTagsDao contactTagsDao;
    private final ContactsDao contactsDao;
    private final ContactsExpandDao contactsExpandDao;
    private final ConversationsDao conversationsDao;
    private final DraftDao draftDao;
    private final FavoritesDao favoritesDao;
    private final FoldersDao foldersDao;
    private final MailAttachmentsDao mailAttachmentsDao;
    private final MailBoxesDao mailBoxesDao;
    private final MailContentsDao mailContentsDao;
    private final MailHeadersDao mailHeadersDao;
    private final MailUidsDao mailUidsDao;
    private final MeetingEventsDao meetingEventsDao;
    private final MspServersDao mspServersDao;
    private final RemindersDao remindersDao;
    private final SnapshotDao snapshotDao;
    private final TaskItemDao taskItemDao;
    private final TasksDao tasksDao;
    private final TokensDao tokensDao;
    private final ZenSendersDao zenSendersDao;
    private final ZenTracksDao zenTracksDao;
    private final ZenUrlsDao zenUrlsDao;

    /**
     * type selects the identity scope for all 24 tables, and daoConfigMap must hold a template for
     * every DAO class named below. A missing entry makes get return null, and the clone call then
     * throws a NullPointerException before the session is usable.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db and the class-to-DAO registry that the registerDao calls fill
        // in at the end.
        super(db);

        // Cloning gives this session its own config object, so the identity scope set up on it
        // next belongs to this session rather than to the shared template in the map.
        configsDaoConfig = daoConfigMap.get(ConfigsDao.class).clone();
        configsDaoConfig.initIdentityScope(type);

        // The same clone-then-scope step is repeated for every table below. A new table needs a
        // line here, a config field, a DAO field, a DAO construction, a registration, a clear call
        // and a getter, or it is left out of part of the session.
        contactAccountsDaoConfig = daoConfigMap.get(ContactAccountsDao.class).clone();
        contactAccountsDaoConfig.initIdentityScope(type);

        contactTagsDaoConfig = daoConfigMap.get(ContactTagsDao.class).clone();
        contactTagsDaoConfig.initIdentityScope(type);

        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        contactsExpandDaoConfig = daoConfigMap.get(ContactsExpandDao.class).clone();
        contactsExpandDaoConfig.initIdentityScope(type);

        conversationsDaoConfig = daoConfigMap.get(ConversationsDao.class).clone();
        conversationsDaoConfig.initIdentityScope(type);

        draftDaoConfig = daoConfigMap.get(DraftDao.class).clone();
        draftDaoConfig.initIdentityScope(type);

        favoritesDaoConfig = daoConfigMap.get(FavoritesDao.class).clone();
        favoritesDaoConfig.initIdentityScope(type);

        foldersDaoConfig = daoConfigMap.get(FoldersDao.class).clone();
        foldersDaoConfig.initIdentityScope(type);

        mailAttachmentsDaoConfig = daoConfigMap.get(MailAttachmentsDao.class).clone();
        mailAttachmentsDaoConfig.initIdentityScope(type);

        mailBoxesDaoConfig = daoConfigMap.get(MailBoxesDao.class).clone();
        mailBoxesDaoConfig.initIdentityScope(type);

        mailContentsDaoConfig = daoConfigMap.get(MailContentsDao.class).clone();
        mailContentsDaoConfig.initIdentityScope(type);

        mailHeadersDaoConfig = daoConfigMap.get(MailHeadersDao.class).clone();
        mailHeadersDaoConfig.initIdentityScope(type);

        mailUidsDaoConfig = daoConfigMap.get(MailUidsDao.class).clone();
        mailUidsDaoConfig.initIdentityScope(type);

        meetingEventsDaoConfig = daoConfigMap.get(MeetingEventsDao.class).clone();
        meetingEventsDaoConfig.initIdentityScope(type);

        mspServersDaoConfig = daoConfigMap.get(MspServersDao.class).clone();
        mspServersDaoConfig.initIdentityScope(type);

        remindersDaoConfig = daoConfigMap.get(RemindersDao.class).clone();
        remindersDaoConfig.initIdentityScope(type);

        snapshotDaoConfig = daoConfigMap.get(SnapshotDao.class).clone();
        snapshotDaoConfig.initIdentityScope(type);

        taskItemDaoConfig = daoConfigMap.get(TaskItemDao.class).clone();
        taskItemDaoConfig.initIdentityScope(type);

        tasksDaoConfig = daoConfigMap.get(TasksDao.class).clone();
        tasksDaoConfig.initIdentityScope(type);

        tokensDaoConfig = daoConfigMap.get(TokensDao.class).clone();
        tokensDaoConfig.initIdentityScope(type);

        zenSendersDaoConfig = daoConfigMap.get(ZenSendersDao.class).clone();
        zenSendersDaoConfig.initIdentityScope(type);

        zenTracksDaoConfig = daoConfigMap.get(ZenTracksDao.class).clone();
        zenTracksDaoConfig.initIdentityScope(type);

        zenUrlsDaoConfig = daoConfigMap.get(ZenUrlsDao.class).clone();
        zenUrlsDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are scoped, because each DAO takes its
        // finished config. Passing this lets a DAO hand the session to the entities it loads, as
        // DraftDao does in attachEntity.
        configsDao = new ConfigsDao(configsDaoConfig, this);
        contactAccountsDao = new ContactAccountsDao(contactAccountsDaoConfig, this);
        contactTagsDao = new ContactTagsDao(contactTagsDaoConfig, this);
        contactsDao = new ContactsDao(contactsDaoConfig, this);
        contactsExpandDao = new ContactsExpandDao(contactsExpandDaoConfig, this);
        conversationsDao = new ConversationsDao(conversationsDaoConfig, this);
        draftDao = new DraftDao(draftDaoConfig, this);
        favoritesDao = new FavoritesDao(favoritesDaoConfig, this);
        foldersDao = new FoldersDao(foldersDaoConfig, this);
        mailAttachmentsDao = new MailAttachmentsDao(mailAttachmentsDaoConfig, this);
        mailBoxesDao = new MailBoxesDao(mailBoxesDaoConfig, this);
        mailContentsDao = new MailContentsDao(mailContentsDaoConfig, this);
        mailHeadersDao = new MailHeadersDao(mailHeadersDaoConfig, this);
        mailUidsDao = new MailUidsDao(mailUidsDaoConfig, this);
        meetingEventsDao = new MeetingEventsDao(meetingEventsDaoConfig, this);
        mspServersDao = new MspServersDao(mspServersDaoConfig, this);
        remindersDao = new RemindersDao(remindersDaoConfig, this);
        snapshotDao = new SnapshotDao(snapshotDaoConfig, this);
        taskItemDao = new TaskItemDao(taskItemDaoConfig, this);
        tasksDao = new TasksDao(tasksDaoConfig, this);
        tokensDao = new TokensDao(tokensDaoConfig, this);
        zenSendersDao = new ZenSendersDao(zenSendersDaoConfig, this);
        zenTracksDao = new ZenTracksDao(zenTracksDaoConfig, this);
        zenUrlsDao = new ZenUrlsDao(zenUrlsDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. An entity class left
        // out here would not be found by the session's generic entity calls, even though its
        // getter would still return the DAO.
        registerDao(Configs.class, configsDao);
        registerDao(ContactAccounts.class, contactAccountsDao);
        registerDao(ContactTags.class, contactTagsDao);
        registerDao(Contacts.class, contactsDao);
        registerDao(ContactsExpand.class, contactsExpandDao);
        registerDao(Conversations.class, conversationsDao);
        registerDao(Draft.class, draftDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(Folders.class, foldersDao);
        registerDao(MailAttachments.class, mailAttachmentsDao);
        registerDao(MailBoxes.class, mailBoxesDao);
        registerDao(MailContents.class, mailContentsDao);
        registerDao(MailHeaders.class, mailHeadersDao);
        registerDao(MailUids.class, mailUidsDao);
        registerDao(MeetingEvents.class, meetingEventsDao);
        registerDao(MspServers.class, mspServersDao);
        registerDao(Reminders.class, remindersDao);
        registerDao(Snapshot.class, snapshotDao);
        registerDao(TaskItem.class, taskItemDao);
        registerDao(Tasks.class, tasksDao);
        registerDao(Tokens.class, tokensDao);
        registerDao(ZenSenders.class, zenSendersDao);
        registerDao(ZenTracks.class, zenTracksDao);
        registerDao(ZenUrls.class, zenUrlsDao);
    }
    
    /**
     * Empties the identity scope of all 24 tables, so later loads read rows from the database
     * again instead of returning entity objects cached earlier in this session. The DAOs and their
     * configs stay in place, and the session remains usable.
     */
    public void clear() {
        configsDaoConfig.clearIdentityScope();
        contactAccountsDaoConfig.clearIdentityScope();
        contactTagsDaoConfig.clearIdentityScope();
        contactsDaoConfig.clearIdentityScope();
        contactsExpandDaoConfig.clearIdentityScope();
        conversationsDaoConfig.clearIdentityScope();
        draftDaoConfig.clearIdentityScope();
        favoritesDaoConfig.clearIdentityScope();
        foldersDaoConfig.clearIdentityScope();
        mailAttachmentsDaoConfig.clearIdentityScope();
        mailBoxesDaoConfig.clearIdentityScope();
        mailContentsDaoConfig.clearIdentityScope();
        mailHeadersDaoConfig.clearIdentityScope();
        mailUidsDaoConfig.clearIdentityScope();
        meetingEventsDaoConfig.clearIdentityScope();
        mspServersDaoConfig.clearIdentityScope();
        remindersDaoConfig.clearIdentityScope();
        snapshotDaoConfig.clearIdentityScope();
        taskItemDaoConfig.clearIdentityScope();
        tasksDaoConfig.clearIdentityScope();
        tokensDaoConfig.clearIdentityScope();
        zenSendersDaoConfig.clearIdentityScope();
        zenTracksDaoConfig.clearIdentityScope();
        zenUrlsDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the one ConfigsDao built in the constructor. This getter and every other getter
     * below return the same instance on each call rather than creating a new DAO.
     */
    public ConfigsDao getConfigsDao() {
        return configsDao;
    }

    public ContactAccountsDao getContactAccountsDao() {
        return contactAccountsDao;
    }

    public ContactTagsDao getContactTagsDao() {
        return contactTagsDao;
    }

    public ContactsDao getContactsDao() {
        return contactsDao;
    }

    public ContactsExpandDao getContactsExpandDao() {
        return contactsExpandDao;
    }

    public ConversationsDao getConversationsDao() {
        return conversationsDao;
    }

    public DraftDao getDraftDao() {
        return draftDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public FoldersDao getFoldersDao() {
        return foldersDao;
    }

    public MailAttachmentsDao getMailAttachmentsDao() {
        return mailAttachmentsDao;
    }

    public MailBoxesDao getMailBoxesDao() {
        return mailBoxesDao;
    }

    public MailContentsDao getMailContentsDao() {
        return mailContentsDao;
    }

    public MailHeadersDao getMailHeadersDao() {
        return mailHeadersDao;
    }

    public MailUidsDao getMailUidsDao() {
        return mailUidsDao;
    }

    public MeetingEventsDao getMeetingEventsDao() {
        return meetingEventsDao;
    }

    public MspServersDao getMspServersDao() {
        return mspServersDao;
    }

    public RemindersDao getRemindersDao() {
        return remindersDao;
    }

    public SnapshotDao getSnapshotDao() {
        return snapshotDao;
    }

    public TaskItemDao getTaskItemDao() {
        return taskItemDao;
    }

    public TasksDao getTasksDao() {
        return tasksDao;
    }

    public TokensDao getTokensDao() {
        return tokensDao;
    }

    public ZenSendersDao getZenSendersDao() {
        return zenSendersDao;
    }

    public ZenTracksDao getZenTracksDao() {
        return zenTracksDao;
    }

    /**
     * Like the other getters, this returns a final field that is never null once the constructor
     * has finished.
     */
    public ZenUrlsDao getZenUrlsDao() {
        return zenUrlsDao;
    }

}

/*
 * Stores and looks up mail folder rows for a mailbox through the greenDAO FoldersDao, which is
 * fetched from DaoManager on each call. IMAP folders come in through insertFolders(MailBoxes, int,
 * IMAPSession, IMAPFolder), which derives a display name and a folder_type bitmask. Exchange
 * folders come in through the FolderInfoForExchange overload. Both paths end in insertFolder,
 * which reuses an existing row with the same path and mailbox instead of inserting a second one.
 * Lookups filter on mailbox_id and test folder_type bits in raw SQL, ordering by the sort weight
 * so the lowest weight comes first. Every public method catches exceptions, logs them and returns
 * false, -1, null or an empty list.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.FolderInfoForExchange;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.greendao.FoldersDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.FolderUtil;
import com.libmailcore.IMAPFolder;
import com.libmailcore.IMAPSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Lazily created singleton; its only field is the instance itself, and all folder data lives in
 * the database.
 */
public class FoldersDaoUtil {
    private static FoldersDaoUtil foldersDaoUtil;

    private FoldersDaoUtil() {
    }

    /**
     * Uses the last component of the IMAP path as the display name, split by the session's default
     * namespace; for example a path split into ["Work", "Projects"] yields "Projects".
     */
    public static String getFolderNameForMailCore(IMAPSession imapSession, IMAPFolder imapFolder) {
        List<String> componentsFromPath = imapSession.defaultNamespace().componentsFromPath(imapFolder.path());
        if (!ListUtil.isEmpty(componentsFromPath)) {
            return componentsFromPath.get(componentsFromPath.size() - 1);
        }
        // Fallback when the path cannot be split directly: the raw path is wrapped as a single
        // component, turned back into a namespace path and split again.
        List<String> pathComponents = new ArrayList<>();
        pathComponents.add(imapFolder.path());
        String pathForComponents = imapSession.defaultNamespace().pathForComponents(pathComponents);
        List<String> pathComponentsForName = imapSession.defaultNamespace().componentsFromPath(pathForComponents);
        // If both splits fail, only a few well-known top-level names survive, compared in lower
        // case; a path "INBOX" is returned unchanged, while any other unsplittable path becomes
        // "Unknown".
        if (ListUtil.isEmpty(pathComponentsForName)) {
            String[] mailBoxs = {"inbox", "sent messages", "sent", "junk", "deleted"};
            List<String> mailList = Arrays.asList(mailBoxs);
            if (mailList.contains(imapFolder.path().toLowerCase())) {
                return imapFolder.path();
            } else {
                return "Unknown";
            }
        } else {
            return pathComponentsForName.get(pathComponentsForName.size() - 1);
        }
    }

    /**
     * Not synchronized; the first caller creates the instance.
     */
    public static FoldersDaoUtil getInstance() {
        if (foldersDaoUtil == null)
            foldersDaoUtil = new FoldersDaoUtil();
        return foldersDaoUtil;
    }

    /**
     * Resolved on every call, so each operation uses whatever session DaoManager holds at that
     * moment.
     */
    private FoldersDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getFoldersDao();
    }

    /**
     * Loads every folder row of the mailbox with queryFolders and removes them in one transaction.
     * It returns false only if the delete throws, because queryFolders already turns its own
     * errors into an empty list.
     */
    public boolean deleteFolders(Long mailboxId) {
        try {
            List<Folders> foldersList = queryFolders(mailboxId);
            DaoManager.getInstance().deleteInTxFor(getDaoSession(), foldersList);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns folders of the mailbox whose folder_type has bit 16 set (0x10, the bit insertFolders
     * adds for an INBOX path) and whose sort weight is exactly 11, in ascending sort order; an
     * error yields an empty list.
     */
    public List<Folders> getSubInbox(Long mailboxId) {
        List<Folders> subInbox = new ArrayList<>();
        try {
            QueryBuilder<Folders> qb = getDaoSession().queryBuilder();
            // Raw condition on greenDAO's table alias T; "& 16 > 0" holds whenever that bit is
            // set, whatever other bits are present.
            WhereCondition whereCondition = new WhereCondition.StringCondition("T.folder_type & 16 > 0");
            List<Folders> folders = qb.where(FoldersDao.Properties.Mailbox_id.eq(mailboxId), whereCondition).orderAsc(FoldersDao.Properties.Sort).list();
            if (!ListUtil.isEmpty(folders)) {
                for (Folders folder : folders) {
                    if (folder.sort == 11) {
                        subInbox.add(folder);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return subInbox;
        }
        return subInbox;
    }

    /**
     * Insert-or-reuse keyed on (path, mailbox_id). An existing row's folder_id is returned without
     * updating that row; otherwise the new row id from greenDAO's insert is returned. Errors give
     * -1.
     */
    public long insertFolder(Folders folders) {
        try {
            LogUtil.log("folderInfo", "mailbox_id:" + folders.mailbox_id + " folder_path:" + folders.path
                    + " folder_name:" + folders.name);
            Folders query_folder = queryFolder(folders.path, folders.mailbox_id);
            if (query_folder == null) {
                return getDaoSession().insert(folders);
            } else {
                return query_folder.folder_id;
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Builds a folder row from an IMAP folder: the unread count goes into count, the IMAP flags
     * seed folder_type, and the name comes from getFolderNameForMailCore.
     */
    public long insertFolders(MailBoxes mailBoxes, int unreadCount, IMAPSession imapSession, IMAPFolder imapFolder) {
        try {
            Folders folders = new Folders();
            folders.mailbox_id = mailBoxes.mailbox_id;
            folders.path = imapFolder.path();
            folders.name = getFolderNameForMailCore(imapSession, imapFolder);
            folders.count = unreadCount;
            folders.folder_type = imapFolder.flags();
            // Path-based bits are ORed on top of the server flags, matched case-insensitively. For
            // example, flags 0 and path "Inbox" give folder_type 0x10 = 16, which getSubInbox and
            // queryFolder(16, id) then match.
            if ("INBOX".equalsIgnoreCase(folders.path)) {
                folders.folder_type = folders.folder_type | 0x10;
            } else if ("Sent Messages".equalsIgnoreCase(folders.path)) {
                folders.folder_type = folders.folder_type | 0x20;
            } else if ("junk".equalsIgnoreCase(folders.path)) {
                folders.folder_type = folders.folder_type | 0x400;
            }
            // The sort weight is computed after the path bits are added because it depends on the
            // final folder_type.
            folders.sort = FolderUtil.getFolderWeightByFlag(folders.folder_type, false);
            // For a mailbox whose token identifier is "gmail", a folder named "[Gmail]" with any
            // folder_type above zero is not stored, and -1 is returned.
            Tokens tokens = TokensDaoUtil.getInstance().queryTokens(mailBoxes.token_id);
            if (tokens != null && tokens.identifier.equals("gmail") && "[Gmail]".equalsIgnoreCase(folders.name)
                    && folders.folder_type > 0) {
                return -1;
            }
            return insertFolder(folders);
        } catch (Exception e) {
            LogUtil.logError(e);
            return -1;
        }
    }

    /**
     * Adds a synthetic folder whose path and name are both "folder_send_by_me"; because
     * insertFolder dedupes on path, repeated calls for one mailbox return the same folder_id.
     */
    public long insertFoldersSendByMe(Long mailboxId) {
        try {
            Folders folders = new Folders();
            folders.mailbox_id = mailboxId;
            folders.path = "folder_send_by_me";
            // 2097152 is 0x200000; queryFoldersNotSendByMe excludes rows whose folder_type equals
            // exactly this value.
            folders.folder_type = 2097152;
            folders.name = "folder_send_by_me";
            return insertFolder(folders);
        } catch (Exception e) {
            LogUtil.logError(e);
            return -1;
        }
    }

    /**
     * Matches rows across all mailboxes whose folder_type shares at least one bit with type, so a
     * type with several bits set matches any one of them; no ordering is applied.
     */
    public List<Folders> queryAllFoldersByType(int type) {
        QueryBuilder<Folders> qb = null;
        List<Folders> folders = new ArrayList<Folders>();
        try {
            qb = getDaoSession().queryBuilder();
            WhereCondition whereCondition = new WhereCondition.StringCondition("T.folder_type & " + type + " > 0");
            folders = qb.where(whereCondition).list();
            return folders;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return folders;
        }
    }

    /**
     * unique() expects at most one row for the path and mailbox pair; errors are logged and give
     * null.
     */
    public Folders queryFolder(String path, Long mailboxId) {
        Folders folder = null;
        try {
            QueryBuilder<Folders> qb = getDaoSession().queryBuilder();
            folder = qb.where(FoldersDao.Properties.Path.eq(path), FoldersDao.Properties.Mailbox_id.eq(mailboxId)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return folder;
    }

    /**
     * Exchange folders store eid in path as well, so this lookup and insertFolder's path check
     * reach the same row.
     */
    public Folders queryFolderForExchaneg(String eid, Long mailboxId) {
        Folders folder = null;
        try {
            QueryBuilder<Folders> qb = getDaoSession().queryBuilder();
            folder = qb.where(FoldersDao.Properties.Eid.eq(eid), FoldersDao.Properties.Mailbox_id.eq(mailboxId)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return folder;
    }

    public List<Folders> queryFolders(Long mailboxId) {
        List<Folders> foldersList = new ArrayList<>();
        try {
            QueryBuilder<Folders> qb = getDaoSession().queryBuilder();
            foldersList = qb.where(FoldersDao.Properties.Mailbox_id.eq(mailboxId)).orderAsc(FoldersDao.Properties.Sort).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return foldersList;
    }

    /**
     * Works like queryFolders but drops rows whose folder_type equals exactly 2097152; a row with
     * that bit plus others is still returned.
     */
    public List<Folders> queryFoldersNotSendByMe(Long mailboxId) {
        List<Folders> foldersList = new ArrayList<>();
        try {
            QueryBuilder<Folders> qb = getDaoSession().queryBuilder();
            foldersList = qb.where(FoldersDao.Properties.Mailbox_id.eq(mailboxId),
                    FoldersDao.Properties.Folder_type.notEq(2097152)).orderAsc(FoldersDao.Properties.Sort).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return foldersList;
    }

    /**
     * greenDAO updates the row matching the entity's key; the method returns false when that
     * throws.
     */
    public boolean updateFolder(Folders folders) {
        try {
            getDaoSession().update(folders);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Returns the lowest-sort folder of the mailbox that has any of the given bits set; null when
     * none match or the query fails.
     */
    public Folders queryFolder(int folderType, Long mailboxId) {
        QueryBuilder<Folders> qb = null;
        try {
            qb = getDaoSession().queryBuilder();
            WhereCondition whereCondition = new WhereCondition.StringCondition("T.folder_type & " + folderType + " > 0");
            List<Folders> list = qb.where(FoldersDao.Properties.Mailbox_id.eq(mailboxId), whereCondition).orderAsc(FoldersDao.Properties.Sort).list();
            if (!ListUtil.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Primary-key lookup; null if the row is absent or on error.
     */
    public Folders queryFolder(Long folder_id) {
        try {
            return getDaoSession().queryBuilder().where(FoldersDao.Properties.Folder_id.eq(folder_id)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    /**
     * Maps an Exchange folder description onto a row. eid fills both path and eid, totalCount goes
     * into count (the IMAP path stores the unread count there), and FolderUtil translates the
     * type.
     */
    public long insertFolders(MailBoxes mailBoxes, FolderInfoForExchange folderInfoForExchange) {
        try {
            Folders folders = new Folders();
            folders.mailbox_id = mailBoxes.mailbox_id;
            folders.path = folderInfoForExchange.eid;
            folders.name = folderInfoForExchange.displayName;
            folders.count = folderInfoForExchange.totalCount;
            folders.folder_type = FolderUtil.getFolderTypeForExchange(folderInfoForExchange.type);
            // Unlike the IMAP path, which passes false, the sub-inbox argument for the sort weight
            // comes from the Exchange type.
            folders.sort = FolderUtil.getFolderWeightByFlag(folders.folder_type, FolderUtil.isSubInboxForExchange(folderInfoForExchange.type));
            folders.eid = folderInfoForExchange.eid;
            folders.ekey = folderInfoForExchange.ekey;
            return insertFolder(folders);
        } catch (Exception e) {
            LogUtil.logError(e);
            return -1;
        }
    }
}

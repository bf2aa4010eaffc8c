/*
 * Manages mail_uids rows, one per server uid in a mailbox folder, whose pkid is shared with the
 * matching mail_headers row. The single-row insert first looks for an existing row with the same
 * mailbox, folder and uid and reuses its pkid. The list inserts build entities from a Folders row
 * and pass them to DaoManager.insertInTxFor without that check. Most queries keep only rows with
 * deleted = 0: soft deletion sets that flag through raw SQL, while deleteMailUids removes rows
 * outright. Several raw WHERE clauses are appended to greenDAO's select on alias T to pick uids
 * that do or do not yet have a header row.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.UidInfoForExchange;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.greendao.MailUidsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 每封邮件的uid数据库操作接口类
 */

public class MailUidsDaoUtil {
    private MailUidsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMailUidsDao();
    }

    private MailUidsDaoUtil() {
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the one
     * instance under the JVM's class-initialization locking.
     */
    private static final class InstanceHolder {
        static final MailUidsDaoUtil instance = new MailUidsDaoUtil();
    }

    public static MailUidsDaoUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 判断是否是已发送
     */
    public boolean isSendByMe(Long mailUidsPkid) {
        // Resolves the uid row, then its folder, then asks the folder; returns false when the id
        // is null or either row is missing.
        if (mailUidsPkid == null)
            return false;

        MailUids mailUids = queryMailUid(mailUidsPkid);
        if (mailUids == null)
            return false;

        Folders folder = FoldersDaoUtil.getInstance()
                .queryFolder(mailUids.folder_id);
        if (folder == null)
            return false;

        return folder.isSentByMe();
    }

    public MailUids getMaxMailUid(long mailboxesId, long foldersId) {
        try {
            // Finds the highest uid in the folder by sorting uid descending and taking one row;
            // returns null for an empty folder or on error. Deleted rows are not filtered out
            // here, so a soft-deleted uid can still count as the maximum.
            List<MailUids> list = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Mailbox_id.eq(mailboxesId),
                            MailUidsDao.Properties.Folder_id.eq(foldersId))
                    .orderDesc(MailUidsDao.Properties.Uid)
                    .limit(1)
                    .list();
            if (ListUtil.isEmpty(list))
                return null;
            else
                return list.get(0);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    /**
     * insert MailUids
     *
     * @param mailUids 要插入的MailUids
     * @return 已存在或新插入记录的pkid，-1，插入失败
     */
    public long insertMailUids(MailUids mailUids) {
        try {
            // Looks up by mailbox, folder and uid; if a row exists, its pkid is returned and
            // nothing is inserted, so repeated calls with the same uid give the same pkid.
            MailUids mailUidsResult = queryMailUid(mailUids.mailbox_id, mailUids.folder_id, mailUids.uid);
            if (mailUidsResult == null) {
                return getDaoSession().insert(mailUids);
            } else {
                return mailUidsResult.pkid;
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * insert mail uids list
     *
     * @param listUidInfo uid信息列表
     * @param folder      所属文件夹
     * @return is successed
     */
    public boolean insertMailUidsForExchange(List<UidInfoForExchange> listUidInfo, Folders folder) {
        // Returns false for a null folder or an empty list without writing; each eid and ekey is
        // copied next to its uid, which the eid overload of queryMailUid later matches.
        if (folder == null) {
            return false;
        }

        if (ListUtil.isEmpty(listUidInfo)) {
            return false;
        }

        List<MailUids> listMailUids = new ArrayList<>();
        for (UidInfoForExchange uidInfo : listUidInfo) {
            MailUids mailUid = new MailUids();
            mailUid.uid = uidInfo.uid;
            mailUid.mailbox_id = folder.mailbox_id;
            mailUid.folder_id = folder.folder_id;
            mailUid.eid = uidInfo.eid;
            mailUid.ekey = uidInfo.ekey;
            listMailUids.add(mailUid);
        }

        return insertMailUids(listMailUids);
    }

    /**
     * insert mail uids list
     *
     * @param listUids uid列表
     * @param folder   所属文件夹
     * @return is successed
     */
    public boolean insertMailUids(List<Long> listUids, Folders folder) {
        // Unlike insertMailUids(MailUids), these list inserts do not look for existing rows first.
        if (folder == null) {
            return false;
        }

        if (ListUtil.isEmpty(listUids)) {
            return false;
        }

        List<MailUids> listMailUids = new ArrayList<>();
        for (Long uid : listUids) {
            MailUids mailUid = new MailUids();
            mailUid.uid = uid;
            mailUid.mailbox_id = folder.mailbox_id;
            mailUid.folder_id = folder.folder_id;
            listMailUids.add(mailUid);
        }

        return insertMailUids(listMailUids);
    }

    /**
     * insert mail uids list
     *
     * @param listMailUids
     * @return is successed
     */
    private boolean insertMailUids(List<MailUids> listMailUids) {
        try {
            // All entities go to DaoManager.insertInTxFor in one call; any exception gives false.
            DaoManager.getInstance().insertInTxFor(getDaoSession(), listMailUids);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Deletes every row of the mailbox, soft-deleted ones included.
     */
    public boolean deleteMailUids(long mailboxesId) {
        try {
            List<MailUids> listMailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Mailbox_id.eq(mailboxesId))
                    .list();
            // A mailbox with no rows still reaches deleteInTxFor with an empty list and returns
            // true.
            DaoManager.getInstance().deleteInTxFor(getDaoSession(), listMailUids);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * query MailUids
     *
     * @param mailboxesId 邮箱id
     * @return list MailUids，找不到就返回空集合
     */
    public List<MailUids> queryMailUids(long mailboxesId) {
        try {
            // Only rows with deleted = 0, across every folder of the mailbox; an error gives an
            // empty list.
            List<MailUids> listMailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Deleted.eq(0),
                            MailUidsDao.Properties.Mailbox_id.eq(mailboxesId))
                    .list();
            return listMailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public List<MailUids> queryMailUidsDescLimit(long mailboxesId, long foldersId, int offset, int limit) {
        try {
            // One page of live uids, highest first: offset 20 with limit 10 returns the 21st to
            // 30th largest uids.
            List<MailUids> listMailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Deleted.eq(0),
                            MailUidsDao.Properties.Mailbox_id.eq(mailboxesId),
                            MailUidsDao.Properties.Folder_id.eq(foldersId))
                    .orderDesc(MailUidsDao.Properties.Uid)
                    .offset(offset)
                    .limit(limit)
                    .list();
            return listMailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public List<MailUids> queryNewMailUidsDescNoMailHeader(long mailboxesId, long foldersId, int limit, long minUid) {
        try {
            // The raw text follows greenDAO's select and picks live uid rows above minUid whose
            // pkid has no mail_headers row yet, largest first. For example, minUid 100 with limit
            // 50 returns at most 50 such uids, all above 100.
            String rawSql = "WHERE pkid NOT IN ( SELECT H.pkid FROM mail_headers AS H ) AND deleted = 0 AND mailbox_id = " +
                    mailboxesId + " AND folder_id = " + foldersId + " AND uid > " + minUid + " ORDER BY uid DESC LIMIT " + limit;
            List<MailUids> listMailUids = getDaoSession().queryRawCreate(rawSql).list();
            return listMailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public List<MailUids> queryMailUidsDesc(long mailboxesId, long foldersId) {
        try {
            List<MailUids> listMailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Deleted.eq(0),
                            MailUidsDao.Properties.Mailbox_id.eq(mailboxesId),
                            MailUidsDao.Properties.Folder_id.eq(foldersId))
                    .orderDesc(MailUidsDao.Properties.Uid)
                    .list();

            return listMailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public List<MailUids> queryMailUidListSeenPending(Long folder_id) {
        List<MailUids> mailUidsList = null;
        try {
            // 关联mail_headers，取该文件夹下flags含标志位67108864且未删除的uid
            String whereClause = "INNER JOIN mail_headers U WHERE U.pkid = T.pkid AND U.flags & 67108864 > 0 AND T.deleted = 0 AND T.folder_id = "
                    + folder_id;
            // queryRawCreate gives mail_uids the alias T, which the T. columns in the clause rely
            // on.
            mailUidsList = getDaoSession().queryRawCreate(whereClause).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();

        }
        return mailUidsList;

    }

    public List<MailUids> queryMailUidsDescHasMailHeader(long mailboxesId, long foldersId) {
        try {
            // The opposite of the no-header queries: live uids whose pkid already has a header
            // row, highest first and with no limit.
            String rawSql = "WHERE pkid IN ( SELECT H.pkid FROM mail_headers AS H ) AND deleted = 0 AND mailbox_id = " +
                    mailboxesId + " AND folder_id = " + foldersId + " ORDER BY uid DESC";
            List<MailUids> listMailUids = getDaoSession().queryRawCreate(rawSql).list();
            return listMailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public List<MailUids> queryMailUidsDescNoMailHeader(long mailboxesId, long foldersId, int limit) {
        try {
            // Same as queryNewMailUidsDescNoMailHeader without the lower uid bound.
            String rawSql = "WHERE pkid NOT IN ( SELECT H.pkid FROM mail_headers AS H ) AND deleted = 0 AND mailbox_id = " +
                    mailboxesId + " AND folder_id = " + foldersId + " ORDER BY uid DESC LIMIT " + limit;
            List<MailUids> listMailUids = getDaoSession().queryRawCreate(rawSql).list();

            return listMailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public MailUids queryMinUidHasHeader(Folders folders) {
        try {
            // Finds the lowest live uid that already has a header, using ascending order and LIMIT
            // 1; returns null when there is none, or when folders is null because the
            // NullPointerException is caught.
            String rawSql = "WHERE pkid IN ( SELECT H.pkid FROM mail_headers AS H ) AND deleted = 0 AND mailbox_id = " +
                    folders.mailbox_id + " AND folder_id = " + folders.folder_id + " ORDER BY uid ASC LIMIT 1";
            MailUids uid = getDaoSession().queryRawCreate(rawSql).unique();
            return uid;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    /**
     * query MailUids
     *
     * @param mailboxesId 邮箱id
     * @param foldersId   文件夹id
     * @param eid         邮件的eid
     * @return MailUids，找不到，或多条相同就返回null
     */
    public MailUids queryMailUid(long mailboxesId, long foldersId, String eid) {
        try {
            // Exchange rows are matched by eid instead of uid; unique() throws on several matches
            // and the catch returns null.
            MailUids mailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Mailbox_id.eq(mailboxesId),
                            MailUidsDao.Properties.Folder_id.eq(foldersId),
                            MailUidsDao.Properties.Eid.eq(eid))
                    .unique();
            return mailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    public MailUids queryMailUid(long mailboxesId, long foldersId, long uid) {
        try {
            MailUids mailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Mailbox_id.eq(mailboxesId),
                            MailUidsDao.Properties.Folder_id.eq(foldersId),
                            MailUidsDao.Properties.Uid.eq(uid))
                    .unique();
            return mailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    /**
     * query MailUid
     *
     * @param pkid MailUids的pkid
     * @return MailUid，找不到，或多条相同就返回null
     */
    public MailUids queryMailUid(long pkid) {
        try {
            MailUids mailUids = getDaoSession().queryBuilder()
                    .where(MailUidsDao.Properties.Pkid.eq(pkid))
                    .unique();
            return mailUids;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    public void updateMailUids(MailUids mailUids) {
        try {
            // Errors are only logged, so the caller cannot tell whether the update took place.
            getDaoSession().update(mailUids);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    public void updateMailUids(List<Long> listPkid) {
        try {
            StringBuilder builderPkid = new StringBuilder();
            // Builds the IN list text, e.g. pkids 5 and 9 give ( 5 , 9 ).
            builderPkid.append("( ").append(TextUtils.join(" , ", listPkid)).append(" )");

            // Sets deleted = 1, which hides the rows from every query that filters on deleted = 0,
            // while deleteMailUids still removes them.
            getDaoSession().getDatabase().execSQL(String.format("UPDATE %s SET deleted = 1 " +
                    "WHERE pkid IN %s;", "mail_uids", builderPkid));
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

}

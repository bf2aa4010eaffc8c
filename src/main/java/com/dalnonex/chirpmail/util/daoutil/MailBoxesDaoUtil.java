/*
 * Reads and writes mailbox rows through the greenDAO MailBoxesDao. Passwords stay encrypted in the
 * table, and the objects handed back hold them decrypted. Creation checks the address and
 * lower-cases it, encrypts the password with JniUtils.czcryptoEncrypt and records enterprise
 * domain data. It then inserts the row and, inside the same callInTx call, clears MailboxCache,
 * adds the address as a contact and creates a sent-by-me folder for the new id. Each lookup
 * decrypts a non-empty password using the stored address, and updates encrypt again before
 * writing; failures are logged and become -1, false, 0, null or an empty list.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.greendao.MailBoxesDao;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.EnterpriseDataUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 邮箱数据库操作接口类
 */

public class MailBoxesDaoUtil {

    /**
     * Fetched from DaoManager on every call rather than kept in a field, so it uses whatever
     * session DaoManager returns at that moment.
     */
    private MailBoxesDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMailBoxesDao();
    }

    private static MailBoxesDaoUtil mailBoxesDaoUtil;

    public static MailBoxesDaoUtil getInstance() {
        // The null check and the creation sit together in one synchronized block on the class, so
        // concurrent first calls produce a single instance.
        synchronized (MailBoxesDaoUtil.class) {
            if (mailBoxesDaoUtil == null) {
                mailBoxesDaoUtil = new MailBoxesDaoUtil();
            }
        }
        return mailBoxesDaoUtil;
    }

    private MailBoxesDaoUtil() {
    }


    /**
     * 插入一个邮箱
     *
     * @param mailBoxes 要插入的邮箱
     * @return 插入邮箱的pkid，-1，插入失败
     */
    private long insertMailBoxes(final MailBoxes mailBoxes) {
        long ret;
        try {
            // The insert, cache clear, contact entry and folder creation all run inside
            // DaoManager.callInTx; any exception they throw reaches the catch below and the method
            // returns -1.
            ret = DaoManager.getInstance().callInTx(new Callable<Long>() {
                @Override
                public Long call() {
                    // The generated row id is needed by insertFoldersSendByMe below, so the insert
                    // has to come first.
                    long mailBoxesID = getDaoSession().insert(mailBoxes);
                    MailboxCache.clearCache();    // 刷新邮箱缓存
                    // Receives the lower-cased address set by the public insertMailBoxes; the
                    // false flag is passed on to ContactsDaoUtil unchanged.
                    ContactsDaoUtil.getInstance().addAsContact(mailBoxes.address, false);

                    FoldersDaoUtil.getInstance().insertFoldersSendByMe(mailBoxesID);

                    return mailBoxesID;
                }
            });

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            ret = -1;
        }
        return ret;
    }

    /**
     * 如果是exchange 账号，写enterprise
     */
    private void writeEnterprise(MailBoxes mailBoxes) {
        // Plain accounts write nothing. An enterprise-only account writes its sender domain with
        // an empty exchange domain. An exchange account also looks up its incoming server row by
        // msi_in.
        if (mailBoxes.is_enterprise == 1 || mailBoxes.is_exchange == 1) {
            String sender_domain = StringKit.extractDomain(mailBoxes.address);
            String ex_domain = "";
            if (mailBoxes.is_exchange == 1) {
                MspServers mspServers = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.msi_in);
                // When no server row matches msi_in, ex_domain stays empty and the sender domain
                // is still written.
                if (mspServers != null)
                    ex_domain = mspServers.domain;
            }
            EnterpriseDataUtil.write(sender_domain, ex_domain);
        }
    }

    /**
     * 删除邮箱
     *
     * @param mailboxesId 要删除的邮箱id
     * @return 是否删除成功
     */
    public boolean deleteMailbox(Long mailboxesId) {
        // A null id returns false without touching the database; only the mailbox row itself is
        // deleted here.
        if (mailboxesId == null)
            return false;
        try {
            getDaoSession().deleteByKey(mailboxesId);
            MailboxCache.clearCache();    // 刷新邮箱缓存
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * 获取邮箱个数
     *
     * @return 邮箱个数
     */
    public long getCount() {
        try {
            // Counts every row, including any with a null address that loadAll leaves out; an
            // error returns 0, the same as an empty table.
            return getDaoSession().queryBuilder().count();

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return 0;
        }
    }

    /**
     * 根据MailBoxes的address查找MailBoxes
     *
     * @param address 邮箱地址
     * @return MailBoxes，查找不到，或多条相同就返回null
     */

    public MailBoxes getMailboxesByAddress(String address) {
        // Lower-casing matches the form stored by insertMailBoxes, so lookups ignore the caller's
        // case; a null or empty address is queried unchanged.
        if (!TextUtils.isEmpty(address))
            address = address.toLowerCase();
        MailBoxes mailBox = null;

        try {
            // greenDAO's unique() throws when more than one row matches, and the catch turns that
            // into null.
            mailBox = getDaoSession().queryBuilder().where(MailBoxesDao.Properties.Address.eq(address)).unique();
            if (mailBox != null && !TextUtils.isEmpty(mailBox.password)) {
                // Decrypts into the returned object, passing its address, the stored text and that
                // text's byte length; an empty password is left as it is.
                mailBox.password = JniUtils.czcryptoDecrypt(mailBox.address, mailBox.password, mailBox.password.getBytes().length);
            }

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }

        return mailBox;
    }


    /**
     * 根据MailBoxes的pkid查找MailBoxes
     *
     * @param mailBoxesId 要找的邮箱id
     * @return 找到的邮箱，找不到返回null
     */
    public MailBoxes getMailboxesById(Long mailBoxesId) {
        MailBoxes mailBoxes = null;
        try {
            mailBoxes = getDaoSession().queryBuilder().where(MailBoxesDao.Properties.Mailbox_id.eq(mailBoxesId)).unique();
            // Same decrypt-on-read step as the address lookup, so the password comes back as plain
            // text.
            if (mailBoxes != null && !TextUtils.isEmpty(mailBoxes.password))
                mailBoxes.password = JniUtils.czcryptoDecrypt(mailBoxes.address, mailBoxes.password, mailBoxes.password.getBytes().length);

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
        return mailBoxes;
    }


    /**
     * 根据所设置的邮箱，新建邮箱
     *
     * @param address            邮箱地址
     * @param password           邮箱密码
     * @param displayName        邮箱显示名
     * @param msiIn              邮箱的incoming server的设置pkid
     * @param msiOut             邮箱的outgoing server的设置pkid
     * @param mspName            邮箱msp的名字，没有传空字符串
     * @return 插入的邮箱的pkid，-1，插入失败
     */
    public long insertMailBoxes(long userId,
                                String address,
                                String password,
                                String displayName,
                                long msiIn,
                                long msiOut,
                                String mspName,
                                boolean is_exchange,
                                boolean is_enterprise,
                                Long token_id) {
        // Rejects a null or empty address, or one without '@', before building anything, returning
        // -1 just like a failed insert.
        if (TextUtils.isEmpty(address) || !address.contains("@")
                ) {
            LogUtil.logError(address + "is invalid");
            return -1;
        }

        try {
            // Falls back to the name StringKit extracts from the address when no display name is
            // given.
            String display_name = TextUtils.isEmpty(displayName) ? StringKit.extractName(address) : displayName;

            MailBoxes mailBoxes = new MailBoxes();

            mailBoxes.address = address.toLowerCase();
            mailBoxes.username = address;
            mailBoxes.password = password;
            if (!TextUtils.isEmpty(password))
                mailBoxes.password = JniUtils.czcryptoEncrypt(mailBoxes.address, password, password.getBytes().length);
            mailBoxes.display_name = display_name;
            mailBoxes.msi_in = msiIn;
            mailBoxes.msi_out = msiOut;
            mailBoxes.token_id = token_id;
            // A null MSP name is stored as an empty string.
            if (mspName == null) {
                mspName = "";
            }
            mailBoxes.msp_name = mspName;
            mailBoxes.is_exchange = is_exchange ? 1 : 0;

            mailBoxes.is_enterprise = is_enterprise ? 1 : 0;
            // userId becomes remote_mailbox_id, the column that getMailboxesByRemoteMailboxId
            // searches.
            mailBoxes.remote_mailbox_id = userId;
            // Enterprise data is written before the insert, so it is recorded even when the insert
            // then fails.
            writeEnterprise(mailBoxes);
            return insertMailBoxes(mailBoxes);

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }


    /**
     * 修改邮箱
     *
     * @param mailboxes 要修改的邮箱
     * @return 修改是否成功
     */
    public boolean updateMailboxes(MailBoxes mailboxes) {
        // Encrypts in place before the try, so afterwards the caller's object holds the encrypted
        // password whether or not the update succeeds; pass in the decrypted password that the
        // readers return.
        if (!TextUtils.isEmpty(mailboxes.password))
            mailboxes.password = JniUtils.czcryptoEncrypt(mailboxes.address, mailboxes.password, mailboxes.password.getBytes().length);

        try {
            // greenDAO's update matches on the entity key, so the object needs its mailbox id set.
            getDaoSession().update(mailboxes);
            MailboxCache.clearCache();    //邮箱变更，刷新MailboxCache
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * 查询数据库中所有邮箱
     *
     * @return 所有邮箱列表
     */
    public List<MailBoxes> loadAll() {
        List<MailBoxes> mailBoxesList = null;
        try {
            // Leaves out rows with a null address and sorts the rest by address ascending; each
            // non-empty password is then decrypted.
            mailBoxesList = getDaoSession().queryBuilder()
                    .where(MailBoxesDao.Properties.Address.isNotNull())
                    .orderAsc(MailBoxesDao.Properties.Address)
                    .list();
            if (mailBoxesList != null) {
                for (MailBoxes mailBoxes : mailBoxesList) {
                    if (mailBoxes != null && !TextUtils.isEmpty(mailBoxes.password)) {
                        mailBoxes.password = JniUtils.czcryptoDecrypt(mailBoxes.address, mailBoxes.password, mailBoxes.password.getBytes().length);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
        // Ensures callers never receive null.
        if (mailBoxesList == null)
            mailBoxesList = new ArrayList<>();

        return mailBoxesList;
    }

    /**
     * 根据remote_mailbox_id查询MailBoxes对象
     *
     * @param tokenSendByMe 远端邮箱id
     * @return 找到的邮箱，找不到返回null
     */
    public MailBoxes getMailboxesByRemoteMailboxId(Long tokenSendByMe) {
        MailBoxes mailBoxes = null;
        try {
            // unique() throws if two rows share the remote id, and the catch turns that into null;
            // a match gets the same password decryption as the other lookups.
            mailBoxes = getDaoSession().queryBuilder()
                    .where(MailBoxesDao.Properties.Remote_mailbox_id.eq(tokenSendByMe))
                    .unique();
            if (mailBoxes != null && !TextUtils.isEmpty(mailBoxes.password)) {
                mailBoxes.password = JniUtils.czcryptoDecrypt(mailBoxes.address, mailBoxes.password, mailBoxes.password.getBytes().length);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
        return mailBoxes;
    }

}

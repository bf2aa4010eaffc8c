/*
 * Maintains the Contacts table: it adds contacts from user actions, meetings and incoming mail,
 * lists and searches them, and finds rows waiting to sync. insertContact, updateContact and
 * queryContacts lowercase addresses, so lookups match stored rows whatever case the caller used.
 * The weight column is used as bit flags merged with bitwise OR; getBlockContacts lists rows with
 * weight 0, and bit 2 marks the rows the "my contacts" queries return. The merge paths that update
 * an existing row set change_status to 1, which queryContactsNotSync selects on. Read-then-write
 * steps run in callables passed to DaoManager.callInTx, and errors are logged rather than thrown.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.greendao.ContactsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.WhereCondition;

public class ContactsDaoUtil {

    private static ContactsDaoUtil contactsDaoUtil;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ContactsDaoUtil getInstance() {
        if (contactsDaoUtil == null) {
            contactsDaoUtil = new ContactsDaoUtil();
        }
        return contactsDaoUtil;
    }

    /**
     * 添加为联系人
     */
    public long addAsContact(String email, boolean allow) {
        // email must be non-null, since toLowerCase runs before any try; the new row gets weight
        // 2.
        Contacts c = new Contacts();
        c.address = email.toLowerCase();
        c.weight = 2;
        try {
            return DaoManager.getInstance().callInTx(new Callable<Long>() {
                @Override
                public Long call() {
                    Contacts result = queryContacts(c.address);
                    if (result == null) {
                        c.display_name = StringKit.extractName(email);
                        return insertContact(c);
                    } else {
                        // An existing weight-0 row is left untouched when allow is true and its id
                        // is returned; the assertion expects such a row to also be marked deleted.
                        if (result.weight == 0 && allow) {
                            Assertion.assertTrue(result.deleted != 0, "Blocked contact is also deleted.");
                            // Do nothing for wanted blocked contacts.
                            return result.contact_id;
                        }
                        // Otherwise the row is undeleted and gains bit 2: a stored weight of 1
                        // becomes 1 | 2 = 3, and a stored 0 (allow false) becomes 2.
                        result.deleted = 0;
                        result.weight |= c.weight;
                        // Marks the row changed so queryContactsNotSync picks it up.
                        result.change_status = 1;
                        updateContact(result);
                        return result.contact_id;
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        // Reached only when callInTx throws.
        return -1;
    }

    /**
     * 添加为会议联系人
     */
    public long addMeetingContact(String email) {
        // Meeting contacts get weight 1 and a display name extracted from the address.
        Contacts c = new Contacts();
        c.address = email.toLowerCase();
        c.display_name = StringKit.extractName(email);
        c.weight = 1;
        try {
            return DaoManager.getInstance().callInTx(() -> {
                Contacts result = queryContacts(c.address);
                if (result == null) {
                    return insertContact(c);
                } else {
                    // An existing row is returned as is, even if deleted or weight 0; its weight
                    // is not merged with 1.
                    return result.contact_id;
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    public void deleteContact(Contacts c) {
        try {
            getDaoSession().delete(c);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * 获取黑名单列表
     */
    public List<Contacts> getBlockContacts() {
        // Returns weight-0 rows sorted by address; the deleted column is not checked here.
        try {
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Weight.eq(0))
                    .orderAsc(ContactsDao.Properties.Address).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 插入通讯录
     */
    public long insertContact(Contacts c) {
        // A null contact or empty address is rejected with -1 before any database call.
        if (c == null || TextUtils.isEmpty(c.address)) {
            LogUtil.logError("contact or address is empty");
            return -1;
        }
        // Lowercasing mutates the caller's object, so its address matches what queryContacts later
        // searches for.
        c.address = c.address.toLowerCase();
        try {
            return getDaoSession().insert(c);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    /**
     * 根据来信插入或更新通讯录
     */
    public void insertOrUpdateContactsFromMail(
            String email, String name, Long timeStamp, int weight, boolean allowOverrideName) {
        // An empty name falls back to the name StringKit extracts from the address.
        final Contacts contact = new Contacts();
        contact.display_name = name;
        if (TextUtils.isEmpty(name)) {
            contact.display_name = StringKit.extractName(email);
        }
        contact.address = email.toLowerCase();
        contact.weight = weight;
        contact.timestamp = timeStamp;
        try {
            DaoManager.getInstance().callInTx(new Callable<Object>() {
                @Override
                public Object call() {
                    Contacts c = queryContacts(contact.address);
                    if (c == null) {
                        insertContact(contact);
                    } else if (c.timestamp <= timeStamp && c.deleted == 0) {
                        // Reached only when the stored timestamp is not after the mail's and the
                        // row is not deleted; weight-0 rows are then left as they are.
                        if (c.weight != 0) {
                            // An update is needed when weight has a bit the row lacks: stored 1
                            // with weight 2 gives 1 & 2 = 0 < 2, so it updates; stored 3 with
                            // weight 2 gives 2, so it does not.
                            boolean overwrite = ((c.weight & weight) < weight);
                            // The name is replaced only when allowed, when it differs from the
                            // stored one, and when it is not just the name derived from the
                            // address.
                            if (allowOverrideName && !c.display_name.equals(contact.display_name)
                                    && !StringKit.extractName(contact.address).equalsIgnoreCase(contact.display_name)) {
                                c.display_name = contact.display_name;
                                overwrite = true;
                            }
                            if (overwrite) {
                                // Merging keeps the existing bits and moves the timestamp forward
                                // to the mail's.
                                c.weight |= contact.weight;
                                c.timestamp = contact.timestamp;
                                c.change_status = 1;
                                updateContact(c);
                            }
                        }
                    }
                    // The value returned to callInTx is discarded by the caller.
                    return c;
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    public Contacts queryContacts(String contactAddress) {
        String address = contactAddress;
        // Null or empty input goes to the query unchanged.
        if (!TextUtils.isEmpty(contactAddress)) {
            address = contactAddress.toLowerCase();
        }
        try {
            // unique() fails when several rows share the address, and the catch then returns null,
            // the same as for no match.
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Address.eq(address))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * 查询有账号的通讯录信息
     */
    public List<Contacts> queryContactsHasAccount() {
        try {
            // Only rows with a positive diuu can match ContactAccountDaoUtil.queryContactAccounts,
            // which rejects zero and negative values.
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Deleted.eq(0),
                            ContactsDao.Properties.Diuu.gt(0))
                    .orderAsc(ContactsDao.Properties.Address).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询指定集合中通讯录
     */
    public List<Contacts> queryContactsInTarget(Set<String> targets) {
        try {
            // Exact matching, so targets need lowercased addresses to match the stored rows.
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Address.in(targets))
                    .orderAsc(ContactsDao.Properties.Address).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询最近联系人
     */
    public List<Contacts> queryContactsNearby(int limit) {
        List<Conversations> conversationsNearby =
                ConversationsDaoUtil.getInstance().querySingleConversationsNearby(limit, 2);
        if (ListUtil.isEmpty(conversationsNearby)) return new ArrayList<>();
        // The set drops repeated peer addresses and skips null or empty ones.
        Set<String> addressSet = new HashSet<>();
        for (Conversations conversations : conversationsNearby) {
            if (conversations == null || TextUtils.isEmpty(conversations.with_address)) continue;
            addressSet.add(conversations.with_address);
        }
        if (addressSet.size() <= 0) return new ArrayList<>();
        // For three addresses the clause becomes "( ? , ? , ? )"; the addresses are bound as
        // arguments, not spliced into the SQL.
        StringBuffer addressStr = new StringBuffer();
        addressStr.append("( ");
        // one bound placeholder per address
        addressStr.append(TextUtils.join(" , ", Collections.nCopies(addressSet.size(), "?")));
        addressStr.append(" )");
        LogUtil.log("" + addressStr);
        try {
            // greenDAO prepends a select of the Contacts columns aliased T, so this text starts at
            // the join; rows need deleted 0, bit 2 set in weight and bit 2 clear in flag, newest
            // conversation first.
            String sql = "INNER JOIN conversations C WHERE T.address = C.with_address AND T.address" +
                    " IN " + addressStr + " AND T.deleted = 0" +
                    " AND T.weight & 2 > 0 AND T.flag & 2 = 0" +
                    " ORDER BY C.timestamp DESC";
            List<Contacts> contactsList = getDaoSession().queryRawCreate(sql, addressSet.toArray()).list();
            if (!ListUtil.isEmpty(contactsList)) {
                // A contact joined to several conversations appears once per match; LinkedHashSet
                // keeps the first, newest, occurrence under Contacts equality.
                return new ArrayList<>(new LinkedHashSet<>(contactsList));
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 获取未同步的通讯录
     */
    public List<Contacts> queryContactsNotSync() {
        try {
            // The where and whereOr parts are ANDed: change_status must be non-zero, and the row
            // must have bit 2 in weight, weight 0, or be deleted.
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Change_status.notEq(0))
                    .whereOr(new WhereCondition.StringCondition("T.weight & 2 > 0"),
                            ContactsDao.Properties.Weight.eq(0),
                            ContactsDao.Properties.Deleted.notEq(0))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 获取无效通讯录
     */
    public List<Contacts> queryInvalidContacts() {
        try {
            return getDaoSession().queryBuilder()
                    .whereOr(ContactsDao.Properties.Address.like("'%'"),
                            ContactsDao.Properties.Address.like("\"%\""),
                            ContactsDao.Properties.Address.like("<%>"),
                            ContactsDao.Properties.Address.like("(%)"),
                            ContactsDao.Properties.Address.like("[%]"))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询用户的通讯录
     */
    public List<Contacts> queryMyContacts() {
        try {
            // The raw condition uses greenDAO's T alias to test bit 2 of weight; weight 3 passes,
            // weight 1 does not.
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Deleted.eq(0),
                            new WhereCondition.StringCondition("T.weight & 2 > 0"))
                    .orderAsc(ContactsDao.Properties.Address).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询我的通讯录（过滤指定集合之外数据）
     */
    public List<Contacts> queryMyContactsFilterTarget(Set<String> targets) {
        try {
            // Same as queryMyContacts, but addresses in targets are also dropped.
            return getDaoSession().queryBuilder()
                    .where(ContactsDao.Properties.Deleted.eq(0),
                            ContactsDao.Properties.Address.notIn(targets),
                            new WhereCondition.StringCondition("T.weight & 2 > 0"))
                    .orderAsc(ContactsDao.Properties.Address).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 搜索通讯录
     *
     * @param target        搜索条件
     * @param excludeTarget 过滤的地址集合
     * @param forContact    是否获取正常联系人
     */
    public List<Contacts> searchContacts(String target, Set<String> excludeTarget, boolean forContact) {
        if (TextUtils.isEmpty(target)) return new ArrayList<>();
        Set<Contacts> contacts = new HashSet<>();
        // The pinyin form, with no separator and lowercased, is matched only against
        // username_spell.
        String searchPinyin = Pinyin.toPinyin(target, "");
        searchPinyin = searchPinyin.toLowerCase();
        StringBuffer addressStr = new StringBuffer();
        addressStr.append("( ");
        List<Object> excludeArgs = new ArrayList<>();
        // With no excludes the clause stays "(  )", an empty list that SQLite accepts, so NOT IN
        // excludes nothing.
        if (excludeTarget != null && excludeTarget.size() > 0) {
            // one bound placeholder per excluded address
            addressStr.append(TextUtils.join(" , ", Collections.nCopies(excludeTarget.size(), "?")));
            excludeArgs.addAll(excludeTarget);
        }
        addressStr.append(" )");
        String whereStr = "";
        // forContact keeps non-deleted rows with bit 2 set; otherwise any row with non-negative
        // weight and deleted values passes, weight-0 rows included.
        if (forContact) {
            whereStr = "T.weight & 2 > 0 AND T.deleted = 0";
        } else {
            whereStr = "T.weight >= 0 AND T.deleted >= 0";
        }
        String rawSql = " WHERE " + whereStr + " AND T.address NOT IN " + addressStr +
                " AND ( T.address LIKE ? OR T.nick_name LIKE ? OR T.display_name LIKE ?" +
                " OR T.tag_ids LIKE ? OR T.telphone LIKE ? )";
        // The second query joins contact_accounts on diuu and matches the account username or its
        // spelling.
        String rawSql1 = "INNER JOIN contact_accounts C WHERE T.diuu = C.diuu " +
                "AND " + whereStr +
                " AND T.address NOT IN " + addressStr +
                " AND ( C.username LIKE ? OR C.username_spell LIKE ? )";
        try {
            // Exclude values go first because their placeholders come before the LIKE ones in both
            // SQL strings.
            List<Object> args = new ArrayList<>(excludeArgs);
            // Five copies, one per LIKE in rawSql; e.g. "ann" becomes "%ann%".
            args.add("%" + target + "%");
            args.add("%" + target + "%");
            args.add("%" + target + "%");
            args.add("%" + target + "%");
            args.add("%" + target + "%");
            contacts.addAll(getDaoSession().queryRawCreate(rawSql, args.toArray()).list());
            List<Object> args1 = new ArrayList<>(excludeArgs);
            args1.add("%" + target + "%");
            args1.add("%" + searchPinyin + "%");
            // Both result sets go into one HashSet, so a contact found by both queries appears
            // once.
            contacts.addAll(getDaoSession().queryRawCreate(rawSql1, args1.toArray()).list());
        } catch (Exception e) {
            // If the second query fails, matches from the first are still returned.
            LogUtil.logError(e.getMessage());
        }
        List<Contacts> contactsList = new ArrayList<>(contacts);
        // Sorting follows the ordering Contacts defines as Comparable.
        Collections.sort(contactsList);
        return contactsList;
    }

    public boolean updateContact(Contacts c) {
        if (c == null || TextUtils.isEmpty(c.address)) {
            LogUtil.logError("contact or address is empty");
            return false;
        }
        // Lowercases the caller's object before the update, matching insertContact.
        c.address = c.address.toLowerCase();
        try {
            getDaoSession().update(c);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    public boolean updateContactList(List<Contacts> contactsList) {
        try {
            // List entries are written as given; their addresses are not lowercased here.
            DaoManager.getInstance().updateInTxFor(getDaoSession(), contactsList);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * 通讯录注册
     */
    public long addAsContact(Contacts c) {
        // A new address is inserted as a fresh row; an existing row is undeleted and takes the
        // caller's weight bits, nick_name, tag_ids and telphone.
        try {
            return DaoManager.getInstance().callInTx(new Callable<Long>() {
                @Override
                public Long call() {
                    Contacts result = queryContacts(c.address);
                    if (result == null) {
                        // Clearing contact_id keeps the caller's id from being written into the
                        // new row.
                        c.contact_id = null;
                        return insertContact(c);
                    } else {
                        result.deleted = 0;
                        // Unlike addAsContact(String, boolean), a weight-0 row is undeleted here
                        // too, and its weight becomes c.weight.
                        result.weight |= c.weight;
                        // These three fields are copied even when null, replacing the stored
                        // values.
                        result.nick_name = c.nick_name;
                        result.tag_ids = c.tag_ids;
                        result.telphone = c.telphone;
                        result.change_status = 1;
                        updateContact(result);
                        return result.contact_id;
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    private ContactsDaoUtil() {
    }

    /**
     * Fetches the DAO through DaoManager on each call rather than caching it.
     */
    private ContactsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getContactsDao();
    }
}

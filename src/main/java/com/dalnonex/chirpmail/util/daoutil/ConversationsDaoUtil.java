/*
 * Wraps the greenDAO ConversationsDao with query, insert and update helpers for conversation rows,
 * which are identified by talk_key. Most list queries drop rows with deleted != 0 and keep only
 * rows whose mailbox still exists in the mailboxes table; some also require that mailbox's flag to
 * be 0. Failures are logged and turned into an empty list, null, false or -1. The main write path
 * is insertConversations: it derives the title, with_address or group_id from the address set,
 * then in one transaction either inserts a new row or merges into the existing row for the same
 * talk_key when the new pkid is larger.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.application.ChirpMailCache;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.conversation.detail.ShareData;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.greendao.ConversationsDao;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Holds no state of its own apart from the shared instance, and fetches the DAO again from
 * DaoManager on every call.
 */
public class ConversationsDaoUtil {
    private static ConversationsDaoUtil conversationsDaoUtil;

    private ConversationsDaoUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConversationsDaoUtil getInstance() {
        if (conversationsDaoUtil == null) {
            conversationsDaoUtil = new ConversationsDaoUtil();
        }
        return conversationsDaoUtil;
    }

    /**
     * Despite its name, this returns the ConversationsDao of the current DaoManager session, not
     * the session itself.
     */
    private ConversationsDao getDaoSession(){
        return DaoManager.getInstance().getDaoSession().getConversationsDao();
    }

    /**
     * @function 删除指定邮箱的所有会话
     */
    public boolean deleteConversations(Long mailboxId) {
        // The read and the deletes run in one callInTx, so they commit together.
        // queryConversations(Long) only returns rows with deleted = 0, so rows already marked
        // deleted stay in the table. That query also swallows its own errors, so a failed read
        // deletes nothing and still returns true.
        try {
            boolean result = DaoManager.getInstance().callInTx(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<Conversations> conversationsList = queryConversations(mailboxId);
                    DaoManager.getInstance().deleteInTxFor(getDaoSession(), conversationsList);
                    return true;
                }
            });
            return result;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Plain insert that returns the new row id, or -1 if the DAO throws. It does not check for an
     * existing talk_key; insertConversations does that lookup inside its transaction before it
     * calls this.
     */
    public long insertConversation(Conversations conversations) {
        try {
            return getDaoSession().insert(conversations);

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Takes subject, sender, talk key, pkid and timestamp from the header and the weight from the
     * sender's contact row. Returns -1 without writing when the header is null or the sender has
     * no contact.
     */
    public long insertConversations(MailBoxes mailBoxes, Set<String> conversationAddressSet, MailHeaders mailHeaders) {
        if (mailHeaders == null) {
            return -1;
        }
        Contacts contact = ContactsDaoUtil.getInstance().queryContacts(mailHeaders.from_address);
        if (contact == null) {
            return -1;
        }
        return insertConversations(mailBoxes, mailHeaders.subject, conversationAddressSet,
                mailHeaders.from_address, mailHeaders.talk_key,
                mailHeaders.pkid, contact.weight, mailHeaders.timestamp);
    }

    /**
     * Uses unique(), so the result is null for an empty key or no match, and also when several
     * rows share the key (greenDAO throws, and the error is caught and logged). Rows with deleted
     * set are not filtered out, which lets insertConversations revive them.
     */
    public Conversations queryConversations(String talkKey) {
        if (TextUtils.isEmpty(talkKey)) {
            return null;
        }
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Talk_key.eq(talkKey))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    public List<Conversations> queryConversationsContainsAddress(String address) {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            ConversationsDao.Properties.Weight.ge(0),
                            ConversationsDao.Properties.Addresses.like("%" + address + "%"),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes )"))
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Treats weight as a bit mask: a row qualifies when its weight shares any bit with the
     * argument. For example, mask 3 matches weights 1, 2 and 6 but not 4. Only mailboxes with flag
     * 0 count, and results are newest first.
     */
    public List<Conversations> queryConversationsDesc(int weight) {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            new WhereCondition.StringCondition("T.weight & " + weight + " > 0"),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes WHERE flag = 0 )"))
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Uses the same bit-mask test but for one mailbox only. A null mailbox, or one whose flag is
     * not 0, returns an empty list without querying.
     */
    public List<Conversations> queryConversationsDescForMailbox(MailBoxes mailbox, int weight) {
        try {
            if (mailbox == null || mailbox.flag != 0) {
                return new ArrayList<>();
            }
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            new WhereCondition.StringCondition("T.weight & " + weight + " > 0"),
                            ConversationsDao.Properties.Mailbox_id.eq(mailbox.mailbox_id))
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * The pattern '%,%,%' needs at least two commas in addresses, meaning three or more joined
     * addresses, which is the group case in insertConversations. Rows with deleted set are
     * included.
     */
    public List<Conversations> queryConversationsForSyncGroupName() {
        try {
            return getDaoSession().queryBuilder()
                    .where(new WhereCondition.StringCondition("T.addresses LIKE '%,%,%'"),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes )"))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Matches with_address suffixes, one per entry of Constants.ELE_SIGN_LIST. For example, two
     * entries a and b give "(T.with_address like '%a' or T.with_address like '%b')".
     */
    public List<Conversations> queryEleSignConversationsDesc() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            // " or " is written before every entry except the first. With an empty list the
            // condition becomes "()", which SQLite rejects, so the catch returns an empty list.
            for (int i = 0; i < Constants.ELE_SIGN_LIST.size(); i++) {
                if (i != 0) {
                    sb.append(" or ");
                }
                sb.append("T.with_address like '%" + Constants.ELE_SIGN_LIST.get(i) + "'");
            }

            // greenDAO puts this raw text after its own "SELECT ... FROM conversations T". The
            // INNER JOIN with alias U therefore keeps only rows whose mailbox exists and has flag
            // 0.
            String SQL = "INNER JOIN mailboxes U WHERE U.mailbox_id = T.mailbox_id"
                    + " AND T.deleted = 0"
                    + " AND U.flag = 0"
                    + " AND " + sb.append(")")
                    + " order by T.timestamp desc";
            return getDaoSession().queryRawCreate(SQL).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Applies the same suffix filter to one mailbox. The raw text starts with WHERE, so no join is
     * used, and mailbox_id is written into the SQL as a literal. A null mailbox or one with a
     * non-zero flag returns an empty list.
     */
    public List<Conversations> queryEleSignConversationsDescForMailbox(MailBoxes mailbox) {
        try {
            if (mailbox == null || mailbox.flag != 0) {
                return new ArrayList<>();
            }
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            for (int i = 0; i < Constants.ELE_SIGN_LIST.size(); i++) {
                if (i != 0) {
                    sb.append(" or ");
                }
                sb.append("T.with_address like '%" + Constants.ELE_SIGN_LIST.get(i) + "'");
            }

            String SQL = " WHERE T.mailbox_id = " + mailbox.mailbox_id
                    + " AND T.deleted = 0"
                    + " AND " + sb.append(")")
                    + " order by T.timestamp desc";
            return getDaoSession().queryRawCreate(SQL).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    public List<Conversations> queryInvalidConversations() {
        try {
            return getDaoSession().queryBuilder()
                    .whereOr(ConversationsDao.Properties.With_address.like("'%'"),
                            ConversationsDao.Properties.With_address.like("\"%\""),
                            ConversationsDao.Properties.With_address.like("<%>"),
                            ConversationsDao.Properties.With_address.like("(%)"),
                            ConversationsDao.Properties.With_address.like("[%]"),

                            ConversationsDao.Properties.Md_address.like("'%'"),
                            ConversationsDao.Properties.Md_address.like("\"%\""),
                            ConversationsDao.Properties.Md_address.like("<%>"),
                            ConversationsDao.Properties.Md_address.like("(%)"),
                            ConversationsDao.Properties.Md_address.like("[%]"),

                            ConversationsDao.Properties.Addresses.like("%'%'%"),
                            ConversationsDao.Properties.Addresses.like("%\"%\"%"),
                            ConversationsDao.Properties.Addresses.like("%<%>%"),
                            ConversationsDao.Properties.Addresses.like("%(%)%"),
                            ConversationsDao.Properties.Addresses.like("%[%]%"))

                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Returns every row with muted = 1, across all mailboxes and including rows with deleted set.
     */
    public List<Conversations> queryMutedConversations() {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Muted.eq(1))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Uses an exact eq on with_address, which insertConversations stores lower-cased. Only rows
     * with deleted = 0 in existing mailboxes are returned.
     */
    public List<Conversations> querySingleConversationsByWithAddress(String withAddress) {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            ConversationsDao.Properties.With_address.eq(withAddress),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes )"))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Cutoff is now minus days in milliseconds; for example, 7 days subtracts 604,800,000.
     * Math.abs only changes a negative difference. Only rows with a non-empty with_address (single
     * conversations), a matching weight bit and a timestamp at or after the cutoff are kept,
     * newest first.
     */
    public List<Conversations> querySingleConversationsNearby(long days, int weight) {
        try {
            long currentTime = System.currentTimeMillis();
            long checkTime = currentTime - days * 1000L * 60L * 60L * 24L;
            checkTime = Math.abs(checkTime);
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            new WhereCondition.StringCondition("T.weight & " + weight + " > 0"),
                            ConversationsDao.Properties.With_address.isNotNull(),
                            ConversationsDao.Properties.With_address.notEq(""),
                            ConversationsDao.Properties.Timestamp.ge(checkTime),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes )"))
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Requires weight to equal exactly 1 rather than testing a bit, so a row with weight 3 is
     * excluded. Only mailboxes with flag 0 count.
     */
    public List<Conversations> queryStrangerConversationsDesc() {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            ConversationsDao.Properties.Weight.eq(1),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes WHERE flag = 0 )"))
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Same exact weight-1 filter for one mailbox. A null mailbox, or one whose flag is not 0,
     * returns an empty list.
     */
    public List<Conversations> queryStrangerConversationsDescForMailbox(MailBoxes mailbox) {
        try {
            if (mailbox == null || mailbox.flag != 0) {
                return new ArrayList<>();
            }
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            ConversationsDao.Properties.Weight.eq(1),
                            ConversationsDao.Properties.Mailbox_id.eq(mailbox.mailbox_id))
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Group search: weight bit 2 must be set, the title must contain the keyword, and addresses
     * must hold three or more entries. Rows with deleted = 0 in any existing mailbox qualify, with
     * no flag check, and results are newest first.
     */
    public List<Conversations> searchGroupConversationsDesc(String keyword) {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            new WhereCondition.StringCondition("T.weight & 2 > 0"),
                            ConversationsDao.Properties.Title.like("%" + keyword + "%"),
                            new WhereCondition.StringCondition("T.addresses LIKE '%,%,%'"),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes )")
                    )
                    .orderDesc(ConversationsDao.Properties.Timestamp)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * For each matching conversation, pkid and timestamp are pointed at the newest valid header of
     * its talk_key. When no such header exists, only pkid is cleared and the timestamp is left as
     * it was. Each row is saved separately, and a failed save is only logged.
     */
    public void updateConversationContainsAddress(String address) {
        List<Conversations> list = queryConversationsContainsAddress(address);
        if (ListUtil.isEmpty(list)) {
            return;
        }
        Conversations conversations;
        for (int i = 0; i < list.size(); i++) {
            conversations = list.get(i);
            LogUtil.log(conversations.addresses);
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMaxValidMailHeader(conversations.talk_key);
            if (mailHeaders != null) {
                conversations.pkid = mailHeaders.pkid;
                conversations.timestamp = mailHeaders.timestamp;
                updateConversations(conversations);
            } else {
                conversations.pkid = null;
                updateConversations(conversations);
            }
        }
    }

    /**
     * Updates by primary key; returns false if the DAO throws.
     */
    public boolean updateConversations(Conversations conversations) {
        try {
            getDaoSession().update(conversations);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Delegates the batch to DaoManager.updateInTxFor and returns true unless that call throws.
     */
    public boolean updateConversationsList(List<Conversations> conversationsList) {
        try {
            DaoManager.getInstance().updateInTxFor(getDaoSession(), conversationsList);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * Replaces the weight rather than OR-ing into it, on every non-deleted single conversation
     * with that with_address, one update per row.
     */
    public void updateWeightForSingleConversations(String withAddress, int weight) {
        List<Conversations> list = querySingleConversationsByWithAddress(withAddress);
        if (ListUtil.isEmpty(list)) {
            return;
        }
        for (Conversations conversations : list) {
            conversations.weight = weight;
            updateConversations(conversations);
        }
    }

    /**
     * Returns -1 without writing when the mailbox is null or fromAddress or talkKey is empty. The
     * address set must not be null, since it is joined and sized below. The result is the new or
     * existing conversation id, or -1 on failure.
     */
    public long insertConversations(MailBoxes mailboxes, String subject, Set<String> rawConversationAddressSet, String fromAddress,
                                    String talkKey, Long pkid, int weight, long timestamp) {
        if (mailboxes == null || TextUtils.isEmpty(fromAddress) || TextUtils.isEmpty(talkKey)) {
            return -1;
        }
        final Conversations conversations = new Conversations();
        conversations.mailbox_id = mailboxes.mailbox_id;
        conversations.talk_key = talkKey;
        conversations.pkid = pkid;
        conversations.weight = weight;
        conversations.timestamp = timestamp;
        // Addresses are joined in the set's iteration order; for example, {a, b} becomes "a,b".
        // The number of commas is what the '%,%,%' group queries test.
        String addressesString = TextUtils.join(",", rawConversationAddressSet);
        conversations.addresses = addressesString;
        conversations.title = buildConversationTitle(mailboxes, rawConversationAddressSet);

        if (rawConversationAddressSet.size() == 1) {
            ArrayList arrayList = new ArrayList(rawConversationAddressSet);
            conversations.with_address = ((String) arrayList.get(0)).toLowerCase();
        }

        // With two addresses, with_address becomes the one that differs, ignoring case, from the
        // mailbox's own address. If both entries equal it ignoring case, with_address stays null.
        if (rawConversationAddressSet.size() == 2) {
            for (String tmp : rawConversationAddressSet) {
                if (!tmp.equalsIgnoreCase(mailboxes.address)) {
                    conversations.with_address = tmp.toLowerCase();
                    break;
                }
            }
        }

        // Three or more addresses make a group. group_id gets the built key, that key is removed
        // from the cached set returned by getGroupKeysSyncedGroupName, and the derived
        // conversation id is mapped to talkKey in ShareData. with_address stays null.
        if (rawConversationAddressSet.size() > 2) {
            String groupKey = MailHeaderUtil.buildGroupKey(rawConversationAddressSet);
            conversations.group_id = groupKey;
            ChirpMailCache.newInstance().getGroupKeysSyncedGroupName().remove(groupKey);
            String convID = StringKit.buildConversationID(groupKey);
            ShareData.rememberConvId(convID, talkKey);
        }

        // Pinning applies only to single conversations whose contact exists, is not deleted and
        // has flag 2. Nothing here ever clears pin.
        if (!TextUtils.isEmpty(conversations.with_address)) {
            Contacts contact = ContactsDaoUtil.getInstance().queryContacts(conversations.with_address);
            if (contact != null && contact.deleted == 0) {
                if (contact.flag == 2) {
                    conversations.pin = 1;
                }
            }
        }

        try {
            // The talk_key lookup and the insert or merge share one transaction. The lookup
            // ignores deleted, so a deleted row with the same key is reused.
            long cid = DaoManager.getInstance().callInTx(new Callable<Long>() {
                @Override
                public Long call() {
                    Conversations oldConversations = queryConversations(conversations.talk_key);
                    if (oldConversations == null) {
                        long insertCid = insertConversation(conversations);
                        return insertCid;
                    }

                    boolean isNewer;
                    // A stored row without a pkid always counts as older. Otherwise the new pkid
                    // must be larger: old 10 and new 12 updates the row, new 9 leaves it
                    // untouched. The new pkid must be non-null here because the comparison unboxes
                    // it.
                    if (oldConversations.pkid == null) {
                        isNewer = true;
                    } else {
                        isNewer = conversations.pkid > oldConversations.pkid;
                    }
                    // The merge moves the row to this mailbox, clears deleted, replaces pkid and
                    // timestamp, and ORs the weight bits (1 | 2 = 3). The old title, addresses,
                    // with_address, group_id and pin are kept. The existing id is returned whether
                    // or not a merge happened.
                    if (isNewer) {
                        oldConversations.mailbox_id = mailboxes.mailbox_id;
                        oldConversations.deleted = 0;
                        oldConversations.pkid = conversations.pkid;
                        oldConversations.weight |= conversations.weight;
                        oldConversations.timestamp = conversations.timestamp;
                        updateConversations(oldConversations);
                    }
                    return oldConversations.conversation_id;
                }
            });
            return cid;

        } catch (Exception e) {
            // Exceptions from the transaction are printed rather than logged through LogUtil, and
            // the method falls through to -1.
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Removes the mailbox's own address (exact-case match) and shows the others by
     * ContactsManager.getShowName. With more than 8 others, only the first 8 in set order are used
     * and the own address is not added back; otherwise the own address is appended last. For
     * example, {me, a, b} gives "A,B,Me" when a and b come in that order. An empty set with a null
     * mailbox gives "".
     */
    @NonNull
    public static String buildConversationTitle(MailBoxes mailBoxes, Set<String> rawConversationAddressSet) {
        String title = "";
        List<String> addressesList = new ArrayList<>(rawConversationAddressSet);
        if (mailBoxes != null) {
            addressesList.remove(mailBoxes.address);
        }

        int max = 8;
        int size = addressesList.size();
        if (size > max) {
            addressesList = addressesList.subList(0, max);
        } else {
            if (mailBoxes != null) {
                addressesList.add(mailBoxes.address);
            }
        }
        for (String tmp : addressesList) {
            String name = ContactsManager.getShowName(tmp);
            title += name + ",";
        }
        // Drops the trailing comma left by the loop.
        if (title.endsWith(",")) {
            title = title.substring(0, title.length() - 1);
        }
        return title;
    }


    /**
     * Returns rows with deleted = 0 for one mailbox id, in no set order; deleteConversations
     * relies on this.
     */
    public List<Conversations> queryConversations(Long mailboxId) {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Deleted.eq(0),
                            ConversationsDao.Properties.Mailbox_id.eq(mailboxId))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Returns rows with an exact group_id and three or more addresses in an existing mailbox. Rows
     * with deleted set are included.
     */
    public List<Conversations> queryConversationsForSyncGroupName(String groupKey) {
        try {
            return getDaoSession().queryBuilder()
                    .where(ConversationsDao.Properties.Group_id.eq(groupKey),
                            new WhereCondition.StringCondition("T.addresses LIKE '%,%,%'"),
                            new WhereCondition.StringCondition("T.mailbox_id IN ( SELECT mailbox_id FROM mailboxes )"))
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }
}

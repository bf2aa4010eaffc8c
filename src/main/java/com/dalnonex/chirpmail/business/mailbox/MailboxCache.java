/*
 * Keeps an in-memory copy of all MailBoxes rows, loaded lazily from MailBoxesDaoUtil whenever a
 * lookup finds the cache empty, and replaced wholesale by clearCache. Lookups by address or id
 * scan that list under the class lock and fall back to a direct database query when nothing
 * matches. The domain checks classify the stored mailboxes by address suffix. Every caller shares
 * one list instance, so callers must not modify what buildMailboxCacheList returns.
 */
package com.dalnonex.chirpmail.business.mailbox;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Caution! thread safety
 */
public class MailboxCache {

    /**
     * Only ever reassigned in this class, never mutated here; an empty list means nothing is
     * loaded yet.
     */
    private static List<MailBoxes> mailBoxCacheList = new ArrayList<>();

    public static List<MailBoxes> buildMailboxCacheList() {
        synchronized (MailboxCache.class) {
            List<MailBoxes> listTmp = mailBoxCacheList;
            if (!ListUtil.isEmpty(listTmp)) {
                return listTmp;
            }
        }
        // The DAO load runs outside the lock, so two threads that find an empty cache may both
        // load, and the later assignment wins. An empty result leaves the cache empty, so the next
        // call queries the database again.
        List<MailBoxes> listNew = MailBoxesDaoUtil.getInstance().loadAll();
        synchronized (MailboxCache.class) {
            mailBoxCacheList = listNew;
            LogUtil.log("load mailbox to cache");
            return listNew;
        }
    }

    public static void clearCache() {
        synchronized (MailboxCache.class) {
            // Replacing the reference rather than clearing the list leaves lists already returned
            // to callers intact; the next lookup reloads from the database.
            mailBoxCacheList = new ArrayList<>();
        }
    }

    public static MailBoxes getMailboxByAddress(final String address) {
        // An empty or null address returns null without touching the cache or the database.
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        List<MailBoxes> listMailboxCache = buildMailboxCacheList();
        if (!ListUtil.isEmpty(listMailboxCache)) {
            synchronized (MailboxCache.class) {
                for (MailBoxes mailbox : listMailboxCache) {
                    if (mailbox == null) {
                        continue;
                    }
                    // Matching ignores case, so an address stored with different capitalisation
                    // still matches; the first match in load order wins.
                    if (address.equalsIgnoreCase(mailbox.getAddress())) {
                        return mailbox;
                    }
                }
            }
        }
        Assertion.bark("Shouldn't reach here, check your code");
        // Reached when the cache is empty or has no matching row, in which case the result comes
        // straight from the database query.
        return MailBoxesDaoUtil.getInstance().getMailboxesByAddress(address);
    }

    public static MailBoxes getMailboxById(Long mailboxId) {
        if (mailboxId == null) {
            return null;
        }

        List<MailBoxes> listMailboxCache = buildMailboxCacheList();
        if (!ListUtil.isEmpty(listMailboxCache)) {
            // Note: thread-safe only in this block
            synchronized (MailboxCache.class) {
                for (MailBoxes mailbox : listMailboxCache) {
                    if (mailbox == null) {
                        continue;
                    }
                    if (mailboxId.equals(mailbox.getMailbox_id())) {
                        return mailbox;
                    }
                }
            }
        }
        Assertion.bark("Shouldn't reach here, check your code");
        return MailBoxesDaoUtil.getInstance().getMailboxesById(mailboxId);
    }

    @Nullable
    public static MailBoxes getMailboxForJaltabex() {
        List<MailBoxes> mailBoxList = buildMailboxCacheList();
        if (!ListUtil.isEmpty(mailBoxList)) {
            for (MailBoxes mailBoxes : mailBoxList) {
                if (mailBoxes == null) {
                    continue;
                }
                if (mailBoxes.getAddress() == null) {
                    continue;
                }
                // Returns the first mailbox in cache order whose address ends with either suffix;
                // this check is case-sensitive, unlike getMailboxByAddress.
                if (mailBoxes.getAddress().endsWith("@alpha-corp.example")
                        || mailBoxes.getAddress().endsWith("@beta-net.example")) {
                    return mailBoxes;
                }
            }
        }
        return null;
    }

    public static MailBoxType getMailboxType() {
        List<MailBoxes> mailBoxList = buildMailboxCacheList();
        if (!ListUtil.isEmpty(mailBoxList)) {
            for (MailBoxes mailBoxes : mailBoxList) {
                if (mailBoxes == null) {
                    continue;
                }
                if (mailBoxes.getAddress() == null) {
                    continue;
                }
                // Accepts one suffix more than getMailboxForJaltabex, so a mailbox on only that
                // third domain yields JALTABEX here while getMailboxForJaltabex returns null.
                if (mailBoxes.getAddress().endsWith("@alpha-corp.example")
                        || mailBoxes.getAddress().endsWith("@beta-net.example")
                        || mailBoxes.getAddress().endsWith("@gamma-corp.example")) {
                    return MailBoxType.JALTABEX;
                }
            }
            // A non-empty cache with no suffix match; NONE is returned only for an empty cache.
            return MailBoxType.NON_JALTABEX;
        } else {
            return MailBoxType.NONE;
        }
    }

    /**
     * 本机有且只有一个邮箱，并且是指定域名的邮箱
     */
    public static boolean isJaltabexSP(){
        List<MailBoxes> mailBoxesList = buildMailboxCacheList();
        if (!ListUtil.isEmpty(mailBoxesList)){
            String address = null;
            // Any count other than one gives false; for example, two mailboxes both on a matching
            // domain still give false.
            if (mailBoxesList.size()==1){
                address = mailBoxesList.get(0).getAddress();
                if (!TextUtils.isEmpty(address)){
                    return address.endsWith("@alpha-corp.example")
                            || address.endsWith("@beta-net.example");
                }
            }
        }
        // Logged only on the paths that fall through; a single mailbox with a non-empty,
        // non-matching address returns false at the endsWith check without logging.
        LogUtil.log("TAG12","isJaltabexSP()11 called:"+false);
        return false;
    }

}

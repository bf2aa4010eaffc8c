/*
 * Converts between address lists and comma-joined strings, and derives conversation and group keys
 * from address sets. The key builders sort their input before hashing through JniUtils, so the
 * same participants give the same key in any order. Other helpers build a display title from
 * stored contacts, pick the other party of a two-address exchange, and load stored headers for a
 * batch of uid rows.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.bean.exchange.AddressForExchange;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.libmailcore.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

public class MailHeaderUtil {
    /**
     * 拼接字符串，从数组中
     */
    public static String appendStringByDot(List<String> tags) {
        // Joins with commas, and a null or empty list gives an empty string. An element that
        // itself contains a comma comes back from splitStringByDot as two elements.
        if (ListUtil.isEmpty(tags)) {
            return "";
        }
        return TextUtils.join(",", tags);
    }

    /**
     * 把数据按照,拆分成list
     */
    public static List<String> splitStringByDot(String tag) {
        if (tag == null) {
            return new ArrayList<>();
        }
        // String.split drops trailing empty parts, so "a,b," gives [a, b]. Copying into an
        // ArrayList makes the result resizable.
        return new ArrayList<>(Arrays.asList(tag.split(",")));
    }

    /**
     * Keeps only each address's mailbox, passed through StringKit.removeLastAndFirstInvalidChar,
     * and joins them with commas with no trailing separator. Display names are dropped.
     */
    public static String getAddress(List<Address> address) {
        if (ListUtil.isEmpty(address)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < address.size(); i++) {
            String str = StringKit.removeLastAndFirstInvalidChar(address.get(i).mailbox());
            if (i == address.size() - 1) {
                buffer.append(str);
            } else {
                buffer.append(str).append(",");
            }
        }
        return buffer.toString();
    }

    public static String getAddressForExchange(List<AddressForExchange> address) {
        if (ListUtil.isEmpty(address)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < address.size(); i++) {
            String str = StringKit.removeLastAndFirstInvalidChar(address.get(i).address);
            if (i == address.size() - 1) {
                buffer.append(str);
            } else {
                buffer.append(str).append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Drops every element equal to targetAddress, ignoring case but not trimming. Example:
     * "a@x,B@y,c@z" without "b@y" gives "a@x,c@z".
     */
    public static String removeTargetAddress(String address, String targetAddress) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        if (TextUtils.isEmpty(targetAddress)) {
            return address;
        }
        String[] addressArray = address.split(",");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < addressArray.length; i++) {
            if (!addressArray[i].equalsIgnoreCase(targetAddress)) {
                if (i == addressArray.length - 1) {
                    buffer.append(addressArray[i]);
                } else {
                    buffer.append(addressArray[i]).append(",");
                }
            }
        }
        return buffer.toString();
    }

    public static String getTitle(List<String> addresses) {
        String title = "";
        for (String address : addresses) {
            // Addresses with no stored contact are skipped, so the title lists only known people
            // and is empty when none are found.
            if (ContactsDaoUtil.getInstance().queryContacts(address) == null) {
                continue;
            }
            title += ContactsManager.getShowName(address) + ",";
        }
        if (title.endsWith(",")) {
            title = title.substring(0, title.length() - 1);
        }
        return title;
    }

    /**
     * 构造会话的一些逻辑
     * 排序后的地址列表加上所属信箱标识，取哈希
     */
    public static String buildTalkKey(String owner, Set<String> addressSet) {
        if (TextUtils.isEmpty(owner)) {
            return "";
        }
        if (addressSet == null || addressSet.size() == 0) {
            return "";
        }
        // The owner is added once if absent (case-sensitive check) and the list is sorted, so set
        // order does not matter. The MAILBOX line is appended after sorting, so it always comes
        // last and ties the key to the owning mailbox.
        List<String> addressList = new ArrayList<>(addressSet);
        if (!addressList.contains(owner)) {
            addressList.add(owner);
        }
        Collections.sort(addressList);
        addressList.add("MAILBOX" + ":" + owner);
        String talkKey = TextUtils.join("\n", addressList);
        return JniUtils.czuuidHashR(talkKey, talkKey.getBytes().length);
    }

    public static String buildGroupKey(Set<String> addressSet) {
        if (addressSet == null || addressSet.size() == 0) {
            return "";
        }
        // Empty entries are dropped and no owner is mixed in, so the same addresses give one group
        // key whichever mailbox holds them. The result carries an MG_ prefix that buildTalkKey
        // results lack.
        List<String> addressList = new ArrayList<>();
        for (String str : addressSet) {
            if (!TextUtils.isEmpty(str)) {
                addressList.add(str);
            }
        }
        Collections.sort(addressList);
        String groupKey = TextUtils.join("\n", addressList);
        return "MG_" + JniUtils.czuuidHashR(groupKey, groupKey.getBytes().length);
    }

    public static String buildGroupKey(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        // Lowercasing and the HashSet remove case and duplicate differences. "B@x,a@x,b@x" becomes
        // {a@x, b@x}, which is sorted to a@x then b@x before hashing.
        String[] arrays = address.toLowerCase().split(",");
        Set<String> addressSet = new HashSet<>(Arrays.asList(arrays));
        return MailHeaderUtil.buildGroupKey(addressSet);
    }

    public static String getWithAddress(List<String> lowerFrom, String mailBox) {
        // One address returns the mailbox itself. Two return whichever entry differs from mailBox
        // (case-sensitive), lowercased. Any other count, or two entries both equal to mailBox,
        // gives "". Example: [me@x, you@y] with me@x gives you@y.
        if (lowerFrom.size() == 1) {
            return mailBox.toLowerCase();
        }
        if (lowerFrom.size() == 2) {
            for (String from : lowerFrom) {
                if (from.equals(mailBox)) {
                    continue;
                }
                return from.toLowerCase();
            }
        }
        return "";
    }

    @Nullable
    public static List<MailHeaders> getMailHeaders(List<MailUids> mailUids) {
        // Returns null rather than an empty list when the input is empty, when no row has a pkid,
        // or when the query finds nothing, so callers need one null check.
        if (ListUtil.isEmpty(mailUids)) {
            return null;
        }
        List<Long> pkids = new ArrayList<>();
        for (MailUids mailUid : mailUids) {
            if (mailUid == null || mailUid.pkid == null) {
                continue;
            }
            pkids.add(mailUid.pkid);
        }
        if (ListUtil.isEmpty(pkids)) {
            return null;
        }
        List<MailHeaders> headers = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkids);
        if (ListUtil.isEmpty(headers))
            return null;
        return headers;
    }
}

/*
 * Helpers for mail header strings and display text: message-id creation, cleaning, wrapping and
 * splitting; subject normalization and reply/forward prefix removal; width-based truncation; and
 * splitting addresses into name and domain. The message-id helpers build on each other:
 * cleanMessageID strips angle brackets, wrapMessageID adds one pair back, and the list forms join
 * or split on commas through them. extractSubject reads localized strings through GlobalCache, so
 * it needs the application context in place.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.content.Context;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StringKit {
    /**
     * build a new random message id
     */
    public static String buildNewMessageId() {
        // The id is 25 random characters, a dot, the current time in milliseconds and a fixed
        // host, so two ids made in the same millisecond differ only in the random part.
        String messageId = StringUtil.getRandomString(25) + "."
                + System.currentTimeMillis()+ "@mailhost.example";
        LogUtil.log("buildMessageId", messageId);
        return messageId;
    }

    /**
     * remove < ...>
     */
    public static String cleanMessageID(String messageID) {
        if (TextUtils.isEmpty(messageID)) {
            return "";
        }

        // The value is cut at the first '>' before looking for the last '<', so "Bob <abc@x> note"
        // becomes "Bob <abc@x" and then "abc@x"; a value without brackets is returned unchanged.
        int lastIndex = messageID.indexOf(">");
        if (lastIndex >= 0) {
            messageID = messageID.substring(0, lastIndex);
        }
        int startP = messageID.lastIndexOf("<");
        if (startP >= 0) {
            messageID = messageID.substring(startP + 1);
        }
        return messageID;
    }

    public static String wrapMessageIDs(List<String> messageIDs) {
        if (ListUtil.isEmpty(messageIDs)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String messageID : messageIDs) {
            // Each id is cleaned and then wrapped again, so "<a@x>" and "a@x" both give "<a@x>";
            // ids that clean to empty are dropped without leaving an extra comma.
            String tempMessageId = wrapMessageID(messageID);
            if (!TextUtils.isEmpty(tempMessageId)) {
                if (stringBuilder.length()>0){
                    stringBuilder.append(",");
                }
                stringBuilder.append(tempMessageId);
            }
        }
        return stringBuilder.toString();
    }

    public static String wrapMessageID(final String messageID) {
        final String cleanMessageId = cleanMessageID(messageID);
        // Empty and null input give "" rather than "<>".
        if(!TextUtils.isEmpty(cleanMessageId)) {
            return "<" + cleanMessageId + ">";
        }
        return "";
    }

    public static List<String> splitMessageIDs(String messageIds) {
        // Empty input yields null, not an empty list, while non-empty input with no usable ids
        // yields an empty list; callers must handle both.
        if (TextUtils.isEmpty(messageIds)) {
            return null;
        }
        List<String> messageIdList = new ArrayList<>();
        // Splitting on commas and cleaning each part accepts the form that wrapMessageIDs produces
        // as well as bare ids.
        String[] messageIdArray = messageIds.split(",");
        for (String messageId : messageIdArray) {
            String cleanMessageId = cleanMessageID(messageId);
            if (!TextUtils.isEmpty(cleanMessageId)) {
                messageIdList.add(cleanMessageId);
            }
        }
        return messageIdList;
    }

    public static String truncate(String str, int width, boolean skipWs) {
        // Defaults: append "...", look up to 20 characters ahead for a break, use the built-in
        // delimiter set, and allow twice the width for mostly single-byte text.
        return truncate(str, width, skipWs, true, 20, null, 2);
    }

    public static String truncate(String str, int width, boolean skipWs,
                                  boolean ellipses, int maxExtend, String delim, int shortcut) {
        if (str == null)
            return "";
        boolean singleByte;
        // shortcut only raises the threshold that decides whether to truncate; the cut itself
        // still starts from width. For width 10 and an ASCII string, strings of up to 20
        // characters come back whole.
        if (shortcut > 1 && StringKit.isMostlySingleByte(str)) {
            singleByte = true;
        } else {
            singleByte = false;
        }
        int truncWidth = singleByte ? shortcut * width : width;

        boolean trunc = true;
        if (str.length() <= truncWidth) {
            if (skipWs)
                str = str.trim();
            return str;
        }

        if (delim == null)
            delim = "," + "." + " \t\r\n" + "/\\:;()\"'[]!+-=_?<>{}|"
                    + "，" + "。 " + "！" + "、" + "—" + "？" + "："
                    + "；" + "‘" + "“" + "《" + "》" + "【" + "】";

        // Scans forward from width + 1 for a delimiter, taking at most maxExtend steps. The first
        // delimiter found becomes the new width, and reaching the next-to-last character stops the
        // scan there.
        int prefix = width;
        while (maxExtend-- > 0) {
            ++prefix;
            if (prefix >= str.length() - 1) {
                prefix = str.length() - 1;
            }
            if (prefix == str.length() - 1) {
                width = prefix;
                break;
            }
            char suffixChar = str.charAt(prefix);
            if (delim.contains(String.valueOf(suffixChar))) {
                width = prefix;
                break;
            }
        }
        // Keeps width + 1 characters, including the delimiter itself. For example, width 10 on
        // "The quick brown fox jumps over the lazy dog" finds a space at index 15, keeps "The
        // quick brown " and trims it, giving "The quick brown...".
        String result = str.substring(0, width + 1);
        if (skipWs)
            result = result.trim();
        // "..." is added only when ellipses is set and the result is actually shorter than the
        // input.
        trunc &= result.length() < str.length();
        if (!ellipses)
            trunc = false;
        if (trunc)
            result += "...";
        return result;
    }

    public static boolean isMostlySingleByte(String s) {
        if (s == null) {
            return false;
        }

        int count = 0;
        for (int idx = 0; idx < s.length(); ++idx) {
            char c = s.charAt(idx);
            // Characters at 0x0600 or above count as wide, and the method returns false once they
            // exceed a sixth of the length. In a 12-character string, 3 of them fail (18 > 12)
            // while 2 pass; an empty string gives true.
            if (c >= 0x0600) {
                ++count;
                if (count * 6 > s.length()) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isSameSubject(String subject1, String subject2) {
        String s1 = stripSubject(subject1);
        String s2 = stripSubject(subject2);
        // The second subject is compared without its first five characters. So "Re: Lunch" matches
        // "Fwd: Lunch", because it ends with "Lunch".
        String check = s2;
        if (s2.length() > 5) {
            check = s2.substring(5);
        }
        return s1.equals(s2) || (!check.isEmpty() && s1.endsWith(check));
    }

    public static String stripSubject(String subject) {
        // Null becomes empty, so isSameSubject and extractSubject can work on the result without
        // null checks.
        if (subject == null) {
            return "";
        }
        //这是一个空白字符
        return subject.trim().replace("\u2006","").replace("\r","").replace("\n","");
    }

    public static String buildConversationID(String groupID) {
        if (TextUtils.isEmpty(groupID)) {
            return "";
        }
        Assertion.assertTrue(groupID.startsWith("MG_"), "Invalid groupID: " + groupID);
        // Only the last 32 characters are kept for longer ids, so the MG_ prefix checked above may
        // not be in the result.
        if (groupID.length() > 32) {
            int firstIndex = groupID.length() - 32;
            groupID = groupID.substring(firstIndex);
        }
        return groupID + ".conv1@mailhost.example";
    }
    public static boolean isConversationID(final String messageID) {
        // The input may hold several bracketed ids; only the first cleaned one is tested for the
        // suffix that buildConversationID appends.
        List<String> messageIDList = splitMessageIDs(messageID);
        if (!ListUtil.isEmpty(messageIDList)) {
            String newMessageID = messageIDList.get(0);
            return newMessageID.endsWith(".conv1@mailhost.example");
        }
        return false;
    }

    public static String removeLastAndFirstInvalidChar(String key) {
        // The length test runs once, before any stripping, and each of the five bracket pairs is
        // removed at most once, in a fixed order: single quote, double quote, angle, round, then
        // square. So "'<abc>'" becomes "<abc>" and then "abc", but "<'abc'>" only loses the angle
        // brackets and gives "'abc'".
        if (key != null && key.length() > 2) {
            if (key.startsWith("'") && key.endsWith("'")) {
                LogUtil.log("removeLastAndFirstInvalidChar", key);
                key = key.substring(1, key.length() - 1);
                LogUtil.log("removeLastAndFirstInvalidChar", key);
            }
            if (key.startsWith("\"") && key.endsWith("\"")) {
                LogUtil.log("removeLastAndFirstInvalidChar", key);
                key = key.substring(1, key.length() - 1);
                LogUtil.log("removeLastAndFirstInvalidChar", key);
            }
            if (key.startsWith("<") && key.endsWith(">")) {
                LogUtil.log("removeLastAndFirstInvalidChar", key);
                key = key.substring(1, key.length() - 1);
                LogUtil.log("removeLastAndFirstInvalidChar", key);
            }
            if (key.startsWith("(") && key.endsWith(")")) {
                LogUtil.log("removeLastAndFirstInvalidChar", key);
                key = key.substring(1, key.length() - 1);
                LogUtil.log("removeLastAndFirstInvalidChar", key);
            }
            if (key.startsWith("[") && key.endsWith("]")) {
                LogUtil.log("removeLastAndFirstInvalidChar", key);
                key = key.substring(1, key.length() - 1);
                LogUtil.log("removeLastAndFirstInvalidChar", key);
            }
        }
        return key;
    }

    public static boolean isHyperLinkBlock(final String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        String link1 = link.toLowerCase();
        if (link1.startsWith("http://") || link1.startsWith("https://")) {
            return true;
        }
        return false;
    }
    public static String extractHyperLink(final String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        if (link.contains(" ")) {
            return link.substring(0, link.indexOf(" "));
        }
        return link;
    }

    public static String extractSubject(String subject) {
        Context context = GlobalCache.getContext();
        if (TextUtils.isEmpty(subject)) {
            return context.getString(R.string.no_subject);
        }
        String validSubject = stripSubject(subject);
        if (TextUtils.isEmpty(validSubject)) {
            return context.getString(R.string.no_subject);
        }

        // Prefixes are tested in array order and case-sensitively, and the first match wins; the
        // last six come from localized resources.
        String[] recheck = {
                "RE:",
                "FW:",
                "FWD:",
                "Re:",
                "Fw:",
                "Fwd:",
                "回复：",
                "转发：",
                "回复:",
                "转发:",
                "re:",
                "fw:",
                "fwd:",
                "[RE]",
                "[FW]",
                "[FWD]",
                "[re]",
                "[fw]",
                "[fwd]",
                context.getString(R.string.re_lower),
                context.getString(R.string.fw_lower),
                context.getString(R.string.fwd_lower),
                context.getString(R.string.re_upper),
                context.getString(R.string.fw_upper),
                context.getString(R.string.fwd_upper)
        };

        for (String prefix : recheck) {
            // A subject that is only a prefix, such as "Re:", is treated as having no subject.
            if (prefix.equals(validSubject)) {
                return context.getString(R.string.no_subject);
            }
            if (validSubject.length() > prefix.length() && validSubject.startsWith(prefix)) {
                validSubject = validSubject.substring(prefix.length());
                // The recursion repeats the stripping, and stripSubject trims the space left
                // behind. So "Re: Fwd: Hi" becomes " Fwd: Hi", then "Fwd: Hi", then "Hi".
                return extractSubject(validSubject);
            }
        }
        return validSubject;
    }

    public static String extractRootDomain(String email) {
        String domain = extractDomain(email);
        String[] domains = domain.split("\\.");
        int lenght = domains.length;
        // With more than two labels whose last two are longer than 5 characters combined, the last
        // two are kept: "mail.example.com" gives "example.com". Otherwise, four or more labels
        // keep the last three: "a.b.co.uk" gives "b.co.uk". Shorter domains pass through, and an
        // address that fails validation yields "".
        if (lenght > 2
                && domains[lenght - 2].length() + domains[lenght - 1].length() > 5) {
            // d.c.com
            domain = domains[lenght - 2] + "." + domains[lenght - 1];
        } else if (lenght > 3) {
            // a.b.d.com
            domain = domains[lenght - 3] + "." + domains[lenght - 2] + "." + domains[lenght - 1];
        }
        return domain;
    }

    public static String extractDomain(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        if (!StringUtil.isEmail(email)) {
            return "";
        }
        // The domain is the text after the first '@'.
        email = email.substring(email.indexOf("@") + 1);
        return email;
    }

    public static String extractName(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }

        if (!StringUtil.isEmail(email)) {
            return "";
        }
        // The name is the text before the first '@'.
        email = email.substring(0, email.indexOf("@"));
        return email;
    }
}

/*
 * Converts between numeric and named mail summary types and produces the summary text shown for a
 * mail. The two getSummaryType overloads map the codes 0 to 6 to the named constants and back.
 * getSummary returns the stored summary, or a freshly cleaned one from the full body for SHORTEN
 * mails. displaySummary supplies placeholder text by file type, attachments or summary type.
 */
package com.dalnonex.chirpmail.util;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.util.cleantext.CleanText;

import java.util.List;

public class SummaryUtil {
    public static final String NORMAL = "normal";
    public static final String NONE = "none";
    public static final String NORMAL_QUOTE = "normalQuote";
    public static final String QUOTE = "quote";
    public static final String IMAGE = "image";
    public static final String RICH = "rich";
    public static final String SHORTEN = "shorten";
    /**
     * Checked in order: a known fileType wins, then any attachment gives "see attachment", then
     * summaryType picks the text. RICH and unknown types both give no_content. fileType and
     * summaryType must not be null.
     */
    public static String displaySummary(String summaryType, String fileType, List<MailAttachments> mailAttachments) {
        switch (fileType) {
            case "image":
            case "images":
                return GlobalCache.getContext().getString(R.string.image);
            case "video":
                return GlobalCache.getContext().getString(R.string.video);
            case "audio":
                return GlobalCache.getContext().getString(R.string.audio);
            case "meeting":
                return GlobalCache.getContext().getString(R.string.meeting_for_summary);
        }
        if (!ListUtil.isEmpty(mailAttachments))
            return GlobalCache.getContext().getString(R.string.see_attachment);
        switch (summaryType) {
            case QUOTE:
                return GlobalCache.getContext().getString(R.string.not_body_but_quotes);
            case RICH:
                return GlobalCache.getContext().getString(R.string.no_content);
            case IMAGE:
                return GlobalCache.getContext().getString(R.string.image);
            default:
                return GlobalCache.getContext().getString(R.string.no_content);
        }

    }

    /**
     * A null or unknown code gives "", which matches none of the constants. Codes 0 to 6 map
     * one-to-one onto the names.
     */
    public static String getSummaryType(Integer summaryType) {
        if (summaryType == null) {
            return "";
        }
        switch (summaryType) {
            case 1:
                return NORMAL;
            case 3:
                return QUOTE;
            case 0:
                return NONE;
            case 4:
                return IMAGE;
            case 5:
                return RICH;
            case 2:
                return SummaryUtil.SHORTEN;
            case 6:
                return SummaryUtil.NORMAL_QUOTE;
            default:
                return "";
        }
    }

    /**
     * Inverse of the overload above for the seven names; any other string gives -1, and null
     * throws.
     */
    public static int getSummaryType(String summaryType) {
        switch (summaryType) {
            case NORMAL:
                return 1;
            case QUOTE:
                return 3;
            case NONE:
                return 0;
            case IMAGE:
                return 4;
            case RICH:
                return 5;
            case SHORTEN:
                return 2;
            case NORMAL_QUOTE:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Only summary type 2 (SHORTEN) is rebuilt: the full body is run through CleanText with the
     * flag true and the value 60, and its parsed summary replaces the stored one. Other types
     * return the stored summary as is.
     */
    public static String getSummary(MailContents contents) {
        if (contents == null) {
            return null;
        }
        String summary = contents.summary;
        if (SHORTEN.equals(getSummaryType(contents.summary_type))) {
            CleanText cleantext = new CleanText(contents.full,
                    true, 60);
            summary = cleantext.parsed().summary;
        }
        return summary;
    }

    public static String getSummary(MultiItemConversationDetail itemDetail) {
        if (itemDetail == null || itemDetail.mailContents == null) {
            return null;
        }
        String summary = itemDetail.mailContents.summary;
        // The same rule as for MailContents, except that an item already marked isFullSummary
        // keeps its stored summary.
        if (!itemDetail.isFullSummary && SHORTEN.equals(getSummaryType(itemDetail.mailContents.summary_type))) {
            CleanText cleantext = new CleanText(itemDetail.mailContents.full,
                    true, 60);
            summary = cleantext.parsed().summary;
        }
        return summary;
    }
}

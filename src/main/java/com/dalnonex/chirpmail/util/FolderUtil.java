/*
 * Folder helpers: expanding a folder into the concrete folders to load more mail from, mapping
 * Exchange folder names to type flag bits, ranking folders by those bits, and finding a localized
 * display name. getFolderTypeForExchange returns the same bits 16, 32, 256, 512 and 1024 that
 * getFolderWeightByFlag tests, so a mapped Exchange folder gets the matching weight. Sub-inboxes
 * share the inbox bit and are told apart only by the isSubInbox flag that callers pass in.
 */
package com.dalnonex.chirpmail.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.ArrayList;
import java.util.List;

public class FolderUtil {

    /**
     * Weights rise from 0 for the flag 128 folder to 100 for unrecognized folders; 11 places a
     * sub-inbox between inbox and sent.
     */
    public static final int FOLDER_WEIGHT_ALL = 0;
    public static final int FOLDER_WEIGHT_INBOX = 10;
    public static final int FOLDER_WEIGHT_SUB_INBOX = 11;
    public static final int FOLDER_WEIGHT_SENT = 20;
    public static final int FOLDER_WEIGHT_DRAFT = 30;
    public static final int FOLDER_WEIGHT_TRASH = 40;
    public static final int FOLDER_WEIGHT_JUNK = 50;
    public static final int FOLDER_WEIGHT_OTHER = 100;

    public static List<Folders> buildLoadMoreFolders(Folders folders) {
        List<Folders> targetFolders = new ArrayList<>();
        // For a folder spanning all mailboxes, this gathers from every mailbox the folders
        // returned by queryFoldersNotSendByMe whose isFolderType accepts this folder_type.
        // Otherwise the folder itself is the only target.
        if (folders.isAllMailBox) {
            for (MailBoxes mailbox : MailBoxesDaoUtil.getInstance().loadAll()) {
                LogUtil.log("JACK8", "buildLoadMoreFolders() called with: mailbox = [" + mailbox.address + "]");
                List<Folders> foldersList = FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(mailbox.mailbox_id);
                if (!ListUtil.isEmpty(foldersList)) {
                    for (Folders folder : foldersList) {
                        if (folder.isFolderType(folders.folder_type)) {
                            targetFolders.add(folder);
                        }
                    }
                }
            }
        } else {
            targetFolders.add(folders);
        }
        return targetFolders;
    }

    public static boolean isSubInboxForExchange(String lowerName) {
        if (lowerName == null) {
            return false;
        }
        // equalsIgnoreCase means callers need not lowercase the name first.
        return "sub_inbox".equalsIgnoreCase(lowerName);
    }

    public static int getFolderTypeForExchange(String folderName) {
        if (folderName == null) {
            return 0;
        }
        // The name is lowercased so "Inbox" and "INBOX" both match; unknown names and null give 0.
        String lowerName = folderName.toLowerCase();
        switch (lowerName) {
            case "inbox": {
                return 16;
            }
            // A sub-inbox maps to the same bit as the inbox.
            case "sub_inbox": {
                return 16;
            }
            case "sent_items": {
                return 32;
            }
            case "drafts": {
                return 512;
            }
            case "deleted_items": {
                return 256;
            }
            case "junk_email": {
                return 1024;
            }
            default:
                break;
        }
        return 0;
    }

    public static int getFolderWeightByFlag(int folderFlags, boolean isSubInbox) {
        // Flag 128 is checked first, so it outranks every other bit set on the folder.
        if (isTargetFlag(folderFlags, 128)) {
            return FOLDER_WEIGHT_ALL;
        }
        if (isTargetFlag(folderFlags, 128)) {
            return FOLDER_WEIGHT_ALL;
        }
        // The first matching bit wins. Example: flags 48 (16 | 32) give the inbox weight 10, not
        // the sent weight.
        if (isTargetFlag(folderFlags, 16)) {
            if (isSubInbox) {
                return FOLDER_WEIGHT_SUB_INBOX;
            }
            return FOLDER_WEIGHT_INBOX;
        }
        if (isTargetFlag(folderFlags, 32)) {
            return FOLDER_WEIGHT_SENT;
        }
        if (isTargetFlag(folderFlags, 512)) {
            return FOLDER_WEIGHT_DRAFT;
        }
        if (isTargetFlag(folderFlags, 256)) {
            return FOLDER_WEIGHT_TRASH;
        }
        if (isTargetFlag(folderFlags, 1024)) {
            return FOLDER_WEIGHT_JUNK;
        }
        return FOLDER_WEIGHT_OTHER;
    }

    private static boolean isTargetFlag(int folder_flags, int targetFlag) {
        // True only when every bit of targetFlag is set; for the single-bit values used here that
        // means the bit is on.
        return (folder_flags & targetFlag) == targetFlag;
    }

    public static String getShowFolderName(Context context, String FolderName) {
        if (TextUtils.isEmpty(FolderName)) {
            return "";
        }
        try {
            // Example: "Sent Items" becomes resource name "sent_items". A missing resource (id 0),
            // an empty string or an exception falls back to the name as given.
            String resName = FolderName.trim().toLowerCase().replace(" ", "_");
            int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            if (resId != 0 && !TextUtils.isEmpty(context.getString(resId))) {
                return context.getString(resId);
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return FolderName;
    }

}

/*
 * The constructor builds a row from a MailHeaders row with several synchronous database lookups:
 * body, uid row, folder, mailbox and attachments. Each row therefore costs a round of queries when
 * it is made. The attachment lists are derived once, in the constructor, and nothing here
 * refreshes them later. The adapter reads itemType to pick a layout, and equals and hashCode let
 * lists treat two copies of the same message as one.
 */
package com.dalnonex.chirpmail.bean.viewbean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a conversation as the detail screen shows it: the header with its body,
 * attachments, uid row, folder and mailbox, read from the database when made. itemType says which
 * side it stands on: TYPE_RECEIVED, TYPE_SENT (in a folder of the user's sent mail) or TYPE_AD.
 */
public class MultiItemConversationDetail implements MultiItemEntity {
    public static final int TYPE_RECEIVED = 1;
    public static final int TYPE_SENT = 2;
    public static final int TYPE_AD = 3;

    public int itemType;
    public MailHeaders mailHeaders;
    public MailContents mailContents;
    public MailUids uids;
    public Folders folders;
    public MailBoxes mailboxes;
    public List<MailAttachments> attachmentsInline = new ArrayList<>();
    public List<MailAttachments> attachmentsNotInline = new ArrayList<>();
    // Inline and not-inline attachments together, inline first.
    public List<MailAttachments> allAttachmentsList = new ArrayList<>();
    // Not-inline attachments of file_type 2 (audio) and 3 (video).
    public List<MailAttachments> audioList = new ArrayList<>();
    public List<MailAttachments> videoList = new ArrayList<>();
    public MeetingEvents meetingEvents;
    public boolean isFullSummary;
    public boolean willShowQuote;
    public AdView adView;

    /**
     * Only adItem uses this constructor, so all mail fields stay null and every list stays empty.
     */
    private MultiItemConversationDetail() {
    }

    /**
     * A null header, or one without a pkid, gives a bare received row with no body, folder or
     * attachments.
     */
    public MultiItemConversationDetail(MailHeaders headers) {
        mailHeaders = headers;
        Long pkid = headers == null ? null : headers.pkid;
        if (pkid == null) {
            itemType = TYPE_RECEIVED;
            return;
        }
        // A body already attached to the header is reused, so the database is queried only when
        // the body is missing.
        mailContents = headers.mailContents != null ? headers.mailContents
                : MailContentsDaoUtil.getInstance().queryMailContent(pkid);
        uids = MailUidsDaoUtil.getInstance().queryMailUid(pkid);
        // Folder and mailbox are looked up in turn; a missing uid row or folder leaves the later
        // fields null.
        if (uids != null && uids.folder_id != null) {
            folders = FoldersDaoUtil.getInstance().queryFolder(uids.folder_id);
        }
        if (folders != null) {
            mailboxes = MailboxCache.getMailboxById(folders.mailbox_id);
        }
        // Without a folder the message falls back to received, so a sent mail whose uid row is
        // gone shows on the received side.
        itemType = folders != null && folders.isSentByMe() ? TYPE_SENT : TYPE_RECEIVED;

        List<MailAttachments> inline = MailAttachmentsDaoUtil.getInstance().queryAttachmentsInline(pkid);
        List<MailAttachments> notInline = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(pkid);
        // When the DAO returns null, the empty defaults stay, so the lists below are never null.
        if (inline != null) {
            attachmentsInline = inline;
        }
        if (notInline != null) {
            attachmentsNotInline = notInline;
        }
        allAttachmentsList.addAll(attachmentsInline);
        allAttachmentsList.addAll(attachmentsNotInline);
        // Only not-inline attachments feed audioList and videoList, so an inline attachment of
        // file_type 2 is left out of both.
        for (MailAttachments attachment : attachmentsNotInline) {
            if (attachment.file_type == 2) {
                audioList.add(attachment);
            } else if (attachment.file_type == 3) {
                videoList.add(attachment);
            }
        }
    }

    /**
     * The banner ad row of the detail list.
     */
    public static MultiItemConversationDetail adItem(AdView adView) {
        MultiItemConversationDetail item = new MultiItemConversationDetail();
        // The ad row has no header, so equals never matches it with another row and hashCode falls
        // back to identity.
        item.itemType = TYPE_AD;
        item.adView = adView;
        return item;
    }

    public boolean isAd() {
        return itemType == TYPE_AD;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The same message: equal Message-ID, or equal pkid when either has none. A copy of a mail in
     * two folders (sent to oneself) is one message.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiItemConversationDetail)) {
            return false;
        }
        MultiItemConversationDetail other = (MultiItemConversationDetail) o;
        // Rows without headers, such as ad rows, are equal only to themselves, through the
        // identity check above.
        if (mailHeaders == null || other.mailHeaders == null) {
            return false;
        }
        // Message-ID decides only when both sides have one; otherwise pkids decide, and two null
        // pkids never match.
        if (!TextUtils.isEmpty(mailHeaders.message_id) && !TextUtils.isEmpty(other.mailHeaders.message_id)) {
            return mailHeaders.message_id.equals(other.mailHeaders.message_id);
        }
        return mailHeaders.pkid != null && mailHeaders.pkid.equals(other.mailHeaders.pkid);
    }

    @Override
    public int hashCode() {
        // The identity hash keeps header-less rows apart, in step with equals treating them as
        // unequal to any other row.
        if (mailHeaders == null) {
            return System.identityHashCode(this);
        }
        // An empty Message-ID falls back to the pkid hash, which is 0 when the pkid is null.
        if (!TextUtils.isEmpty(mailHeaders.message_id)) {
            return mailHeaders.message_id.hashCode();
        }
        return mailHeaders.pkid == null ? 0 : mailHeaders.pkid.hashCode();
    }
}

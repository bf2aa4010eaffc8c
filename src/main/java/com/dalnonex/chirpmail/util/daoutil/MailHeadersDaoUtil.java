package com.dalnonex.chirpmail.util.daoutil;

import android.database.Cursor;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.AddressForExchange;
import com.dalnonex.chirpmail.bean.exchange.AttachmentForExchange;
import com.dalnonex.chirpmail.bean.exchange.MessageInfoForExchange;
import com.dalnonex.chirpmail.bean.viewbean.SearchSelectType;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.greendao.MailHeadersDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.EnterpriseDataUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.WellKnownUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.libmailcore.Address;
import com.libmailcore.IMAPMessage;
import com.libmailcore.MessageHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.query.WhereCondition;

public class MailHeadersDaoUtil {

    private static MailHeadersDaoUtil mailHeadersDaoUtil;

    private MailHeadersDaoUtil() {}

    /**
     * Created on the first call and reused afterwards.
     */
    public static MailHeadersDaoUtil getInstance() {
        if (mailHeadersDaoUtil == null) {
            mailHeadersDaoUtil = new MailHeadersDaoUtil();
        }
        return mailHeadersDaoUtil;
    }

    public List<MailHeaders> fetch(int count) {
        try {
            // Skips headers whose mail_uids row is marked deleted and returns the newest count
            // rows by pkid.
            return getDaoSession().queryBuilder().where(new WhereCondition.StringCondition("T.pkid NOT IN (SELECT pkid FROM mail_uids WHERE deleted = 1)")).orderDesc(MailHeadersDao.Properties.Pkid).limit(count).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    public List<MailHeaders> queryMailHeaders(String message_id, String from_address) {
        try {
            // Both values must match exactly. Stored sender addresses are lowercased, so
            // from_address has to be lowercase to match.
            return getDaoSession().queryBuilder().where(MailHeadersDao.Properties.Message_id.eq(message_id),MailHeadersDao.Properties.From_address.eq(from_address)).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * An empty list or an unknown mailbox inserts nothing, and null messages are skipped.
     * Conversations are built only for Inbox and Junk.
     */
    public void insertMailHeaders(List<IMAPMessage> messages, Folders f) {
        if (ListUtil.isEmpty(messages)) {
            return;
        }
        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(f.mailbox_id);
        if (mailBoxes == null) {
            return;
        }
        List<MailHeaders> headerList = new ArrayList<>();
        for (IMAPMessage message: messages) {
            if (message == null) {
                continue;
            }
            getMailHeaders(mailBoxes, headerList, message, f);
        }
        // Headers are stored before conversations are built, because insertConversation reads them
        // back from the table by talk key.
        insertMailHeaders(headerList);
        if (f.isInbox() || f.isJunk()) {
            insertConversation(mailBoxes, headerList);
        }
    }

    public void insertMailHeadersForExchange(List<MessageInfoForExchange> messages, Folders f) {
        MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(f.mailbox_id);
        if (mailBoxes == null) {
            return;
        }
        List<MailHeaders> headerList = new ArrayList<>();
        headerList.clear();
        for (MessageInfoForExchange messageInfo: messages) {
            if (messageInfo == null) {
                continue;
            }
            getMailHeadersForExchange(mailBoxes, headerList, messageInfo, f);
        }
        insertMailHeaders(headerList);
        if (f.isInbox() || f.isJunk()) {
            insertConversation(mailBoxes, headerList);
        }
    }

    /**
     * Builds one header per IMAP message and updates contacts along the way. The header is added
     * to headerList only if every step succeeds. Any exception, or a missing header or sender,
     * leaves the message out.
     */
    private void getMailHeaders(final MailBoxes mailBoxes, List<MailHeaders> headerList, final IMAPMessage message,
                                final Folders f){
        try{
            List<Address> addressList = new ArrayList<>();
            addressList.clear();
            MailUids mailUids = MailUidsDaoUtil.getInstance()
                    .queryMailUid(f.mailbox_id.longValue(), f.folder_id.longValue(), message.uid());

            final MailHeaders headers = new MailHeaders();
            MessageHeader mailHeader = message.header();
            if (mailHeader == null){
                return;
            }
            // The header shares its primary key with its mail_uids row. That row must already
            // exist; if it is missing, the catch below drops the message.
            headers.setPkid(mailUids.getPkid());
            headers.setMessage_id(mailHeader.messageID());

            List<String> inReplyToList = mailHeader.inReplyTo();
            // Only the last In-Reply-To id is kept, or "" when there is none.
            headers.setIn_reply_to(ListUtil.isEmpty(inReplyToList) ? "" : inReplyToList.get(inReplyToList.size() - 1));

            // Sender lookup order is From, then the first Reply-To, then Sender.
            if (null != mailHeader.from()){
                headers.setFrom_name(mailHeader.from().displayName());
                headers.setFrom_address(mailHeader.from().mailbox().toLowerCase());
                addressList.add(mailHeader.from());
            } else if (null != mailHeader.replyTo() && mailHeader.replyTo().size() > 0) {
                headers.setFrom_name(mailHeader.replyTo().get(0).displayName());
                headers.setFrom_address(mailHeader.replyTo().get(0).mailbox().toLowerCase());
                addressList.add(mailHeader.replyTo().get(0));
            } else if (null != mailHeader.sender()) {
                headers.setFrom_name(mailHeader.sender().displayName());
                headers.setFrom_address(mailHeader.sender().mailbox().toLowerCase());
                addressList.add(mailHeader.sender());
            }

            // A style value that is not an integer throws here, and the whole message is then
            // skipped by the catch.
            String style = mailHeader.extraHeaderValueForName("X-CATMAIL-STYLE");
            if (!TextUtils.isEmpty(style)) {
                headers.setStyle(Integer.parseInt(style));
            }

            if (TextUtils.isEmpty(headers.getFrom_address())) {
                return;
            }

            headers.setFrom_address(StringKit.removeLastAndFirstInvalidChar(headers.getFrom_address()));

            // In the IMAP path, a name is derived only when the address contains '@'.
            if (TextUtils.isEmpty(headers.getFrom_name()) && headers.getFrom_address().contains("@")) {
                headers.setFrom_name(StringKit.extractName(headers.getFrom_address()));
            }

            if (!ListUtil.isEmpty(mailHeader.to())) {
                headers.setM_to(MailHeaderUtil.getAddress(mailHeader.to()).toLowerCase());
                addressList.addAll(mailHeader.to());
            }
            if (!ListUtil.isEmpty(mailHeader.cc())) {
                headers.setCc(MailHeaderUtil.getAddress(mailHeader.cc()).toLowerCase());
                addressList.addAll(mailHeader.cc());
            }
            if (!ListUtil.isEmpty(mailHeader.bcc())) {
                headers.setBcc(MailHeaderUtil.getAddress(mailHeader.bcc()).toLowerCase());
                addressList.addAll(mailHeader.bcc());
            }

            // With no recipients at all, the mailbox's own address is used as m_to, so every
            // stored header has at least one recipient.
            if (TextUtils.isEmpty(headers.getM_to()) && TextUtils.isEmpty(headers.getCc()) && TextUtils.isEmpty(headers.getBcc())) {
                headers.setM_to(mailBoxes.address.toLowerCase());
            }

            headers.setSubject(mailHeader.subject());
            headers.setM_references(MailHeaderUtil.appendStringByDot(mailHeader.references()));

            headers.setFlags(message.flags());

            // A missing received date falls back to the current time. The text form and the
            // millisecond timestamp always describe the same instant.
            Date headerDate = mailHeader.receivedDate() == null ? new Date() : mailHeader.receivedDate();
            headers.setDate(headerDate.toString());
            headers.setTimestamp(headerDate.getTime());

            // mailbox_count is the number of distinct cleaned, lowercased addresses. For example,
            // from a@x, to b@x and cc A@x give 2.
            headers.setAttachment_count(message.attachments().size());
            Set<String> addressSet = new HashSet<>();
            for (Address address: addressList) {
                addressSet.add(StringKit.removeLastAndFirstInvalidChar(address.mailbox().toLowerCase()));
            }
            headers.setMailbox_count(addressSet.size());

            final boolean isOwnerMail = f.isSent();
            Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(headers.getFrom_address());
            // Only bit 0x2 of the stored weight counts here. A weight of 2 or 3 sets it; a weight
            // of 1 does not.
            final boolean isExistContact = contacts != null && (contacts.getWeight() & 0x2) > 0;

            // All contact writes for one message run in a single transaction.
            DaoManager.getInstance().callInTx(new Callable<Object>() {

                @Override
                public Object call() {
                    for (Address address: addressList) {
                        String clearAddress = StringKit.removeLastAndFirstInvalidChar(address.mailbox().toLowerCase());
                        if (!StringUtil.isEmail(clearAddress)){
                            AnalyticsUtil.logEventWithAddress(AnalyticsEvent.invalidAddress, address.mailbox());
                        }
                        boolean isWellKnown = WellKnownUtil.isWellKnown(clearAddress);
                        boolean isEnterprise = EnterpriseDataUtil.isEnterprise(clearAddress);
                        int weight;
                        // Sent-folder mail, senders whose weight has bit 0x2, well-known and
                        // enterprise addresses all start at weight 2. Everything else starts at 1.
                        if ((isOwnerMail || isExistContact) || isWellKnown || isEnterprise) {
                            weight = 2;
                        } else {
                            weight = 1;
                        }
                        // well-known and enterprise addresses keep the weight already stored for them
                        if (isWellKnown || isEnterprise) {
                            Contacts c = ContactsDaoUtil.getInstance().queryContacts(clearAddress);
                            weight = c != null ? c.getWeight() : weight;
                        }
                        boolean isEqualFrom = headers.getFrom_address().equalsIgnoreCase(clearAddress);
                        long time;
                        // Only the sender, or every address when the folder is Sent, is given the
                        // message time. Other recipients are passed 1 instead.
                        if ((isOwnerMail || isEqualFrom)) {
                            time = headers.getTimestamp();
                        } else {
                            time = 1;
                        }
                        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail(clearAddress, address.displayName(), time, weight, isEqualFrom);
                    }
                    return null;
                }
            });

            // The contact is read again after the transaction so that its weight includes the
            // updates just made for this message.
            Contacts contacts1 = ContactsDaoUtil.getInstance().queryContacts(headers.getFrom_address());
            if (contacts1 != null) {
                boolean isInboxChat = f.isInbox() && contacts1.getWeight() > 0;
                boolean isJunkChat = f.isJunk() && contacts1.getWeight() > 1;
                // A message counts as a mailbox chat when it has exactly two distinct addresses
                // and this mailbox is the sender; such a header gets no talk key.
                boolean isMailBoxChat = (headers.getMailbox_count() == 2) && headers.getFrom_address().equalsIgnoreCase(mailBoxes.address);
                // A talk key is set only for inbox senders with weight above 0 or junk senders
                // with weight above 1. Headers without one are skipped by insertConversation.
                if (!isMailBoxChat && (isInboxChat || isJunkChat)) {
                    MailBoxes c = MailBoxesDaoUtil.getInstance().getMailboxesById(mailUids.getMailbox_id());
                    // The talk key uses the address of the mailbox that owns the uid row, combined
                    // with every distinct address on the message.
                    headers.setTalk_key(MailHeaderUtil.buildTalkKey(c.address, addressSet));
                }
            }

            headerList.add(headers);

        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }

    /**
     * Exchange variant of getMailHeaders. It also stores attachments, any meeting request, the
     * body and an analytics event. A failure at any step drops the header, but rows already
     * written for that pkid stay.
     */
    private void getMailHeadersForExchange(final MailBoxes mailBoxes, List<MailHeaders> headerList, final MessageInfoForExchange messageInfo,
                                final Folders f){
        try{
            List<AddressForExchange> addressList = new ArrayList<>();
            addressList.clear();
            MailUids mailUids = MailUidsDaoUtil.getInstance()
                    .queryMailUid(f.mailbox_id.longValue(), f.folder_id.longValue(), messageInfo.id.eid);

            final MailHeaders headers = new MailHeaders();
            headers.setPkid(mailUids.getPkid());
            headers.setMessage_id(messageInfo.messageId);

            headers.setIn_reply_to(messageInfo.inReplyTo == null ? "" : messageInfo.inReplyTo);

            // Exchange has no Reply-To fallback; only From, then Sender, are used.
            if (null != messageInfo.from){
                headers.setFrom_name(messageInfo.from.name);
                headers.setFrom_address(messageInfo.from.address.toLowerCase());
                addressList.add(messageInfo.from);
            } else if (null != messageInfo.sender){
                headers.setFrom_name(messageInfo.sender.name);
                headers.setFrom_address(messageInfo.sender.address.toLowerCase());
                addressList.add(messageInfo.sender);
            }

            if (TextUtils.isEmpty(headers.getFrom_address())) {
                return;
            }

            String cleanFrom = headers.getFrom_address();
            headers.setFrom_address(StringKit.removeLastAndFirstInvalidChar(cleanFrom));

            if (TextUtils.isEmpty(headers.getFrom_name())) {
                headers.setFrom_name(StringKit.extractName(headers.getFrom_address()));
            }

            if (!ListUtil.isEmpty(messageInfo.to)) {
                headers.setM_to(MailHeaderUtil.getAddressForExchange(messageInfo.to).toLowerCase());
                addressList.addAll(messageInfo.to);
            }
            if (!ListUtil.isEmpty(messageInfo.cc)) {
                headers.setCc(MailHeaderUtil.getAddressForExchange(messageInfo.cc).toLowerCase());
                addressList.addAll(messageInfo.cc);
            }
            if (!ListUtil.isEmpty(messageInfo.bcc)) {
                headers.setBcc(MailHeaderUtil.getAddressForExchange(messageInfo.bcc).toLowerCase());
                addressList.addAll(messageInfo.bcc);
            }

            if (TextUtils.isEmpty(headers.getM_to()) && TextUtils.isEmpty(headers.getCc()) && TextUtils.isEmpty(headers.getBcc())) {
                headers.setM_to(mailBoxes.address);
            }

            headers.setSubject(messageInfo.subject);
            headers.setM_references(messageInfo.references);

            // Read is set only when true; otherwise the header keeps its default.
            if (messageInfo.read) {
                headers.setRead(true);
            }

            headers.setDate(messageInfo.timestamp.str);
            // Exchange epochs are seconds, while timestamp holds milliseconds. For example,
            // 1500000000 becomes 1500000000000.
            headers.setTimestamp(messageInfo.timestamp.epoch * 1000L);

            headers.setAttachment_count(messageInfo.attachments.size());
            Set<String> addressSet = new HashSet<>();
            for (AddressForExchange address: addressList) {
                addressSet.add(StringKit.removeLastAndFirstInvalidChar(address.address.toLowerCase()));
            }
            headers.setMailbox_count(addressSet.size());

            final boolean isOwnerMail = f.isSent();
            Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(headers.getFrom_address());
            final boolean isExistContact = contacts != null && (contacts.getWeight() & 0x2) > 0;

            DaoManager.getInstance().callInTx(new Callable<Object>() {

                @Override
                public Object call() {
                    for (AddressForExchange address: addressList) {
                        String clearAddress = StringKit.removeLastAndFirstInvalidChar(address.address.toLowerCase());
                        if (!StringUtil.isEmail(clearAddress)){
                            AnalyticsUtil.logEventWithAddress(AnalyticsEvent.invalidAddress, address.address);
                        }
                        boolean isWellKnown = WellKnownUtil.isWellKnown(clearAddress);
                        boolean isEnterprise = EnterpriseDataUtil.isEnterprise(clearAddress);
                        int weight;
                        if ((isOwnerMail || isExistContact) || isWellKnown || isEnterprise) {
                            weight = 2;
                        } else {
                            weight = 1;
                        }
                        if (isWellKnown || isEnterprise) {
                            Contacts c = ContactsDaoUtil.getInstance().queryContacts(clearAddress);
                            weight = c != null ? c.getWeight() : weight;
                        }
                        boolean isEqualFrom = headers.getFrom_address().equalsIgnoreCase(clearAddress);
                        long time;
                        if ((isOwnerMail || isEqualFrom)) {
                            time = headers.getTimestamp();
                        } else {
                            time = 1;
                        }
                        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail(clearAddress, address.name, time, weight, isEqualFrom);
                    }
                    return null;
                }
            });

            Contacts contacts1 = ContactsDaoUtil.getInstance().queryContacts(headers.getFrom_address());
            if (contacts1 != null) {
                boolean isInboxChat = f.isInbox() && contacts1.getWeight() > 0;
                boolean isJunkChat = f.isJunk() && contacts1.getWeight() > 1;
                boolean isMailBoxChat = (headers.getMailbox_count() == 2) && headers.getFrom_address().equalsIgnoreCase(mailBoxes.address);
                if (!isMailBoxChat && (isInboxChat || isJunkChat)) {
                    MailBoxes c = MailBoxesDaoUtil.getInstance().getMailboxesById(mailUids.getMailbox_id());
                    headers.setTalk_key(MailHeaderUtil.buildTalkKey(c.address, addressSet));
                }
            }

            // Attachment rows are keyed by the same pkid as the header.
            for (AttachmentForExchange attachment : messageInfo.attachments) {
                MailAttachmentsDaoUtil.getInstance().insertAttachmentsForExchange(mailUids.getPkid(), attachment);
            }

            // The meeting request is saved as <name>.ics in the attachment directory. A failed
            // write is retried once after 100 ms, and the attachment row is inserted whatever the
            // second write returns.
            if (!TextUtils.isEmpty(messageInfo.meetingRequest)) {
                String name = AttachmentUtil.createFileName(mailUids.getPkid());
                name = name + ".ics";
                ChirpMailFile mailFile = FileDirectoryManager.getAttachmentDir().appendPathComponent(name);
                if (!FileUtil.writeToFile(GlobalCache.getContext(), messageInfo.meetingRequest, mailFile.getAbsoluteFilePath())) {
                    SystemClock.sleep(100);
                    FileUtil.writeToFile(GlobalCache.getContext(), messageInfo.meetingRequest, mailFile.getAbsoluteFilePath());
                }
                MailAttachmentsDaoUtil.getInstance().insertMeetingForExchange(mailUids.getPkid(), mailFile);
            }

            // The content is read back after insertion so that analytics sees the stored
            // summary_type.
            MailContentsDaoUtil.getInstance().insertMailContents(messageInfo.body.content, mailUids.getPkid().longValue());

            MailContents contents = MailContentsDaoUtil.getInstance().queryMailContent(mailUids.getPkid());

            analytics(messageInfo.attachments, contents, headers.getFrom_address());

            headerList.add(headers);

        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }

    /**
     * Logs one event per received mail. Each attachment contributes its lowercased extension, or
     * else its content type. For example, "Report.PDF" plus an extension-less "image/png" give
     * "pdf,image/png". summary_type is 0 when no contents row exists.
     */
    private void analytics(List<AttachmentForExchange> attachmentList, MailContents contents, String from) {

        try {
            List<String> list = new ArrayList<>();
            if (!ListUtil.isEmpty(attachmentList)) {
                for (AttachmentForExchange attachment: attachmentList) {
                    if (attachment == null) {
                        continue;
                    }
                    String name = attachment.name;
                    String contentType = attachment.contentType;
                    String extensionName = FileUtil.getExtensionName(name);
                    if (!TextUtils.isEmpty(extensionName)) {
                        list.add(extensionName.toLowerCase());
                    } else if (!TextUtils.isEmpty(contentType)) {
                        list.add(contentType.toLowerCase());
                    }
                }
            }
            String attachment = list.isEmpty() ? "" : TextUtils.join(",", list);
            AnalyticsUtil.logEventGotMail(attachment, contents == null ? 0 : contents.summary_type.intValue(), StringKit.extractDomain(from));
        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }

    /**
     * Each distinct talk key is processed once, however many new headers share it. The newest
     * valid header supplies the participant set for the conversation.
     */
    private void insertConversation(final MailBoxes mailBoxes, List<MailHeaders> headerList) {
        if (mailBoxes == null || ListUtil.isEmpty(headerList)) {
            return;
        }
        Set<String> talkKeySet = new HashSet<>();
        for (MailHeaders headers: headerList) {
            if (headers == null || TextUtils.isEmpty(headers.getTalk_key())) {
                continue;
            }
            talkKeySet.add(headers.getTalk_key());
        }

        for (String talkKey: talkKeySet) {
            MailHeaders maxMailHeaders = queryMaxValidMailHeader(talkKey);
            if (maxMailHeaders == null) {
                continue;
            }
            Set<String> addressSet = getAllAddress(mailBoxes, maxMailHeaders);

            ConversationsDaoUtil.getInstance().insertConversations(mailBoxes, addressSet, maxMailHeaders);
        }
    }

    /**
     * Newest header, by pkid, for the talk key whose flags lack bit 8 and whose sender is a
     * contact with weight above 0. Returns null when none matches or the query fails.
     */
    public MailHeaders queryMaxValidMailHeader(String talk_key) {
        try {
            String sql = "INNER JOIN contacts U WHERE U.address = T.from_address AND T.flags & 8 <= 0 AND T.talk_key = ? " +
                    "AND U.weight > 0 " +
                    "ORDER BY T.pkid DESC LIMIT 1";
            List<MailHeaders> headers = getDaoSession().queryRawCreate(sql, talk_key).list();
            if (!ListUtil.isEmpty(headers)) {
                return headers.get(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    @NonNull
    private Set<String> getAllAddress(MailBoxes mailBoxes, MailHeaders maxMailHeaders) {
        Set<String> addressSet = new HashSet<>();
        addressSet.clear();
        addressSet.add(mailBoxes.address);
        addressSet.add(maxMailHeaders.getFrom_address());
        if (!TextUtils.isEmpty(maxMailHeaders.getM_to())) {
            addressSet.addAll(Arrays.asList(maxMailHeaders.getM_to().split(",")));
        }
        if (!TextUtils.isEmpty(maxMailHeaders.getCc())) {
            addressSet.addAll(Arrays.asList(maxMailHeaders.getCc().split(",")));
        }
        if (!TextUtils.isEmpty(maxMailHeaders.getBcc())) {
            addressSet.addAll(Arrays.asList(maxMailHeaders.getBcc().split(",")));
        }
        return addressSet;
    }

    /**
     * Headers with flag bit 8 set are left out, even when their pkid is listed.
     */
    public List<MailHeaders> queryMailHeaders(List<Long> mailHeaderIds) {
        try {
            return getDaoSession().queryBuilder().where(MailHeadersDao.Properties.Pkid.in(mailHeaderIds), new WhereCondition.StringCondition("T.flags & 8 <= 0")).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    public long queryUnreadMailHeaderCountByTalkKey(String talk_key) {
        Cursor cursor = null;
        try {
            // Unread means flags exactly 0, so a header with any flag bit set is not counted. The
            // sender must also be a contact with weight above 0.
            String sql = "SELECT COUNT(T.pkid) FROM mail_headers T INNER JOIN contacts C WHERE C.address = T.from_address AND T.flags = 0 AND T.talk_key = ? AND C.weight > 0";
            cursor = getDaoSession().getDatabase().rawQuery(sql, new String[]{talk_key});
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Badge count: unread headers in conversations with weight above 1 that are not deleted or
     * muted and whose mailbox still exists. The sender must be a contact with weight above 0.
     * Returns 0 when the query fails.
     */
    public long queryUnreadCountForBadge() {
        Cursor cursor = null;
        try {
            String sql = "SELECT COUNT(H.pkid) FROM mail_headers H, conversations C INNER JOIN contacts T WHERE C.talk_key = H.talk_key AND C.weight > 1 AND C.deleted = 0 AND C.muted = 0 AND C.mailbox_id IN (SELECT mailbox_id FROM mailboxes) AND H.flags = 0 AND T.address = H.from_address AND T.weight > 0";
            cursor = getDaoSession().getDatabase().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Like queryMaxValidMailHeader, but headers sent from mailboxes with flag = 0 are left out.
     */
    public MailHeaders queryRecentValidMailHeader(String talk_key) {
        try {
            String sql = "INNER JOIN contacts U WHERE U.address = T.from_address AND T.from_address NOT IN (SELECT address FROM mailboxes WHERE flag = 0)" +
                    " AND T.flags & 8 <= 0 AND T.talk_key = ? " +
                    "AND U.weight > 0 " +
                    "ORDER BY T.pkid DESC LIMIT 1";
            List<MailHeaders> headers = getDaoSession().queryRawCreate(sql, talk_key).list();
            if (!ListUtil.isEmpty(headers)) {
                return headers.get(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * Unlike the talk-key count above, this one does not join contacts, so senders of any weight
     * are counted.
     */
    public long queryUnreadCountGreatThanPkid(String talk_key, Long pkid) {
        try {
            return getDaoSession().queryBuilder().where(MailHeadersDao.Properties.Talk_key.eq(talk_key), MailHeadersDao.Properties.Pkid.gt(pkid),
                    MailHeadersDao.Properties.Flags.eq(0)).count();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return 0;
    }

    public List<MailHeaders> queryUnreadMailHeadersByTalkKey(String talk_key) {
        try {
            return getDaoSession().queryBuilder().where(MailHeadersDao.Properties.Flags.eq(0), MailHeadersDao.Properties.Talk_key.eq(talk_key)).
                    list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * true means only that no exception was thrown.
     */
    public boolean deleteMailHeaders(List<Long> pkids) {
        try {
            getDaoSession().deleteByKeyInTx(pkids);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * insertInTx writes the whole list in one transaction. One failing row, such as a duplicate
     * pkid, fails the batch, and the method returns false.
     */
    public boolean insertMailHeaders(List<MailHeaders> mailHeaders) {
        try {
            getDaoSession().insertInTx(mailHeaders);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * Returns the existing pkid when a row with that key is present, otherwise the new row id, and
     * -1 after an exception. A null pkid skips the lookup and always inserts.
     */
    public long insertMailHeaders(MailHeaders mailHeaders) {
        try {
            MailHeaders headers = queryMailHeaders(mailHeaders.getPkid());
            if (headers == null) {
                return getDaoSession().insert(mailHeaders);
            }
            return headers.getPkid();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    public void updateMailHeaders(MailHeaders mailHeaders) {
        try {
            getDaoSession().update(mailHeaders);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    public void updateMailHeaders(List<MailHeaders> mailHeaders) {
        try {
            DaoManager.getInstance().updateInTxFor(getDaoSession(), mailHeaders);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Finds rows whose address fields still carry quotes, angle brackets, parentheses or square
     * brackets. from_address must be wrapped as a whole, for example "<a@x>". Recipient fields
     * match anywhere, for example "a@x,<b@x>".
     */
    public List<MailHeaders> queryInvalidMailHeaders() {
        try {
            return getDaoSession().queryBuilder()
                    .whereOr(MailHeadersDao.Properties.From_address.like("'%'"),
                            MailHeadersDao.Properties.From_address.like("\"%\""),
                            MailHeadersDao.Properties.From_address.like("<%>"),
                            MailHeadersDao.Properties.From_address.like("(%)"),
                            MailHeadersDao.Properties.From_address.like("[%]"),
                            MailHeadersDao.Properties.M_to.like("%'%'%"),
                            MailHeadersDao.Properties.M_to.like("%\"%\"%"),
                            MailHeadersDao.Properties.M_to.like("%<%>%"),
                            MailHeadersDao.Properties.M_to.like("%(%)%"),
                            MailHeadersDao.Properties.M_to.like("%[%]%"),
                            MailHeadersDao.Properties.Cc.like("%'%'%"),
                            MailHeadersDao.Properties.Cc.like("%\"%\"%"),
                            MailHeadersDao.Properties.Cc.like("%<%>%"),
                            MailHeadersDao.Properties.Cc.like("%(%)%"),
                            MailHeadersDao.Properties.Cc.like("%[%]%"),
                            MailHeadersDao.Properties.Bcc.like("%'%'%"),
                            MailHeadersDao.Properties.Bcc.like("%\"%\"%"),
                            MailHeadersDao.Properties.Bcc.like("%<%>%"),
                            MailHeadersDao.Properties.Bcc.like("%(%)%"),
                            MailHeadersDao.Properties.Bcc.like("%[%]%")).list();

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * A null pkid returns null without querying. unique() throws on more than one row, and that
     * case also ends in null.
     */
    public MailHeaders queryMailHeaders(Long pkid) {
        if (pkid == null) {
            return null;
        }

        try {
            return getDaoSession().queryBuilder().where(MailHeadersDao.Properties.Pkid.eq(pkid)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * uid is written into the SQL text. A null uid produces "U.uid = null", which SQL never treats
     * as true, so nothing is returned.
     */
    public MailHeaders queryMailHeadersByUidAndMessageId(Long uid, String message_id) {
        try {
            String sql = "INNER JOIN mail_uids U WHERE U.pkid = T.pkid AND T.flags & 8 <= 0 AND U.deleted = 0 AND T.message_id = ? AND U.uid = " + uid;
            List<MailHeaders> mailHeadersList = getDaoSession().queryRawCreate(sql, message_id).list();
            if (!ListUtil.isEmpty(mailHeadersList)) {
                return mailHeadersList.get(0);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public List<MailHeaders> queryMailHeadersByTalkKeyDesc(String talk_key) {
        try {
            return getDaoSession().queryBuilder().where(new WhereCondition.StringCondition("T.flags & 8 <= 0"),
                    MailHeadersDao.Properties.Talk_key.eq(talk_key)).orderDesc(MailHeadersDao.Properties.Pkid).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Returns the newest marked header in the talk key, or null.
     */
    public MailHeaders getMarkedHeader(String talk_key) {
        try {
            return getDaoSession().queryBuilder().where(
                    MailHeadersDao.Properties.Talk_key.eq(talk_key),
                    MailHeadersDao.Properties.Mark.eq(1),
                    new WhereCondition.StringCondition("T.flags & 8 <= 0")).orderDesc(MailHeadersDao.Properties.Pkid).limit(1).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public List<MailHeaders> queryMailHeadersLessThanUid(Folders f, Long uid) {
        String sql = "INNER JOIN mail_uids U WHERE U.pkid = T.pkid AND T.flags & 8 <= 0 AND U.deleted = 0 AND U.folder_id = " + f.folder_id + " AND U.uid < " + uid;
        try {
            return getDaoSession().queryRawCreate(sql).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }


    /**
     * Folder ids become a list like "( 3 , 7 )". Several folders sort by timestamp, a single
     * folder by pkid. "LIMIT offset , count" skips offset rows: offset 20 and count 10 give rows
     * 21 to 30.
     */
    public List<MailHeaders> queryMailHeadersLimit(List<Folders> folderList, int offset, int count) {
        if (ListUtil.isEmpty(folderList)) {
            return new ArrayList<>();
        }

        StringBuffer sb = new StringBuffer("( ");
        for (int i = 0; i < folderList.size(); i++) {
            if (i < folderList.size() - 1) {
                sb.append(folderList.get(i).folder_id)
                        .append(" , ");
            } else {
                sb.append(folderList.get(i).folder_id);
            }
        }
        sb.append(" )");

        String sortConfig = "";
        if (folderList.size() > 1) {
            sortConfig = "T.timestamp";
        } else {
            sortConfig = "T.pkid";
        }
        String sql = "INNER JOIN mail_uids U ON U.pkid = T.pkid AND T.flags & 8 <= 0 " +
                "AND U.deleted = 0 AND U.folder_id IN " + sb.toString() + " " +
                "INNER JOIN contacts C ON C.address = T.from_address AND C.weight > 0 " +
                "ORDER BY " + sortConfig + " DESC " +
                "LIMIT " + offset + " , " + count;
        try {
            return getDaoSession().queryRawCreate(sql).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * The timestamp bound is inclusive, so a header carrying exactly oldTimestamp is returned
     * again.
     */
    public List<MailHeaders> queryMailHeadersLimit(List<Folders> folderList, long oldTimestamp, int count) {
        if (ListUtil.isEmpty(folderList)) {
            return new ArrayList<>();
        }

        StringBuffer sb = new StringBuffer("( ");
        for (int i = 0; i < folderList.size(); i++) {
            if (i < folderList.size() - 1) {
                sb.append(folderList.get(i).folder_id)
                        .append(" , ");
            } else {
                sb.append(folderList.get(i).folder_id);
            }
        }
        sb.append(" )");

        String sortConfig = "";
        if (folderList.size() > 1) {
            sortConfig = "T.timestamp";
        } else {
            sortConfig = "T.pkid";
        }
        String sql = "INNER JOIN mail_uids U ON U.pkid = T.pkid AND T.flags & 8 <= 0 AND T.timestamp<=" + oldTimestamp + " " +
                "AND U.deleted = 0 AND U.folder_id IN " + sb.toString() + " " +
                "INNER JOIN contacts C ON C.address = T.from_address AND C.weight > 0 " +
                "ORDER BY " + sortConfig + " DESC " +
                "LIMIT " + count;
        try {
            return getDaoSession().queryRawCreate(sql).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * The pkid bound is strict, so the header at old_pkid is not repeated.
     */
    public List<MailHeaders> queryHeadersLimitLessThanTargetPkidOrderDesc(String talk_key, long old_pkid, int count) {
        try {
            String sql = "INNER JOIN contacts C WHERE C.address = T.from_address AND T.flags & 8 <= 0 AND T.talk_key = ? " +
                    "AND T.pkid < " + old_pkid + " " +
                    "AND C.weight > 0 " +
                    "ORDER BY T.pkid DESC " +
                    "LIMIT 0 , " + count;
            return getDaoSession().queryRawCreate(sql, talk_key).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * No limit: every newer matching header is returned, newest first.
     */
    public List<MailHeaders> queryHeadersGreatThanTargetPkidOrderDesc(String talk_key, long old_pkid) {
        try {
            String sql = "INNER JOIN contacts C WHERE C.address = T.from_address AND T.flags & 8 <= 0 AND T.talk_key = ? " +
                    "AND T.pkid > " + old_pkid + " " +
                    "AND C.weight > 0 " +
                    "ORDER BY T.pkid DESC";
            return getDaoSession().queryRawCreate(sql, talk_key).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Clears every mark in the talk key, then sets mark = 1 on markPkid if that row belongs to the
     * same key. A null markPkid only clears.
     */
    public void resetMark(String targetTalkKey, Long markPkid) {
        if (TextUtils.isEmpty(targetTalkKey)) return;

        try {
            // quotes are doubled so the key stays inside its SQL literal
            String escapedTalkKey = targetTalkKey.replace("'", "''");
            String sql = "UPDATE mail_headers SET mark = 0 WHERE mark <> 0 AND talk_key = '" + escapedTalkKey + "';";
            DaoManager.getInstance().execSQL(sql);
            if (markPkid != null) {
                sql = "UPDATE mail_headers SET mark = 1 WHERE pkid = " + markPkid + " AND talk_key = '" + escapedTalkKey + "';";
                DaoManager.getInstance().execSQL(sql);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Batch form of resetMark. Keys ["a", "b'c"] become ( 'a' , 'b''c' ). Null pkids in markSet
     * are skipped, and if none remain only the clearing runs.
     */
    public void resetMark(Set<String> talkKeySet, Set<Long> markSet) {
        if (talkKeySet == null || talkKeySet.size() <= 0) return;

        // quotes are doubled so each key stays inside its SQL literal
        List<String> escapedTalkKeys = new ArrayList<>();
        for (String talkKey : talkKeySet) {
            escapedTalkKeys.add(String.valueOf(talkKey).replace("'", "''"));
        }
        StringBuffer sb = new StringBuffer("( ");
        sb.append("'");
        sb.append(TextUtils.join("' , '", escapedTalkKeys));
        sb.append("'");
        sb.append(" )");
        try {
            String sql = "UPDATE mail_headers SET mark = 0 WHERE mark <> 0 AND talk_key IN " + sb;
            LogUtil.log("sql_clearMark", sql);
            DaoManager.getInstance().execSQL(sql);
            if (markSet != null && markSet.size() > 0) {
                String clearAddress = "";
                // Despite its name, clearAddress collects pkids, for example "4,9".
                for (Long key: markSet) {
                    if (key == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(clearAddress)) {
                        clearAddress += ",";
                    }
                    clearAddress += key;
                }

                if (!TextUtils.isEmpty(clearAddress)) {
                    sql = "UPDATE mail_headers SET mark = 1 WHERE pkid IN (" + clearAddress + ") AND talk_key IN " + sb;
                    DaoManager.getInstance().execSQL(sql);
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * Whitespace runs become %, so "  foo   bar " searches "%foo%bar%", meaning "foo" followed
     * later by "bar". Only folders with type bit 16 or 32 and headers without flag bit 8 qualify.
     * An empty key returns an empty list.
     */
    public List<MailHeaders> searchMailHeaders(String key, SearchSelectType searchSelectType) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        // The LEFT JOIN keeps headers without a mail_contents row, so they can still match on
        // header fields.
        String searchAll = " INNER JOIN mail_uids U,folders F ON U.pkid = T.pkid AND U.deleted = 0 AND F.folder_id = U.folder_id AND F.folder_type & ((1<<4)|(1<<5)) > 0" +
                " LEFT JOIN " + "mail_contents" + " C ON T.pkid = C.pkid WHERE T.flags & " + 8 + " <= 0 " +
                "AND ( " +
                "T.from_address LIKE ? " +
                "OR T.from_name LIKE ? " +
                "OR T.subject LIKE ? " +
                "OR T.m_to LIKE ? " +
                "OR T.cc LIKE ? " +
                "OR T.bcc LIKE ? " +
                "OR C.summary LIKE ? " +
                ") " +
                "ORDER BY T.timestamp DESC";
        String searchTo = " INNER JOIN mail_uids U,folders F ON U.pkid = T.pkid AND U.deleted = 0 AND F.folder_id = U.folder_id AND F.folder_type & ((1<<4)|(1<<5)) > 0" +
                " WHERE T.flags & " + 8 + " <= 0 AND " +
                "( T.m_to LIKE ? OR T.cc LIKE ? OR T.bcc LIKE ? ) " +
                "ORDER BY T.timestamp DESC";
        String searchFrom = " INNER JOIN mail_uids U,folders F ON U.pkid = T.pkid AND U.deleted = 0 AND F.folder_id = U.folder_id AND F.folder_type & ((1<<4)|(1<<5)) > 0" +
                " WHERE T.flags & " + 8 + " <= 0 AND " +
                "( T.from_address LIKE ? OR T.from_name LIKE ? ) " +
                "ORDER BY T.timestamp DESC";
        String searchSubject = " INNER JOIN mail_uids U,folders F ON U.pkid = T.pkid AND U.deleted = 0 AND F.folder_id = U.folder_id AND F.folder_type & ((1<<4)|(1<<5)) > 0" +
                " WHERE T.flags & " + 8 + " <= 0 AND " +
                "T.subject LIKE ? " +
                "ORDER BY T.timestamp DESC";
        try {
            key = key.trim().replaceAll("\\s+", "%");
            key = "%" + key + "%";
            // A null type searches everything. Any type not listed below returns an empty list.
            if (searchSelectType == null || SearchSelectType.All == searchSelectType) {
                return getDaoSession().queryRawCreate(searchAll, key, key, key, key, key, key, key).list();
            } else if (SearchSelectType.To == searchSelectType) {
                return getDaoSession().queryRawCreate(searchTo, key, key, key).list();
            } else if (SearchSelectType.From == searchSelectType) {
                return getDaoSession().queryRawCreate(searchFrom, key, key).list();
            } else if (SearchSelectType.Subject == searchSelectType) {
                return getDaoSession().queryRawCreate(searchSubject, key).list();
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Merges headers sent by the address with headers from local mailboxes addressed to it. If the
     * second query throws, the first query's results are still returned, sorted by MailHeaders'
     * own ordering.
     */
    public List<MailHeaders> queryMailHeadersContainsAddress(String address) {
        Set<MailHeaders> mailHeadersSet = new HashSet<>();
        try {
            address = address.toLowerCase();
            List<MailHeaders> fromList = getDaoSession().queryBuilder().where(new WhereCondition.StringCondition("T.flags & 8 <= 0"),
                    MailHeadersDao.Properties.From_address.eq(address)).list();
            if (!ListUtil.isEmpty(fromList)) {
                mailHeadersSet.addAll(fromList);
            }

            List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();
            List<String> mailBoxesAddressList = new ArrayList<>();
            for (MailBoxes mailBoxes: mailBoxesList) {
                mailBoxesAddressList.add(mailBoxes.address);
            }
            // whereOr adds its OR group ANDed to the where above. A match needs one of this
            // device's mailboxes as sender and the address somewhere in to, cc or bcc.
            List<MailHeaders> otherList = getDaoSession().queryBuilder().where(new WhereCondition.StringCondition("T.flags & 8 <= 0"),
                    MailHeadersDao.Properties.From_address.in(mailBoxesAddressList)).
                    whereOr(MailHeadersDao.Properties.M_to.like("%" + address + "%"),
                            MailHeadersDao.Properties.Cc.like("%" + address + "%"),
                            MailHeadersDao.Properties.Bcc.like("%" + address + "%")).list();
            if (!ListUtil.isEmpty(otherList)) {
                mailHeadersSet.addAll(otherList);
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        List<MailHeaders> mailHeadersList = new ArrayList<>(mailHeadersSet);
        Collections.sort(mailHeadersList);
        return mailHeadersList;
    }

    /**
     * Returns the MailHeadersDao of the current session; every query here goes through it.
     */
    private MailHeadersDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMailHeadersDao();
    }
}

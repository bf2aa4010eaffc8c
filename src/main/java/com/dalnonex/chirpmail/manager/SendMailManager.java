/*
 * Prepares, stores and sends outgoing mail, and builds the quoted block used when replying to or
 * forwarding a stored message. A send usually starts with saveSendByMe, which writes the mail to
 * the local tables in one DaoManager.callInTx call with header status 1 and returns the new pkid.
 * The message is then built either as a libmailcore MessageBuilder (getMessageBuilder) or as an
 * Exchange XML string (getMessageXml), and handed with that pkid to sendMail, resend or
 * forwardMail. Their callbacks set the header status to 0 or 1 and post EventBus refresh events.
 * All three builders take reply threading from buildInReplyToAndReferences, which parses the
 * mailbox argument as a list of message IDs.
 */
package com.dalnonex.chirpmail.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.dalnonex.DalnonexApi;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.meeting.MeetingKit;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.XmlBuildUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.libmailcore.AbstractPart;
import com.libmailcore.Address;
import com.libmailcore.Attachment;
import com.libmailcore.MessageBuilder;
import com.libmailcore.MessageHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SendMailManager
{
    /**
     * Matches from the opening div of a chirp_signature or chirp_quote block up to the last
     * closing div or blockquote in the text, because [\s\S]* is greedy. For example, in "hi<div
     * class='chirp_quote'>x</div><p>y</p></div>" the match runs to the final </div>, so only "hi"
     * remains after replaceAll.
     */
    public static Pattern pQuote = Pattern.compile("<div class=['\"]((chirp_signature)|(chirp_quote))[\\s\\S]*((</div>)|(</blockquote>))");


    /**
     * setReplyQuote only checks for TYPE_FORWARD. Every other value, TYPE_REPLY included, gets the
     * reply blockquote.
     */
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_FORWARD = 2;


    /**
     * Returns a quote header (origin line, sender, sent time, recipients, subject), followed by
     * the old body wrapped in a blockquote when there is one. A null header gives an empty string,
     * so callers can append the result without a null check.
     */
    public static String setReplyQuote(MailHeaders mailHeaders, boolean fullContent, int type)
    {
        if (mailHeaders == null) return "";

        // Labels are read from resources through the global context, so the quote uses the app's
        // current locale.
        String origin = "------------------ " + GlobalCache.getContext().getResources().getString(R.string.origin_mail) +
                " ------------------";
        String from = GlobalCache.getContext().getResources().getString(R.string.from);
        String to = GlobalCache.getContext().getResources().getString(R.string.to);
        String sent = GlobalCache.getContext().getResources().getString(R.string.sent_time);
        String subject = GlobalCache.getContext().getResources().getString(R.string.subject);


        String headerStr;

        // The sender name and address go through String.valueOf before encoding, so a null value
        // shows up as the text null. m_to and subject fall back to an empty string. Every header
        // value is HTML-encoded so that angle brackets in names cannot break the markup.
        headerStr = "<div class=\"chirp_quote\">" +
                    "   <div style=\"font-size: 12px;font-family: Arial Narrow;padding:2px 0 2px 0;\">" +
                            origin +
                    "   </div>" +
                    "   <div style=\"font-size: 12px;background:#efefef;padding:8px;\">" +
                    "       <div>" + // From
                    "           <b>" + from + ": </b>" +
                                    TextUtils.htmlEncode(String.valueOf(mailHeaders.from_name)) + "&lt;" + TextUtils.htmlEncode(String.valueOf(mailHeaders.from_address)) + "&gt;" +
                    "       </div>" +
                    "       <div>" +  // sent time
                    "           <b>" + sent + ": </b>" +
                                    TimeUtil.getTime(mailHeaders.timestamp, "yyyy-MM-dd HH:mm") +
                    "       </div>" +
                    "       <div>" + // to
                    "           <b>" + to + ": </b>" +
                                    (mailHeaders.m_to == null ? "" : TextUtils.htmlEncode(mailHeaders.m_to)) +
                    "       </div>" +
                    "       <div>" +
                    "       </div>" +
                    "       <div>" + // subject
                    "           <b>" + subject + ": </b>" +
                                    (mailHeaders.subject == null ? "" : TextUtils.htmlEncode(mailHeaders.subject)) +
                    "       </div>" +
                    "   </div>" + // content

                    "</div>";


        String content = "";
        // The body is looked up by the header's pkid. With no contents row, content stays empty
        // and only the header block is returned.
        MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(mailHeaders.pkid);
        if (mailContents != null)
        {
            if (fullContent)
            {
                // The full body has earlier quote and signature blocks removed through pQuote, so
                // a reply does not carry the previous quote chain inside the new one.
                if (!TextUtils.isEmpty(mailContents.full))
                {
                    Matcher m = pQuote.matcher(mailContents.full);
                    content = m.replaceAll("");
                }
            }
            else
            {
                // With no stored summary, a description is built from the non-inline attachments
                // and the stored summary type instead, so a mail with only attachments still gets
                // a quote body.
                if (TextUtils.isEmpty(mailContents.summary))
                {
                    List<MailAttachments> attachmentList = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(mailHeaders.pkid);
                    String summaryType = AttachmentUtil.getMessageType(attachmentList);
                    String type1 = SummaryUtil.getSummaryType(mailContents.summary_type);
                    content = SummaryUtil.displaySummary(type1, summaryType, attachmentList);
                }
                else
                {
                    // URL tags are cleaned first and quote tags second. Both cleaners return
                    // simplified text from the summary.
                    String summary = mailContents.summary;
                    summary = new CleanTextTagUrl().getSimpleText(summary);
                    content = new CleanTextTagQuote().getSimpleText(summary);
                }

            }


        }

        // Empty content adds no blockquote, so the result is the header block alone.
        if (!TextUtils.isEmpty(content))
        {
            if (type == TYPE_FORWARD)
            {
                // The forward blockquote sets border, padding and margin inline, so the forwarded
                // body renders without the indented bar that the plain chirp_quote reply form
                // gets.
                content = "<blockquote class='chirp_quote' style='border: none; padding: 2px; margin: 0;'>" + content + "</blockquote>";
            }
            else
            {
                content = "<blockquote class='chirp_quote'>" + content + "</blockquote>";
            }

        }


        return headerStr + content;
    }



    /**
     * Builds the Exchange XML for an outgoing mail. Recipients are resolved against stored
     * contacts, the subject is normalised and the attachment list is split into a body part and
     * the other attachments before everything goes to XmlBuildUtils.
     */
    public static String getMessageXml(
            String mailbox,
            String fileBaseName,
            String fromAddress,
            String subject,
            String toAddressList,
            String ccAddressList,
            String bccAddressList,
            String content,
            List<MailAttachments> attachmentList,
            String threadId)
    {
        // Each recipient list is split on commas and empty pieces are skipped, so "a@x,,b@y" gives
        // two contacts. Whitespace is not trimmed and duplicates are kept.
        List<Contacts> toList = new ArrayList<>();
        if (!TextUtils.isEmpty(toAddressList))
        {
            String[] to = toAddressList.split(",");

            for (String address : to)
            {
                if (!TextUtils.isEmpty(address))
                {
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);

                    // An address with no stored contact still goes into the list, as a new
                    // Contacts with an empty display name.
                    if (contacts == null)
                    {
                        contacts = new Contacts();
                        contacts.address = address;
                        contacts.display_name = "";

                        toList.add(contacts);
                    }
                    else
                    {
                        toList.add(contacts);
                    }
                }
            }
        }

        List<Contacts> ccList = new ArrayList<>();
        if (!TextUtils.isEmpty(ccAddressList))
        {
            String[] cc = ccAddressList.split(",");

            for (String address : cc)
            {
                if (!TextUtils.isEmpty(address))
                {
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);

                    if (contacts == null)
                    {
                        contacts = new Contacts();
                        contacts.address = address;
                        contacts.display_name = "";

                        ccList.add(contacts);
                    }
                    else
                    {
                        ccList.add(contacts);
                    }
                }
            }
        }



        List<Contacts> bccList = new ArrayList<>();
        if (!TextUtils.isEmpty(bccAddressList))
        {
            String[] bcc = bccAddressList.split(",");

            for (String address : bcc)
            {
                if (!TextUtils.isEmpty(address))
                {
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);

                    if (contacts == null)
                    {
                        contacts = new Contacts();
                        contacts.address = address;
                        contacts.display_name = "";

                        bccList.add(contacts);
                    }
                    else
                    {
                        bccList.add(contacts);
                    }
                }
            }
        }

        // The sender's display name comes from ContactsManager rather than from the contacts table
        // used for the recipients.
        Contacts from;
        from = new Contacts();
        from.address = fromAddress;
        from.display_name = ContactsManager.getShowName(fromAddress);

        String inReplyTo = "";
        String references = "";

        // The mailbox argument is parsed as a reference string. With no message IDs in it,
        // inReplyTo and references both stay empty.
        TwoTuple<List<String>, List<String>> twoTuple = buildInReplyToAndReferences(mailbox, threadId);
        if (twoTuple != null)
        {
            // The first list of the tuple always holds exactly one ID, the last reference. The
            // second list holds the full reference chain, possibly with threadId put first.
            inReplyTo = StringKit.wrapMessageID(twoTuple.getFirst().get(0));

            references = StringKit.wrapMessageIDs(twoTuple.getSecond());
        }

        // An empty subject, or one equal to the localized no-subject text, is replaced by the
        // message_from format filled with the sender's display name. saveSendByMe and
        // getMessageBuilder apply the same rule, so all three stay in step.
        if (!TextUtils.isEmpty(subject))
        {
            String noSubject = GlobalCache.getContext().getString(R.string.no_subject);
            if (noSubject.equals(subject))
            {
                subject = String.format(GlobalCache.getContext().getString(R.string.message_from), ContactsManager.getShowName(fromAddress));
            }
        }
        else
        {
            subject = String.format(GlobalCache.getContext().getString(R.string.message_from), ContactsManager.getShowName(fromAddress));
        }

        // Quote tags in the composed content are converted to HTML before it goes into the XML.
        content = new CleanTextTagQuote().handleTagToHtml(content);

        // the first attachment with a positive status is passed separately as the body
        List<MailAttachments> attachments = new ArrayList<>();
        MailAttachments body = null;
        if (!ListUtil.isEmpty(attachmentList))
        {
            for (MailAttachments attachment : attachmentList)
            {
                // Only the first attachment with mStatus above zero becomes the body. For statuses
                // [0, 2, 3], the second item is the body, and the first and third go to
                // attachments.
                if (body == null && attachment.mStatus > 0)
                {
                    body = attachment;
                }
                else
                {
                    attachments.add(attachment);
                }
            }
        }

        return XmlBuildUtils.buildMessageForExchange(
                subject,
                content,
                inReplyTo,
                toList,
                ccList,
                bccList,
                from,
                fileBaseName,
                references,
                attachments,
                body);
    }

    /**
     * Links the new uid row to the mailbox and its send-by-me folder. The uid comes from the
     * clock, not from a server.
     */
    @NonNull
    private static MailUids buildMailUid(MailBoxes mailboxes, Folders folders)
    {
        MailUids mailUids = new MailUids();

        mailUids.mailbox_id = mailboxes.mailbox_id;
        mailUids.folder_id = folders.folder_id;
        mailUids.uid = buildUidForSendByMe();
        return mailUids;
    }


    /**
     * The uid is the current time in milliseconds minus a fixed constant. If now is 5000 ms past
     * that constant, the uid is 5000. Two calls in the same millisecond return the same value.
     */
    public static Long buildUidForSendByMe()
    {
        long begin = 1543385000000L;
        long now = System.currentTimeMillis();
        long uid = now - begin;

        return uid;
    }

    /**
     * mailHeaders.status
     * a. save to db with status == 1 (send fail)
     * b. update mailHeaders.status == 0 if( send success)
     */
    public static long saveSendByMe(
            final String mailbox,
            final String messageId,
            final String fromAddress,
            String subject,
            final String toAddressList,
            final String ccAddressList,
            final String bccAddressList,
            String content,
            final List<MailAttachments> attachmentList,
            final String threadId,
            final int style)
    {
        // Analytics sees the subject before the no-subject substitution below. Because
        // analyticsSendMail catches its own exceptions, it cannot stop the save.
        analyticsSendMail(subject, content, attachmentList);

        // Same subject rule as getMessageXml and getMessageBuilder, so the stored subject matches
        // the one sent.
        if (TextUtils.isEmpty(subject) || GlobalCache.getContext().getString(R.string.no_subject).equals(subject))
        {
            subject = String.format(GlobalCache.getContext().getString(R.string.message_from), ContactsManager.getShowName(fromAddress));
        }

        content = new CleanTextTagQuote().handleTagToHtml(content);

        // Each attachment file is copied to the temp directory first, and the object's relative
        // path is pointed at the copy when the copy succeeds. This changes the caller's objects
        // even if the transaction below fails.
        if (!ListUtil.isEmpty(attachmentList))
        {
            for (MailAttachments mailAttachments : attachmentList)
            {
                String path = mailAttachments.getAbsolutePath();
                path = FileDirectoryManager.copyToTmpDir(path);
                if (!TextUtils.isEmpty(path))
                {
                    mailAttachments.setRelativePath(path);
                }
            }
        }

        final String finalSubject = subject;
        final String finalContent = content;

        try
        {
            // All table writes below run in one callInTx call. Any step that finds a null row or a
            // negative insert id calls DaoManager.bark(). Any exception that leaves callInTx is
            // logged by the catch block, and the method returns -1.
            long uid = DaoManager.getInstance().callInTx(new Callable<Long>()
            {
                @Override
                public Long call()
                {
                    MailBoxes mailboxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(fromAddress);
                    if (mailboxes == null) DaoManager.bark();

                    // The send-by-me folder is looked up by this flag value and the mailbox id. If
                    // it is missing, it is inserted and looked up again. A second miss calls
                    // bark().
                    int flags = 2097152;
                    Folders folders = FoldersDaoUtil.getInstance().queryFolder(flags, mailboxes.mailbox_id);
                    if (folders == null)
                    {
                        FoldersDaoUtil.getInstance().insertFoldersSendByMe(mailboxes.mailbox_id);
                        folders = FoldersDaoUtil.getInstance().queryFolder(flags, mailboxes.mailbox_id);
                    }

                    if (folders == null) DaoManager.bark();

                    //a. save table mail_uids & (if need)folders
                    MailUids mailUids = buildMailUid(mailboxes, folders);
                    // This pkid, from the mail_uids insert, is the key for the header, attachment,
                    // contents and conversation rows that follow, and it is the value the method
                    // returns.
                    long pkid = MailUidsDaoUtil.getInstance().insertMailUids(mailUids);
                    if (pkid < 0)
                    {
                        DaoManager.bark();
                    }

                    MailHeaders mailHeaders = new MailHeaders();
                    mailHeaders.style = style;

                    // Fills the header with status 1 and returns the lower-cased, de-duplicated
                    // set of the sender and all recipients.
                    Set<String> addressSet = setMailHeaderData(mailbox, messageId, fromAddress, finalSubject, toAddressList, ccAddressList,
                            bccAddressList, attachmentList, pkid, mailHeaders, threadId);

                    // add every address as a contact
                    boolean addedAsManyContacts = addressSet.size() > 2;
                    for (String address : addressSet)
                    {
                        if (ContactsDaoUtil.getInstance().addAsContact(address, addedAsManyContacts) < 0)
                        {
                            DaoManager.bark();
                        }
                    }

                    //b. save table mail_headers
                    if (MailHeadersDaoUtil.getInstance().insertMailHeaders(mailHeaders) < 0)
                    {
                        DaoManager.bark();
                    }


                    if (!ListUtil.isEmpty(attachmentList))
                    {
                        int unique_id = 0;
                        for (MailAttachments attachment : attachmentList)
                        {
                            //c.1 save table mail_attachments
                            attachment.attachment_id = null;
                            attachment.pkid = pkid;
                            attachment.unique_id = String.valueOf(++unique_id);
                            attachment.is_read = 1;


                            String rel_path = attachment.getAbsolutePath();
                            // The temp copy made above is placed in the data directory for this
                            // pkid. The thumbnail uses the same call with the flag set to true.
                            // Each path is replaced only when a non-empty path comes back.
                            rel_path = FileDirectoryManager.copyOrMoveToDataDir(rel_path, pkid, false);
                            if (!TextUtils.isEmpty(rel_path))
                            {
                                attachment.setRelativePath(rel_path);
                            }



                            String thumb = attachment.getAbsoluteThumbPath();
                            thumb = FileDirectoryManager.copyOrMoveToDataDir(thumb, pkid, true);
                            if (!TextUtils.isEmpty(thumb))
                            {
                                attachment.thumb = thumb;
                            }


                            long attachment_id = MailAttachmentsDaoUtil.getInstance().insertAttachments(attachment);
                            if (attachment_id < 0)
                            {
                                DaoManager.bark();
                            }

                            attachment.attachment_id = attachment_id;

                            //c.2 save table meetings
                            if (attachment.isMeeting())
                            {
                                MeetingKit.saveMeetingEvent(attachment);
                            }
                        }
                    }

                    //d. save table mail_contents
                    long pkid2 = MailContentsDaoUtil.getInstance().insertMailContents(finalContent, pkid);
                    if (pkid2 < 0)
                    {
                        DaoManager.bark();
                    }

                    //e. save table conversations
                    long pkid3 = ConversationsDaoUtil.getInstance().insertConversations(mailboxes, addressSet, mailHeaders);
                    if (pkid3 < 0)
                    {
                        DaoManager.bark();
                    }

                    return pkid;

                }
            });

            return uid;
        }
        catch (Exception e)
        {
            LogUtil.logError(e.getMessage());

            return -1;
        }
    }

    /**
     * calculate inReplyTo and references.
     */
    public static TwoTuple<List<String>, List<String>> buildInReplyToAndReferences(String oldReferences, String threadId)
    {
        List<String> list = null;

        list = StringKit.splitMessageIDs(oldReferences);

        if (!ListUtil.isEmpty(list))
        {
            List<String> inReplyTo = new ArrayList<>();
            inReplyTo.add((list.get(list.size() - 1)));

            // prepend threadId unless the first reference is already a conversation id
            if (!TextUtils.isEmpty(threadId) && !StringKit.isConversationID(list.get(0)))
            {
                // Inserts into the list returned by splitMessageIDs, so the same list object is
                // returned as the references.
                list.add(0, threadId);
            }

            return new TwoTuple<>(inReplyTo, list);
        }

        return null;
    }

    /**
     * Builds the MIME message that sendMail hands to DalnonexApi. It sets the reply threading,
     * message ID, an optional style header, the normalised subject, sender, recipients, the HTML
     * body and file attachments.
     */
    public static MessageBuilder getMessageBuilder(
                                                    String mailbox,
                                                    String fileBaseName,
                                                    String fromAddress,
                                                    String subject,
                                                    String toAddressList,
                                                    String ccAddressList,
                                                    String bccAddressList,
                                                    String content,
                                                    List<MailAttachments> attachmentList,
                                                    String threadId,
                                                    int style)
    {
        MessageBuilder messageBuilder = new MessageBuilder();
        MessageHeader header = new MessageHeader();

        //inReplyTo & references
        TwoTuple<List<String>, List<String>> twoTuple = buildInReplyToAndReferences(mailbox, threadId);
        if (twoTuple != null)
        {
            header.setInReplyTo(twoTuple.getFirst());
            header.setReferences(twoTuple.getSecond());
        }

        //message-ID
        header.setMessageID(fileBaseName);
        // fileBaseName is used both as the Message-ID and, wrapped in angle brackets, as the
        // X-DALNONEX-MID header value.
        header.setExtraHeader("X-DALNONEX-MID", String.format("<%s>", fileBaseName));

        // The style header is added only when style is positive, so zero or a negative value sends
        // no such header.
        if (style > 0) {
            header.setExtraHeader("X-CATMAIL-STYLE", String.valueOf(style));
        }

        // subject
        if (!TextUtils.isEmpty(subject))
        {
            String noSubject = GlobalCache.getContext().getString(R.string.no_subject);
            if (noSubject.equals(subject))
            {
                subject = String.format(GlobalCache.getContext().getString(R.string.message_from), ContactsManager.getShowName(fromAddress));
            }
        }
        else
        {
            subject = String.format(GlobalCache.getContext().getString(R.string.message_from), ContactsManager.getShowName(fromAddress));
        }
        header.setSubject(subject);


        //from
        Address from;
        from = new Address();
        from.setMailbox(fromAddress);
        from.setDisplayName(ContactsManager.getShowName(fromAddress));
        header.setFrom(from);


        //to
        if (!TextUtils.isEmpty(toAddressList))
        {
            String[] to = toAddressList.split(",");
            List<Address> addresses = new ArrayList<>();

            for (String address : to)
            {
                if (!TextUtils.isEmpty(address))
                {
                    Address to_address = new Address();
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);

                    if (contacts == null) to_address.setDisplayName("");
                    else to_address.setDisplayName(contacts.display_name);

                    to_address.setMailbox(address);

                    addresses.add(to_address);
                }
            }

            header.setTo(addresses);
        }

        //cc
        if (!TextUtils.isEmpty(ccAddressList))
        {
            String[] cc = ccAddressList.split(",");
            List<Address> addresses = new ArrayList<>();

            for (String address : cc)
            {
                if (!TextUtils.isEmpty(address))
                {
                    Address cc_address = new Address();
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
                    if (contacts == null) cc_address.setDisplayName("");
                    else cc_address.setDisplayName(contacts.display_name);

                    cc_address.setMailbox(address);

                    addresses.add(cc_address);
                }
            }

            header.setCc(addresses);
        }


        //bcc
        if (!TextUtils.isEmpty(bccAddressList))
        {
            String[] bcc = bccAddressList.split(",");
            List<Address> addresses = new ArrayList<>();

            for (String address : bcc)
            {
                if (!TextUtils.isEmpty(address))
                {
                    Address bcc_address = new Address();
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(address);
                    if (contacts == null) bcc_address.setDisplayName("");
                    else bcc_address.setDisplayName(contacts.display_name);

                    bcc_address.setMailbox(address);

                    addresses.add(bcc_address);
                }
            }

            header.setBcc(addresses);
        }


        //header
        messageBuilder.setHeader(header);


        //body
        String cleaned = new CleanTextTagQuote().handleTagToHtml(content);
        messageBuilder.setHTMLBody(cleaned);


        //attachment
        if (!ListUtil.isEmpty(attachmentList))
        {
            // contentId goes up only for files that load, so IDs stay consecutive. With three
            // attachments where the second cannot be read, the parts get IDs 1 and 2.
            int contentId = 0;
            List<AbstractPart> attachments = new ArrayList<>();
            for (MailAttachments mailAttachment : attachmentList)
            {
                if (mailAttachment.isMeeting())
                {
                    // A meeting file that cannot be loaded is skipped without error.
                    AbstractPart part = Attachment.attachmentWithContentsOfFile(mailAttachment.getAbsolutePath());
                    if (part == null)
                    {
                        continue;
                    }

                    contentId++;
                    part.setUniqueID(String.valueOf(contentId));
                    part.setFilename(mailAttachment.filename);
                    part.setMimeType(mailAttachment.mime_type);
                    part.setCharset("utf-8");

                    // The calendar method comes from the attachment, or else from parsing the
                    // file, or else defaults to REQUEST when parsing returns null. It becomes the
                    // method parameter of the part's content type.
                    String method = mailAttachment.method;
                    if (TextUtils.isEmpty(method))
                    {
                        MeetingEvents meetingEvents = MeetingKit.parserData(mailAttachment.getAbsolutePath());
                        if (meetingEvents != null)
                        {
                            method = meetingEvents.method;
                        }
                        else
                        {
                            method = "REQUEST";
                        }
                    }

                    part.setContentTypeParameter("method", method);

                    // Meeting parts are always inline, with a utf-8 charset, whatever the stored
                    // inline flag says.
                    part.setInlineAttachment(true);

                    attachments.add(part);
                }
                else
                {
                    AbstractPart part = Attachment.attachmentWithContentsOfFile(mailAttachment.getAbsolutePath());
                    if (part == null)
                    {
                        continue;
                    }

                    contentId++;


                    part.setUniqueID(String.valueOf(contentId));
                    part.setFilename(mailAttachment.filename);
                    part.setMimeType(mailAttachment.mime_type);

                    // Only inline == 1 marks the part inline. The content ID lets inline images in
                    // the HTML body point at this part.
                    part.setInlineAttachment(mailAttachment.inline == 1 ? true : false);
                    part.setContentID(mailAttachment.content_id);

                    attachments.add(part);
                }
            }

            messageBuilder.setAttachments(attachments);
        }


        return messageBuilder;
    }

    /**
     * Fills the new header from the send arguments and returns the lower-cased sender and
     * recipient addresses as a set. fromAddress must not be null, because it is lower-cased. For
     * from A@x and to a@x,b@y, the set is {a@x, b@y}, and mailbox_count is 2.
     */
    @NonNull
    private static Set<String> setMailHeaderData(
            final String mailbox,
            final String messageId,
            final String fromAddress,
            String subject,
            final String toAddressList,
            final String ccAddressList,
            final String bccAddressList,
            final List<MailAttachments> attachmentList,
            final long pkid,
            MailHeaders mailHeaders,
            final String threadId)
    {
        //pkid
        mailHeaders.pkid = pkid;

        //subject
        mailHeaders.subject = subject;

        //messageId
        mailHeaders.message_id = messageId;

        Set<String> addressSet = new HashSet<>();

        //FROM
        mailHeaders.from_address = fromAddress;
        mailHeaders.from_name = ContactsManager.getShowName(fromAddress);
        addressSet.add(fromAddress.toLowerCase());

        //TO
        if (!TextUtils.isEmpty(toAddressList))
        {
            // The stored to, cc and bcc strings are lower-cased copies of the raw comma lists. The
            // set gets the individual non-empty entries.
            String to = toAddressList.toLowerCase();
            mailHeaders.m_to = to;

            for (String address : to.split(","))
            {
                if (!TextUtils.isEmpty(address))
                {
                    addressSet.add(address.toLowerCase());
                }
            }
        }

        //CC
        if (!TextUtils.isEmpty(ccAddressList))
        {
            String cc = ccAddressList.toLowerCase();
            mailHeaders.cc = cc;

            for (String address : cc.split(","))
            {
                if (!TextUtils.isEmpty(address))
                {
                    addressSet.add(address.toLowerCase());
                }
            }
        }


        //BCC
        if (!TextUtils.isEmpty(bccAddressList))
        {
            String bcc = bccAddressList.toLowerCase();
            mailHeaders.bcc = bcc;

            for (String address : bcc.split(","))
            {
                if (!TextUtils.isEmpty(address))
                {
                    addressSet.add(address.toLowerCase());
                }
            }
        }

        //mailbox count
        mailHeaders.mailbox_count = addressSet.size();

        //attachmentList size
        if (!ListUtil.isEmpty(attachmentList))
        {
            mailHeaders.attachment_count = attachmentList.size();
        }

        //flags
        mailHeaders.flags = 1;

        //timestamp
        mailHeaders.timestamp = System.currentTimeMillis();

        //date
        mailHeaders.date = TimeUtil.getTime(mailHeaders.timestamp, "yyyy-MM-dd HH:mm");

        //talk-key
        mailHeaders.talk_key = MailHeaderUtil.buildTalkKey(fromAddress, addressSet);

        //status
        mailHeaders.status = 1;

        //inReplyTo & references
        TwoTuple<List<String>, List<String>> twoTuple = buildInReplyToAndReferences(mailbox, threadId);
        if (twoTuple != null)
        {
            mailHeaders.in_reply_to = (twoTuple.getFirst().get(0));
            mailHeaders.m_references = TextUtils.join(",", twoTuple.getSecond());
        }

        return addressSet;
    }

    /**
     * First send: no success toast, and the general new-message event is posted before sending.
     */
    public static void sendMail(final MailBoxes mailBoxes,
                                final Long pkid,
                                final MessageBuilder builder,
                                final String extraXml)
    {
        sendMail(false, false, mailBoxes, pkid, builder, extraXml);
    }


    /**
     * Resend: no toast, and the refresh event for this pkid is posted before sending.
     */
    public static void resend(final MailBoxes mailBoxes,
                              final Long pkid,
                              final MessageBuilder builder,
                              final String extraXml)
    {
        sendMail(false, true, mailBoxes, pkid, builder, extraXml);
    }

    /**
     * Forward: the only entry point that shows the message_sent toast on success.
     */
    public static void forwardMail(final MailBoxes mailBoxes,
                                   final Long pkid,
                                   final MessageBuilder builder,
                                   final String extraXml)
    {
        sendMail(true, false, mailBoxes, pkid, builder, extraXml);
    }

    /**
     * Counts the attachments by the type code from MimeTypeUtil, classifies the mail as new, reply
     * or forward from its subject prefix, and logs one send event. Any exception is printed and
     * dropped.
     */
    private static void analyticsSendMail(String subject, String content, List<MailAttachments> attachmentList)
    {
        try
        {
            // The log call gets the counts in the order second, third, first, forth. That is, type
            // 3, type 1, type 2, then all other types.
            int text = !TextUtils.isEmpty(content) ? 1 : 0;

            int first = 0;
            int second = 0;
            int third = 0;
            int forth = 0;
            if (!ListUtil.isEmpty(attachmentList))
            {
                for (MailAttachments mailAttachments : attachmentList)
                {
                    int type = MimeTypeUtil.getAttachmentType(mailAttachments.mime_type);
                    if (2 == type)
                    {
                        first++;
                    }
                    else if (3 == type)
                    {
                        second++;
                    }
                    else if (1 == type)
                    {
                        third++;
                    }
                    else
                    {
                        forth++;
                    }
                }
            }

            // 1: new mail, 2: reply, 3: forward
            int header = 0;
            if (!TextUtils.isEmpty(subject))
            {
                Context context = GlobalCache.getContext();
                // Prefixes are matched against the trimmed subject and are case-sensitive within
                // each listed variant.
                String[] sarrRe = {"RE:", "Re:", "回复：", "回复:", "re:", "[RE]", "[re]", context.getString(R.string.re_lower), context.getString(R.string.re_upper)};
                String[] sarrFw = {"FW:", "FWD:", "Fw:", "Fwd:", "转发：", "转发:", "fw:", "fwd:", "[FW]", "[FWD]", "[fw]", "[fwd]", context.getString(R.string.fw_lower), context.getString(R.string.fwd_lower), context.getString(R.string.fw_upper), context.getString(R.string.fwd_upper)};

                // Reply prefixes are checked first, and forward prefixes only while header is
                // still 1, so "Re: Fwd: x" counts as a reply (2).
                header = 1;
                for (String item : sarrRe)
                {
                    if (subject != null && subject.trim().startsWith(item))
                    {
                        header = 2;
                        break;
                    }

                }

                if (1 == header)
                {
                    for (String item : sarrFw)
                    {
                        if (subject != null && subject.trim().startsWith(item))
                        {
                            header = 3;
                            break;
                        }

                    }
                }

            }
            else
            {
                header = 1;
            }


            AnalyticsUtil.logEventSendMail(
                    text == 1,
                    second,
                    third,
                    first,
                    forth,
                    header);
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a successful send. It removes the pending mark for pkid, sets the stored header
     * status to 0, posts the success and refresh events, logs analytics and calls notifyApn. The
     * header row for pkid must exist, because its status is written without a null check.
     */
    private static void sendSuccessRefresh(final Long pkid, MailBoxes mailBoxes)
    {

        SendStatusManager.newInstance().removeStatus(pkid);

        //update mail_headers.status
        MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid);
        mailHeaders.status = 0;
        MailHeadersDaoUtil.getInstance().updateMailHeaders(mailHeaders);

        EventBus.getDefault().post(new MessageEvent(MessageEvent.SEND_MAIL_SUCC));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_DETAIL_ITEM, pkid));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));


        AnalyticsUtil.logEventNumberAndUUID(AnalyticsEvent.mailSentSucc,
                mailBoxes.address,
                1L);



        ApiService.notifyApn(pkid);
    }


    /**
     * Runs after a failed send, including the offline case. It reports the error for the mailbox,
     * removes the pending mark, keeps the header status at 1 and posts the refresh events. Unlike
     * success, it posts no SEND_MAIL_SUCC event.
     */
    private static void sendFailedRefresh(final String mailbox, final Long pkid, ChirpError error)
    {
        int status = 1;
        MailboxErrorManager.newInstance().reportMailboxError(mailbox, error);
        SendStatusManager.newInstance().removeStatus(pkid);

        //update mail_headers.status
        MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid);
        mailHeaders.status = status;
        MailHeadersDaoUtil.getInstance().updateMailHeaders(mailHeaders);

        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_DETAIL_ITEM, pkid));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));

        // The error message from ChirpError goes into the failure analytics along with the
        // mailbox.
        AnalyticsUtil.logEventSendMailError(AnalyticsEvent.mailSendFailed,
                1L,
                mailbox,
                error.getErrorMessage());
    }

    /**
     * addBuild controls the success toast and isResend chooses which event is posted before
     * sending. The callbacks run the success or failure refresh for pkid.
     */
    private static void sendMail(final boolean addBuild,
                                 final boolean isResend,
                                 final MailBoxes mailBoxes,
                                 final Long pkid,
                                 final MessageBuilder builder,
                                 final String extraXml)
    {
        // With no network, the failure path runs at once with a custom error and the method
        // returns before addStatus, so no pending mark is ever added for this attempt.
        if (!NetworkUtil.isConnected(GlobalCache.getContext()))
        {
            sendFailedRefresh(mailBoxes.address, pkid, ChirpError.buildCustomError(10002));

            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_NEW_MESSAGE_FOR_CONVERSATION_DETAIL));
            EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));

            return;
        }

        // The pending mark is added before the refresh events are posted, and it is removed again
        // in either callback through sendSuccessRefresh or sendFailedRefresh.
        SendStatusManager.newInstance().addStatus(pkid);

        // A resend posts the per-mail event with pkid. A first send posts the general event
        // instead.
        if (isResend) EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_DETAIL_ITEM, pkid));
        else EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_NEW_MESSAGE_FOR_CONVERSATION_DETAIL));
        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_CONVERSATION_LIST));

        // extraXml goes along with the builder. The result string passed to succeeded is not used.
        DalnonexApi.newInstance().sendMail(builder, extraXml, mailBoxes, null, new ChirpOperationCallback<String, ChirpError>()
        {
            @Override
            public void succeeded(String result)
            {
                // Only forwardMail passes addBuild as true, so only forwards show the success
                // toast.
                if (addBuild)
                {
                    ToastUtil.showMessage(R.string.message_sent);
                }

                sendSuccessRefresh(pkid, mailBoxes);
            }

            @Override
            public void failed(ChirpError error)
            {
                sendFailedRefresh(mailBoxes.address, pkid, error);
            }
        });
    }
}

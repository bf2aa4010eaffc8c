// Stand-in for com.libmailcore.IMAPMessage (MailCore2 Java binding; native library, not served).
// Filled from a JavaMail IMAP message according to the fetch kind.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IMAPMessage {
    private long uid;
    private int flags;
    private long modSeqValue;
    private MessageHeader header = new MessageHeader();
    private AbstractPart mainPart;
    private final List<AbstractPart> attachments = new ArrayList<>();
    private final List<AbstractPart> htmlInlineAttachments = new ArrayList<>();

    public long uid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int flags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long modSeqValue() {
        return modSeqValue;
    }

    public void setModSeqValue(long modSeqValue) {
        this.modSeqValue = modSeqValue;
    }

    public MessageHeader header() {
        return header;
    }

    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    public AbstractPart mainPart() {
        return mainPart;
    }

    public void setMainPart(AbstractPart mainPart) {
        this.mainPart = mainPart;
    }

    /** Parts that are not rendered as the body (files, non-text parts, parts named as files). */
    public List<AbstractPart> attachments() {
        return attachments;
    }

    /** Inline parts with a Content-ID, referenced from the HTML body. */
    public List<AbstractPart> htmlInlineAttachments() {
        return htmlInlineAttachments;
    }
}

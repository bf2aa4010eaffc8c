// Stand-in for com.libmailcore.MessageHeader (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageHeader {
    /**
     * A new header here starts with no Message-ID and no date, and MessageBuilder fills both in
     * only when it renders; MailCore2 generates both as soon as the header is created.
     */
    private String messageID;
    private List<String> references;
    private List<String> inReplyTo;
    private Address from;
    private Address sender;
    private List<Address> to;
    private List<Address> cc;
    private List<Address> bcc;
    private List<Address> replyTo;
    private String subject;
    private Date date;
    private Date receivedDate;
    private String userAgent;
    private final Map<String, String> extraHeaders = new LinkedHashMap<>();

    public String messageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public List<String> references() {
        return references;
    }

    public void setReferences(List<String> references) {
        this.references = references;
    }

    public List<String> inReplyTo() {
        return inReplyTo;
    }

    public void setInReplyTo(List<String> inReplyTo) {
        this.inReplyTo = inReplyTo;
    }

    public Address from() {
        return from;
    }

    public void setFrom(Address from) {
        this.from = from;
    }

    public Address sender() {
        return sender;
    }

    public void setSender(Address sender) {
        this.sender = sender;
    }

    public List<Address> to() {
        return to;
    }

    public void setTo(List<Address> to) {
        this.to = to;
    }

    public List<Address> cc() {
        return cc;
    }

    public void setCc(List<Address> cc) {
        this.cc = cc;
    }

    public List<Address> bcc() {
        return bcc;
    }

    public void setBcc(List<Address> bcc) {
        this.bcc = bcc;
    }

    public List<Address> replyTo() {
        return replyTo;
    }

    public void setReplyTo(List<Address> replyTo) {
        this.replyTo = replyTo;
    }

    public String subject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date date() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date receivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(Date receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String userAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setExtraHeader(String name, String value) {
        if (value == null) {
            removeExtraHeader(name);
        } else {
            extraHeaders.put(name, value);
        }
    }

    public void removeExtraHeader(String name) {
        String key = findKey(name);
        if (key != null) {
            extraHeaders.remove(key);
        }
    }

    public String extraHeaderValueForName(String name) {
        String key = findKey(name);
        return key == null ? null : extraHeaders.get(key);
    }

    public List<String> allExtraHeadersNames() {
        return new ArrayList<>(extraHeaders.keySet());
    }

    private String findKey(String name) {
        for (String k : extraHeaders.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return k;
            }
        }
        return null;
    }
}

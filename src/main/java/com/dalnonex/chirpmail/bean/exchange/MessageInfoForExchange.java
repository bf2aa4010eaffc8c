/*
 * One message as received: its id, references, recipients, subject, timestamp, read flag, from and
 * sender, importance, body, attachments and a meetingRequest string. The to, cc, bcc and
 * attachment lists start empty instead of null, while the object fields stay null until set.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoForExchange extends BusinessBean {
    public IdForExchange id;
    public String references;
    public List<AddressForExchange> to = new ArrayList<>();
    public List<AddressForExchange> cc = new ArrayList<>();
    public List<AddressForExchange> bcc = new ArrayList<>();
    public String subject;
    public TimeStampForExchange timestamp;
    public boolean read;
    public String inReplyTo;
    public String messageId;
    public AddressForExchange from;
    public AddressForExchange sender;
    public String importance;
    public BodyForExchange body;
    public List<AttachmentForExchange> attachments = new ArrayList<>();
    public String meetingRequest;
}

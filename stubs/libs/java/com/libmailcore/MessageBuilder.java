// Stand-in for com.libmailcore.MessageBuilder (MailCore2 Java binding; native library, not served).
// data() renders an RFC 822 message with JavaMail's MIME classes.
package com.libmailcore;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParameterList;
import javax.mail.internet.ContentType;
import javax.mail.util.ByteArrayDataSource;

/**
 * Unlike the library's builder, this stub has no text body or separate related-attachments list;
 * inline attachments with a content ID go into multipart/related only when an HTML body is set.
 */
public class MessageBuilder {
    private MessageHeader header = new MessageHeader();
    private String htmlBody;
    private List<AbstractPart> attachments = new ArrayList<>();

    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    public void setHTMLBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public void setAttachments(List<AbstractPart> attachments) {
        this.attachments = attachments == null ? new ArrayList<>() : attachments;
    }

    /** The whole message as RFC 822 bytes. */
    public byte[] data() {
        try {
            MimeMessage message = buildMimeMessage();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            message.writeTo(out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("cannot build message", e);
        }
    }

    MimeMessage buildMimeMessage() throws Exception {
        final String messageId = header.messageID() == null
                ? UUID.randomUUID().toString() + "@mailcore" : header.messageID();
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties())) {
            @Override
            protected void updateMessageID() throws MessagingException {
                setHeader("Message-ID", "<" + messageId + ">");
            }
        };
        if (header.from() != null) {
            message.setFrom(header.from().toJavaMail());
        }
        if (header.sender() != null) {
            message.setSender(header.sender().toJavaMail());
        }
        setRecipients(message, Message.RecipientType.TO, header.to());
        setRecipients(message, Message.RecipientType.CC, header.cc());
        setRecipients(message, Message.RecipientType.BCC, header.bcc());
        if (header.replyTo() != null && !header.replyTo().isEmpty()) {
            message.setReplyTo(toJavaMail(header.replyTo()));
        }
        if (header.subject() != null) {
            message.setSubject(header.subject(), "UTF-8");
        }
        message.setSentDate(header.date() == null ? new Date() : header.date());
        if (header.inReplyTo() != null && !header.inReplyTo().isEmpty()) {
            message.setHeader("In-Reply-To", joinIds(header.inReplyTo()));
        }
        if (header.references() != null && !header.references().isEmpty()) {
            message.setHeader("References", MimeUtility.fold(12, joinIds(header.references())));
        }
        if (header.userAgent() != null) {
            message.setHeader("User-Agent", header.userAgent());
        }
        for (String name : header.allExtraHeadersNames()) {
            message.setHeader(name, header.extraHeaderValueForName(name));
        }

        MimeBodyPart body = bodyPart();
        List<AbstractPart> related = new ArrayList<>();
        List<AbstractPart> mixed = new ArrayList<>();
        for (AbstractPart part : attachments) {
            if (htmlBody != null && part.isInlineAttachment() && part.contentID() != null
                    && !part.contentID().isEmpty()) {
                related.add(part);
            } else {
                mixed.add(part);
            }
        }
        if (!related.isEmpty()) {
            MimeMultipart rel = new MimeMultipart("related");
            rel.addBodyPart(body);
            for (AbstractPart part : related) {
                rel.addBodyPart(attachmentPart(part));
            }
            body = new MimeBodyPart();
            body.setContent(rel);
        }
        if (mixed.isEmpty()) {
            copyBody(body, message);
        } else {
            MimeMultipart mix = new MimeMultipart("mixed");
            mix.addBodyPart(body);
            for (AbstractPart part : mixed) {
                mix.addBodyPart(attachmentPart(part));
            }
            message.setContent(mix);
        }
        message.saveChanges();
        return message;
    }

    private MimeBodyPart bodyPart() throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        if (htmlBody != null) {
            part.setText(htmlBody, "UTF-8", "html");
        } else {
            part.setText("", "UTF-8", "plain");
        }
        return part;
    }

    private static void copyBody(MimeBodyPart body, MimeMessage message) throws Exception {
        Object content = body.getContent();
        if (content instanceof MimeMultipart) {
            message.setContent((MimeMultipart) content);
        } else {
            message.setDataHandler(body.getDataHandler());
            message.setHeader("Content-Type", body.getContentType());
            String cte = body.getHeader("Content-Transfer-Encoding", null);
            if (cte != null) {
                message.setHeader("Content-Transfer-Encoding", cte);
            }
        }
    }

    private static MimeBodyPart attachmentPart(AbstractPart part) throws Exception {
        MimeBodyPart body = new MimeBodyPart();
        byte[] data = part instanceof Attachment && ((Attachment) part).data() != null
                ? ((Attachment) part).data() : new byte[0];
        String mimeType = part.mimeType() == null ? "application/octet-stream" : part.mimeType();
        ContentType type = new ContentType(mimeType);
        ParameterList params = type.getParameterList() == null ? new ParameterList() : type.getParameterList();
        if (part.charset() != null) {
            params.set("charset", part.charset());
        }
        for (Map.Entry<String, String> e : part.contentTypeParameters.entrySet()) {
            params.set(e.getKey(), e.getValue());
        }
        if (part.filename() != null) {
            params.set("name", part.filename(), "UTF-8");
        }
        type.setParameterList(params);
        body.setDataHandler(new DataHandler(new ByteArrayDataSource(data, type.toString())));
        body.setHeader("Content-Type", type.toString());
        body.setDisposition(part.isInlineAttachment() ? MimeBodyPart.INLINE : MimeBodyPart.ATTACHMENT);
        if (part.filename() != null) {
            body.setFileName(MimeUtility.encodeText(part.filename(), "UTF-8", null));
        }
        if (part.contentID() != null && !part.contentID().isEmpty()) {
            body.setContentID("<" + part.contentID() + ">");
        }
        if (part.contentDescription() != null) {
            body.setDescription(part.contentDescription(), "UTF-8");
        }
        if (part.contentLocation() != null) {
            body.setHeader("Content-Location", part.contentLocation());
        }
        return body;
    }

    private static void setRecipients(MimeMessage message, Message.RecipientType type, List<Address> list)
            throws Exception {
        if (list != null && !list.isEmpty()) {
            message.setRecipients(type, toJavaMail(list));
        }
    }

    private static InternetAddress[] toJavaMail(List<Address> list) throws Exception {
        InternetAddress[] out = new InternetAddress[list.size()];
        for (int i = 0; i < list.size(); i++) {
            out[i] = list.get(i).toJavaMail();
        }
        return out;
    }

    private static String joinIds(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (id == null || id.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(id.startsWith("<") ? id : "<" + id + ">");
        }
        return sb.toString();
    }
}

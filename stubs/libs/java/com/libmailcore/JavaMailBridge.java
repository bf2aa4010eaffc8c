// Part of the com.libmailcore stand-in (MailCore2 is native, not served): conversions between
// JavaMail objects and the MailCore2 types.
package com.libmailcore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimePart;
import javax.mail.internet.MimeUtility;

final class JavaMailBridge {
    private static final Pattern MSG_ID = Pattern.compile("<([^>]*)>");

    private JavaMailBridge() {
    }

    static List<Address> addresses(javax.mail.Address[] in) {
        if (in == null || in.length == 0) return null;
        List<Address> out = new ArrayList<>();
        for (javax.mail.Address a : in) {
            Address c = Address.fromJavaMail(a);
            if (c != null) out.add(c);
        }
        return out;
    }

    static List<Address> parseAddressHeader(String value) {
        if (value == null) return null;
        try {
            return addresses(InternetAddress.parseHeader(value, false));
        } catch (MessagingException e) {
            return null;
        }
    }

    static String stripId(String id) {
        if (id == null) return null;
        Matcher m = MSG_ID.matcher(id);
        return m.find() ? m.group(1) : id.trim();
    }

    static List<String> ids(String value) {
        if (value == null) return null;
        List<String> out = new ArrayList<>();
        Matcher m = MSG_ID.matcher(value);
        while (m.find()) out.add(m.group(1));
        if (out.isEmpty()) {
            for (String s : value.trim().split("\\s+")) {
                if (!s.isEmpty()) out.add(s);
            }
        }
        return out;
    }

    static MessageHeader header(javax.mail.Message m, List<String> extraHeaders) throws MessagingException {
        MessageHeader h = new MessageHeader();
        h.setMessageID(stripId(first(m, "Message-ID")));
        h.setInReplyTo(ids(first(m, "In-Reply-To")));
        h.setReferences(ids(first(m, "References")));
        javax.mail.Address[] from = m.getFrom();
        if (from != null && from.length > 0) h.setFrom(Address.fromJavaMail(from[0]));
        h.setSender(firstOf(parseAddressHeader(first(m, "Sender"))));
        h.setReplyTo(parseAddressHeader(first(m, "Reply-To")));
        h.setTo(addresses(m.getRecipients(javax.mail.Message.RecipientType.TO)));
        h.setCc(addresses(m.getRecipients(javax.mail.Message.RecipientType.CC)));
        h.setBcc(addresses(m.getRecipients(javax.mail.Message.RecipientType.BCC)));
        h.setSubject(m.getSubject());
        h.setDate(m.getSentDate());
        h.setUserAgent(first(m, "User-Agent"));
        if (extraHeaders != null) {
            for (String name : extraHeaders) {
                String v = first(m, name);
                if (v != null) h.setExtraHeader(name, decode(v));
            }
        }
        return h;
    }

    private static Address firstOf(List<Address> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static String first(javax.mail.Message m, String name) throws MessagingException {
        String[] v = m.getHeader(name);
        return v == null || v.length == 0 ? null : v[0];
    }

    private static String decode(String v) {
        try {
            return MimeUtility.decodeText(MimeUtility.unfold(v)).trim();
        } catch (Exception e) {
            return v.trim();
        }
    }

    /** Walks the body structure and sorts the leaf parts into attachments and inline images. */
    static void structure(Part message, IMAPMessage target) throws MessagingException, IOException {
        if (message.isMimeType("multipart/*")) {
            walk((Multipart) message.getContent(), "", target);
        } else {
            leaf(message, "1", target);
        }
    }

    private static void walk(Multipart mp, String prefix, IMAPMessage target) throws MessagingException, IOException {
        for (int i = 0; i < mp.getCount(); i++) {
            BodyPart bp = mp.getBodyPart(i);
            String id = prefix.isEmpty() ? String.valueOf(i + 1) : prefix + "." + (i + 1);
            if (bp.isMimeType("multipart/*")) {
                walk((Multipart) bp.getContent(), id, target);
            } else {
                leaf(bp, id, target);
            }
        }
    }

    private static void leaf(Part p, String partId, IMAPMessage target) throws MessagingException {
        IMAPPart part = imapPart(p, partId);
        String disposition = p.getDisposition();
        boolean isText = p.isMimeType("text/plain") || p.isMimeType("text/html");
        boolean attachmentDisposition = Part.ATTACHMENT.equalsIgnoreCase(disposition);
        boolean named = part.filename() != null;
        if (isText && !attachmentDisposition && !named) {
            if (target.mainPart() == null) target.setMainPart(part);
            return;
        }
        if (part.isInlineAttachment() && part.contentID() != null) {
            target.htmlInlineAttachments().add(part);
        } else {
            part.setAttachment(true);
            target.attachments().add(part);
        }
    }

    static IMAPPart imapPart(Part p, String partId) throws MessagingException {
        IMAPPart part = new IMAPPart();
        part.setPartID(partId);
        part.setUniqueID(partId);
        ContentType ct = safeType(p.getContentType());
        if (ct != null) {
            part.setMimeType(ct.getBaseType().toLowerCase());
            part.setCharset(ct.getParameter("charset"));
            if (ct.getParameterList() != null) {
                java.util.Enumeration<?> names = ct.getParameterList().getNames();
                while (names.hasMoreElements()) {
                    String n = (String) names.nextElement();
                    part.setContentTypeParameter(n, ct.getParameter(n));
                }
            }
        }
        String name = null;
        try {
            name = p.getFileName();
            if (name != null) name = MimeUtility.decodeText(name);
        } catch (Exception ignored) {
        }
        if (name == null && ct != null) name = ct.getParameter("name");
        part.setFilename(name);
        part.setInlineAttachment(Part.INLINE.equalsIgnoreCase(p.getDisposition()));
        if (p instanceof MimePart) {
            MimePart mp = (MimePart) p;
            part.setContentID(stripId(mp.getContentID()));
            part.setEncoding(Encoding.fromName(mp.getEncoding()));
            String[] loc = mp.getHeader("Content-Location");
            if (loc != null && loc.length > 0) part.setContentLocation(loc[0]);
            part.setContentDescription(mp.getDescription());
        }
        part.setSize(Math.max(0, p.getSize()));
        return part;
    }

    private static ContentType safeType(String s) {
        try {
            return s == null ? null : new ContentType(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** The part of a message with the given IMAP section id ("1", "2.1", ...). */
    static Part findPart(Part message, String partId) throws MessagingException, IOException {
        if (!message.isMimeType("multipart/*")) {
            return "1".equals(partId) ? message : null;
        }
        Part current = message;
        for (String s : partId.split("\\.")) {
            if (!current.isMimeType("multipart/*")) return null;
            Multipart mp = (Multipart) current.getContent();
            int idx = Integer.parseInt(s) - 1;
            if (idx < 0 || idx >= mp.getCount()) return null;
            current = mp.getBodyPart(idx);
        }
        return current;
    }

    static byte[] read(InputStream in, long total, IMAPOperationProgressListener listener) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        long current = 0;
        try (InputStream is = in) {
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
                current += n;
                if (listener != null) listener.bodyProgress(Math.min(current, total), total);
            }
        }
        return out.toByteArray();
    }

    /** HTML for the readable body parts, the way MailCore2's htmlBodyRendering presents a mail. */
    static String renderHtml(Part p) throws MessagingException, IOException {
        if (p.isMimeType("multipart/alternative")) {
            Multipart mp = (Multipart) p.getContent();
            Part best = null;
            for (int i = 0; i < mp.getCount(); i++) {
                BodyPart bp = mp.getBodyPart(i);
                if (bp.isMimeType("text/html") || bp.isMimeType("multipart/*")) best = bp;
                else if (best == null) best = bp;
            }
            return best == null ? "" : renderHtml(best);
        }
        if (p.isMimeType("multipart/*")) {
            Multipart mp = (Multipart) p.getContent();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mp.getCount(); i++) {
                sb.append(renderHtml(mp.getBodyPart(i)));
            }
            return sb.toString();
        }
        if (Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition())) return "";
        if (p.isMimeType("text/html")) {
            return String.valueOf(p.getContent());
        }
        if (p.isMimeType("text/plain")) {
            if (p.getFileName() != null) return "";
            return "<div>" + escape(String.valueOf(p.getContent())).replace("\r\n", "\n")
                    .replace("\n", "<br/>") + "</div>";
        }
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

/*
 * Serializes outgoing mail and lists of message ids into XML strings. buildMessageForExchange
 * streams a t:SendMessage document with XmlSerializer, writing message fields, an optional
 * meeting-reply reference and attachment descriptions in a fixed element order.
 * getMeetingItemClass picks the item class for replies. buildUidsForExchange builds a small DOM of
 * UID elements and transforms it to text. Both methods log the result and return an empty string
 * on any exception, so callers must treat empty as failure.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;
import android.util.Xml;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailUids;

import java.io.StringWriter;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class XmlBuildUtils {

    /**
     * build XML for SendMail API
     * @param subject         邮件主题
     * @param htmlBody        邮件HTML
     * @param inReplyToEid    InReplyTo
     * @param tos             邮件收件人
     * @param ccs             邮件抄送人
     * @param bccs            邮件密送人
     * @param from            邮件行动人
     * @param messageId       邮件ID
     * @param references      References
     * @param attachments     附件
     * @param mLocalReplyInfo 会议回复信息，可为空
     * @return XML，失败时为空串
     */
    public static String buildMessageForExchange(String subject,
                                                 String htmlBody,
                                                 String inReplyToEid,
                                                 List<Contacts> tos,
                                                 List<Contacts> ccs,
                                                 List<Contacts> bccs,
                                                 Contacts from,
                                                 String messageId,
                                                 String references,
                                                 List<MailAttachments> attachments,
                                                 MailAttachments mLocalReplyInfo){


        // With a null namespace, every tag and attribute name is written as given, prefix
        // included. The t: prefix is therefore literal text, bound only by the xmlns:t attribute
        // on the root.
        String namespace = null;

        // Only names the encoding in the XML declaration; the StringWriter holds characters, so no
        // bytes are encoded here.
        String mBoundTag = "utf-8";

        // Makes the XML declaration say standalone="yes".
        boolean mBoundIsStandalone = true;

        //HTML标准格式 eml 强制 必须包含
        if(htmlBody == null) {
            htmlBody = "";
        }

        // Wraps the body in a minimal document with a UTF-8 meta tag when it contains neither
        // "<html" nor "</html>". The test is case-sensitive, so a body using only uppercase tags
        // is wrapped too. Example: "Hi" becomes html, then head with the meta, then body with Hi
        // on its own line. A null body first becomes empty and is wrapped the same way.
        if (!htmlBody.contains("<html") && !htmlBody.contains("</html>")) {
            htmlBody = "<html>\n" +
                    "<head>\n" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n" +
                    "</head>\n" +
                    "<body>\n" +
                    htmlBody + "\n" +
                    "</body>\n" +
                    "</html>";
        }

        try{
            StringWriter writer = new StringWriter();
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(writer);
            // startDocument must come before any tag; the whole document is built in memory in
            // writer.
            xmlSerializer.startDocument(mBoundTag, mBoundIsStandalone);

            xmlSerializer.startTag(namespace, "t:SendMessage");
            // The t prefix is declared once on the root, so every nested t: element resolves to
            // the types namespace.
            xmlSerializer.attribute(namespace, "xmlns:t", "http://schemas.microsoft.com/exchange/services/2006/types");

            // Inside Message, fields follow a fixed order: Subject, optional ReferenceItemId,
            // ItemClass, Body, InReplyTo, the recipient blocks, From, InternetMessageId, then
            // References.
            xmlSerializer.startTag(namespace, "t:Message");
            //Subject:邮件主题
            xmlSerializer.startTag(namespace, "t:Subject");
            // text() escapes markup characters, so the subject, and later the HTML body, are
            // carried as escaped character data rather than as nested elements.
            xmlSerializer.text(subject);
            xmlSerializer.endTag(namespace, "t:Subject");

            // Default item class for a normal message. It is replaced only when a reply status
            // maps to a meeting response class.
            String itemClass = "IPM.Note";
            // A reply carries the referenced item's id and change key from mLocalReplyInfo,
            // written before ItemClass.
            if (mLocalReplyInfo != null) {
                int replyType = mLocalReplyInfo.mStatus;
                String clazz = getMeetingItemClass(replyType);
                itemClass = TextUtils.isEmpty(clazz) ? itemClass : clazz;
                String oEid = mLocalReplyInfo.oEid;
                String oEkey = mLocalReplyInfo.oEkey;
                xmlSerializer.startTag(namespace, "t:ReferenceItemId");
                xmlSerializer.attribute(namespace, "Id", oEid);
                xmlSerializer.attribute(namespace, "ChangeKey", oEkey);
                // Writing empty text closes the start tag, so the element gets a separate end tag
                // instead of being self-closed.
                xmlSerializer.text("");
                xmlSerializer.endTag(namespace, "t:ReferenceItemId");
            }

            //ItemClass
            xmlSerializer.startTag(namespace, "t:ItemClass");
            xmlSerializer.text(itemClass);
            xmlSerializer.endTag(namespace, "t:ItemClass");

            //Body:正文
            xmlSerializer.startTag(namespace, "t:Body");
            xmlSerializer.attribute(namespace, "BodyType", "HTML");
            xmlSerializer.attribute(namespace, "IsTruncated", "false");
            // The body is written after any wrapping above, so the wrapped document is what gets
            // escaped into Body.
            xmlSerializer.text(htmlBody);
            xmlSerializer.endTag(namespace, "t:Body");

            // Optional headers such as InReplyTo, InternetMessageId and References are left out
            // entirely when empty, never written as empty elements.
            if (!TextUtils.isEmpty(inReplyToEid)) {
                //InReplyTo:Message-ID
                xmlSerializer.startTag(namespace, "t:InReplyTo");
                xmlSerializer.text(inReplyToEid);
                xmlSerializer.endTag(namespace, "t:InReplyTo");
            }

            //ToRecipients:收件人
            if (!ListUtil.isEmpty(tos)) {
                xmlSerializer.startTag(namespace, "t:ToRecipients");
                for (Contacts contacts : tos) {
                    xmlSerializer.startTag(namespace, "t:Mailbox");

                    xmlSerializer.startTag(namespace, "t:Name");
                    xmlSerializer.text(contacts.display_name);
                    xmlSerializer.endTag(namespace, "t:Name");

                    xmlSerializer.startTag(namespace, "t:EmailAddress");
                    xmlSerializer.text(contacts.address);
                    xmlSerializer.endTag(namespace, "t:EmailAddress");

                    xmlSerializer.endTag(namespace, "t:Mailbox");
                }
                xmlSerializer.endTag(namespace, "t:ToRecipients");
            }

            //CcRecipients: 抄送人
            if (!ListUtil.isEmpty(ccs)) {
                xmlSerializer.startTag(namespace, "t:CcRecipients");
                for (Contacts contacts : ccs) {
                    xmlSerializer.startTag(namespace, "t:Mailbox");

                    xmlSerializer.startTag(namespace, "t:Name");
                    xmlSerializer.text(contacts.display_name);
                    xmlSerializer.endTag(namespace, "t:Name");

                    xmlSerializer.startTag(namespace, "t:EmailAddress");
                    xmlSerializer.text(contacts.address);
                    xmlSerializer.endTag(namespace, "t:EmailAddress");

                    xmlSerializer.endTag(namespace, "t:Mailbox");
                }
                xmlSerializer.endTag(namespace, "t:CcRecipients");
            }

            //BccRecipients
            if (!ListUtil.isEmpty(bccs)) {
                xmlSerializer.startTag(namespace, "t:BccRecipients");
                for (Contacts contacts : bccs) {
                    xmlSerializer.startTag(namespace, "t:Mailbox");

                    xmlSerializer.startTag(namespace, "t:Name");
                    xmlSerializer.text(contacts.display_name);
                    xmlSerializer.endTag(namespace, "t:Name");

                    xmlSerializer.startTag(namespace, "t:EmailAddress");
                    xmlSerializer.text(contacts.address);
                    xmlSerializer.endTag(namespace, "t:EmailAddress");

                    xmlSerializer.endTag(namespace, "t:Mailbox");
                }
                xmlSerializer.endTag(namespace, "t:BccRecipients");
            }

            //From：发件人
            if(from != null){
                xmlSerializer.startTag(namespace, "t:From");

                xmlSerializer.startTag(namespace, "t:Mailbox");

                xmlSerializer.startTag(namespace, "t:Name");
                xmlSerializer.text(from.display_name);
                xmlSerializer.endTag(namespace, "t:Name");

                xmlSerializer.startTag(namespace, "t:EmailAddress");
                xmlSerializer.text(from.address);
                xmlSerializer.endTag(namespace, "t:EmailAddress");

                xmlSerializer.endTag(namespace, "t:Mailbox");

                xmlSerializer.endTag(namespace, "t:From");
            }

            //InternetMessageId
            if (!TextUtils.isEmpty(messageId)) {
                xmlSerializer.startTag(namespace, "t:InternetMessageId");
                xmlSerializer.text(messageId);
                xmlSerializer.endTag(namespace, "t:InternetMessageId");
            }

            //References
            if (!TextUtils.isEmpty(references)) {
                xmlSerializer.startTag(namespace, "t:References");
                xmlSerializer.text(references);
                xmlSerializer.endTag(namespace, "t:References");
            }

            //end Message
            xmlSerializer.endTag(namespace, "t:Message");

            // Attachments 附件
            if (!ListUtil.isEmpty(attachments)) {
                xmlSerializer.startTag(namespace, "t:Attachments");
                for (MailAttachments attachment : attachments) {
                    xmlSerializer.startTag(namespace, "t:FileAttachment");
                    xmlSerializer.startTag(namespace, "t:AttachmentId");
                    // The Id is the current time in milliseconds at write time, so attachments
                    // written within the same millisecond share a value.
                    xmlSerializer.attribute(namespace, "Id", System.currentTimeMillis() + "");
                    xmlSerializer.endTag(namespace, "t:AttachmentId");

                    xmlSerializer.startTag(namespace, "t:Name");
                    xmlSerializer.text(attachment.filename);
                    xmlSerializer.endTag(namespace, "t:Name");

                    // ContentId is written only when the attachment has one.
                    if (!TextUtils.isEmpty(attachment.content_id)) {
                        xmlSerializer.startTag(namespace, "t:ContentId");
                        xmlSerializer.text(attachment.content_id);
                        xmlSerializer.endTag(namespace, "t:ContentId");
                    }

                    xmlSerializer.startTag(namespace, "t:ContentType");
                    xmlSerializer.text(attachment.mime_type);
                    xmlSerializer.endTag(namespace, "t:ContentType");

                    // Only an inline value of exactly 1 is written as true; any other value,
                    // including 0, is written as false.
                    boolean isInline = attachment.inline == 1;

                    xmlSerializer.startTag(namespace, "t:IsInline");
                    xmlSerializer.text(isInline ? "true" : "false");
                    xmlSerializer.endTag(namespace, "t:IsInline");

                    xmlSerializer.startTag(namespace, "t:Path");
                    // Describes the file by its local path instead of embedding its content, so
                    // whatever consumes this XML must read the file from that path.
                    xmlSerializer.text(attachment.getAbsolutePath());
                    xmlSerializer.endTag(namespace, "t:Path");

                    xmlSerializer.endTag(namespace, "t:FileAttachment");
                }
                xmlSerializer.endTag(namespace, "t:Attachments");
            }

            xmlSerializer.endTag(namespace, "t:SendMessage");
            // endDocument closes any still-open tags, and flush then pushes the pending output
            // into writer.
            xmlSerializer.endDocument();

            xmlSerializer.flush();

            String xml = writer.toString();
            // The full string, including body and addresses, is logged before it is returned.
            LogUtil.log("message_xml_pull", xml);
            return xml;
        } catch (Exception e){
            // Any exception discards the partial output and falls through to the empty-string
            // return below.
            LogUtil.logError(e.getMessage());
        }

        return "";
    }

    /**
     * build UIDs XML for Exchange
     */
    public static String buildUidsForExchange(List<MailUids> uids){
        // A null or empty list yields an empty string, the same value returned on failure.
        if (ListUtil.isEmpty(uids)) {
            return "";
        }

        try {
            DocumentBuilderFactory dbf =DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            // Output has the form <UIDs><UID eid="..." ekey="..."/>...</UIDs>, with one UID per
            // list entry in list order.
            Node rootNode = doc.createElement("UIDs");
            doc.appendChild(rootNode);

            for (MailUids mailUid : uids) {
                 Element uid = doc.createElement("UID");
                 uid.setAttribute("eid", mailUid.eid);
                 uid.setAttribute("ekey", mailUid.ekey);
                 rootNode.appendChild(uid);
            }

            StringWriter writer = new StringWriter();
            Result result = new StreamResult(writer);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Transforms the root element rather than the document node. trim then removes leading
            // and trailing whitespace from the result.
            transformer.transform(new DOMSource(rootNode), result);
            StringBuffer buffer = writer.getBuffer();

            String uidXML = buffer.toString().trim();

            LogUtil.log("UIDs_xml", uidXML);

            return uidXML;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return "";
        }
    }

    /**
     * Maps a reply status to a meeting response item class: 1, 2 and 3 get the three response
     * classes. 0 and any other value return null, so the caller keeps IPM.Note.
     */
    private static String getMeetingItemClass(int replyType) {
        switch (replyType) {
            case 0:
                return null;
            case 1:
                return "IPM.Schedule.Meeting.Resp.Tent";
            case 2:
                return "IPM.Schedule.Meeting.Resp.Pos";
            case 3:
                return "IPM.Schedule.Meeting.Resp.Neg";
            default:
                return null;
        }
    }

}

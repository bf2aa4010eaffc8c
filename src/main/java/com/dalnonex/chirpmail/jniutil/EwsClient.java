/*
 * Speaks EWS SOAP for numbered sessions and returns each result as a JSON string or its UTF-8
 * bytes. newSession stores the endpoint and credentials in SESSIONS under a fresh id; every later
 * call looks the session up through call(), runs a lambda that builds a request body, sends it
 * with soap() and post(), and turns the parsed reply into JSON, while call() maps any exception
 * onto the error fields. soap() wraps the body in a fixed envelope and throws on a SOAP Fault or
 * any element with ResponseClass="Error". Sessions hold no open connection, since every request
 * opens its own, and DOWNLOADS carries byte counts from a running download to downloadProgress.
 */
package com.dalnonex.chirpmail.jniutil;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLException;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Exchange Web Services client behind JniUtils' Exchange calls. It speaks EWS SOAP over HTTPS with
 * Basic authentication and answers with the JSON the *ForExchange beans read: every reply carries
 * auth_error (HTTP 401), error and error_message (transport failures use libcurl's wording, as in
 * ExchangeError; EWS errors give their MessageText).
 *
 * Items get a numeric uid for the local tables: the received time in seconds times 1000 plus a
 * value from the item id, so newer mail has larger uids.
 */
final class EwsClient {

    /**
     * Declares the t and m prefixes every request body here uses and asks for a fixed request
     * schema version; bodies are pasted between SOAP_HEAD and SOAP_TAIL as they are, so any text
     * from outside must pass through esc first.
     */
    private static final String SOAP_HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\""
            + " xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\">"
            + "<soap:Header><t:RequestServerVersion Version=\"Exchange2010_SP2\"/></soap:Header><soap:Body>";
    private static final String SOAP_TAIL = "</soap:Body></soap:Envelope>";
    /**
     * Items per FindItem page in getUids.
     */
    private static final int PAGE_SIZE = 200;
    /**
     * Connect and read timeout for every session request; discover clamps its own timeout to at
     * most this.
     */
    private static final int TIMEOUT_MS = 60000;

    /**
     * Ids start at 1 and are never reused in a process, so a deleted session's id finds nothing.
     */
    private static final AtomicLong NEXT_SESSION = new AtomicLong(1);
    private static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();
    /**
     * Maps a downloadId to bytes received so far; an entry exists only while downloadAttachment
     * runs.
     */
    private static final Map<Long, Long> DOWNLOADS = new ConcurrentHashMap<>();

    private EwsClient() {
    }

    private static final class Session {
        final String url;
        final String address;
        final String password;
        final String domain;
        /**
         * Empty means a direct connection; otherwise "host:port", which post() splits at the last
         * colon.
         */
        volatile String proxy = "";
        /**
         * Sent as the Proxy-Authorization header value exactly as given, whenever it is not empty.
         */
        volatile String proxyAuth = "";

        Session(String url, String address, String password, String domain) {
            // The endpoint, address and password never change after creation; only the two
            // volatile proxy fields can, and volatile makes a setProxy call visible to requests
            // started later on other threads.
            this.url = url;
            this.address = address;
            this.password = password;
            this.domain = domain;
        }
    }

    /** Thrown for an HTTP 401 answer. */
    private static final class AuthException extends IOException {
        AuthException() {
            // post() throws this for 403 as well as 401, and call() turns it into auth_error true.
            super("unauthorized");
        }
    }

    /** An EWS ResponseClass="Error" answer. */
    private static final class EwsException extends IOException {
        EwsException(String message) {
            // call() reports the message as error_message unchanged.
            super(message);
        }
    }

    // ---- sessions ----

    static long newSession(String uri, String address, String password, String domain) {
        // The URI is normalised once here through ewsUrl, so requests post straight to s.url;
        // nothing goes over the network yet, so bad credentials only show on the first call.
        long id = NEXT_SESSION.getAndIncrement();
        SESSIONS.put(id, new Session(ewsUrl(uri), address, password, domain));
        return id;
    }

    static void setProxy(long sessionId, String proxy, String auth) {
        // Unknown ids are ignored; null proxy or auth values become "" so post() only has to test
        // isEmpty.
        Session s = SESSIONS.get(sessionId);
        if (s != null) {
            s.proxy = proxy == null ? "" : proxy;
            s.proxyAuth = auth == null ? "" : auth;
        }
    }

    static void delSession(long sessionId) {
        // Requests already running keep their Session reference and finish; later calls with this
        // id get the generic failure.
        SESSIONS.remove(sessionId);
    }

    /** A bare host becomes https://host/EWS/Exchange.asmx; a URL without a path gets that path. */
    static String ewsUrl(String uri) {
        if (uri == null) {
            return "";
        }
        String u = uri.trim();
        if (!u.startsWith("http://") && !u.startsWith("https://")) {
            u = "https://" + u;
        }
        try {
            URL url = new URL(u);
            if (url.getPath() == null || url.getPath().isEmpty() || "/".equals(url.getPath())) {
                return url.getProtocol() + "://" + url.getAuthority() + "/EWS/Exchange.asmx";
            }
        } catch (IOException e) {
            return u;
        }
        return u;
    }

    // ---- calls ----

    static String discover(String userName, String password, String domain, long timeout) {
        // The mail domain is what follows the first '@' of userName, or domain when there is no
        // '@'; for "user@corp" it is "corp" whatever domain says.
        String mailDomain = userName == null || userName.indexOf('@') < 0 ? domain
                : userName.substring(userName.indexOf('@') + 1);
        if (mailDomain == null || mailDomain.isEmpty()) {
            return "";
        }
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<Autodiscover xmlns=\"http://schemas.microsoft.com/exchange/autodiscover/outlook/requestschema/2006\">"
                + "<Request><EMailAddress>" + esc(userName) + "</EMailAddress>"
                + "<AcceptableResponseSchema>http://schemas.microsoft.com/exchange/autodiscover/outlook/responseschema/2006a</AcceptableResponseSchema>"
                + "</Request></Autodiscover>";
        // autodiscover.<domain> is tried first, then the bare domain, and the first reply that
        // yields a URL wins.
        String[] candidates = {"https://autodiscover." + mailDomain + "/autodiscover/autodiscover.xml",
                "https://" + mailDomain + "/autodiscover/autodiscover.xml"};
        // timeout is in seconds and ends up between 1000 and 60000 ms: 5 gives 5000, 0 gives 1000
        // and 300 gives 60000.
        int timeoutMs = (int) Math.max(1000, Math.min(timeout * 1000, TIMEOUT_MS));
        for (String candidate : candidates) {
            try {
                // No session exists yet, so the credentials are passed directly and no proxy is
                // used, as s is null.
                byte[] reply = post(candidate, userName, password, null, body, "text/xml; charset=utf-8",
                        timeoutMs, null);
                Document doc = parse(reply);
                for (Element protocol : all(doc.getDocumentElement(), "Protocol")) {
                    String type = text(protocol, "Type");
                    String ews = text(protocol, "EwsUrl");
                    // Only a Protocol of type EXCH or EXPR with a non-empty EwsUrl counts; any
                    // other Protocol is skipped.
                    if (("EXCH".equals(type) || "EXPR".equals(type)) && !ews.isEmpty()) {
                        return ews;
                    }
                }
            } catch (Exception ignored) {
                // next candidate
            }
        }
        return "";
    }

    static String checkAccount(long sessionId, long accountId) {
        return call(sessionId, s -> {
            // A GetFolder on the inbox doubles as the credential and reachability check; the inbox
            // id from the reply is returned as "inbox", or "" when the reply has none.
            Document doc = soap(s, "<m:GetFolder><m:FolderShape><t:BaseShape>IdOnly</t:BaseShape></m:FolderShape>"
                    + "<m:FolderIds><t:DistinguishedFolderId Id=\"inbox\"/></m:FolderIds></m:GetFolder>");
            Element folderId = first(doc.getDocumentElement(), "FolderId");
            JsonObject out = ok();
            out.addProperty("inbox", folderId == null ? "" : folderId.getAttribute("Id"));
            return out;
        });
    }

    static String getFolders(long sessionId, long accountId) {
        return call(sessionId, s -> {
            // The two arrays run in parallel: a folder's reported type is the entry of types at
            // the index of its distinguished id in the request.
            String[] distinguished = {"inbox", "sentitems", "drafts", "deleteditems", "junkemail"};
            String[] types = {"inbox", "sent_items", "drafts", "deleted_items", "junk_email"};
            StringBuilder ids = new StringBuilder();
            for (String d : distinguished) {
                ids.append("<t:DistinguishedFolderId Id=\"").append(d).append("\"/>");
            }
            Document known = soap(s, "<m:GetFolder><m:FolderShape><t:BaseShape>IdOnly</t:BaseShape></m:FolderShape>"
                    + "<m:FolderIds>" + ids + "</m:FolderIds></m:GetFolder>");
            Map<String, String> typeById = new HashMap<>();
            List<Element> messages = all(known.getDocumentElement(), "GetFolderResponseMessage");
            String inboxId = "";
            // Reply messages are paired with the requested ids by position; the first is the
            // inbox, whose id later lets its child folders be tagged sub_inbox.
            for (int i = 0; i < messages.size() && i < types.length; i++) {
                Element folderId = first(messages.get(i), "FolderId");
                if (folderId != null) {
                    typeById.put(folderId.getAttribute("Id"), types[i]);
                    if (i == 0) {
                        inboxId = folderId.getAttribute("Id");
                    }
                }
            }
            // A deep traversal from msgfolderroot lists every folder under the mailbox root, the
            // distinguished ones found above included.
            Document found = soap(s, "<m:FindFolder Traversal=\"Deep\"><m:FolderShape><t:BaseShape>AllProperties</t:BaseShape>"
                    + "</m:FolderShape><m:ParentFolderIds><t:DistinguishedFolderId Id=\"msgfolderroot\"/></m:ParentFolderIds>"
                    + "</m:FindFolder>");
            JsonArray folders = new JsonArray();
            for (Element folder : all(found.getDocumentElement(), "Folder")) {
                Element folderId = first(folder, "FolderId");
                if (folderId == null) {
                    continue;
                }
                String folderClass = text(folder, "FolderClass");
                // Folders with no FolderClass are kept; of the rest only classes starting with
                // IPF.Note remain.
                if (!folderClass.isEmpty() && !folderClass.startsWith("IPF.Note")) {
                    continue;
                }
                String eid = folderId.getAttribute("Id");
                Element parent = first(folder, "ParentFolderId");
                String type = typeById.get(eid);
                if (type == null) {
                    // A folder that is not one of the distinguished ones is sub_inbox when its
                    // direct parent is the inbox and normal otherwise, so a grandchild of the
                    // inbox is normal.
                    type = parent != null && parent.getAttribute("Id").equals(inboxId) ? "sub_inbox" : "normal";
                }
                JsonObject f = new JsonObject();
                f.addProperty("eid", eid);
                f.addProperty("ekey", folderId.getAttribute("ChangeKey"));
                f.addProperty("displayName", text(folder, "DisplayName"));
                f.addProperty("type", type);
                // num turns a missing or unparsable count into 0.
                f.addProperty("unreadCount", num(text(folder, "UnreadCount")));
                f.addProperty("totalCount", num(text(folder, "TotalCount")));
                folders.add(f);
            }
            JsonObject out = ok();
            out.add("folders", folders);
            return out;
        });
    }

    /**
     * All uids above baseUid in a folder, newest first. limit is no count: the first load passes 1
     * and the refresh 0, and both store every uid they get (load more reads the stored ones).
     */
    static String getUids(long sessionId, String folderId, long baseUid, long limit) {
        return call(sessionId, s -> {
            JsonArray uids = new JsonArray();
            // offset counts the items seen across pages and feeds the next page's
            // IndexedPageItemView.
            int offset = 0;
            boolean more = true;
            while (more) {
                Document doc = soap(s, "<m:FindItem Traversal=\"Shallow\"><m:ItemShape><t:BaseShape>IdOnly</t:BaseShape>"
                        + "<t:AdditionalProperties><t:FieldURI FieldURI=\"item:DateTimeReceived\"/>"
                        + "<t:FieldURI FieldURI=\"item:Size\"/></t:AdditionalProperties></m:ItemShape>"
                        + "<m:IndexedPageItemView MaxEntriesReturned=\"" + PAGE_SIZE + "\" Offset=\"" + offset
                        + "\" BasePoint=\"Beginning\"/>"
                        + "<m:SortOrder><t:FieldOrder Order=\"Descending\"><t:FieldURI FieldURI=\"item:DateTimeReceived\"/>"
                        + "</t:FieldOrder></m:SortOrder>"
                        + "<m:ParentFolderIds><t:FolderId Id=\"" + esc(folderId) + "\"/></m:ParentFolderIds></m:FindItem>");
                Element root = first(doc.getDocumentElement(), "RootFolder");
                // The direct children of Items, newest first as the SortOrder asks.
                List<Element> items = root == null ? new ArrayList<>() : children(first(root, "Items"));
                boolean older = false;
                for (Element item : items) {
                    Element itemId = first(item, "ItemId");
                    if (itemId == null) {
                        continue;
                    }
                    // uidOf builds the uid from the received time and the item id, so uids order
                    // like received times to the second.
                    long uid = uidOf(itemId.getAttribute("Id"), text(item, "DateTimeReceived"));
                    // Items come newest first, so the first one at or below baseUid marks the
                    // older part of the folder; it is skipped and paging stops after this page,
                    // though later items on the page are still checked one by one.
                    if (uid <= baseUid) {
                        older = true;
                        continue;
                    }
                    JsonObject u = new JsonObject();
                    u.addProperty("eid", itemId.getAttribute("Id"));
                    u.addProperty("ekey", itemId.getAttribute("ChangeKey"));
                    u.addProperty("uid", uid);
                    u.addProperty("size", num(text(item, "Size")));
                    uids.add(u);
                }
                offset += items.size();
                // Paging goes on while the server says the range holds more items, the page was
                // not empty and nothing at or below baseUid turned up; with baseUid 0 a folder of
                // 450 items is read in pages at offsets 0, 200 and 400.
                more = root != null && "false".equals(root.getAttribute("IncludesLastItemInRange"))
                        && !items.isEmpty() && !older;
            }
            JsonObject out = ok();
            out.add("uids", uids);
            return out;
        });
    }

    /** Full messages (headers, HTML body, attachment list) for the ids in a UIDs XML. */
    static byte[] getMessages(long sessionId, String uidsXml, long flag) {
        // The JSON, error replies included, is returned as UTF-8 bytes rather than as a String.
        return call(sessionId, s -> {
            StringBuilder ids = new StringBuilder();
            for (String[] id : parseUids(uidsXml)) {
                // Each pair becomes one ItemId, and an empty ChangeKey is left out rather than
                // sent as an empty attribute.
                ids.append("<t:ItemId Id=\"").append(esc(id[0])).append('"');
                if (!id[1].isEmpty()) {
                    ids.append(" ChangeKey=\"").append(esc(id[1])).append('"');
                }
                ids.append("/>");
            }
            JsonArray messages = new JsonArray();
            // With no ids the request is skipped and the reply still carries an empty messages
            // list.
            if (ids.length() > 0) {
                // MimeContent is requested for message(), which reads it only for meeting items to
                // pull out their calendar part.
                Document doc = soap(s, "<m:GetItem><m:ItemShape><t:BaseShape>AllProperties</t:BaseShape>"
                        + "<t:BodyType>HTML</t:BodyType><t:AdditionalProperties>"
                        + "<t:FieldURI FieldURI=\"message:InternetMessageId\"/><t:FieldURI FieldURI=\"message:References\"/>"
                        + "<t:FieldURI FieldURI=\"item:InReplyTo\"/><t:FieldURI FieldURI=\"message:BccRecipients\"/>"
                        + "<t:FieldURI FieldURI=\"item:MimeContent\"/></t:AdditionalProperties></m:ItemShape>"
                        + "<m:ItemIds>" + ids + "</m:ItemIds></m:GetItem>");
                // all() searches the whole tree, so items of every response message are collected
                // in reply order, each direct child of Items being one message.
                for (Element items : all(doc.getDocumentElement(), "Items")) {
                    for (Element item : children(items)) {
                        messages.add(message(item));
                    }
                }
            }
            JsonObject out = ok();
            out.add("messages", messages);
            return out;
        }).getBytes(StandardCharsets.UTF_8);
    }

    /** Sets IsRead on the items of a UIDs XML: flags 1 marks read, anything else unread. */
    static String updateMessages(long sessionId, String uidsXml, long flags, long accountId) {
        return call(sessionId, s -> {
            StringBuilder changes = new StringBuilder();
            List<String[]> ids = parseUids(uidsXml);
            for (String[] id : ids) {
                // Each id becomes one ItemChange that sets message:IsRead; the ChangeKey attribute
                // is always written, even when it is empty.
                changes.append("<t:ItemChange><t:ItemId Id=\"").append(esc(id[0])).append("\" ChangeKey=\"")
                        .append(esc(id[1])).append("\"/><t:Updates><t:SetItemField>")
                        .append("<t:FieldURI FieldURI=\"message:IsRead\"/><t:Message><t:IsRead>")
                        .append(flags == 1 ? "true" : "false").append("</t:IsRead></t:Message>")
                        .append("</t:SetItemField></t:Updates></t:ItemChange>");
            }
            JsonArray list = new JsonArray();
            if (!ids.isEmpty()) {
                // AlwaysOverwrite applies the change even if the ChangeKey is stale, and SaveOnly
                // saves the item without sending anything.
                Document doc = soap(s, "<m:UpdateItem ConflictResolution=\"AlwaysOverwrite\" MessageDisposition=\"SaveOnly\">"
                        + "<m:ItemChanges>" + changes + "</m:ItemChanges></m:UpdateItem>");
                List<Element> answers = all(doc.getDocumentElement(), "UpdateItemResponseMessage");
                // Answers pair with the requested ids by position; each change reports the old
                // pair and the new Id and ChangeKey from the reply, falling back to the old pair
                // when the answer holds no ItemId, and ids beyond the number of answers get no
                // entry.
                for (int i = 0; i < answers.size() && i < ids.size(); i++) {
                    Element newId = first(answers.get(i), "ItemId");
                    JsonObject change = new JsonObject();
                    change.add("oldId", id(ids.get(i)[0], ids.get(i)[1]));
                    change.add("newId", newId == null ? id(ids.get(i)[0], ids.get(i)[1])
                            : id(newId.getAttribute("Id"), newId.getAttribute("ChangeKey")));
                    list.add(change);
                }
            }
            JsonObject out = ok();
            out.add("changes", list);
            return out;
        });
    }

    /** Deletes the items of a UIDs XML: 0 moves them to Deleted Items, otherwise hard delete. */
    static String deleteMessages(long sessionId, String uidsXml, long hard, long accountId) {
        return call(sessionId, s -> {
            List<String[]> ids = parseUids(uidsXml);
            StringBuilder itemIds = new StringBuilder();
            for (String[] id : ids) {
                // Only the Id is sent here, without a ChangeKey.
                itemIds.append("<t:ItemId Id=\"").append(esc(id[0])).append("\"/>");
            }
            JsonArray deleted = new JsonArray();
            if (!ids.isEmpty()) {
                // The reply is only checked for errors by soap(); one error element fails the
                // whole call, and on success every requested pair is reported deleted.
                soap(s, "<m:DeleteItem DeleteType=\"" + (hard == 0 ? "MoveToDeletedItems" : "HardDelete") + "\">"
                        + "<m:ItemIds>" + itemIds + "</m:ItemIds></m:DeleteItem>");
                for (String[] id : ids) {
                    deleted.add(id(id[0], id[1]));
                }
            }
            JsonObject out = ok();
            out.add("deleted", deleted);
            return out;
        });
    }

    /**
     * Sends the message described by XmlBuildUtils' SendMessage XML: it is saved to Drafts with its
     * attachments (read from their Path), then sent with a copy kept in Sent Items.
     */
    static String sendMessage(long sessionId, String xml, long accountId) {
        return call(sessionId, s -> {
            // A Message element anywhere in the input is used, while Attachments is looked up from
            // the document root rather than inside Message.
            Document in = parse(xml.getBytes(StandardCharsets.UTF_8));
            Element message = first(in.getDocumentElement(), "Message");
            if (message == null) {
                throw new EwsException("message is missing");
            }
            StringBuilder m = new StringBuilder("<t:Message>");
            m.append("<t:ItemClass>").append(esc(text(message, "ItemClass"))).append("</t:ItemClass>");
            m.append("<t:Subject>").append(esc(text(message, "Subject"))).append("</t:Subject>");
            // The body text is escaped once here and sent as HTML body content.
            m.append("<t:Body BodyType=\"HTML\">").append(esc(text(message, "Body"))).append("</t:Body>");
            Element attachments = first(in.getDocumentElement(), "Attachments");
            if (attachments != null) {
                m.append("<t:Attachments>");
                for (Element a : all(attachments, "FileAttachment")) {
                    // Each attachment file is read whole into memory and embedded as Base64; a
                    // missing file throws an IOException that call() reports with the generic
                    // message.
                    byte[] content = Files.readAllBytes(new File(text(a, "Path")).toPath());
                    m.append("<t:FileAttachment><t:Name>").append(esc(text(a, "Name"))).append("</t:Name>");
                    m.append("<t:ContentType>").append(esc(text(a, "ContentType"))).append("</t:ContentType>");
                    if (!text(a, "ContentId").isEmpty()) {
                        m.append("<t:ContentId>").append(esc(text(a, "ContentId"))).append("</t:ContentId>");
                    }
                    m.append("<t:IsInline>").append(text(a, "IsInline")).append("</t:IsInline>");
                    m.append("<t:Content>").append(Base64.encodeToString(content, Base64.NO_WRAP)).append("</t:Content>");
                    m.append("</t:FileAttachment>");
                }
                m.append("</t:Attachments>");
            }
            if (!text(message, "InReplyTo").isEmpty()) {
                m.append("<t:InReplyTo>").append(esc(text(message, "InReplyTo"))).append("</t:InReplyTo>");
            }
            // The input uses the same element names as the request, so one name serves for lookup
            // and output.
            for (String list : new String[]{"ToRecipients", "CcRecipients", "BccRecipients"}) {
                Element recipients = first(message, list);
                if (recipients != null) {
                    m.append("<t:").append(list).append('>').append(mailboxes(recipients)).append("</t:").append(list).append('>');
                }
            }
            Element from = first(message, "From");
            if (from != null) {
                m.append("<t:From>").append(mailboxes(from)).append("</t:From>");
            }
            if (!text(message, "InternetMessageId").isEmpty()) {
                m.append("<t:InternetMessageId>").append(esc(text(message, "InternetMessageId"))).append("</t:InternetMessageId>");
            }
            if (!text(message, "References").isEmpty()) {
                m.append("<t:References>").append(esc(text(message, "References"))).append("</t:References>");
            }
            m.append("</t:Message>");
            // Step one saves the message to Drafts; its ItemId and ChangeKey are what step two
            // needs.
            Document created = soap(s, "<m:CreateItem MessageDisposition=\"SaveOnly\"><m:SavedItemFolderId>"
                    + "<t:DistinguishedFolderId Id=\"drafts\"/></m:SavedItemFolderId><m:Items>" + m
                    + "</m:Items></m:CreateItem>");
            Element itemId = first(created.getDocumentElement(), "ItemId");
            if (itemId == null) {
                throw new EwsException("no item id");
            }
            String eid = itemId.getAttribute("Id");
            String ekey = itemId.getAttribute("ChangeKey");
            // Step two sends the draft and keeps a copy in Sent Items; if this step fails, the
            // draft stays in Drafts and the call reports the error.
            soap(s, "<m:SendItem SaveItemToFolder=\"true\"><m:ItemIds><t:ItemId Id=\"" + esc(eid) + "\" ChangeKey=\""
                    + esc(ekey) + "\"/></m:ItemIds><m:SavedItemFolderId><t:DistinguishedFolderId Id=\"sentitems\"/>"
                    + "</m:SavedItemFolderId></m:SendItem>");
            JsonObject info = new JsonObject();
            info.addProperty("eid", eid);
            info.addProperty("ekey", ekey);
            // The uid uses the current time as its received time, while eid and ekey are those of
            // the draft; size is the character count of the input XML.
            info.addProperty("uid", uidOf(eid, isoNow()));
            info.addProperty("size", xml.length());
            JsonObject out = ok();
            out.add("message", info);
            return out;
        });
    }

    /** Fetches one attachment; progress (bytes received) is kept under downloadId meanwhile. */
    static String downloadAttachment(long sessionId, String attachmentId, long downloadId, long accountId) {
        // The entry is set to 0 before the request and removed in finally, so it exists only while
        // this call runs, whatever its outcome.
        DOWNLOADS.put(downloadId, 0L);
        try {
            return call(sessionId, s -> {
                // Passing downloadId makes post() record the running byte count while the reply
                // streams in; the count covers the whole SOAP reply, Base64 content and envelope
                // included.
                Document doc = soap(s, "<m:GetAttachment><m:AttachmentIds><t:AttachmentId Id=\"" + esc(attachmentId)
                        + "\"/></m:AttachmentIds></m:GetAttachment>", downloadId);
                Element a = first(doc.getDocumentElement(), "FileAttachment");
                if (a == null) {
                    throw new EwsException("attachment not found");
                }
                JsonObject out = ok();
                // withContent true puts the Base64 content text into the JSON.
                out.add("attachment", attachment(a, true));
                return out;
            });
        } finally {
            DOWNLOADS.remove(downloadId);
        }
    }

    /** Bytes received so far by the download with this id (0 when none runs). */
    static long downloadProgress(long sessionId, long downloadId) {
        // Read from other threads while post() updates the entry; a finished or unknown download
        // reads 0.
        Long progress = DOWNLOADS.get(downloadId);
        return progress == null ? 0 : progress;
    }

    static String resolveNames(long sessionId, String name, long accountId) {
        return call(sessionId, s -> {
            JsonArray list = new JsonArray();
            // Any EWS error here, not only the no-results case, gives an empty list with error
            // false; transport and auth failures still reach call().
            try {
                Document doc = soap(s, "<m:ResolveNames ReturnFullContactData=\"false\"><m:UnresolvedEntry>"
                        + esc(name) + "</m:UnresolvedEntry></m:ResolveNames>");
                // Every Mailbox in the reply becomes one entry, so an ambiguous name yields
                // several.
                for (Element mailbox : all(doc.getDocumentElement(), "Mailbox")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", text(mailbox, "Name"));
                    entry.addProperty("address", text(mailbox, "EmailAddress"));
                    list.add(entry);
                }
            } catch (EwsException noResults) {
                // ErrorNameResolutionNoResults: an empty list
            }
            JsonObject out = ok();
            out.add("mailboxes", list);
            return out;
        });
    }

    /** The primary SMTP address the server resolves for a signed-in address, or "". */
    static String getSmtpAddress(String emailAddress) {
        // Needs no session id: the first session whose address equals emailAddress, ignoring case,
        // answers, and any error gives "".
        for (Map.Entry<Long, Session> e : SESSIONS.entrySet()) {
            if (!emailAddress.equalsIgnoreCase(e.getValue().address)) {
                continue;
            }
            try {
                Document doc = soap(e.getValue(), "<m:ResolveNames ReturnFullContactData=\"false\"><m:UnresolvedEntry>"
                        + esc(emailAddress) + "</m:UnresolvedEntry></m:ResolveNames>");
                Element mailbox = first(doc.getDocumentElement(), "Mailbox");
                return mailbox == null ? "" : text(mailbox, "EmailAddress");
            } catch (Exception ignored) {
                return "";
            }
        }
        return "";
    }

    // ---- JSON ----

    private interface Call {
        /**
         * May throw anything; call() turns the exception into the error fields.
         */
        JsonObject run(Session session) throws Exception;
    }

    /**
     * The catch order matters: AuthException and EwsException are IOExceptions, so they and the
     * other specific types must come before the final catch; a 401, for example, gives auth_error
     * true, error true and error_message "Access denied to remote resource".
     */
    private static String call(long sessionId, Call call) {
        Session s = SESSIONS.get(sessionId);
        if (s == null) {
            // An unknown or deleted session id gets the generic failure without auth_error.
            return failure(false, "Exchange operation failed.").toString();
        }
        try {
            return call.run(s).toString();
        } catch (AuthException e) {
            return failure(true, "Access denied to remote resource").toString();
        } catch (UnknownHostException e) {
            return failure(false, "Couldn't resolve host name").toString();
        } catch (ConnectException e) {
            return failure(false, "Couldn't connect to server").toString();
        } catch (SocketTimeoutException e) {
            return failure(false, "Timeout was reached").toString();
        } catch (SSLException e) {
            return failure(false, "SSL connect error").toString();
        } catch (EwsException e) {
            return failure(false, e.getMessage()).toString();
        } catch (Exception e) {
            // A SOAP Fault arrives as a plain IOException and ends here with the generic message.
            return failure(false, "Exchange operation failed.").toString();
        }
    }

    private static JsonObject ok() {
        // Every successful reply starts with these three fields, so readers can check error before
        // anything else.
        JsonObject o = new JsonObject();
        o.addProperty("auth_error", false);
        o.addProperty("error", false);
        o.addProperty("error_message", "");
        return o;
    }

    private static JsonObject failure(boolean auth, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("auth_error", auth);
        o.addProperty("error", true);
        o.addProperty("error_message", message);
        return o;
    }

    private static JsonObject id(String eid, String ekey) {
        // The eid and ekey pair format shared by changes, deleted and message ids.
        JsonObject o = new JsonObject();
        o.addProperty("eid", eid);
        o.addProperty("ekey", ekey);
        return o;
    }

    private static JsonObject address(Element mailbox) {
        JsonObject o = new JsonObject();
        o.addProperty("name", text(mailbox, "Name"));
        o.addProperty("address", text(mailbox, "EmailAddress"));
        return o;
    }

    private static JsonArray addresses(Element item, String list) {
        JsonArray out = new JsonArray();
        // child() takes the recipient list only as a direct child of the item; within it all()
        // collects every Mailbox at any depth.
        Element recipients = child(item, list);
        if (recipients != null) {
            for (Element mailbox : all(recipients, "Mailbox")) {
                out.add(address(mailbox));
            }
        }
        return out;
    }

    private static JsonObject attachment(Element a, boolean withContent) {
        JsonObject o = new JsonObject();
        Element attachmentId = first(a, "AttachmentId");
        // Missing elements become "" or 0 rather than absent fields.
        o.addProperty("id", attachmentId == null ? "" : attachmentId.getAttribute("Id"));
        o.addProperty("name", text(a, "Name"));
        o.addProperty("size", num(text(a, "Size")));
        o.addProperty("contentType", text(a, "ContentType"));
        o.addProperty("inline", "true".equals(text(a, "IsInline")));
        o.addProperty("contentId", text(a, "ContentId"));
        o.addProperty("contentLocation", text(a, "ContentLocation"));
        if (withContent) {
            o.addProperty("content", text(a, "Content"));
        }
        return o;
    }

    private static JsonObject message(Element item) {
        JsonObject m = new JsonObject();
        // Looked up as a direct child only, so no ItemId nested deeper in the item is taken; a
        // missing one gives an empty pair.
        Element itemId = child(item, "ItemId");
        m.add("id", itemId == null ? id("", "") : id(itemId.getAttribute("Id"), itemId.getAttribute("ChangeKey")));
        // text() searches every descendant, so these fields take the first match anywhere in the
        // item.
        m.addProperty("references", text(item, "References"));
        m.add("to", addresses(item, "ToRecipients"));
        m.add("cc", addresses(item, "CcRecipients"));
        m.add("bcc", addresses(item, "BccRecipients"));
        m.addProperty("subject", text(item, "Subject"));
        String received = text(item, "DateTimeReceived");
        JsonObject timestamp = new JsonObject();
        // epoch is 0 when the received time is missing or unparsable, while str keeps the raw
        // text.
        timestamp.addProperty("epoch", epochSeconds(received));
        timestamp.addProperty("str", received);
        m.add("timestamp", timestamp);
        m.addProperty("read", "true".equals(text(item, "IsRead")));
        m.addProperty("inReplyTo", text(item, "InReplyTo"));
        m.addProperty("messageId", text(item, "InternetMessageId"));
        Element from = child(item, "From");
        // Only the first Mailbox under From or Sender is used.
        if (from != null && first(from, "Mailbox") != null) {
            m.add("from", address(first(from, "Mailbox")));
        }
        Element sender = child(item, "Sender");
        if (sender != null && first(sender, "Mailbox") != null) {
            m.add("sender", address(first(sender, "Mailbox")));
        }
        m.addProperty("importance", text(item, "Importance"));
        Element bodyElement = child(item, "Body");
        JsonObject body = new JsonObject();
        // Without a Body element the body reads as empty HTML that is not truncated.
        body.addProperty("type", bodyElement == null ? "HTML" : bodyElement.getAttribute("BodyType"));
        body.addProperty("truncated", bodyElement != null && "true".equals(bodyElement.getAttribute("IsTruncated")));
        body.addProperty("content", bodyElement == null ? "" : bodyElement.getTextContent());
        m.add("body", body);
        JsonArray attachments = new JsonArray();
        Element list = child(item, "Attachments");
        if (list != null) {
            for (Element a : children(list)) {
                // Only FileAttachment children are listed, without content; other attachment kinds
                // are skipped.
                if ("FileAttachment".equals(a.getLocalName())) {
                    attachments.add(attachment(a, false));
                }
            }
        }
        m.add("attachments", attachments);
        String itemClass = text(item, "ItemClass");
        // Items of any IPM.Schedule.Meeting class get meetingRequest holding their calendar text,
        // "" when none is found.
        if (itemClass.startsWith("IPM.Schedule.Meeting")) {
            m.addProperty("meetingRequest", calendarPart(text(item, "MimeContent")));
        }
        return m;
    }

    /** The text/calendar part of a Base64 MIME content, or "". */
    private static String calendarPart(String mimeBase64) {
        // The content is Base64 decoded and parsed as MIME with a default mail session; any
        // failure while decoding or parsing gives "".
        if (mimeBase64.isEmpty()) {
            return "";
        }
        try {
            javax.mail.internet.MimeMessage mime = new javax.mail.internet.MimeMessage(
                    javax.mail.Session.getInstance(new java.util.Properties()),
                    new ByteArrayInputStream(Base64.decode(mimeBase64, Base64.DEFAULT)));
            return calendarOf(mime);
        } catch (Exception e) {
            return "";
        }
    }

    private static String calendarOf(javax.mail.Part part) throws Exception {
        // Walks parts depth-first and returns the first non-empty text/calendar part.
        if (part.isMimeType("text/calendar")) {
            Object content = part.getContent();
            if (content instanceof String) {
                return (String) content;
            }
            // Content that is not a String is written out through the data handler and read back
            // as UTF-8.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            part.getDataHandler().writeTo(out);
            return out.toString("UTF-8");
        }
        if (part.isMimeType("multipart/*")) {
            javax.mail.Multipart mp = (javax.mail.Multipart) part.getContent();
            for (int i = 0; i < mp.getCount(); i++) {
                String found = calendarOf(mp.getBodyPart(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return "";
    }

    private static String mailboxes(Element list) {
        StringBuilder sb = new StringBuilder();
        // Each Mailbox is rebuilt with only Name and EmailAddress, both escaped; any other fields
        // of the input mailbox are dropped.
        for (Element mailbox : all(list, "Mailbox")) {
            sb.append("<t:Mailbox><t:Name>").append(esc(text(mailbox, "Name"))).append("</t:Name><t:EmailAddress>")
                    .append(esc(text(mailbox, "EmailAddress"))).append("</t:EmailAddress></t:Mailbox>");
        }
        return sb.toString();
    }

    // ---- uids ----

    static long uidOf(String itemId, String received) {
        // Example: a received time at epoch second 1700000000 and an id whose hashCode is -7 give
        // 1700000000 * 1000 + 993 = 1700000000993, since floorMod keeps the remainder between 0
        // and 999; an unparsable time leaves only the remainder.
        return epochSeconds(received) * 1000L + Math.floorMod(itemId.hashCode(), 1000);
    }

    private static long epochSeconds(String iso) {
        if (iso == null || iso.isEmpty()) {
            return 0;
        }
        // Whole seconds are tried first, then milliseconds; X accepts either Z or a numeric
        // offset, and a new formatter per call avoids sharing SimpleDateFormat between threads.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss.SSSX"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                return format.parse(iso).getTime() / 1000L;
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return 0;
    }

    private static String isoNow() {
        // Produces the whole-second Z form that the first pattern of epochSeconds parses.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** (eid, ekey) pairs of a UIDs XML as XmlBuildUtils builds it. */
    private static List<String[]> parseUids(String xml) throws Exception {
        List<String[]> out = new ArrayList<>();
        // Null or blank input gives an empty list without parsing.
        if (xml == null || xml.trim().isEmpty()) {
            return out;
        }
        Document doc = parse(xml.getBytes(StandardCharsets.UTF_8));
        // Every UID element below the root, in document order; a missing attribute reads as ""
        // from getAttribute.
        for (Element uid : all(doc.getDocumentElement(), "UID")) {
            out.add(new String[]{uid.getAttribute("eid"), uid.getAttribute("ekey")});
        }
        // getElementsByTagNameNS covers descendants only, so a document whose root is itself a UID
        // adds that root here.
        if ("UID".equals(doc.getDocumentElement().getLocalName())) {
            Element uid = doc.getDocumentElement();
            out.add(new String[]{uid.getAttribute("eid"), uid.getAttribute("ekey")});
        }
        return out;
    }

    // ---- HTTP and XML ----

    private static Document soap(Session s, String body) throws Exception {
        return soap(s, body, null);
    }

    private static Document soap(Session s, String body, Long downloadId) throws Exception {
        byte[] reply = post(s.url, s.address, s.password, s, SOAP_HEAD + body + SOAP_TAIL,
                "text/xml; charset=utf-8", TIMEOUT_MS, downloadId);
        Document doc = parse(reply);
        // child() looks at direct children, first Body under the Envelope root, then Fault under
        // Body; a missing Body makes the lookup return null.
        Element fault = child(child(doc.getDocumentElement(), "Body"), "Fault");
        if (fault != null) {
            // A plain IOException, so call() reports the generic message rather than the fault
            // string.
            throw new IOException(text(fault, "faultstring"));
        }
        // "*" walks every element of the reply, and the first with ResponseClass Error aborts the
        // call even when other response messages succeeded.
        for (Element message : all(doc.getDocumentElement(), "*")) {
            if ("Error".equals(message.getAttribute("ResponseClass"))) {
                String text = text(message, "MessageText");
                // MessageText is preferred, with ResponseCode as the fallback.
                throw new EwsException(text.isEmpty() ? text(message, "ResponseCode") : text);
            }
        }
        return doc;
    }

    private static byte[] post(String url, String user, String password, Session s, String body, String type,
                               int timeoutMs, Long downloadId) throws IOException {
        Proxy proxy = Proxy.NO_PROXY;
        // The proxy text is split at its last colon: "host:8080" gives host "host" and port 8080,
        // and a non-numeric port throws NumberFormatException, reported as the generic failure.
        if (s != null && !s.proxy.isEmpty() && s.proxy.contains(":")) {
            String host = s.proxy.substring(0, s.proxy.lastIndexOf(':'));
            int port = Integer.parseInt(s.proxy.substring(s.proxy.lastIndexOf(':') + 1));
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(proxy);
        c.setConnectTimeout(timeoutMs);
        c.setReadTimeout(timeoutMs);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", type);
        // Basic credentials are sent up front on every request as user:password in UTF-8 and
        // Base64; a null half becomes "".
        String credentials = (user == null ? "" : user) + ":" + (password == null ? "" : password);
        c.setRequestProperty("Authorization", "Basic "
                + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        if (s != null && !s.proxyAuth.isEmpty()) {
            c.setRequestProperty("Proxy-Authorization", s.proxyAuth);
        }
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        // The body goes out with a fixed Content-Length instead of chunked transfer.
        c.setFixedLengthStreamingMode(data.length);
        try (OutputStream out = c.getOutputStream()) {
            out.write(data);
        }
        int code = c.getResponseCode();
        // 401 and 403 both count as authentication failures.
        if (code == 401 || code == 403) {
            c.disconnect();
            throw new AuthException();
        }
        // Error replies are read from the error stream so their body can still be parsed.
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in == null) {
            throw new IOException("Server returned nothing (no headers, no data)");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16 * 1024];
        long total = 0;
        try (InputStream is = in) {
            int n;
            // Progress is updated after every chunk of up to 16 KiB, so downloadProgress sees it
            // grow during the read.
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
                total += n;
                if (downloadId != null) {
                    DOWNLOADS.put(downloadId, total);
                }
            }
        }
        // 500 falls through, because SOAP faults come with it and soap() reads them from the body;
        // any other 4xx or 5xx body is read and then dropped.
        if (code >= 400 && code != 500) {
            throw new EwsException("HTTP response code said error");
        }
        return out.toByteArray();
    }

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what makes getLocalName and the "*" namespace lookups in all()
        // work; a new factory is made for every parse.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static List<Element> all(Element root, String localName) {
        List<Element> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        // The "*" namespace matches the local name in any namespace, at any depth, in document
        // order, but never the root itself; a localName of "*" matches every element.
        NodeList nodes = root.getElementsByTagNameNS("*", localName);
        for (int i = 0; i < nodes.getLength(); i++) {
            out.add((Element) nodes.item(i));
        }
        return out;
    }

    private static Element first(Element root, String localName) {
        List<Element> list = all(root, localName);
        // The first match in document order, which is depth-first, so a nested element can win
        // over a later direct child.
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        if (parent == null) {
            return out;
        }
        // Direct element children only; text, comments and deeper elements are skipped.
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                out.add((Element) n);
            }
        }
        return out;
    }

    private static Element child(Element parent, String localName) {
        // First direct child with that local name, or null, also for a null parent.
        for (Element e : children(parent)) {
            if (localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    /** Text of the first descendant with that local name, or "". */
    private static String text(Element root, String localName) {
        Element e = first(root, localName);
        // Leading and trailing whitespace is trimmed from the text of nested elements too.
        return e == null ? "" : e.getTextContent().trim();
    }

    private static long num(String s) {
        try {
            // Example: " 12 " gives 12; "" or a null string throws and gives 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        // & is replaced first so the entities added after it are not escaped twice: a<b&"c"
        // becomes a&lt;b&amp;&quot;c&quot;, and apostrophes are left as they are.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// Stand-in for an Exchange server's Exchange Web Services and POX Autodiscover: an HTTPS server on
// a loopback address that keeps mailboxes (folders, messages, attachments) in memory and answers
// the EWS SOAP operations the app's EwsClient sends, with Basic authentication. It also stands in
// for Office 365's Exchange server, where the password's place holds an access token the OAuth
// stand-in (OAuthRoutes) issued for the mailbox.
package com.dalnonex.chirpmail.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * {@link #start()} is idempotent; mailboxes come from {@link #addUser} and mail from
 * {@link #deliver}. EWS is served at https://mail.DOMAIN/EWS/Exchange.asmx and Autodiscover at
 * https://autodiscover.DOMAIN/autodiscover/autodiscover.xml.
 */
public final class EwsServerStandIn {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.3");
    public static final String DOMAIN = "corp.example";
    public static final String EWS_HOST = "mail." + DOMAIN;
    public static final String EWS_URL = "https://" + EWS_HOST + "/EWS/Exchange.asmx";
    public static final String DEMO_USER = "demo@" + DOMAIN;
    public static final String DEMO_PASSWORD = "demo-password";

    private static final String[][] DISTINGUISHED = {
            {"inbox", "Inbox"}, {"sentitems", "Sent Items"}, {"drafts", "Drafts"},
            {"deleteditems", "Deleted Items"}, {"junkemail", "Junk Email"}};

    private static final String RUNNING_KEY = "chirp.standin.ews.running";
    private static HttpsServer server;
    private static final Map<String, Mailbox> MAILBOXES = new LinkedHashMap<>();

    private EwsServerStandIn() {
    }

    /** One user's mailbox. */
    public static final class Mailbox {
        public final String address;
        public final String name;
        final String password;
        public final Map<String, Folder> folders = new LinkedHashMap<>();
        public final Map<String, Item> items = new LinkedHashMap<>();

        Mailbox(String address, String name, String password) {
            this.address = address;
            this.name = name;
            this.password = password;
        }

        public Folder folder(String distinguished) {
            for (Folder f : folders.values()) {
                if (distinguished.equals(f.distinguished)) {
                    return f;
                }
            }
            return null;
        }

        public List<Item> itemsIn(Folder folder) {
            List<Item> out = new ArrayList<>();
            for (Item i : items.values()) {
                if (i.folderId.equals(folder.id)) {
                    out.add(i);
                }
            }
            return out;
        }
    }

    public static final class Folder {
        public final String id = "F" + UUID.randomUUID().toString().replace("-", "");
        public String changeKey = "CK" + System.nanoTime();
        public final String parentId;
        public final String displayName;
        public final String distinguished;
        public final String folderClass;

        Folder(String parentId, String displayName, String distinguished, String folderClass) {
            this.parentId = parentId;
            this.displayName = displayName;
            this.distinguished = distinguished;
            this.folderClass = folderClass;
        }
    }

    public static final class Item {
        public final String id = "I" + UUID.randomUUID().toString().replace("-", "");
        public String changeKey = "CK" + System.nanoTime();
        public String folderId;
        public String itemClass = "IPM.Note";
        public String subject = "";
        public String body = "";
        public String[] from;
        public final List<String[]> to = new ArrayList<>();
        public final List<String[]> cc = new ArrayList<>();
        public final List<String[]> bcc = new ArrayList<>();
        public Date received = new Date();
        public boolean read;
        public String messageId = "<" + UUID.randomUUID() + "@" + DOMAIN + ">";
        public String inReplyTo = "";
        public String references = "";
        public final List<Attachment> attachments = new ArrayList<>();

        Item copy(String folderId) {
            Item c = new Item();
            c.folderId = folderId;
            c.itemClass = itemClass;
            c.subject = subject;
            c.body = body;
            c.from = from;
            c.to.addAll(to);
            c.cc.addAll(cc);
            c.received = new Date();
            c.messageId = messageId;
            c.inReplyTo = inReplyTo;
            c.references = references;
            for (Attachment a : attachments) {
                c.attachments.add(a.copy());
            }
            return c;
        }
    }

    public static final class Attachment {
        public final String id = "A" + UUID.randomUUID().toString().replace("-", "");
        public String name = "";
        public String contentType = "application/octet-stream";
        public String contentId = "";
        public boolean inline;
        public byte[] content = new byte[0];

        Attachment copy() {
            Attachment a = new Attachment();
            a.name = name;
            a.contentType = contentType;
            a.contentId = contentId;
            a.inline = inline;
            a.content = content;
            return a;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        addDemoMailbox();
        System.out.println("EWS stand-in on " + ADDRESS + ":" + port());
        Thread.currentThread().join();
    }

    public static int port() {
        return Integer.getInteger("chirp.standin.ews.port", 443);
    }

    public static List<String> hosts() {
        return Arrays.asList(EWS_HOST, "autodiscover." + DOMAIN, "outlook.office365.com");
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        List<String> hosts = hosts();
        StandInHosts.add(ADDRESS, hosts);
        // A test sandbox of another class loader may still hold the port: its server is stopped.
        Object earlier = System.getProperties().get(RUNNING_KEY);
        if (earlier instanceof HttpsServer) {
            ((HttpsServer) earlier).stop(0);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), port()), 32);
        https.setHttpsConfigurator(new HttpsConfigurator(StandInTls.serverContext("ews", hosts)));
        https.createContext("/", http -> {
            try {
                handle(http);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    http.sendResponseHeaders(500, -1);
                } catch (IOException ignored) {
                    // headers already sent
                }
            } finally {
                http.close();
            }
        });
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "ews-standin");
            thread.setDaemon(true);
            return thread;
        }));
        https.start();
        server = https;
        System.getProperties().put(RUNNING_KEY, https);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(RUNNING_KEY, server);
            server = null;
        }
    }

    public static synchronized void reset() {
        MAILBOXES.clear();
    }

    /** A mailbox with Inbox, Sent Items, Drafts, Deleted Items, Junk Email and a Calendar. */
    public static synchronized Mailbox addUser(String address, String name, String password) {
        Mailbox box = new Mailbox(address.toLowerCase(Locale.ROOT), name, password);
        Folder root = new Folder("", "Top of Information Store", "msgfolderroot", "IPF.Note");
        box.folders.put(root.id, root);
        for (String[] d : DISTINGUISHED) {
            Folder f = new Folder(root.id, d[1], d[0], "IPF.Note");
            box.folders.put(f.id, f);
        }
        Folder calendar = new Folder(root.id, "Calendar", "calendar", "IPF.Appointment");
        box.folders.put(calendar.id, calendar);
        MAILBOXES.put(box.address, box);
        return box;
    }

    public static synchronized Mailbox mailbox(String address) {
        return MAILBOXES.get(address.toLowerCase(Locale.ROOT));
    }

    /** Puts an HTML mail into the mailbox's Inbox. */
    public static synchronized Item deliver(Mailbox box, String fromName, String fromAddress, String subject,
                                            String html) {
        Item item = new Item();
        item.folderId = box.folder("inbox").id;
        item.subject = subject;
        item.body = html;
        item.from = new String[]{fromName, fromAddress};
        item.to.add(new String[]{box.name, box.address});
        box.items.put(item.id, item);
        return item;
    }

    public static void addDemoMailbox() {
        Mailbox box = addUser(DEMO_USER, "Demo User", DEMO_PASSWORD);
        deliver(box, "Carol Example", "carol@" + DOMAIN, "Quarterly review", "<p>The review is on Monday.</p>");
        deliver(box, "Dave Example", "dave@" + DOMAIN, "Team lunch", "<p>Lunch at one?</p>");
    }

    // ---- HTTP ----

    private static void handle(HttpExchange http) throws Exception {
        byte[] request;
        try (InputStream in = http.getRequestBody()) {
            request = in.readAllBytes();
        }
        Mailbox box = authenticate(http);
        if (box == null) {
            http.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"" + DOMAIN + "\"");
            http.sendResponseHeaders(401, -1);
            return;
        }
        String path = http.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String reply;
        if (path.endsWith("/autodiscover/autodiscover.xml")) {
            // The Autodiscover request body is never read: the reply always describes the mailbox
            // that authenticated, not the EMailAddress in the request. Exchange answers for the
            // requested address.
            reply = autodiscover(box);
        } else if (path.endsWith("/ews/exchange.asmx")) {
            reply = soap(box, parse(request));
        } else {
            http.sendResponseHeaders(404, -1);
            return;
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        http.sendResponseHeaders(200, out.length);
        try (OutputStream os = http.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized Mailbox authenticate(HttpExchange http) {
        String header = http.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = credentials.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String user = credentials.substring(0, colon).toLowerCase(Locale.ROOT);
        if (user.contains("\\")) {
            user = user.substring(user.indexOf('\\') + 1);
        }
        Mailbox box = MAILBOXES.get(user);
        String secret = credentials.substring(colon + 1);
        ApiServerState oauth = ApiServerStub.state();
        synchronized (oauth) {
            return box != null && (box.password.equals(secret) || user.equals(oauth.oauthTokens.get(secret))) ? box : null;
        }
    }

    private static String autodiscover(Mailbox box) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<Autodiscover xmlns=\"http://schemas.microsoft.com/exchange/autodiscover/responseschema/2006\">"
                + "<Response xmlns=\"http://schemas.microsoft.com/exchange/autodiscover/outlook/responseschema/2006a\">"
                + "<User><DisplayName>" + esc(box.name) + "</DisplayName><AutoDiscoverSMTPAddress>" + esc(box.address)
                + "</AutoDiscoverSMTPAddress></User><Account><AccountType>email</AccountType><Action>settings</Action>"
                + "<Protocol><Type>EXCH</Type><Server>" + EWS_HOST + "</Server><EwsUrl>" + EWS_URL + "</EwsUrl></Protocol>"
                + "</Account></Response></Autodiscover>";
    }

    // ---- SOAP ----

    private static synchronized String soap(Mailbox box, Document doc) {
        Element body = first(doc.getDocumentElement(), "Body");
        Element op = body == null ? null : children(body).get(0);
        String name = op == null ? "" : op.getLocalName();
        StringBuilder out = new StringBuilder();
        switch (name) {
            case "GetFolder": getFolder(box, op, out); break;
            case "FindFolder": findFolder(box, op, out); break;
            case "FindItem": findItem(box, op, out); break;
            case "GetItem": getItem(box, op, out); break;
            case "UpdateItem": updateItem(box, op, out); break;
            case "DeleteItem": deleteItem(box, op, out); break;
            case "CreateItem": createItem(box, op, out); break;
            case "SendItem": sendItem(box, op, out); break;
            case "GetAttachment": getAttachment(box, op, out); break;
            case "ResolveNames": resolveNames(box, op, out); break;
            default:
                return envelope("<m:" + name + "Response><m:ResponseMessages>" + error(name, "ErrorInvalidRequest",
                        "The request is invalid.") + "</m:ResponseMessages></m:" + name + "Response>");
        }
        return envelope(out.toString());
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body"
                + " xmlns:m=\"http://schemas.microsoft.com/exchange/services/2006/messages\""
                + " xmlns:t=\"http://schemas.microsoft.com/exchange/services/2006/types\">" + body
                + "</s:Body></s:Envelope>";
    }

    private static String error(String op, String code, String text) {
        return "<m:" + op + "ResponseMessage ResponseClass=\"Error\"><m:MessageText>" + esc(text)
                + "</m:MessageText><m:ResponseCode>" + code + "</m:ResponseCode></m:" + op + "ResponseMessage>";
    }

    private static Folder folderOf(Mailbox box, Element idElement) {
        if (idElement == null) {
            return null;
        }
        if ("DistinguishedFolderId".equals(idElement.getLocalName())) {
            return box.folder(idElement.getAttribute("Id"));
        }
        return box.folders.get(idElement.getAttribute("Id"));
    }

    private static String folderXml(Mailbox box, Folder f) {
        int total = 0;
        int unread = 0;
        for (Item i : box.itemsIn(f)) {
            total++;
            if (!i.read) {
                unread++;
            }
        }
        // The child folder count is always 0 in this stub, even for the root folder, which has
        // child folders; Exchange reports the real number of subfolders.
        return "<t:Folder><t:FolderId Id=\"" + f.id + "\" ChangeKey=\"" + f.changeKey + "\"/>"
                + (f.parentId.isEmpty() ? "" : "<t:ParentFolderId Id=\"" + f.parentId + "\"/>")
                + "<t:FolderClass>" + f.folderClass + "</t:FolderClass><t:DisplayName>" + esc(f.displayName)
                + "</t:DisplayName><t:TotalCount>" + total + "</t:TotalCount><t:ChildFolderCount>0</t:ChildFolderCount>"
                + "<t:UnreadCount>" + unread + "</t:UnreadCount></t:Folder>";
    }

    private static void getFolder(Mailbox box, Element op, StringBuilder out) {
        out.append("<m:GetFolderResponse><m:ResponseMessages>");
        for (Element id : children(first(op, "FolderIds"))) {
            Folder f = folderOf(box, id);
            if (f == null) {
                out.append(error("GetFolder", "ErrorFolderNotFound", "The specified folder could not be found in the store."));
            } else {
                out.append("<m:GetFolderResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                        .append("<m:Folders>").append(folderXml(box, f)).append("</m:Folders></m:GetFolderResponseMessage>");
            }
        }
        out.append("</m:ResponseMessages></m:GetFolderResponse>");
    }

    private static void findFolder(Mailbox box, Element op, StringBuilder out) {
        Folder parent = folderOf(box, children(first(op, "ParentFolderIds")).get(0));
        boolean deep = "Deep".equals(op.getAttribute("Traversal"));
        out.append("<m:FindFolderResponse><m:ResponseMessages>");
        if (parent == null) {
            out.append(error("FindFolder", "ErrorFolderNotFound", "The specified folder could not be found in the store."));
        } else {
            List<Folder> found = new ArrayList<>();
            collect(box, parent.id, deep, found);
            out.append("<m:FindFolderResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("<m:RootFolder TotalItemsInView=\"").append(found.size())
                    .append("\" IncludesLastItemInRange=\"true\"><t:Folders>");
            for (Folder f : found) {
                out.append(folderXml(box, f));
            }
            out.append("</t:Folders></m:RootFolder></m:FindFolderResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:FindFolderResponse>");
    }

    private static void collect(Mailbox box, String parentId, boolean deep, List<Folder> out) {
        for (Folder f : box.folders.values()) {
            if (f.parentId.equals(parentId)) {
                out.add(f);
                if (deep) {
                    collect(box, f.id, true, out);
                }
            }
        }
    }

    /**
     * Only IndexedPageItemView is read here; a Restriction or SortOrder in the request has no
     * effect in this stub. Exchange filters and orders the results by them.
     */
    private static void findItem(Mailbox box, Element op, StringBuilder out) {
        Folder folder = folderOf(box, children(first(op, "ParentFolderIds")).get(0));
        out.append("<m:FindItemResponse><m:ResponseMessages>");
        if (folder == null) {
            out.append(error("FindItem", "ErrorFolderNotFound", "The specified folder could not be found in the store."));
        } else {
            List<Item> items = box.itemsIn(folder);
            // The order is always newest received first, whatever the request asks for.
            items.sort((a, b) -> b.received.compareTo(a.received));
            Element view = first(op, "IndexedPageItemView");
            int offset = view == null ? 0 : Integer.parseInt(view.getAttribute("Offset"));
            int max = view == null ? items.size() : Integer.parseInt(view.getAttribute("MaxEntriesReturned"));
            int end = Math.min(items.size(), offset + max);
            // Each message carries only its ItemId, DateTimeReceived and Size, whatever ItemShape
            // was requested; Exchange returns the properties of the requested base shape and
            // additional properties. A caller that needs the subject or sender has to follow up
            // with GetItem.
            out.append("<m:FindItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("<m:RootFolder IndexedPagingOffset=\"").append(end).append("\" TotalItemsInView=\"")
                    .append(items.size()).append("\" IncludesLastItemInRange=\"").append(end >= items.size())
                    .append("\"><t:Items>");
            for (int i = offset; i < end; i++) {
                Item item = items.get(i);
                out.append("<t:Message><t:ItemId Id=\"").append(item.id).append("\" ChangeKey=\"").append(item.changeKey)
                        .append("\"/><t:DateTimeReceived>").append(iso(item.received)).append("</t:DateTimeReceived>")
                        .append("<t:Size>").append(size(item)).append("</t:Size></t:Message>");
            }
            out.append("</t:Items></m:RootFolder></m:FindItemResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:FindItemResponse>");
    }

    private static int size(Item item) {
        int size = item.subject.length() + item.body.length() + 200;
        for (Attachment a : item.attachments) {
            size += a.content.length;
        }
        return size;
    }

    private static String mailboxXml(String[] m) {
        return "<t:Mailbox><t:Name>" + esc(m[0]) + "</t:Name><t:EmailAddress>" + esc(m[1])
                + "</t:EmailAddress><t:RoutingType>SMTP</t:RoutingType></t:Mailbox>";
    }

    private static String recipients(String tag, List<String[]> list) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("<t:" + tag + ">");
        for (String[] m : list) {
            sb.append(mailboxXml(m));
        }
        return sb.append("</t:").append(tag).append('>').toString();
    }

    private static void getItem(Mailbox box, Element op, StringBuilder out) {
        out.append("<m:GetItemResponse><m:ResponseMessages>");
        for (Element id : children(first(op, "ItemIds"))) {
            Item item = box.items.get(id.getAttribute("Id"));
            if (item == null) {
                out.append(error("GetItem", "ErrorItemNotFound", "The specified object was not found in the store."));
                continue;
            }
            // The body is always returned as HTML with IsTruncated false, and the stored text is
            // sent as it is. A requested BodyType such as Text has no effect here; Exchange
            // converts the body to the requested type.
            out.append("<m:GetItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode><m:Items>")
                    .append("<t:Message><t:ItemId Id=\"").append(item.id).append("\" ChangeKey=\"").append(item.changeKey)
                    .append("\"/><t:ParentFolderId Id=\"").append(item.folderId).append("\"/><t:ItemClass>")
                    .append(esc(item.itemClass)).append("</t:ItemClass><t:Subject>").append(esc(item.subject))
                    .append("</t:Subject><t:Body BodyType=\"HTML\" IsTruncated=\"false\">").append(esc(item.body))
                    .append("</t:Body>");
            if (!item.attachments.isEmpty()) {
                out.append("<t:Attachments>");
                for (Attachment a : item.attachments) {
                    out.append("<t:FileAttachment><t:AttachmentId Id=\"").append(a.id).append("\"/><t:Name>")
                            .append(esc(a.name)).append("</t:Name><t:ContentType>").append(esc(a.contentType))
                            .append("</t:ContentType>").append(a.contentId.isEmpty() ? "" : "<t:ContentId>"
                            + esc(a.contentId) + "</t:ContentId>").append("<t:Size>").append(a.content.length)
                            .append("</t:Size><t:IsInline>").append(a.inline).append("</t:IsInline></t:FileAttachment>");
                }
                out.append("</t:Attachments>");
            }
            // Importance is always Normal in this stub, because items keep no importance; Exchange
            // returns the item's stored value.
            out.append("<t:DateTimeReceived>").append(iso(item.received)).append("</t:DateTimeReceived>")
                    .append("<t:Size>").append(size(item)).append("</t:Size><t:Importance>Normal</t:Importance>")
                    .append(item.inReplyTo.isEmpty() ? "" : "<t:InReplyTo>" + esc(item.inReplyTo) + "</t:InReplyTo>")
                    .append("<t:HasAttachments>").append(!item.attachments.isEmpty()).append("</t:HasAttachments>")
                    .append(item.from == null ? "" : "<t:Sender>" + mailboxXml(item.from) + "</t:Sender>")
                    .append(recipients("ToRecipients", item.to)).append(recipients("CcRecipients", item.cc))
                    .append(recipients("BccRecipients", item.bcc))
                    .append(item.from == null ? "" : "<t:From>" + mailboxXml(item.from) + "</t:From>")
                    .append("<t:InternetMessageId>").append(esc(item.messageId)).append("</t:InternetMessageId>")
                    .append("<t:IsRead>").append(item.read).append("</t:IsRead>")
                    .append(item.references.isEmpty() ? "" : "<t:References>" + esc(item.references) + "</t:References>")
                    .append("</t:Message></m:Items></m:GetItemResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:GetItemResponse>");
    }

    /**
     * Only an IsRead value found anywhere in the change is applied; any other field in a
     * SetItemField is ignored, yet the response still reports success. The ChangeKey sent with the
     * ItemId and the ConflictResolution attribute are not checked either. Exchange applies every
     * change and can refuse a stale change key.
     */
    private static void updateItem(Mailbox box, Element op, StringBuilder out) {
        out.append("<m:UpdateItemResponse><m:ResponseMessages>");
        for (Element change : all(op, "ItemChange")) {
            Item item = box.items.get(first(change, "ItemId").getAttribute("Id"));
            if (item == null) {
                out.append(error("UpdateItem", "ErrorItemNotFound", "The specified object was not found in the store."));
                continue;
            }
            String read = text(change, "IsRead");
            if (!read.isEmpty()) {
                item.read = Boolean.parseBoolean(read);
            }
            item.changeKey = "CK" + System.nanoTime();
            out.append("<m:UpdateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("<m:Items><t:Message><t:ItemId Id=\"").append(item.id).append("\" ChangeKey=\"")
                    .append(item.changeKey).append("\"/></t:Message></m:Items></m:UpdateItemResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:UpdateItemResponse>");
    }

    private static void deleteItem(Mailbox box, Element op, StringBuilder out) {
        boolean move = "MoveToDeletedItems".equals(op.getAttribute("DeleteType"));
        Folder deleted = box.folder("deleteditems");
        out.append("<m:DeleteItemResponse><m:ResponseMessages>");
        for (Element id : children(first(op, "ItemIds"))) {
            Item item = box.items.get(id.getAttribute("Id"));
            if (item == null) {
                out.append(error("DeleteItem", "ErrorItemNotFound", "The specified object was not found in the store."));
                continue;
            }
            if (move && !item.folderId.equals(deleted.id)) {
                box.items.remove(item.id);
                Item moved = item.copy(deleted.id);
                moved.read = item.read;
                box.items.put(moved.id, moved);
            } else {
                box.items.remove(item.id);
            }
            out.append("<m:DeleteItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("</m:DeleteItemResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:DeleteItemResponse>");
    }

    private static List<String[]> mailboxes(Element list) {
        List<String[]> out = new ArrayList<>();
        if (list != null) {
            for (Element m : all(list, "Mailbox")) {
                out.add(new String[]{text(m, "Name"), text(m, "EmailAddress")});
            }
        }
        return out;
    }

    /**
     * The MessageDisposition attribute is never read, so every created item is only saved, even
     * with SendOnly or SendAndSaveCopy; in Exchange those dispositions send the message. Created
     * items are always marked read.
     */
    private static void createItem(Mailbox box, Element op, StringBuilder out) {
        Element target = first(op, "SavedItemFolderId");
        Folder folder = target == null ? box.folder("drafts") : folderOf(box, children(target).get(0));
        out.append("<m:CreateItemResponse><m:ResponseMessages>");
        for (Element m : children(first(op, "Items"))) {
            Item item = new Item();
            item.folderId = folder.id;
            item.read = true;
            if (!text(m, "ItemClass").isEmpty()) {
                item.itemClass = text(m, "ItemClass");
            }
            item.subject = text(m, "Subject");
            Element body = first(m, "Body");
            item.body = body == null ? "" : body.getTextContent();
            item.to.addAll(mailboxes(first(m, "ToRecipients")));
            item.cc.addAll(mailboxes(first(m, "CcRecipients")));
            item.bcc.addAll(mailboxes(first(m, "BccRecipients")));
            List<String[]> from = mailboxes(first(m, "From"));
            item.from = from.isEmpty() ? new String[]{box.name, box.address} : from.get(0);
            if (!text(m, "InternetMessageId").isEmpty()) {
                item.messageId = text(m, "InternetMessageId");
            }
            item.inReplyTo = text(m, "InReplyTo");
            item.references = text(m, "References");
            for (Element a : all(m, "FileAttachment")) {
                Attachment attachment = new Attachment();
                attachment.name = text(a, "Name");
                attachment.contentType = text(a, "ContentType");
                attachment.contentId = text(a, "ContentId");
                attachment.inline = "true".equals(text(a, "IsInline"));
                attachment.content = Base64.getMimeDecoder().decode(text(a, "Content"));
                item.attachments.add(attachment);
            }
            box.items.put(item.id, item);
            out.append("<m:CreateItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("<m:Items><t:Message><t:ItemId Id=\"").append(item.id).append("\" ChangeKey=\"")
                    .append(item.changeKey).append("\"/></t:Message></m:Items></m:CreateItemResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:CreateItemResponse>");
    }

    /** Moves the item to Sent Items and delivers a copy to every recipient kept here. */
    private static void sendItem(Mailbox box, Element op, StringBuilder out) {
        out.append("<m:SendItemResponse><m:ResponseMessages>");
        for (Element id : children(first(op, "ItemIds"))) {
            Item item = box.items.get(id.getAttribute("Id"));
            if (item == null) {
                out.append(error("SendItem", "ErrorItemNotFound", "The specified object was not found in the store."));
                continue;
            }
            if (item.to.isEmpty() && item.cc.isEmpty() && item.bcc.isEmpty()) {
                out.append(error("SendItem", "ErrorInvalidRecipients", "At least one recipient isn't valid."));
                continue;
            }
            item.folderId = box.folder("sentitems").id;
            item.received = new Date();
            List<String[]> all = new ArrayList<>(item.to);
            all.addAll(item.cc);
            all.addAll(item.bcc);
            for (String[] r : all) {
                Mailbox rb = MAILBOXES.get(r[1].toLowerCase(Locale.ROOT));
                if (rb != null) {
                    Item copy = item.copy(rb.folder("inbox").id);
                    rb.items.put(copy.id, copy);
                }
            }
            out.append("<m:SendItemResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("</m:SendItemResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:SendItemResponse>");
    }

    private static void getAttachment(Mailbox box, Element op, StringBuilder out) {
        out.append("<m:GetAttachmentResponse><m:ResponseMessages>");
        for (Element id : children(first(op, "AttachmentIds"))) {
            Attachment found = null;
            for (Item item : box.items.values()) {
                for (Attachment a : item.attachments) {
                    if (a.id.equals(id.getAttribute("Id"))) {
                        found = a;
                    }
                }
            }
            if (found == null) {
                out.append(error("GetAttachment", "ErrorInvalidAttachmentId", "The attachment ID is not valid."));
                continue;
            }
            out.append("<m:GetAttachmentResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("<m:Attachments><t:FileAttachment><t:AttachmentId Id=\"").append(found.id)
                    .append("\"/><t:Name>").append(esc(found.name)).append("</t:Name><t:ContentType>")
                    .append(esc(found.contentType)).append("</t:ContentType>")
                    .append(found.contentId.isEmpty() ? "" : "<t:ContentId>" + esc(found.contentId) + "</t:ContentId>")
                    .append("<t:Size>").append(found.content.length).append("</t:Size><t:IsInline>").append(found.inline)
                    .append("</t:IsInline><t:Content>").append(Base64.getEncoder().encodeToString(found.content))
                    .append("</t:Content></t:FileAttachment></m:Attachments></m:GetAttachmentResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:GetAttachmentResponse>");
    }

    private static void resolveNames(Mailbox box, Element op, StringBuilder out) {
        String entry = text(op, "UnresolvedEntry").toLowerCase(Locale.ROOT);
        List<Mailbox> found = new ArrayList<>();
        for (Mailbox m : MAILBOXES.values()) {
            if (!entry.isEmpty() && (m.address.startsWith(entry) || m.name.toLowerCase(Locale.ROOT).contains(entry))) {
                found.add(m);
            }
        }
        out.append("<m:ResolveNamesResponse><m:ResponseMessages>");
        if (found.isEmpty()) {
            out.append(error("ResolveNames", "ErrorNameResolutionNoResults", "No results were found."));
        } else {
            out.append("<m:ResolveNamesResponseMessage ResponseClass=\"Success\"><m:ResponseCode>NoError</m:ResponseCode>")
                    .append("<m:ResolutionSet TotalItemsInView=\"").append(found.size())
                    .append("\" IncludesLastItemInRange=\"true\">");
            for (Mailbox m : found) {
                out.append("<t:Resolution>").append(mailboxXml(new String[]{m.name, m.address})).append("</t:Resolution>");
            }
            out.append("</m:ResolutionSet></m:ResolveNamesResponseMessage>");
        }
        out.append("</m:ResponseMessages></m:ResolveNamesResponse>");
    }

    // ---- XML ----

    private static Document parse(byte[] xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }

    private static List<Element> all(Element root, String localName) {
        List<Element> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        NodeList nodes = root.getElementsByTagNameNS("*", localName);
        for (int i = 0; i < nodes.getLength(); i++) {
            out.add((Element) nodes.item(i));
        }
        return out;
    }

    private static Element first(Element root, String localName) {
        List<Element> list = all(root, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Element> children(Element parent) {
        List<Element> out = new ArrayList<>();
        if (parent == null) {
            return out;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                out.add((Element) n);
            }
        }
        return out;
    }

    private static String text(Element root, String localName) {
        Element e = first(root, localName);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

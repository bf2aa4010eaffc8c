// Stand-in for com.libmailcore.IMAPSession (MailCore2 Java binding; native library, not served).
// Operations run one after another on the session's own thread against a JavaMail IMAP store,
// which is kept connected between operations.
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.UIDFolder;


public class IMAPSession {
    private String hostname;
    private int port;
    private String username;
    private String password;
    private String oAuth2Token;
    private int authType;
    private int connectionType = ConnectionType.ConnectionTypeClear;
    private long timeout = 60;
    private boolean checkCertificateEnabled = true;
    private int maximumConnections = 1;
    private final IMAPIdentity clientIdentity = new IMAPIdentity();
    private volatile IMAPNamespace defaultNamespace;

    private ExecutorService executor;
    private Store store;

    public IMAPSession() {
    }

    // ---- settings ----

    public String hostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int port() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String username() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String password() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String OAuth2Token() {
        return oAuth2Token;
    }

    public void setOAuth2Token(String token) {
        this.oAuth2Token = token;
    }

    public int authType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int connectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /** Seconds. */
    public long timeout() {
        return timeout;
    }

    public void setTimeout(long seconds) {
        this.timeout = seconds;
    }

    public void setCheckCertificateEnabled(boolean enabled) {
        this.checkCertificateEnabled = enabled;
    }

    /**
     * Stored but never read in this stub, which runs every operation on one thread over one store,
     * unlike MailCore2, which can spread operations over up to this many connections.
     */
    public void setMaximumConnections(int maximumConnections) {
        this.maximumConnections = maximumConnections;
    }

    public IMAPIdentity clientIdentity() {
        return clientIdentity;
    }

    public IMAPNamespace defaultNamespace() {
        return defaultNamespace;
    }

    // ---- operations ----

    public IMAPOperation checkAccountOperation() {
        return new IMAPOperation(this, s -> s.reconnect());
    }

    public IMAPFetchNamespaceOperation fetchNamespaceOperation() {
        return new IMAPFetchNamespaceOperation(this);
    }

    public IMAPFetchFoldersOperation fetchAllFoldersOperation() {
        return new IMAPFetchFoldersOperation(this);
    }

    public IMAPFolderInfoOperation folderInfoOperation(String folder) {
        return new IMAPFolderInfoOperation(this, folder);
    }

    public IMAPFetchMessagesOperation fetchMessagesByUIDOperation(String folder, int kind, IndexSet uids) {
        return new IMAPFetchMessagesOperation(this, folder, kind, uids, true);
    }

    public IMAPFetchMessagesOperation fetchMessagesByNumberOperation(String folder, int kind, IndexSet numbers) {
        return new IMAPFetchMessagesOperation(this, folder, kind, numbers, false);
    }

    public IMAPFetchMessagesOperation syncMessagesByUIDOperation(String folder, int kind, IndexSet uids, long modSeq) {
        // modSeq is ignored here, so this only refetches the uids with flags; MailCore2 asks for
        // CHANGEDSINCE that mod-sequence (with VANISHED under QRESYNC).
        return new IMAPFetchMessagesOperation(this, folder, kind | IMAPMessagesRequestKind.IMAPMessagesRequestKindFlags,
                uids, true);
    }

    public IMAPFetchContentOperation fetchMessageAttachmentByUIDOperation(String folder, long uid, String partID,
                                                                          int encoding) {
        return new IMAPFetchContentOperation(this, folder, uid, partID, encoding);
    }

    public IMAPMessageRenderingOperation htmlBodyRenderingOperation(IMAPMessage message, String folder) {
        return new IMAPMessageRenderingOperation(this, message, folder, false);
    }

    public IMAPSearchOperation searchOperation(String folder, IMAPSearchExpression expression) {
        return new IMAPSearchOperation(this, folder, expression);
    }

    public IMAPOperation storeFlagsByUIDOperation(String folder, IndexSet uids, int kind, int flags) {
        return new IMAPOperation(this, s -> s.storeFlags(folder, uids, kind, flags));
    }

    public IMAPCopyMessagesOperation copyMessagesOperation(String folder, IndexSet uids, String destFolder) {
        return new IMAPCopyMessagesOperation(this, s -> s.copy(folder, uids, destFolder));
    }

    public IMAPOperation expungeOperation(String folder) {
        return new IMAPOperation(this, s -> s.expunge(folder));
    }

    // ---- work, on the session thread ----

    synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "imap-" + username);
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }

    private boolean oauth() {
        return (authType & (AuthType.AuthTypeXOAuth2 | AuthType.AuthTypeXOAuth2Outlook)) != 0
                && oAuth2Token != null && !oAuth2Token.isEmpty();
    }

    private Properties properties(String protocol) {
        Properties p = new Properties();
        String prefix = "mail." + protocol + ".";
        p.put("mail.store.protocol", protocol);
        p.put(prefix + "host", String.valueOf(hostname));
        p.put(prefix + "port", String.valueOf(port));
        p.put(prefix + "connectiontimeout", String.valueOf(timeout * 1000));
        p.put(prefix + "timeout", String.valueOf(timeout * 1000));
        // Fetching content leaves \Seen alone, as MailCore2's BODY.PEEK fetches do.
        p.put(prefix + "peek", "true");
        if (connectionType == ConnectionType.ConnectionTypeStartTLS) {
            p.put(prefix + "starttls.enable", "true");
            p.put(prefix + "starttls.required", "true");
        }
        if (checkCertificateEnabled) {
            p.put(prefix + "ssl.checkserveridentity", "true");
        } else {
            p.put(prefix + "ssl.trust", "*");
        }
        if (oauth()) {
            p.put(prefix + "auth.mechanisms", "XOAUTH2");
        }
        return p;
    }

    synchronized Store connectedStore() throws MailException {
        if (store != null && store.isConnected()) {
            return store;
        }
        String protocol = connectionType == ConnectionType.ConnectionTypeTLS ? "imaps" : "imap";
        try {
            Session session = Session.getInstance(properties(protocol));
            Store s = session.getStore(protocol);
            s.connect(hostname, port, username, oauth() ? oAuth2Token : password);
            store = s;
            if (defaultNamespace == null) {
                defaultNamespace = namespaceOf(s);
            }
            return s;
        } catch (MessagingException e) {
            store = null;
            throw MailException.fromThrowable(e, ErrorCode.ErrorConnection);
        }
    }

    synchronized void reconnect() throws MailException {
        disconnect();
        connectedStore();
    }

    synchronized void disconnect() {
        if (store != null) {
            try {
                store.close();
            } catch (MessagingException ignored) {
            }
            store = null;
        }
    }

    private static IMAPNamespace namespaceOf(Store s) {
        try {
            Folder[] personal = s.getPersonalNamespaces();
            if (personal != null && personal.length > 0) {
                return new IMAPNamespace(personal[0].getFullName(), personal[0].getSeparator());
            }
            return new IMAPNamespace("", s.getDefaultFolder().getSeparator());
        } catch (MessagingException e) {
            return null;
        }
    }

    IMAPNamespace fetchNamespace() throws MailException {
        Store s = connectedStore();
        IMAPNamespace ns = namespaceOf(s);
        if (ns == null) {
            throw new MailException(ErrorCode.ErrorNamespace);
        }
        defaultNamespace = ns;
        return ns;
    }

    List<IMAPFolder> listFolders() throws MailException {
        Store s = connectedStore();
        try {
            List<IMAPFolder> out = new ArrayList<>();
            for (Folder f : s.getDefaultFolder().list("*")) {
                IMAPFolder folder = new IMAPFolder();
                folder.setPath(f.getFullName());
                folder.setDelimiter(f.getSeparator());
                if (f instanceof com.sun.mail.imap.IMAPFolder) {
                    folder.setFlags(IMAPFolderFlags.fromAttributes(((com.sun.mail.imap.IMAPFolder) f).getAttributes()));
                }
                out.add(folder);
            }
            if (defaultNamespace == null && !out.isEmpty()) {
                defaultNamespace = new IMAPNamespace("", out.get(0).delimiter());
            }
            return out;
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorFetch);
        }
    }

    private Folder open(String path, int mode) throws MailException {
        Store s = connectedStore();
        try {
            Folder f = s.getFolder(path);
            f.open(mode);
            return f;
        } catch (MessagingException e) {
            if (!s.isConnected()) {
                disconnect();
            }
            throw MailException.fromThrowable(e, ErrorCode.ErrorNonExistantFolder);
        }
    }

    private static void close(Folder f, boolean expunge) {
        try {
            if (f != null && f.isOpen()) f.close(expunge);
        } catch (MessagingException ignored) {
        }
    }

    IMAPFolderInfo folderInfo(String path) throws MailException {
        Folder f = open(path, Folder.READ_ONLY);
        try {
            IMAPFolderInfo info = new IMAPFolderInfo();
            info.setMessageCount(f.getMessageCount());
            return info;
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorFetch);
        } finally {
            close(f, false);
        }
    }

    private static Message[] byUid(UIDFolder f, IndexSet uids) throws MessagingException {
        List<Message> out = new ArrayList<>();
        for (Range r : uids.allRanges()) {
            long left = r.leftBound();
            long right = r.rightBound() == Long.MAX_VALUE ? UIDFolder.LASTUID : r.rightBound();
            for (Message m : f.getMessagesByUID(left, right)) {
                if (m == null) continue;
                long uid = f.getUID(m);
                // "n:*" also answers the highest message when its uid is below n.
                if (uid >= left && (right == UIDFolder.LASTUID || uid <= right)) {
                    out.add(m);
                }
            }
        }
        return out.toArray(new Message[0]);
    }

    List<IMAPMessage> fetchMessages(String path, int kind, IndexSet indexes, boolean uidMode,
                                    List<String> extraHeaders) throws MailException {
        Folder f = open(path, Folder.READ_ONLY);
        try {
            com.sun.mail.imap.IMAPFolder imap = (com.sun.mail.imap.IMAPFolder) f;
            Message[] msgs;
            if (uidMode) {
                msgs = byUid(imap, indexes);
            } else {
                int count = f.getMessageCount();
                List<Long> numbers = indexes.indexes(count);
                List<Message> list = new ArrayList<>();
                for (Long n : numbers) {
                    if (n >= 1 && n <= count) list.add(f.getMessage(n.intValue()));
                }
                msgs = list.toArray(new Message[0]);
            }
            FetchProfile fp = new FetchProfile();
            fp.add(UIDFolder.FetchProfileItem.UID);
            if ((kind & IMAPMessagesRequestKind.IMAPMessagesRequestKindFlags) != 0) {
                fp.add(FetchProfile.Item.FLAGS);
            }
            boolean headers = (kind & (IMAPMessagesRequestKind.IMAPMessagesRequestKindHeaders
                    | IMAPMessagesRequestKind.IMAPMessagesRequestKindFullHeaders
                    | IMAPMessagesRequestKind.IMAPMessagesRequestKindHeaderSubject
                    | IMAPMessagesRequestKind.IMAPMessagesRequestKindExtraHeaders)) != 0;
            if (headers || (kind & (IMAPMessagesRequestKind.IMAPMessagesRequestKindInternalDate
                    | IMAPMessagesRequestKind.IMAPMessagesRequestKindSize)) != 0) {
                fp.add(FetchProfile.Item.ENVELOPE);
            }
            if (headers) {
                fp.add(com.sun.mail.imap.IMAPFolder.FetchProfileItem.HEADERS);
            }
            if ((kind & IMAPMessagesRequestKind.IMAPMessagesRequestKindStructure) != 0) {
                fp.add(FetchProfile.Item.CONTENT_INFO);
            }
            if (msgs.length > 0) {
                f.fetch(msgs, fp);
            }
            List<IMAPMessage> out = new ArrayList<>();
            for (Message m : msgs) {
                IMAPMessage msg = new IMAPMessage();
                msg.setUid(imap.getUID(m));
                if ((kind & IMAPMessagesRequestKind.IMAPMessagesRequestKindFlags) != 0) {
                    int flags = MessageFlag.fromJavaMail(m.getFlags());
                    msg.setFlags(flags);
                    if (m instanceof com.sun.mail.imap.IMAPMessage
                            && ((com.sun.mail.imap.IMAPStore) f.getStore()).hasCapability("CONDSTORE")) {
                        try {
                            long modSeq = ((com.sun.mail.imap.IMAPMessage) m).getModSeq();
                            msg.setModSeqValue(modSeq < 0 ? 0 : modSeq);
                        } catch (MessagingException ignored) {
                        }
                    }
                }
                if (headers) {
                    msg.setHeader(JavaMailBridge.header(m, extraHeaders));
                }
                if ((kind & IMAPMessagesRequestKind.IMAPMessagesRequestKindInternalDate) != 0) {
                    msg.header().setReceivedDate(m.getReceivedDate());
                }
                if ((kind & IMAPMessagesRequestKind.IMAPMessagesRequestKindStructure) != 0) {
                    JavaMailBridge.structure(m, msg);
                }
                out.add(msg);
            }
            return out;
        } catch (MessagingException | java.io.IOException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorFetch);
        } finally {
            close(f, false);
        }
    }

    private Message messageByUid(Folder f, long uid) throws MessagingException, MailException {
        Message m = ((UIDFolder) f).getMessageByUID(uid);
        if (m == null) {
            throw new MailException(ErrorCode.ErrorFetch);
        }
        return m;
    }

    byte[] fetchContent(String path, long uid, String partID, IMAPOperationProgressListener listener)
            throws MailException {
        Folder f = open(path, Folder.READ_ONLY);
        try {
            Message m = messageByUid(f, uid);
            Part part = JavaMailBridge.findPart(m, partID == null ? "1" : partID);
            if (part == null) {
                throw new MailException(ErrorCode.ErrorFetch);
            }
            long total = Math.max(part.getSize(), 0);
            return JavaMailBridge.read(part.getInputStream(), total, listener);
        } catch (MessagingException | java.io.IOException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorFetch);
        } finally {
            close(f, false);
        }
    }

    String render(String path, long uid, boolean plainText) throws MailException {
        Folder f = open(path, Folder.READ_ONLY);
        try {
            Message m = messageByUid(f, uid);
            String html = JavaMailBridge.renderHtml(m);
            if (plainText) {
                return html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            }
            return html;
        } catch (MessagingException | java.io.IOException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorFetch);
        } finally {
            close(f, false);
        }
    }

    IndexSet search(String path, IMAPSearchExpression expression) throws MailException {
        Folder f = open(path, Folder.READ_ONLY);
        try {
            Message[] found = f.search(expression.term);
            IndexSet set = new IndexSet();
            for (Message m : found) {
                set.addIndex(((UIDFolder) f).getUID(m));
            }
            return set;
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorFetch);
        } finally {
            close(f, false);
        }
    }

    void storeFlags(String path, IndexSet uids, int kind, int flags) throws MailException {
        Folder f = open(path, Folder.READ_WRITE);
        try {
            Message[] msgs = byUid((UIDFolder) f, uids);
            if (msgs.length == 0) {
                return;
            }
            Flags jm = MessageFlag.toJavaMail(flags);
            switch (kind) {
                case IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindRemove:
                    f.setFlags(msgs, jm, false);
                    break;
                case IMAPStoreFlagsRequestKind.IMAPStoreFlagsRequestKindSet:
                    // Set is carried out as two stores, first removing the complement of flags
                    // masked to the low nine bits and then adding flags, whereas MailCore2 sends a
                    // single STORE that replaces FLAGS.
                    Flags clear = MessageFlag.toJavaMail(~flags & 0x1ff);
                    f.setFlags(msgs, clear, false);
                    if (flags != 0) f.setFlags(msgs, jm, true);
                    break;
                default:
                    f.setFlags(msgs, jm, true);
                    break;
            }
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorStore);
        } finally {
            close(f, false);
        }
    }

    void copy(String path, IndexSet uids, String dest) throws MailException {
        Folder f = open(path, Folder.READ_ONLY);
        try {
            Message[] msgs = byUid((UIDFolder) f, uids);
            if (msgs.length > 0) {
                f.copyMessages(msgs, f.getStore().getFolder(dest));
            }
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorCopy);
        } finally {
            close(f, false);
        }
    }

    void expunge(String path) throws MailException {
        Folder f = open(path, Folder.READ_WRITE);
        try {
            f.expunge();
        } catch (MessagingException e) {
            throw MailException.fromThrowable(e, ErrorCode.ErrorExpunge);
        } finally {
            close(f, false);
        }
    }
}

// Stand-in for com.libmailcore.IMAPFetchMessagesOperation (MailCore2 Java binding; not served).
package com.libmailcore;

import java.util.List;

public class IMAPFetchMessagesOperation extends IMAPOperation {
    private final String folder;
    private final int kind;
    private final IndexSet indexes;
    private final boolean byUid;
    private List<String> extraHeaders;
    private List<IMAPMessage> messages;
    private IndexSet vanishedMessages;

    IMAPFetchMessagesOperation(IMAPSession session, String folder, int kind, IndexSet indexes, boolean byUid) {
        super(session);
        this.folder = folder;
        this.kind = kind;
        this.indexes = indexes;
        this.byUid = byUid;
    }

    public void setExtraHeaders(List<String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    @Override
    void runOperation() throws MailException {
        int k = kind;
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            k |= IMAPMessagesRequestKind.IMAPMessagesRequestKindExtraHeaders;
        }
        messages = session.fetchMessages(folder, k, indexes, byUid, extraHeaders);
    }

    public List<IMAPMessage> messages() {
        return messages;
    }

    /** Without QRESYNC no vanished set is known; MailCore2 then gives null as well. */
    public IndexSet vanishedMessages() {
        return vanishedMessages;
    }
}

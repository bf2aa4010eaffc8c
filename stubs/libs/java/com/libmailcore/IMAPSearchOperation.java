// Stand-in for com.libmailcore.IMAPSearchOperation (MailCore2 Java binding; not served).
package com.libmailcore;

public class IMAPSearchOperation extends IMAPOperation {
    private final String folder;
    private final IMAPSearchExpression expression;
    private IndexSet uids;

    IMAPSearchOperation(IMAPSession session, String folder, IMAPSearchExpression expression) {
        super(session);
        this.folder = folder;
        this.expression = expression;
    }

    @Override
    void runOperation() throws MailException {
        uids = session.search(folder, expression);
    }

    public IndexSet uids() {
        return uids;
    }
}

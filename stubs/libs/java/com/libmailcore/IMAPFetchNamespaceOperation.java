// Stand-in for com.libmailcore.IMAPFetchNamespaceOperation (MailCore2 Java binding; not served).
package com.libmailcore;

public class IMAPFetchNamespaceOperation extends IMAPOperation {
    IMAPFetchNamespaceOperation(IMAPSession session) {
        super(session);
    }

    @Override
    void runOperation() throws MailException {
        session.fetchNamespace();
    }
}

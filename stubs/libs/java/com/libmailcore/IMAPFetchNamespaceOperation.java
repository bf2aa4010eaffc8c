// Stand-in for com.libmailcore.IMAPFetchNamespaceOperation (MailCore2 Java binding; not served).
package com.libmailcore;

import java.util.HashMap;
import java.util.Map;

public class IMAPFetchNamespaceOperation extends IMAPOperation {
    private Map<String, IMAPNamespace> namespaces;

    IMAPFetchNamespaceOperation(IMAPSession session) {
        super(session);
    }

    @Override
    void runOperation() throws MailException {
        IMAPNamespace ns = session.fetchNamespace();
        namespaces = new HashMap<>();
        namespaces.put("IMAPNamespacePersonal", ns);
    }

    public Map<String, IMAPNamespace> namespaces() {
        return namespaces;
    }
}

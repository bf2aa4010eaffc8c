// Stand-in for com.libmailcore.IMAPFetchFoldersOperation (MailCore2 Java binding; not served).
package com.libmailcore;

import java.util.List;

public class IMAPFetchFoldersOperation extends IMAPOperation {
    private List<IMAPFolder> folders;

    IMAPFetchFoldersOperation(IMAPSession session) {
        super(session);
    }

    @Override
    void runOperation() throws MailException {
        folders = session.listFolders();
    }

    public List<IMAPFolder> folders() {
        return folders;
    }
}

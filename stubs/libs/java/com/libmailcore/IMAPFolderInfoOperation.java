// Stand-in for com.libmailcore.IMAPFolderInfoOperation (MailCore2 Java binding; not served).
package com.libmailcore;

public class IMAPFolderInfoOperation extends IMAPOperation {
    private final String folder;
    private IMAPFolderInfo info;

    IMAPFolderInfoOperation(IMAPSession session, String folder) {
        super(session);
        this.folder = folder;
    }

    @Override
    void runOperation() throws MailException {
        info = session.folderInfo(folder);
    }

    public IMAPFolderInfo info() {
        return info;
    }
}

// Stand-in for com.libmailcore.IMAPMessageRenderingOperation (MailCore2 Java binding; not served).
package com.libmailcore;

public class IMAPMessageRenderingOperation extends IMAPOperation {
    private final IMAPMessage message;
    private final String folder;
    private final boolean plainText;
    private String result;

    IMAPMessageRenderingOperation(IMAPSession session, IMAPMessage message, String folder, boolean plainText) {
        super(session);
        this.message = message;
        this.folder = folder;
        this.plainText = plainText;
    }

    @Override
    void runOperation() throws MailException {
        result = session.render(folder, message.uid(), plainText);
    }

    public String result() {
        return result;
    }
}

// Stand-in for com.libmailcore.IMAPFetchContentOperation (MailCore2 Java binding; not served).
package com.libmailcore;

public class IMAPFetchContentOperation extends IMAPOperation {
    private final String folder;
    private final long uid;
    private final String partID;
    private final int encoding;
    private IMAPOperationProgressListener progressListener;
    private byte[] data;

    IMAPFetchContentOperation(IMAPSession session, String folder, long uid, String partID, int encoding) {
        super(session);
        this.folder = folder;
        this.uid = uid;
        this.partID = partID;
        this.encoding = encoding;
    }

    public void setProgressListener(IMAPOperationProgressListener listener) {
        this.progressListener = listener;
    }

    @Override
    void runOperation() throws MailException {
        // The encoding field is never used in this stub, and JavaMail decodes by the part's own
        // header, while MailCore2 decodes the fetched bytes with the given encoding.
        data = session.fetchContent(folder, uid, partID, progressListener);
    }

    /** The decoded content. */
    public byte[] data() {
        return data;
    }
}

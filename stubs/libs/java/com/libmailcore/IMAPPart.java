// Stand-in for com.libmailcore.IMAPPart (MailCore2 Java binding; native library, not served).
// A leaf part of a message's IMAP body structure; its content is fetched by partID.
package com.libmailcore;

public class IMAPPart extends AbstractPart {
    private String partID;
    private long size;
    private int encoding;

    public String partID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    /** Size as transferred (still encoded). */
    public long size() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int encoding() {
        return encoding;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    /** Estimated size after decoding the transfer encoding. */
    public long decodedSize() {
        switch (encoding) {
            case Encoding.EncodingBase64:
                return size * 3 / 4;
            default:
                return size;
        }
    }
}

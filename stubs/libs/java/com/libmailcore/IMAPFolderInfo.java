// Stand-in for com.libmailcore.IMAPFolderInfo (MailCore2 Java binding; native library, not served).
package com.libmailcore;

/**
 * Only the message count exists here, unlike MailCore2's folder info, which also carries uidNext,
 * uidValidity and the mod-sequence value.
 */
public class IMAPFolderInfo {
    private int messageCount;

    public int messageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}

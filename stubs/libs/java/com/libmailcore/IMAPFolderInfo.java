// Stand-in for com.libmailcore.IMAPFolderInfo (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class IMAPFolderInfo {
    private long uidNext;
    private long uidValidity;
    private long modSequenceValue;
    private int messageCount;
    private long firstUnseenUid;
    private boolean allowsNewPermanentFlags;

    public long uidNext() {
        return uidNext;
    }

    public void setUidNext(long uidNext) {
        this.uidNext = uidNext;
    }

    public long uidValidity() {
        return uidValidity;
    }

    public void setUidValidity(long uidValidity) {
        this.uidValidity = uidValidity;
    }

    public long modSequenceValue() {
        return modSequenceValue;
    }

    public void setModSequenceValue(long modSequenceValue) {
        this.modSequenceValue = modSequenceValue;
    }

    public int messageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public long firstUnseenUid() {
        return firstUnseenUid;
    }

    public void setFirstUnseenUid(long firstUnseenUid) {
        this.firstUnseenUid = firstUnseenUid;
    }

    public boolean allowsNewPermanentFlags() {
        return allowsNewPermanentFlags;
    }

    public void setAllowsNewPermanentFlags(boolean allowsNewPermanentFlags) {
        this.allowsNewPermanentFlags = allowsNewPermanentFlags;
    }
}

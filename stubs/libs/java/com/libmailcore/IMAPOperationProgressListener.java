// Stand-in for com.libmailcore.IMAPOperationProgressListener (MailCore2 Java binding; not served).
package com.libmailcore;

public interface IMAPOperationProgressListener {
    void bodyProgress(long current, long maximum);
}

// Stand-in for com.libmailcore.IMAPCopyMessagesOperation (MailCore2 Java binding; not served).
package com.libmailcore;

/**
 * No uid mapping is kept, unlike MailCore2's copy operation.
 */
public class IMAPCopyMessagesOperation extends IMAPOperation {
    IMAPCopyMessagesOperation(IMAPSession session, Work work) {
        super(session, work);
    }
}

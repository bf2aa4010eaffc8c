/*
 * Three-way classification of the locally stored mailboxes, returned by
 * MailboxCache.getMailboxType.
 */
package com.dalnonex.chirpmail.business.mailbox;

public enum MailBoxType {
    NONE, JALTABEX, NON_JALTABEX
}

// Stand-in for com.libmailcore.IMAPStoreFlagsRequestKind (MailCore2 Java binding; not served).
package com.libmailcore;

/**
 * Lacks MailCore2's IMAPStoreFlagsRequestKindAdd constant, which is 0 in the library.
 */
public class IMAPStoreFlagsRequestKind {
    public static final int IMAPStoreFlagsRequestKindRemove = 1;
    public static final int IMAPStoreFlagsRequestKindSet = 2;
}

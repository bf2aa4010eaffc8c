// Stand-in for com.libmailcore.IMAPMessagesRequestKind (MailCore2 Java binding; not served).
package com.libmailcore;

public class IMAPMessagesRequestKind {
    public static final int IMAPMessagesRequestKindFlags = 1 << 0;
    public static final int IMAPMessagesRequestKindHeaders = 1 << 1;
    public static final int IMAPMessagesRequestKindStructure = 1 << 2;
    public static final int IMAPMessagesRequestKindInternalDate = 1 << 3;
    public static final int IMAPMessagesRequestKindFullHeaders = 1 << 4;
    public static final int IMAPMessagesRequestKindHeaderSubject = 1 << 5;
    public static final int IMAPMessagesRequestKindExtraHeaders = 1 << 9;
    public static final int IMAPMessagesRequestKindSize = 1 << 10;
}

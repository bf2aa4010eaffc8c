// Stand-in for com.libmailcore.AuthType (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class AuthType {
    public static final int AuthTypeXOAuth2 = 1 << 8;
    public static final int AuthTypeXOAuth2Outlook = 1 << 9;
}

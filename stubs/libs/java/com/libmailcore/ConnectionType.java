// Stand-in for com.libmailcore.ConnectionType (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class ConnectionType {
    public static final int ConnectionTypeClear = 1 << 0;
    public static final int ConnectionTypeStartTLS = 1 << 1;
    public static final int ConnectionTypeTLS = 1 << 2;
}

// Stand-in for com.libmailcore.OperationCallback (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public interface OperationCallback {
    void succeeded();

    void failed(MailException exception);
}

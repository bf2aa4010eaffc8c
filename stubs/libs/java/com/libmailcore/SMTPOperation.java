// Stand-in for com.libmailcore.SMTPOperation (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class SMTPOperation extends Operation {
    final SMTPSession session;
    private final Work work;

    interface Work {
        void run(SMTPSession session) throws MailException;
    }

    SMTPOperation(SMTPSession session, Work work) {
        this.session = session;
        this.work = work;
    }

    @Override
    void runOperation() throws MailException {
        work.run(session);
    }
}

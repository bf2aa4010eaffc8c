// Stand-in for com.libmailcore.IMAPOperation (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import java.util.concurrent.ExecutorService;

public class IMAPOperation extends Operation {
    final IMAPSession session;
    private final Work work;

    interface Work {
        void run(IMAPSession session) throws MailException;
    }

    IMAPOperation(IMAPSession session) {
        this(session, null);
    }

    IMAPOperation(IMAPSession session, Work work) {
        this.session = session;
        this.work = work;
    }

    @Override
    void runOperation() throws MailException {
        if (work != null) {
            work.run(session);
        }
    }

    @Override
    ExecutorService executor() {
        return session.executor();
    }
}

/*
 * Runs MailCoreApi's IMAP and SMTP account checks against MailServerStandIn. collect empties
 * results and returns a callback that stores either the operation or a ChirpError. checkImap
 * builds a session on port 993, runs the check, waits for a result and returns it. The tests cover
 * a good login on both protocols, a wrong password, an unknown host and a null session.
 */
package com.dalnonex.chirpmail.api.mailcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPOperation;
import com.libmailcore.SMTPSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The account checks the add-mailbox screens run: IMAPS 993 and SMTPS 465, certificates checked. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MailCoreApiTest extends EngineTestBase {

    private static final String IMAP_HOST = "imap." + MailServerStandIn.DOMAIN;
    private static final String SMTP_HOST = "smtp." + MailServerStandIn.DOMAIN;

    /**
     * Filled by the newest collecting callback; collect empties it first, so index 0 belongs to
     * the call just made.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> ChirpOperationCallback<T, ChirpError> collect() {
        results.clear();
        return new ChirpOperationCallback<T, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(T value) {
                results.add(value);
            }
        };
    }

    private Object checkImap(String user, String password, String host) {
        IMAPSession session = MailCoreApi.buildImapSession(user, password, host, 993, 4, null);
        MailCoreApi.checkAccountImap(session, this.<IMAPOperation>collect());
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void imapAndSmtpAccountsCheckOverTls() throws Exception {
        String user = "nia@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.addUser(user, "pw-nia");

        // checkImap's return value only serves as the failure message; the assertion reads
        // results.get(0), which holds the same object.
        assertTrue(String.valueOf(checkImap(user, "pw-nia", IMAP_HOST)), results.get(0) instanceof IMAPOperation);

        // SMTP is checked on 465 with the same credentials, and collect clears the IMAP result
        // first.
        SMTPSession smtp = MailCoreApi.buildSmtpSession(user, "pw-nia", SMTP_HOST, 465, 4, null);
        MailCoreApi.checkAccountSmtp(smtp, this.<SMTPOperation>collect());
        await(() -> !results.isEmpty());
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof SMTPOperation);
    }

    @Test
    public void wrongPasswordAndUnknownHostGiveMailCoreCodes() throws Exception {
        String user = "oli@" + MailServerStandIn.DOMAIN;
        MailServerStandIn.addUser(user, "pw-oli");

        // The codes differ by cause: a rejected password gives 5, and a host that cannot be
        // resolved gives 1.
        assertEquals(5, ((ChirpError) checkImap(user, "nope", IMAP_HOST)).getErrorCode());
        // Names outside the stand-ins' hosts file do not resolve.
        assertEquals(1, ((ChirpError) checkImap(user, "pw-oli", "imap.unknown.example")).getErrorCode());
    }

    @Test
    public void nullSessionFailsWithoutContactingTheServer() {
        MailCoreApi.checkAccountImap(null, this.<IMAPOperation>collect());
        // There is no await: with a null session the failure arrives before checkAccountImap
        // returns, so results is already filled.
        assertEquals(10005, ((ChirpError) results.get(0)).getErrorCode());
    }
}

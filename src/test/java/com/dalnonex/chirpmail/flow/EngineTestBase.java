package com.dalnonex.chirpmail.flow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.SessionKey;
import com.dalnonex.chirpmail.manager.SessionManager;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/**
 * Starts GreenMail and the EWS stand-in (loopback, under the mailbox configs' host names), opens
 * the database, and stores mailboxes the way the add-mailbox flow does (servers, mailbox row,
 * sessions in SessionManager).
 */
public abstract class EngineTestBase extends DaoTestBase {

    @Before
    public void startServers() throws Exception {
        // Flows are keyed by row ids, which start again in each test's database: an unfinished
        // flow of an earlier test must not take this test's callbacks.
        Field flows = FlowManager.class.getDeclaredField("flowManager");
        flows.setAccessible(true);
        // Passing null as the target is how a static field is set through reflection.
        flows.set(null, null);
        MailServerStandIn.start();
        MailServerStandIn.reset();
        EwsServerStandIn.start();
        EwsServerStandIn.reset();
    }

    @After
    public void forgetSessions() {
        // Sessions live in the SessionManager singleton, not in the per-test database. Row ids
        // restart in each test, so a leftover session under the same key would otherwise serve the
        // next test's mailbox.
        SessionManager.getInstance().clearAll();
    }

    /** An IMAP/SMTP mailbox on the stand-in: IMAPS 993 and SMTPS 465 with certificate checks. */
    protected static MailBoxes imapMailbox(String address, String password) {
        // Uses SMTP port 465; the three-argument form lets a test aim SMTP at a port with nothing
        // listening.
        return imapMailbox(address, password, 465);
    }

    protected static MailBoxes imapMailbox(String address, String password, int smtpPort) {
        MspService in = new MspService();
        in.host = "imap." + MailServerStandIn.DOMAIN;
        in.port = 993;
        in.connection_type = "ConnectionSsl";
        in.service_type = "ServiceImap";
        MspService out = new MspService();
        out.host = "smtp." + MailServerStandIn.DOMAIN;
        out.port = smtpPort;
        out.connection_type = "ConnectionSsl";
        out.service_type = "ServiceSmtp";
        // The server rows are inserted first, because the mailbox row stores their ids msiIn and
        // msiOut.
        long msiIn = MspServersDaoUtil.getInstance().insertImapMspServer(address, in);
        long msiOut = MspServersDaoUtil.getInstance().insertSmtpMspServer(address, out);
        // The same literal arguments appear in exchangeMailbox, except for the two booleans, which
        // are true there.
        long id = MailBoxesDaoUtil.getInstance().insertMailBoxes(7L, address, password, "", msiIn, msiOut,
                "", false, false, 0L);
        // Cleared right after the insert, so mailbox data cached before this row existed is not
        // served for it.
        MailboxCache.clearCache();
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(id);
        SessionManager sessions = SessionManager.getInstance();
        // Sessions are registered under keys derived from the row id, so each test's sessions
        // match the ids of its own database.
        sessions.addImapSession(SessionKey.getIMAPSessionKeyOne(id), sessions.buildImapSession(mailbox, null), true);
        sessions.addSmtpSession(SessionKey.getSMTPSessionKeyOne(id), sessions.buildSmtpSession(mailbox, null));
        return mailbox;
    }

    /** An Exchange mailbox on the EWS stand-in. */
    protected static MailBoxes exchangeMailbox(String address, String password) {
        MspService service = new MspService();
        service.service_type = "ServiceExchange";
        service.exchange_url = EwsServerStandIn.EWS_HOST;
        service.exchange_domain = "";
        // A single server row is used as both the incoming and the outgoing server id.
        long msi = MspServersDaoUtil.getInstance().insertExchangeServer(service);
        long id = MailBoxesDaoUtil.getInstance().insertMailBoxes(7L, address, password, "", msi, msi,
                "", true, true, 0L);
        MailboxCache.clearCache();
        MailBoxes mailbox = MailBoxesDaoUtil.getInstance().getMailboxesById(id);
        SessionManager sessions = SessionManager.getInstance();
        sessions.addExchangeSession(SessionKey.getExchangeSessionKeyOne(id),
                sessions.buildExchangeSession(mailbox, null), true);
        return mailbox;
    }

    protected static Folders folder(MailBoxes mailbox, String path, int type) {
        Folders folder = new Folders();
        folder.mailbox_id = mailbox.mailbox_id;
        folder.path = path;
        folder.name = path;
        folder.folder_type = type;
        FoldersDaoUtil.getInstance().insertFolder(folder);
        // Reads the row back by path and mailbox id, so the returned object carries
        // database-assigned values such as folder_id, which tests use later.
        return FoldersDaoUtil.getInstance().queryFolder(path, mailbox.mailbox_id);
    }

    /** Runs the main looper (paused mode) until the condition holds, for at most 30 s. */
    protected static void await(BooleanSupplier done) {
        // Sets a wall-clock deadline 30000 ms ahead. Each round runs the queued main-looper tasks,
        // checks the condition, then sleeps 20 ms to let background threads progress, for about
        // 1500 rounds at most.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without failing, leaving the caller's
                // later assertions to decide.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Throws AssertionError, ending the test when the condition never held within 30 s.
        fail("timed out");
    }
}

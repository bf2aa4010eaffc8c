package com.dalnonex.chirpmail.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.libmailcore.MessageBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SendMailManagerTest extends EngineTestBase {

    private static final String DOMAIN = MailServerStandIn.DOMAIN;

    private static long save(MailBoxes from, String messageId, String to, String subject) {
        // Returns the pkid of the saved header row, which the tests use for sendMail and the
        // status checks.
        return SendMailManager.saveSendByMe("", messageId, from.address, subject, to, "", "", "<p>Hi there</p>",
                new ArrayList<>(), "", 0);
    }

    private static void awaitSent(long pkid) {
        // Both conditions must hold: the pkid is no longer in the status list and its header row
        // can be read.
        await(() -> !SendStatusManager.newInstance().getStatusList().contains(pkid)
                && MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid) != null);
    }

    @Test
    public void sendsOverSmtpAndMarksTheMailSent() throws Exception {
        MailServerStandIn.addUser("ivy@" + DOMAIN, "pw-ivy");
        MailServerStandIn.addUser("jon@" + DOMAIN, "pw-jon");
        MailBoxes mailbox = imapMailbox("ivy@" + DOMAIN, "pw-ivy");

        long pkid = save(mailbox, "m1@" + DOMAIN, "jon@" + DOMAIN, "Hello Jon");
        MessageBuilder builder = SendMailManager.getMessageBuilder("", "m1@" + DOMAIN, mailbox.address, "Hello Jon",
                "jon@" + DOMAIN, "", "", "<p>Hi there</p>", new ArrayList<>(), "", 0);
        SendMailManager.sendMail(mailbox, pkid, builder, "");
        await(() -> MailServerStandIn.greenMail().getReceivedMessages().length == 1);
        awaitSent(pkid);

        MimeMessage received = MailServerStandIn.greenMail().getReceivedMessages()[0];
        assertEquals("Hello Jon", received.getSubject());
        // The message id passed without angle brackets comes back wrapped in them.
        assertEquals("<m1@" + DOMAIN + ">", received.getMessageID());
        assertEquals(Integer.valueOf(0), MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid).status);
    }

    @Test
    public void unreachableServerLeavesTheMailFailed() throws Exception {
        MailServerStandIn.addUser("kim@" + DOMAIN, "pw-kim");
        // Nothing listens on port 2465 of the stand-in's address.
        MailBoxes mailbox = imapMailbox("kim@" + DOMAIN, "pw-kim", 2465);

        long pkid = save(mailbox, "m2@" + DOMAIN, "jon@" + DOMAIN, "Lost");
        MessageBuilder builder = SendMailManager.getMessageBuilder("", "m2@" + DOMAIN, mailbox.address, "Lost",
                "jon@" + DOMAIN, "", "", "<p>x</p>", new ArrayList<>(), "", 0);
        SendMailManager.sendMail(mailbox, pkid, builder, "");
        // The pkid must be listed right after sendMail; otherwise awaitSent could return before
        // the send had even started.
        assertTrue(SendStatusManager.newInstance().getStatusList().contains(pkid));
        awaitSent(pkid);

        assertEquals(Integer.valueOf(1), MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid).status);
        assertEquals(0, MailServerStandIn.greenMail().getReceivedMessages().length);
    }

    @Test
    public void sendsOverExchangeToTheRecipientsMailbox() {
        EwsServerStandIn.addUser("lea@" + EwsServerStandIn.DOMAIN, "Lea", "pw-lea");
        EwsServerStandIn.Mailbox bob = EwsServerStandIn.addUser("bob@" + EwsServerStandIn.DOMAIN, "Bob", "pw-bob");
        MailBoxes mailbox = exchangeMailbox("lea@" + EwsServerStandIn.DOMAIN, "pw-lea");

        long pkid = save(mailbox, "m3@" + EwsServerStandIn.DOMAIN, bob.address, "Via EWS");
        String xml = SendMailManager.getMessageXml("", "m3@" + EwsServerStandIn.DOMAIN, mailbox.address, "Via EWS",
                bob.address, "", "", "<p>Hello Bob</p>", new ArrayList<>(), "");
        // For Exchange the builder is empty; the XML string carries the whole message.
        SendMailManager.sendMail(mailbox, pkid, new MessageBuilder(), xml);
        awaitSent(pkid);

        assertEquals(Integer.valueOf(0), MailHeadersDaoUtil.getInstance().queryMailHeaders(pkid).status);
        assertEquals(1, bob.itemsIn(bob.folder("inbox")).size());
        assertEquals("Via EWS", bob.itemsIn(bob.folder("inbox")).get(0).subject);
    }
}

package com.dalnonex.chirpmail.business.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.manager.SendStatusManager;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * WriteMailPresenter: recipient suggestions, inline images turned into cid parts, and the send
 * paths (delivered by SMTP, or left failed when the server can't be reached).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WriteMailPresenterTest extends EngineTestBase {

    private static final String DOMAIN = MailServerStandIn.DOMAIN;

    /** The compose screen as the presenter sees it: fixed subject and recipients. */
    private static IWriteMailView compose(String subject, String... to) {
        // To, subject and the recipient list come from the arguments. Cc, Bcc and body are empty,
        // and showProgress and host return null.
        return new IWriteMailView() {
            public String getMailTo() {
                return String.join(",", to);
            }

            public String getMailCc() {
                return "";
            }

            public String getMailBcc() {
                return "";
            }

            public List<String> getMailToList() {
                return Arrays.asList(to);
            }

            public List<String> getMailCcList() {
                return new ArrayList<>();
            }

            public List<String> getMailBccList() {
                return new ArrayList<>();
            }

            public String getMailSubject() {
                return subject;
            }

            public String getBody() {
                return "";
            }

            public Progress showProgress(String message, boolean cancelable) {
                return null;
            }

            public Host host() {
                return null;
            }
        };
    }

    /**
     * Fails unless fetch(10) returns exactly one header, the one the send wrote.
     */
    private static MailHeaders sentHeader() {
        List<MailHeaders> headers = MailHeadersDaoUtil.getInstance().fetch(10);
        assertEquals(1, headers.size());
        return headers.get(0);
    }

    @Test
    public void suggestionsMatchNameOrAddressLowercasedAndSorted() {
        long now = System.currentTimeMillis();
        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail("Zoe.Park@" + DOMAIN, "Zoe Park", now, 1, true);
        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail("amy.park@" + DOMAIN, "Amy Park", now, 1, true);
        ContactsDaoUtil.getInstance().insertOrUpdateContactsFromMail("tom@" + DOMAIN, "Tom Lee", now, 1, true);
        WriteMailPresenter presenter = new WriteMailPresenter(compose(""));

        // "park" matches both Park contacts. Addresses come back lowercased, so "Zoe.Park@"
        // becomes "zoe.park@", and sorted, so amy comes before zoe. Tom Lee is left out.
        List<SearchContactsPopUpAdapter.SearchContact> found = presenter.searchContacts("park");
        assertEquals(2, found.size());
        assertEquals("amy.park@" + DOMAIN, found.get(0).address);
        assertEquals("zoe.park@" + DOMAIN, found.get(1).address);
        // An empty query yields no suggestions rather than every contact.
        assertTrue(presenter.searchContacts("").isEmpty());
    }

    @Test
    public void inlineImagesBecomeCidReferences() {
        WriteMailPresenter presenter = new WriteMailPresenter(compose(""));
        MailAttachments picture = new MailAttachments();
        picture.setPath("/data/compose/chart.png");
        picture.content_id = "chart-1";
        // The picture is registered as an inner attachment whose path and content_id the parser
        // matches against image sources.
        presenter.getInnnerAttachments().add(picture);
        List<MailAttachments> parts = new ArrayList<>();

        // What the editor's image script answers: a quoted, escaped JSON array.
        String html = presenter.parseInnerAttachment(
                "\"[\\\"file:///data/compose/chart.png\\\",\\\"https://cdn.example/logo.png\\\"]\"",
                "<p><img src=\"file:///data/compose/chart.png\"><img src=\"https://cdn.example/logo.png\"></p>", parts);

        assertEquals("<p><img src=\"cid:chart-1\"><img src=\"https://cdn.example/logo.png\"></p>", html);
        // Only the matched attachment is added to parts; the remote image adds nothing.
        assertEquals(Arrays.asList(picture), parts);
    }

    @Test
    public void sentMailReachesTheRecipient() throws Exception {
        MailServerStandIn.addUser("max@" + DOMAIN, "pw-max");
        MailServerStandIn.addUser("nia@" + DOMAIN, "pw-nia");
        MailBoxes mailbox = imapMailbox("max@" + DOMAIN, "pw-max");
        WriteMailPresenter presenter = new WriteMailPresenter(compose("Site visit", "nia@" + DOMAIN));
        presenter.setCurrentMailBoxes(mailbox);

        presenter.sendMail("<p>The visit is on Tuesday.</p>", new ArrayList<>(), "", 0);
        await(() -> MailServerStandIn.greenMail().getReceivedMessages().length == 1);

        MimeMessage received = MailServerStandIn.greenMail().getReceivedMessages()[0];
        assertEquals("Site visit", received.getSubject());
        assertEquals("nia@" + DOMAIN, ((InternetAddress) received.getRecipients(Message.RecipientType.TO)[0]).getAddress());
        assertTrue(GreenMailUtil.getBody(received).contains("The visit is on Tuesday."));
        MailHeaders header = sentHeader();
        // A pkid still in the status list means the send is in flight. Status 0 is checked only
        // after it leaves.
        await(() -> !SendStatusManager.newInstance().getStatusList().contains(header.pkid));
        assertEquals(Integer.valueOf(0), MailHeadersDaoUtil.getInstance().queryMailHeaders(header.pkid).status);
    }

    /**
     * The mailbox current when sendMail is called must be the one that sends, even if another is
     * set at once afterwards.
     */
    @Test
    public void mailGoesOutThroughTheMailboxItWasWrittenFrom() throws Exception {
        MailServerStandIn.addUser("ria@" + DOMAIN, "pw-ria");
        MailServerStandIn.addUser("sam@" + DOMAIN, "pw-sam");
        MailBoxes ria = imapMailbox("ria@" + DOMAIN, "pw-ria");
        // Nothing listens on port 2465 of the stand-in's address.
        MailBoxes sam = imapMailbox("sam@" + DOMAIN, "pw-sam", 2465);
        WriteMailPresenter presenter = new WriteMailPresenter(compose("Budget", "ted@" + DOMAIN));
        presenter.setCurrentMailBoxes(ria);

        presenter.sendMail("<p>Numbers attached.</p>", new ArrayList<>(), "", 0);
        // The sender is changed while the outgoing copy is still being saved.
        presenter.setCurrentMailBoxes(sam);
        await(() -> MailServerStandIn.greenMail().getReceivedMessages().length == 1);

        // GreenMail receiving the mail from ria shows the send kept the mailbox set at call time
        // rather than sam, whose port has no listener.
        assertEquals("ria@" + DOMAIN, ((InternetAddress) MailServerStandIn.greenMail().getReceivedMessages()[0].getFrom()[0]).getAddress());
    }

    @Test
    public void unreachableServerLeavesTheMailFailed() throws Exception {
        MailServerStandIn.addUser("oli@" + DOMAIN, "pw-oli");
        // Nothing listens on port 2465 of the stand-in's address.
        MailBoxes mailbox = imapMailbox("oli@" + DOMAIN, "pw-oli", 2465);
        WriteMailPresenter presenter = new WriteMailPresenter(compose("Lost", "pat@" + DOMAIN));
        presenter.setCurrentMailBoxes(mailbox);

        presenter.sendMail("<p>x</p>", new ArrayList<>(), "", 0);
        // The header is written even though the send will fail, so the wait ends once it exists.
        await(() -> MailHeadersDaoUtil.getInstance().fetch(10).size() == 1);
        MailHeaders header = sentHeader();
        await(() -> !SendStatusManager.newInstance().getStatusList().contains(header.pkid));

        // Status 1 marks the failed send, and GreenMail received nothing.
        assertEquals(Integer.valueOf(1), MailHeadersDaoUtil.getInstance().queryMailHeaders(header.pkid).status);
        assertEquals(0, MailServerStandIn.greenMail().getReceivedMessages().length);
    }
}

package com.dalnonex.chirpmail.flow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MailBodyFlowTest extends EngineTestBase {

    /**
     * Shared by every callback that collect creates; tests read only index 0 after each await.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> ChirpOperationCallback<T, ChirpError> collect() {
        // Cleared when the callback is created, before the flow starts, so an entry from the
        // previous step cannot end the next await at once.
        results.clear();
        // Both outcomes go into the same list, so a ChirpError can sit at index 0. The tests check
        // its type before relying on it, or the cast throws ClassCastException.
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

    @Test
    public void fetchFolderFlowStoresTheServerFolders() throws Exception {
        MailServerStandIn.addUser("fay@" + MailServerStandIn.DOMAIN, "pw-fay");
        MailBoxes mailbox = imapMailbox("fay@" + MailServerStandIn.DOMAIN, "pw-fay");

        BusinessFlow.addFetchFolderFlow(mailbox, collect());
        // Waits for either outcome; the folders are then checked in the database rather than in
        // the callback value.
        await(() -> !results.isEmpty());

        List<String> paths = new ArrayList<>();
        for (Folders f : FoldersDaoUtil.getInstance().queryFolders(mailbox.mailbox_id)) {
            paths.add(f.path);
        }
        assertTrue(paths.toString(), paths.containsAll(java.util.Arrays.asList("INBOX", "Sent Messages", "Trash")));
        // Masks folder_type with 0x10, so other bits the flow may set do not matter; only the 0x10
        // bit must be set on INBOX.
        assertEquals(0x10, FoldersDaoUtil.getInstance().queryFolder("INBOX", mailbox.mailbox_id).folder_type & 0x10);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bodyAndAttachmentAreFetchedAndStored() throws Exception {
        GreenMailUser user = MailServerStandIn.addUser("gus@" + MailServerStandIn.DOMAIN, "pw-gus");
        // A session with empty Properties is enough for building the message, which is delivered
        // straight into the user's store without SMTP.
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress("hal@" + MailServerStandIn.DOMAIN));
        message.setRecipients(Message.RecipientType.TO, "gus@" + MailServerStandIn.DOMAIN);
        message.setSubject("Report");
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart html = new MimeBodyPart();
        html.setText("<p>See the <b>report</b>.</p>", "UTF-8", "html");
        multipart.addBodyPart(html);
        MimeBodyPart file = new MimeBodyPart();
        // These bytes are later compared byte for byte with the downloaded file.
        file.setDataHandler(new DataHandler(new ByteArrayDataSource("REPORT-DATA".getBytes("UTF-8"), "application/pdf")));
        file.setFileName("report.pdf");
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        multipart.addBodyPart(file);
        message.setContent(multipart);
        // saveChanges makes JavaMail update the message headers from the multipart content before
        // delivery.
        message.saveChanges();
        user.deliver(message);
        MailBoxes mailbox = imapMailbox("gus@" + MailServerStandIn.DOMAIN, "pw-gus");
        Folders inbox = folder(mailbox, "INBOX", 0x10);

        BusinessFlow.addRefreshMailFlow(inbox, collect(), progress -> {
        });
        await(() -> !results.isEmpty());
        // Only one message was delivered, so the first header of the refresh result is that
        // message.
        MailHeaders header = ((List<MailHeaders>) results.get(0)).get(0);

        BusinessFlow.addGetMailBodyFlow(header, collect());
        await(() -> !results.isEmpty());
        // The result is passed as the message, so a ChirpError returned here shows up in the
        // failure text.
        assertTrue(String.valueOf(results.get(0)), results.get(0) instanceof MailHeaders);
        MailContents content = MailContentsDaoUtil.getInstance().queryMailContent(header.pkid);
        // Checks that the full body stored for the header contains the word from the HTML part.
        assertTrue(content.full, content.full.contains("report"));
        List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance().queryAttachments(header.pkid);
        assertEquals(1, attachments.size());
        assertEquals("report.pdf", attachments.get(0).filename);

        List<Integer> progress = new ArrayList<>();
        // Every progress value is appended, so the last element is the final report.
        BusinessFlow.addDownloaderAttachmentFlow(attachments.get(0), false, collect(), progress::add);
        await(() -> !results.isEmpty());
        MailAttachments downloaded = (MailAttachments) results.get(0);
        assertArrayEquals("REPORT-DATA".getBytes("UTF-8"),
                Files.readAllBytes(new java.io.File(downloaded.getAbsolutePath()).toPath()));
        // The final progress report must be exactly 100.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }
}

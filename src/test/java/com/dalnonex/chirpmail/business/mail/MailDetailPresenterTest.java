package com.dalnonex.chirpmail.business.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.R;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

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

/**
 * MailDetailPresenter: the body fetched for the shown mail fills the view (inline parts left out
 * of the attachment list), a failed fetch closes the progress and says why, and the Exchange test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailDetailPresenterTest extends EngineTestBase {

    private static final String DOMAIN = MailServerStandIn.DOMAIN;

    /** The detail screen as the presenter sees it. */
    private static class DetailView implements IMailDetailView {
        final MailHeaders header;
        final Folders folder;
        final List<MailAttachments> attachments = new ArrayList<>();
        MailContents content;
        int refreshed;

        DetailView(MailHeaders header, Folders folder) {
            this.header = header;
            this.folder = folder;
        }

        public boolean fromFavorite() {
            return false;
        }

        public MailHeaders getMailHeaders() {
            return header;
        }

        public void setMailContent(MailContents mailContents) {
            content = mailContents;
        }

        public void refreshView() {
            refreshed++;
        }

        public Folders getmFolders() {
            return folder;
        }

        public MailUids getmMailUids() {
            return null;
        }

        public List<MailAttachments> getmMailAttachments() {
            return attachments;
        }
    }

    private static Progress progress() {
        Context app = RuntimeEnvironment.getApplication();
        return ProgressManager.showProgress(new Host() {
            public void startActivityWithinHost(Intent intent) {
            }

            public void startActivityForResultWithinHost(Intent intent, int requestCode) {
            }

            public void startActivityForResultWithinHost(Intent intent, int requestCode, Bundle options) {
            }

            public HPBaseActivity getActivityWithinHost() {
                return null;
            }

            public Context getContextWithinHost() {
                return app;
            }

            public Resources getResourcesWithinHost() {
                return app.getResources();
            }

            public String getStringWithinHost(int resId) {
                return app.getString(resId);
            }

            public Drawable getDrawableWithinHost(int id) {
                return null;
            }

            public FragmentManager getFragmentManagerWithinHost() {
                return null;
            }
        }, "", true);
    }

    @SuppressWarnings("unchecked")
    private static MailHeaders refresh(Folders inbox) {
        List<Object> results = new ArrayList<>();
        BusinessFlow.addRefreshMailFlow(inbox, new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
            public void failed(ChirpError error) {
                results.add(error);
            }

            public void succeeded(List<MailHeaders> headers) {
                results.add(headers);
            }
        }, p -> {
        });
        await(() -> !results.isEmpty());
        return ((List<MailHeaders>) results.get(0)).get(0);
    }

    @Test
    public void fetchedBodyFillsTheViewWithoutInlineParts() throws Exception {
        GreenMailUser user = MailServerStandIn.addUser("quinn@" + DOMAIN, "pw-quinn");
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress("rae@" + DOMAIN));
        message.setRecipients(Message.RecipientType.TO, "quinn@" + DOMAIN);
        message.setSubject("Floor plan");
        MimeMultipart related = new MimeMultipart("related");
        MimeBodyPart html = new MimeBodyPart();
        html.setText("<p>Here is the plan:</p><img src=\"cid:plan-1\">", "UTF-8", "html");
        related.addBodyPart(html);
        MimeBodyPart inline = new MimeBodyPart();
        inline.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[]{1, 2, 3}, "image/png")));
        inline.setContentID("<plan-1>");
        inline.setDisposition(MimeBodyPart.INLINE);
        inline.setFileName("plan.png");
        related.addBodyPart(inline);
        MimeBodyPart file = new MimeBodyPart();
        file.setDataHandler(new DataHandler(new ByteArrayDataSource("ROOMS".getBytes("UTF-8"), "text/csv")));
        file.setFileName("rooms.csv");
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        related.addBodyPart(file);
        message.setContent(related);
        message.saveChanges();
        user.deliver(message);
        MailBoxes mailbox = imapMailbox("quinn@" + DOMAIN, "pw-quinn");
        Folders inbox = folder(mailbox, "INBOX", 0x10);
        DetailView view = new DetailView(refresh(inbox), inbox);
        Progress progress = progress();

        new MailDetailPresenter(view).getMailBody(view.header, progress);
        await(() -> view.refreshed == 1);

        assertNotNull(view.content);
        assertTrue(view.content.full, view.content.full.contains("Here is the plan:"));
        assertEquals(1, view.attachments.size());
        assertEquals("rooms.csv", view.attachments.get(0).filename);
        assertFalse(progress.isShowing());
    }

    @Test
    public void failedFetchClosesTheProgressAndSaysWhy() {
        // A header that was never stored: the body flow refuses it.
        DetailView view = new DetailView(new MailHeaders(), null);
        ShadowToast.reset();
        Progress progress = progress();

        new MailDetailPresenter(view).getMailBody(view.header, progress);

        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals(ChirpError.buildCustomError(10005).getErrorMessage(), shown.getText().toString());
        assertEquals(0, view.refreshed);
        assertNull(view.content);
        assertFalse(progress.isShowing());
    }

    @Test
    public void exchangeIsToldByTheFoldersMailbox() {
        MailBoxes imap = imapMailbox("uma@" + DOMAIN, "pw-uma");
        EwsServerStandIn.addUser("vic@" + EwsServerStandIn.DOMAIN, "Vic", "pw-vic");
        MailBoxes exchange = exchangeMailbox("vic@" + EwsServerStandIn.DOMAIN, "pw-vic");

        assertFalse(new MailDetailPresenter(new DetailView(null, folder(imap, "INBOX", 0x10))).isExchange());
        assertTrue(new MailDetailPresenter(new DetailView(null, folder(exchange, "inbox", 0x10))).isExchange());
    }
}

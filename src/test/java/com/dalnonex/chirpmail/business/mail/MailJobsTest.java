/*
 * Drives the mail screens end to end under Robolectric, against a GreenMail server reached through
 * MailServerStandIn and an API server whose received reports are read through ApiServerStub. Each
 * test first creates accounts and messages on the mail server and registers an IMAP mailbox with
 * imapMailbox. For reading tests, refreshInbox then pulls the inbox into the database, and the
 * screen is built with the resulting header's pkid. Fetching, sending, reporting and generating
 * finish on other threads, so every check polls with Screens.waitFor or await instead of asserting
 * at once.
 */
package com.dalnonex.chirpmail.business.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.bean.viewbean.InReplyType;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.autoletter.AutoLetterDialog;
import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.DraftDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.NoScrollWebView;
import com.dalnonex.chirpmail.view.richeditor.RichEditor;
import com.google.gson.JsonObject;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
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
 * Reading a mail GreenMail holds (and a link of it in the in-app browser, reported to
 * the API stand-in), writing one that GreenMail receives or that is kept as a draft, and the AI
 * letter filled from the API stand-in's stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailJobsTest extends EngineTestBase {

    private static final String DOMAIN = MailServerStandIn.DOMAIN;

    /**
     * Runs the app's inbox refresh flow and blocks until its callback fires, returning the first
     * header delivered. Success and failure both land in one list, so a failure also ends the
     * wait. The cast then throws ClassCastException on the ChirpError and fails the test here, and
     * an empty header list makes get(0) throw IndexOutOfBoundsException.
     */
    @SuppressWarnings("unchecked")
    private static MailHeaders refreshInbox(Folders inbox) {
        List<Object> results = new ArrayList<>();
        BusinessFlow.addRefreshMailFlow(inbox, new ChirpOperationCallback<List<MailHeaders>, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(List<MailHeaders> headers) {
                results.add(headers);
            }
        }, progress -> {
        });
        await(() -> !results.isEmpty());
        return ((List<MailHeaders>) results.get(0)).get(0);
    }

    /**
     * Delivers a multipart mail with three parts: an HTML body that refers to an inline image by
     * cid, the image part carrying that Content-ID, and a PDF attachment. It then checks the
     * detail screen's header fields, the attachment row, the rewritten image source and the reply
     * entry of the overflow menu.
     */
    @Test
    public void job15_readsTheMailWithItsAttachmentAndOffersReply() throws Exception {
        GreenMailUser user = MailServerStandIn.addUser("ann@" + DOMAIN, "pw-ann");
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress("bea@" + DOMAIN, "Bea"));
        message.setRecipients(Message.RecipientType.TO, "ann@" + DOMAIN);
        message.setSubject("Quarterly figures");
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart html = new MimeBodyPart();
        html.setText("<div>The figures are attached.<img src=\"cid:chart1\"></div><blockquote>Earlier: send the figures</blockquote>",
                "UTF-8", "html");
        multipart.addBodyPart(html);
        MimeBodyPart chart = new MimeBodyPart();
        chart.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, "image/png")));
        // The angle-bracketed Content-ID is what the body's cid:chart1 points to; the script check
        // below expects the bare chart1 without brackets.
        chart.setContentID("<chart1>");
        chart.setDisposition(MimeBodyPart.INLINE);
        multipart.addBodyPart(chart);
        MimeBodyPart file = new MimeBodyPart();
        file.setDataHandler(new DataHandler(new ByteArrayDataSource("FIGURES".getBytes("UTF-8"), "application/pdf")));
        file.setFileName("figures.pdf");
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        multipart.addBodyPart(file);
        message.setContent(multipart);
        // saveChanges updates the MIME headers from the content set above before GreenMail stores
        // the message.
        message.saveChanges();
        user.deliver(message);
        MailBoxes mailbox = imapMailbox("ann@" + DOMAIN, "pw-ann");
        // The refresh stores the header in the database; its pkid is the id the detail screen is
        // opened with below.
        MailHeaders header = refreshInbox(folder(mailbox, "INBOX", 0x10));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailDetailActivity.class);
        intent.putExtra("315", header.pkid);
        // setup() drives the activity through create, start and resume, so loading of the mail
        // begins here.
        MailDetailActivity screen = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
        LinearLayout attachments = screen.findViewById(R.id.ll_attachments);
        NoScrollWebView body = screen.findViewById(R.id.wv_mail_detail);
        // The page loads as a WebView's does: the inline image part is fetched and the img is
        // pointed at the file.
        shadowOf(body).performSuccessfulPageLoadClientCallbacks();
        // Exactly one attachment row is expected: figures.pdf is listed, while the inline chart is
        // not. Both conditions must hold within 30 seconds.
        assertTrue(Screens.waitFor(() -> attachments.getChildCount() == 1
                && String.valueOf(shadowOf(body).getLastEvaluatedJavascript()).startsWith("CZ.replaceImageSrc"), 30000));
        String chartPath = MailAttachmentsDaoUtil.getInstance().queryAttachmentsInline(header.pkid).get(0).getAbsolutePath();
        assertTrue(new File(chartPath).exists());
        assertTrue(shadowOf(body).getLastEvaluatedJavascript().contains("\"file://" + chartPath + "\",\"CZCID\":\"chart1\""));

        assertEquals("Quarterly figures", ((TextView) screen.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("Bea", ((TextView) screen.findViewById(R.id.tv_from_name)).getText().toString());
        // The body goes in through loadDataWithBaseURL, and that HTML must already carry the
        // replaceImageSrc script that the later evaluated call invokes.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("The figures are attached."));
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("replaceImageSrc"));
        assertEquals("figures.pdf", ((TextView) attachments.getChildAt(0).findViewById(R.id.tv_attachment_name))
                .getText().toString());

        // The overflow icon opens a popup window, whose reply entry must start WriteMailActivity
        // with InReply and with the same header id under the key the detail screen was opened
        // with.
        screen.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        popup.getContentView().findViewById(R.id.tv_in_reply).performClick();
        Intent reply = shadowOf(screen).getNextStartedActivity();
        assertEquals(WriteMailActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(InReplyType.InReply, reply.getSerializableExtra("319"));
        assertEquals(header.pkid.longValue(), reply.getLongExtra("315", -1));
    }

    /** A plain mail from sender in the user's INBOX, fetched and shown on the detail screen. */
    private MailDetailActivity openMail(String user, String sender, String subject, String text) throws Exception {
        GreenMailUser account = MailServerStandIn.addUser(user + "@" + DOMAIN, "pw-" + user);
        MailServerStandIn.deliver(account, sender, subject, text);
        MailBoxes mailbox = imapMailbox(user + "@" + DOMAIN, "pw-" + user);
        MailHeaders header = refreshInbox(folder(mailbox, "INBOX", 0x10));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailDetailActivity.class);
        intent.putExtra("315", header.pkid);
        MailDetailActivity screen = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();
        NoScrollWebView body = screen.findViewById(R.id.wv_mail_detail);
        assertTrue(Screens.waitFor(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null, 30000));
        return screen;
    }

    /**
     * Reporting from the detail screen goes through two dialogs, the report-or-block choice and a
     * confirmation, before one report reaches ApiServerStub.
     */
    @Test
    public void job15_reportOfTheMailReachesTheServer() throws Throwable {
        AccountTestSupport.deviceWithUuid();
        MailDetailActivity screen = openMail("kay", "lou@" + DOMAIN, "Cheap watches", "Buy now");

        // Counting reports first makes the checks below look only at the report this test adds.
        int reported = ApiServerStub.state().reports().size();
        screen.findViewById(R.id.iv_report).performClick();
        // The pause lets the dialog fragment commit so findFragmentByTag can see it.
        Screens.idleFor(300);
        ReportOrBlockDialog choice = (ReportOrBlockDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("ReportOrBlockDialog");
        choice.getView().findViewById(R.id.tv_report).performClick();
        Screens.idleFor(300);
        // The confirmation's positive button.
        BaseDialogFragment confirm = (BaseDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("ExecuteDialogFragment");
        // Calls the positive handler held in the dialog's parameters rather than clicking a button
        // view.
        confirm.mParamBundle.positiveClick.response();

        assertTrue(Screens.waitFor(() -> ApiServerStub.state().reports().size() == reported + 1, 15000));
        JsonObject report = ApiServerStub.state().reports().get(reported);
        // The report names the mail's sender as from_address and the reading account as
        // to_addresses, and its body carries the subject after "SUBJECT:".
        assertEquals("lou@" + DOMAIN, report.get("from_address").getAsString());
        assertEquals("kay@" + DOMAIN, report.get("to_addresses").getAsString());
        assertTrue(report.get("body").getAsString(), report.get("body").getAsString().contains("SUBJECT:Cheap watches"));
    }

    /**
     * A link tapped in the mail body opens the app's own browser fragment, whose menu reports the
     * URL to ApiServerStub with the mail's sender.
     */
    @Test
    public void job15_linkInTheMailOpensTheBrowserWhichReportsIt() throws Throwable {
        AccountTestSupport.deviceWithUuid();
        MailDetailActivity screen = openMail("gus", "hal@" + DOMAIN, "Prize", "Claim it at https://prize.example/claim");
        NoScrollWebView body = screen.findViewById(R.id.wv_mail_detail);

        // A tap on the link in the body.
        Uri link = Uri.parse("https://prize.example/claim");
        // Returning true tells the WebView not to navigate itself; the app handles the link
        // instead by showing ChirpBrowserFragment.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, new WebResourceRequest() {
            // The request is built by hand as a user gesture on the main frame, a GET with no
            // headers.
            public Uri getUrl() {
                return link;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        }));
        Screens.idleFor(300);
        ChirpBrowserFragment browser = (ChirpBrowserFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(H5Fragment.TAG);
        assertNotNull(browser);
        // The browser fragment's WebView must have loaded exactly the tapped URL.
        assertEquals("https://prize.example/claim", shadowOf((WebView) browser.getView().findViewById(R.id.wv_browser)).getLastLoadedUrl());

        int reported = ApiServerStub.state().reports().size();
        browser.getView().findViewById(R.id.iv_more).performClick();
        Screens.idleFor(300);
        HandleChirpBrowserDialog actions = (HandleChirpBrowserDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(HandleChirpBrowserDialog.TAG);
        // The "powered by" line is filled with the link's host, here prize.example, through the
        // powered_by format string.
        assertEquals(String.format(screen.getString(R.string.powered_by), "prize.example"),
                ((TextView) actions.getView().findViewById(R.id.tv_powered_by)).getText().toString());
        actions.getView().findViewById(R.id.tv_report).performClick();
        // Only the tap is needed here; unlike the report from the detail screen, no confirmation
        // dialog is answered before the report arrives.
        assertTrue(Screens.waitFor(() -> ApiServerStub.state().reports().size() == reported + 1, 15000));
        JsonObject report = ApiServerStub.state().reports().get(reported);
        assertEquals("hal@" + DOMAIN, report.get("from_address").getAsString());
        // The report body carries the link after "URL:".
        assertTrue(report.get("body").getAsString(), report.get("body").getAsString().contains("URL:https://prize.example/claim"));
    }

    /**
     * Composes a mail from intent extras and sends it; GreenMail must receive it with the same
     * subject, sender, recipient and body.
     */
    @Test
    public void job16_writtenMailIsDeliveredBySmtp() throws Exception {
        MailServerStandIn.addUser("cal@" + DOMAIN, "pw-cal");
        MailServerStandIn.addUser("dee@" + DOMAIN, "pw-dee");
        MailBoxes mailbox = imapMailbox("cal@" + DOMAIN, "pw-cal");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteMailActivity.class);
        // The extras fill the sender, recipient, subject and body; the received message is checked
        // against these same values.
        intent.putExtra("317", mailbox.address);
        intent.putExtra("324", "dee@" + DOMAIN);
        intent.putExtra("323", "Lunch on Friday");
        intent.putExtra("327", "<p>Shall we meet at noon?</p>");
        WriteMailActivity screen = Robolectric.buildActivity(WriteMailActivity.class, intent).setup().get();
        Screens.idleFor(300);
        assertEquals(mailbox.address, ((TextView) screen.findViewById(R.id.tv_from_address)).getText().toString());

        screen.findViewById(R.id.iv_send_mail).performClick();
        // The editor's script that lists the images answers: no images.
        RichEditor editor = screen.findViewById(R.id.rich_edit);
        // Sending waits on the editor's image-listing script. Answering with an empty array lets
        // it go on with no inline images to turn into parts; without this answer nothing would be
        // sent.
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue("[]");
        // GreenMail counts messages received for all users, so a count of one means this mail and
        // no other arrived.
        assertTrue(Screens.waitFor(() -> MailServerStandIn.greenMail().getReceivedMessages().length == 1, 30000));

        MimeMessage received = MailServerStandIn.greenMail().getReceivedMessages()[0];
        assertEquals("Lunch on Friday", received.getSubject());
        assertEquals("cal@" + DOMAIN, ((InternetAddress) received.getFrom()[0]).getAddress());
        assertEquals("dee@" + DOMAIN, ((InternetAddress) received.getRecipients(Message.RecipientType.TO)[0]).getAddress());
        assertTrue(com.icegreen.greenmail.util.GreenMailUtil.getBody(received).contains("Shall we meet at noon?"));
    }

    /**
     * Closing the compose screen without sending must save the body as a draft and create a
     * conversation under the talk key, then finish the screen.
     */
    @Test
    public void job16_closingKeepsTheDraftOfTheConversation() throws Exception {
        MailServerStandIn.addUser("ida@" + DOMAIN, "pw-ida");
        MailBoxes mailbox = imapMailbox("ida@" + DOMAIN, "pw-ida");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteMailActivity.class);
        intent.putExtra("317", mailbox.address);
        intent.putExtra("324", "jay@" + DOMAIN);
        intent.putExtra("327", "Notes from the call");
        WriteMailActivity screen = Robolectric.buildActivity(WriteMailActivity.class, intent).setup().get();

        screen.findViewById(R.id.iv_close).performClick();

        // The key comes from the mailbox address and the set of both participants; finding the
        // draft under it shows the screen saved it under the same key.
        String talkKey = MailHeaderUtil.buildTalkKey(mailbox.address,
                new HashSet<>(Arrays.asList(mailbox.address, "jay@" + DOMAIN)));
        Draft draft = DraftDaoUtil.getInstance().queryDraft(talkKey);
        assertNotNull(draft);
        assertTrue(draft.d_body, draft.d_body.contains("Notes from the call"));
        assertNotNull(ConversationsDaoUtil.getInstance().queryConversations(talkKey));
        assertTrue(screen.isFinishing());
    }

    /**
     * The AI letter dialog takes a prompt, fills its output from the stream served by
     * ApiServerStub, and inserts the result into the editor.
     */
    @Test
    public void job17_aiLetterIsFilledFromTheStream() throws Throwable {
        AccountTestSupport.deviceWithUuid();
        // The start fetches the remote config, whose switches turn the AI letter on.
        AccountInfoManager.savePremiumInfo();
        // The AI letter button only matters once isAIWriteEnable turns true, which depends on the
        // config fetched after savePremiumInfo.
        assertTrue(Screens.waitFor(AccountInfoManager::isAIWriteEnable, 15000));
        MailServerStandIn.addUser("eve@" + DOMAIN, "pw-eve");
        MailBoxes mailbox = imapMailbox("eve@" + DOMAIN, "pw-eve");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteMailActivity.class);
        intent.putExtra("317", mailbox.address);
        WriteMailActivity screen = Robolectric.buildActivity(WriteMailActivity.class, intent).setup().get();

        screen.findViewById(R.id.iv_auto_letter).performClick();
        Screens.idleFor(300);
        AutoLetterDialog dialog = (AutoLetterDialog) screen.getSupportFragmentManager().findFragmentByTag("AutoLetterDialog");
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(R.id.et_input)).setText("invite the team to the planning meeting");
        TextView generate = dialog.getView().findViewById(R.id.tv_generate);
        // Generate must be enabled once the prompt has text.
        assertTrue(generate.isEnabled());
        generate.performClick();
        TextView insert = dialog.getView().findViewById(R.id.tv_insert);
        // The insert button becoming visible is taken as the end of generation; the output must
        // then contain the prompt text.
        assertTrue(Screens.waitFor(() -> insert.getVisibility() == android.view.View.VISIBLE, 30000));
        TextView output = dialog.getView().findViewById(R.id.tv_output);
        assertTrue(output.getText().toString(), output.getText().toString().contains("invite the team to the planning meeting"));

        insert.performClick();
        String html = ((RichEditor) screen.findViewById(R.id.rich_edit)).getHtml();
        // Inserted text goes at the start of the editor's HTML, inside the chirp_focus div,
        // beginning with the greeting line.
        assertTrue(html, html.startsWith("<div id=\"chirp_focus\"><div>Hello,<br />"));
        assertTrue(html, html.contains("Best regards"));
    }
}

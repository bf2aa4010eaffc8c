/*
 * Runs the read-together screen against an in-process GreenMail server. A mail is delivered, and
 * the refresh flow and the body flow run in turn, so the local database holds both the header and
 * the body. The activity is then opened on the inbox to check the "rt" JavaScript bridge and the
 * current folder. A separate ReadTogetherPresenter, fed the screen's folder through an
 * IReadTogether stub, loads the JSON the page would receive, and the test decodes it.
 */
package com.dalnonex.chirpmail.business.readtogether;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.MailServerStandIn;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.view.NoScrollWebView;
import com.icegreen.greenmail.user.GreenMailUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/**
 * ReadTogetherActivity opens on a folder, offers its page the "rt" bridge, and its
 * presenter loads the folder's mails (with their bodies) as the JSON the page reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReadTogetherJobTest extends EngineTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void loadsTheFoldersMailsForThePage() throws Exception {
        GreenMailUser user = MailServerStandIn.addUser("fay@" + MailServerStandIn.DOMAIN, "pw-fay");
        MailServerStandIn.deliver(user, "gil@" + MailServerStandIn.DOMAIN, "Book club", "Chapter three on Sunday.");
        MailBoxes mailbox = imapMailbox("fay@" + MailServerStandIn.DOMAIN, "pw-fay");
        Folders inbox = folder(mailbox, "INBOX", 0x10);
        List<Object> results = new ArrayList<>();
        // One raw-typed callback serves both flows. Results collect in a list that is cleared
        // between them, so each wait sees only its own flow's result.
        ChirpOperationCallback callback = new ChirpOperationCallback<Object, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(Object value) {
                results.add(value);
            }
        };
        BusinessFlow.addRefreshMailFlow(inbox, callback, progress -> {
        });
        await(() -> !results.isEmpty());
        // The refresh flow's first result is the list of inbox headers, and the single delivered
        // mail is its first entry. If the flow failed, the entry is a ChirpError and this cast
        // throws.
        MailHeaders header = ((List<MailHeaders>) results.get(0)).get(0);
        results.clear();
        // The body is fetched ahead of time, so the presenter's JSON carries it.
        BusinessFlow.addGetMailBodyFlow(header, callback);
        await(() -> !results.isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadTogetherActivity.class);
        intent.putExtra(ReadTogetherActivity.FOLDERS, inbox);
        ReadTogetherActivity screen = Robolectric.buildActivity(ReadTogetherActivity.class, intent).setup().get();
        NoScrollWebView page = screen.findViewById(R.id.webview);
        // Robolectric's shadow exposes the registered JavaScript interfaces, so this proves the
        // page was given "rt" without running any script.
        assertNotNull(shadowOf(page).getJavascriptInterface("rt"));
        assertEquals(inbox.folder_id, screen.getCurrentFolders().folder_id);

        String[] json = new String[1];
        // The stub hands over the screen's own folder and captures the JSON string passed to
        // loadDataCallback. That way the presenter runs without the web page.
        ReadTogetherPresenter presenter = new ReadTogetherPresenter(new IReadTogether() {
            @Override
            public Folders getCurrentFolders() {
                return screen.getCurrentFolders();
            }

            @Override
            public void loadDataCallback(String data) {
                json[0] = data;
            }
        });
        // The time argument is one second past the current time in milliseconds.
        presenter.loadData(System.currentTimeMillis() + 1000, 20);
        assertTrue(Screens.waitFor(() -> json[0] != null, 15000));

        LoadResponse response = GsonUtils.newInstance().getGson().fromJson(json[0], LoadResponse.class);
        assertEquals(1, response.getData().size());
        Mail mail = response.getData().get(0);
        assertEquals("Book club", mail.getSubject());
        assertEquals("gil@" + MailServerStandIn.DOMAIN, mail.getFrom().getEmail());
        // Mail bodies arrive Base64-encoded without line wraps and are decoded as UTF-8 before the
        // text is searched.
        String body = new String(Base64.decode(mail.getBody(), Base64.NO_WRAP), "UTF-8");
        assertTrue(body, body.contains("Chapter three on Sunday."));
    }
}

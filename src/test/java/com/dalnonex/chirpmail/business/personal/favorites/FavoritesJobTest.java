/*
 * Runs the favorites flows through ApiService after signing in a fresh account. A URL favorite is
 * committed, listed with the capacity line, deleted and then checked as gone on the server. A
 * refresh stores a fetch marker in the config table, and paging must leave that marker as it is. A
 * downloaded attachment of a favorite mail opens the preview. A file attachment is uploaded and
 * committed, and the server's record is inspected. Async callbacks fill AtomicReferences that are
 * polled with until() or Screens.waitFor().
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.mail.MailDetailActivity;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A URL is added to favorites (CommitCollection), the favorites screen lists it from the
 * server with the capacity line, and deleting removes it there too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FavoritesJobTest {

    @Test
    public void addListAndDeleteAUrl() throws Throwable {
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        AtomicReference<String> committed = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new FavoriteFlowForUrl("me@example.org", "Me", 7L, "Example page", "https://www.example.org/a",
                new ChirpOperationCallback<String, String>() {
                    @Override
                    public void succeeded(String id) {
                        committed.set(id);
                    }

                    @Override
                    public void failed(String message) {
                        failure.set(message);
                    }
                }).start();
        // The test waits for either callback, so a failure ends the wait early instead of running
        // to the time limit.
        assertTrue(until(() -> committed.get() != null || failure.get() != null));
        // If the commit id is null, the assertion message is the failure text from the callback.
        assertNotNull(failure.get(), committed.get());
        // The list asks for favorites made before the current second, as the app does.
        Thread.sleep(1100);

        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        FavoritesAdapter adapter = (FavoritesAdapter) ((androidx.recyclerview.widget.RecyclerView)
                screen.findViewById(R.id.rv_favorites)).getAdapter();
        // The screen loads its list from the server, so the test waits until the committed id
        // appears among the adapter's rows.
        assertTrue(Screens.waitFor(() -> shown(adapter, committed.get()) != null, 15000));
        FavoritesViewModule shown = shown(adapter, committed.get());
        String capacity = ((TextView) Screens.findById(screen, "tv_capacity")).getText().toString();
        assertTrue(capacity, capacity.length() > 0);

        screen.deleteFavorite(shown);
        // After deleting, the row has to leave the adapter first. The server list is then polled
        // until the id is gone, and an error during a poll counts as not yet.
        assertTrue(until(() -> shown(adapter, committed.get()) == null));
        assertTrue(Screens.waitFor(() -> {
            try {
                return AccountTestSupport.await(ApiService.getCollectionList(System.currentTimeMillis() / 1000, 50, 0))
                        .collections.stream().noneMatch(c -> committed.get().equals(c.id));
            } catch (Throwable e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void pagingKeepsTheMarkerTheRefreshStored() throws Throwable {
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        // The presenter is built with a null argument and used only through the callbacks passed
        // to refresh and loadMore.
        FavoritesPresenter presenter = new FavoritesPresenter(null);
        AtomicReference<List<FavoritesViewModule>> refreshed = new AtomicReference<>();
        presenter.refresh(refreshed::set);
        assertTrue(until(() -> refreshed.get() != null));
        // The "0" default is returned when no marker is stored, so any other value shows that the
        // refresh wrote one.
        String marker = ConfigDaoUtil.getInstance().queryConfigByKey(Constants.LAST_FETCH_AT_FAVORITES, "0");
        assertNotEquals("0", marker);
        // fetchAt is in seconds, so a page asked for a second later answers a later one.
        Thread.sleep(1100);
        AtomicReference<List<FavoritesViewModule>> paged = new AtomicReference<>();
        presenter.loadMore(System.currentTimeMillis() / 1000, paged::set);
        assertTrue(until(() -> paged.get() != null));
        // The marker must be the same one the refresh stored, even though loadMore asked for a
        // later time.
        assertEquals(marker, ConfigDaoUtil.getInstance().queryConfigByKey(Constants.LAST_FETCH_AT_FAVORITES, "0"));
    }

    @Test
    public void aDownloadedFileOfAFavoriteMailOpensThePreview() throws Throwable {
        FavoriteDataModule.MailBody mail = new FavoriteDataModule.MailBody();
        mail.from = new FavoriteDataModule.From();
        mail.from.address = "bea@example.org";
        mail.subject = "Figures";
        mail.timestamp = 60.0;
        FavoriteDataModule.Meta file = new FavoriteDataModule.Meta();
        file.name = "figures.pdf";
        file.mime = "application/pdf";
        file.hash = "h-figures";
        file.uri = "favorites/h-figures";
        // 7 matches the byte length of "FIGURES" written below.
        file.size = 7;
        // The file is written at the download path FavoriteUtil gives for this hash and for the
        // same favorite id passed to the screen below.
        File local = new File(FavoriteUtil.getDownloadPath("fav-1", file.hash));
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), "FIGURES".getBytes("UTF-8"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailDetailActivity.class);
        intent.putExtra("337", mail);
        intent.putExtra("338", new ArrayList<>(Collections.singletonList(file)));
        intent.putExtra("339", "bea@example.org");
        intent.putExtra("340", "fav-1");
        MailDetailActivity screen = Robolectric.buildActivity(MailDetailActivity.class, intent).setup().get();

        LinearLayout attachments = screen.findViewById(R.id.ll_attachments);
        // The detail screen shows one attachment row for the single meta entry.
        assertEquals(1, attachments.getChildCount());
        attachments.getChildAt(0).performClick();
        // Clicking the row has to start PreviewFileActivity, which shadowOf() reads from the
        // started-intent queue.
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PreviewFileActivity.class.getName(), preview.getComponent().getClassName());
    }

    /**
     * Finds the adapter row for a favorite id and returns null while it is absent, which the waits
     * poll for.
     */
    private static FavoritesViewModule shown(FavoritesAdapter adapter, String favoriteId) {
        for (FavoritesViewModule module : adapter.getData()) {
            if (favoriteId.equals(module.favoriteId)) {
                return module;
            }
        }
        return null;
    }
    @Test
    public void anAttachmentIsUploadedAndCommitted() throws Throwable {
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        // The file is written under the app's root directory, and the attachment stores only the
        // path relative to that directory.
        java.io.File file = new java.io.File(com.dalnonex.chirpmail.util.FileDirectoryManager.getRootDir(), "favtest/report.txt");
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), "quarterly report".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        com.dalnonex.chirpmail.dbmodule.MailAttachments attachment = new com.dalnonex.chirpmail.dbmodule.MailAttachments();
        attachment.pkid = 11L;
        attachment.filename = "report.txt";
        attachment.mime_type = "text/plain";
        attachment.size = file.length();
        attachment.setPath("favtest/report.txt");
        com.dalnonex.chirpmail.dbmodule.MailBoxes mailbox = new com.dalnonex.chirpmail.dbmodule.MailBoxes();
        mailbox.address = "Me@Example.org";

        AtomicReference<String> committed = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new FavoriteFlowForFile(mailbox, attachment, new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String id) {
                committed.set(id);
            }

            @Override
            public void failed(String message) {
                failure.set(message);
            }
        }, progress -> { }).start();
        assertTrue(Screens.waitFor(() -> committed.get() != null || failure.get() != null, 20000));
        assertNotNull(failure.get(), committed.get());

        com.dalnonex.chirpmail.bean.server.resp.GetCollectionsResp.Coll coll = null;
        // The list is asked for as of one second past now, so a favorite committed in the current
        // second is included.
        for (com.dalnonex.chirpmail.bean.server.resp.GetCollectionsResp.Coll c : AccountTestSupport.await(
                ApiService.getCollectionList(System.currentTimeMillis() / 1000 + 1, 50, 0)).collections) {
            if (committed.get().equals(c.id)) {
                coll = c;
            }
        }
        assertNotNull(coll);
        // A single uploaded file gives exactly one URI, and the record's data must name both the
        // file and the sender.
        assertEquals(1, coll.uris.size());
        assertTrue(coll.data, coll.data.contains("report.txt") && coll.data.contains("me@example.org"));
    }
}

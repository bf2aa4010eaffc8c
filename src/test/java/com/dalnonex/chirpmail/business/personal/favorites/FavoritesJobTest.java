package com.dalnonex.chirpmail.business.personal.favorites;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.stubs.Screens;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 30: a URL is added to favorites (CommitCollection), the favorites screen lists it from the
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
        assertTrue(until(() -> committed.get() != null || failure.get() != null));
        assertNotNull(failure.get(), committed.get());
        // The list asks for favorites made before the current second, as the app does.
        Thread.sleep(1100);

        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        FavoritesAdapter adapter = (FavoritesAdapter) ((androidx.recyclerview.widget.RecyclerView)
                screen.findViewById(R.id.rv_favorites)).getAdapter();
        assertTrue(Screens.waitFor(() -> shown(adapter, committed.get()) != null, 15000));
        FavoritesViewModule shown = shown(adapter, committed.get());
        String capacity = ((TextView) Screens.findById(screen, "tv_capacity")).getText().toString();
        assertTrue(capacity, capacity.length() > 0);

        screen.deleteFavorite(shown);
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
        for (com.dalnonex.chirpmail.bean.server.resp.GetCollectionsResp.Coll c : AccountTestSupport.await(
                ApiService.getCollectionList(System.currentTimeMillis() / 1000 + 1, 50, 0)).collections) {
            if (committed.get().equals(c.id)) {
                coll = c;
            }
        }
        assertNotNull(coll);
        assertEquals(1, coll.uris.size());
        assertTrue(coll.data, coll.data.contains("report.txt") && coll.data.contains("me@example.org"));
    }
}

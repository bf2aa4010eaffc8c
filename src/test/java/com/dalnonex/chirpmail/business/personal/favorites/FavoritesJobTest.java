package com.dalnonex.chirpmail.business.personal.favorites;

import static com.dalnonex.chirpmail.business.account.AccountTestSupport.until;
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
}

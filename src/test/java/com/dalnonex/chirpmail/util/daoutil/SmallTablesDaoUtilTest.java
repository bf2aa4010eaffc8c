/*
 * Round-trips drafts, favorites and configs through the database that DaoTestBase opens. Drafts
 * are found by talk_key. Favorites are keyed by favorite_id, where a repeated insert replaces the
 * earlier row. Configs are string key-value pairs, read with a default the caller supplies.
 */
package com.dalnonex.chirpmail.util.daoutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.Draft;
import com.dalnonex.chirpmail.dbmodule.Favorites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Drafts, favorites and configs: the small tables behind compose, the favorites page and the
 * sync bookkeeping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SmallTablesDaoUtilTest extends DaoTestBase {

    @Test
    public void draftIsKeptPerTalkKey() {
        Draft draft = new Draft();
        draft.talk_key = "talk-1";
        draft.d_subject = "Re: plans";
        draft.d_body = "See you at";
        // insertDraft returns a positive id when the row is stored.
        assertTrue(DraftDaoUtil.getInstance().insertDraft(draft) > 0);

        // queryDraft looks up by talk_key, and the object it returns is the one passed to
        // updateDraft and deleteDraft.
        Draft stored = DraftDaoUtil.getInstance().queryDraft("talk-1");
        assertEquals("See you at", stored.d_body);
        stored.d_body = "See you at noon";
        assertTrue(DraftDaoUtil.getInstance().updateDraft(stored));
        assertEquals("See you at noon", DraftDaoUtil.getInstance().queryDraft("talk-1").d_body);
        // An unknown talk key gives null, not an empty draft.
        assertNull(DraftDaoUtil.getInstance().queryDraft("talk-2"));

        assertTrue(DraftDaoUtil.getInstance().deleteDraft(stored));
        assertNull(DraftDaoUtil.getInstance().queryDraft("talk-1"));
    }

    @Test
    public void favoritesReplaceByIdAndListNewestFirst() {
        FavoritesDaoUtil.getInstance().insertFavorites(favorite("f1", "{\"v\":1}", 100L));
        FavoritesDaoUtil.getInstance().insertFavorites(favorite("f2", "{\"v\":2}", 300L));
        // Inserting f1 again replaces its row instead of adding one. Two rows remain, and f1 now
        // holds v3 with create_at 200.
        FavoritesDaoUtil.getInstance().insertFavorites(favorite("f1", "{\"v\":3}", 200L));

        List<Favorites> all = FavoritesDaoUtil.getInstance().loadAll();
        assertEquals(2, all.size());
        // loadAll is ordered newest create_at first: f2 (300) before f1 (200).
        assertEquals("f2", all.get(0).favorite_id);
        assertEquals("{\"v\":3}", all.get(1).data);

        assertTrue(FavoritesDaoUtil.getInstance().deleteFavorites("f2"));
        // Deleting an id that is not stored still returns true.
        assertTrue(FavoritesDaoUtil.getInstance().deleteFavorites("missing"));
        assertEquals(1, FavoritesDaoUtil.getInstance().loadAll().size());
        FavoritesDaoUtil.getInstance().deleteAll();
        assertTrue(FavoritesDaoUtil.getInstance().loadAll().isEmpty());
    }

    @Test
    public void configsReadDefaultsUntilWritten() {
        ConfigDaoUtil configs = ConfigDaoUtil.getInstance();
        // Until the key is written, the caller's default comes back.
        assertEquals("0", configs.queryConfigByKey("200", "0"));
        configs.updateConfig("200", "12");
        assertEquals("12", configs.queryConfigByKey("200", "0"));
        // A second write to the same key overwrites the first instead of adding a row.
        configs.updateConfig("200", "13");
        assertEquals("13", configs.queryConfigByKey("200", "0"));
        configs.deleteConfigByKey("200");
        assertEquals("0", configs.queryConfigByKey("200", "0"));
        // A null key returns the default rather than failing.
        assertEquals("d", configs.queryConfigByKey(null, "d"));
    }

    @Test
    public void configClearedToEmptyTakesTheNextValue() {
        ConfigDaoUtil configs = ConfigDaoUtil.getInstance();
        // The custom signature ("205") is cleared, then written again.
        configs.updateConfig("205", "");
        configs.updateConfig("205", "Best, Ann");
        assertEquals("Best, Ann", configs.queryConfigByKey("205", ""));
    }

    private static Favorites favorite(String id, String data, long createAt) {
        Favorites f = new Favorites();
        f.favorite_id = id;
        f.data = data;
        // create_at decides the order that loadAll returns.
        f.create_at = createAt;
        return f;
    }
}

/*
 * Feeds hand-built protobuf responses to ConfigStoreManager.applyConfigResponse and checks both
 * the returned code and what reload reads back afterwards. Versions are offsets from whatever
 * version ConfigPrefs already holds, so the test does not depend on what an earlier run stored.
 */
package com.elbebex.taichi.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elbebex.taichi.b.ConfigData;
import com.elbebex.taichi.protobuf.TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How a config response is applied: the baseline version and a version already stored change
 * nothing, op 3 rows are not written, a full response replaces the table, and a new experiment
 * id is reported as 3.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigStoreManagerTest {

    private static TaichiConfigResponseBean.Config config(String key, String value, int op) {
        // Every row gets type 1; only key, value and op vary between rows.
        return TaichiConfigResponseBean.Config.newBuilder().setKey(key).setValue(value).setType(1).setOp(op).build();
    }

    @Test
    public void responsesAreAppliedByVersion() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStoreManager store = ConfigStoreManager.getInstance(app);
        // reload runs before the version is read, so the offsets below start from the stored
        // state.
        store.reload();
        long version = ConfigPrefs.getConfigVersion();

        TaichiConfigResponseBean baseline = TaichiConfigResponseBean.newBuilder()
                .setVersion(1).addConfigs(config("a", "1", 0)).build();
        // Version 1 is the baseline, which returns 0.
        assertEquals(0, store.applyConfigResponse(baseline));

        // The experiment id is the stored one plus 9, so it counts as new and the call returns 3;
        // the op 3 row for "gone" is not written.
        TaichiConfigResponseBean first = TaichiConfigResponseBean.newBuilder()
                .setVersion(version + 5).setExpId(store.getExpId() + 9).setGroupId(4).setBucketId(2).setAll(true)
                .addConfigs(config("a", "1", 0)).addConfigs(config("gone", "x", 3)).build();
        assertEquals(3, store.applyConfigResponse(first));
        // The same response applied again returns 0 because version + 5 is now the stored version.
        assertEquals(0, store.applyConfigResponse(first));
        assertEquals(version + 5, ConfigPrefs.getConfigVersion());

        // loadCachedIds loads the ids just stored, so getExpId below returns the first response's
        // id, the second response's experiment is unchanged, and the call returns 1.
        store.loadCachedIds();
        TaichiConfigResponseBean second = TaichiConfigResponseBean.newBuilder()
                .setVersion(version + 6).setExpId(store.getExpId()).setGroupId(4).setAll(true)
                .addConfigs(config("b", "2", 0)).build();
        assertEquals(1, store.applyConfigResponse(second));

        store.reload();
        Map<String, ConfigData> data = store.configMap;
        assertEquals("2", data.get("b").value);
        // setAll replaces the table, so "a" from the first response is gone after the second.
        assertFalse(data.containsKey("a"));
        assertFalse(data.containsKey("gone"));
        assertEquals(4, store.getGroupId());
        assertTrue(store.getConfigVersion() > version);
    }
}

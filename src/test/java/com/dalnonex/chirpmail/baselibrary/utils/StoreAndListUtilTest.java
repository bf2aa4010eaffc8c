/*
 * Exercises Store, a key-value store reached through a Context and read back by type, and
 * ListUtil's list helpers. The Store test writes values under numbered keys, reads them back, then
 * removes or overwrites them, so each step depends on the one before it inside that test. The
 * ListUtil tests are pure checks on returned lists and need no shared state. Robolectric supplies
 * the application Context that Store is given.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The numbered-key store the start flow reads ("100" uuid, "101" account, "138" consent) and the
 * list rules the mail pages rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreAndListUtilTest {

    /**
     * Test bean that saveObject and getObject must round-trip; it extends BusinessBean, and its
     * two public fields are compared after the read.
     */
    public static class Account extends BusinessBean {
        public String name;
        public long diuu;
    }

    @Test
    public void storeKeepsValuesUnderNumberedKeysAndRemovesThem() {
        // Robolectric's application context; every Store call in this test goes through it, so
        // values written below are visible to the later reads.
        Context context = RuntimeEnvironment.getApplication();
        // Nothing stored yet: the launcher treats "" as "no uuid".
        assertEquals("", Store.getString(context, "100"));
        assertFalse(Store.getBoolean(context, "138", false));
        assertEquals(0L, Store.getLong(context, "106"));

        // Each put below is read back with the matching getter; the long and int are stored under
        // their own keys so a mix-up between them would show.
        Store.putString(context, "100", "uuid-1");
        Store.putBoolean(context, "138", true);
        Store.putLong(context, "106", 7L);
        Store.putInt(context, "113", 2);
        assertEquals("uuid-1", Store.getString(context, "100"));
        assertTrue(Store.getBoolean(context, "138", false));
        assertEquals(7L, Store.getLong(context, "106"));
        assertEquals(2, Store.getInt(context, "113"));

        Account account = new Account();
        account.name = "Ann";
        account.diuu = 42;
        Store.saveObject(context, "101", account);
        // getObject is given the class to build, so the result is a new Account whose fields equal
        // the saved ones.
        Account read = Store.getObject(context, "101", Account.class);
        assertEquals("Ann", read.name);
        assertEquals(42, read.diuu);

        Store.remove(context, "100");
        // Saving null under a key clears it, so the read below gives null rather than the old
        // account.
        Store.saveObject(context, "101", null);
        assertEquals("", Store.getString(context, "100"));
        assertNull(Store.getObject(context, "101", Account.class));
    }

    @Test
    public void storedTextThatIsNoObjectReadsAsNull() {
        Context context = RuntimeEnvironment.getApplication();
        // Text that cannot be read as an object sits under the key; getObject must answer null
        // instead of throwing.
        Store.putString(context, "114", "{not json");
        assertNull(Store.getObject(context, "114", Account.class));
    }

    @Test
    public void averageAssignSplitsInOrderWithTheRemainderFirst() {
        List<Integer> uids = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        // 10 items into 3 pages: 10 / 3 = 3 with remainder 1, and the extra item goes to the first
        // page, giving sizes 4, 3, 3 in the original order.
        List<List<Integer>> pages = ListUtil.averageAssign(uids, 3);
        assertEquals(Arrays.asList(1, 2, 3, 4), pages.get(0));
        assertEquals(Arrays.asList(5, 6, 7), pages.get(1));
        assertEquals(Arrays.asList(8, 9, 10), pages.get(2));

        // Fewer items than pages leaves the last pages empty; FetchHeaderFlow counts those as done.
        List<List<Integer>> few = ListUtil.averageAssign(Arrays.asList(1, 2), 3);
        assertEquals(3, few.size());
        assertTrue(ListUtil.isEmpty(few.get(2)));
        // Zero pages gives an empty result rather than an error.
        assertTrue(ListUtil.averageAssign(uids, 0).isEmpty());
    }

    @Test
    public void emptinessSizeAndDeepCopy() {
        assertTrue(ListUtil.isEmpty(null));
        assertTrue(ListUtil.listIsEmpty(new ArrayList<>()));
        assertFalse(ListUtil.isEmpty(Collections.singletonList("a")));
        assertEquals(0, ListUtil.getSize(null));

        Account original = new Account();
        original.name = "Ann";
        // The copy's element is a different object, so renaming it must leave the original's name
        // as it was.
        List<Account> copy = ListUtil.deepCopyList(Collections.singletonList(original));
        assertNotSame(original, copy.get(0));
        copy.get(0).name = "Bob";
        assertEquals("Ann", original.name);

        // Items that cannot be serialized give an empty copy, and the caller falls back to its own.
        List<Object> notSerializable = Collections.singletonList(new Object());
        assertTrue(ListUtil.deepCopyList(notSerializable).isEmpty());
    }
}

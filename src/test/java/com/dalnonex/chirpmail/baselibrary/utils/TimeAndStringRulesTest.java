/*
 * Checks DateUtil, TimeUtil and StringUtil against fixed inputs and the current clock. Before each
 * test the application is registered with GlobalCache, so helpers that read the context from there
 * have one. Time checks compare against System.currentTimeMillis with a tolerance instead of fixed
 * dates, and string checks use literal inputs with their expected outputs.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Date and text rules used by the mail lists, file names and the add-mailbox checks.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAndStringRulesTest {

    @Before
    public void registerContext() {
        // Runs before every test, so each test's GlobalCache holds that test's Robolectric
        // application.
        GlobalCache.getInstance().registerContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fileNameTimestampsParseBack() {
        // Formats now with a millisecond pattern and parses it back; the 60 s margin covers the
        // time between the two calls and the checks.
        String name = DateUtil.getCurrentDateTime("yyyyMMddHHmmssSSS");
        long parsed = DateUtil.date2TimeStamp(name, "yyyyMMddHHmmssSSS");
        assertTrue(Math.abs(System.currentTimeMillis() - parsed) < 60_000);
        // The no-argument form always yields a 14-character string.
        assertEquals(14, DateUtil.getCurrentDateTime().length());
        // Text that does not fit the pattern parses to 0, not an exception.
        assertEquals(0, DateUtil.date2TimeStamp("not-a-date", "yyyyMMddHHmmssSSS"));
    }

    @Test
    public void mailListDatesNameTodayAndYesterday() {
        long now = System.currentTimeMillis();
        // One day earlier than now, which must count as yesterday and not as today.
        long yesterday = now - TimeUtil.dayInMilliSeconds;
        assertTrue(TimeUtil.isToday(now));
        assertTrue(TimeUtil.isYesterday(yesterday));
        assertFalse(TimeUtil.isToday(yesterday));
        assertEquals("Yesterday", TimeUtil.getTimeStringSimple(yesterday));
        assertTrue(TimeUtil.getTimeString(yesterday).startsWith("Yesterday "));
        // 65,000 ms is 65 s, that is 1 minute 5 seconds, shown as "01:05"; zero gives an empty
        // string, not "00:00".
        assertEquals("01:05", TimeUtil.formatMillSecondClock(65_000L));
        assertEquals("", TimeUtil.formatMillSecondClock(0L));
    }

    @Test
    public void emailAddressRules() {
        assertTrue(StringUtil.isEmail("ann@mail.example.com"));
        // Rejected in turn: no local part, a domain without a dot, two "@" signs, a comma, and
        // empty text.
        assertFalse(StringUtil.isEmail("@example.com"));
        assertFalse(StringUtil.isEmail("ann@example"));
        assertFalse(StringUtil.isEmail("a@b@example.com"));
        assertFalse(StringUtil.isEmail("ann,bob@example.com"));
        assertFalse(StringUtil.isEmail(""));
    }

    @Test
    public void sizesAndTrimming() {
        assertEquals("0B", StringUtil.formatFileSize(0));
        // 1536 / 1024 = 1.5, shown with one decimal and "KB"; 5 × 1024 × 1024 bytes shows as
        // "5.0M".
        assertEquals("1.5KB", StringUtil.formatFileSize(1536));
        assertEquals("5.0M", StringUtil.formatFileSize(5L * 1024 * 1024));
        // Every leading and trailing ";" is stripped, not just one, leaving "a".
        assertEquals("a", StringUtil.trimFirstAndLastChar(";;a;", ";"));
    }

    @Test
    public void mailtoValuesAreReadByTheirExactName() {
        String mailto = "mailto:ann@example.com?subject=tomorrow&bcc=bob@example.com&cc=carl@example.com";
        // "cc" must match only the key named cc, not the tail of "bcc"; the address before "?" is
        // not a "to" value, so "to" gives "".
        assertEquals("carl@example.com", StringUtil.getUrlValueByKey(mailto, "cc"));
        assertEquals("", StringUtil.getUrlValueByKey(mailto, "to"));
    }
}

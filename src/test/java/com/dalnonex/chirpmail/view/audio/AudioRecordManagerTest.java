/*
 * Records into a temporary folder through the AudioRecordManager singleton. Each test checks the
 * exact sequence of listener callbacks, the duration passed to onFinish, and whether a file is
 * left behind. Looper time is advanced with ShadowLooper, so the recorder's timers fire without
 * real waiting. The manager comes from getInstance, so setUp sets the path, maximum duration and
 * listener again before every test.
 */
package com.dalnonex.chirpmail.view.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Voice message recording as the conversation screen drives it: kept from one second on, thrown
 * away when too short or cancelled, kept when the maximum length is reached, with the countdown
 * over the last ten seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private AudioRecordManager manager;

    @Before
    public void setUp() {
        manager = AudioRecordManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setAudioSavePath(folder.getRoot().getPath());
        // 180 is the default for these tests; the maximum-length test lowers it to 12.
        manager.setMaxVoiceDuration(180);
        manager.setAudioRecordListener(new IAudioRecordListener() {
            public void initTipView() { events.add("init"); }
            public void setTimeoutTipView(int counter) { events.add("timeout " + counter); }
            public void setRecordingTipView() { events.add("recording"); }
            public void setAudioShortTipView() { events.add("short"); }
            public void setCancelTipView() { events.add("cancel"); }
            public void destroyTipView() { events.add("destroy"); }
            public void onStartRecord() { events.add("start"); }
            public void onFinish(Uri audioPath, int duration) {
                // Logged as the duration plus whether the file name ends in .m4a, so whole event
                // lists can be compared as strings.
                events.add("finish " + duration + " " + audioPath.getLastPathSegment().endsWith(".m4a"));
            }
            // Level changes are not logged, which keeps the expected lists fixed.
            public void onAudioDBChanged(int db) { }
        });
    }

    private void hold(long millis) {
        // Advances the main looper's clock by millis and runs whatever came due, standing in for
        // the user holding the button.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void recordingOfTwoSecondsIsKept() {
        manager.startRecord();
        assertTrue(manager.isRecording());
        hold(2000);
        manager.stopRecord();
        manager.destroyRecord();
        assertFalse(manager.isRecording());
        // stopRecord produces the finish event with 2 seconds and an .m4a file; destroyRecord adds
        // no event after it.
        assertEquals(Arrays.asList("init", "recording", "start", "finish 2 true"), events);
    }

    @Test
    public void shortOrCancelledRecordingIsThrownAway() {
        manager.startRecord();
        // 600 ms is under one second, so stopping gives short and no finish.
        hold(600);
        manager.stopRecord();
        manager.startRecord();
        hold(3000);
        // Cancel, then continue back to recording, then cancel again. Stopping in the cancel state
        // discards the recording with destroy instead of finish.
        manager.willCancelRecord();
        manager.continueRecord();
        manager.willCancelRecord();
        manager.stopRecord();
        assertEquals(Arrays.asList("init", "recording", "start", "short",
                "init", "recording", "start", "cancel", "recording", "cancel", "destroy"), events);
        // Neither the short recording nor the cancelled one left a file.
        assertEquals(0, folder.getRoot().listFiles().length);
    }

    @Test
    public void maximumLengthEndsAndKeepsTheRecording() {
        manager.setMaxVoiceDuration(12);
        manager.startRecord();
        // 13 s is past the 12 s maximum, so recording stops by itself without stopRecord.
        hold(13000);
        assertFalse(manager.isRecording());
        assertTrue(events.contains("timeout 10"));
        assertTrue(events.contains("timeout 1"));
        // The countdown covers only the last ten seconds: counters 10 down to 1 appear, 11 never.
        assertFalse(events.contains("timeout 11"));
        // The kept recording's reported length is the 12 s maximum, and its finish is the last
        // event.
        assertEquals("finish 12 true", events.get(events.size() - 1));
    }
}

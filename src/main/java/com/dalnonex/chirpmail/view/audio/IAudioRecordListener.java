/*
 * Callbacks from AudioRecordManager, each guarded by a null check, so a recording also runs when
 * no listener is set.
 */
package com.dalnonex.chirpmail.view.audio;

import android.net.Uri;

/**
 * What AudioRecordManager asks of the screen while a voice message is recorded: the tip popup in
 * its states, the level and the finished file.
 */
public interface IAudioRecordListener {
    /** Builds and shows the popup; called first, before any other call of a recording. */
    void initTipView();

    /** Recording is near its maximum length; counter is the seconds left. */
    void setTimeoutTipView(int counter);

    /**
     * Shown at start, and again when continueRecord leaves the cancel state.
     */
    void setRecordingTipView();

    /** The recording was too short to keep; the popup closes itself. */
    void setAudioShortTipView();

    /** The finger moved out: lifting it now throws the recording away. */
    void setCancelTipView();

    /**
     * Called on a cancelled stop and when the recorder fails to start.
     */
    void destroyTipView();

    /**
     * Called once the recorder has actually started.
     */
    void onStartRecord();

    /** The kept recording; duration in seconds. */
    void onFinish(Uri audioPath, int duration);

    /** Input level, 0 and up. */
    void onAudioDBChanged(int db);
}

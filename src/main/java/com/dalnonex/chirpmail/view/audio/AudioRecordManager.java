/*
 * Drives a single MediaRecorder through a small state machine shared by the public calls and a
 * main-thread tick. startRecord creates the file and recorder and moves from IDLE to RECORDING,
 * willCancelRecord and continueRecord switch between RECORDING and CANCELLING, and stopRecord or
 * destroyRecord return to IDLE. While not idle, the tick runs every LEVEL_INTERVAL_MS to report
 * the input level, show the countdown and end the recording at the maximum. Every listener call is
 * null-checked, so popup events are skipped while no listener is set on the shared instance.
 */
package com.dalnonex.chirpmail.view.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.File;

/**
 * Records one voice message at a time into an AAC (.m4a) file under the save path, driving the
 * listener's tip popup: recording, about to cancel, time running out, too short. A recording ends
 * by stopRecord (kept, unless cancelled or shorter than a second) or by reaching the maximum
 * length, which keeps it.
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    /** Shorter recordings are thrown away. */
    static final long MIN_DURATION_MS = 1000;
    /** The countdown tip shows for the last seconds before the maximum. */
    static final int COUNTDOWN_SECONDS = 10;
    /**
     * Period of the tick in milliseconds; the maximum length is also noticed only at this
     * granularity.
     */
    private static final long LEVEL_INTERVAL_MS = 150;

    /**
     * IDLE means no recorder is held; CANCELLING still records, and only the outcome of stopRecord
     * differs.
     */
    private enum State {IDLE, RECORDING, CANCELLING}

    /**
     * The instance keeps only the application context (see the constructor), not the caller's.
     */
    @SuppressLint("StaticFieldLeak")
    private static AudioRecordManager instance;

    private final Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In seconds; read by the tick and used as the cap on the duration passed to onFinish.
     */
    private int maxVoiceDuration = 60;
    private String audioSavePath;
    private IAudioRecordListener audioRecordListener;
    private MediaRecorder recorder;
    private File audioFile;
    /**
     * SystemClock.elapsedRealtime at start, so wall-clock changes do not affect durations.
     */
    private long startTime;
    private State state = State.IDLE;

    /**
     * Posts itself again every LEVEL_INTERVAL_MS until the state is IDLE or the maximum is
     * reached; stopRecord and destroyRecord remove it from the handler.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state == State.IDLE) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= maxVoiceDuration * 1000L) {
                // The maximum keeps the recording, as if the finger had been lifted.
                state = State.RECORDING;
                stopRecord();
                // stopRecord has already gone IDLE and released the recorder, so this only clears
                // the callback again.
                destroyRecord();
                return;
            }
            if (audioRecordListener != null) {
                audioRecordListener.onAudioDBChanged(currentLevel());
                // Seconds left, rounded up: with max 60 and 50,500 ms elapsed, (60,000 − 50,500 +
                // 999) / 1000 = 10, so the countdown appears; at 49,999 ms it gives 11 and is not
                // shown yet.
                int left = (int) ((maxVoiceDuration * 1000L - elapsed + 999) / 1000);
                // While CANCELLING, the cancel tip stays and the countdown is not drawn.
                if (state == State.RECORDING && left <= COUNTDOWN_SECONDS) {
                    audioRecordListener.setTimeoutTipView(left);
                }
            }
            handler.postDelayed(this, LEVEL_INTERVAL_MS);
        }
    };

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager(context);
                }
            }
        }
        return instance;
    }

    /** Maximum length in seconds. */
    public void setMaxVoiceDuration(int seconds) {
        this.maxVoiceDuration = seconds;
    }

    public int getMaxVoiceDuration() {
        return maxVoiceDuration;
    }

    public void setAudioSavePath(String path) {
        this.audioSavePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.audioRecordListener = listener;
    }

    public boolean isRecording() {
        return state != State.IDLE;
    }

    /** Does nothing while a recording runs. A recorder that fails to start closes the popup. */
    public void startRecord() {
        if (state != State.IDLE) {
            return;
        }
        if (audioRecordListener != null) {
            audioRecordListener.initTipView();
            audioRecordListener.setRecordingTipView();
        }
        // An empty or unset save path falls back to the app cache directory.
        File dir = TextUtils.isEmpty(audioSavePath) ? context.getCacheDir() : new File(audioSavePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file stays in audioFile until stopRecord or destroyRecord keeps or deletes it.
        audioFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        try {
            // MediaRecorder requires this order: source, output format, encoder and its settings,
            // output file, then prepare and start; here mono AAC at 16 kHz and 32 kbps.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(16000);
            recorder.setAudioEncodingBitRate(32000);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.log(TAG, "startRecord failed:" + e.getMessage());
            // Any partial file is deleted along with the half-built recorder, and state stays
            // IDLE.
            releaseRecorder();
            audioFile.delete();
            audioFile = null;
            if (audioRecordListener != null) {
                audioRecordListener.destroyTipView();
            }
            return;
        }
        // The clock starts only after start() succeeds, so setup time counts toward neither the
        // minimum nor the maximum.
        startTime = SystemClock.elapsedRealtime();
        state = State.RECORDING;
        // The main looper of this moment (a test may have replaced the one of the first call).
        handler = new Handler(Looper.getMainLooper());
        if (audioRecordListener != null) {
            audioRecordListener.onStartRecord();
        }
        handler.postDelayed(tick, LEVEL_INTERVAL_MS);
    }

    /**
     * Acts only from RECORDING; repeated calls or calls while idle do nothing.
     */
    public void willCancelRecord() {
        if (state == State.RECORDING) {
            state = State.CANCELLING;
            if (audioRecordListener != null) {
                audioRecordListener.setCancelTipView();
            }
        }
    }

    public void continueRecord() {
        if (state == State.CANCELLING) {
            state = State.RECORDING;
            if (audioRecordListener != null) {
                audioRecordListener.setRecordingTipView();
            }
        }
    }

    /**
     * Ends the recording. Cancelled: the file is deleted and the popup closed. Under a second: the
     * file is deleted and the too-short tip shown. Otherwise the listener gets the file.
     */
    public void stopRecord() {
        if (state == State.IDLE) {
            return;
        }
        // Stops the tick from re-posting itself once the recorder is released.
        handler.removeCallbacks(tick);
        long duration = SystemClock.elapsedRealtime() - startTime;
        // The ending state decides the outcome below; state is reset now, so a second stopRecord
        // returns at once.
        State endState = state;
        state = State.IDLE;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when no data was recorded.
            stopped = false;
        }
        releaseRecorder();
        File file = audioFile;
        audioFile = null;
        if (endState == State.CANCELLING) {
            file.delete();
            if (audioRecordListener != null) {
                audioRecordListener.destroyTipView();
            }
        } else if (duration < MIN_DURATION_MS || !stopped) {
            file.delete();
            if (audioRecordListener != null) {
                audioRecordListener.setAudioShortTipView();
            }
        } else if (audioRecordListener != null) {
            // Rounded to whole seconds and capped: 1,499 ms gives 1, 1,500 ms gives 2, and a tick
            // that noticed the limit late at 60,600 ms still reports 60.
            int seconds = (int) Math.min(maxVoiceDuration, Math.round(duration / 1000.0));
            audioRecordListener.onFinish(Uri.fromFile(file), seconds);
        }
    }

    /** Frees the recorder; a recording still running is thrown away. The tip popup is left alone. */
    public void destroyRecord() {
        // When idle, it only clears the tick and releases any recorder left over.
        handler.removeCallbacks(tick);
        if (state != State.IDLE) {
            state = State.IDLE;
            try {
                recorder.stop();
            } catch (RuntimeException ignore) {
            }
            if (audioFile != null) {
                audioFile.delete();
                audioFile = null;
            }
        }
        releaseRecorder();
    }

    private int currentLevel() {
        try {
            // getMaxAmplitude reports the peak since its previous call, at most 32767, so the
            // level runs from 0 to 54; a recorder in the wrong state throws, which gives 0.
            return recorder == null ? 0 : recorder.getMaxAmplitude() / 600;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Resets before releasing; errors are ignored, and the field is cleared either way so later
     * calls see no recorder.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            try {
                recorder.reset();
                recorder.release();
            } catch (RuntimeException ignore) {
            }
            recorder = null;
        }
    }
}

/*
 * Drives playback through a small state machine. setUp stores the address and shows the thumbnail
 * (NORMAL); startVideo claims the static CURRENT_JZVD slot and enters PREPARING; the VideoView's
 * prepared listener moves to PREPARED and starts playing at once. Completion and errors come back
 * through VideoView listeners, and taps switch between PLAYING and PAUSE or restart the video.
 * Each onState method sets the state and the thumbnail and then calls updateControls for
 * subclasses. reset is the one path back to NORMAL that also frees the media. Full screen works by
 * adding a player to the activity's content view and changing the orientation.
 */
package com.dalnonex.chirpmail.view.videoPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.lang.reflect.Constructor;

/**
 * Video player on a VideoView with a thumbnail over it until playback starts. One player plays at
 * a time: starting one releases the one playing before (CURRENT_JZVD). A player may be shown
 * full screen over the activity; back then leaves full screen.
 */
public class Jzvd extends FrameLayout {
    private static final String TAG = "Jzvd";
    /**
     * A new player starts as IDLE; setUp moves it to NORMAL.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGE_URL = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The player that owns playback now, or null. */
    public static Jzvd CURRENT_JZVD;
    /** Orientation asked of the activity while a player is full screen. */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    /** Orientation given back when full screen ends. */
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Written only by the onState methods; read by setUp, onClickPlayer and the prepared listener.
     */
    public int state = STATE_IDLE;
    public String url;
    public String title;
    public ImageView thumbImageView;
    public VideoView videoView;
    public JZMediaInterface mediaInterface;
    /**
     * True only for players opened by startFullscreenDirectly; it lets back and releaseAllVideos
     * remove the player and keeps onDetachedFromWindow from resetting it.
     */
    protected boolean fullscreen;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // The VideoView is added first and the thumbnail second, so the thumbnail is drawn on top
        // until onStatePlaying hides it.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaInterface = new JZMediaInterface(videoView);
        videoView.setOnPreparedListener(mp -> {
            // The MediaPlayer is handed over first, so a mute set before preparing takes effect
            // before playback starts.
            mediaInterface.onPrepared(mp);
            onStatePrepared();
            // This check matters only if an updateControls override changes the state; otherwise a
            // prepared video always starts playing.
            if (state == STATE_PREPARED) {
                mediaInterface.start();
                onStatePlaying();
            }
        });
        videoView.setOnCompletionListener(mp -> onStateAutoComplete());
        videoView.setOnErrorListener((mp, what, extra) -> {
            LogUtil.log(TAG, "play error what:" + what + " extra:" + extra);
            onStateError();
            // Returning true tells VideoView that the error is handled, so it shows no error
            // dialog of its own.
            return true;
        });
        // A tap anywhere on the player goes to onClickPlayer.
        setOnClickListener(v -> onClickPlayer());
    }

    /** Takes the video to play; the player shows the thumbnail until startVideo. */
    public void setUp(String url, String title) {
        // A player in use is reset before it takes the new address; for example, setUp while
        // PLAYING stops playback, frees the media and clears CURRENT_JZVD if this player held it.
        if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_PREPARING) {
            reset();
        }
        this.url = url;
        this.title = title;
        onStateNormal();
    }

    /** Starts loading and then playing; any other player playing is released first. */
    public void startVideo() {
        // A null or empty address ends in ERROR without touching CURRENT_JZVD.
        if (url == null || url.isEmpty()) {
            onStateError();
            return;
        }
        // Claiming the slot resets the previous owner first, so only one player holds media at a
        // time.
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        onStatePreparing();
        try {
            // Preparing runs asynchronously; playback starts in the prepared listener set in the
            // constructor.
            videoView.setVideoPath(url);
        } catch (RuntimeException e) {
            LogUtil.log(TAG, "setVideoPath failed:" + e.getMessage());
            // The player stays CURRENT_JZVD while in ERROR, and a tap runs startVideo again.
            onStateError();
        }
    }

    /** Tap: play when paused, pause when playing, play again when done or never started. */
    protected void onClickPlayer() {
        switch (state) {
            case STATE_PLAYING:
                mediaInterface.pause();
                onStatePause();
                break;
            case STATE_PAUSE:
                mediaInterface.start();
                onStatePlaying();
                break;
            case STATE_NORMAL:
            case STATE_AUTO_COMPLETE:
            case STATE_ERROR:
                startVideo();
                break;
            // Taps while IDLE, PREPARING or PREPARED are ignored.
            default:
                break;
        }
    }

    /**
     * The thumbnail is shown in NORMAL and AUTO_COMPLETE and hidden in PLAYING; PREPARING, PAUSE
     * and ERROR leave it as it was.
     */
    public void onStateNormal() {
        state = STATE_NORMAL;
        thumbImageView.setVisibility(VISIBLE);
        updateControls();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        updateControls();
    }

    public void onStatePrepared() {
        state = STATE_PREPARED;
        updateControls();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        thumbImageView.setVisibility(GONE);
        updateControls();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        updateControls();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        thumbImageView.setVisibility(VISIBLE);
        updateControls();
    }

    public void onStateError() {
        state = STATE_ERROR;
        updateControls();
    }

    /** Hook for players with controls: the state changed. */
    protected void updateControls() {
    }

    /** Stops playback and frees the media, back to the thumbnail. */
    public void reset() {
        // stopPlayback releases the MediaPlayer, so the interface drops its reference right after.
        videoView.stopPlayback();
        mediaInterface.onReleased();
        if (CURRENT_JZVD == this) {
            CURRENT_JZVD = null;
        }
        // url is kept, so a later startVideo can play the same video again.
        onStateNormal();
    }

    /** Releases the player playing now; one shown full screen is closed too. */
    public static void releaseAllVideos() {
        Jzvd current = CURRENT_JZVD;
        if (current != null) {
            // A full screen player is taken off the screen, and the orientation restored, before
            // it is reset.
            if (current.fullscreen) {
                current.exitFullscreen();
            }
            current.reset();
        }
        // Cleared even when there was no current player or reset had already cleared it.
        CURRENT_JZVD = null;
    }

    /** True when back was used to close a full screen player. */
    public static boolean backPress() {
        Jzvd current = CURRENT_JZVD;
        if (current != null && current.fullscreen) {
            current.exitFullscreen();
            // The full screen player is stopped, not just shrunk; when the current player is not
            // full screen, back is left to the caller.
            current.reset();
            return true;
        }
        return false;
    }

    /**
     * Opens a new player of the given class full screen over the activity and plays url at once.
     */
    public static void startFullscreenDirectly(Context context, Class<? extends Jzvd> playerClass, String url, String title) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        try {
            // The class needs a public constructor that takes only a Context; otherwise the lookup
            // throws, and nothing is shown apart from the log line.
            Constructor<? extends Jzvd> constructor = playerClass.getConstructor(Context.class);
            Jzvd player = constructor.newInstance(activity);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Set before startVideo, so back and releaseAllVideos treat the player as full screen
            // from the start.
            player.fullscreen = true;
            activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
            player.setUp(url, title);
            player.startVideo();
        } catch (ReflectiveOperationException e) {
            LogUtil.log(TAG, "cannot create " + playerClass.getName() + ": " + e.getMessage());
        }
    }

    protected void exitFullscreen() {
        // The flag is cleared before removeView, so the detach that follows resets the player if
        // it is still CURRENT_JZVD.
        fullscreen = false;
        Activity activity = scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(NORMAL_ORIENTATION);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A player that leaves the window while it owns playback is reset; a player that is still
        // full screen is left alone here.
        if (CURRENT_JZVD == this && !fullscreen) {
            reset();
        }
    }

    static Activity scanForActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; a context chain without an
        // Activity gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static String formatTime(long ms) {
        // Zero or negative times print as 00:00.
        if (ms <= 0) {
            return "00:00";
        }
        // For example, 3725000 ms is 3725 s, giving h 1, m 2 and s 5, printed as 1:02:05; 65000 ms
        // prints as 01:05.
        long total = ms / 1000;
        long h = total / 3600;
        long m = (total / 60) % 60;
        long s = total % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }
}

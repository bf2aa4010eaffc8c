/*
 * Wraps a VideoView for Jzvd: playback calls go straight to the view, while the mute flag is kept
 * here and applied to the MediaPlayer when one exists. Jzvd hands the player in through onPrepared
 * and drops it in reset through onReleased. So setMute before preparation only records the flag,
 * and onPrepared applies it.
 */
package com.dalnonex.chirpmail.view.videoPlayer;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Playback controls of one Jzvd, on its VideoView. The MediaPlayer is known once the video is
 * prepared, and is used for the volume.
 */
public class JZMediaInterface {
    private final VideoView videoView;
    private MediaPlayer mediaPlayer;
    /**
     * Survives onReleased, so the next prepared video keeps the setting.
     */
    private boolean muted;

    JZMediaInterface(VideoView videoView) {
        this.videoView = videoView;
    }

    void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        applyVolume();
    }

    void onReleased() {
        this.mediaPlayer = null;
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    public void setMute(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    public boolean isMute() {
        return muted;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            try {
                float volume = muted ? 0f : 1f;
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignore) {
            }
        }
    }
}

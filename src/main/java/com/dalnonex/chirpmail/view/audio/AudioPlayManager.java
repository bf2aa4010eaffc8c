/*
 * Plays one audio Uri at a time for the whole process, and manages audio focus and speaker or
 * earpiece routing. startPlay applies the stored routing mode, waits 50 ms, then calls play on the
 * main thread. play either resumes a paused player on the same path, or tears down the old player,
 * requests transient focus, and prepares a new MediaPlayer synchronously. The player, focus
 * request, listener and current Uri are shared state; reset abandons focus and releases all of
 * them. The speaker preference is kept in Store and defaults to true, and the listener receives
 * onStart, onPause, onStop and onComplete.
 */
package com.dalnonex.chirpmail.view.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private AudioManager audioManager;
    private Context context;
    private AudioFocusRequest focusRequest;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private MediaPlayer mediaPlayer;
    
    private Uri playingUri;
    private IAudioPlayListener playListener;
    /**
     * True between startPlay and its delayed callback; stopPlay clears it, which cancels the
     * pending play.
     */
    private boolean pendingPlay = false;
    private static final String KEY_IS_SPEAKER_MODE = "key_is_speaker_mode";
    
    private static AudioPlayManager audioPlayManager;
    
    private AudioPlayManager() {
        
    }
    
    /**
     * Returns the one shared instance, creating it on first call; the constructor is private.
     */
    public static AudioPlayManager getInstance() {
        if (audioPlayManager == null) {
            synchronized (AudioPlayManager.class) {
                audioPlayManager = new AudioPlayManager();
            }
        }
        return audioPlayManager;
    }
    
    private void play(Context context, Uri audioUri, IAudioPlayListener playListener) {
        if (context == null || audioUri == null) {
            Log.e(TAG, "startPlay context or audioUri is null.");
            return;
        }
        // 同一音频处于暂停状态时继续播放
        if (this.context != null
                && this.playingUri != null
                && mediaPlayer != null
                && !mediaPlayer.isPlaying()
                && audioUri.getPath().equals(this.playingUri.getPath())) {
            // The resume path needs an earlier context, a player that is present but not playing,
            // and an equal Uri path. Scheme and authority are not compared, and the listener
            // passed in is ignored: the earlier listener gets onStart.
            mediaPlayer.start();
            if (this.playListener != null) {
                this.playListener.onStart(this.playingUri, mediaPlayer);
            }
            return;
        }
        this.context = context;
        // The previous listener is told its Uri stopped before the old player is torn down.
        if (this.playListener != null && playingUri != null) {
            this.playListener.onStop(playingUri);
        }
        // reset abandons focus, which forces MODE_NORMAL. Saving and restoring the mode keeps the
        // earpiece MODE_IN_COMMUNICATION that startPlay set.
        int mode = getAudioManager().getMode();
        reset();
        getAudioManager().setMode(mode);
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "OnAudioFocusChangeListener " + focusChange);
                if (getAudioManager() != null) {
                    switch (focusChange) {
                        // Only a permanent loss is handled, and it ends playback. Transient losses
                        // leave the player running.
                        case AudioManager.AUDIOFOCUS_LOSS:
                            requestOrAbandonAudioFocus(getAudioManager(), false);
                            afChangeListener = null;
                            focusRequest = null;
                            resetMediaPlayer();
                            break;
                        
                    }
                }
            }
        };
        // API 26 and above use an AudioFocusRequest. Older versions request focus with the bare
        // listener on STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes audioAttributes = null;
            // Speaker mode uses media usage; earpiece mode uses voice-communication usage and the
            // call stream, matching the stream type set at 537.
            if (isSpeakerMode()) {
                audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
            } else {
                audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build();
            }
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(afChangeListener)
                    .build();
        }
        try {
            requestOrAbandonAudioFocus(getAudioManager(), true);
            this.playListener = playListener;
            this.playingUri = audioUri;
            mediaPlayer = new MediaPlayer();
            // onComplete and the clearing of listener and context happen only when a listener is
            // set. reset then abandons focus and releases the player either way.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mr) {
                    if (AudioPlayManager.this.playListener != null) {
                        AudioPlayManager.this.playListener.onComplete(playingUri);
                        AudioPlayManager.this.playListener = null;
                        AudioPlayManager.this.context = null;
                    }
                    reset();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    reset();
                    return true;
                }
            });
            mediaPlayer.setDataSource(context, audioUri);
            mediaPlayer.setAudioStreamType(isSpeakerMode() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            // prepare blocks the calling thread, which is the main thread when called through
            // startPlay. A bad source throws here and reaches the catch below.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (this.playListener != null) {
                this.playListener.onStart(this.playingUri, mediaPlayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the new listener gets onStop for the requested Uri and is then
            // dropped.
            if (this.playListener != null) {
                this.playListener.onStop(audioUri);
                this.playListener = null;
            }
            reset();
        }
    }
    
    private void reset() {
        requestOrAbandonAudioFocus(getAudioManager(), false);
        resetMediaPlayer();
    }
    
    /**
     * If stop throws IllegalStateException, it is ignored and the player is still reset and
     * released, and the listener and Uri are cleared.
     */
    private void resetMediaPlayer() {
        // Listener and Uri are cleared only when a player existed; with no player both fields stay
        // as they were.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            this.playListener = null;
            this.playingUri = null;
        }
    }
    
    public void changeToEarpieceMode(boolean isPlugged) {
        // The preference is saved even when headphones are plugged in; routing changes only when
        // isPlugged is false.
        Store.putBoolean(GlobalCache.getContext(), KEY_IS_SPEAKER_MODE, false);
        if (isPlugged) {
            return;
        }
        // Speaker off in communication mode sends output to the earpiece.
        getAudioManager().setSpeakerphoneOn(false);
        getAudioManager().setMode(AudioManager.MODE_IN_COMMUNICATION);
    }
    
    public void changeToSpeakerMode(boolean isPlugged) {
        Store.putBoolean(GlobalCache.getContext(), KEY_IS_SPEAKER_MODE, true);
        if (isPlugged) {
            return;
        }
        getAudioManager().setSpeakerphoneOn(true);
        getAudioManager().setMode(AudioManager.MODE_NORMAL);
    }
    
    public AudioManager getAudioManager() {
        // Created once from the GlobalCache context, so it does not depend on the context passed
        // to play.
        if (this.audioManager == null)
            this.audioManager = (AudioManager) GlobalCache.getContext().getSystemService(Context.AUDIO_SERVICE);
        return this.audioManager;
    }
    
    public boolean isHeadphonesPlugged() {
        AudioManager audioManager = getAudioManager();
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            // Only wired headphones and wired headsets count; Bluetooth and USB outputs return
            // false.
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }
    
    public void pause() {
        // Does nothing unless a listener and a Uri are set. If the player is gone or already
        // paused, it acts as a full stop and sends onStop.
        if (this.playListener != null && this.playingUri != null) {
            if (this.mediaPlayer == null || !this.mediaPlayer.isPlaying()) {
                stopPlay();
                return;
            }
            this.mediaPlayer.pause();
            this.playListener.onPause(this.playingUri);
        }
    }
    
    public void requestOrAbandonAudioFocus(AudioManager audioManager, boolean isReq) {
        if (audioManager == null)
            return;
        if (isReq) {
            if (Build.VERSION.SDK_INT >= 26) {
                if (this.focusRequest != null) {
                    audioManager.requestAudioFocus(this.focusRequest);
                    LogUtil.log(TAG, "requestAudioFocus");
                }
            } else {
                if (this.afChangeListener != null) {
                    audioManager.requestAudioFocus(this.afChangeListener,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    LogUtil.log(TAG, "requestAudioFocus");
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                if (this.focusRequest != null) {
                    audioManager.abandonAudioFocusRequest(this.focusRequest);
                    LogUtil.log(TAG, "abandonAudioFocus");
                }
            } else {
                if (this.afChangeListener != null) {
                    audioManager.abandonAudioFocus(this.afChangeListener);
                    LogUtil.log(TAG, "abandonAudioFocus");
                }
            }
            // Abandoning always clears both focus fields and forces MODE_NORMAL, even when nothing
            // was held.
            this.afChangeListener = null;
            this.focusRequest = null;
            getAudioManager().setMode(AudioManager.MODE_NORMAL);
        }
    }
    
    /**
     * 切换播放模式后延迟50毫秒再播放
     */
    @SuppressLint("CheckResult")
    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        // A second call while one is pending is dropped entirely, along with its Uri and listener.
        if (pendingPlay) {
            return;
        }
        pendingPlay = true;
        if (isSpeakerMode()) {
            changeToSpeakerMode(false);
        } else {
            changeToEarpieceMode(false);
        }
        
        // For example, startPlay at 0 ms and stopPlay at 20 ms: at 50 ms pendingPlay is false, so
        // nothing plays.
        Observable.timer(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            if (pendingPlay) {
                                pendingPlay = false;
                                play(context, audioUri, playListener);
                            }
                        }, throwable -> {
                            pendingPlay = false;
                        });
    }
    
    public void stopPlay() {
        // Clearing the flag first cancels any startPlay still inside its 50 ms wait.
        pendingPlay = false;
        if(this.playListener != null && this.playingUri != null){
            this.playListener.onStop(playingUri);
        }
        reset();
    }
    
    public Uri getPlayingUri() {
        return playingUri;
    }
    
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
    
    public boolean isSpeakerMode() {
        // Defaults to true, so speaker mode applies until earpiece mode is chosen.
        return Store.getBoolean(GlobalCache.getContext(), KEY_IS_SPEAKER_MODE, true);
    }
}

/*
 * Callbacks for one playing Uri: start, with the MediaPlayer in use, then stop, completion or
 * pause.
 */
package com.dalnonex.chirpmail.view.audio;

import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Playback events of AudioPlayManager for the Uri being played.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri, MediaPlayer mediaPlayer);

    void onStop(Uri uri);

    void onComplete(Uri uri);

    void onPause(Uri uri);
}

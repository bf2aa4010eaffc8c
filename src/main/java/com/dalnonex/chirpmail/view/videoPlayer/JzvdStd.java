/*
 * Adds the standard playback controls on top of Jzvd and keeps them in step with its state and its
 * mediaInterface. The constructor builds every view in code. The overridden updateControls then
 * shows or hides them for each state value. While playing, progressTask polls the position on the
 * main thread every 300 ms to move the seek bar and the time labels. A user drag on the seek bar
 * suspends that polling, previews the time under the thumb, and seeks when released. The seek bar
 * always runs from 0 to 1000, so positions are scaled by the duration in both directions.
 */
package com.dalnonex.chirpmail.view.videoPlayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Jzvd with the standard controls: a big start button in the middle, a loading spinner, and a
 * bottom bar with the position, a seek bar and the length.
 */
public class JzvdStd extends Jzvd {
    /**
     * Poll period for the position display, so the thumb and the current-time label move in steps
     * no more often than this.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public LinearLayout bottomContainer;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public SeekBar progressBar;
    /**
     * Bound to the main looper, so progressTask runs on the UI thread and can touch the views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself only while the state is playing or paused, so one post keeps polling until
     * the state changes or the callbacks are removed.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                updateProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        // 56 dp in pixels: at density 2.0 the button is 112 px square.
        int startSize = (int) (56 * density);
        addView(startButton, new LayoutParams(startSize, startSize, Gravity.CENTER));
        startButton.setOnClickListener(v -> onClickPlayer());

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(Color.parseColor("#66000000"));
        int pad = (int) (8 * density);
        bottomContainer.setPadding(pad, 0, pad, 0);
        currentTimeTextView = timeText(context);
        totalTimeTextView = timeText(context);
        progressBar = new SeekBar(context);
        // Seek positions are per-mille of the duration: progress 250 of a 90000 ms clip means
        // 22500 ms.
        progressBar.setMax(1000);
        bottomContainer.addView(currentTimeTextView);
        // Zero width with weight 1 lets the seek bar take all the space left between the two time
        // labels.
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottomContainer.addView(totalTimeTextView);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density), Gravity.BOTTOM));
        bottomContainer.setVisibility(GONE);

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags set the label here; updateProgress sets it itself when it moves
                // the bar.
                if (fromUser) {
                    currentTimeTextView.setText(formatTime(mediaInterface.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops polling during the drag so updateProgress does not pull the thumb back to
                // the playing position.
                handler.removeCallbacks(progressTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when playing or paused; in any other state the thumb stays where it
                // was released and polling is not restarted.
                if (state == STATE_PLAYING || state == STATE_PAUSE) {
                    mediaInterface.seekTo((int) (mediaInterface.getDuration() * seekBar.getProgress() / 1000));
                    handler.post(progressTask);
                }
            }
        });
        // Sets the initial visibility from the current state, now that the views exist.
        updateControls();
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setText(formatTime(0));
        return textView;
    }

    @Override
    protected void updateControls() {
        if (startButton == null) {
            // Called from the parent constructor before the controls exist.
            return;
        }
        // Clears any pending poll first, so switching states never leaves two chains of
        // progressTask running.
        handler.removeCallbacks(progressTask);
        // The spinner depends only on preparing and prepared, apart from the switch below.
        loadingProgressBar.setVisibility(state == STATE_PREPARING || state == STATE_PREPARED ? VISIBLE : GONE);
        switch (state) {
            case STATE_PLAYING:
                startButton.setVisibility(GONE);
                bottomContainer.setVisibility(VISIBLE);
                handler.post(progressTask);
                break;
            case STATE_PAUSE:
                startButton.setImageResource(android.R.drawable.ic_media_play);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(VISIBLE);
                // One snapshot of the position while paused; no polling is started here.
                updateProgress();
                break;
            case STATE_PREPARING:
            case STATE_PREPARED:
                startButton.setVisibility(GONE);
                break;
            case STATE_ERROR:
                startButton.setImageResource(android.R.drawable.ic_dialog_alert);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(GONE);
                break;
            // Every other state gets the idle look: play icon, no bottom bar, progress and time
            // back to zero.
            default:
                startButton.setImageResource(android.R.drawable.ic_media_play);
                startButton.setVisibility(VISIBLE);
                bottomContainer.setVisibility(GONE);
                progressBar.setProgress(0);
                currentTimeTextView.setText(formatTime(0));
                break;
        }
    }

    private void updateProgress() {
        long duration = mediaInterface.getDuration();
        long position = mediaInterface.getCurrentPosition();
        totalTimeTextView.setText(formatTime(duration));
        currentTimeTextView.setText(formatTime(position));
        // A zero or unknown duration gives progress 0 instead of dividing by zero; 30000 of 120000
        // ms gives 250.
        progressBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops polling so no pending post refers to this view after it leaves the window.
        handler.removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }
}

/*
 * Runs the android.hardware.Camera API inside a FrameLayout that builds all its children in code.
 * The camera opens only when onResume has been called, the SurfaceView's surface exists and no
 * result is on screen. It is released on onPause, on surface loss and whenever a result is shown.
 * A touch on the shutter posts startRecord after the long-press timeout: lifting before that takes
 * a picture, and lifting later stops the recording. Results wait in resultBitmap, resultIsVideo
 * and videoFile until retake deletes them and reopens the camera, or use passes them on.
 */
package com.dalnonex.chirpmail.view.camaroView.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.view.camaroView.listener.ClickListener;
import com.dalnonex.chirpmail.view.camaroView.listener.ErrorListener;
import com.dalnonex.chirpmail.view.camaroView.listener.JCameraListener;

import java.io.File;

/**
 * Camera screen on the back camera: a live preview and a round shutter button. A tap takes a
 * photo, holding records a video until the finger is lifted (what the features allow). The shot
 * is then shown with "retake" and "use"; only "use" hands it to the JCameraListener. Recordings
 * shorter than MIN_RECORD_MS are thrown away.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "JCameraView";
    /**
     * Matched by equality in canCapture and canRecord; any other value enables neither, so the
     * shutter does nothing and the photo tip is shown.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    /**
     * Video bit rates in bits per second: 2,000,000, 1,600,000 and 1,200,000.
     */
    public static final int MEDIA_QUALITY_HIGH = 20 * 100000;
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;
    public static final int MEDIA_QUALITY_LOW = 12 * 100000;
    /**
     * Measured from the moment the recorder started, not from the touch down, which comes one
     * long-press timeout earlier.
     */
    static final long MIN_RECORD_MS = 1500;

    private final SurfaceView surfaceView;
    private final ImageView resultImage;
    private final View shutterButton;
    private final ImageView leftButton;
    private final ImageView rightButton;
    private final TextView tipText;
    private final TextView retakeButton;
    private final TextView useButton;

    /**
     * Non-null only while opened by openCameraIfReady; takePicture and startRecord do nothing
     * while it is null.
     */
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * surfaceReady and resumed must both be true for the camera to open; either one turning false
     * releases it.
     */
    private boolean surfaceReady;
    private boolean resumed;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private String saveVideoPath;
    /**
     * Absolute path of the current or last recorded video; deleteVideo deletes the file and clears
     * the field.
     */
    private String videoFile;
    private long recordStart;
    /**
     * True from a successful recorder.start until stopRecorder; on touch up it decides between
     * finishing a recording and taking a photo.
     */
    private boolean recording;
    /**
     * The shown result: the photo, or a video's first frame, which is null when extraction failed.
     */
    private Bitmap resultBitmap;
    private boolean resultIsVideo;

    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private ErrorListener errorListener;

    /**
     * Kept as one object so removeCallbacks removes exactly the Runnable that postDelayed queued.
     */
    private final Runnable startRecordRunnable = this::startRecord;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;

        // Children are added bottom to top: preview, the result image covering it, then tip,
        // shutter, side buttons, and last the retake and use buttons.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        resultImage = new ImageView(context);
        resultImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        resultImage.setBackgroundColor(Color.BLACK);
        resultImage.setVisibility(GONE);
        addView(resultImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Margins are dp converted with the screen density: 130 dp is 390 px at density 3.
        tipLp.bottomMargin = (int) (130 * density);
        addView(tipText, tipLp);

        int shutterSize = (int) (72 * density);
        shutterButton = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke((int) (6 * density), Color.LTGRAY);
        shutterButton.setBackground(circle);
        LayoutParams shutterLp = new LayoutParams(shutterSize, shutterSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = (int) (40 * density);
        addView(shutterButton, shutterLp);

        int sideSize = (int) (48 * density);
        leftButton = new ImageView(context);
        leftButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        leftButton.setContentDescription(context.getString(R.string.views_back));
        LayoutParams leftLp = new LayoutParams(sideSize, sideSize, Gravity.BOTTOM | Gravity.START);
        leftLp.bottomMargin = (int) (52 * density);
        leftLp.setMarginStart((int) (48 * density));
        addView(leftButton, leftLp);

        rightButton = new ImageView(context);
        rightButton.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(sideSize, sideSize, Gravity.BOTTOM | Gravity.END);
        rightLp.bottomMargin = (int) (52 * density);
        rightLp.setMarginEnd((int) (48 * density));
        addView(rightButton, rightLp);

        // Retake sits bottom-start and use bottom-end; showPreviewState at the end of the
        // constructor hides both.
        retakeButton = resultButton(context, R.string.views_camera_retake, Gravity.BOTTOM | Gravity.START, density);
        useButton = resultButton(context, R.string.views_camera_use, Gravity.BOTTOM | Gravity.END, density);

        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        rightButton.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
        retakeButton.setOnClickListener(v -> discardResult());
        useButton.setOnClickListener(v -> useResult());
        // The shutter uses a touch listener rather than a click listener, so press length can
        // choose between photo and video.
        shutterButton.setOnTouchListener(this::onShutterTouch);
        updateTip();
        showPreviewState();
    }

    /**
     * Builds one white text button with 16 dp padding, adds it at the given bottom corner 48 dp
     * up, and returns it.
     */
    private TextView resultButton(Context context, int text, int gravity, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int pad = (int) (16 * density);
        button.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.bottomMargin = (int) (48 * density);
        lp.setMarginStart(pad * 2);
        lp.setMarginEnd(pad * 2);
        addView(button, lp);
        return button;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /** One of the BUTTON_STATE_ values: photo only, video only, or both. */
    public void setFeatures(int features) {
        // Takes effect on the next touch; only the tip text is refreshed now.
        this.features = features;
        updateTip();
    }

    /** Video bit rate in bits per second (see MEDIA_QUALITY_). */
    public void setMediaQuality(int quality) {
        // Read at the next startRecord.
        this.mediaQuality = quality;
    }

    public void setJCameraListener(JCameraListener listener) {
        this.jCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        this.rightClickListener = listener;
    }

    public void setErrorLisenter(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * The camera opens here only if the surface already exists; otherwise surfaceCreated opens it.
     */
    public void onResume() {
        resumed = true;
        openCameraIfReady();
    }

    /** Stops a recording (throwing it away) and gives the camera back. */
    public void onPause() {
        resumed = false;
        // A pending long-press start is dropped so it cannot build a recorder after the camera is
        // released.
        removeCallbacks(startRecordRunnable);
        if (recording) {
            stopRecorder();
            deleteVideo();
        }
        releaseCamera();
    }

    private boolean canCapture() {
        return features == BUTTON_STATE_ONLY_CAPTURE || features == BUTTON_STATE_BOTH;
    }

    private boolean canRecord() {
        return features == BUTTON_STATE_ONLY_RECORDER || features == BUTTON_STATE_BOTH;
    }

    private void updateTip() {
        // BOTH gives the combined tip, ONLY_RECORDER the record tip, and any other value the photo
        // tip.
        int tip = canCapture() && canRecord() ? R.string.views_camera_tip_both
                : canRecord() ? R.string.views_camera_tip_record : R.string.views_camera_tip_capture;
        tipText.setText(tip);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCameraIfReady();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview was bound to this surface, so the camera is released; surfaceCreated reopens
        // it.
        surfaceReady = false;
        releaseCamera();
    }

    private void openCameraIfReady() {
        // Skipped while a result is visible, so only retake, not a surface or resume event,
        // reopens the camera.
        if (!resumed || !surfaceReady || camera != null || resultImage.getVisibility() == VISIBLE) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // The preview is turned by the sensor orientation; the same angle rotates photos and
            // sets the video hint.
            camera.setDisplayOrientation(cameraRotation());
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.log(TAG, "open camera failed:" + e.getMessage());
            // Releases whatever was opened before the failure.
            releaseCamera();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignore) {
            }
            camera.release();
            camera = null;
        }
    }

    /** Degrees the back camera's picture is turned from the screen in portrait. */
    private int cameraRotation() {
        // Asks about camera id 0, while the camera itself comes from Camera.open(); falls back to
        // 90 degrees if the info cannot be read.
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(0, info);
            return info.orientation;
        } catch (RuntimeException e) {
            return 90;
        }
    }

    private boolean onShutterTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example with a 400 ms timeout: lifting at 300 ms cancels the post and takes a
                // photo, while holding for 2 s records about 1.6 s.
                if (canRecord()) {
                    postDelayed(startRecordRunnable, ViewConfiguration.getLongPressTimeout());
                }
                // DOWN is consumed so the matching UP reaches this listener.
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startRecordRunnable);
                if (recording) {
                    finishRecord();
                } else if (canCapture()) {
                    takePicture();
                }
                return true;
            // A gesture taken over by a parent: any recording is stopped, its file deleted, and
            // the preview layout restored.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startRecordRunnable);
                if (recording) {
                    stopRecorder();
                    deleteVideo();
                    showPreviewState();
                }
                return true;
            default:
                return true;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            // Only the JPEG callback is given; data that cannot be decoded is reported through
            // onError.
            camera.takePicture(null, null, (data, cam) -> {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                    return;
                }
                int rotation = cameraRotation();
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // Rotated by the sensor orientation so the photo matches the portrait preview;
                    // the filter flag smooths the result.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                // showResult releases the camera, so no second shot can be taken until retake.
                showResult(bitmap, false);
            });
        } catch (RuntimeException e) {
            LogUtil.log(TAG, "takePicture failed:" + e.getMessage());
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    private void startRecord() {
        // Runs from the posted Runnable; without a camera (paused, failed or result shown) nothing
        // is recorded.
        if (camera == null || recording) {
            return;
        }
        // The recorder captures CAMCORDER sound, so recording needs the audio permission.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.audioPermissionError();
            }
            return;
        }
        File dir = TextUtils.isEmpty(saveVideoPath) ? getContext().getCacheDir() : new File(saveVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it; stopRecorder
            // locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // Sources come before the output format, encoders and sizes after it, then prepare and
            // start, as MediaRecorder requires.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The frame size comes from camera 0's 480p camcorder profile, while the bit rate
            // comes from mediaQuality instead.
            CamcorderProfile profile = CamcorderProfile.get(0, CamcorderProfile.QUALITY_480P);
            recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(cameraRotation());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOutputFile(videoFile);
            recorder.prepare();
            recorder.start();
            // Set only after start() succeeded; recordStart begins the MIN_RECORD_MS count here.
            recording = true;
            recordStart = SystemClock.elapsedRealtime();
            tipText.setText(R.string.views_camera_recording);
        } catch (Exception e) {
            LogUtil.log(TAG, "record failed:" + e.getMessage());
            // On a recorder that never started, the stop inside stopRecorder throws and is caught;
            // it still releases the recorder and relocks the camera.
            stopRecorder();
            deleteVideo();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    private void finishRecord() {
        // Example: a recording of 1,200 ms is under MIN_RECORD_MS, so the file is deleted and the
        // too-short text replaces the recording tip while the preview keeps running.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        boolean stopped = stopRecorder();
        if (!stopped || duration < MIN_RECORD_MS) {
            deleteVideo();
            updateTip();
            tipText.setText(R.string.views_camera_too_short);
            return;
        }
        Bitmap firstFrame = null;
        // The first frame is a best-effort thumbnail; on failure it stays null and the video is
        // still offered.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile);
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            LogUtil.log(TAG, "first frame failed:" + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
        showResult(firstFrame, true);
    }

    /** Stops the recorder and takes the camera back; false when nothing usable was recorded. */
    private boolean stopRecorder() {
        // recording turns false even when there is no recorder to stop.
        boolean ok = true;
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                ok = false;
            }
            // Reset and release run even after a failed stop, so no recorder is left held.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from the recorder; failures are ignored.
                camera.lock();
            } catch (RuntimeException ignore) {
            }
        }
        // False when stop threw, which happens when no data was recorded or start never ran.
        return ok;
    }

    private void deleteVideo() {
        if (videoFile != null) {
            new File(videoFile).delete();
            videoFile = null;
        }
    }

    private void showResult(Bitmap bitmap, boolean isVideo) {
        resultBitmap = bitmap;
        resultIsVideo = isVideo;
        // The camera stays released while a result is shown; discardResult reopens it.
        releaseCamera();
        // A null first frame leaves the image empty over black.
        resultImage.setImageBitmap(bitmap);
        resultImage.setVisibility(VISIBLE);
        retakeButton.setVisibility(VISIBLE);
        useButton.setVisibility(VISIBLE);
        shutterButton.setVisibility(GONE);
        leftButton.setVisibility(GONE);
        tipText.setVisibility(GONE);
    }

    private void showPreviewState() {
        resultImage.setVisibility(GONE);
        resultImage.setImageDrawable(null);
        retakeButton.setVisibility(GONE);
        useButton.setVisibility(GONE);
        shutterButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        updateTip();
    }

    /**
     * Retake deletes a recorded video; a photo exists only in memory and is simply dropped.
     */
    private void discardResult() {
        if (resultIsVideo) {
            deleteVideo();
        }
        resultBitmap = null;
        showPreviewState();
        // Reopens the camera now that the result image is hidden, provided the view is still
        // resumed and the surface exists.
        openCameraIfReady();
    }

    /**
     * Does not leave the result screen or release anything; the listener decides what comes next,
     * and the video file stays on disk with its path in videoFile.
     */
    private void useResult() {
        if (jCameraListener == null) {
            return;
        }
        if (resultIsVideo) {
            // The bitmap is null when the first frame could not be read.
            jCameraListener.recordSuccess(videoFile, resultBitmap);
        } else if (resultBitmap != null) {
            jCameraListener.captureSuccess(resultBitmap);
        }
    }
}

/*
 * Full-screen camera screen that takes a photo or records a video with a JCameraView and returns
 * the resulting file path to the caller. onCreate sets up the window before building the view,
 * then the view gets a temp directory for videos, feature and quality settings, and listeners. A
 * captured photo is written as a PNG into the temp directory. Either result is put under
 * Constants.URL with RESULT_OK before the activity finishes. Back, open and permission errors
 * finish without setting a result, and the camera view follows the activity's pause and resume.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.view.camaroView.listener.ClickListener;
import com.dalnonex.chirpmail.view.camaroView.listener.ErrorListener;
import com.dalnonex.chirpmail.view.camaroView.listener.JCameraListener;
import com.dalnonex.chirpmail.view.camaroView.view.JCameraView;

public class CameraActivity extends HPBaseActivity {
    public static final String CAMERA_TYPE_PHOTO = "camera_type_photo";
    public static final String CAMERA_TYPE_VIDEO = "camera_type_photo";
    private JCameraView cameraView;

    private void fullScreen() {
        Window window = getWindow();
        // requestWindowFeature must run before any content is added to the window, which is why
        // fullScreen is called ahead of createView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void initView() {
        cameraView = findViewById(R.id.camera_view);
    }

    @Override
    public void initData() {
        // Recorded videos are written into the app temp directory, the same place captured photos
        // are saved below.
        cameraView.setSaveVideoPath(FileDirectoryManager.getTempDir().getAbsoluteFilePath());
        cameraView.setFeatures(259);
        cameraView.setMediaQuality(1600000);
    }

    @Override
    public void initListener() {
        cameraView.setJCameraListener(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                LogUtil.log("JCameraView", "bitmap with= " + bitmap.getWidth());
                LogUtil.log("JCameraView", "bitmap height= " + bitmap.getHeight());
                // Photos get a generated temp name with a .png extension, and the returned path
                // points to this file once the bitmap is written.
                ChirpMailFile chirpMailFile = FileDirectoryManager.getTempDir().appendPathComponent(AttachmentUtil.createTempFileName() + ".png");
                FileUtil.bitmap2File(bitmap,chirpMailFile);
                Intent intent = new Intent();
                intent.putExtra(Constants.URL, chirpMailFile.getAbsoluteFilePath());
                setResult(Activity.RESULT_OK,intent);
                finishCurrent();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                LogUtil.log("JCameraView", "url = " + url);
                Intent intent = new Intent();
                intent.putExtra(Constants.URL, url);
                setResult(Activity.RESULT_OK,intent);
                finishCurrent();
            }
        });

        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Finishing without setResult leaves the default cancelled result, so callers only
                // see RESULT_OK for a real capture.
                finishCurrent();
            }
        });

        cameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                LogUtil.log("JCameraView", "click ok");
            }
        });

        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                // Camera and audio-permission errors both close the screen without a result, like
                // the left button.
                LogUtil.log("JCameraView", "open camera error");
                finishCurrent();
            }

            @Override
            public void audioPermissionError() {
                LogUtil.log("JCameraView", "no permission");
                finishCurrent();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen();
        createView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the camera view can release and later reopen the camera along
        // with the activity.
        cameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }
}

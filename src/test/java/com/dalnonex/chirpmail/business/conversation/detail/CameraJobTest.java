/*
 * Takes a photo and then picks a stored picture. The test registers a back camera, marks the
 * preview surface created by hand, taps the shutter and confirms, then reads the saved path from
 * the result. Next it writes two JPEGs, registers MediaStoreStandIn under the media authority and
 * picks one in SelectPictureActivity. jpeg supplies the image bytes for both the shutter and the
 * stored pictures, and find locates views that have no id.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.view.camaroView.view.JCameraView;
import com.dalnonex.chirpmail.view.pictureView.SelectPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo taken on CameraActivity comes back to the caller as a file, and
 * SelectPictureActivity lists the device's pictures and hands back the chosen one.
 * Under Robolectric the camera has no picture data and no media store exists, so the test brings a
 * camera that delivers a real JPEG and a media store holding two pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraJobTest.JpegCamera.class)
public class CameraJobTest {

    /** A back camera whose shutter delivers a real 64x48 JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback runs, at once and with a null camera; the shutter and raw
            // callbacks are ignored.
            jpeg.onPictureTaken(jpeg(64, 48), null);
        }
    }

    /** The device's picture store: every row of the images table, no videos. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so the test can fill it before registering the provider; every query reads it
         * afresh.
         */
        static final ArrayList<File> PICTURES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection, so the rows fit whatever the picker asks
            // for.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Any other URI, such as a video query, gets an empty cursor.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return cursor;
            }
            // Ids count up from 1 in list order: beach is 1, hills is 2.
            int id = 1;
            for (File f : PICTURES) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String c = projection[i];
                    // Any column not named gets the file's modification time in seconds;
                    // lastModified is in milliseconds, so 5000 becomes 5.
                    row[i] = MediaStore.Images.Media._ID.equals(c) ? id
                            : MediaStore.Images.Media.DATA.equals(c) ? f.getAbsolutePath()
                            : MediaStore.Images.Media.DISPLAY_NAME.equals(c) ? f.getName()
                            : MediaStore.Images.Media.SIZE.equals(c) ? f.length()
                            : MediaStore.Images.Media.MIME_TYPE.equals(c) ? "image/jpeg"
                            : (Object) (f.lastModified() / 1000);
                }
                cursor.addRow(row);
                id++;
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query is served; the other operations do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoComesBackAsAFileAndAPictureCanBeChosen() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Registered before setup so the activity sees a back camera at id 0.
        ShadowCamera.addCameraInfo(0, back);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        JCameraView view = camera.findViewById(R.id.camera_view);
        SurfaceView surface = (SurfaceView) view.getChildAt(0);
        // Robolectric never creates the surface, so surfaceCreated is called by hand; the list is
        // copied so a callback that adds or removes one does not disturb the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            cb.surfaceCreated(surface.getHolder());
        }
        // The shutter is the first view in the tree whose class is exactly View.
        View shutter = find(view, v -> v.getClass() == View.class);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart form a short tap.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Screens.idleFor(100);
        String use = camera.getString(R.string.views_camera_use);
        // The confirm button is found by its string resource text rather than by an id.
        find(view, v -> v instanceof TextView && use.contentEquals(((TextView) v).getText())).performClick();
        Screens.idleFor(100);
        ShadowActivity shadowCamera = shadowOf(camera);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowCamera.getResultCode());
        // The "320" extra holds the photo's path, and the file must not be empty.
        assertTrue(new File(shadowCamera.getResultIntent().getStringExtra("320")).length() > 0);

        File dir = new File(FileDirectoryManager.getTempDir().getAbsoluteFilePath(), "dcim");
        dir.mkdirs();
        MediaStoreStandIn.PICTURES.add(picture(new File(dir, "beach.jpg")));
        MediaStoreStandIn.PICTURES.add(picture(new File(dir, "hills.jpg")));
        // Registered under MediaStore.AUTHORITY so the picker's queries reach this provider;
        // PICTURES is already filled.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        SelectPictureActivity picker = Robolectric.buildActivity(SelectPictureActivity.class, new Intent()).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_select_picture);
        // Both the adapter count and the laid-out children are awaited, so getChildAt(0) below
        // exists.
        assertTrue(Screens.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2, 10000));
        View sure = picker.findViewById(R.id.tv_sure);
        assertTrue(!sure.isEnabled());
        // Tapping the first picture's badge selects it, which enables tv_sure.
        grid.getChildAt(0).findViewById(R.id.re_badge).performClick();
        assertTrue(sure.isEnabled());
        sure.performClick();
        assertTrue(Screens.waitFor(picker::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // One chosen picture gives a "321" list with one entry.
        assertEquals(1, shadowOf(picker).getResultIntent().getStringArrayListExtra("321").size());
    }

    private static File picture(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picker's pictures are 320x240, larger than the camera's.
            out.write(jpeg(320, 240));
        }
        return file;
    }

    private static byte[] jpeg(int width, int height) {
        try {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // Red grows with x, green with y, and blue is fixed at 0x80. At 64x48 the
                    // products stay at most 252; at 320x240 they pass 255 and carry into the next
                    // channel up, and bits above 23 are dropped by TYPE_INT_RGB.
                    image.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | 0x80);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            // Checked exceptions become unchecked so takePicture, which cannot throw them, can
            // call this.
            throw new IllegalStateException(e);
        }
    }

    private interface ViewTest {
        boolean matches(View v);
    }

    /**
     * Searches depth-first, parent before children, and the first match wins; returns null when
     * nothing matches.
     */
    private static View find(View root, ViewTest test) {
        if (test.matches(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

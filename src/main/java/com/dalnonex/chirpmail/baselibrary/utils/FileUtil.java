/*
 * Reads, writes, copies, moves, deletes and measures files on local paths, and turns bitmaps and
 * views into images. It also resolves content uris to readable file paths and publishes images and
 * videos to the shared media store. Failures are logged through LogUtil and reported as false,
 * null or an empty string rather than thrown. Methods taking a ChirpMailFile use its absolute path
 * and call makeFilePath first, so the target folder exists before the stream opens.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers. Writers create the missing parent folders of their target.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * The part after the last dot of the name, without the dot; "" when there is none.
     * "a/report.PDF" gives "PDF".
     */
    public static String getExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int slash = filename.lastIndexOf('/');
        int dot = filename.lastIndexOf('.');
        // The dot must come after the last slash and must not be the final character:
        // "dir.v2/file" gives "" because the dot is in a folder name, and "name." gives "" as
        // well.
        if (dot > -1 && dot > slash && dot < filename.length() - 1) {
            return filename.substring(dot + 1);
        }
        return "";
    }

    /**
     * Creates the parent folders of the file.
     */
    public static void makeFilePath(ChirpMailFile file) {
        // Only the parent folders are made; the file itself is left for the writer to create.
        File parent = new File(file.getAbsoluteFilePath()).getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if it fails, the writer's FileOutputStream
            // throws and the writer returns false.
            parent.mkdirs();
        }
    }

    public static boolean createFileWithByte(byte[] bytes, ChirpMailFile file) {
        makeFilePath(file);
        // FileOutputStream truncates an existing file, so the bytes replace any old content;
        // try-with-resources closes the stream on success and on failure.
        try (OutputStream out = new FileOutputStream(file.getAbsoluteFilePath())) {
            // A null array writes an empty file rather than failing.
            out.write(bytes == null ? new byte[0] : bytes);
            return true;
        } catch (IOException e) {
            LogUtil.logError(TAG, e);
            return false;
        }
    }

    /**
     * Writes the text as UTF-8, replacing the file.
     */
    public static boolean writeToFile(Context context, String content, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Null content leaves an empty file.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtil.logError(TAG, e);
            return false;
        }
    }

    /**
     * The file's text as UTF-8; null when it cannot be read.
     */
    public static String readFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            LogUtil.logError(TAG, e);
            return null;
        }
    }

    /**
     * The text of a file under assets/ as UTF-8; "" when it is missing.
     */
    public static String readAssetsFile(Context context, String fileName) {
        // IOException covers a missing asset as well as a failed read. Both give an empty string,
        // unlike readFile, which gives null.
        try (InputStream in = context.getAssets().open(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            LogUtil.logError(TAG, "read asset " + fileName + " failed: " + e.getMessage());
            return "";
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks and decodes only once at the end, so a multi-byte UTF-8 character
        // split across two chunks is still decoded correctly.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * True when the file is gone afterwards (also when there was none).
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Short-circuit: a missing path counts as success without calling delete, while a folder
        // that still has contents cannot be deleted and gives false.
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteAllFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // true also removes the folder itself once its contents are gone.
        return deleteAllFile(new File(path), true);
    }

    /**
     * Deletes everything inside the folder, and the folder itself when deleteSelf is set. True when
     * all of it is gone.
     */
    public static boolean deleteAllFile(File file, boolean deleteSelf) {
        // Nothing there counts as already deleted.
        if (file == null || !file.exists()) {
            return true;
        }
        boolean success = true;
        if (file.isDirectory()) {
            // listFiles returns null when the folder cannot be listed; then only the deleteSelf
            // step runs.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // &= keeps going after a failure, so as much as possible is removed while
                    // false is still reported at the end.
                    success &= deleteAllFile(child, true);
                }
            }
        }
        if (deleteSelf) {
            // Runs after the children so the folder is empty by then; a plain file skips the loop
            // and is deleted here.
            success &= file.delete();
        }
        return success;
    }

    /**
     * Moves the file; falls back to copy and delete where a rename is refused (other volume).
     */
    public static boolean renameFile(String sourcePath, String destPath) {
        File source = new File(sourcePath);
        File dest = new File(destPath);
        if (!source.exists()) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A rename is tried first because it moves the entry without copying any data.
        if (source.renameTo(dest)) {
            return true;
        }
        // The source is deleted only after a complete copy; if that delete fails, the call reports
        // false although the copy at dest remains.
        return copyFile(sourcePath, destPath) && source.delete();
    }

    public static boolean copyFile(String sourcePath, String destPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File source = new File(sourcePath);
        // isFile rejects folders and missing paths alike.
        if (!source.isFile()) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed even when copying throws; a failed copy can leave a partial file
        // at dest.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogUtil.logError(TAG, e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * Total size in bytes of the file, or of all files under the folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recursion sums nested folders; a folder that cannot be listed adds 0.
                size += getFolderSize(child);
            }
        }
        return size;
    }

    @SuppressWarnings("deprecation")
    public static long getTotalExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The long getters keep the product from overflowing int on large volumes: 2^21 blocks of
        // 4096 bytes is 8 GiB.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks are those usable by apps, which can be fewer than the free blocks of
        // the file system.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /**
     * First frame of the video; null when it cannot be read.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Without a time argument, the retriever returns a frame at or near the start of the
            // video.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            LogUtil.logError(TAG, e);
            return null;
        } finally {
            try {
                // release runs on every path; its own exceptions are swallowed so they cannot
                // replace the returned result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Saves the bitmap as PNG. False for a null bitmap or a failed write.
     */
    public static boolean bitmap2File(Bitmap bitmap, ChirpMailFile file) {
        if (bitmap == null || file == null) {
            return false;
        }
        makeFilePath(file);
        try (OutputStream out = new FileOutputStream(file.getAbsoluteFilePath())) {
            // PNG is lossless, so the quality value 100 is ignored; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.logError(TAG, e);
            return false;
        }
    }

    /**
     * Draws the laid-out view into a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view) {
        // A view that is not laid out yet has size 0, and createBitmap rejects a zero size, so
        // each side is at least 1 pixel.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Paints the view and its children at their current size, without a new layout pass.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A file path for the uri: the path of a file uri, the media store's path of a content uri,
     * or else a copy of the content in the cache folder. null when the content cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Other schemes, such as http, cannot be resolved here and give null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String displayName = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The DATA column may be absent, empty, or point at a file this app cannot read,
                // so it is used only when the file is readable.
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex > -1) {
                    String data = cursor.getString(dataIndex);
                    if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
                        return data;
                    }
                }
                // The display name is kept for naming the cache copy in case the direct path did
                // not work.
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex > -1) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } catch (RuntimeException e) {
            // A failed query is not fatal; the content is still copied from the stream below.
            LogUtil.logError(TAG, e);
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(displayName)) {
            // Last resort so that the copy always has a file name.
            displayName = String.valueOf(System.currentTimeMillis());
        }
        // A fresh folder per call keeps uris with the same display name from overwriting one
        // another's copies.
        File dir = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
        dir.mkdirs();
        // getName drops any folder part of the display name, so a name like "../x.jpg" still lands
        // inside dir as "x.jpg".
        File dest = new File(dir, new File(displayName).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            // openInputStream can return null for some providers; that case gives null here.
            if (in == null) {
                return null;
            }
            copy(in, out);
            return dest.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogUtil.logError(TAG, e);
            return null;
        }
    }

    /**
     * Copies the image into the shared Pictures collection of the media store.
     */
    public static boolean saveImageToGallery(Context context, String path) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Only png and gif get their own type; every other extension, including none, is labelled
        // image/jpeg.
        String ext = getExtensionName(file.getName()).toLowerCase();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "png".equals(ext) ? "image/png" : "gif".equals(ext) ? "image/gif" : "image/jpeg");
        // DATE_ADDED is in seconds, hence milliseconds divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        return insertToMediaStore(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, file);
    }

    /**
     * Copies the video into the shared Movies collection of the media store.
     */
    public static boolean insertVideoToMediaStore(Context context, String path, long createTime, long duration, String mimeType) {
        File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, TextUtils.isEmpty(mimeType) ? "video/mp4" : mimeType);
        // createTime is taken as milliseconds and stored as seconds.
        values.put(MediaStore.MediaColumns.DATE_ADDED, createTime / 1000);
        // The DURATION constant on MediaColumns exists only from Android 10 (API 29).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DURATION, duration);
        }
        return insertToMediaStore(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, file);
    }

    private static boolean insertToMediaStore(Context context, Uri collection, ContentValues values, File file) {
        ContentResolver resolver = context.getContentResolver();
        Uri item = null;
        try {
            // insert creates an empty entry first; the bytes are streamed into it afterwards.
            item = resolver.insert(collection, values);
            if (item == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(item); InputStream in = new FileInputStream(file)) {
                if (out == null) {
                    // An entry with no writable stream is removed so no empty item stays in the
                    // collection.
                    resolver.delete(item, null, null);
                    return false;
                }
                copy(in, out);
            }
            // Reached only after the copy finished and both streams closed without error.
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtil.logError(TAG, e);
            // An entry already inserted is removed on failure, so a half-written item is not left
            // in the collection.
            if (item != null) {
                try {
                    resolver.delete(item, null, null);
                } catch (RuntimeException ignored) {
                }
            }
            return false;
        }
    }
}

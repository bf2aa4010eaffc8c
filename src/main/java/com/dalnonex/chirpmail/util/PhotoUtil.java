/*
 * Launches the camera, album picker and system cropper with fixed request codes, and decodes,
 * downsamples, rotates and re-encodes images as JPEG. photograph records its output file in static
 * fields so the PHOTOGRAPH result can be matched to it, and each call overwrites them. Paths
 * become content URIs through FileProvider with one fixed authority. prepareFileUri also sets
 * grant flags on the intent that will carry the URI.
 */
package com.dalnonex.chirpmail.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class PhotoUtil {


    /**
     * Returns a content URI only, with no grant flags. A receiving app needs permission granted
     * separately, as startPhotoZoom does for its output URI.
     */
    public static Uri buildUriFromPath(Context context, String path) {
        return FileProvider.getUriForFile(context, "com.dalnonex.chirpmail.mydProvider", new File(path));
    }

    /**
     * 按分辨率高度压缩(小于原图不压缩)
     */
    public static boolean compressBitmap(String imagePath, String path,int maxWH) {
        LogUtil.log("path:" + path);
        ExifInterface exif = null;
        try {
            // EXIF is read first so rotation can be applied after decoding. A file that cannot be
            // opened ends the method with false before any decoding.
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        float scaleByWH = -1;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the size. RGB_565 uses two bytes per pixel and has no alpha,
        // half the memory of ARGB_8888.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imagePath, opts);
        int realHeight = opts.outHeight;

        // Only height is checked. A 3000-pixel-high image with maxWH 1280 gives 2.34, truncated to
        // sample size 2, so about 1500 pixels high; a wide but short image is not reduced. The
        // decoder rounds a sample size down to a power of two, so 3 acts as 2.
        if (realHeight > maxWH)
            scaleByWH = ((float) realHeight) / maxWH;
        opts.inJustDecodeBounds = false; // 这里一定要将其设为false
        if (scaleByWH > 0)
            opts.inSampleSize = (int) scaleByWH;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (bm != null) {
                // Rotation follows the EXIF orientation, and rotated may be bm itself when no
                // rotation applies. JPEG quality is fixed at 90.
                Bitmap rotated = rotatingImage(bm, exif);
                rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
                rotated.recycle();
                bm.recycle();
            } else {
                ToastUtil.showToast("图片已不存在");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static final int PICTURE_WIDTH=500;
    public static final int PICTURE_HEIGHT=500;
    /**
     * The larger of the two ratios sets the sample size. When the image already fits, the scale
     * stays 0, which the decoder treats as 1. The result is stretched to exactly w by h, ignoring
     * aspect ratio: 2000×1000 into 500×500 samples by 4 to 500×250, then stretches to 500×500.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        float scaleWidth = 0.f, scaleHeight = 0.f;
        if (width > w || height > h) {
            // 缩放
            scaleWidth = ((float) width) / w;
            scaleHeight = ((float) height) / h;
        }
        opts.inJustDecodeBounds = false;
        float scale = Math.max(scaleWidth, scaleHeight);
        // The cast truncates. 1800×900 into 500×500 gives 3.6 and sample size 3, which the decoder
        // rounds down to 2, leaving 900×450 before the final stretch.
        opts.inSampleSize = (int)scale;
        WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, opts));
        Bitmap decoded = weak.get();
        if (decoded == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(decoded, w, h, true);
    }

    /**
     * Re-encodes the full-size image as JPEG at the given quality (0–100). Returns null when the
     * file cannot be decoded or an IOException is caught.
     */
    public static byte[] getFileByte(String path,int quality){
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()){
            // Decodes at full resolution with no sampling, so memory use grows with the image's
            // pixel count.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Uri prepareFileUri(Context context, Intent intent, String path) {
        // Adds read, write and persistable grant flags to the given intent, so pass the intent
        // that will carry the URI. The authority must match the app's FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return FileProvider.getUriForFile(context, "com.dalnonex.chirpmail.mydProvider", new File(path));
    }

    public static final int NONE = 0;

    /**
     * Request codes for startActivityForResult. Each result arrives with the same code, which
     * tells camera, album and crop results apart.
     */
    public static final int PHOTOGRAPH = 10001;      // 拍照标识
    public static final int PHOTOZOOM = 10002;          // 相册标识
    public static final int PHOTORESOULT = 10003;// 图片结果标识
    public static final String IMAGE_UNSPECIFIED = "image/*";// 图片类型

    /**
     * Set by photograph and kept until its next call. The camera writes its image to cameraPath
     * through cameraUri.
     */
    public static Uri cameraUri;
    public static String cameraPath;
    public static String imageName;

    /**
     * 跳转系统相机拍照
     */
    public static void photograph(Host host) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageName=AttachmentUtil.createTempFileName()+".jpg";
        ChirpMailFile chirpMailFile=FileDirectoryManager.getTempDir().appendPathComponent(imageName);
        //使用兼容androidN的uri创建方法
        Uri uri = prepareFileUri(host.getContextWithinHost(), intent, chirpMailFile.getAbsoluteFilePath());
        // With EXTRA_OUTPUT set, the camera writes the full-size image to this URI instead of
        // returning a small bitmap in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraUri = uri;
        cameraPath = chirpMailFile.getAbsoluteFilePath();
        host.startActivityForResultWithinHost(intent, PHOTOGRAPH);
    }

    /**
     * 跳转相册选择照片
     */
    public static void selectPictureFromAlbum(Activity activity) {
        // Picks from the shared image collection, and the chosen image's URI comes back under
        // PHOTOZOOM. The overload below does the same through a Host.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        activity.startActivityForResult(intent, PHOTOZOOM);
    }
    /**
     * 跳转相册选择照片
     */
    public static void selectPictureFromAlbum(Host host) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
        host.startActivityForResultWithinHost(intent, PHOTOZOOM);
    }

    /**
     * 系统裁剪图片
     */
    public static void startPhotoZoom(Host host, Uri uri, int width, int height, Uri uri2) {
        try {
            // Crops to a 1:1 aspect at width×height pixels. With return-data false, the result is
            // written to uri2 instead of being returned in the intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", width);
            intent.putExtra("outputY", height);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            List<ResolveInfo> resInfoList = GlobalCache.getContext()
                    .getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each app that can handle the crop intent gets read and write access to uri2, because
            // the cropper writes its output there and the intent carries no grant flags.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                GlobalCache.getContext().grantUriPermission(packageName, uri2, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            host.startActivityForResultWithinHost(intent, PHOTORESOULT);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("未安装图片裁剪应用");
        }
    }

    /**
     * 图片合成旋转方向
     */
    public static Bitmap rotatingImage(Bitmap bit, ExifInterface exif) {
        if (exif == null) {
            return bit;
        }

        Matrix matrix = new Matrix();
        // Only the three pure rotations are handled, and normal, unknown and mirrored orientations
        // return the input unchanged. ORIENTATION_ROTATE_90 on a 4000×3000 bitmap yields
        // 3000×4000.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                return bit;
        }
        // Returns a new bitmap and leaves bit with the caller, who recycles both when done, as
        // compressBitmap does.
        return Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), matrix, true);
    }
}

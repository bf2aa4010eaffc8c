// Stand-in for Luban (top.zibin:Luban), not served: shrinks photos the way Luban does (sample
// size from the long and short side, EXIF rotation kept, JPEG output) with the platform's
// BitmapFactory.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Luban {
    /** Files up to this size (KB) are handed back as they are. */
    private static final int LEAST_COMPRESS_SIZE_KB = 100;
    private static final int QUALITY = 60;
    private static final int HIGH_QUALITY = 90;

    private final Context context;
    private String targetDir;
    private boolean highQuality;
    private final List<String> paths = new ArrayList<>();
    private CompressionPredicate predicate;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    /** High quality keeps more JPEG quality; the sample size rule is the same. */
    public Luban setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
        return this;
    }

    public Luban load(List<String> list) {
        if (list != null) {
            paths.addAll(list);
        }
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    /**
     * One file per loaded path, in order: the compressed copy, or the source itself when the
     * filter refuses it or it is small enough already.
     */
    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (String path : paths) {
            File source = new File(path);
            boolean wanted = predicate == null || predicate.apply(path);
            // The 100 KB floor is fixed here; the library's builder lets callers change it with
            // ignoreBy.
            if (wanted && source.length() > (LEAST_COMPRESS_SIZE_KB << 10)) {
                results.add(compress(source));
            } else {
                results.add(source);
            }
        }
        return results;
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        int degree = readDegree(source.getAbsolutePath());
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File out = targetFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Always JPEG here; the library writes PNG when focusAlpha is set.
            bitmap.compress(Bitmap.CompressFormat.JPEG, highQuality ? HIGH_QUALITY : QUALITY, fos);
        }
        bitmap.recycle();
        return out;
    }

    private File targetFile() throws IOException {
        File dir = TextUtils.isEmpty(targetDir) ? new File(context.getCacheDir(), "luban_disk_cache") : new File(targetDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(dir, System.currentTimeMillis() + (new Random().nextInt(1000)) + ".jpg");
    }

    /** Luban's sample size: near-square photos by the long side, long strips by 1280 px steps. */
    static int computeSize(int width, int height) {
        int srcWidth = width % 2 == 1 ? width + 1 : width;
        int srcHeight = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(srcWidth, srcHeight);
        int shortSide = Math.min(srcWidth, srcHeight);
        float scale = ((float) shortSide / longSide);
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide > 4990 && longSide < 10240) {
                return 4;
            } else {
                return longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

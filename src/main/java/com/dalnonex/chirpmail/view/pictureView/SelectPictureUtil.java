/*
 * Reads local media through the MediaStore content provider and turns rows into
 * SelectPictureModule or ImgFolderBean objects. The two public queries return JPEG/PNG images and
 * a fixed set of video MIME types. Each row is keyed by its file path and stamped with the file's
 * last-modified time for the presenter's sort. Videos longer than five minutes are flagged so the
 * picker refuses them. The private helpers group images by parent folder, list a folder's images
 * by extension and fetch a video thumbnail.
 */
package com.dalnonex.chirpmail.view.pictureView;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.dalnonex.chirpmail.util.AttachmentUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class SelectPictureUtil {

    /**
     * 获取本地所有的图片
     * @return 所有本地的图片 mime_type是根据数据库表中的字段（就是类型，表示文件类型），不同的图片格式对应不同的mime_type
     */
    public static List<SelectPictureModule> getAllLocalPicture(Context context) {
        // Each call builds a new list of fileType 1 entries.
        List<SelectPictureModule> imgList = new ArrayList<>();
        String columns[] = { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE };
        // 指定取哪些类型的图片
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? OR "
                + MediaStore.Images.Media.MIME_TYPE + "=? OR "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        // 图片的类型
        String[] whereArgs = { "image/jpeg", "image/png", "image/jpg" };

        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI获取外部存储上的多媒体文件uri
        // MediaStore.Images.Media.DATE_ADDED图片添加的时间顺序排列
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns,
                selection,
                whereArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC ");

        // A null cursor gives an empty list.
        if (cursor == null) {
            return imgList;
        }

        while (cursor.moveToNext()) {
            SelectPictureModule imgModule = new SelectPictureModule();
            imgModule.fileType = 1;
            imgModule.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            imgModule.fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            imgModule.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // Rows whose DATA path AttachmentUtil rejects are left out.
            if (AttachmentUtil.pathIsInvalid(path)) {
                continue;
            }
            imgModule.filePath = path;
            File file = new File(path);
            // The sort key is the file's last-modified time, not DATE_ADDED. File.lastModified
            // gives 0 for a missing file, so such an entry sorts last.
            imgModule.timeStamps = file.lastModified();
            imgList.add(imgModule);
        }
        cursor.close();

        return imgList;
    }

    public static List<SelectPictureModule> getAllLocalVideos(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        List<SelectPictureModule> videoList = new ArrayList<>();
        String[] columns = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE
        };

        // 指定取哪些类型的视频
        String selection = MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=? OR "
                + MediaStore.Video.Media.MIME_TYPE + "=?";
        // 视频的类型
        String[] videoArgs = { "video/mp4", "video/3gpp", "video/avi", "video/x-msvideo", "video/rmvb", "video/vob", "video/x-flv", "video/x-matroska", "video/quicktime", "video/mpg"};
        // MediaStore.Video.Media.EXTERNAL_CONTENT_URI获取外部存储上的多媒体文件uri
        // MediaStore.Images.Media.DATE_ADDED按添加的时间顺序排列
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns,
                selection,
                videoArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC ");
        if (cursor == null) {
            return videoList;
        }

        // Each kept row becomes a fileType 2 entry.
        while (cursor.moveToNext()) {
            SelectPictureModule imageModule = new SelectPictureModule();
            int index = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            imageModule.fileType = 2;
            imageModule.id = cursor.getInt(index);
            imageModule.fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            imageModule.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            if (AttachmentUtil.pathIsInvalid(path)) {
                continue;
            }
            imageModule.filePath = path;
            // DURATION is in milliseconds.
            imageModule.videoDuration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            // 5 * 60 * 1000 = 300000 ms. A 300001 ms video is flagged, while one of exactly 300000
            // ms is not.
            if (imageModule.videoDuration > 5 * 60 * 1000) {
                imageModule.isTooBig = true;
            }
            imageModule.timeStamps = new File(path).lastModified();
            videoList.add(imageModule);
        }
        cursor.close();
        return videoList;
    }

    /**
     * 获取含有图片的文件夹
     */
    private static List<ImgFolderBean> getImageFolders(Context context) {
        // Returns one ImgFolderBean per distinct parent folder of matching images; name is not set
        // here.
        ContentResolver mContentResolver = context.getContentResolver();
        List<ImgFolderBean> mImgFolders = new ArrayList<>();
        mImgFolders.clear();
        // 查询条件
        String selection = MediaStore.Images.Media.MIME_TYPE + "= ? or "
                + MediaStore.Images.Media.MIME_TYPE + "= ? or "
                + MediaStore.Images.Media.MIME_TYPE + "= ?";
        // image类型身份识别
        String[] args = new String[]{"image/jpeg", "image/png", "image/jpg"};

        // 首先，得到含有图片的文件夹
        Cursor picCursor = null;
        try {
            // A null projection returns all columns. Rows come oldest-modified first, so each
            // folder's cover path is its earliest matching image.
            picCursor = mContentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    selection,
                    args,
                    MediaStore.Images.Media.DATE_MODIFIED);
            if (picCursor != null) {
                // 用于存放文件夹的相关信息，属于去重
                List<String> mDirPaths = new ArrayList<>();
                while (picCursor.moveToNext()) {
                    // 图片的全路径
                    String path = picCursor.getString(picCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    // 得到该图片的父路径名
                    String dirPath = parentFile.getAbsolutePath();
                    // Each folder is recorded once, and later images in it are skipped.
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                    }
                    // 初始化imageFolder
                    ImgFolderBean folderBean = new ImgFolderBean();
                    folderBean.dir = dirPath;
                    folderBean.fistImgPath = path;

                    // 父目录无法列出内容时跳过
                    if (parentFile.list() == null) {
                        continue;
                    }

                    // 列出所有的类型为jpg或者png格式的图片路径，返回字符串
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (isPicFile(filename)) {
                                return true;
                            }
                            return false;
                        }
                    }).length;

                    folderBean.count = picSize;
                    mImgFolders.add(folderBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (picCursor != null) {
                picCursor.close();
            }
        }
        return mImgFolders;
    }

    /**
     * @Description: 根据文件夹，返回其下面所有的图片文件路径
     * @param dirPath : 传入的路径
     * @return 返回所有在该路径下，后缀名为.jpg、.jpeg或.png的图片的绝对路径组成的list
     */
    private static List<String> getImgListByDir(String dirPath) {
        // A missing directory gives an empty list; otherwise the result holds the absolute paths
        // of jpg, jpeg or png files, in listFiles order.
        ArrayList<String> imgPaths = new ArrayList<>();
        File directory = new File(dirPath);
        if (!directory.exists()) {
            return imgPaths;
        }
        File[] files = directory.listFiles();
        for (File file: files) {
            String path = file.getAbsolutePath();
            if (isPicFile(path)) {
                imgPaths.add(path);
            }
        }
        return imgPaths;
    }

    public static boolean isPicFile(String filename) {
        // Case-insensitive suffix test: 'IMG_1.JPG' and 'a.jpeg' pass, while 'a.gif' and 'a.webp'
        // do not.
        String lowerCaseFileName = filename.toLowerCase();
        if (lowerCaseFileName.endsWith(".jpg") || lowerCaseFileName.endsWith(".jpeg") || lowerCaseFileName.endsWith(".png")) {
            return true;
        }
        return false;
    }

    private static Bitmap getVideoThumb(int id, ContentResolver cr) {
        // Decodes the MediaStore micro-size thumbnail for the given video id as ARGB_8888.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
    }

}

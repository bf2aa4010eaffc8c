/*
 * Lays out the app's files under a root inside the external Downloads files directory, in a
 * subfolder named after the value Store holds for key "100" when that value is not empty. Week
 * folders are named W plus the year and zero-padded week, for example W202403, and hold Contents
 * and Attachments. The tmp, Screenshot and Favorite folders sit directly under the root and are
 * not bucketed by week. Files are stored by paths relative to the root and resolved back through
 * getFileAbsolutePath or getChirpFile. Outside files enter tmp by copying, and copyOrMoveFile
 * renames rather than copies only when going from tmp into a week folder.
 */
package com.dalnonex.chirpmail.util;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * File目录管理工具
 */
public class FileDirectoryManager {

    private static final String tmpName = "tmp";
    private static final String contentName = "Contents";
    private static final String attachmentName = "Attachments";
    private static final String screenshot = "Screenshot";
    private static final String favorite = "Favorite";

    /**
     * Marks week folders; isUnderDataDir and getFoldersTwoWeeksAgo rely on this prefix.
     */
    private static final String weekNamePrefix = "W";

    private static String getYearAndWeek() {
        Calendar calendar = Calendar.getInstance();
        int year = getWeekYear(calendar);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // Example: year 2024, week 3 gives "202403". The zero padding keeps names comparable as
        // numbers, so 202403 < 202410.
        String yearAndWeek = String.format(Locale.getDefault(), "%d%02d", year, week);
        LogUtil.log("yearAndWeek", yearAndWeek);
        return yearAndWeek;
    }

    /**
     * The year that WEEK_OF_YEAR counts in: a late-December day in week 1 belongs to the next
     * year, an early-January day in week 52 or 53 to the last one.
     */
    private static int getWeekYear(Calendar calendar) {
        // Example: a 31 December whose WEEK_OF_YEAR is 1 returns year + 1, so its folder name
        // continues the next year's numbering instead of falling back to an early number of the
        // current year.
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (calendar.get(Calendar.MONTH) == Calendar.DECEMBER && week == 1) {
            return year + 1;
        }
        if (calendar.get(Calendar.MONTH) == Calendar.JANUARY && week > 50) {
            return year - 1;
        }
        return year;
    }

    /**
     * 获取两周前的数据目录
     */
    public static List<String> getFoldersTwoWeeksAgo(String dirPath) {
        List<String> dirs = new ArrayList<>();
        dirs.clear();

        if (TextUtils.isEmpty(dirPath)) {
            return dirs;
        }
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File subDir : files) {
                if (subDir.isDirectory()) {
                    String dirName = subDir.getName();
                    if (dirName.startsWith(weekNamePrefix)) {
                        // "W202403" parses to 202403; a W folder with a non-numeric rest throws
                        // NumberFormatException.
                        int weekOfYear = Integer.parseInt(dirName.substring(weekNamePrefix.length()));
                        LogUtil.log("weekOfYear", weekOfYear + "");
                        Calendar twoWeeksAgo = Calendar.getInstance();
                        // Example: in week 10 of 2024, two weeks back is week 8, so the cutoff is
                        // 202408. W202407 is listed and W202408 is kept, because the comparison is
                        // strict.
                        twoWeeksAgo.add(Calendar.WEEK_OF_YEAR, -2);
                        int currentWeekOfYear = getWeekYear(twoWeeksAgo) * 100 + twoWeeksAgo.get(Calendar.WEEK_OF_YEAR);
                        LogUtil.log("currentWeekOfYear", currentWeekOfYear + "");
                        if (weekOfYear < currentWeekOfYear) {
                            dirs.add(subDir.getAbsolutePath());
                        }
                    }
                }
            }
        }
        return dirs;
    }

    /**
     * 判断文件路径是否为数据目录下
     *
     * @param path 文件路径
     * @return true 在数据目录下
     */
    public static boolean isUnderDataDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Only paths inside a week folder count, so files in tmp, Screenshot or Favorite are not
        // data files.
        String dataDir = getRootDir() + File.separator + weekNamePrefix;
        return path.startsWith(dataDir);
    }

    /**
     * 将文件拷贝或移动到数据目录
     *
     * @param sourcePath 源文件
     * @param fileKey 用于生成文件名
     * @param isThumb 是否是缩略图
     * @return 移动后的相对地址
     */
    public static String copyOrMoveToDataDir(String sourcePath, long fileKey, boolean isThumb) {
        // Empty paths and paths already in a week folder return "" untouched, so "" means both
        // "nothing done" and "failed".
        if (!TextUtils.isEmpty(sourcePath) && !isUnderDataDir(sourcePath)) {
            String extensionName = FileUtil.getExtensionName(sourcePath);
            String fileName;
            if (isThumb) {
                fileName = AttachmentUtil.createThumbName(fileKey);
            } else {
                fileName = AttachmentUtil.createFileName(fileKey);
            }

            if (!TextUtils.isEmpty(extensionName)) {
                fileName = fileName + "." + extensionName;
            }

            // The file goes to the current week's Attachments folder, named from fileKey with the
            // source's extension kept.
            ChirpMailFile path = getAttachmentDir().appendPathComponent(fileName);

            boolean success = copyOrMoveFile(sourcePath, path.getAbsoluteFilePath());
            if (success) {
                // The relative path is returned so that it stays valid if the root is resolved
                // again later.
                return path.getRelativeFilePath();
            }
        }
        return "";
    }

    /**
     * 文件拷贝或移动接口
     *
     * @param sourcePath 被拷贝或移动的文件
     * @param destPath 拷贝或移动后的地址
     * @return 文件操作成功和失败
     */
    public static boolean copyOrMoveFile(String sourcePath, String destPath) {
        boolean success;

        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(destPath)) {
            return false;
        }

        // The separator is appended so that only files inside tmp match, not siblings whose names
        // merely start with "tmp". Anything else is copied and leaves the source in place.
        if (sourcePath.startsWith(getTempDir().getAbsoluteFilePath() + File.separator) && isUnderDataDir(destPath)) {
            success = FileUtil.renameFile(sourcePath, destPath);
        } else {
            success = FileUtil.copyFile(sourcePath, destPath);
        }
        return success;
    }

    /**
     * 将文件拷贝至temp目录
     *
     * @param sourcePath 文件绝对路径
     * @return temp目录下的文件相对路径
     */
    public static String copyToTmpDir(String sourcePath) {
        //如果文件为空或是为rootPath下的则直接返回
        if (!TextUtils.isEmpty(sourcePath) && !sourcePath.startsWith(getRootDir())) {
            String extensionName = FileUtil.getExtensionName(sourcePath);
            // The file gets a fresh temp name from AttachmentUtil plus the source's extension.
            String fileName = AttachmentUtil.createTempFileName();
            if (!TextUtils.isEmpty(extensionName)) {
                fileName = fileName + "." + extensionName;
            }

            ChirpMailFile path = getTempDir().appendPathComponent(fileName);

            // The destination is in tmp, not in a week folder, so this always copies.
            boolean success = copyOrMoveFile(sourcePath, path.getAbsoluteFilePath());
            if (success) {
                return path.getRelativeFilePath();
            }
        }
        return "";
    }

    public static ChirpMailFile getContentDir() {
        // The week is recomputed on every call, so new content goes to a new folder once the week
        // changes.
        String contentDir = weekNamePrefix + getYearAndWeek() + File.separator + contentName;
        ChirpMailFile path = new ChirpMailFile(getRootDir(), contentDir);
        LogUtil.log("contentDir", path.getAbsoluteFilePath());
        return path;
    }

    public static ChirpMailFile getAttachmentDir() {
        String attachmentAbsoluteDir = weekNamePrefix + getYearAndWeek() + File.separator + attachmentName;
        ChirpMailFile path = new ChirpMailFile(getRootDir(), attachmentAbsoluteDir);
        LogUtil.log("attachmentsAbsoluteDir", path.getAbsoluteFilePath());
        return path;
    }

    public static ChirpMailFile getTempDir() {
        // tmp is a single fixed folder, not bucketed by week.
        ChirpMailFile path = new ChirpMailFile(getRootDir(), tmpName);
        LogUtil.log("tmpAbsoluteDir", path.getAbsoluteFilePath());
        return path;
    }

    public static ChirpMailFile getScreenshotDir() {
        ChirpMailFile path = new ChirpMailFile(getRootDir(), screenshot);
        LogUtil.log("screenshotAbsoluteDir", path.getAbsoluteFilePath());
        return path;
    }

    public static ChirpMailFile getFavoriteDir() {
        ChirpMailFile path = new ChirpMailFile(getRootDir(), favorite);
        LogUtil.log("favoriteAbsoluteDir", path.getAbsoluteFilePath());
        return path;
    }

    /**
     * 获取正文文件名
     *
     * @param fileKey 消息id
     * @return path of body.html
     */
    public static ChirpMailFile createBodyPath(long fileKey) {
        // The body uses the same base name as the message's attachment file plus ".html", placed
        // in the current week's Contents folder.
        String fileName = AttachmentUtil.createFileName(fileKey) + ".html";
        return getContentDir().appendPathComponent(fileName);
    }

    /**
     * 开启五个App UI必须依赖的目录
     */
    public static void saferAllDir() {
        // Only the current week's Contents and Attachments folders are created, plus the fixed
        // ones.
        saferDir(getContentDir());
        saferDir(getAttachmentDir());
        saferDir(getScreenshotDir());
        saferDir(getTempDir());
        saferDir(getFavoriteDir());
    }

    /**
     * 确保App UI必须依赖的若干目录存在
     */
    private static void saferDir(ChirpMailFile dir) {
        try {
            // A missing path is skipped. mkdirs failures are neither checked nor reported, and
            // exceptions are only logged.
            if (dir == null || TextUtils.isEmpty(dir.getAbsoluteFilePath())) {
                return;
            }
            File file = new File(dir.getAbsoluteFilePath());
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    /**
     * 移动文件，失败时按重试次数重试
     */
    public static boolean tryMoveFile(@NotNull File srcFile, File dstFile, int retryCount) {
        Assertion.assertTrue(srcFile != null && dstFile != null, "both files must exist");

        // This blocks the calling thread. Example: retryCount 2 allows up to three rename attempts
        // with 500 ms sleeps between them.
        while (!srcFile.renameTo(dstFile)) {
            if (retryCount <= 0) {
                return false;
            }
            retryCount--;
            //移动文件不是瞬时操作，休眠一会儿
            SystemClock.sleep(500);
        }
        return true;
    }

    public static String getRootDir() {
        // The root is read from Store on every call, so a changed stored value moves every path
        // resolved afterwards.
        String storedAddress = Store.getString(GlobalCache.getContext(), "100");
        return getRootDir(storedAddress);
    }

    public static String getRootDir(String userAddress) {
        String replacedAddress = String.valueOf(GlobalCache.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)) + File.separator + "ChirpMail";

        // With an empty user address, the shared ChirpMail folder itself is the root.
        if (TextUtils.isEmpty(userAddress)) {
            return replacedAddress;
        }

        return replacedAddress + File.separator + userAddress;
    }

    /**
     * 使获取文件的绝对地址的使用方式标准化
     * 最基础的调用方式，要再最底层封装
     *
     * @param mightRelatedPath 变量命名要规范，可能就是相对路径，即不得变量名要求称为 relativePath
     * @return 文件的存储绝对地址
     */
    public static String getFileAbsolutePath(String mightRelatedPath) {
        if (TextUtils.isEmpty(mightRelatedPath)) {
            return "";
        }

        String dir = getRootDir();

        // Paths under the root or under these system prefixes are treated as already absolute and
        // returned unchanged.
        if (mightRelatedPath.startsWith(dir) //根目录下保存的文件
            || mightRelatedPath.startsWith("/storage/")
            || mightRelatedPath.startsWith("/sdcard/")
            || mightRelatedPath.startsWith("/cache/")
            || mightRelatedPath.startsWith("/acct/")
            || mightRelatedPath.startsWith("/mnt/") //系统文件保存的位置
            || mightRelatedPath.startsWith("/system/")
            || mightRelatedPath.startsWith("/data/")
            ) {
            return mightRelatedPath;
        }

        // Example: "W202403/Contents/1.html" and "/W202403/Contents/1.html" both become root +
        // "/W202403/Contents/1.html".
        if (mightRelatedPath.startsWith(File.separator)) {
            return dir + mightRelatedPath;
        } else {
            return dir + File.separator + mightRelatedPath;
        }
    }

    /**
     * 将路径转换为文件类
     *
     * @param relativePath 相对于根目录起始的文件子目录名称
     * @return 合成的文件类
     */
    public static ChirpMailFile getChirpFile(String relativePath) {
        String dir = getRootDir();

        // A path without a leading separator is taken as relative to the root.
        if (!relativePath.startsWith(File.separator)) {
            return new ChirpMailFile(dir, relativePath);
        }

        String head = dir + File.separator;
        // An absolute path outside the root, or one equal to root plus the separator, keeps an
        // empty base and the whole path. A path under the root is split into the root plus its
        // remainder.
        if (!relativePath.startsWith(head) || relativePath.length() <= head.length()) {
            //不在根目录下的绝对地址
            return new ChirpMailFile("", relativePath);
        }

        //根目录下的绝对地址，拆分为根目录和相对路径
        return new ChirpMailFile(head, relativePath.substring(head.length()));
    }
}

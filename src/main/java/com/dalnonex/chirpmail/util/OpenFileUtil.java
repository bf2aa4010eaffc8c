/*
 * Opens a saved file in another app. openFile maps the lowercased extension to a MIME type, and
 * one of three builders creates an ACTION_VIEW intent, which is started from GlobalCache's
 * context. Every builder except the HTML one turns the path into a content URI through getUri,
 * which also adds the permission-grant flags the receiving app needs to read it. A missing file
 * shows a toast, and any exception on the way is logged rather than thrown.
 */
package com.dalnonex.chirpmail.util;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.File;
import java.util.Locale;

public class OpenFileUtil {
    private static final String DATA_TYPE_ALL = "*/*";//未指定明确的文件类型，不能使用精确类型的工具打开，需要用户选择
    private static final String DATA_TYPE_APK = "application/vnd.android.package-archive";
    private static final String DATA_TYPE_HTML = "text/html";
    private static final String DATA_TYPE_IMAGE = "image/*";
    private static final String DATA_TYPE_PPT = "application/vnd.ms-powerpoint";
    private static final String DATA_TYPE_EXCEL = "application/vnd.ms-excel";
    private static final String DATA_TYPE_WORD = "application/msword";
    private static final String DATA_TYPE_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static final String DATA_TYPE_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String DATA_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String DATA_TYPE_PDF = "application/pdf";
    private static final String DATA_TYPE_CHM = "application/x-chm";
    private static final String DATA_TYPE_TXT = "text/plain";
    private static final String DATA_TYPE_VIDEO = "video/*";
    private static final String DATA_TYPE_AUDIO = "audio/*";

    /**
     * 打开方式跳转
     *
     * @param filePath 文件路径
     */
    public static void openFile(String filePath) {
        LogUtil.log("DEV8", "openFile() called with: filePath = [" + filePath + "]");
        Intent intent = null;
        try {
            // The extension is the text after the last dot. With no dot, lastIndexOf gives -1, so
            // the whole name is used: "README" becomes "readme" and falls to the catch-all type.
            File file = new File(filePath);
            if (!file.exists()) {
                ToastUtil.showToast(R.string.attachment_has_been_deleted);
                return;
            }
            /* 取得扩展名 */
            String end = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
            /* 依扩展名的类型决定MimeType */
            if ("m4a".equals(end) || "mp3".equals(end) || "mid".equals(end) || "xmf".equals(end) || "ogg".equals(end) || "wav".equals(end)) {
                // Audio and video use the builder that adds two extra int values. Images,
                // documents and all other types share generateCommonIntent, except HTML.
                intent = generateVideoAudioIntent(filePath, DATA_TYPE_AUDIO);
            } else if ("3gp".equals(end) || "mp4".equals(end) || "avi".equals(end) || "rmvb".equals(end) || "rm".equals(end) || "mpg".equals(end) || "mpeg".equals(end) || "wmv".equals(end)) {
                intent = generateVideoAudioIntent(filePath, DATA_TYPE_VIDEO);
            } else if ("jpg".equals(end) || "gif".equals(end) || "png".equals(end) || "jpeg".equals(end) || "bmp".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_IMAGE);
            } else if ("apk".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_APK);
            } else if ("html".equals(end) || "htm".equals(end)) {
                intent = generateHtmlFileIntent(filePath);
            } else if ("ppt".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_PPT);
            } else if ("xls".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_EXCEL);
            } else if ("doc".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_WORD);
            } else if ("pptx".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_PPTX);
            } else if ("xlsx".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_XLSX);
            } else if ("docx".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_DOCX);
            } else if ("pdf".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_PDF);
            } else if ("chm".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_CHM);
            } else if ("txt".equals(end)) {
                intent = generateCommonIntent(filePath, DATA_TYPE_TXT);
            } else {
                intent = generateCommonIntent(filePath, OpenFileUtil.DATA_TYPE_ALL);
            }

            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity. The HTML intent does not set it itself, so it is added here
            // for every branch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the type, startActivity throws ActivityNotFoundException. The
            // catch only logs it, so the user sees no message.
            GlobalCache.getContext().startActivity(intent);
        } catch (Exception e) {
            LogUtil.logError(e);
        }

    }

    private static Intent generateCommonIntent(String filePath, String dataType) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // getUri receives this intent because it adds the grant flags to it. setDataAndType is
        // used because calling setData and setType separately would each clear the other.
        Uri uri = getUri(intent, new File(filePath));
        intent.setDataAndType(uri, dataType);
        return intent;
    }

    /**
     * find the Uri Path:
     * content://com.android.htmlfileprovider/sdcard/help.html
     */
    private static Intent generateHtmlFileIntent(String filePath) {
        // Builds a content URI by hand from the raw path, with a fixed authority and no
        // FileProvider, so this intent carries no grant flags.
        Uri uri = Uri.parse(filePath)
                .buildUpon()
                .encodedAuthority("com.android.htmlfileprovider")
                .scheme("content")
                .encodedPath(filePath).build();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, DATA_TYPE_HTML);
        return intent;
    }

    private static Intent generateVideoAudioIntent(String filePath, String s) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        Uri uri = getUri(intent, new File(filePath));
        intent.setDataAndType(uri, s);
        return intent;
    }

    public static Uri getUri(Intent intent, File file) {
        // Mutates the passed intent, and grant flags only take effect on the intent that is
        // launched, so callers must pass that same one. FileProvider.getUriForFile throws
        // IllegalArgumentException when the file lies outside the paths configured for this
        // authority.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return FileProvider.getUriForFile(GlobalCache.getContext(), "com.dalnonex.chirpmail.mydProvider", file);
    }
}

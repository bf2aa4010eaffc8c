/*
 * Resolves attachment mime types and what the app shows for them. getMimeType looks the file
 * extension up in a fixed table, then in the platform MimeTypeMap, and falls back to
 * application/octet-stream. handleDefaultMimeType calls it only when the given type is empty or
 * generic. getAttachmentType turns a mime type into the app's numeric kind, and getAttachmentIcon
 * picks a drawable from that kind, then from keywords in the type for documents and archives.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mime types of attachments: the type from a file name, the app's attachment kind and its icon.
 * Attachment kinds: 1 image, 2 video, 3 audio, 4 text, 5 pdf, 10 meeting (text/calendar), 0 anything else.
 */
public class MimeTypeUtil {
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    /**
     * This table is asked before the platform map. Its keys are lower case because lookups
     * lower-case the extension first.
     */
    private static final Map<String, String> EXTENSION_TYPES = new HashMap<>();

    static {
        EXTENSION_TYPES.put("jpg", "image/jpeg");
        EXTENSION_TYPES.put("jpeg", "image/jpeg");
        EXTENSION_TYPES.put("png", "image/png");
        EXTENSION_TYPES.put("gif", "image/gif");
        EXTENSION_TYPES.put("bmp", "image/bmp");
        EXTENSION_TYPES.put("webp", "image/webp");
        EXTENSION_TYPES.put("heic", "image/heic");
        EXTENSION_TYPES.put("mp4", "video/mp4");
        EXTENSION_TYPES.put("3gp", "video/3gpp");
        EXTENSION_TYPES.put("mov", "video/quicktime");
        EXTENSION_TYPES.put("avi", "video/x-msvideo");
        EXTENSION_TYPES.put("mkv", "video/x-matroska");
        EXTENSION_TYPES.put("webm", "video/webm");
        EXTENSION_TYPES.put("mp3", "audio/mpeg");
        EXTENSION_TYPES.put("m4a", "audio/mp4");
        EXTENSION_TYPES.put("aac", "audio/aac");
        EXTENSION_TYPES.put("amr", "audio/amr");
        EXTENSION_TYPES.put("wav", "audio/wav");
        EXTENSION_TYPES.put("ogg", "audio/ogg");
        EXTENSION_TYPES.put("txt", "text/plain");
        EXTENSION_TYPES.put("html", "text/html");
        EXTENSION_TYPES.put("htm", "text/html");
        EXTENSION_TYPES.put("csv", "text/csv");
        EXTENSION_TYPES.put("ics", "text/calendar");
        EXTENSION_TYPES.put("eml", "message/rfc822");
        EXTENSION_TYPES.put("pdf", "application/pdf");
        EXTENSION_TYPES.put("doc", "application/msword");
        EXTENSION_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        EXTENSION_TYPES.put("xls", "application/vnd.ms-excel");
        EXTENSION_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        EXTENSION_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        EXTENSION_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        EXTENSION_TYPES.put("zip", "application/zip");
        EXTENSION_TYPES.put("rar", "application/vnd.rar");
        EXTENSION_TYPES.put("7z", "application/x-7z-compressed");
        EXTENSION_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    /**
     * The mime type for the file's extension; DEFAULT_MIME_TYPE when it is unknown.
     */
    public static String getMimeType(String path) {
        // Lower-casing lets "PHOTO.JPG" match the "jpg" key.
        String ext = FileUtil.getExtensionName(path).toLowerCase(Locale.US);
        if (TextUtils.isEmpty(ext)) {
            return DEFAULT_MIME_TYPE;
        }
        String type = EXTENSION_TYPES.get(ext);
        if (type == null) {
            // Extensions missing from the table fall back to the platform's map, which returns
            // null for extensions it doesn't know.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        // A null or empty result from either lookup becomes DEFAULT_MIME_TYPE, so this method
        // never returns null.
        return TextUtils.isEmpty(type) ? DEFAULT_MIME_TYPE : type;
    }

    /**
     * Keeps a specific mime type; an empty or generic (application/octet-stream) one is replaced by
     * the type of the file name's extension. Never null.
     */
    public static String handleDefaultMimeType(String filename, String mimeType) {
        // Trimming and equalsIgnoreCase also treat " Application/Octet-Stream " as generic; for
        // example, ("a.pdf", "application/octet-stream") gives "application/pdf".
        if (TextUtils.isEmpty(mimeType) || DEFAULT_MIME_TYPE.equalsIgnoreCase(mimeType.trim())) {
            return getMimeType(filename);
        }
        // A specific type is returned as given, without trimming.
        return mimeType;
    }

    /**
     * Numeric attachment kind from the mime type's prefix, compared trimmed and lower-cased; empty
     * or unrecognised types give 0.
     */
    public static int getAttachmentType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return 0;
        }
        String type = mimeType.trim().toLowerCase(Locale.US);
        if (type.startsWith("image/")) {
            return 1;
        }
        if (type.startsWith("video/")) {
            return 2;
        }
        if (type.startsWith("audio/")) {
            return 3;
        }
        // The calendar test must come before the generic text/ test, or text/calendar would be
        // reported as kind 4 instead of 10.
        if (type.startsWith("text/calendar") || type.startsWith("application/ics")) {
            return 10;
        }
        if (type.startsWith("text/")) {
            return 4;
        }
        // Among application types only pdf gets a kind of its own; Word, Excel and archive types
        // give 0 and are told apart by getAttachmentIcon.
        if (type.startsWith("application/pdf")) {
            return 5;
        }
        return 0;
    }

    /**
     * Drawable of the file kind shown beside an attachment's name.
     */
    public static int getAttachmentIcon(String mimeType) {
        // Kinds 5 (pdf) and 0 fall through to the keyword checks below, so pdf still gets its icon
        // there.
        switch (getAttachmentType(mimeType)) {
            case 1:
                return R.drawable.ic_attachment_image;
            case 2:
                return R.drawable.ic_attachment_video;
            case 3:
                return R.drawable.ic_attachment_audio;
            case 4:
                return R.drawable.ic_attachment_text;
            case 10:
                return R.drawable.ic_attachment_meeting;
            default:
                break;
        }
        // A null mime type becomes empty and ends at the generic icon; for example,
        // "application/vnd.ms-excel" has kind 0 and contains "excel", so it gets the Excel icon.
        String type = mimeType == null ? "" : mimeType.toLowerCase(Locale.US);
        if (type.contains("pdf")) {
            return R.drawable.ic_attachment_pdf;
        }
        if (type.contains("msword") || type.contains("wordprocessing")) {
            return R.drawable.ic_attachment_word;
        }
        if (type.contains("excel") || type.contains("spreadsheet")) {
            return R.drawable.ic_attachment_excel;
        }
        if (type.contains("powerpoint") || type.contains("presentation")) {
            return R.drawable.ic_attachment_ppt;
        }
        // These are substring matches, so "application/x-7z-compressed" and "application/vnd.rar"
        // both reach the archive icon.
        if (type.contains("zip") || type.contains("rar") || type.contains("7z") || type.contains("compressed")) {
            return R.drawable.ic_attachment_zip;
        }
        return R.drawable.ic_attachment_other;
    }
}

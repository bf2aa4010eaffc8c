/*
 * Builds the attachment records and HTML snippets that outgoing mail uses. A file given by path or
 * content Uri becomes a MailAttachments record with its mime type, size and relative path. Media
 * files also get a duration and dimensions, and videos get a thumbnail written to the temp
 * directory. getMessageType reduces an attachment list to one category string.
 * getAttachmentsTemplate fills placeholder tokens in an image, video or audio template. The
 * create*Name helpers produce timestamped names with a random part.
 */
package com.dalnonex.chirpmail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.DateUtil;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class AttachmentUtil {

    public static final int ONE_FILE_MAX_LIMIT = 30;

    public static final int TOTAL_FILE_MAX_LIMIT = 100;

    /**
     * These strings are the categories that getMessageType returns. getAttachmentsTemplate accepts
     * only IMAGE, VIDEO and AUDIO among them.
     */
    public static final String VIDEO = "video";

    public static final String AUDIO = "audio";

    public static final String IMAGE = "image";

    public static final String IMAGES = "images";

    public static final String NORMAL = "normal";

    public static final String MEETING = "meeting";

    /**
     * Any other type returns "", including IMAGES, NORMAL and MEETING. A null type throws
     * NullPointerException at the switch. Image markup is inline, while video and audio markup is
     * read from asset files.
     */
    public static String getAttachmentsTemplate(String type) {
        String mimeType, html;
        switch (type) {
            case IMAGE:
                mimeType = "chirp-image";
                html = "<html><code name=\"CHIRP_MIMETYPE_VARIABLE\"></code><div class=\"CHIRP_CLASS_VARIABLE\"></div></html>";
                break;
            case VIDEO:
                mimeType = "chirp-video";
                html = FileUtil.readAssetsFile(GlobalCache.getContext(), "Video-template.html");
                break;
            case AUDIO:
                mimeType = "chirp-audio";
                html = FileUtil.readAssetsFile(GlobalCache.getContext(), "Audio-template.html");

                break;
            default:
                return "";
        }

        // The mime token is replaced first and the class token second. The image markup therefore
        // ends up with name "chirp-image" and class chirpmail_template_invisible_cls.
        html = html.replace("CHIRP_MIMETYPE_VARIABLE", mimeType);
        html = html.replace("CHIRP_CLASS_VARIABLE", "chirpmail_template_invisible_cls");

        // The parity of the long stored under "106" picks the tag. An even value gives user tag
        // "A" and campaign "a"; an odd value gives "B" and "b".
        long remainder = Store.getLong(GlobalCache.getContext(), "106") % 2;
        String current = String.valueOf(System.currentTimeMillis());
        String locale = StringUtil.getDefaultLocale();
        String user_tag = remainder == 0 ? "A" : "B";
        // The mail tag is the current epoch time in milliseconds, so two templates built at
        // different moments differ.
        String mail_tag = current;
        html = html.replace("CHIRP_LOCALE", locale);
        html = html.replace("CHIRP_LANDING", H5Url.landing);
        html = html.replace("CHIRP_APP_VERSION", AppCache.getInstance().getAppVersion());
        html = html.replace("CHIRP_USER_TAG", user_tag);
        html = html.replace("CHIRP_CAMPAIGN", user_tag.toLowerCase());
        html = html.replace("CHIRP_MAIL_TAG", mail_tag);
        html = html.replace("CHIRP_APP_PLATFORM", "Android");

        return html;
    }

    /**
     * Returns the length in milliseconds as MediaPlayer reports it. It returns 0 for an empty path
     * or on IOException. The player is released in finally on every exit path.
     */
    public static int getDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            LogUtil.logError(e.getMessage());
            return 0;
        } finally {
            mediaPlayer.release();
        }
    }

    /**
     * Category priority: any meeting attachment wins, then any video, then any audio. Images
     * decide only when none of those is present: exactly one image gives IMAGE, and two or more
     * give IMAGES. For example, one audio file plus three images gives AUDIO. An empty list gives
     * NORMAL.
     */
    public static String getMessageType(List<MailAttachments> attachments) {
        if (ListUtil.isEmpty(attachments)) {
            return NORMAL;
        }
        int meeting = 0, video = 0, audio = 0, image = 0;
        for (MailAttachments attachment : attachments) {
            // attachment types: 10 meeting, 2 video, 3 audio, 1 image
            int type = MimeTypeUtil.getAttachmentType(attachment.mime_type);
            if (10 == type) {
                meeting++;
            }
            if (2 == type) {
                video++;
            }
            if (3 == type) {
                audio++;
            }
            if (1 == type) {
                image++;
            }
        }
        if (meeting > 0) {
            return MEETING;
        }
        if (video > 0) {
            return VIDEO;
        }
        if (audio > 0) {
            return AUDIO;
        }
        if (image == 1) {
            return IMAGE;
        }
        if (image > 1) {
            return IMAGES;
        }
        return NORMAL;
    }

    /**
     * True when the path is empty or no file exists at that path.
     */
    public static boolean pathIsInvalid(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        return !file.exists();
    }

    /**
     * Returns null only for an empty path. The attachment type is remapped to file_type as
     * follows: video 2 becomes 3, audio 3 becomes 2, image 1 becomes 4, type 4 becomes 1, meeting
     * 10 becomes 5, and every other type stays 0. Only inline attachments receive a random UUID
     * content_id.
     */
    public static MailAttachments pathToMailAttachment(String path, boolean inline) {
        if (TextUtils.isEmpty(path)) {
            LogUtil.logError("path is empty");
            return null;
        }
        ChirpMailFile mailFile = FileDirectoryManager.getChirpFile(path);
        // Name and size come from the absolute path resolved by FileDirectoryManager. The mime
        // type is taken from the path as passed in.
        File file = new File(mailFile.getAbsoluteFilePath());
        MailAttachments attachment = new MailAttachments();
        attachment.filename = file.getName();
        attachment.mime_type = MimeTypeUtil.getMimeType(path);
        attachment.inline = inline ? 1 : 0;
        attachment.setRelativePath(mailFile.getRelativeFilePath());
        attachment.size = file.length();
        if (inline) {
            attachment.content_id = UUID.randomUUID().toString();
        }
        attachment.file_type = 0;

        // For a video, the duration comes from MediaPlayer and one frame is saved as a PNG in the
        // temp directory. Width and height are read back from that saved thumbnail, not from the
        // video itself.
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 2) {
            attachment.file_type = 3;
            attachment.duration = (long) getDuration(path);
            Bitmap bitmap = FileUtil.getVideoThumb(path);
            String fileName = createTempFileName() + "_thumb.png";
            ChirpMailFile thumb = FileDirectoryManager.getTempDir().appendPathComponent(fileName);
            FileUtil.bitmap2File(bitmap, thumb);
            attachment.thumb = thumb.getRelativeFilePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds decodes only the header. outWidth and outHeight are filled
            // without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(thumb.getAbsoluteFilePath(), options);
            int width = options.outWidth;
            int height = options.outHeight;
            attachment.width = width;
            attachment.height = height;
        }

        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 3) {
            attachment.file_type = 2;
            attachment.duration = (long) getDuration(path);
        }

        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 1) {
            attachment.file_type = 4;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            attachment.width = width;
            attachment.height = height;
        }
        // Each check compares the same type value, so at most one of these branches sets
        // file_type.
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 4) {
            attachment.file_type = 1;
        }
        if (MimeTypeUtil.getAttachmentType(attachment.mime_type) == 10) {
            attachment.file_type = 5;
        }
        return attachment;
    }

    /**
     * Resolves the Uri to a real file path first. Returns null when the Uri is null or no path can
     * be resolved.
     */
    public static MailAttachments uriToMailAttachment(Uri uri, boolean inline) {
        if (uri == null) {
            LogUtil.logError("uir is null");
            return null;
        }
        String realPath = FileUtil.getRealFilePath(GlobalCache.getContext(), uri);
        if (TextUtils.isEmpty(realPath)) {
            LogUtil.logError("realFilePath is null");
            return null;
        }
        return pathToMailAttachment(realPath, inline);
    }


    /**
     * Builds a meeting record: mime type text/calendar, the localized "meeting" string plus ".ics"
     * as the name, never inline, and file_type 5, the same value pathToMailAttachment uses for
     * meetings. Size and dimensions are left unset.
     */
    public static MailAttachments meetingPathToMailAttachment(String path, String method, String mUid, int mStatus, String oEid, String oEkey) {
        ChirpMailFile mailFile = FileDirectoryManager.getChirpFile(path);
        MailAttachments attachment = new MailAttachments();
        attachment.filename = GlobalCache.getContext().getString(R.string.meeting) + ".ics";

        attachment.mime_type = "text/calendar";
        attachment.inline = 0;
        attachment.setRelativePath(mailFile.getRelativeFilePath());
        attachment.file_type = 5;
        attachment.method = method;
        attachment.mUid = mUid;
        attachment.mStatus = mStatus;
        attachment.oEid = oEid;
        attachment.oEkey = oEkey;
        return attachment;
    }

    /**
     * Current date-time in DateUtil's default format, followed by 4 random characters.
     */
    public static String createTempFileName() {
        return DateUtil.getCurrentDateTime() + "_" + StringUtil.getRandomString(4);
    }

    /**
     * Millisecond-precision timestamp, 3 random characters, then the key. For pk 42 the name ends
     * in "_pk42".
     */
    public static String createFileName(long pk) {
        return DateUtil.getCurrentDateTime("yyyyMMddHHmmssSSS") + "_" + StringUtil.getRandomString(3) + "_pk" + pk;
    }

    public static String createThumbName(long pk) {
        return createFileName(pk) + "_thumb";
    }

    public static String createScreenshotName(long pk) {
        return createFileName(pk) + "_screenshot";
    }


}

/*
 * Builds and checks local file paths for favorites: each download lives at favorite directory /
 * favoriteId / hash, and a video's thumbnail sits beside its file with "_thumb.png" in place of
 * the extension. Also writes video thumbnails, reads image dimensions from the file header, and
 * shows the prompt that sends a signed-out user to the account screen.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.account.UnifiedAccountActivity;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import java.io.File;

public class FavoriteUtil {
    /**
     * Replaces the extension after the last dot with "_thumb.png", e.g. "/x/clip.mp4" →
     * "/x/clip_thumb.png". An empty path or a file name without a dot gives "".
     */
    public static String getThumbPath(String path) {
        // The dot must come after the last separator, so "/a.b/file" has no extension and yields
        // "".
        if (!TextUtils.isEmpty(path) && path.lastIndexOf(".") > path.lastIndexOf(File.separator)) {
            return path.substring(0, path.lastIndexOf(".")) + "_thumb.png";
        }
        return "";
    }

    /**
     * Returns false for an invalid path without touching disk; otherwise the result is whatever
     * bitmap2File reports for writing the video's thumbnail bitmap to getThumbPath(filePath).
     */
    public static boolean createVideoThumb(String filePath) {
        if (AttachmentUtil.pathIsInvalid(filePath)) {
            return false;
        }
        return FileUtil.bitmap2File(FileUtil.getVideoThumb(filePath), FileDirectoryManager.getChirpFile(getThumbPath(filePath)));
    }

    /**
     * inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
     * without allocating pixels; a file BitmapFactory cannot read gives -1 for both rather than
     * null. Null comes only from an invalid path or a thrown exception.
     */
    public static TwoTuple<Integer, Integer> getImageWidthAndHeight(String localPath) {
        if (AttachmentUtil.pathIsInvalid(localPath)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localPath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            return new TwoTuple<>(width, height);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return null;
    }

    /**
     * Only builds the path: favoriteId "f1" and hash "h9" give <favorites dir>/f1/h9. It does not
     * check that the file exists.
     */
    public static String getDownloadPath(String favoriteId, String hash) {
        ChirpMailFile dir = FileDirectoryManager.getFavoriteDir().appendPathComponent(favoriteId);
        File file = new File(dir.getAbsoluteFilePath(), hash);
        return file.getAbsolutePath();
    }

    public static void showDialogToLogin(FragmentManager fragmentManager, Activity activity) {
        // Nothing is shown if either argument is null; the confirm action opens
        // UnifiedAccountActivity with a bottom slide-in, and cancel has no action.
        if (fragmentManager != null && activity != null) {
            DialogManager.showExecuteDialog(fragmentManager,
                    activity.getString(R.string.unified_account),
                    activity.getString(R.string.un_login_dialog_tips_for_favorite),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.unlock),
                    () -> {
                        Intent intent = new Intent(activity, UnifiedAccountActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
                    }, null);
        }
    }
}

/*
 * Static entry points that start or join the app's flows. Each one checks its input, builds a
 * string key from the record's ids and asks FlowManager for the flow under that key, passing a
 * supplier that builds a new one. The caller's callback is then added, so two requests with the
 * same key are meant to share one running flow and its result. Invalid input skips FlowManager and
 * fails the callback at once with custom error 10005. The key builders are public, so the same
 * keys can be built outside this class.
 */
package com.dalnonex.chirpmail.flow;

import android.text.TextUtils;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.server.MailUrl;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.business.personal.favorites.FavoriteUtil;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;

import java.util.List;
import java.util.UUID;

public class BusinessFlow {
    private static final String FLOW_TYPE_MISMATCH = "flow type mismatch";

    public static void addFetchFolderFlow(MailBoxes mailBoxes, ChirpOperationCallback<MailBoxes, ChirpError> callback) {
        if (mailBoxes == null || mailBoxes.mailbox_id == null) {
            callback.failed(ChirpError.buildCustomError(10005));
        } else {
            String key = createFetchFolderKey(mailBoxes);
            BaseFlow flow = FlowManager.getInstance().getOrCreateFlow(key, () -> new FetchFolderFlow(key, mailBoxes));
            // Checks that the flow stored under this key is of the expected class before it is
            // cast and given the callback.
            Assertion.assertTrue(flow instanceof FetchFolderFlow, FLOW_TYPE_MISMATCH);
            ((FetchFolderFlow) flow).addCallback(callback);
        }
    }

    public static void addFetchHeaderFlow(MailBoxes mailBox, ChirpOperationCallback<List<MailUids>, ChirpError> callback) {
        if (mailBox == null || mailBox.mailbox_id == null) {
            callback.failed(ChirpError.buildCustomError(10005));
        } else {
            String key = createFetchHeaderKey(mailBox);
            BaseFlow flow = FlowManager.getInstance().getOrCreateFlow(key, () -> new FetchHeaderFlow(key, mailBox));
            Assertion.assertTrue(flow instanceof FetchHeaderFlow, FLOW_TYPE_MISMATCH);
            ((FetchHeaderFlow) flow).addCallback(callback);
        }
    }

    public static void addDownloaderAttachmentFlow(MailAttachments mailAttachments, boolean isRequestNow,
                                                   ChirpOperationCallback<MailAttachments, ChirpError> callback,
                                                   ChirpSingleCallback<Integer> progressCallback) {
        if (mailAttachments == null || mailAttachments.attachment_id == null) {
            callback.failed(ChirpError.buildCustomError(10005));
            // On invalid input the progress listener also receives 100, right after the failure
            // callback.
            progressCallback.callBack(100);
        } else {
            String key = createDownloaderAttachmentKey(mailAttachments);
            BaseFlow flow = FlowManager.getInstance().getOrCreateFlow(key, () -> new DownloadAttachmentFlow(key, mailAttachments, isRequestNow));
            Assertion.assertTrue(flow instanceof DownloadAttachmentFlow, FLOW_TYPE_MISMATCH);
            ((DownloadAttachmentFlow) flow).addProgressCallback(callback, progressCallback);
        }
    }

    /**
     * The key joins uuid and uriStr, and the request path asks the storage sign endpoint for
     * uriStr relative to MailUrl.BASE_URL. The target path comes from FavoriteUtil, and caching is
     * enabled. Unlike the attachment and refresh entries, invalid input here does not call the
     * progress listener.
     */
    public static void addDownloaderFavoriteFileFlow(String uuid, String uriStr, String fileName, ChirpOperationCallback<String, ChirpError> callback, ChirpSingleCallback<Integer> progressCallback) {
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(uriStr)) {
            callback.failed(ChirpError.buildCustomError(10005));
        } else {
            String key = createDownloadFavoriteFileKey(uuid, uriStr);
            String baseUrl = MailUrl.BASE_URL;
            String path = "v1/storage.File/sign?uri=" + uriStr;
            String filePath = FavoriteUtil.getDownloadPath(uuid, fileName);
            addDownloaderFileFlow(key, baseUrl, path, filePath, true, callback, progressCallback);
        }
    }

    /**
     * Each call gets a random UUID as its key, so these downloads are never shared between
     * callers. url is used as the path under MailUrl.BASE_URL, and caching is off.
     */
    public static void addDownloadFlow(String url, String getDownloadPath, ChirpOperationCallback<String, ChirpError> callback, ChirpSingleCallback<Integer> progressCallback) {
        String uuid = UUID.randomUUID().toString();
        addDownloaderFileFlow(uuid, MailUrl.BASE_URL, url, getDownloadPath, false, callback, progressCallback);
    }

    /**
     * Used by both file download entries. An empty key, base URL, path or target path fails the
     * callback with 10005 and leaves the progress listener uncalled.
     */
    private static void addDownloaderFileFlow(String key, String baseUrl, String path, String filePath, boolean enableCache, ChirpOperationCallback<String, ChirpError> callback, ChirpSingleCallback<Integer> progressCallback) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(path) || TextUtils.isEmpty(filePath)) {
            callback.failed(ChirpError.buildCustomError(10005));
        } else {
            BaseFlow flow = FlowManager.getInstance().getOrCreateFlow(key, () -> new DownloadFileFlow(key, baseUrl, path, filePath, enableCache));
            Assertion.assertTrue(flow instanceof DownloadFileFlow, FLOW_TYPE_MISMATCH);
            ((DownloadFileFlow) flow).addProgressCallback(callback, progressCallback);
        }
    }

    /**
     * Keyed only by the header's pkid. For example, pkid 42 gives getMailBody_42, so every request
     * for that mail joins one GetMailBodyFlow.
     */
    public static void addGetMailBodyFlow(MailHeaders mailHeaders, ChirpOperationCallback<MailHeaders, ChirpError> callback) {
        if (mailHeaders == null || mailHeaders.pkid == null) {
            callback.failed(ChirpError.buildCustomError(10005));
        } else {
            String key = createGetBodyKey(mailHeaders.pkid);
            BaseFlow flow = FlowManager.getInstance().getOrCreateFlow(key, () -> new GetMailBodyFlow(key, mailHeaders));
            Assertion.assertTrue(flow instanceof GetMailBodyFlow, FLOW_TYPE_MISMATCH);
            ((GetMailBodyFlow) flow).addCallback(callback);
        }
    }

    /**
     * Needs both mailbox_id and folder_id, since both go into the key. Mailbox 7 and folder 3 give
     * refreshMail_7_3, so each folder of a mailbox refreshes separately.
     */
    public static void addRefreshMailFlow(Folders mFolder, ChirpOperationCallback<List<MailHeaders>, ChirpError> callback, ChirpSingleCallback<Integer> progressCallback) {
        if (mFolder == null || mFolder.mailbox_id == null || mFolder.folder_id == null) {
            callback.failed(ChirpError.buildCustomError(10005));
            progressCallback.callBack(100);
        } else {
            String key = createRefreshMailKey(mFolder);
            BaseFlow flow = FlowManager.getInstance().getOrCreateFlow(key, () -> new RefreshMailFlow(key, mFolder));
            Assertion.assertTrue(flow instanceof RefreshMailFlow, FLOW_TYPE_MISMATCH);
            ((RefreshMailFlow) flow).addProgressCallback(callback, progressCallback);
        }
    }

    /**
     * The key builders expect a non-null argument. A null id would still concatenate, as the text
     * null.
     */
    public static String createFetchFolderKey(MailBoxes mailBoxes) {
        return "fetch_folder_" + mailBoxes.mailbox_id;
    }

    public static String createRefreshMailKey(Folders mFolder) {
        return "refreshMail_" + mFolder.mailbox_id + "_" + mFolder.folder_id;
    }

    /**
     * Differs from the folder key only in its prefix, so a folder fetch and a header fetch for the
     * same mailbox run as separate flows.
     */
    public static String createFetchHeaderKey(MailBoxes mailBoxes) {
        return "fetch_header_" + mailBoxes.mailbox_id;
    }

    /**
     * For example, attachment_id 5 gives downloaderAttachment_5.
     */
    public static String createDownloaderAttachmentKey(MailAttachments mailAttachments) {
        return "downloaderAttachment_" + mailAttachments.attachment_id;
    }

    public static String createGetBodyKey(Long pkid) {
        return "getMailBody_" + pkid;
    }

    /**
     * Both parts go in unchanged, so the same uuid with a different uri gives a separate flow.
     */
    public static String createDownloadFavoriteFileKey(String uuid, String uriStr) {
        return "download_favorite_" + uuid + "_" + uriStr;
    }
}

/*
 * Holds the API host, chosen by build environment, and the endpoint paths used against it. The
 * paths are relative to BASE_URL, the base URL that both Retrofit instances in RetrofitHelper are
 * built with. Most of them follow the form v1/<package>.<Service>/<Method>.
 */
package com.dalnonex.chirpmail.api.server;

import com.dalnonex.chirpmail.baselibrary.environment.Config;

public class MailUrl {

    private static final String BASE_URL_RELEASE = "https://api.service.example/";
    private static final String BASE_URL_DEV = "https://apidev.service.example/";
    /**
     * Fixed at class load from Config.isProduct(). The trailing slash is required by Retrofit's
     * baseUrl, and relative endpoint paths resolve under it.
     */
    public static final String BASE_URL = Config.isProduct()?BASE_URL_RELEASE:BASE_URL_DEV;
    public static final String HOST_RELEASE = "api.service.example";
    public static final String HOST_DEV = "apidev.service.example";
    /**
     * The same environment choice as BASE_URL, but as a bare host name with no scheme or slash.
     */
    public static final String HOST = Config.isProduct()?HOST_RELEASE:HOST_DEV;
    public static final String UPLOAD_URL = "v1/storage.File/RequestUploadUrls";
    public static final String BIND_MAIL_BOX = "v1/account.Account/BindMailbox";
    public static final String GET_MB_TOKEN = "v1/account.Account/GetMBToken";
    public static final String SET_PUSH_DETAIL = "v1/notify.Config/SetPushDetail";
    public static final String GET_MAILBOX_NOTIFY_INFO = "v1/notify.Config/GetMailBoxNotifyInfo";
    public static final String SET_MAILBOX_MUTE = "v1/notify.Config/SetMailboxMute";
    public static final String GET_ACCOUNT_MUTE = "v1/notify.Config/GetAccountMute";
    public static final String SET_ACCOUNT_MUTE = "v1/notify.Config/SetAccountMute";
    public static final String SET_TALK_KEY_INFO = "v1/notify.Config/SetTalkKeyInfo";
    public static final String GET_TALK_KEY_INFO_LIST = "v1/notify.Config/GetTalkKeyInfoList";
    public static final String SET_TALK_KEY_MUTE = "v1/notify.Config/SetTalkKeyMute";
    public static final String GET_TALK_KEY_MUTE = "v1/notify.Config/GetTalkKeyMute";
    public static final String SET_GROUP_KEY_INFO = "v1/notify.Config/SetGroupKeyInfo";
    public static final String GET_GROUP_KEY_INFO_LIST = "v1/notify.Config/GetGroupKeyInfoList";
    public static final String UNBIND_MAIL_BOX = "v1/account.Account/UnbindMailbox";
    public static final String REMOVE_ACCOUNT = "v1/account.Account/RemoveAccount";
    public static final String GET_ACCOUNT_INFO = "v1/account.Account/GetAccountInfo";
    public static final String ADD_REMIND = "v1/notify.Snooze/AddRemind";
    public static final String CONFIRM_REMIND = "v1/notify.Snooze/ConfirmRemind";
    public static final String GET_STRANGER_PUSH_OPT = "v1/notify.Config/GetStrangerPushOpt";
    public static final String SET_STRANGER_PUSH_OPT = "v1/notify.Config/SetStrangerPushOpt";
    public static final String UPDATE_ACCOUNT_INFO = "v1/account.Account/UptAccountInfo";
    /**
     * This has a leading slash, so it resolves from the host root. With a root base path, that
     * gives the same URL as the relative form.
     */
    public static final String JALTABEX_BLACK_WHITE_LIST = "/v1/enterprise.Enterprise/GetURLs";
    public static final String JALTABEX_SENDER_LIST = "/v1/enterprise.Enterprise/GetSenders";
    public static final String NOTIFY = "v1/activity.Device/Notify";
    public static final String STAY = "v1/activity.Device/Stay";
    public static final String EVENT = "v1/activity.Device/Event";
    public static final String ACTIVE = "v1/activity.Device/Active";
    public static final String SYNC_CONTACTS = "v1/contact.Contact/Sync";
    public static final String VERIFY_RECEIPT = "v1/account.Account/VerifyReceipt";
    public static final String FOO = "v1/foo.Foo/Bar";
    public static final String GET_COLLECTIONS = "v1/storage.Collection/GetCollections";
    public static final String GET_COLLECTION_STAT = "v1/storage.Collection/GetCollectionStat";
    public static final String DELETE_COLLECTION = "v1/storage.Collection/DeleteCollection";
    public static final String COMMIT_COLLECTION = "v1/storage.Collection/CommitCollection";
    /**
     * Does not follow the v1/<package>.<Service>/<Method> form; it resolves to
     * <BASE_URL>chatgpt/chat.
     */
    public static final String CHATGPT = "chatgpt/chat";

    /**
     * Leading-slash paths like the one above resolve from the host root.
     */
    public static final String FEEDBACK = "/v1/feedback.Feedback/Feedback";
    public static final String REPORT = "/v1/feedback.Feedback/Report";
    public static final String GET_UUID = "v1/account.Account/GetUUID";
    public static final String UPLOAD_AVATAR = "v1/storage.Uploader/avatar";
    public static final String UPLOAD_FILE = "v1/storage.Uploader/file";
    public static final String NOTIFY_APN = "v1/notify.Notify/NotifyApn";
    public static final String CHECK_MAIL_BOX = "v1/account.Account/CheckMailbox";
    public static final String SEND_AUTH_CODE = "v1/account.Account/SendAuthCode";
    public static final String LOGIN_WITH_PASSWORD ="v1/account.Account/LoginWithPassword";
    public static final String LOGIN_WITH_AUTHCODE ="v1/account.Account/LoginWithAuthCode";
    public static final String SET_MB_TOKEN = "v1/account.Account/SetMBToken";
    public static final String SET_MB_MSP_SERVICE = "v1/account.Account/SetMBMspService";
    public static final String SET_MB_CONFIG = "v1/account.Account/SetMBConfig";
    public static final String GET_ACCOUNT_SUMMARIES = "v1/account.Account/GetAccountSummaries";
    public static final String CHANGE_PASSWORD = "v1/account.Account/ChangePassword";
    public static final String SET_CHIRP_MAILBOX_ALIAS = "v1/account.Account/SetChirpMailboxAlias";


}

/*
 * Wraps the app's server, CDN and mail-provider token calls as static helpers. Most methods fill a
 * request bean from their arguments and from device or app state (stored UUID, device code, phone
 * name, locale, app version), pass it to the Retrofit interface from the RetrofitHelper singleton,
 * and return an RxJava Observable that subscribes on the io scheduler. Most deliver on the Android
 * main thread, while the JaltaBex, ad-collect and server-time calls deliver on io. Three methods
 * work differently: ai streams decrypted text chunks at a paced rate, notifyApn builds its request
 * from the local mail database and subscribes itself, and event posts synchronously and returns a
 * status code or an exception. Password fields are padded and hashed through JniUtils before they
 * are sent.
 */
package com.dalnonex.chirpmail.api.server;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.module.AccountPremiumPlatform;
import com.dalnonex.chirpmail.bean.server.module.Event;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MBToken;
import com.dalnonex.chirpmail.bean.server.module.Param;
import com.dalnonex.chirpmail.bean.server.module.SyncAccountSummaries;
import com.dalnonex.chirpmail.bean.server.module.SyncContact;
import com.dalnonex.chirpmail.bean.server.req.AIReq;
import com.dalnonex.chirpmail.bean.server.req.ActiveReq;
import com.dalnonex.chirpmail.bean.server.req.AddRemindReq;
import com.dalnonex.chirpmail.bean.server.req.BarReq;
import com.dalnonex.chirpmail.bean.server.req.BindMailBoxReq;
import com.dalnonex.chirpmail.bean.server.req.ChangePasswordReq;
import com.dalnonex.chirpmail.bean.server.req.CheckMailBoxReq;
import com.dalnonex.chirpmail.bean.server.req.CommitCollectionReq;
import com.dalnonex.chirpmail.bean.server.req.ConfirmRemindReq;
import com.dalnonex.chirpmail.bean.server.req.DeleteCollectionReq;
import com.dalnonex.chirpmail.bean.server.req.EventReq;
import com.dalnonex.chirpmail.bean.server.req.FeedbackReq;
import com.dalnonex.chirpmail.bean.server.req.GetAccountInfoReq;
import com.dalnonex.chirpmail.bean.server.req.GetAccountMuteReq;
import com.dalnonex.chirpmail.bean.server.req.GetAccountSummariesReq;
import com.dalnonex.chirpmail.bean.server.req.GetCollectionStatReq;
import com.dalnonex.chirpmail.bean.server.req.GetCollectionsReq;
import com.dalnonex.chirpmail.bean.server.req.GetGroupKeyInfoListReq;
import com.dalnonex.chirpmail.bean.server.req.GetMBTokenReq;
import com.dalnonex.chirpmail.bean.server.req.GetMailboxNotifyInfoReq;
import com.dalnonex.chirpmail.bean.server.req.GetStrangerPushOptReq;
import com.dalnonex.chirpmail.bean.server.req.GetTalkKeyInfoListReq;
import com.dalnonex.chirpmail.bean.server.req.GetTalkKeyMuteReq;
import com.dalnonex.chirpmail.bean.server.req.GetUUIDReq;
import com.dalnonex.chirpmail.bean.server.req.GoogleAdCollectReq;
import com.dalnonex.chirpmail.bean.server.req.LoginWithAuthCodeReq;
import com.dalnonex.chirpmail.bean.server.req.LoginWithPasswordReq;
import com.dalnonex.chirpmail.bean.server.req.NotifyReq;
import com.dalnonex.chirpmail.bean.server.req.PushOpenReq;
import com.dalnonex.chirpmail.bean.server.req.RemoveAccountReq;
import com.dalnonex.chirpmail.bean.server.req.ReportReq;
import com.dalnonex.chirpmail.bean.server.req.RequestUploadUrlsReq;
import com.dalnonex.chirpmail.bean.server.req.SendAuthCodeReq;
import com.dalnonex.chirpmail.bean.server.req.SetAccountMuteReq;
import com.dalnonex.chirpmail.bean.server.req.SetChirpMailboxAliasReq;
import com.dalnonex.chirpmail.bean.server.req.SetGroupKeyInfoReq;
import com.dalnonex.chirpmail.bean.server.req.SetMBConfigReq;
import com.dalnonex.chirpmail.bean.server.req.SetMBMspServiceReq;
import com.dalnonex.chirpmail.bean.server.req.SetMBTokenReq;
import com.dalnonex.chirpmail.bean.server.req.SetMailboxMuteReq;
import com.dalnonex.chirpmail.bean.server.req.SetPushDetailReq;
import com.dalnonex.chirpmail.bean.server.req.SetStrangerPushOptReq;
import com.dalnonex.chirpmail.bean.server.req.SetTalkKeyInfoReq;
import com.dalnonex.chirpmail.bean.server.req.SetTalkKeyMuteReq;
import com.dalnonex.chirpmail.bean.server.req.StayReq;
import com.dalnonex.chirpmail.bean.server.req.SyncReq;
import com.dalnonex.chirpmail.bean.server.req.SyncResp;
import com.dalnonex.chirpmail.bean.server.req.UnBindMailBoxReq;
import com.dalnonex.chirpmail.bean.server.req.UptAccountInfoReq;
import com.dalnonex.chirpmail.bean.server.req.VerifyReceiptReq;
import com.dalnonex.chirpmail.bean.server.req.JaltaBexUrlReq;
import com.dalnonex.chirpmail.bean.server.resp.AIResp;
import com.dalnonex.chirpmail.bean.server.resp.ActiveResp;
import com.dalnonex.chirpmail.bean.server.resp.AddRemindResp;
import com.dalnonex.chirpmail.bean.server.resp.BarResp;
import com.dalnonex.chirpmail.bean.server.resp.BindMailboxResp;
import com.dalnonex.chirpmail.bean.server.resp.ChangePasswordResp;
import com.dalnonex.chirpmail.bean.server.resp.CheckMailBoxResp;
import com.dalnonex.chirpmail.bean.server.resp.CommitCollectionResp;
import com.dalnonex.chirpmail.bean.server.resp.ConfirmRemindResp;
import com.dalnonex.chirpmail.bean.server.resp.DeleteCollectionResp;
import com.dalnonex.chirpmail.bean.server.resp.FeedBackResp;
import com.dalnonex.chirpmail.bean.server.resp.GetAccountMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.GetAccountSummariesResp;
import com.dalnonex.chirpmail.bean.server.resp.GetAppMarketListResp;
import com.dalnonex.chirpmail.bean.server.resp.GetCollectionStatResp;
import com.dalnonex.chirpmail.bean.server.resp.GetCollectionsResp;
import com.dalnonex.chirpmail.bean.server.resp.GetGroupKeyInfoListResp;
import com.dalnonex.chirpmail.bean.server.resp.GetMBTokenResp;
import com.dalnonex.chirpmail.bean.server.resp.GetMailboxNotifyInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.GetPremiumResp;
import com.dalnonex.chirpmail.bean.server.resp.GetStrangerPushOptResp;
import com.dalnonex.chirpmail.bean.server.resp.GetTalkKeyInfoListResp;
import com.dalnonex.chirpmail.bean.server.resp.GetTalkKeyMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.GetUUIDResp;
import com.dalnonex.chirpmail.bean.server.resp.GoogleAdCollectResp;
import com.dalnonex.chirpmail.bean.server.resp.LoginResp;
import com.dalnonex.chirpmail.bean.server.resp.PushOpenResp;
import com.dalnonex.chirpmail.bean.server.resp.RemoveAccountResp;
import com.dalnonex.chirpmail.bean.server.resp.ReportResp;
import com.dalnonex.chirpmail.bean.server.resp.RequestUploadUrlsResp;
import com.dalnonex.chirpmail.bean.server.resp.SendAuthCodeResp;
import com.dalnonex.chirpmail.bean.server.resp.SetAccountMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.SetChirpMailboxAliasResp;
import com.dalnonex.chirpmail.bean.server.resp.SetGroupKeyInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMBConfigResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMBMspServiceResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMBTokenResp;
import com.dalnonex.chirpmail.bean.server.resp.SetMailboxMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.SetPushDetailResp;
import com.dalnonex.chirpmail.bean.server.resp.SetStrangerPushOptResp;
import com.dalnonex.chirpmail.bean.server.resp.SetTalkKeyInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.SetTalkKeyMuteResp;
import com.dalnonex.chirpmail.bean.server.resp.StayResp;
import com.dalnonex.chirpmail.bean.server.resp.TailsResp;
import com.dalnonex.chirpmail.bean.server.resp.UnBindMailboxResp;
import com.dalnonex.chirpmail.bean.server.resp.UploadAvatarResp;
import com.dalnonex.chirpmail.bean.server.resp.UptAccountInfoResp;
import com.dalnonex.chirpmail.bean.server.resp.VerifyReceiptResp;
import com.dalnonex.chirpmail.bean.server.resp.JaltaBexUrlResp;
import com.dalnonex.chirpmail.bean.server.req.ChangeMailBusPasswordReq;
import com.dalnonex.chirpmail.bean.server.req.CheckEmailReq;
import com.dalnonex.chirpmail.bean.server.req.CreateEmailReq;
import com.dalnonex.chirpmail.bean.server.req.EmailProfileReq;
import com.dalnonex.chirpmail.bean.server.req.ForgetPasswordReq;
import com.dalnonex.chirpmail.bean.server.req.GetSerialNoReq;
import com.dalnonex.chirpmail.bean.server.req.GetTasksReq;
import com.dalnonex.chirpmail.bean.server.req.GetWinnersReq;
import com.dalnonex.chirpmail.bean.server.req.SetBackupEmailReq;
import com.dalnonex.chirpmail.bean.server.resp.ChangeMailBusPasswordResp;
import com.dalnonex.chirpmail.bean.server.resp.CheckEmailResp;
import com.dalnonex.chirpmail.bean.server.resp.CreateEmailResp;
import com.dalnonex.chirpmail.bean.server.resp.EmailProfileResp;
import com.dalnonex.chirpmail.bean.server.resp.ForgetPasswordResp;
import com.dalnonex.chirpmail.bean.server.resp.GetCurrentTimeMillResp;
import com.dalnonex.chirpmail.bean.server.resp.GetSerialNoResp;
import com.dalnonex.chirpmail.bean.server.resp.GetTasksResp;
import com.dalnonex.chirpmail.bean.server.resp.GetWinnersResp;
import com.dalnonex.chirpmail.bean.server.resp.SetBackupEmailResp;
import com.dalnonex.chirpmail.bean.token.GetTokenForHotMailResp;
import com.dalnonex.chirpmail.bean.token.GetTokenForOffice365Resp;
import com.dalnonex.chirpmail.bean.token.GetTokenForYahooResp;
import com.dalnonex.chirpmail.bean.token.HotMailTokenConfig;
import com.dalnonex.chirpmail.bean.token.HotmailUserInfoResp;
import com.dalnonex.chirpmail.bean.token.Office365TokenConfig;
import com.dalnonex.chirpmail.bean.token.YahooTokenConfig;
import com.dalnonex.chirpmail.bean.token.YahooUserInfoResp;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.CDNUtil;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.MailHeaderUtil;
import com.dalnonex.chirpmail.util.TimeZoneUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactAccountDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.microsoft.appcenter.ingestion.models.Device;
import com.microsoft.appcenter.ingestion.models.properties.LongTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedPropertyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class ApiService {

    /**
     * Nothing here holds state: every method in the class is static, so an instance carries
     * nothing the methods use.
     */
    public ApiService() {
    }

    /**
     * Sends a purchase receipt for verification. The premium platform is always the Google value,
     * and the other arguments go through unchanged, with one exception: the original transaction
     * id is derived from transaction_id rather than passed in.
     */
    public static Observable<VerifyReceiptResp> verifyReceipt(String product_id, String receipt, String transaction_id, boolean is_recovery){
        VerifyReceiptReq req = new VerifyReceiptReq();
        req.premium_platform = AccountPremiumPlatform.PremiumPlatformGoogle.toString();
        req.product_id = product_id;
        req.receipt = receipt;
        req.transaction_id = transaction_id;
        req.is_recovery = is_recovery;
        // original transaction id is the part before the first ".."
        req.original_transaction_id = transaction_id.split("\\.\\.")[0];
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .verifyReceipt(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the device locale, a fixed platform string, the app version and the push device id.
     * The current time zone ID goes as a separate argument of the interface call rather than
     * inside the body. stay builds the same payload for its own call, so a field added here likely
     * belongs there too.
     */
    public static Observable<ActiveResp> active(String push_device_id) {
        final ActiveReq activeReq = new ActiveReq();
        activeReq.language = StringUtil.getDefaultLocale();//locale语言
        activeReq.platform = "AndroidPlatform";
        activeReq.version = AppCache.getInstance().getAppVersion();
        activeReq.push_device_id = push_device_id;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .active(TimeZoneUtil.getInstance().getID(),activeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the device secret code is sent. The reply has the same LoginResp type as the login
     * calls, so callers can handle all three alike.
     */
    public static Observable<LoginResp> getAccountInfo(String device_secret_code) {
        GetAccountInfoReq getAccountInfoReq = new GetAccountInfoReq();
        getAccountInfoReq.device_secret_code = device_secret_code;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getAccountInfo(getAccountInfoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both values are copied into the request as given. No trimming or empty checks happen here.
     */
    public static Observable<UptAccountInfoResp> updateAccountInfo(String username, String signature){
        UptAccountInfoReq req = new UptAccountInfoReq();
        req.username = username;
        req.signature = signature;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .updateAccountInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a phone-number login from the UUID stored under Constants.UUID, the device code and
     * the decrypted device secret code. The raw password never enters the request: only its native
     * hash does.
     */
    public static Observable<LoginResp> loginWithPassword(String mobile, String password) {
        // password is padded with newlines before hashing
        final String pwd = "\n\n\n" + password + "\n\n\n";
        final LoginWithPasswordReq req = new LoginWithPasswordReq();
        req.uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        req.device_code = ChirpDeviceUtil.getDeviceCode();
        req.mobile = mobile;
        // The hash routine is given the byte length of the padded string in the platform default
        // charset. For "abc" that is 3 bytes plus 6 newline bytes, so 9.
        req.password = JniUtils.czuuidHashR(pwd, pwd.getBytes().length);
        req.device_secret_code = ChirpDeviceUtil.getDecryptSecretCode();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .loginWithPassword(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Logs in with an auth code, and can set a password at the same time. When password is null or
     * empty, req.password is left as the bean initialises it, so no password hash is sent.
     */
    public static Observable<LoginResp> loginWithAuthCode(String mobile, String authCode, String password) {
        final LoginWithAuthCodeReq req = new LoginWithAuthCodeReq();
        req.uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        req.device_code = ChirpDeviceUtil.getDeviceCode();
        req.mobile = mobile;
        req.auth_code = authCode;
        req.device_secret_code = ChirpDeviceUtil.getDecryptSecretCode();
        if(!TextUtils.isEmpty(password)) {
            // Uses the same newline padding and native hash as loginWithPassword, so a password
            // set here produces exactly what a later password login sends.
            final String pwd = "\n\n\n" + password + "\n\n\n";
            req.password = JniUtils.czuuidHashR(pwd, pwd.getBytes().length);
        }
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .loginWithAuthCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the phone number goes in the request. The code it triggers is what loginWithAuthCode
     * and changePassword take as authCode.
     */
    public static Observable<SendAuthCodeResp> sendAuthCode(String mobile) {
        SendAuthCodeReq req = new SendAuthCodeReq();
        req.mobile = mobile;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .sendAuthCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Carries the same payload as active (locale, platform string, app version, push device id,
     * and the time zone ID as a separate argument) but goes to the stay call. Keep the two
     * builders in step when adding a field.
     */
    public static Observable<StayResp> stay(String push_device_id) {
        final StayReq stayReq = new StayReq();
                stayReq.language = StringUtil.getDefaultLocale();//locale语言
                stayReq.platform = "AndroidPlatform";
                stayReq.version = AppCache.getInstance().getAppVersion();
                stayReq.push_device_id = push_device_id;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .stay(TimeZoneUtil.getInstance().getID(),stayReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes since as the request timestamp. Results arrive on the io scheduler, not the main
     * thread, so a subscriber that touches views must switch threads itself.
     */
    public static Observable<JaltaBexUrlResp> getJaltaBexSenderList(long since) {
        final JaltaBexUrlReq req = new JaltaBexUrlReq();
        req.setTimestamp(since);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getJaltaBexSenderList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Same request shape and io delivery as getJaltaBexSenderList, sent to the black/white list
     * call instead.
     */
    public static Observable<JaltaBexUrlResp> getJaltaBexBlackWhiteList(long since) {
        final JaltaBexUrlReq req = new JaltaBexUrlReq();
        req.setTimestamp(since);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getJaltaBexBlackWhiteList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * The three paging values are sent unchanged. No defaults or range checks are applied here, so
     * a limit of 0 reaches the server as 0.
     */
    public static Observable<GetCollectionsResp> getCollectionList(long beforeAt, long limit, long client_last_fetch_at){
        GetCollectionsReq req = new GetCollectionsReq();
        req.beforeAt = beforeAt;
        req.limit = limit;
        req.client_last_fetch_at = client_last_fetch_at;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getCollectionList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments and sends a freshly built, otherwise untouched request bean.
     */
    public static Observable<GetCollectionStatResp> getCollectionStat(){
        GetCollectionStatReq getCollectionStatReq = new GetCollectionStatReq();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getCollectionStat(getCollectionStatReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Watch the renamed fields: ossid is sent as id, content as data, and deleted_urls as uris.
     * The list reference goes into the request as given.
     */
    public static Observable<CommitCollectionResp> commitCollection(String ossid, String content, List<String> deleted_urls){
        CommitCollectionReq req = new CommitCollectionReq();
        req.id = ossid;
        req.data = content;
        req.uris = deleted_urls;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .commitCollection(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the collection id, under the field name id.
     */
    public static Observable<DeleteCollectionResp> deleteCollection(String ossid){
        DeleteCollectionReq deleteCollectionReq = new DeleteCollectionReq();
        deleteCollectionReq.id = ossid;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .deleteCollection(deleteCollectionReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The new password gets the same three-newline padding and native hash as the login calls, so
     * it matches what loginWithPassword sends for that password later. The auth code is sent as
     * given.
     */
    public static Observable<ChangePasswordResp> changePassword(String newPassword, String authCode) {
        final String pwd = "\n\n\n" + newPassword + "\n\n\n";
        final ChangePasswordReq req = new ChangePasswordReq();
        req.new_password = JniUtils.czuuidHashR(pwd, pwd.getBytes().length);
        req.auth_code = authCode;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .changePassword(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps name in a BarReq and passes it to the interface's foo call.
     */
    public static Observable<BarResp> foo(String name) {
        final BarReq req = new BarReq();
        req.name = name;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .foo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Binds a mailbox from its config and token. necessary is always true here, and the phone name
     * is attached as device_name.
     */
    public static Observable<BindMailboxResp> bindMailBox(final MBConfig mbConfig, final MBToken mbToken) {
        final BindMailBoxReq req = new BindMailBoxReq();
            req.necessary = true;
            req.config = mbConfig;
            req.token = mbToken;
            req.device_name = ChirpDeviceUtil.getPhoneName();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .bindMailBox(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the mailbox id with deleted always set to true, so this call never unbinds while
     * keeping data flagged otherwise.
     */
    public static Observable<UnBindMailboxResp> unBindMailBox(long mailbox_id) {
        final UnBindMailBoxReq req = new UnBindMailBoxReq();
            req.mailbox_id = mailbox_id;
            req.deleted = true;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .unBindMailBox(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the mailbox config together with the phone name as device_name.
     */
    public static Observable<SetMBMspServiceResp> setMBMspService(final MBConfig mbConfig) {
        final SetMBMspServiceReq req = new SetMBMspServiceReq();
            req.device_name = ChirpDeviceUtil.getPhoneName();
            req.config = mbConfig;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setMBMspService(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up the stored token for one mailbox by its numeric id.
     */
    public static Observable<GetMBTokenResp> getMBToken(long mailbox_id) {
        final GetMBTokenReq req = new GetMBTokenReq();
            req.mailbox_id = mailbox_id;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getMBToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads a token along with the phone name as device_name. It has the same shape as
     * setMBConfig, but carries a token instead of a config.
     */
    public static Observable<SetMBTokenResp> setMBToken(final MBToken token) {
        final SetMBTokenReq req = new SetMBTokenReq();
            req.device_name = ChirpDeviceUtil.getPhoneName();
            req.token = token;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setMBToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the mailbox config with the phone name. bindMailBox sends the same two values plus the
     * token and the necessary flag.
     */
    public static Observable<SetMBConfigResp> setMBConfig(final MBConfig mbConfig) {
        final SetMBConfigReq req = new SetMBConfigReq();
            req.config = mbConfig;
            req.device_name = ChirpDeviceUtil.getPhoneName();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setMBConfig(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the address string, with no format check on the client side.
     */
    public static Observable<CheckMailBoxResp> checkMailBox(String address) {
        final CheckMailBoxReq req = new CheckMailBoxReq();
            req.address = address;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .checkMailBox(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Streams a reply as text chunks. The inner source runs the call with a blocking execute() on
     * the io thread it is subscribed on, reads the body line by line, decrypts each data line and
     * emits its text. zip pairs the nth 80 ms interval tick with the nth chunk, so the nth chunk
     * leaves no earlier than about n × 80 ms after subscription. Ten chunks that arrive together
     * therefore reach the subscriber over about 800 ms. When the chunk source completes, zip
     * completes too.
     */
    public static Observable<String> ai(String type, String content, String quote) {
        return Observable.zip(Observable.interval(80, TimeUnit.MILLISECONDS), Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                AIReq req = new AIReq();
                req.type = type;
                req.content = content;
                req.quote = quote;
                // execute() blocks the subscribing io thread, which is why this runs inside
                // Observable.create rather than on the caller's thread.
                Response<ResponseBody> response = RetrofitHelper.getInstance().getApiInterface().ai(req).execute();
                if (response.isSuccessful()) {
                    LogUtil.log("ROBIN8", "onResponse() called");
                    InputStream is = null;
                    BufferedReader br = null;
                    String readLine;
                    String result;
                    AIResp resp;
                    // The device code is the decryption key for every chunk in this stream.
                    String decryptKey = ChirpDeviceUtil.getDeviceCode();
                    is = response.body().byteStream();
                    br = new BufferedReader(new InputStreamReader(is));
                    // server streams "data:" lines until "[DONE]"
                    while (true) {
                        readLine = br.readLine();
                        LogUtil.log("ROBIN8", "onResponse() called with: readLine = [" + readLine + "]");
                        // If the body ends without a [DONE] line, the stream still completes
                        // normally rather than with an error.
                        if (readLine == null) {
                            subscriber.onComplete();
                            break;
                        }
                        // Lines without the "data:" prefix, blank lines included, are ignored. For
                        // "data: {…}", the five-character prefix is cut and the surrounding spaces
                        // are trimmed.
                        if (!TextUtils.isEmpty(readLine) && readLine.startsWith("data:")) {
                            result = readLine.substring(5).trim();
                            // The end marker is matched ignoring case, so "[done]" also ends the
                            // stream.
                            if ("[DONE]".equalsIgnoreCase(result)) {
                                subscriber.onComplete();
                                break;
                            }
                            // The decrypt routine is given the byte length of the encrypted text
                            // in the platform default charset, not its character count.
                            int length = result.getBytes().length;
                            String out = JniUtils.czcryptoDecrypt(decryptKey, result, length);
                            resp = GsonUtils.newInstance().getGson().fromJson(out, AIResp.class);
                            // Chunks whose decoded text is null or empty emit nothing, so they do
                            // not take up an index in the zip pairing.
                            if (!TextUtils.isEmpty(resp.text)) {
                                subscriber.onNext(resp.text);
                            }
                        }
                    }

                    // Closing runs after the loop has completed the subscriber. A failure while
                    // closing is only printed and never reaches downstream.
                    try {
                        br.close();
                        is.close();
                        response.body().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-success HTTP status ends the stream with an error carrying the
                    // response message, and the body is not read.
                    LogUtil.log("ROBIN8", "onFailure() called with: message = [" + response.message() + "]");
                    subscriber.onError(new RuntimeException(response.message()));
                }
            }
        }), new BiFunction<Long, String, String>() {
            @Override
            public String apply(@NonNull Long aLong, @NonNull String s) throws Exception {
                return s;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a reminder for one message in a talk. remind_at is normalised to seconds before
     * sending, and the UUID stored under Constants.UUID is attached.
     */
    public static Observable<AddRemindResp> addRemind(String talkkey, String from, String mId, Long remindAt, String summary, Long uid) {
        Long tmpRemindAt = remindAt;
        // millisecond timestamps are sent as seconds
        if (remindAt != null) {
            // Only a positive value with exactly 13 digits is treated as milliseconds:
            // 1234567890123 becomes 1234567890. A 10-digit value, any non-positive value, or null
            // passes through unchanged.
            if (remindAt > 0 && String.valueOf(remindAt).length() == 13) {
                tmpRemindAt = remindAt / 1000;
            }
        }
        final AddRemindReq req = new AddRemindReq();
            req.talkkey = talkkey;
            req.from = from;
            req.message_id = mId;
            req.remind_at = tmpRemindAt;
            req.summary = summary;
            req.uid = uid;
            req.uuid = Store.getString(GlobalCache.getContext(), Constants.UUID);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .addRemind(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the default mailbox and the alias as given.
     */
    public static Observable<SetChirpMailboxAliasResp> setChirpMailboxAlias(String defaultMailbox, String mailboxAlias) {
        final SetChirpMailboxAliasReq req = new SetChirpMailboxAliasReq();
            req.default_mailbox = defaultMailbox;
            req.mailbox_alias = mailboxAlias;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setChirpMailboxAlias(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks one reminder by its id, which is sent under the field name id.
     */
    public static Observable<ConfirmRemindResp> confirmRemind(String remindId) {
        final ConfirmRemindReq req = new ConfirmRemindReq();
            req.id = remindId;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .confirmRemind(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the notification settings of one mailbox. The id is boxed, and a null is placed in
     * the request as is.
     */
    public static Observable<GetMailboxNotifyInfoResp> getMailboxNotifyInfo(Long mailbox_id) {
        final GetMailboxNotifyInfoReq req = new GetMailboxNotifyInfoReq();
            req.mailbox_id = mailbox_id;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getMailboxNotifyInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mutes or unmutes notifications for one mailbox, identified by both its id and its address.
     */
    public static Observable<SetMailboxMuteResp> setMailboxMute(Long mailboxId, String address, boolean muted) {
        final SetMailboxMuteReq req = new SetMailboxMuteReq();
            req.mailbox_id = mailboxId;
            req.address = address;
            req.muted = muted;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setMailboxMute(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Toggles push_detail for one mailbox, identified by both its id and its address.
     */
    public static Observable<SetPushDetailResp> setPushDetail(Long mailboxId, String address, boolean pushDetail) {
        final SetPushDetailReq req = new SetPushDetailReq();
        req.mailbox_id = mailboxId;
        req.address = address;
        req.push_detail = pushDetail;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setPushDetail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keys are copied into the request's own list only when ListUtil reports the input non-empty.
     * Otherwise the request goes with the list the bean starts with.
     */
    public static Observable<GetTalkKeyMuteResp> getTalkKeyMute(List<String> talkKeys) {
        final GetTalkKeyMuteReq req = new GetTalkKeyMuteReq();
            if (!ListUtil.isEmpty(talkKeys)) {
                req.talkKeys.addAll(talkKeys);
            }
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTalkKeyMute(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * muted is a Boolean, so a null passes into the request unchanged.
     */
    public static Observable<SetTalkKeyMuteResp> setTalkKeyMute(String talkKey, Boolean muted) {
        final SetTalkKeyMuteReq req = new SetTalkKeyMuteReq();
            req.key = talkKey;
            req.muted = muted;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setTalkKeyMute(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the account-wide mute flag. getAccountMute reads it back.
     */
    public static Observable<SetAccountMuteResp> setAccountMute(boolean muted) {
        final SetAccountMuteReq req = new SetAccountMuteReq();
            req.muted = muted;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setAccountMute(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends an empty request bean. The mute state comes back in the response.
     */
    public static Observable<GetAccountMuteResp> getAccountMute() {
        final GetAccountMuteReq req = new GetAccountMuteReq();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getAccountMute(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Note the field mapping: uid is sent as modifiedByMBId. The addresses list reference is
     * stored in the request as given.
     */
    public static Observable<SetGroupKeyInfoResp> setGroupKeyInfo(String name, String groupKey, Long uid, List<String> addresses) {
        final SetGroupKeyInfoReq req = new SetGroupKeyInfoReq();
            req.name = name;
            req.groupKey = groupKey;
            req.modifiedByMBId = uid;
            req.addresses = addresses;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setGroupKeyInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * name is set to null explicitly, so only stickTop and talkKey are carried by this call.
     */
    public static Observable<SetTalkKeyInfoResp> setTalkKeyInfo(String stickTop, String talkKey) {
        final SetTalkKeyInfoReq req = new SetTalkKeyInfoReq();
            req.name = null;
            req.stickTop = stickTop;
            req.talkKey = talkKey;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setTalkKeyInfo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same guard as getTalkKeyMute: keys are added only when the input is non-empty.
     */
    public static Observable<GetTalkKeyInfoListResp> getTalkKeyInfoList(List<String> talkKeys) {
        final GetTalkKeyInfoListReq req = new GetTalkKeyInfoListReq();
            if (!ListUtil.isEmpty(talkKeys)) {
                req.talkKeys.addAll(talkKeys);
            }
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTalkKeyInfoList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same guard as the talk-key lookups. The target list here is the request field GroupKeys.
     */
    public static Observable<GetGroupKeyInfoListResp> getGroupKeyInfoList(List<String> groupKeys) {
        final GetGroupKeyInfoListReq req = new GetGroupKeyInfoListReq();
            if (!ListUtil.isEmpty(groupKeys)) {
                req.GroupKeys.addAll(groupKeys);
            }
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getGroupKeyInfoList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the file as a multipart part named "avatar", using the file's own name and a
     * multipart/form-data media type.
     */
    public static Observable<UploadAvatarResp> uploadAvatar(File file) {
        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), imgFile);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .uploadAvatar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same multipart shape as uploadAvatar, but the part is named "file" and the raw response body
     * is returned for the caller to parse.
     */
    public static Observable<ResponseBody> uploadFile(File file) {
        RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), imgFile);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * uuid comes from the caller here, whereas the login and reminder calls read it from Store
     * themselves.
     */
    public static Observable<FeedBackResp> feedback(String type, String describe, String uuid) {
        final FeedbackReq req = new FeedbackReq();
            req.type = type;
            req.describe = describe;
            req.uuid = uuid;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .feedback(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All five report fields are copied as given. toAddresses is one string, not a list.
     */
    public static Observable<ReportResp> report(String fromName, String fromAddress, String toAddresses, String body, String complaints) {
        final ReportReq req = new ReportReq();
            req.from_name = fromName;
            req.from_address = fromAddress;
            req.to_addresses = toAddresses;
            req.body = body;
            req.complaints = complaints;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .report(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request is built with true in its constructor and no other fields set.
     */
    public static Observable<RemoveAccountResp> removeAccount() {
        RemoveAccountReq removeAccountReq = new RemoveAccountReq(true);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .removeAccount(removeAccountReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the market list from the CDN. The full address comes from CDNUtil applied to the
     * market entry of OssConfigUrl.
     */
    public static Observable<GetAppMarketListResp> getAppMarketList() {
        String url = CDNUtil.fullUrl(OssConfigUrl.market);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getAppMarketList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Exchanges an authorization code for a Hotmail token. The arguments are positional: client
     * id, a fixed scope string, the desktop redirect URI, the grant type, then the code.
     */
    public static Observable<GetTokenForHotMailResp> getTokenForHotMail(String code) {
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTokenForHotmail(HotMailTokenConfig.clientID, "wl.basic wl.offline_access wl.emails wl.imap", "https://login.live.com/oauth20_desktop.srf", "authorization_code", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The access token is passed through with no prefix, unlike getUserInfoForYahoo.
     */
    public static Observable<HotmailUserInfoResp> getUserInfoForHotMail(String accessToken) {
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getUserInfoForHotmail(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Yahoo exchange, with arguments in this order: client id, client secret, redirect URI, code,
     * grant type. The order differs from the Hotmail and Office 365 calls, so check it against the
     * interface when editing.
     */
    public static Observable<GetTokenForYahooResp> getTokenForYahoo(String code) {
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTokenForYahoo(YahooTokenConfig.clientID, YahooTokenConfig.clientSecret, "https://www.app.example/oauth/cb/ydn", code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The token is sent with a "Bearer " prefix, as the authorization header value.
     */
    public static Observable<YahooUserInfoResp> getUserInfoForYahoo(String accessToken) {
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getUserInfoForYahoo("Bearer " + accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Office 365 exchange, with arguments in this order: client id, code, native-client redirect
     * URI, grant type. No scope or secret is sent here.
     */
    public static Observable<GetTokenForOffice365Resp> getTokenForOffice365(String code) {
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTokenForOffice365(Office365TokenConfig.clientID, code, "https://login.microsoftonline.com/common/oauth2/nativeclient", "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a push notification for a locally stored mail and sends it only when at least one
     * recipient is a known contact with an account. The DAO queries run synchronously on the
     * calling thread, and only the network call moves to io. The subscription's Disposable is
     * dropped (hence the lint suppression): success is only logged, and errors go to
     * ServerErrorUtil.getErrorMsg.
     */
    @SuppressLint("CheckResult")
    public static void notifyApn(final Long mailId) {

        final NotifyReq req = new NotifyReq();
        if (mailId != null) {
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(mailId);
            // Without a header row there is nothing to describe, so the method returns without
            // sending.
            if (mailHeaders == null) {
                return;
            }
            MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(mailId);
            List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(mailId);
            // Sums the declared sizes of the non-inline attachments, each narrowed with
            // intValue().
            int attachmentSize = 0;
            if (!ListUtil.isEmpty(attachments)) {
                for (MailAttachments attachment : attachments) {
                    attachmentSize += attachment.size.intValue();
                }
            }
            // Collects the sender and every to, cc and bcc entry, each split on ",". The set drops
            // entries that match exactly, case included.
            Set<String> addressSet = new HashSet<>();
            addressSet.add(mailHeaders.from_address);
            if (!TextUtils.isEmpty(mailHeaders.m_to)) {
                addressSet.addAll(Arrays.asList(mailHeaders.m_to.split(",")));
            }
            if (!TextUtils.isEmpty(mailHeaders.cc)) {
                addressSet.addAll(Arrays.asList(mailHeaders.cc.split(",")));
            }
            if (!TextUtils.isEmpty(mailHeaders.bcc)) {
                addressSet.addAll(Arrays.asList(mailHeaders.bcc.split(",")));
            }
            // Keeps only addresses other than the sender (compared ignoring case) that have a
            // Contacts row whose diuu also has a contact-account row. These become the push
            // recipients.
            List<String> contactAddresses = new ArrayList<>();
            for (String address : addressSet) {
                Contacts contact = ContactsDaoUtil.getInstance().queryContacts(address);
                if (contact != null) {
                    if (!address.equalsIgnoreCase(mailHeaders.from_address)
                            && ContactAccountDaoUtil.getInstance().queryContactAccounts(contact.diuu) != null) {
                        contactAddresses.add(address);
                    }
                }
            }
            // Builds one talk key per recipient, each from that recipient together with the whole
            // address set, sender included.
            List<String> talkKeys = new ArrayList<>();
            for (String address : contactAddresses) {
                talkKeys.add(MailHeaderUtil.buildTalkKey(address, addressSet));
            }
            req.messageId = mailHeaders.message_id;
            req.delay = 0;
            // When there is no content row, messageSize and summary keep the request's initial
            // values.
            if (mailContents != null) {
                // The ternary covers the whole sum. When full is null the size is 0 and attachment
                // bytes are not counted. Otherwise it is the UTF-8 byte length of full plus
                // attachmentSize, e.g. 1200 + 3000 = 4200.
                req.messageSize = mailContents.full == null ? 0 : mailContents.full.getBytes(StandardCharsets.UTF_8).length + attachmentSize;
                // Keeps only the first 48 characters: a 60-character summary sends characters
                // 0–47, and a null summary sends an empty string.
                req.summary = mailContents.summary == null ? "" : (mailContents.summary.length() > 48 ? mailContents.summary.substring(0, 48) : mailContents.summary);
            }
            req.from = mailHeaders.from_address;
            req.fromName = ContactsManager.getShowName(req.from);
            req.tos = contactAddresses;
            // All talk keys travel as one comma-joined string, in the same order as tos.
            req.talkKey = TextUtils.join(",", talkKeys);
            req.messageType = AttachmentUtil.getMessageType(attachments);
        }
        // Nothing is sent when no address qualified as a recipient.
        if (ListUtil.isEmpty(req.tos)) {
            return;
        }
        if (TextUtils.isEmpty(req.talkKey)) {
            return;
        }
        // Subscribes right here, so callers get no Observable and cannot cancel or chain the
        // request.
        RetrofitHelper.getInstance()
                .getApiInterface()
                .notifyApn(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifyResp -> LogUtil.log("notifyApn success"),
                        ServerErrorUtil::getErrorMsg);
    }

    /**
     * Sends the client's current contact version together with its list of changes. Both go as
     * given.
     */
    public static Observable<SyncResp> syncContacts(int currentVersion, List<SyncContact> contacts) {
        final SyncReq req = new SyncReq();
        req.current_version = currentVersion;
        req.changes = contacts;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .syncContacts(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResponseBody> autoDiscover(String domain) {
        String url = "https://autodiscover." + domain + "/autodiscover/autodiscover.xml";
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .autoDiscover(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments. The current option comes back in the response.
     */
    public static Observable<GetStrangerPushOptResp> getStrangerPushOpt() {
        GetStrangerPushOptReq req = new GetStrangerPushOptReq();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getStrangerPushOpt(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The conditions list reference is placed in the request as given.
     */
    public static Observable<GetAccountSummariesResp> getAccountSummaries(List<SyncAccountSummaries> conditions) {
        GetAccountSummariesReq req = new GetAccountSummariesReq();
        req.conditions = conditions;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getAccountSummaries(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the chosen option string together with before_at, both unchanged.
     */
    public static Observable<SetStrangerPushOptResp> setStrangerPushOpt(String opt, long beforeAt) {
        SetStrangerPushOptReq req = new SetStrangerPushOptReq();
        req.opt = opt;
        req.before_at = beforeAt;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setStrangerPushOpt(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a JSON batch of App Center logs into server events and posts them synchronously on the
     * calling thread. It returns the HTTP status code as an Integer when a response arrives, or
     * the caught Exception when parsing or the call fails, so callers must check which type they
     * got. Any malformed entry aborts the whole batch, and nothing is sent.
     */
    public static Object event(String json) {
        try {
            EventReq req = new EventReq();
            List<Event> events = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            // The "logs" array is required: getJSONArray throws when it is missing, and the method
            // then returns that exception.
            JSONArray jsonArray = jsonObject.getJSONArray("logs");
            for (int i = 0; i < jsonArray.length();i++) {
                Event event = new Event();
                JSONObject jobj = jsonArray.getJSONObject(i);
                // A missing name yields an empty string, because optString falls back to "".
                event.event_name = jobj.optString("name");
                // timestamp is required. Wrapping it in a Date and calling getTime returns the
                // same millisecond value.
                event.timestamp = new Date(jobj.getLong("timestamp")).getTime();
                Device device = new Device();
                // The nested "device" object is required. Device.read fills the version, OS, OEM,
                // model, locale and carrier fields used below.
                device.read(jobj.getJSONObject("device"));
                event.app_version = device.getAppVersion();
                event.sys_version = device.getOsVersion();
                event.build_version = String.valueOf(device.getAppBuild());
                event.os = device.getOsName();
                // App Center's Device has no install source or device code of its own; both are
                // read from the same "device" object.
                event.install_src = jobj.getJSONObject("device").optString("installSrc");
                event.device_brand = device.getOemName();
                event.device_model = device.getModel();
                event.device_language = device.getLocale();
                // The region is taken from the carrier country, not from the locale.
                event.device_region = device.getCarrierCountry();
                event.device_code = jobj.getJSONObject("device").optString("deviceCode");
                // push_device_id and user_type are read from the log entry itself, defaulting to
                // "" and 0 when absent.
                event.push_device_id = jobj.optString("push_device_id");
                event.user_type = jobj.optInt("user_type");
                // Reads this entry's custom properties. When there are none, params is left unset
                // on the event.
                List<TypedProperty> list = TypedPropertyUtils.read(jobj);
                if (list != null && list.size() > 0) {
                    List<Param> paramList = new ArrayList<>();
                    for (TypedProperty typedProperty : list) {
                        Param param = new Param();
                        param.key = typedProperty.getName();
                        // Only string and whole-number (long) properties carry a value. Any other
                        // property type is still added, with its key only.
                        if (typedProperty instanceof StringTypedProperty) {
                            param.str_value = ((StringTypedProperty) typedProperty).getValue();
                        } else if (typedProperty instanceof LongTypedProperty) {
                            param.int_value = (int) ((LongTypedProperty) typedProperty).getValue();
                        }
                        paramList.add(param);
                    }
                    event.params = paramList;
                }
                events.add(event);
            }
            req.setEvents(events);
            // execute() blocks until the server answers, so this must not be called on the main
            // thread.
            return RetrofitHelper.getInstance()
                    .getApiInterface()
                    .event(req).execute().code();
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * The upload-info list reference goes into the request unchanged.
     */
    public static Observable<RequestUploadUrlsResp> requestCollectionUploadUrls(List<RequestUploadUrlsReq.UploadInfo> infoList) {
        RequestUploadUrlsReq requestUploadUrlsReq = new RequestUploadUrlsReq();
        requestUploadUrlsReq.infos = infoList;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .requestCollectionUploadUrls(requestUploadUrlsReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the config entry of OssConfigUrl from the CDN. The reply is parsed as
     * GetPremiumResp.
     */
    public static Observable<GetPremiumResp> getConfig(){
        String url = CDNUtil.fullUrl(OssConfigUrl.config);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getConfig(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same CDN pattern as getConfig, using the tails entry.
     */
    public static Observable<TailsResp> getTails(){
        String url = CDNUtil.fullUrl(OssConfigUrl.tails);
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTails(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the device identity: device code, phone name, the Android release string and the
     * decrypted secret code. device_os is the fixed string "Linux".
     */
    public static Observable<GetUUIDResp> getUUID(){
        GetUUIDReq req = new GetUUIDReq();
        req.device_code = ChirpDeviceUtil.getDeviceCode();
        req.device_os = "Linux";
        req.device_name = ChirpDeviceUtil.getPhoneName();
        req.device_version = Build.VERSION.RELEASE + "";
        req.device_secret_code = ChirpDeviceUtil.getDecryptSecretCode();
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getUUID(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Observed on io as well. url is the full request address and goes as a separate call argument
     * next to the request body.
     */
    public static Observable<GoogleAdCollectResp> googleAdCollect(String url, GoogleAdCollectReq req){
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .googleAdCollect(url, req)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Reports one push-open event by its numeric nid.
     */
    public static Observable<PushOpenResp> uploadPushOpen(long nid) {
        final PushOpenReq req = new PushOpenReq();
        req.nid = nid;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .uploadPushOpen(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The address goes in two parts, user and domain, without being joined into one address here.
     */
    public static Observable<CheckEmailResp> checkEmail(String user, String domain) {
        final CheckEmailReq req = new CheckEmailReq();
        req.user = user;
        req.domain = domain;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .checkEmail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The password is sent as given, with none of the padding or native hashing that the account
     * login calls apply.
     */
    public static Observable<CreateEmailResp> createEmail(String user, String domain, String password, String backupEmail) {
        final CreateEmailReq req = new CreateEmailReq();
        req.user = user;
        req.domain = domain;
        req.password = password;
        req.backup_email = backupEmail;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .createEmail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up a profile by the mailbox string alone.
     */
    public static Observable<EmailProfileResp> getEmailProfile(String mailbox) {
        final EmailProfileReq req = new EmailProfileReq();
        req.mailbox = mailbox;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getEmailProfile(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both passwords arrive Base64 encoded from the caller and are sent as given.
     */
    public static Observable<ChangeMailBusPasswordResp> changeMailBusPassword(String mailbox, String password, String newPassword) {
        final ChangeMailBusPasswordReq req = new ChangeMailBusPasswordReq();
        req.mailbox = mailbox;
        req.password = password;
        req.new_password = newPassword;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .changeMailBusPassword(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the mailbox. No auth code or password is involved in this request.
     */
    public static Observable<ForgetPasswordResp> forgetPassword(String mailbox) {
        final ForgetPasswordReq req = new ForgetPasswordReq();
        req.mailbox = mailbox;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .forgetPassword(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the mailbox and its new backup address as given.
     */
    public static Observable<SetBackupEmailResp> setBackupEmail(String mailbox, String backupEmail) {
        final SetBackupEmailReq req = new SetBackupEmailReq();
        req.mailbox = mailbox;
        req.backup_email = backupEmail;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .setBackupEmail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The language comes from the caller. active and stay read the default locale themselves
     * instead.
     */
    public static Observable<GetTasksResp> getTasks(String language) {
        final GetTasksReq req = new GetTasksReq();
        req.language = language;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getTasks(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the task id as id and end as given. Both are boxed and may be null.
     */
    public static Observable<GetWinnersResp> getWinners(Long taskId, Long end) {
        final GetWinnersReq req = new GetWinnersReq();
        req.id = taskId;
        req.end = end;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getWinners(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the task id as id, the same field name getWinners uses.
     */
    public static Observable<GetSerialNoResp> getSerialNo(Long taskId) {
        final GetSerialNoReq req = new GetSerialNoReq();
        req.id = taskId;
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getSerialNo(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The JaltaBex server's clock, used to sign the install report. Observed on io like the other
     * JaltaBex calls.
     */
    public static Observable<GetCurrentTimeMillResp> getCurrentTimeMill() {
        return RetrofitHelper.getInstance()
                .getApiInterface()
                .getCurrentTimeMill(JaltaBexUrl.HOST + "/googlead/time")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}

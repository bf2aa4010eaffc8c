/*
 * Declares the client's HTTP endpoints as a Retrofit service interface: each method maps to one
 * request whose method, path, headers and body come from its annotations, and Retrofit generates
 * the implementation at runtime. Most methods POST a JSON request bean to a relative "v1/..." path
 * on the base URL and return an RxJava Observable of a typed response, so no request is sent until
 * the Observable is subscribed. Some methods instead take a full URL through @Url, post form
 * fields, upload multipart parts, or return a raw Call for synchronous or streamed use. Paths that
 * begin with "/" resolve from the host root of the base URL, so any path segment in the base URL
 * is dropped for them, while paths without the slash are appended to it.
 */
package com.dalnonex.chirpmail.api.server;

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
import com.dalnonex.chirpmail.bean.server.resp.ActiveResp;
import com.dalnonex.chirpmail.bean.server.resp.AddRemindResp;
import com.dalnonex.chirpmail.bean.server.resp.BarResp;
import com.dalnonex.chirpmail.bean.server.resp.BindMailboxResp;
import com.dalnonex.chirpmail.bean.server.resp.ChangePasswordResp;
import com.dalnonex.chirpmail.bean.server.resp.CheckMailBoxResp;
import com.dalnonex.chirpmail.bean.server.resp.CommitCollectionResp;
import com.dalnonex.chirpmail.bean.server.resp.ConfirmRemindResp;
import com.dalnonex.chirpmail.bean.server.resp.DeleteCollectionResp;
import com.dalnonex.chirpmail.bean.server.resp.EventResp;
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
import com.dalnonex.chirpmail.bean.server.resp.NotifyResp;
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
import com.dalnonex.chirpmail.bean.token.HotmailUserInfoResp;
import com.dalnonex.chirpmail.bean.token.YahooUserInfoResp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every method needs a Retrofit instance with a converter able to handle these request and
 * response types, and the Observable methods also need an RxJava 2 call adapter; the two Call
 * methods work without the adapter. For Observable methods, a non-2xx status arrives as an
 * HttpException in onError rather than as a response bean. Each subscription clones the underlying
 * call and sends a new request, so subscribing twice to the same Observable repeats the POST.
 */
public interface ApiInterface {

    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/foo.Foo/Bar")
    Observable<BarResp> foo(@Body BarReq barReq);

    // 用来发送验证码
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/SendAuthCode")
    Observable<SendAuthCodeResp> sendAuthCode(@Body SendAuthCodeReq sendAuthCodeReq);

    // 用来进行用户/验证码登录
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/LoginWithAuthCode")
    Observable<LoginResp> loginWithAuthCode(@Body LoginWithAuthCodeReq loginWithAuthCodeReq);

    // 用来进行用户/密码登录
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/LoginWithPassword")
    Observable<LoginResp> loginWithPassword(
            @Body LoginWithPasswordReq loginWithPasswordReq
    );

    // 用来进行用户注销
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/RemoveAccount")
    Observable<RemoveAccountResp> removeAccount(@Body RemoveAccountReq removeAccountReq);

    // 用来进行用户绑定账号
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/BindMailbox")
    Observable<BindMailboxResp> bindMailBox(@Body BindMailBoxReq bindMailboxReq);

    // 用来进行用户解除绑定账号
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/UnbindMailbox")
    Observable<UnBindMailboxResp> unBindMailBox(@Body UnBindMailBoxReq unBindMailBoxReq);

    // 用来更新用户信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/UptAccountInfo")
    Observable<UptAccountInfoResp> updateAccountInfo(@Body UptAccountInfoReq uptAccountInfoReq);

    // 用来获取账号信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/GetAccountInfo")
    Observable<LoginResp> getAccountInfo(@Body GetAccountInfoReq getAccountInfoReq);

    // 用来激活设备
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Device/Active")
    Observable<ActiveResp> active(@Header("X-DALNONEX-TIMEZONE") String timezone, @Body ActiveReq activeReq);

    // 用来修改密码
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/ChangePassword")
    Observable<ChangePasswordResp> changePassword(@Body ChangePasswordReq changePasswordReq);

    // 用来检查邮箱
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/CheckMailbox")
    Observable<CheckMailBoxResp> checkMailBox(@Body CheckMailBoxReq checkMailBoxReq);

    // 用来给别名赋值
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/SetChirpMailboxAlias")
    Observable<SetChirpMailboxAliasResp> setChirpMailboxAlias(@Body SetChirpMailboxAliasReq setChirpMailboxAliasReq);

    // 用来存储用户消息免打扰设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetAccountMute")
    Observable<SetAccountMuteResp> setAccountMute(@Body SetAccountMuteReq setAccountMuteReq);

    /**
     * Reads back the account-level mute setting that setAccountMute stores. Both methods post to
     * relative paths under the same notify.Config service, so they reach the same host through one
     * base URL. The response type is GetAccountMuteResp rather than the SetAccountMuteResp
     * returned by the setter.
     */
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/GetAccountMute")
    Observable<GetAccountMuteResp> getAccountMute(@Body GetAccountMuteReq getAccountMuteReq);

    // 用来存储邮箱消息免打扰设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetMailboxMute")
    Observable<SetMailboxMuteResp> setMailboxMute(@Body SetMailboxMuteReq setMailboxMuteReq);

    // 用来存储通知详情设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetPushDetail")
    Observable<SetPushDetailResp> setPushDetail(@Body SetPushDetailReq setPushDetailReq);

    /**
     * The path is sent exactly as written: "GetMailBoxNotifyInfo" has a capital B, while
     * setMailboxMute posts to "SetMailboxMute". URL paths are case-sensitive, so changing the
     * spelling of either path changes the endpoint the server receives, even though the Java
     * method names look alike.
     */
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/GetMailBoxNotifyInfo")
    Observable<GetMailboxNotifyInfoResp> getMailboxNotifyInfo(@Body GetMailboxNotifyInfoReq getMailboxNotifyInfoReq);

    // 用来存储组加密信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetGroupKeyInfo")
    Observable<SetGroupKeyInfoResp> setGroupKeyInfo(@Body SetGroupKeyInfoReq setGroupKeyInfoReq);

    // 用来获取组加密信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/GetGroupKeyInfoList")
    Observable<GetGroupKeyInfoListResp> getGroupKeyInfoList(@Body GetGroupKeyInfoListReq getGroupKeyInfoListReq);

    // 用来获取私聊加密信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/GetTalkKeyInfoList")
    Observable<GetTalkKeyInfoListResp> getTalkKeyInfoList(@Body GetTalkKeyInfoListReq getTalkKeyInfoListReq);

    // 用来存储私聊加密信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetTalkKeyInfo")
    Observable<SetTalkKeyInfoResp> setTalkKeyInfo(@Body SetTalkKeyInfoReq setTalkKeyInfoReq);

    // 用来获取用户邮箱认证信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/GetMBToken")
    Observable<GetMBTokenResp> getMBToken(@Body GetMBTokenReq getMBTokenReq);

    // 用来存储用户邮箱认证信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/SetMBToken")
    Observable<SetMBTokenResp> setMBToken(@Body SetMBTokenReq setMBTokenReq);

    // 用来存储后端推送打开状态设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/SetMBMspService")
    Observable<SetMBMspServiceResp> setMBMspService(@Body SetMBMspServiceReq setMBMspServiceReq);

    // 用来存储邮箱配置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/SetMBConfig")
    Observable<SetMBConfigResp> setMBConfig(@Body SetMBConfigReq setMBConfigReq);

    // 用来新增提醒
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Snooze/AddRemind")
    Observable<AddRemindResp> addRemind(@Body AddRemindReq addRemindReq);

    // 用来确认提醒
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Snooze/ConfirmRemind")
    Observable<ConfirmRemindResp> confirmRemind(@Body ConfirmRemindReq confirmRemindReq);

    // 用来获取用户邮箱汇总信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/GetAccountSummaries")
    Observable<GetAccountSummariesResp> getAccountSummaries(@Body GetAccountSummariesReq getAccountSummariesReq);

    // 用来获取UUID
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/GetUUID")
    Observable<GetUUIDResp> getUUID(@Body GetUUIDReq getUUIDReq);

    // 用来同步联系人
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/contact.Contact/Sync")
    Observable<SyncResp> syncContacts(@Body SyncReq syncReq);

    // 用来进行订单对账
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/account.Account/VerifyReceipt")
    Observable<VerifyReceiptResp> verifyReceipt(@Body VerifyReceiptReq verifyReceiptReq);

    // 用来获取应用商店列表
    @Headers({"Content-Type:application/json", "Cache-control: no-cache"})
    @GET
    Observable<GetAppMarketListResp> getAppMarketList(@Url String url);

    // 请求上传文件地址
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/storage.File/RequestUploadUrls")
    Observable<RequestUploadUrlsResp> requestCollectionUploadUrls(@Body RequestUploadUrlsReq requestUploadUrlsReq);

    // 用来获取收藏
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/storage.Collection/GetCollections")
    Observable<GetCollectionsResp> getCollectionList(@Body GetCollectionsReq getCollectionsReq);

    // 用来获取收藏数量
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/storage.Collection/GetCollectionStat")
    Observable<GetCollectionStatResp> getCollectionStat(@Body GetCollectionStatReq getCollectionStatReq);

    // 用来提交收藏
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/storage.Collection/CommitCollection")
    Observable<CommitCollectionResp> commitCollection(@Body CommitCollectionReq commitCollectionReq);

    // 用来移除收藏
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/storage.Collection/DeleteCollection")
    Observable<DeleteCollectionResp> deleteCollection(@Body DeleteCollectionReq deleteCollectionReq);

    // JaltaBex，黑白名单列表
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("/v1/enterprise.Enterprise/GetURLs")
    Observable<JaltaBexUrlResp> getJaltaBexBlackWhiteList(@Body JaltaBexUrlReq jaltaBexUrlReq);

    // JaltaBex，发件人列表
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("/v1/enterprise.Enterprise/GetSenders")
    Observable<JaltaBexUrlResp> getJaltaBexSenderList(@Body JaltaBexUrlReq jaltaBexUrlReq);

    // 用来获取消息推送静音设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/GetTalkKeyMute")
    Observable<GetTalkKeyMuteResp> getTalkKeyMute(@Body GetTalkKeyMuteReq getTalkKeyMuteReq);

    // 用来存储消息推送静音设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetTalkKeyMute")
    Observable<SetTalkKeyMuteResp> setTalkKeyMute(@Body SetTalkKeyMuteReq setTalkKeyMuteReq);

    // 用来获取陌生人推送设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/GetStrangerPushOpt")
    Observable<GetStrangerPushOptResp> getStrangerPushOpt(@Body GetStrangerPushOptReq getStrangerPushOpt);

    // 用来存储陌生人推送设置
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Config/SetStrangerPushOpt")
    Observable<SetStrangerPushOptResp> setStrangerPushOpt(@Body SetStrangerPushOptReq setStrangerPushOptReq);

    // 用来上传文件
    @Headers({"header_encode:false", "Accept: application/json"})
    @Multipart
    @POST("v1/storage.Uploader/file")
    Observable<ResponseBody> uploadFile(@Part MultipartBody.Part multipartFile);

    // 用来上传头像
    @Headers({"header_encode:false", "Accept: application/json"})
    @Multipart
    @POST("v1/storage.Uploader/avatar")
    Observable<UploadAvatarResp> uploadAvatar(@Part MultipartBody.Part multipartFile);

    // 用来获取推送尾巴内容
    @Headers({"Content-Type:application/json", "Cache-control: no-cache"})
    @GET
    Observable<TailsResp> getTails(@Url String url);

    // 用来上报用户评分和反馈内容
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("/v1/feedback.Feedback/Feedback")
    Observable<FeedBackResp> feedback(@Body FeedbackReq feedbackReq);

    // 用来举报信息
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("/v1/feedback.Feedback/Report")
    Observable<ReportResp> report(@Body ReportReq reportReq);

    /**
     * Unlike most methods, event returns a Retrofit Call, so no RxJava adapter is involved. The
     * caller chooses execute(), which blocks the current thread until the response arrives, or
     * enqueue(), which delivers the result to a callback. A Call can run only once, so sending the
     * same event again needs clone(). A non-2xx status does not throw: it yields a Response whose
     * isSuccessful() is false and whose body() is null.
     */
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Device/Event")
    Call<EventResp> event(@Body EventReq req);

    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Device/Stay")
    Observable<StayResp> stay(@Header("X-DALNONEX-TIMEZONE") String timezone, @Body StayReq stayReq);

    /**
     * Posts to activity.Device/Notify, the same service as event and stay, although the method and
     * bean names say push-open. The server handler is chosen by the path string, not by the Java
     * method name, so renaming the method leaves the request unchanged.
     */
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Device/Notify")
    Observable<PushOpenResp> uploadPushOpen(@Body PushOpenReq pushOpenReq);

    /**
     * Posts to the notify.Notify service rather than the notify.Config service used by the mute
     * and key methods. The response is typed NotifyResp, and the NotifyReq is sent as the whole
     * JSON body.
     */
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/notify.Notify/NotifyApn")
    Observable<NotifyResp> notifyApn(@Body NotifyReq notifyReq);


    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<GoogleAdCollectResp> googleAdCollect(@Url String url, @Body GoogleAdCollectReq req);

    @Headers({"header_encode: true", "Content-Type: application/json", "Accept: application/json"})
    @POST("chatgpt/chat")
    @Streaming
    Call<ResponseBody> ai(
            @Body AIReq req
    );

    @GET
    Observable<ResponseBody> autoDiscover(
            @Url String url
    );

    /**
     * Access Token获取
     */
    @Headers("header_domain: hotmail_token_url")
    @FormUrlEncoded
    @POST("oauth20_token.srf")
    Observable<GetTokenForHotMailResp> getTokenForHotmail(@Field("client_id") String clientId, @Field("scope") String scope, @Field("redirect_uri") String redirectUri,
                                                          @Field("grant_type") String grantType, @Field("code") String code
    );

    /**
     * header_domain is a custom header whose value is a key, "hotmail_user_url", rather than a
     * URL. The relative path "v5.0/me" resolves against the Retrofit base URL. The token goes into
     * the query string as access_token, URL-encoded by Retrofit, so it appears in the request URL
     * itself. A null token omits the parameter entirely.
     */
    @Headers("header_domain: hotmail_user_url")
    @GET("v5.0/me")
    Observable<HotmailUserInfoResp> getUserInfoForHotmail(@Query("access_token") String token);

    /**
     * Access Token获取
     */
    @Headers("header_domain: yahoo_token_url")
    @FormUrlEncoded
    @POST("oauth2/get_token")
    Observable<GetTokenForYahooResp> getTokenForYahoo(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("redirect_uri") String redirectUri,
                                                      @Field("code") String code, @Field("grant_type") String grantType
    );

    /**
     * Sets the Authorization header to the argument string exactly as given, so the caller must
     * include any scheme prefix; a bare token is sent without one, and a null argument omits the
     * header. The header_domain key here, "yahoo_user_url", differs from "yahoo_token_url" on
     * getTokenForYahoo, so the two requests carry different keys.
     */
    @Headers("header_domain: yahoo_user_url")
    @GET("openid/v1/userinfo")
    Observable<YahooUserInfoResp> getUserInfoForYahoo(@Header("Authorization") String token);

    @Headers("header_domain: office365_token_url")
    @FormUrlEncoded
    @POST("common/oauth2/v2.0/token")
    Observable<GetTokenForOffice365Resp> getTokenForOffice365(@Field("client_id") String clientId, @Field("code") String code,
                                                              @Field("redirect_uri") String redirectUri, @Field("grant_type") String grantType
    );

    @Headers({"Content-Type:application/json", "Cache-control: no-cache"})
    @GET
    Observable<GetPremiumResp> getConfig(@Url String url);

    // 用来查询邮箱地址是否可注册
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/mailbus.Mailbus/CheckEmail")
    Observable<CheckEmailResp> checkEmail(@Body CheckEmailReq req);

    // 用来注册邮箱
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/mailbus.Mailbus/CreateEmail")
    Observable<CreateEmailResp> createEmail(@Body CreateEmailReq req);

    // 用来获取邮箱资料
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/mailbus.Mailbus/GetEmailProfile")
    Observable<EmailProfileResp> getEmailProfile(@Body EmailProfileReq req);

    // 用来修改邮箱密码
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/mailbus.Mailbus/ChangePassword")
    Observable<ChangeMailBusPasswordResp> changeMailBusPassword(@Body ChangeMailBusPasswordReq req);

    // 用来找回邮箱密码
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/mailbus.Mailbus/ForgetPassword")
    Observable<ForgetPasswordResp> forgetPassword(@Body ForgetPasswordReq req);

    // 用来设置备用邮箱
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/mailbus.Mailbus/SetBackupEmail")
    Observable<SetBackupEmailResp> setBackupEmail(@Body SetBackupEmailReq req);

    // 用来获取任务列表
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Task/GetTasks")
    Observable<GetTasksResp> getTasks(@Body GetTasksReq req);

    // 用来获取任务中奖名单
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Task/GetWinners")
    Observable<GetWinnersResp> getWinners(@Body GetWinnersReq req);

    // 用来获取任务抽奖序列号
    @Headers({"header_encode:true", "Content-Type:application/json", "Accept: application/json"})
    @POST("v1/activity.Task/GetSerialNo")
    Observable<GetSerialNoResp> getSerialNo(@Body GetSerialNoReq req);

    // 用来获取JaltaBex服务器时间
    @Headers({"Content-Type:application/json", "Cache-control: no-cache"})
    @GET
    Observable<GetCurrentTimeMillResp> getCurrentTimeMill(@Url String url);
}

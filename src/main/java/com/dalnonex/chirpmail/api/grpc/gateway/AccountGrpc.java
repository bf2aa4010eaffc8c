/*
 * Describes the gRPC service "gateway.Account" by giving each of its RPCs a call descriptor: a
 * unary call kind, a full method name and protobuf-lite marshallers for the request and response
 * messages. Each public static getter checks a private static volatile cache field and builds the
 * descriptor only on its first call, under the class-wide lock. Later calls return the same cached
 * instance. The getters share only the cache fields and the AccountGrpc.class monitor, so they may
 * be called in any order and from any thread.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;
import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * Final with a private constructor and only static members, so callers use the class through its
 * static getters and constants and never create an instance.
 */
public final class AccountGrpc {

  /**
   * Private so the class can't be instantiated or subclassed from outside; every use goes through
   * the static members.
   */
  private AccountGrpc() {}

  /**
   * Prefix of every full method name here: it is joined to the RPC name with a '/' separator,
   * giving for example "gateway.Account/Active". Both the RpcMethod annotations and the descriptor
   * builders read this constant, so changing it changes the wire path of every RPC at once.
   */
  public static final String SERVICE_NAME = "gateway.Account";

  /**
   * The 57 METHODID constants take the values 0 through 56, each exactly once, but they are listed
   * alphabetically rather than by value. For example, ACTIVE is 0 and ACTIVE_INVITATION_CODE is
   * 56. A new id must not reuse an existing value, and 57 is the next free one.
   */
  private static final int METHODID_ACTIVE = 0;
  private static final int METHODID_ACTIVE_INVITATION_CODE = 56;
  private static final int METHODID_ADD_APPLE_LOGIN = 45;
  private static final int METHODID_ADD_FACEBOOK_LOGIN = 48;
  private static final int METHODID_ADD_GOOGLE_LOGIN = 47;
  private static final int METHODID_ADD_WEI_BO_LOGIN = 49;
  private static final int METHODID_ADD_WEI_XIN_LOGIN = 46;
  private static final int METHODID_BIND_MAILBOX = 7;
  private static final int METHODID_CHANGE_MOBILE = 12;
  private static final int METHODID_CHANGE_PASSWORD = 13;
  private static final int METHODID_CHECK_CHIRP_MAILBOX_ACCOUNT = 15;
  private static final int METHODID_CHECK_INVITATION_CODE_VALIDITY = 29;
  private static final int METHODID_CHECK_MAILBOX = 6;
  private static final int METHODID_CHECK_MOBILE_ACCOUNT = 14;
  private static final int METHODID_CHECK_THIRD_PARTY_ACCOUNT = 51;
  private static final int METHODID_DEFAULT_MAILBOX = 9;
  private static final int METHODID_EDIT_DEVICE_NAME = 3;
  private static final int METHODID_GET_ACCOUNT_INFO = 33;
  private static final int METHODID_GET_ACCOUNT_SUMMARIES = 22;
  private static final int METHODID_GET_ALL_DEVICES_OF_USER = 1;
  private static final int METHODID_GET_CHIRP_ACCOUNT_PROFILE = 28;
  private static final int METHODID_GET_INDIVIDUAL_QRCODE_CONTENT = 54;
  private static final int METHODID_GET_MBCONFIG = 18;
  private static final int METHODID_GET_MBTOKEN = 20;
  private static final int METHODID_GET_MSP_ATTACHMENT_SIZE = 24;
  private static final int METHODID_GET_UUID = 4;
  private static final int METHODID_GET_VERSION = 5;
  private static final int METHODID_IDENTIFY_QRCODE = 55;
  private static final int METHODID_INVITE_CONTACT = 32;
  /**
   * The ten LOGIN_WITH_* ids fill the contiguous range 35 to 44. The five ADD_*_LOGIN ids fill 45
   * to 49, and REMOVE_THIRD_PARTY_LOGIN follows at 50.
   */
  private static final int METHODID_LOGIN_WITH_APPLE = 40;
  private static final int METHODID_LOGIN_WITH_AUTH_CODE = 36;
  private static final int METHODID_LOGIN_WITH_AUTH_CODE_V2 = 39;
  private static final int METHODID_LOGIN_WITH_CHIRP_MAILBOX = 37;
  private static final int METHODID_LOGIN_WITH_FACEBOOK = 43;
  private static final int METHODID_LOGIN_WITH_GOOGLE = 42;
  private static final int METHODID_LOGIN_WITH_PASSWORD = 35;
  private static final int METHODID_LOGIN_WITH_PASSWORD_V2 = 38;
  private static final int METHODID_LOGIN_WITH_WEI_BO = 44;
  private static final int METHODID_LOGIN_WITH_WEI_XIN = 41;
  private static final int METHODID_PUBLIC_MAILBOX = 10;
  private static final int METHODID_REACTIVATE_MAILBOX = 25;
  private static final int METHODID_REMOVE_ACCOUNT = 31;
  private static final int METHODID_REMOVE_DEVICE = 2;
  private static final int METHODID_REMOVE_MOBILE = 52;
  private static final int METHODID_REMOVE_THIRD_PARTY_LOGIN = 50;
  private static final int METHODID_RESET_INDIVIDUAL_QRCODE_CONTENT = 53;
  private static final int METHODID_SEARCH_CHIRP_ACCOUNT = 27;
  private static final int METHODID_SEND_AUTH_CODE = 16;
  private static final int METHODID_SET_CHIRP_MAILBOX_ALIAS = 26;
  private static final int METHODID_SET_MBCONFIG = 17;
  private static final int METHODID_SET_MBMSP_SERVICE = 23;
  private static final int METHODID_SET_MBTOKEN = 19;
  private static final int METHODID_SWITCH_ACCOUNT_INFO = 34;
  private static final int METHODID_UNBIND_MAILBOX = 8;
  private static final int METHODID_UPT_ACCOUNT_INFO = 11;
  private static final int METHODID_UPT_DEVICE_INFO = 21;
  private static final int METHODID_VERIFY_RECEIPT = 30;

  /**
   * Each volatile field caches one descriptor. It starts as null and holds the descriptor once one
   * is stored. Being volatile, a thread that reads a non-null value also sees every property the
   * builder set before publication.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp> getBindMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp> getChangeMobileMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp> getChangePasswordMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod;
  /**
   * GetAccountInfo answers with LoginResp, the same response type as the LOGIN_WITH_* RPCs and
   * SwitchAccountInfo, so all of these share one response message shape.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetAccountInfoReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getGetAccountInfoMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetAccountSummariesReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetAllDevicesOfUserReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetChirpAccountProfileReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetChirpAccountProfileResp> getGetChirpAccountProfileMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetIndividualQRCodeContentReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetMBConfigReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetMBTokenReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetMspAttachmentSizeReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetUUIDReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetUUIDResp> getGetUUIDMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetVersionReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.GetVersionResp> getGetVersionMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.IdentifyQRCodeReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.IdentifyQRCodeResp> getIdentifyQRCodeMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.InviteContactReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.InviteContactResp> getInviteContactMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithAppleReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithAppleMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithAuthCodeReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithAuthCodeMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithAuthCodeV2Req,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithAuthCodeV2Method;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithChirpMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithChirpMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithFacebookReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithFacebookMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithGoogleReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithGoogleMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithPasswordReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithPasswordMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithPasswordV2Req,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithPasswordV2Method;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithWeiBoReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithWeiBoMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginWithWeiXinReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getLoginWithWeiXinMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.PublicMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.PublicMailboxResp> getPublicMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ReactivateMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ReactivateMailboxResp> getReactivateMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveAccountResp> getRemoveAccountMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveDeviceReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveDeviceResp> getRemoveDeviceMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveMobileReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveMobileResp> getRemoveMobileMethod;
  /**
   * RemoveThirdPartyLogin replies with ThirdPartyLoginInfoResp, the same response type as the
   * AddAppleLogin, AddFacebookLogin, AddGoogleLogin, AddWeiXinLogin and AddWeiBoLogin fields.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.RemoveThirdPartyLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getRemoveThirdPartyLoginMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ResetIndividualQRCodeContentReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ResetIndividualQRCodeContentResp> getResetIndividualQRCodeContentMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SearchChirpAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SearchChirpAccountResp> getSearchChirpAccountMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SendAuthCodeReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SendAuthCodeResp> getSendAuthCodeMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetChirpMailboxAliasReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetChirpMailboxAliasResp> getSetChirpMailboxAliasMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetMBConfigReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetMBConfigResp> getSetMBConfigMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetMBMspServiceReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetMBMspServiceResp> getSetMBMspServiceMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetMBTokenReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SetMBTokenResp> getSetMBTokenMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.SwitchAccountInfoReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.LoginResp> getSwitchAccountInfoMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.UnbindMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.UnbindMailboxResp> getUnbindMailboxMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.UptAccountInfoReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.UptAccountInfoResp> getUptAccountInfoMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.UptDeviceInfoReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.UptDeviceInfoResp> getUptDeviceInfoMethod;
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.VerifyReceiptReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.VerifyReceiptResp> getVerifyReceiptMethod;
  /**
   * Cache slot for the service-level descriptor. It is volatile like the per-method fields and is
   * null until a value is stored.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Backing cache for getActiveInvitationCodeMethod below. The getter reads and writes it, and it
   * stays null until the first call of that getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod;

  /**
   * Records the full name, message types and UNARY kind as annotation metadata on the getter. The
   * name "ActiveInvitationCode" and both classes here must match those passed to the builder
   * below, or the two descriptions of the RPC disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ActiveInvitationCode",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod() {
    // Local copy of the cache, so the fast path reads the volatile field only once and the method
    // returns the same reference it tested against null.
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod;
    // Fast path: once the field is non-null, the method returns without taking any lock.
    if ((getActiveInvitationCodeMethod = AccountGrpc.getActiveInvitationCodeMethod) == null) {
      // Locks on the class object, which every getter in this class shares. While one descriptor
      // is being built, other first-time getter calls wait briefly, but cached reads never do.
      synchronized (AccountGrpc.class) {
        // Second check under the lock. Another thread may have built and stored the descriptor
        // while this one waited. Without this check, two different descriptor instances for the
        // same RPC could be published.
        if ((getActiveInvitationCodeMethod = AccountGrpc.getActiveInvitationCodeMethod) == null) {
          // The chained assignment stores the new descriptor in both the static field and the
          // local. The builder sets the UNARY kind, the name
          // "gateway.Account/ActiveInvitationCode", the local-tracing sample flag, and marshallers
          // that parse bytes by using each message's default instance as the prototype.
          AccountGrpc.getActiveInvitationCodeMethod = getActiveInvitationCodeMethod =
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ActiveInvitationCode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveInvitationCodeResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // The returned value is never null here: it is either the cached value or the one just stored.
    return getActiveInvitationCodeMethod;
  }

  /**
   * Cache for getActiveMethod, null until that getter stores a built descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveResp> getActiveMethod;

  /**
   * Declares "Active" with ActiveReq and ActiveResp as a unary RPC. These values mirror the
   * builder arguments in the method body.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Active",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveResp> getActiveMethod() {
    // Read the cached value into a local first, so the later null test and the return use the same
    // reference.
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveResp> getActiveMethod;
    // Only a null cache leads into the locked section. Every call after the first takes this
    // branch's false side and skips synchronization.
    if ((getActiveMethod = AccountGrpc.getActiveMethod) == null) {
      // This is the same AccountGrpc.class monitor used by the other getters, so at most one
      // descriptor in this class is under construction at any moment.
      synchronized (AccountGrpc.class) {
        // The cache is re-read after the lock is acquired, because a competing caller may already
        // have filled it. Building again would replace the published descriptor with a second
        // instance.
        if ((getActiveMethod = AccountGrpc.getActiveMethod) == null) {
          // Builds the "gateway.Account/Active" descriptor. Its request marshaller parses into
          // ActiveReq and its response marshaller into ActiveResp, each starting from the
          // message's default instance.
          AccountGrpc.getActiveMethod = getActiveMethod =
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Active"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ActiveResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Every caller receives the single descriptor that was published to the field.
    return getActiveMethod;
  }

  /**
   * Cache for getAddAppleLoginMethod. Its response type, ThirdPartyLoginInfoResp, is shared with
   * the other add-login descriptors, but each RPC still gets its own descriptor object.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddAppleLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddAppleLoginMethod;

  /**
   * The response type is ThirdPartyLoginInfoResp rather than a message named after this RPC. The
   * annotation and the builder's response marshaller must both name that class.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddAppleLogin",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddAppleLoginReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddAppleLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddAppleLoginMethod() {
    // This local shadows the static field of the same name, which is why the body always writes
    // AccountGrpc.getAddAppleLoginMethod explicitly when it means the field.
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddAppleLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddAppleLoginMethod;
    // A non-null cache is returned immediately. Only the first caller, or callers racing with it,
    // go on to the lock.
    if ((getAddAppleLoginMethod = AccountGrpc.getAddAppleLoginMethod) == null) {
      synchronized (AccountGrpc.class) {
        // Rechecked under the class lock, so racing first callers build the descriptor only once
        // and all end up returning the same object.
        if ((getAddAppleLoginMethod = AccountGrpc.getAddAppleLoginMethod) == null) {
          // Produces the descriptor for "gateway.Account/AddAppleLogin". The response marshaller
          // parses ThirdPartyLoginInfoResp from its default instance, the same prototype the other
          // add-login getters use.
          AccountGrpc.getAddAppleLoginMethod = getAddAppleLoginMethod =
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddAppleLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddAppleLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddAppleLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // The value is non-null once control reaches this return.
    return getAddAppleLoginMethod;
  }

  /**
   * Cache for getAddFacebookLoginMethod. It starts as null and, once the getter stores a
   * descriptor, keeps returning that one instance.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddFacebookLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddFacebookLoginMethod;

  /**
   * Metadata for "AddFacebookLogin": AddFacebookLoginReq in, ThirdPartyLoginInfoResp out, unary.
   * It has to match the builder arguments below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddFacebookLogin",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddFacebookLoginReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddFacebookLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddFacebookLoginMethod() {
    // Local holder, so the volatile field is read only once per call on the fast path.
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddFacebookLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddFacebookLoginMethod;
    // Unlocked check. It is correct because the field is volatile and is only ever assigned a
    // fully built descriptor.
    if ((getAddFacebookLoginMethod = AccountGrpc.getAddFacebookLoginMethod) == null) {
      // All getters share the class-wide monitor, so first-time construction is serialized across
      // every RPC of the service.
      synchronized (AccountGrpc.class) {
        // If another thread published the descriptor while this one waited for the lock, that
        // instance is kept and no new one is built.
        if ((getAddFacebookLoginMethod = AccountGrpc.getAddFacebookLoginMethod) == null) {
          // Assigns the field and the local in one expression, so the value returned below is
          // exactly the one published. The name becomes "gateway.Account/AddFacebookLogin".
          AccountGrpc.getAddFacebookLoginMethod = getAddFacebookLoginMethod =
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddFacebookLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddFacebookLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddFacebookLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // The method returns the published descriptor, which is never null on this line.
    return getAddFacebookLoginMethod;
  }

  /**
   * Cache for getAddGoogleLoginMethod, following the same null-until-built rule as every
   * descriptor field.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddGoogleLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddGoogleLoginMethod;

  /**
   * Unary RPC "AddGoogleLogin" with AddGoogleLoginReq and ThirdPartyLoginInfoResp. The builder
   * below repeats the same name and classes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddGoogleLogin",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddGoogleLoginReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddGoogleLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddGoogleLoginMethod() {
    // A local copy keeps the check-then-return sequence consistent even if another thread writes
    // the field in between.
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddGoogleLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddGoogleLoginMethod;
    // After the first successful build, this test fails on every call and the method returns
    // straight away.
    if ((getAddGoogleLoginMethod = AccountGrpc.getAddGoogleLoginMethod) == null) {
      // Serializing on AccountGrpc.class means the build step below runs at most once for this
      // field.
      synchronized (AccountGrpc.class) {
        // The inner recheck handles the caller that lost the race for the lock: it finds the field
        // already set and reuses that value.
        if ((getAddGoogleLoginMethod = AccountGrpc.getAddGoogleLoginMethod) == null) {
          // Builds "gateway.Account/AddGoogleLogin" with request and response marshallers derived
          // from the default instances of AddGoogleLoginReq and ThirdPartyLoginInfoResp, and turns
          // on local tracing sampling.
          AccountGrpc.getAddGoogleLoginMethod = getAddGoogleLoginMethod =
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddGoogleLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "AddGoogleLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddGoogleLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the descriptor now cached in AccountGrpc.getAddGoogleLoginMethod.
    return getAddGoogleLoginMethod;
  }

}

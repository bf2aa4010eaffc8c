/*
 * Client-side gRPC bindings for an account service. Static volatile fields hold `MethodDescriptor`
 * objects, each typed by its request and response messages from `AccountOuterClass`.
 * `AccountFutureStub` turns each RPC into an asynchronous unary call. Every stub method gets its
 * descriptor through a `get…Method()` accessor, asks the stub's `Channel` for a new `ClientCall`
 * with the stub's `CallOptions`, and passes that call and the single request to
 * `ClientCalls.futureUnaryCall`, which returns a Guava `ListenableFuture` for the one response.
 * The descriptor fields are static and shared by every stub in the process, while each stub
 * instance carries its own channel and call options.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

import static io.grpc.stub.ClientCalls.futureUnaryCall;

/**
 * Holds no instance state of its own: every field shown is static, so one copy of each descriptor
 * serves all stubs in the JVM, and the nested stub type is the only per-caller object.
 */
public final class AccountGrpc {

  // Cached method descriptors of the account service.
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ActiveReq,
          AccountOuterClass.ActiveResp> getActiveMethod;

  /**
   * Declared volatile, as is every descriptor field here, so a descriptor stored by one thread is
   * seen fully by other threads that read the field afterwards, instead of a stale null or a
   * partly published object.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ActiveInvitationCodeReq,
          AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod;

  /**
   * The five Add*Login descriptors starting here differ only in their request type. All of them
   * share `ThirdPartyLoginInfoResp` as the response, which `removeThirdPartyLogin` in the stub
   * also returns, so one response handler fits every add and remove of a third-party login.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddAppleLoginReq,
          AccountOuterClass.ThirdPartyLoginInfoResp> getAddAppleLoginMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddFacebookLoginReq,
          AccountOuterClass.ThirdPartyLoginInfoResp> getAddFacebookLoginMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddGoogleLoginReq,
          AccountOuterClass.ThirdPartyLoginInfoResp> getAddGoogleLoginMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddWeiBoLoginReq,
          AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddWeiXinLoginReq,
          AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod;

  /**
   * The request and response type parameters must match the messages used by the matching stub
   * method exactly; a mismatch fails to compile at the `futureUnaryCall` site, because the
   * future's type comes from the descriptor's response type.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.BindMailboxReq,
          AccountOuterClass.BindMailboxResp> getBindMailboxMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ChangeMobileReq,
          AccountOuterClass.ChangeMobileResp> getChangeMobileMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ChangePasswordReq,
          AccountOuterClass.ChangePasswordResp> getChangePasswordMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckChirpMailboxAccountReq,
          AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckInvitationCodeValidityReq,
          AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckMailboxReq,
          AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckMobileAccountReq,
          AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckThirdPartyAccountReq,
          AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.DefaultMailboxReq,
          AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.EditDeviceNameReq,
          AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod;

  /**
   * `GetAccountInfo` answers with `LoginResp` instead of a dedicated response type. This is the
   * same message the login* calls and `switchAccountInfo` produce, so account info fetched later
   * can be handled like a fresh login result.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAccountInfoReq,
          AccountOuterClass.LoginResp> getGetAccountInfoMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAccountSummariesReq,
          AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAllDevicesOfUserReq,
          AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetChirpAccountProfileReq,
          AccountOuterClass.GetChirpAccountProfileResp> getGetChirpAccountProfileMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetIndividualQRCodeContentReq,
          AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMBConfigReq,
          AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMBTokenReq,
          AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMspAttachmentSizeReq,
          AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetUUIDReq,
          AccountOuterClass.GetUUIDResp> getGetUUIDMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetVersionReq,
          AccountOuterClass.GetVersionResp> getGetVersionMethod;

  /**
   * Asynchronous client for the account service. `AbstractFutureStub` keeps the `Channel` and
   * `CallOptions` fixed for the life of an instance. Methods such as `withDeadlineAfter` or
   * `withCallCredentials` do not change this stub; they return a new one built through `build`
   * with the altered options.
   */
  public static final class AccountFutureStub extends io.grpc.stub.AbstractFutureStub<AccountFutureStub> {
    /**
     * Private, so instances arise only from code inside `AccountGrpc`, including `build` when a
     * caller derives a stub with different options.
     */
    private AccountFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited with* methods with the same channel and modified `CallOptions`.
     * Returning the concrete type keeps fluent chains typed as `AccountFutureStub`, e.g.
     * `stub.withDeadlineAfter(5, SECONDS).active(req)` still exposes every account RPC.
     */
    @java.lang.Override
    protected AccountFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AccountFutureStub(channel, callOptions);
    }

    /**
     * Pattern shared by every RPC method in this stub. `newCall` creates a fresh `ClientCall`
     * carrying this stub's deadline, credentials and other options, and `futureUnaryCall` starts
     * it, sends the one request and half-closes, without blocking. The returned future completes
     * with the single response. If the call ends with a non-OK status, it fails with a
     * `StatusRuntimeException` carrying that status. Cancelling the future cancels the RPC.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ActiveResp> active(
        AccountOuterClass.ActiveReq request) {
      // A new `ClientCall` is made on each invocation because a `ClientCall` can be started only
      // once; reusing one across two requests would fail when it is started the second time.
      return futureUnaryCall(
          getChannel().newCall(getActiveMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ActiveInvitationCodeResp> activeInvitationCode(
        AccountOuterClass.ActiveInvitationCodeReq request) {
      return futureUnaryCall(
          getChannel().newCall(getActiveInvitationCodeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ThirdPartyLoginInfoResp> addAppleLogin(
        AccountOuterClass.AddAppleLoginReq request) {
      return futureUnaryCall(
          getChannel().newCall(getAddAppleLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ThirdPartyLoginInfoResp> addFacebookLogin(
        AccountOuterClass.AddFacebookLoginReq request) {
      return futureUnaryCall(
          getChannel().newCall(getAddFacebookLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ThirdPartyLoginInfoResp> addGoogleLogin(
        AccountOuterClass.AddGoogleLoginReq request) {
      return futureUnaryCall(
          getChannel().newCall(getAddGoogleLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ThirdPartyLoginInfoResp> addWeiBoLogin(
        AccountOuterClass.AddWeiBoLoginReq request) {
      return futureUnaryCall(
          getChannel().newCall(getAddWeiBoLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ThirdPartyLoginInfoResp> addWeiXinLogin(
        AccountOuterClass.AddWeiXinLoginReq request) {
      return futureUnaryCall(
          getChannel().newCall(getAddWeiXinLoginMethod(), getCallOptions()), request);
    }

    /**
     * `bindMailbox` and `unbindMailbox` each have their own request and response messages, so the
     * result of a bind is a different type from the result of an unbind even though they act on
     * the same mailbox relation.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.BindMailboxResp> bindMailbox(
        AccountOuterClass.BindMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getBindMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ChangeMobileResp> changeMobile(
        AccountOuterClass.ChangeMobileReq request) {
      return futureUnaryCall(
          getChannel().newCall(getChangeMobileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ChangePasswordResp> changePassword(
        AccountOuterClass.ChangePasswordReq request) {
      return futureUnaryCall(
          getChannel().newCall(getChangePasswordMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.CheckChirpMailboxAccountResp> checkChirpMailboxAccount(
        AccountOuterClass.CheckChirpMailboxAccountReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCheckChirpMailboxAccountMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.CheckInvitationCodeValidityResp> checkInvitationCodeValidity(
        AccountOuterClass.CheckInvitationCodeValidityReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCheckInvitationCodeValidityMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.CheckMailboxResp> checkMailbox(
        AccountOuterClass.CheckMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCheckMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.CheckMobileAccountResp> checkMobileAccount(
        AccountOuterClass.CheckMobileAccountReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCheckMobileAccountMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.CheckThirdPartyAccountResp> checkThirdPartyAccount(
        AccountOuterClass.CheckThirdPartyAccountReq request) {
      return futureUnaryCall(
          getChannel().newCall(getCheckThirdPartyAccountMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.DefaultMailboxResp> defaultMailbox(
        AccountOuterClass.DefaultMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getDefaultMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.EditDeviceNameResp> editDeviceName(
        AccountOuterClass.EditDeviceNameReq request) {
      return futureUnaryCall(
          getChannel().newCall(getEditDeviceNameMethod(), getCallOptions()), request);
    }

    /**
     * The stub method drops one "get" while the accessor keeps it. Descriptor accessors here are
     * consistently named get + RPC name + Method, so this RPC named `GetAccountInfo` is reached
     * through `getGetAccountInfoMethod()`; renaming one side alone breaks the build.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> getAccountInfo(
        AccountOuterClass.GetAccountInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetAccountInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetAccountSummariesResp> getAccountSummaries(
        AccountOuterClass.GetAccountSummariesReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetAccountSummariesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetAllDevicesOfUserResp> getAllDevicesOfUser(
        AccountOuterClass.GetAllDevicesOfUserReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetAllDevicesOfUserMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetChirpAccountProfileResp> getChirpAccountProfile(
        AccountOuterClass.GetChirpAccountProfileReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetChirpAccountProfileMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetIndividualQRCodeContentResp> getIndividualQRCodeContent(
        AccountOuterClass.GetIndividualQRCodeContentReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetIndividualQRCodeContentMethod(), getCallOptions()), request);
    }

    /**
     * `getMBConfig` and `setMBConfig`, like `getMBToken` and `setMBToken`, use separate request
     * and response messages for reading and for writing, so the response read here is not the type
     * passed to the setter.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetMBConfigResp> getMBConfig(
        AccountOuterClass.GetMBConfigReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetMBConfigMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetMBTokenResp> getMBToken(
        AccountOuterClass.GetMBTokenReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetMBTokenMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetMspAttachmentSizeResp> getMspAttachmentSize(
        AccountOuterClass.GetMspAttachmentSizeReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetMspAttachmentSizeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetUUIDResp> getUUID(
        AccountOuterClass.GetUUIDReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetUUIDMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.GetVersionResp> getVersion(
        AccountOuterClass.GetVersionReq request) {
      return futureUnaryCall(
          getChannel().newCall(getGetVersionMethod(), getCallOptions()), request);
    }

    /**
     * `identifyQRCode` has its own descriptor and message pair, distinct from
     * `getIndividualQRCodeContent` and `resetIndividualQRCodeContent`; each of the three is a
     * separate unary call.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.IdentifyQRCodeResp> identifyQRCode(
        AccountOuterClass.IdentifyQRCodeReq request) {
      return futureUnaryCall(
          getChannel().newCall(getIdentifyQRCodeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.InviteContactResp> inviteContact(
        AccountOuterClass.InviteContactReq request) {
      return futureUnaryCall(
          getChannel().newCall(getInviteContactMethod(), getCallOptions()), request);
    }

    /**
     * Each login* method resolves to `LoginResp`, as do `getAccountInfo` and `switchAccountInfo`.
     * Futures from any of these calls can be consumed by the same handler; only the request type
     * and the descriptor differ between them.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithApple(
        AccountOuterClass.LoginWithAppleReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithAppleMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithAuthCode(
        AccountOuterClass.LoginWithAuthCodeReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithAuthCodeMethod(), getCallOptions()), request);
    }

    /**
     * The V2 variant takes `LoginWithAuthCodeV2Req` and goes through its own descriptor accessor,
     * so it is a distinct call from `loginWithAuthCode`. Both stay callable side by side, and they
     * share only the response type.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithAuthCodeV2(
        AccountOuterClass.LoginWithAuthCodeV2Req request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithAuthCodeV2Method(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithChirpMailbox(
        AccountOuterClass.LoginWithChirpMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithChirpMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithFacebook(
        AccountOuterClass.LoginWithFacebookReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithFacebookMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithGoogle(
        AccountOuterClass.LoginWithGoogleReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithGoogleMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithPassword(
        AccountOuterClass.LoginWithPasswordReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithPasswordMethod(), getCallOptions()), request);
    }

    /**
     * Same relation as the auth-code pair: `loginWithPasswordV2` has its own request type and
     * descriptor, while it returns the same `LoginResp` as `loginWithPassword`.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithPasswordV2(
        AccountOuterClass.LoginWithPasswordV2Req request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithPasswordV2Method(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithWeiBo(
        AccountOuterClass.LoginWithWeiBoReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithWeiBoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> loginWithWeiXin(
        AccountOuterClass.LoginWithWeiXinReq request) {
      return futureUnaryCall(
          getChannel().newCall(getLoginWithWeiXinMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.PublicMailboxResp> publicMailbox(
        AccountOuterClass.PublicMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getPublicMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ReactivateMailboxResp> reactivateMailbox(
        AccountOuterClass.ReactivateMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getReactivateMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.RemoveAccountResp> removeAccount(
        AccountOuterClass.RemoveAccountReq request) {
      return futureUnaryCall(
          getChannel().newCall(getRemoveAccountMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.RemoveDeviceResp> removeDevice(
        AccountOuterClass.RemoveDeviceReq request) {
      return futureUnaryCall(
          getChannel().newCall(getRemoveDeviceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.RemoveMobileResp> removeMobile(
        AccountOuterClass.RemoveMobileReq request) {
      return futureUnaryCall(
          getChannel().newCall(getRemoveMobileMethod(), getCallOptions()), request);
    }

    /**
     * Returns `ThirdPartyLoginInfoResp`, the same type the add*Login calls return, so code that
     * shows linked third-party logins can read the outcome of an add or a removal the same way.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ThirdPartyLoginInfoResp> removeThirdPartyLogin(
        AccountOuterClass.RemoveThirdPartyLoginReq request) {
      return futureUnaryCall(
          getChannel().newCall(getRemoveThirdPartyLoginMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.ResetIndividualQRCodeContentResp> resetIndividualQRCodeContent(
        AccountOuterClass.ResetIndividualQRCodeContentReq request) {
      return futureUnaryCall(
          getChannel().newCall(getResetIndividualQRCodeContentMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.SearchChirpAccountResp> searchChirpAccount(
        AccountOuterClass.SearchChirpAccountReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSearchChirpAccountMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.SendAuthCodeResp> sendAuthCode(
        AccountOuterClass.SendAuthCodeReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSendAuthCodeMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.SetChirpMailboxAliasResp> setChirpMailboxAlias(
        AccountOuterClass.SetChirpMailboxAliasReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSetChirpMailboxAliasMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.SetMBConfigResp> setMBConfig(
        AccountOuterClass.SetMBConfigReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSetMBConfigMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.SetMBMspServiceResp> setMBMspService(
        AccountOuterClass.SetMBMspServiceReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSetMBMspServiceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.SetMBTokenResp> setMBToken(
        AccountOuterClass.SetMBTokenReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSetMBTokenMethod(), getCallOptions()), request);
    }

    /**
     * Answers with `LoginResp` like the login calls, so switching the active account produces the
     * same shape of result as logging in to it.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.LoginResp> switchAccountInfo(
        AccountOuterClass.SwitchAccountInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(getSwitchAccountInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.UnbindMailboxResp> unbindMailbox(
        AccountOuterClass.UnbindMailboxReq request) {
      return futureUnaryCall(
          getChannel().newCall(getUnbindMailboxMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.UptAccountInfoResp> uptAccountInfo(
        AccountOuterClass.UptAccountInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(getUptAccountInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.UptDeviceInfoResp> uptDeviceInfo(
        AccountOuterClass.UptDeviceInfoReq request) {
      return futureUnaryCall(
          getChannel().newCall(getUptDeviceInfoMethod(), getCallOptions()), request);
    }

    /**
     * Last RPC of the stub. Like the others, it returns at once with a future, so a slow
     * verification does not hold the calling thread, and a deadline set on the stub through
     * `withDeadlineAfter` bounds how long the future can stay pending before failing with
     * `DEADLINE_EXCEEDED`.
     */
    public com.google.common.util.concurrent.ListenableFuture<AccountOuterClass.VerifyReceiptResp> verifyReceipt(
        AccountOuterClass.VerifyReceiptReq request) {
      return futureUnaryCall(
          getChannel().newCall(getVerifyReceiptMethod(), getCallOptions()), request);
    }
  }
}

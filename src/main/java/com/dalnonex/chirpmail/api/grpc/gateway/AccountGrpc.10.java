/*
 * Describes the unary calls of an account service as gRPC method descriptors and supplies a server
 * base class with one handler per call. Each descriptor pairs one request message type with one
 * response message type from AccountOuterClass; the login variants and the account switch all
 * share LoginResp as their response. A server extends AccountImplBase and overrides the handlers
 * it supports, and it can be bound to a gRPC server because the base implements BindableService.
 * Any handler left alone answers with an UNIMPLEMENTED error that names its call, using the
 * descriptor its getter returns.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

/**
 * Every member shown is static, and the class is final, so callers reach the descriptors and the
 * nested base class through the class name and cannot subclass the outer holder.
 */
public final class AccountGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetUUIDReq,
      AccountOuterClass.GetUUIDResp> getGetUUIDMethod;

  /**
   * Because the field is volatile, a descriptor one thread stores here is seen by any thread that
   * reads the field afterwards; the same holds for every descriptor field in this class.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetVersionReq,
      AccountOuterClass.GetVersionResp> getGetVersionMethod;

  /**
   * Request and response types are fixed by the generic arguments, so marshalling for this call
   * cannot be mixed up with that of another call at compile time.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.IdentifyQRCodeReq,
      AccountOuterClass.IdentifyQRCodeResp> getIdentifyQRCodeMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.InviteContactReq,
      AccountOuterClass.InviteContactResp> getInviteContactMethod;

  /**
   * This and the following login descriptors all answer with LoginResp, so client code can process
   * a login result the same way whatever credential or provider was used.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAppleReq,
      AccountOuterClass.LoginResp> getLoginWithAppleMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeReq,
      AccountOuterClass.LoginResp> getLoginWithAuthCodeMethod;

  /**
   * The V2 call has its own request type but the same LoginResp as the first version, so the two
   * are separate calls with separate request schemas and one response shape.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeV2Req,
      AccountOuterClass.LoginResp> getLoginWithAuthCodeV2Method;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithChirpMailboxReq,
      AccountOuterClass.LoginResp> getLoginWithChirpMailboxMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithFacebookReq,
      AccountOuterClass.LoginResp> getLoginWithFacebookMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithGoogleReq,
      AccountOuterClass.LoginResp> getLoginWithGoogleMethod;

  /**
   * Password login has a first and a V2 form, like auth-code login; each form needs its own
   * handler override to be served.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordReq,
      AccountOuterClass.LoginResp> getLoginWithPasswordMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordV2Req,
      AccountOuterClass.LoginResp> getLoginWithPasswordV2Method;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiBoReq,
      AccountOuterClass.LoginResp> getLoginWithWeiBoMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiXinReq,
      AccountOuterClass.LoginResp> getLoginWithWeiXinMethod;

  /**
   * The descriptor types pair requests and responses by name for the calls from here on, except
   * the third-party removal below.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.PublicMailboxReq,
      AccountOuterClass.PublicMailboxResp> getPublicMailboxMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ReactivateMailboxReq,
      AccountOuterClass.ReactivateMailboxResp> getReactivateMailboxMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveAccountReq,
      AccountOuterClass.RemoveAccountResp> getRemoveAccountMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveDeviceReq,
      AccountOuterClass.RemoveDeviceResp> getRemoveDeviceMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveMobileReq,
      AccountOuterClass.RemoveMobileResp> getRemoveMobileMethod;

  /**
   * Unlike most calls here, the response type does not follow the request's name: removing a
   * third-party login answers with ThirdPartyLoginInfoResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveThirdPartyLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getRemoveThirdPartyLoginMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ResetIndividualQRCodeContentReq,
      AccountOuterClass.ResetIndividualQRCodeContentResp> getResetIndividualQRCodeContentMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SearchChirpAccountReq,
      AccountOuterClass.SearchChirpAccountResp> getSearchChirpAccountMethod;

  /**
   * Sending an auth code is its own call with its own response; the auth-code login descriptors
   * above take the code in a separate request.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SendAuthCodeReq,
      AccountOuterClass.SendAuthCodeResp> getSendAuthCodeMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SetChirpMailboxAliasReq,
      AccountOuterClass.SetChirpMailboxAliasResp> getSetChirpMailboxAliasMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SetMBConfigReq,
      AccountOuterClass.SetMBConfigResp> getSetMBConfigMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SetMBMspServiceReq,
      AccountOuterClass.SetMBMspServiceResp> getSetMBMspServiceMethod;

  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SetMBTokenReq,
      AccountOuterClass.SetMBTokenResp> getSetMBTokenMethod;

  /**
   * Switching account info answers with LoginResp, the same type the login calls use, so its
   * result has the same shape as a login result.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SwitchAccountInfoReq,
      AccountOuterClass.LoginResp> getSwitchAccountInfoMethod;

  /**
   * <pre>
   * 账号服务
   * </pre>
   */
  public static abstract class AccountImplBase implements io.grpc.BindableService {

    /**
     * Default handler: asyncUnimplementedUnaryCall ignores the request and calls
     * responseObserver.onError with an UNIMPLEMENTED status naming the descriptor's full method
     * name. An override for this unary call should send one onNext and then onCompleted, or a
     * single onError, and should not call super first, since the call would already be closed.
     */
    public void getUUID(AccountOuterClass.GetUUIDReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetUUIDResp> responseObserver) {
      // The descriptor is fetched through its getter, so the error carries the method name that
      // getter's descriptor holds.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUUIDMethod(), responseObserver);
    }

    /**
     * Like every handler in this base class, it replies UNIMPLEMENTED until a subclass overrides
     * it.
     */
    public void getVersion(AccountOuterClass.GetVersionReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetVersionResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetVersionMethod(), responseObserver);
    }

    public void identifyQRCode(AccountOuterClass.IdentifyQRCodeReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.IdentifyQRCodeResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIdentifyQRCodeMethod(), responseObserver);
    }

    public void inviteContact(AccountOuterClass.InviteContactReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.InviteContactResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getInviteContactMethod(), responseObserver);
    }

    /**
     * Overrides of this and the other login handlers must reply with LoginResp, matching the
     * response type of their descriptors.
     */
    public void loginWithApple(AccountOuterClass.LoginWithAppleReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithAppleMethod(), responseObserver);
    }

    public void loginWithAuthCode(AccountOuterClass.LoginWithAuthCodeReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithAuthCodeMethod(), responseObserver);
    }

    /**
     * Overriding only the first auth-code handler leaves this V2 call unimplemented; each version
     * is served by its own handler.
     */
    public void loginWithAuthCodeV2(AccountOuterClass.LoginWithAuthCodeV2Req request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithAuthCodeV2Method(), responseObserver);
    }

    public void loginWithChirpMailbox(AccountOuterClass.LoginWithChirpMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithChirpMailboxMethod(), responseObserver);
    }

    public void loginWithFacebook(AccountOuterClass.LoginWithFacebookReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithFacebookMethod(), responseObserver);
    }

    public void loginWithGoogle(AccountOuterClass.LoginWithGoogleReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithGoogleMethod(), responseObserver);
    }

    public void loginWithPassword(AccountOuterClass.LoginWithPasswordReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithPasswordMethod(), responseObserver);
    }

    /**
     * The V2 password login is handled separately from the first version, so supporting both means
     * overriding both.
     */
    public void loginWithPasswordV2(AccountOuterClass.LoginWithPasswordV2Req request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithPasswordV2Method(), responseObserver);
    }

    public void loginWithWeiBo(AccountOuterClass.LoginWithWeiBoReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithWeiBoMethod(), responseObserver);
    }

    public void loginWithWeiXin(AccountOuterClass.LoginWithWeiXinReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getLoginWithWeiXinMethod(), responseObserver);
    }

    public void publicMailbox(AccountOuterClass.PublicMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.PublicMailboxResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getPublicMailboxMethod(), responseObserver);
    }

    public void reactivateMailbox(AccountOuterClass.ReactivateMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ReactivateMailboxResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReactivateMailboxMethod(), responseObserver);
    }

    /**
     * Until overridden, a remove-account request gets the UNIMPLEMENTED error and the request is
     * left unprocessed by this handler.
     */
    public void removeAccount(AccountOuterClass.RemoveAccountReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.RemoveAccountResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveAccountMethod(), responseObserver);
    }

    public void removeDevice(AccountOuterClass.RemoveDeviceReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.RemoveDeviceResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveDeviceMethod(), responseObserver);
    }

    public void removeMobile(AccountOuterClass.RemoveMobileReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.RemoveMobileResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveMobileMethod(), responseObserver);
    }

    /**
     * The observer here carries ThirdPartyLoginInfoResp, so an override replies with that type
     * rather than one named after the removal request.
     */
    public void removeThirdPartyLogin(AccountOuterClass.RemoveThirdPartyLoginReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveThirdPartyLoginMethod(), responseObserver);
    }

    public void resetIndividualQRCodeContent(AccountOuterClass.ResetIndividualQRCodeContentReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ResetIndividualQRCodeContentResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getResetIndividualQRCodeContentMethod(), responseObserver);
    }

    /**
     * Search results go back as a single SearchChirpAccountResp, since the descriptor is used for
     * a unary call.
     */
    public void searchChirpAccount(AccountOuterClass.SearchChirpAccountReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.SearchChirpAccountResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSearchChirpAccountMethod(), responseObserver);
    }

    /**
     * Default reply is the UNIMPLEMENTED error, so a client sees the call as unsupported rather
     * than as a failed send.
     */
    public void sendAuthCode(AccountOuterClass.SendAuthCodeReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.SendAuthCodeResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendAuthCodeMethod(), responseObserver);
    }

    public void setChirpMailboxAlias(AccountOuterClass.SetChirpMailboxAliasReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.SetChirpMailboxAliasResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetChirpMailboxAliasMethod(), responseObserver);
    }

    public void setMBConfig(AccountOuterClass.SetMBConfigReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.SetMBConfigResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetMBConfigMethod(), responseObserver);
    }

    public void setMBMspService(AccountOuterClass.SetMBMspServiceReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.SetMBMspServiceResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetMBMspServiceMethod(), responseObserver);
    }

    public void setMBToken(AccountOuterClass.SetMBTokenReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.SetMBTokenResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetMBTokenMethod(), responseObserver);
    }

    /**
     * An override replies with LoginResp, the same response type the login handlers use.
     */
    public void switchAccountInfo(AccountOuterClass.SwitchAccountInfoReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSwitchAccountInfoMethod(), responseObserver);
    }

    /**
     * The response for this call is taken from AccountOuterClass.UnbindMailboxResp; an override
     * must complete the observer once.
     */
    public void unbindMailbox(AccountOuterClass.UnbindMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.UnbindMailboxResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUnbindMailboxMethod(), responseObserver);
    }

    /**
     * Like the other handlers, it takes the request and an observer and sends its reply through
     * the observer instead of returning it.
     */
    public void uptAccountInfo(AccountOuterClass.UptAccountInfoReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.UptAccountInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUptAccountInfoMethod(), responseObserver);
    }

    /**
     * Device info updates reply through UptDeviceInfoResp; without an override the client receives
     * UNIMPLEMENTED.
     */
    public void uptDeviceInfo(AccountOuterClass.UptDeviceInfoReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.UptDeviceInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUptDeviceInfoMethod(), responseObserver);
    }

    /**
     * The last handler of the base class; like the others, it returns UNIMPLEMENTED until a
     * subclass overrides it.
     */
    public void verifyReceipt(AccountOuterClass.VerifyReceiptReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.VerifyReceiptResp> responseObserver) {
      // The descriptor from its getter gives the full method name reported in the UNIMPLEMENTED
      // status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getVerifyReceiptMethod(), responseObserver);
    }
  }
}

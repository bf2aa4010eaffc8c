/*
 * Declares the gRPC wiring for an account service: one static, volatile method-descriptor field
 * per unary RPC, each typed by an AccountOuterClass request and response message, and an abstract
 * server base that services extend. A server subclasses AccountImplBase, overrides the RPCs it
 * supports, and hands the instance to a gRPC server as a BindableService, which calls bindService
 * to get the method table. bindService fetches each descriptor through its get...Method accessor
 * and pairs it with a MethodHandlers built from the same instance and a fixed integer. The static
 * descriptor fields are shared by every instance and thread in the process.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

/**
 * Declared final, so the descriptors and the base class are reached only through this type's
 * static members and cannot be altered by subclassing the outer class.
 */
public final class AccountGrpc {

  /**
   * Descriptor for the ActiveInvitationCode RPC, registered by bindService under index 56, the
   * last entry. Being volatile, a value written by one thread is visible to every other thread
   * that reads the field afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ActiveInvitationCodeReq,
      AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod;

  /**
   * Descriptor for the Active RPC, registered first in bindService under index 0.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ActiveReq,
      AccountOuterClass.ActiveResp> getActiveMethod;

  /**
   * Descriptor for AddAppleLogin, index 45. Its response type ThirdPartyLoginInfoResp is shared by
   * all five Add...Login descriptors, so a change to that message affects every one of them.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddAppleLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getAddAppleLoginMethod;

  /**
   * Descriptor for AddFacebookLogin, index 48, answered with the shared ThirdPartyLoginInfoResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddFacebookLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getAddFacebookLoginMethod;

  /**
   * Descriptor for AddGoogleLogin, index 47, answered with the shared ThirdPartyLoginInfoResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddGoogleLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getAddGoogleLoginMethod;

  /**
   * Descriptor for AddWeiBoLogin, index 49, the last of the Add...Login group in the registration
   * order.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddWeiBoLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod;

  /**
   * Descriptor for AddWeiXinLogin, index 46, which sits between the Apple and Google entries in
   * bindService even though it comes last alphabetically among these fields.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.AddWeiXinLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod;

  /**
   * Descriptor for BindMailbox, index 7; the base method bindMailbox reports it as unimplemented
   * until overridden.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.BindMailboxReq,
      AccountOuterClass.BindMailboxResp> getBindMailboxMethod;

  /**
   * Descriptor for ChangeMobile, index 12.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ChangeMobileReq,
      AccountOuterClass.ChangeMobileResp> getChangeMobileMethod;

  /**
   * Descriptor for ChangePassword, index 13, registered directly after ChangeMobile.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ChangePasswordReq,
      AccountOuterClass.ChangePasswordResp> getChangePasswordMethod;

  /**
   * Descriptor for CheckChirpMailboxAccount, index 15.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckChirpMailboxAccountReq,
      AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod;

  /**
   * Descriptor for CheckInvitationCodeValidity, index 29; the related ActiveInvitationCode RPC is
   * registered much later, at index 56.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckInvitationCodeValidityReq,
      AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod;

  /**
   * Descriptor for CheckMailbox, index 6, registered just before BindMailbox.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckMailboxReq,
      AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod;

  /**
   * Descriptor for CheckMobileAccount, index 14.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckMobileAccountReq,
      AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod;

  /**
   * Descriptor for CheckThirdPartyAccount, index 51, registered after the third-party add entries.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.CheckThirdPartyAccountReq,
      AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod;

  /**
   * Descriptor for DefaultMailbox, index 9.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.DefaultMailboxReq,
      AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod;

  /**
   * Descriptor for EditDeviceName, index 3.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.EditDeviceNameReq,
      AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod;

  /**
   * Descriptor for GetAccountInfo, index 33. Unlike most pairs here, its response is LoginResp
   * rather than a GetAccountInfoResp, so it returns the same message shape as a login.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAccountInfoReq,
      AccountOuterClass.LoginResp> getGetAccountInfoMethod;

  /**
   * Descriptor for GetAccountSummaries, index 22.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAccountSummariesReq,
      AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod;

  /**
   * Descriptor for GetAllDevicesOfUser, index 1, the second registration.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAllDevicesOfUserReq,
      AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod;

  /**
   * Descriptor for GetChirpAccountProfile, index 28.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetChirpAccountProfileReq,
      AccountOuterClass.GetChirpAccountProfileResp> getGetChirpAccountProfileMethod;

  /**
   * Descriptor for GetIndividualQRCodeContent, index 54.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetIndividualQRCodeContentReq,
      AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod;

  /**
   * Descriptor for GetMBConfig, index 18, registered right after SetMBConfig at 17.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMBConfigReq,
      AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod;

  /**
   * Descriptor for GetMBToken, index 20, registered right after SetMBToken at 19.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMBTokenReq,
      AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod;

  /**
   * Descriptor for GetMspAttachmentSize, index 24.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMspAttachmentSizeReq,
      AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod;

  /**
   * Descriptor for GetUUID, index 4.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetUUIDReq,
      AccountOuterClass.GetUUIDResp> getGetUUIDMethod;

  /**
   * Descriptor for GetVersion, index 5.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetVersionReq,
      AccountOuterClass.GetVersionResp> getGetVersionMethod;

  /**
   * Server base: every RPC answers UNIMPLEMENTED until a subclass overrides it.
   */
  public static abstract class AccountImplBase implements io.grpc.BindableService {

    /**
     * Default for the Active RPC; the request is ignored and the error is delivered through
     * responseObserver, so a caller gets a status rather than a thrown exception.
     */
    public void active(AccountOuterClass.ActiveReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ActiveResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getActiveMethod(), responseObserver);
    }

    /**
     * Default for ActiveInvitationCode; override it to serve index 56 of the table built by
     * bindService.
     */
    public void activeInvitationCode(AccountOuterClass.ActiveInvitationCodeReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ActiveInvitationCodeResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getActiveInvitationCodeMethod(), responseObserver);
    }

    /**
     * Default for AddAppleLogin. An override must complete responseObserver with a
     * ThirdPartyLoginInfoResp, the same type used by the other Add...Login methods.
     */
    public void addAppleLogin(AccountOuterClass.AddAppleLoginReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddAppleLoginMethod(), responseObserver);
    }

    /**
     * Default for AddFacebookLogin; the request argument is unused here.
     */
    public void addFacebookLogin(AccountOuterClass.AddFacebookLoginReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddFacebookLoginMethod(), responseObserver);
    }

    /**
     * Default for AddGoogleLogin; the request argument is unused here.
     */
    public void addGoogleLogin(AccountOuterClass.AddGoogleLoginReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddGoogleLoginMethod(), responseObserver);
    }

    /**
     * Default for AddWeiBoLogin; the request argument is unused here.
     */
    public void addWeiBoLogin(AccountOuterClass.AddWeiBoLoginReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddWeiBoLoginMethod(), responseObserver);
    }

    /**
     * Default for AddWeiXinLogin; the request argument is unused here.
     */
    public void addWeiXinLogin(AccountOuterClass.AddWeiXinLoginReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddWeiXinLoginMethod(), responseObserver);
    }

    /**
     * Default for BindMailbox; an override receives a BindMailboxReq and should finish the
     * observer with exactly one BindMailboxResp or an error, as the call is registered as unary.
     */
    public void bindMailbox(AccountOuterClass.BindMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.BindMailboxResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getBindMailboxMethod(), responseObserver);
    }

    /**
     * Marked final, so subclasses change behaviour only by overriding the RPC methods, never the
     * registration table itself.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Builds the table from the service descriptor and adds 57 unary methods, numbered 0 through
      // 56 in the order written. Each entry wraps a new MethodHandlers holding this instance and
      // its number, and that number is the only thing that tells the 57 handlers apart. Giving two
      // entries the same number would make them build identical handlers, so the number beside
      // each descriptor must stay unique when entries are added, removed or reordered.
      // asyncUnaryCall means each call takes one request and yields one response.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getActiveMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 0)))
          .addMethod(
            getGetAllDevicesOfUserMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 1)))
          .addMethod(
            getRemoveDeviceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 2)))
          .addMethod(
            getEditDeviceNameMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 3)))
          .addMethod(
            getGetUUIDMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 4)))
          .addMethod(
            getGetVersionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 5)))
          .addMethod(
            getCheckMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 6)))
          .addMethod(
            getBindMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 7)))
          .addMethod(
            getUnbindMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 8)))
          .addMethod(
            getDefaultMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 9)))
          .addMethod(
            getPublicMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 10)))
          .addMethod(
            getUptAccountInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 11)))
          .addMethod(
            getChangeMobileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 12)))
          .addMethod(
            getChangePasswordMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 13)))
          .addMethod(
            getCheckMobileAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 14)))
          .addMethod(
            getCheckChirpMailboxAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 15)))
          .addMethod(
            getSendAuthCodeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 16)))
          .addMethod(
            getSetMBConfigMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 17)))
          .addMethod(
            getGetMBConfigMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 18)))
          .addMethod(
            getSetMBTokenMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 19)))
          .addMethod(
            getGetMBTokenMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 20)))
          .addMethod(
            getUptDeviceInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 21)))
          .addMethod(
            getGetAccountSummariesMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 22)))
          .addMethod(
            getSetMBMspServiceMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 23)))
          .addMethod(
            getGetMspAttachmentSizeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 24)))
          .addMethod(
            getReactivateMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 25)))
          .addMethod(
            getSetChirpMailboxAliasMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 26)))
          .addMethod(
            getSearchChirpAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 27)))
          .addMethod(
            getGetChirpAccountProfileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 28)))
          .addMethod(
            getCheckInvitationCodeValidityMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 29)))
          .addMethod(
            getVerifyReceiptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 30)))
          .addMethod(
            getRemoveAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 31)))
          .addMethod(
            getInviteContactMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 32)))
          .addMethod(
            getGetAccountInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 33)))
          .addMethod(
            getSwitchAccountInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 34)))
          .addMethod(
            getLoginWithPasswordMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 35)))
          .addMethod(
            getLoginWithAuthCodeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 36)))
          .addMethod(
            getLoginWithChirpMailboxMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 37)))
          .addMethod(
            getLoginWithPasswordV2Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 38)))
          .addMethod(
            getLoginWithAuthCodeV2Method(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 39)))
          .addMethod(
            getLoginWithAppleMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 40)))
          .addMethod(
            getLoginWithWeiXinMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 41)))
          .addMethod(
            getLoginWithGoogleMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 42)))
          .addMethod(
            getLoginWithFacebookMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 43)))
          .addMethod(
            getLoginWithWeiBoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 44)))
          .addMethod(
            getAddAppleLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 45)))
          .addMethod(
            getAddWeiXinLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 46)))
          .addMethod(
            getAddGoogleLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 47)))
          .addMethod(
            getAddFacebookLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 48)))
          .addMethod(
            getAddWeiBoLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 49)))
          .addMethod(
            getRemoveThirdPartyLoginMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 50)))
          .addMethod(
            getCheckThirdPartyAccountMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 51)))
          .addMethod(
            getRemoveMobileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 52)))
          .addMethod(
            getResetIndividualQRCodeContentMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 53)))
          .addMethod(
            getGetIndividualQRCodeContentMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 54)))
          .addMethod(
            getIdentifyQRCodeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 55)))
          .addMethod(
            getActiveInvitationCodeMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<>(
                  this, 56)))
          .build();
    }

    /**
     * Default for ChangeMobile, served at index 12.
     */
    public void changeMobile(AccountOuterClass.ChangeMobileReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ChangeMobileResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getChangeMobileMethod(), responseObserver);
    }

    /**
     * Default for ChangePassword, served at index 13.
     */
    public void changePassword(AccountOuterClass.ChangePasswordReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.ChangePasswordResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getChangePasswordMethod(), responseObserver);
    }

    /**
     * Default for CheckChirpMailboxAccount, served at index 15.
     */
    public void checkChirpMailboxAccount(AccountOuterClass.CheckChirpMailboxAccountReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.CheckChirpMailboxAccountResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckChirpMailboxAccountMethod(), responseObserver);
    }

    /**
     * Default for CheckInvitationCodeValidity, served at index 29.
     */
    public void checkInvitationCodeValidity(AccountOuterClass.CheckInvitationCodeValidityReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.CheckInvitationCodeValidityResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckInvitationCodeValidityMethod(), responseObserver);
    }

    /**
     * Default for CheckMailbox, served at index 6.
     */
    public void checkMailbox(AccountOuterClass.CheckMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.CheckMailboxResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckMailboxMethod(), responseObserver);
    }

    /**
     * Default for CheckMobileAccount, served at index 14.
     */
    public void checkMobileAccount(AccountOuterClass.CheckMobileAccountReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.CheckMobileAccountResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckMobileAccountMethod(), responseObserver);
    }

    /**
     * Default for CheckThirdPartyAccount, served at index 51.
     */
    public void checkThirdPartyAccount(AccountOuterClass.CheckThirdPartyAccountReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.CheckThirdPartyAccountResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCheckThirdPartyAccountMethod(), responseObserver);
    }

    /**
     * Default for DefaultMailbox, served at index 9.
     */
    public void defaultMailbox(AccountOuterClass.DefaultMailboxReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.DefaultMailboxResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDefaultMailboxMethod(), responseObserver);
    }

    /**
     * Default for EditDeviceName, served at index 3.
     */
    public void editDeviceName(AccountOuterClass.EditDeviceNameReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.EditDeviceNameResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEditDeviceNameMethod(), responseObserver);
    }

    /**
     * Default for GetAccountInfo; its observer is typed for LoginResp, matching the descriptor, so
     * an override must answer with a login-style response.
     */
    public void getAccountInfo(AccountOuterClass.GetAccountInfoReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAccountInfoMethod(), responseObserver);
    }

    /**
     * Default for GetAccountSummaries, served at index 22.
     */
    public void getAccountSummaries(AccountOuterClass.GetAccountSummariesReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetAccountSummariesResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAccountSummariesMethod(), responseObserver);
    }

    /**
     * Default for GetAllDevicesOfUser, served at index 1.
     */
    public void getAllDevicesOfUser(AccountOuterClass.GetAllDevicesOfUserReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetAllDevicesOfUserResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllDevicesOfUserMethod(), responseObserver);
    }

    /**
     * Default for GetChirpAccountProfile, served at index 28.
     */
    public void getChirpAccountProfile(AccountOuterClass.GetChirpAccountProfileReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetChirpAccountProfileResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetChirpAccountProfileMethod(), responseObserver);
    }

    /**
     * Default for GetIndividualQRCodeContent, served at index 54.
     */
    public void getIndividualQRCodeContent(AccountOuterClass.GetIndividualQRCodeContentReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetIndividualQRCodeContentResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetIndividualQRCodeContentMethod(), responseObserver);
    }

    /**
     * Default for GetMBConfig, served at index 18.
     */
    public void getMBConfig(AccountOuterClass.GetMBConfigReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetMBConfigResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMBConfigMethod(), responseObserver);
    }

    /**
     * Default for GetMBToken, served at index 20.
     */
    public void getMBToken(AccountOuterClass.GetMBTokenReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetMBTokenResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMBTokenMethod(), responseObserver);
    }

    /**
     * Default for GetMspAttachmentSize, served at index 24; like the others it only reports the
     * call as unimplemented.
     */
    public void getMspAttachmentSize(AccountOuterClass.GetMspAttachmentSizeReq request,
        io.grpc.stub.StreamObserver<AccountOuterClass.GetMspAttachmentSizeResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMspAttachmentSizeMethod(), responseObserver);
    }
  }

}

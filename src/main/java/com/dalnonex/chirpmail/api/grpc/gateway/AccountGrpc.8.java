/*
 * Client-side asynchronous stub for an account gRPC service. Each public method of the nested
 * AccountStub takes a request message and a StreamObserver, opens a new call on the stub's Channel
 * with the stub's CallOptions, and passes both to ClientCalls.asyncUnaryCall. That call sends one
 * request and reports the outcome through the observer. The static volatile fields hold
 * MethodDescriptor values typed by request and response message, and each stub method gets its
 * descriptor from a matching get...Method() accessor before creating the call. Stubs are never
 * changed in place: option changes made through AbstractAsyncStub call build, which makes a new
 * AccountStub on the same Channel.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.stub.AbstractAsyncStub;

/**
 * Final, so it cannot be subclassed; what it provides is static fields and the nested stub class.
 */
public final class AccountGrpc {

    /**
     * Each field caches one MethodDescriptor whose generic types tie a request message to its
     * response message, so a call cannot be started with a mismatched pair. Volatile makes a
     * descriptor written by one thread visible to other threads that read the field later, without
     * a lock.
     */
    private static volatile MethodDescriptor<AccountOuterClass.ActiveReq, AccountOuterClass.ActiveResp> getActiveMethod;
    private static volatile MethodDescriptor<AccountOuterClass.ActiveInvitationCodeReq, AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod;
    /**
     * ThirdPartyLoginInfoResp is the response type of every add...Login descriptor here, so code
     * handling these replies can use one observer type.
     */
    private static volatile MethodDescriptor<AccountOuterClass.AddAppleLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp> getAddAppleLoginMethod;
    private static volatile MethodDescriptor<AccountOuterClass.AddFacebookLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp> getAddFacebookLoginMethod;
    private static volatile MethodDescriptor<AccountOuterClass.AddGoogleLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp> getAddGoogleLoginMethod;
    private static volatile MethodDescriptor<AccountOuterClass.AddWeiBoLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod;
    private static volatile MethodDescriptor<AccountOuterClass.AddWeiXinLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod;
    private static volatile MethodDescriptor<AccountOuterClass.BindMailboxReq, AccountOuterClass.BindMailboxResp> getBindMailboxMethod;
    private static volatile MethodDescriptor<AccountOuterClass.ChangeMobileReq, AccountOuterClass.ChangeMobileResp> getChangeMobileMethod;
    private static volatile MethodDescriptor<AccountOuterClass.ChangePasswordReq, AccountOuterClass.ChangePasswordResp> getChangePasswordMethod;
    private static volatile MethodDescriptor<AccountOuterClass.CheckChirpMailboxAccountReq, AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod;
    private static volatile MethodDescriptor<AccountOuterClass.CheckInvitationCodeValidityReq, AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod;
    private static volatile MethodDescriptor<AccountOuterClass.CheckMailboxReq, AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod;
    private static volatile MethodDescriptor<AccountOuterClass.CheckMobileAccountReq, AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod;
    private static volatile MethodDescriptor<AccountOuterClass.CheckThirdPartyAccountReq, AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod;
    private static volatile MethodDescriptor<AccountOuterClass.DefaultMailboxReq, AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod;
    private static volatile MethodDescriptor<AccountOuterClass.EditDeviceNameReq, AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod;
    /**
     * GetAccountInfo answers with LoginResp, the same message the login calls return, rather than
     * a response type of its own.
     */
    private static volatile MethodDescriptor<AccountOuterClass.GetAccountInfoReq, AccountOuterClass.LoginResp> getGetAccountInfoMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetAccountSummariesReq, AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetAllDevicesOfUserReq, AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetChirpAccountProfileReq, AccountOuterClass.GetChirpAccountProfileResp> getGetChirpAccountProfileMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetIndividualQRCodeContentReq, AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetMBConfigReq, AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetMBTokenReq, AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetMspAttachmentSizeReq, AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetUUIDReq, AccountOuterClass.GetUUIDResp> getGetUUIDMethod;
    private static volatile MethodDescriptor<AccountOuterClass.GetVersionReq, AccountOuterClass.GetVersionResp> getGetVersionMethod;

    /**
     * Asynchronous flavour of the client: every method returns void at once and the result arrives
     * later on the supplied StreamObserver, on a channel executor thread rather than the caller's.
     * Extending AbstractAsyncStub<AccountStub> makes the inherited with...() methods return
     * AccountStub.
     */
    public static final class AccountStub extends AbstractAsyncStub<AccountStub> {
        /**
         * Private, so outside code cannot call this constructor; within the shown code, build
         * below is what creates instances.
         */
        private AccountStub(
                Channel channel, CallOptions callOptions) {
            // The super constructor stores the channel and options; getChannel() and
            // getCallOptions() in every call method read them back.
            super(channel, callOptions);
        }

        /**
         * The inherited with...() methods of AbstractAsyncStub call this, such as
         * withDeadlineAfter, withCompression and withInterceptors. They pass options with one
         * setting changed, or an intercepted channel, and the original stub keeps its own.
         */
        @Override
        protected AccountStub build(
                Channel channel, CallOptions callOptions) {
            // Returns a fresh stub instead of changing this one, so a stub handed to several
            // callers is not altered when one of them derives new options.
            return new AccountStub(channel, callOptions);
        }

        /**
         * <pre>
         *激活
         * </pre>
         */
        public void active(AccountOuterClass.ActiveReq request,
                           io.grpc.stub.StreamObserver<AccountOuterClass.ActiveResp> responseObserver) {
            // A new ClientCall is created from the channel on every invocation, so concurrent
            // calls never share call state. On success the observer gets onNext with the response
            // and then onCompleted; on failure it gets onError.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getActiveMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 激活邀请码
         * </pre>
         */
        public void activeInvitationCode(AccountOuterClass.ActiveInvitationCodeReq request,
                                         io.grpc.stub.StreamObserver<AccountOuterClass.ActiveInvitationCodeResp> responseObserver) {
            // The descriptor fixes the full service method name and how ActiveInvitationCodeReq is
            // serialised. The stub's current CallOptions, deadline included, apply to this call.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getActiveInvitationCodeMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *添加 Apple 登录
         * </pre>
         */
        public void addAppleLogin(AccountOuterClass.AddAppleLoginReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
            // Replies come as ThirdPartyLoginInfoResp, the same type used by the other add...Login
            // methods and by removeThirdPartyLogin.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getAddAppleLoginMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *添加 Facebook 登录
         * </pre>
         */
        public void addFacebookLogin(AccountOuterClass.AddFacebookLoginReq request,
                                     io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
            // If starting the call or sending the request throws, asyncUnaryCall cancels the call
            // and rethrows to the caller. Network and server failures reach
            // responseObserver.onError instead.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getAddFacebookLoginMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *添加谷歌登录
         * </pre>
         */
        public void addGoogleLogin(AccountOuterClass.AddGoogleLoginReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
            // A deadline set with withDeadlineAfter is fixed as an absolute time when the stub is
            // derived. A stub kept too long can therefore fail this call with DEADLINE_EXCEEDED at
            // once.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getAddGoogleLoginMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *添加 WeiBo 登录
         * </pre>
         */
        public void addWeiBoLogin(AccountOuterClass.AddWeiBoLoginReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
            // Returns as soon as the request is handed to the call; the caller learns the outcome
            // only when the observer is invoked.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getAddWeiBoLoginMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *添加微信登录
         * </pre>
         */
        public void addWeiXinLogin(AccountOuterClass.AddWeiXinLoginReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
            // Same shape as the other add...Login methods; only the request type AddWeiXinLoginReq
            // and the descriptor from getAddWeiXinLoginMethod() differ.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getAddWeiXinLoginMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 绑定邮箱
         * </pre>
         */
        public void bindMailbox(AccountOuterClass.BindMailboxReq request,
                                io.grpc.stub.StreamObserver<AccountOuterClass.BindMailboxResp> responseObserver) {
            // Errors reach the observer as a Throwable, normally a StatusRuntimeException whose
            // Status carries the code and description.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getBindMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 更改手机号码
         * </pre>
         */
        public void changeMobile(AccountOuterClass.ChangeMobileReq request,
                                 io.grpc.stub.StreamObserver<AccountOuterClass.ChangeMobileResp> responseObserver) {
            // Delivers at most one ChangeMobileResp; the observer should treat onCompleted as the
            // end of the call.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getChangeMobileMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *改密码
         * </pre>
         */
        public void changePassword(AccountOuterClass.ChangePasswordReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.ChangePasswordResp> responseObserver) {
            // Protobuf messages are immutable, so changing a builder after this call does not
            // alter the request that is sent.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getChangePasswordMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 检查 Chirp 邮箱帐户
         * </pre>
         */
        public void checkChirpMailboxAccount(AccountOuterClass.CheckChirpMailboxAccountReq request,
                                             io.grpc.stub.StreamObserver<AccountOuterClass.CheckChirpMailboxAccountResp> responseObserver) {
            // Uses its own descriptor and message pair, separate from checkMobileAccount and
            // checkThirdPartyAccount.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCheckChirpMailboxAccountMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 检查邀请码是否有效
         * </pre>
         */
        public void checkInvitationCodeValidity(AccountOuterClass.CheckInvitationCodeValidityReq request,
                                                io.grpc.stub.StreamObserver<AccountOuterClass.CheckInvitationCodeValidityResp> responseObserver) {
            // The callback runs on the channel's executor; blocking inside it delays other
            // callbacks that share that executor.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCheckInvitationCodeValidityMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *检查邮箱
         * </pre>
         */
        public void checkMailbox(AccountOuterClass.CheckMailboxReq request,
                                 io.grpc.stub.StreamObserver<AccountOuterClass.CheckMailboxResp> responseObserver) {
            // getCallOptions() is read at call time, so options fixed when this stub was built,
            // such as compression or call credentials, apply here.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCheckMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *检查手机帐户
         * </pre>
         */
        public void checkMobileAccount(AccountOuterClass.CheckMobileAccountReq request,
                                       io.grpc.stub.StreamObserver<AccountOuterClass.CheckMobileAccountResp> responseObserver) {
            // The stub adds no retry of its own; a failed attempt goes to the observer unless the
            // channel retries it.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCheckMobileAccountMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *检查第三方帐户
         * </pre>
         */
        public void checkThirdPartyAccount(AccountOuterClass.CheckThirdPartyAccountReq request,
                                           io.grpc.stub.StreamObserver<AccountOuterClass.CheckThirdPartyAccountResp> responseObserver) {
            // Answers with CheckThirdPartyAccountResp, not the ThirdPartyLoginInfoResp of the
            // add...Login methods, so their observers cannot be swapped.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getCheckThirdPartyAccountMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *设置默认邮箱
         * </pre>
         */
        public void defaultMailbox(AccountOuterClass.DefaultMailboxReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.DefaultMailboxResp> responseObserver) {
            // Unary like every method here: one DefaultMailboxReq goes out, and one
            // DefaultMailboxResp or an error comes back.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getDefaultMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *编辑设备名称
         * </pre>
         */
        public void editDeviceName(AccountOuterClass.EditDeviceNameReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.EditDeviceNameResp> responseObserver) {
            // Cancelling the gRPC Context that is current at call time also cancels this call, and
            // the observer then receives onError with CANCELLED.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getEditDeviceNameMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 获取帐户信息
         * </pre>
         */
        public void getAccountInfo(AccountOuterClass.GetAccountInfoReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Answers with LoginResp, so one LoginResp handler can serve both this call and the
            // loginWith... methods.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetAccountInfoMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *获取账户摘要
         * </pre>
         */
        public void getAccountSummaries(AccountOuterClass.GetAccountSummariesReq request,
                                        io.grpc.stub.StreamObserver<AccountOuterClass.GetAccountSummariesResp> responseObserver) {
            // The call holds the observer until it finishes, so anything the observer captures
            // stays reachable while the call lasts.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetAccountSummariesMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *获取用户的所有设备
         * </pre>
         */
        public void getAllDevicesOfUser(AccountOuterClass.GetAllDevicesOfUserReq request,
                                        io.grpc.stub.StreamObserver<AccountOuterClass.GetAllDevicesOfUserResp> responseObserver) {
            // Each invocation opens a separate call; two quick calls may complete in either order,
            // so observers must not rely on arrival order.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetAllDevicesOfUserMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 获取 Chirp 帐户的简介
         * </pre>
         */
        public void getChirpAccountProfile(AccountOuterClass.GetChirpAccountProfileReq request,
                                           io.grpc.stub.StreamObserver<AccountOuterClass.GetChirpAccountProfileResp> responseObserver) {
            // The wire name comes from the descriptor returned by
            // getGetChirpAccountProfileMethod(), so renaming this Java method changes nothing on
            // the wire.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetChirpAccountProfileMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *获取个人的二维码内容
         * </pre>
         */
        public void getIndividualQRCodeContent(AccountOuterClass.GetIndividualQRCodeContentReq request,
                                               io.grpc.stub.StreamObserver<AccountOuterClass.GetIndividualQRCodeContentResp> responseObserver) {
            // Its name pairs it with resetIndividualQRCodeContent, but the two use different
            // request and response types and separate descriptors.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetIndividualQRCodeContentMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 获取 MB 配置
         * </pre>
         */
        public void getMBConfig(AccountOuterClass.GetMBConfigReq request,
                                io.grpc.stub.StreamObserver<AccountOuterClass.GetMBConfigResp> responseObserver) {
            // getMBConfig and setMBConfig are independent calls and nothing in the stub orders
            // them. A get sent right after a set is not guaranteed to run after it.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetMBConfigMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 获取 MB 令牌
         * </pre>
         */
        public void getMBToken(AccountOuterClass.GetMBTokenReq request,
                               io.grpc.stub.StreamObserver<AccountOuterClass.GetMBTokenResp> responseObserver) {
            // Has its own message pair and descriptor, separate from setMBToken.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetMBTokenMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         *获取 MSP 附件大小
         * </pre>
         */
        public void getMspAttachmentSize(AccountOuterClass.GetMspAttachmentSizeReq request,
                                         io.grpc.stub.StreamObserver<AccountOuterClass.GetMspAttachmentSizeResp> responseObserver) {
            // The descriptor's marshaller serialises the request before it leaves the process. A
            // marshalling failure is thrown from this method, not sent to the observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetMspAttachmentSizeMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 获取 UUID
         * </pre>
         */
        public void getUUID(AccountOuterClass.GetUUIDReq request,
                            io.grpc.stub.StreamObserver<AccountOuterClass.GetUUIDResp> responseObserver) {
            // Uses the stub's deadline; with no deadline set in the options or the current
            // Context, the call waits for a GetUUIDResp without a time limit.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetUUIDMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 获取版本号
         * </pre>
         */
        public void getVersion(AccountOuterClass.GetVersionReq request,
                               io.grpc.stub.StreamObserver<AccountOuterClass.GetVersionResp> responseObserver) {
            // onNext carries the GetVersionResp and comes before onCompleted, so the version must
            // be taken from onNext.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getGetVersionMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 识别二维码
         * </pre>
         */
        public void identifyQRCode(AccountOuterClass.IdentifyQRCodeReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.IdentifyQRCodeResp> responseObserver) {
            // Sends IdentifyQRCodeReq through the descriptor from getIdentifyQRCodeMethod(); the
            // result comes only through the observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getIdentifyQRCodeMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 邀请联系人
         * </pre>
         */
        public void inviteContact(AccountOuterClass.InviteContactReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.InviteContactResp> responseObserver) {
            // Interceptors added with withInterceptors wrap the channel that getChannel() returns,
            // so headers they attach go out with this call too.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getInviteContactMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Apple 登录
         * </pre>
         */
        public void loginWithApple(AccountOuterClass.LoginWithAppleReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Returns LoginResp like every loginWith... method, so post-login handling can be
            // written once.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithAppleMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 验证码登录
         * </pre>
         */
        public void loginWithAuthCode(AccountOuterClass.LoginWithAuthCodeReq request,
                                      io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Separate from loginWithAuthCodeV2: different request type and descriptor, same
            // LoginResp reply.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithAuthCodeMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 验证码登录 V2
         * </pre>
         */
        public void loginWithAuthCodeV2(AccountOuterClass.LoginWithAuthCodeV2Req request,
                                        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // LoginWithAuthCodeV2Req cannot be passed to loginWithAuthCode, so the message type a
            // caller builds decides which version is used.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithAuthCodeV2Method(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Chirp 邮箱登录
         * </pre>
         */
        public void loginWithChirpMailbox(AccountOuterClass.LoginWithChirpMailboxReq request,
                                          io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Uses getLoginWithChirpMailboxMethod(); the caller's thread is not blocked while the
            // login is in flight.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithChirpMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * Facebook 登录
         * </pre>
         */
        public void loginWithFacebook(AccountOuterClass.LoginWithFacebookReq request,
                                      io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Failures such as UNAUTHENTICATED or UNAVAILABLE arrive through onError as a
            // StatusRuntimeException carrying that code.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithFacebookMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 谷歌登录
         * </pre>
         */
        public void loginWithGoogle(AccountOuterClass.LoginWithGoogleReq request,
                                    io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Deadline and compression come from getCallOptions(), so a stub derived with
            // withDeadlineAfter limits how long this login may take.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithGoogleMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 密码登录
         * </pre>
         */
        public void loginWithPassword(AccountOuterClass.LoginWithPasswordReq request,
                                      io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // The stub stores nothing from the request or the reply; any LoginResp data needed
            // later must be kept by the observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithPasswordMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 密码登录 V2
         * </pre>
         */
        public void loginWithPasswordV2(AccountOuterClass.LoginWithPasswordV2Req request,
                                        io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Both password methods reply with LoginResp, so moving between them changes only the
            // request side.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithPasswordV2Method(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * WeiBo 登录
         * </pre>
         */
        public void loginWithWeiBo(AccountOuterClass.LoginWithWeiBoReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Same shape as the other third-party logins; only LoginWithWeiBoReq and its
            // descriptor differ.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithWeiBoMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 微信登录
         * </pre>
         */
        public void loginWithWeiXin(AccountOuterClass.LoginWithWeiXinReq request,
                                    io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Each invocation builds a new ClientCall, so repeating this login sends a second,
            // independent request.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getLoginWithWeiXinMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 公开邮箱
         * </pre>
         */
        public void publicMailbox(AccountOuterClass.PublicMailboxReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.PublicMailboxResp> responseObserver) {
            // Returns immediately; the PublicMailboxResp or the error arrives on the observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getPublicMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 重新激活邮箱
         * </pre>
         */
        public void reactivateMailbox(AccountOuterClass.ReactivateMailboxReq request,
                                      io.grpc.stub.StreamObserver<AccountOuterClass.ReactivateMailboxResp> responseObserver) {
            // Status codes from the server reach onError inside a StatusRuntimeException, and
            // their meaning is left to the caller.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getReactivateMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 删除帐户
         * </pre>
         */
        public void removeAccount(AccountOuterClass.RemoveAccountReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.RemoveAccountResp> responseObserver) {
            // The stub clears no local state. Any client data tied to the account has to be
            // handled by the observer after a reply.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getRemoveAccountMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 删除设备
         * </pre>
         */
        public void removeDevice(AccountOuterClass.RemoveDeviceReq request,
                                 io.grpc.stub.StreamObserver<AccountOuterClass.RemoveDeviceResp> responseObserver) {
            // The stub keeps no record of sent calls, so matching a RemoveDeviceResp to its
            // request is up to the observer the caller passed in.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getRemoveDeviceMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 删除手机号码
         * </pre>
         */
        public void removeMobile(AccountOuterClass.RemoveMobileReq request,
                                 io.grpc.stub.StreamObserver<AccountOuterClass.RemoveMobileResp> responseObserver) {
            // Has its own descriptor and message types; on the client side it is unrelated to
            // changeMobile, which takes ChangeMobileReq.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getRemoveMobileMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 删除第三方登录
         * </pre>
         */
        public void removeThirdPartyLogin(AccountOuterClass.RemoveThirdPartyLoginReq request,
                                          io.grpc.stub.StreamObserver<AccountOuterClass.ThirdPartyLoginInfoResp> responseObserver) {
            // Replies with ThirdPartyLoginInfoResp, the type the add...Login methods use, so one
            // handler can process replies to both adding and removing.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getRemoveThirdPartyLoginMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 重置个人的二维码内容
         * </pre>
         */
        public void resetIndividualQRCodeContent(AccountOuterClass.ResetIndividualQRCodeContentReq request,
                                                 io.grpc.stub.StreamObserver<AccountOuterClass.ResetIndividualQRCodeContentResp> responseObserver) {
            // Uses different request and response types from getIndividualQRCodeContent; the stub
            // enforces no order between the two.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getResetIndividualQRCodeContentMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 搜索 Chirp 帐户
         * </pre>
         */
        public void searchChirpAccount(AccountOuterClass.SearchChirpAccountReq request,
                                       io.grpc.stub.StreamObserver<AccountOuterClass.SearchChirpAccountResp> responseObserver) {
            // Any number of searches may be in flight at once on one stub, and each search keeps
            // its own observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSearchChirpAccountMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 发送验证码
         * </pre>
         */
        public void sendAuthCode(AccountOuterClass.SendAuthCodeReq request,
                                 io.grpc.stub.StreamObserver<AccountOuterClass.SendAuthCodeResp> responseObserver) {
            // Sends SendAuthCodeReq and forwards the reply; the stub does not link this call to
            // loginWithAuthCode or loginWithAuthCodeV2.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSendAuthCodeMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 设置 Chirp 邮箱别名
         * </pre>
         */
        public void setChirpMailboxAlias(AccountOuterClass.SetChirpMailboxAliasReq request,
                                         io.grpc.stub.StreamObserver<AccountOuterClass.SetChirpMailboxAliasResp> responseObserver) {
            // The call uses the gRPC Context current on the calling thread, so a deadline from
            // that Context limits it as well as the one in CallOptions.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSetChirpMailboxAliasMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 设置 MB 配置
         * </pre>
         */
        public void setMBConfig(AccountOuterClass.SetMBConfigReq request,
                                io.grpc.stub.StreamObserver<AccountOuterClass.SetMBConfigResp> responseObserver) {
            // A later getMBConfig is ordered after this call only if the caller waits for
            // onCompleted before sending it.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSetMBConfigMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 设置 MB 的 MSP 服务
         * </pre>
         */
        public void setMBMspService(AccountOuterClass.SetMBMspServiceReq request,
                                    io.grpc.stub.StreamObserver<AccountOuterClass.SetMBMspServiceResp> responseObserver) {
            // Unary like the rest: SetMBMspServiceReq is sent once, and one SetMBMspServiceResp or
            // an error comes back.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSetMBMspServiceMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 设置 MB 令牌
         * </pre>
         */
        public void setMBToken(AccountOuterClass.SetMBTokenReq request,
                               io.grpc.stub.StreamObserver<AccountOuterClass.SetMBTokenResp> responseObserver) {
            // To run this after another MB call, start it from that call's onCompleted; the stub
            // itself never waits.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSetMBTokenMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 切换帐户
         * </pre>
         */
        public void switchAccountInfo(AccountOuterClass.SwitchAccountInfoReq request,
                                      io.grpc.stub.StreamObserver<AccountOuterClass.LoginResp> responseObserver) {
            // Replies with LoginResp, the same type as the login methods, so an existing login
            // handler can be reused.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getSwitchAccountInfoMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 解绑邮箱
         * </pre>
         */
        public void unbindMailbox(AccountOuterClass.UnbindMailboxReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.UnbindMailboxResp> responseObserver) {
            // Uses UnbindMailboxReq on its own descriptor, separate from bindMailbox.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getUnbindMailboxMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 更新帐户信息
         * </pre>
         */
        public void uptAccountInfo(AccountOuterClass.UptAccountInfoReq request,
                                   io.grpc.stub.StreamObserver<AccountOuterClass.UptAccountInfoResp> responseObserver) {
            // Forwards UptAccountInfoReq as built; the stub checks none of its fields.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getUptAccountInfoMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 更新设备信息
         * </pre>
         */
        public void uptDeviceInfo(AccountOuterClass.UptDeviceInfoReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.UptDeviceInfoResp> responseObserver) {
            // Like uptAccountInfo, passes the request on untouched; the reply or the error arrives
            // through the observer.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getUptDeviceInfoMethod(), getCallOptions()), request, responseObserver);
        }

        /**
         * <pre>
         * 验证收据
         * </pre>
         */
        public void verifyReceipt(AccountOuterClass.VerifyReceiptReq request,
                                  io.grpc.stub.StreamObserver<AccountOuterClass.VerifyReceiptResp> responseObserver) {
            // The VerifyReceiptResp, or a Status error, reaches the observer on a channel executor
            // thread.
            io.grpc.stub.ClientCalls.asyncUnaryCall(
                    getChannel().newCall(getVerifyReceiptMethod(), getCallOptions()), request, responseObserver);
        }

    }
}

/*
 * Client and server glue for the gateway.Account gRPC service, built on protobuf-lite messages
 * from AccountOuterClass. Six static getters lazily build and cache a unary MethodDescriptor, each
 * with a full name of the form "gateway.Account/<Method>" and marshallers taken from the message
 * default instances. Three factories wrap a Channel in a blocking, ListenableFuture or async stub
 * that clients call through. On the server side, MethodHandlers pairs a service implementation
 * with an integer id, and its unary invoke routes each request to the matching AccountImplBase
 * method by that id. The descriptor caches are the only static mutable state here, guarded by
 * volatile fields and a lock on the class object.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.grpc.stub.annotations.RpcMethod;

/**
 * Final and holds only static members and nested types, so callers use it through its static
 * getters and stub factories rather than by instantiating it.
 */
public final class AccountGrpc {

    /**
     * Null until the first call to the matching getter builds the descriptor, then holds that
     * single instance for the life of the class; volatile so a thread that reads a non-null value
     * also sees the fully built descriptor.
     */
    private static volatile MethodDescriptor<AccountOuterClass.SetMBTokenReq, AccountOuterClass.SetMBTokenResp> getSetMBTokenMethod;

    /**
     * Double-checked lazy initialisation: the common path is a single volatile read with no lock,
     * and only the first callers pay for synchronisation. The annotation's name, types and UNARY
     * kind must stay in step with the builder calls below, since tooling that reads the annotation
     * sees only these values. The dispatch switch in MethodHandlers routes id 19 to setMBToken,
     * the server counterpart of this descriptor.
     */
    @RpcMethod(fullMethodName = "gateway.Account/SetMBToken", requestType = AccountOuterClass.SetMBTokenReq.class, responseType = AccountOuterClass.SetMBTokenResp.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AccountOuterClass.SetMBTokenReq, AccountOuterClass.SetMBTokenResp> getSetMBTokenMethod() {
        // The local copy means the volatile field is read once on the fast path and the value
        // returned is the one that was checked, not a second read.
        MethodDescriptor<AccountOuterClass.SetMBTokenReq, AccountOuterClass.SetMBTokenResp> getSetMBTokenMethod;
        // First check without the lock; once the cache is filled, every later call returns here
        // without blocking.
        if ((getSetMBTokenMethod = AccountGrpc.getSetMBTokenMethod) == null) {
            // Every getter in this class locks on the same class object, so two threads building
            // different descriptors for the first time wait on each other briefly; the cost is
            // paid once per descriptor.
            synchronized (AccountGrpc.class) {
                // Re-check under the lock because another thread may have built and stored the
                // descriptor between the first check and acquiring the lock; without it two
                // distinct descriptors could be created and handed out.
                if ((getSetMBTokenMethod = AccountGrpc.getSetMBTokenMethod) == null) {
                    // The chained assignment stores into the volatile field and the local in one
                    // step, after build() has finished, so no thread can see a half-built
                    // descriptor. generateFullMethodName joins service and method with a slash,
                    // giving "gateway.Account/SetMBToken", which must match the name the server
                    // registers. The lite marshallers use the default instance's parser to turn
                    // wire bytes back into messages.
                    AccountGrpc.getSetMBTokenMethod = getSetMBTokenMethod = MethodDescriptor.<AccountOuterClass.SetMBTokenReq, AccountOuterClass.SetMBTokenResp>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("gateway.Account", "SetMBToken"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                    AccountOuterClass.SetMBTokenReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                    AccountOuterClass.SetMBTokenResp.getDefaultInstance()))
                            .build();
                }
            }
        }
        // Holds the cached value whether it came from the fast path or was just built under the
        // lock.
        return getSetMBTokenMethod;
    }

    /**
     * Cached descriptor for SwitchAccountInfo; unlike the other descriptors here, its response
     * type is the shared LoginResp rather than a type named after the method.
     */
    private static volatile MethodDescriptor<AccountOuterClass.SwitchAccountInfoReq, AccountOuterClass.LoginResp> getSwitchAccountInfoMethod;

    /**
     * Same lazy, locked construction as the other getters; a caller of this method receives a
     * LoginResp, and the server's dispatch routes id 34 to switchAccountInfo with the same
     * response type.
     */
    @RpcMethod(fullMethodName = "gateway.Account/SwitchAccountInfo", requestType = AccountOuterClass.SwitchAccountInfoReq.class, responseType = AccountOuterClass.LoginResp.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AccountOuterClass.SwitchAccountInfoReq, AccountOuterClass.LoginResp> getSwitchAccountInfoMethod() {
        MethodDescriptor<AccountOuterClass.SwitchAccountInfoReq, AccountOuterClass.LoginResp> getSwitchAccountInfoMethod;
        if ((getSwitchAccountInfoMethod = AccountGrpc.getSwitchAccountInfoMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getSwitchAccountInfoMethod = AccountGrpc.getSwitchAccountInfoMethod) == null) {
                    // Built only once; the response marshaller parses LoginResp, so a server
                    // replying with another message type would not decode on the client.
                    AccountGrpc.getSwitchAccountInfoMethod = getSwitchAccountInfoMethod =
                            MethodDescriptor.<AccountOuterClass.SwitchAccountInfoReq, AccountOuterClass.LoginResp>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("gateway.Account", "SwitchAccountInfo"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.SwitchAccountInfoReq.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.LoginResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getSwitchAccountInfoMethod;
    }

    /**
     * Cache for the UnbindMailbox descriptor, filled on first use and never cleared.
     */
    private static volatile MethodDescriptor<AccountOuterClass.UnbindMailboxReq, AccountOuterClass.UnbindMailboxResp> getUnbindMailboxMethod;

    /**
     * The server side routes id 8 to unbindMailbox, which takes an UnbindMailboxReq matching this
     * descriptor's request type.
     */
    @RpcMethod(fullMethodName = "gateway.Account/UnbindMailbox", requestType = AccountOuterClass.UnbindMailboxReq.class, responseType = AccountOuterClass.UnbindMailboxResp.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AccountOuterClass.UnbindMailboxReq, AccountOuterClass.UnbindMailboxResp> getUnbindMailboxMethod() {
        MethodDescriptor<AccountOuterClass.UnbindMailboxReq, AccountOuterClass.UnbindMailboxResp> getUnbindMailboxMethod;
        if ((getUnbindMailboxMethod = AccountGrpc.getUnbindMailboxMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getUnbindMailboxMethod = AccountGrpc.getUnbindMailboxMethod) == null) {
                    // Assigned after build() completes, so concurrent readers of the volatile
                    // field see either null or the finished descriptor.
                    AccountGrpc.getUnbindMailboxMethod = getUnbindMailboxMethod =
                            MethodDescriptor.<AccountOuterClass.UnbindMailboxReq, AccountOuterClass.UnbindMailboxResp>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("gateway.Account", "UnbindMailbox"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.UnbindMailboxReq.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.UnbindMailboxResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getUnbindMailboxMethod;
    }

    /**
     * Cache for the UptAccountInfo descriptor, null until the first call below.
     */
    private static volatile MethodDescriptor<AccountOuterClass.UptAccountInfoReq, AccountOuterClass.UptAccountInfoResp> getUptAccountInfoMethod;

    /**
     * Server dispatch for this call is id 11, uptAccountInfo; the request and response types here
     * must agree with the cast done in that case.
     */
    @RpcMethod(fullMethodName = "gateway.Account/UptAccountInfo", requestType = AccountOuterClass.UptAccountInfoReq.class, responseType = AccountOuterClass.UptAccountInfoResp.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AccountOuterClass.UptAccountInfoReq, AccountOuterClass.UptAccountInfoResp> getUptAccountInfoMethod() {
        MethodDescriptor<AccountOuterClass.UptAccountInfoReq, AccountOuterClass.UptAccountInfoResp> getUptAccountInfoMethod;
        if ((getUptAccountInfoMethod = AccountGrpc.getUptAccountInfoMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getUptAccountInfoMethod = AccountGrpc.getUptAccountInfoMethod) == null) {
                    AccountGrpc.getUptAccountInfoMethod = getUptAccountInfoMethod =
                            MethodDescriptor.<AccountOuterClass.UptAccountInfoReq, AccountOuterClass.UptAccountInfoResp>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("gateway.Account", "UptAccountInfo"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.UptAccountInfoReq.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.UptAccountInfoResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getUptAccountInfoMethod;
    }

    /**
     * Cache for the UptDeviceInfo descriptor, null until first requested.
     */
    private static volatile MethodDescriptor<AccountOuterClass.UptDeviceInfoReq, AccountOuterClass.UptDeviceInfoResp> getUptDeviceInfoMethod;

    /**
     * Server dispatch for this call is id 21, uptDeviceInfo, which receives the request cast to
     * UptDeviceInfoReq.
     */
    @RpcMethod(fullMethodName = "gateway.Account/UptDeviceInfo", requestType = AccountOuterClass.UptDeviceInfoReq.class, responseType = AccountOuterClass.UptDeviceInfoResp.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AccountOuterClass.UptDeviceInfoReq, AccountOuterClass.UptDeviceInfoResp> getUptDeviceInfoMethod() {
        MethodDescriptor<AccountOuterClass.UptDeviceInfoReq, AccountOuterClass.UptDeviceInfoResp> getUptDeviceInfoMethod;
        if ((getUptDeviceInfoMethod = AccountGrpc.getUptDeviceInfoMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getUptDeviceInfoMethod = AccountGrpc.getUptDeviceInfoMethod) == null) {
                    AccountGrpc.getUptDeviceInfoMethod = getUptDeviceInfoMethod =
                            MethodDescriptor.<AccountOuterClass.UptDeviceInfoReq, AccountOuterClass.UptDeviceInfoResp>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("gateway.Account", "UptDeviceInfo"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.UptDeviceInfoReq.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.UptDeviceInfoResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getUptDeviceInfoMethod;
    }

    /**
     * Cache for the VerifyReceipt descriptor, null until first requested.
     */
    private static volatile MethodDescriptor<AccountOuterClass.VerifyReceiptReq, AccountOuterClass.VerifyReceiptResp> getVerifyReceiptMethod;

    /**
     * Server dispatch for this call is id 30, verifyReceipt; as with the others, a second call
     * returns the same instance rather than building a new one.
     */
    @RpcMethod(fullMethodName = "gateway.Account/VerifyReceipt", requestType = AccountOuterClass.VerifyReceiptReq.class, responseType = AccountOuterClass.VerifyReceiptResp.class, methodType = MethodDescriptor.MethodType.UNARY)
    public static MethodDescriptor<AccountOuterClass.VerifyReceiptReq, AccountOuterClass.VerifyReceiptResp> getVerifyReceiptMethod() {
        MethodDescriptor<AccountOuterClass.VerifyReceiptReq, AccountOuterClass.VerifyReceiptResp> getVerifyReceiptMethod;
        if ((getVerifyReceiptMethod = AccountGrpc.getVerifyReceiptMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getVerifyReceiptMethod = AccountGrpc.getVerifyReceiptMethod) == null) {
                    AccountGrpc.getVerifyReceiptMethod = getVerifyReceiptMethod =
                            MethodDescriptor.<AccountOuterClass.VerifyReceiptReq, AccountOuterClass.VerifyReceiptResp>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("gateway.Account", "VerifyReceipt"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.VerifyReceiptReq.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            AccountOuterClass.VerifyReceiptResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getVerifyReceiptMethod;
    }

    /**
     * Creates a new blocking-style stub on the given channel.
     */
    public static AccountBlockingStub newBlockingStub(
            Channel channel) {
        // The library creates the stub through the anonymous factory with default call options;
        // the factory is kept so later option changes can produce a new stub on the same channel.
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<AccountBlockingStub>() {
            @Override
            public AccountBlockingStub newStub(Channel channel, CallOptions callOptions) {
                // Each call builds a fresh stub object; the stub carries its channel and options
                // and holds no call state of its own.
                return new AccountBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Creates a new ListenableFuture-style stub on the given channel.
     */
    public static AccountFutureStub newFutureStub(
            Channel channel) {
        // Same pattern for the ListenableFuture flavour, where each call returns a future instead
        // of blocking the calling thread.
        return AbstractFutureStub.newStub(new AbstractStub.StubFactory<AccountFutureStub>() {
            @Override
            public AccountFutureStub newStub(Channel channel, CallOptions callOptions) {
                // The future stub is created with whatever channel and options the library passes
                // in, which lets derived stubs keep the original channel.
                return new AccountFutureStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Creates a new async stub on the given channel.
     */
    public static AccountStub newStub(
            Channel channel) {
        // Same pattern for the async flavour, where results are delivered to a StreamObserver
        // supplied by the caller.
        return AbstractAsyncStub.newStub(new AbstractStub.StubFactory<AccountStub>() {
            @Override
            public AccountStub newStub(Channel channel, CallOptions callOptions) {
                // Constructed only through this factory by the library, so option-derived copies
                // of the async stub stay of type AccountStub.
                return new AccountStub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Adapter that lets one class serve as the handler for every call shape; one instance is
     * created per method id, and that id alone picks the service method at call time. Unary
     * requests go through the two-argument invoke; streaming shapes go through the one-argument
     * invoke.
     */
    private static final class MethodHandlers<Req, Resp> implements
            ServerCalls.UnaryMethod<Req, Resp>,
            ServerCalls.ServerStreamingMethod<Req, Resp>,
            ServerCalls.ClientStreamingMethod<Req, Resp>,
            ServerCalls.BidiStreamingMethod<Req, Resp> {
        /**
         * The implementation whose methods receive the decoded requests; shared by every handler
         * built for the same service.
         */
        private final AccountImplBase serviceImpl;
        /**
         * Fixed at construction and compared against the switch cases; valid values for unary
         * dispatch are 0 through 56.
         */
        private final int methodId;

        /**
         * The id is not checked here; an id with no case fails only when a call arrives, through
         * the default branch.
         */
        MethodHandlers(AccountImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        // methodId selects the service method to dispatch the unary call to
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            // Each case casts the request to the one type its method accepts, so an id paired with
            // the wrong descriptor throws ClassCastException at call time; for example id 8
            // expects an UnbindMailboxReq. The raw StreamObserver cast is needed because Resp is
            // erased and each method wants its own response type.
            switch (methodId) {
                case 0:
                    serviceImpl.active((AccountOuterClass.ActiveReq) request,
                            (StreamObserver) responseObserver);
                    // Every case ends with break; without it control would fall into the next case
                    // and call a second method with a request of the wrong type.
                    break;
                case 1:
                    serviceImpl.getAllDevicesOfUser((AccountOuterClass.GetAllDevicesOfUserReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 2:
                    serviceImpl.removeDevice((AccountOuterClass.RemoveDeviceReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 3:
                    serviceImpl.editDeviceName((AccountOuterClass.EditDeviceNameReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 4:
                    serviceImpl.getUUID((AccountOuterClass.GetUUIDReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 5:
                    serviceImpl.getVersion((AccountOuterClass.GetVersionReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 6:
                    serviceImpl.checkMailbox((AccountOuterClass.CheckMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 7:
                    serviceImpl.bindMailbox((AccountOuterClass.BindMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 8:
                    serviceImpl.unbindMailbox((AccountOuterClass.UnbindMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 9:
                    serviceImpl.defaultMailbox((AccountOuterClass.DefaultMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 10:
                    serviceImpl.publicMailbox((AccountOuterClass.PublicMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 11:
                    serviceImpl.uptAccountInfo((AccountOuterClass.UptAccountInfoReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 12:
                    serviceImpl.changeMobile((AccountOuterClass.ChangeMobileReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 13:
                    serviceImpl.changePassword((AccountOuterClass.ChangePasswordReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 14:
                    serviceImpl.checkMobileAccount((AccountOuterClass.CheckMobileAccountReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 15:
                    serviceImpl.checkChirpMailboxAccount((AccountOuterClass.CheckChirpMailboxAccountReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 16:
                    serviceImpl.sendAuthCode((AccountOuterClass.SendAuthCodeReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 17:
                    serviceImpl.setMBConfig((AccountOuterClass.SetMBConfigReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 18:
                    serviceImpl.getMBConfig((AccountOuterClass.GetMBConfigReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 19:
                    // Server side of the SetMBToken descriptor built at the top of the class.
                    serviceImpl.setMBToken((AccountOuterClass.SetMBTokenReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 20:
                    serviceImpl.getMBToken((AccountOuterClass.GetMBTokenReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 21:
                    serviceImpl.uptDeviceInfo((AccountOuterClass.UptDeviceInfoReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 22:
                    serviceImpl.getAccountSummaries((AccountOuterClass.GetAccountSummariesReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 23:
                    serviceImpl.setMBMspService((AccountOuterClass.SetMBMspServiceReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 24:
                    serviceImpl.getMspAttachmentSize((AccountOuterClass.GetMspAttachmentSizeReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 25:
                    serviceImpl.reactivateMailbox((AccountOuterClass.ReactivateMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 26:
                    serviceImpl.setChirpMailboxAlias((AccountOuterClass.SetChirpMailboxAliasReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 27:
                    serviceImpl.searchChirpAccount((AccountOuterClass.SearchChirpAccountReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 28:
                    serviceImpl.getChirpAccountProfile((AccountOuterClass.GetChirpAccountProfileReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 29:
                    serviceImpl.checkInvitationCodeValidity((AccountOuterClass.CheckInvitationCodeValidityReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 30:
                    serviceImpl.verifyReceipt((AccountOuterClass.VerifyReceiptReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 31:
                    serviceImpl.removeAccount((AccountOuterClass.RemoveAccountReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 32:
                    serviceImpl.inviteContact((AccountOuterClass.InviteContactReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 33:
                    serviceImpl.getAccountInfo((AccountOuterClass.GetAccountInfoReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 34:
                    // Server side of SwitchAccountInfo; the observer passed on is typed for
                    // LoginResp, matching that descriptor's response type.
                    serviceImpl.switchAccountInfo((AccountOuterClass.SwitchAccountInfoReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 35:
                    serviceImpl.loginWithPassword((AccountOuterClass.LoginWithPasswordReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 36:
                    serviceImpl.loginWithAuthCode((AccountOuterClass.LoginWithAuthCodeReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 37:
                    serviceImpl.loginWithChirpMailbox((AccountOuterClass.LoginWithChirpMailboxReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 38:
                    serviceImpl.loginWithPasswordV2((AccountOuterClass.LoginWithPasswordV2Req) request,
                            (StreamObserver) responseObserver);
                    break;
                case 39:
                    serviceImpl.loginWithAuthCodeV2((AccountOuterClass.LoginWithAuthCodeV2Req) request,
                            (StreamObserver) responseObserver);
                    break;
                case 40:
                    serviceImpl.loginWithApple((AccountOuterClass.LoginWithAppleReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 41:
                    serviceImpl.loginWithWeiXin((AccountOuterClass.LoginWithWeiXinReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 42:
                    serviceImpl.loginWithGoogle((AccountOuterClass.LoginWithGoogleReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 43:
                    serviceImpl.loginWithFacebook((AccountOuterClass.LoginWithFacebookReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 44:
                    serviceImpl.loginWithWeiBo((AccountOuterClass.LoginWithWeiBoReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 45:
                    serviceImpl.addAppleLogin((AccountOuterClass.AddAppleLoginReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 46:
                    serviceImpl.addWeiXinLogin((AccountOuterClass.AddWeiXinLoginReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 47:
                    serviceImpl.addGoogleLogin((AccountOuterClass.AddGoogleLoginReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 48:
                    serviceImpl.addFacebookLogin((AccountOuterClass.AddFacebookLoginReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 49:
                    serviceImpl.addWeiBoLogin((AccountOuterClass.AddWeiBoLoginReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 50:
                    serviceImpl.removeThirdPartyLogin((AccountOuterClass.RemoveThirdPartyLoginReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 51:
                    serviceImpl.checkThirdPartyAccount((AccountOuterClass.CheckThirdPartyAccountReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 52:
                    serviceImpl.removeMobile((AccountOuterClass.RemoveMobileReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 53:
                    serviceImpl.resetIndividualQRCodeContent((AccountOuterClass.ResetIndividualQRCodeContentReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 54:
                    serviceImpl.getIndividualQRCodeContent((AccountOuterClass.GetIndividualQRCodeContentReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 55:
                    serviceImpl.identifyQRCode((AccountOuterClass.IdentifyQRCodeReq) request,
                            (StreamObserver) responseObserver);
                    break;
                case 56:
                    serviceImpl.activeInvitationCode((AccountOuterClass.ActiveInvitationCodeReq) request,
                            (StreamObserver) responseObserver);
                    break;
                // Any id outside 0 to 56 reaches here and throws AssertionError.
                default:
                    throw new AssertionError();
            }
        }

        /**
         * Entry point for client-streaming and bidirectional calls, which would return the
         * observer that receives the incoming request stream.
         */
        @Override
        public StreamObserver<Req> invoke(
                StreamObserver<Resp> responseObserver) {
            // The switch has only a default branch, so every call here throws AssertionError
            // whatever the id; none of the ids in this class is handled as a streaming method.
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }
    }

}

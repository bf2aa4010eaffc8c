/*
 * Builds and caches the gRPC method descriptors that a client channel or a server needs to call or
 * serve each unary RPC of the gateway.Account service. Each public getter reads a static field
 * named after it, and on its first call builds the descriptor while holding the AccountGrpc class
 * lock, then stores it so later calls return the same instance without locking. A descriptor pairs
 * the full name "gateway.Account/<Method>" with protobuf-lite marshallers made from the request
 * and response default instances. The getters need no particular call order, and any of them may
 * be called first from any thread.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

/**
 * Holds one lazily built MethodDescriptor for each of the thirteen gateway.Account RPCs. Every
 * getter follows the same double-checked pattern, so a change to one should be made to all of
 * them.
 */
public final class AccountGrpc {

    // Static method descriptors that strictly reflect the proto.
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetVersionReq,
            AccountOuterClass.GetVersionResp> getGetVersionMethod;

    /**
     * The annotation repeats what the builder below sets: the full method name, the request and
     * response classes, and the UNARY kind. Tools that read RpcMethod see only these attributes,
     * so a renamed RPC or a changed message type must be updated both here and in the builder, or
     * the two will disagree about the same method.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetVersion",
            requestType = AccountOuterClass.GetVersionReq.class,
            responseType = AccountOuterClass.GetVersionResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetVersionReq,
            AccountOuterClass.GetVersionResp> getGetVersionMethod() {
        // Works on a local copy so the volatile field is read once on the fast path; once the
        // descriptor exists, each call costs one volatile read and a return and never touches the
        // lock.
        io.grpc.MethodDescriptor<AccountOuterClass.GetVersionReq, AccountOuterClass.GetVersionResp> getGetVersionMethod;
        // Unlocked first check: a non-null value seen here was published by the volatile write
        // below, so the descriptor it refers to is already fully built and visible to this thread.
        if ((getGetVersionMethod = AccountGrpc.getGetVersionMethod) == null) {
            // Every getter locks the same AccountGrpc.class monitor, so a first-time build of one
            // descriptor briefly blocks first-time builds of the others; callers that already took
            // the fast path are never blocked.
            synchronized (AccountGrpc.class) {
                // Second check under the lock: two threads that both saw null above enter here one
                // after the other, and the second finds the field already set by the first, so one
                // descriptor is built and every caller shares that instance.
                if ((getGetVersionMethod = AccountGrpc.getGetVersionMethod) == null) {
                    // The chained assignment stores the result in the field and the local
                    // together, and only after build() returns, so a fast-path reader never sees a
                    // half-built object. If the builder or a marshaller throws, the field stays
                    // null and the next call retries the build. generateFullMethodName joins
                    // service and method with a slash, giving "gateway.Account/GetVersion", which
                    // must match the annotation above.
                    AccountGrpc.getGetVersionMethod = getGetVersionMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetVersionReq, AccountOuterClass.GetVersionResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetVersion"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetVersionReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetVersionResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        // Returns the local rather than the field: it already holds the value read or written in
        // this call, so a second volatile read is avoided.
        return getGetVersionMethod;
    }

    /**
     * Cache for the LoginWithApple descriptor, null until the first call of its getter. It must
     * stay volatile; without it the unlocked check could see a reference to a descriptor whose
     * contents are not yet visible to the reading thread.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAppleReq,
            AccountOuterClass.LoginResp> getLoginWithAppleMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/LoginWithApple",
            requestType = AccountOuterClass.LoginWithAppleReq.class,
            responseType = AccountOuterClass.LoginResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAppleReq,
            AccountOuterClass.LoginResp> getLoginWithAppleMethod() {
        // The local has the same name as the static field and hides it, which is why every field
        // access in this method is written as AccountGrpc.getLoginWithAppleMethod; an unqualified
        // name here would touch only the local.
        io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAppleReq, AccountOuterClass.LoginResp> getLoginWithAppleMethod;
        if ((getLoginWithAppleMethod = AccountGrpc.getLoginWithAppleMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getLoginWithAppleMethod = AccountGrpc.getLoginWithAppleMethod) == null) {
                    // The request marshaller parses LoginWithAppleReq and the response marshaller
                    // parses LoginResp. ProtoLiteUtils uses each default instance as the prototype
                    // that decides which message class incoming bytes are parsed into.
                    AccountGrpc.getLoginWithAppleMethod = getLoginWithAppleMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithAppleReq, AccountOuterClass.LoginResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "LoginWithApple"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.LoginWithAppleReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.LoginResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getLoginWithAppleMethod;
    }

    /**
     * GetAccountInfo declares LoginResp as its response type, the same message LoginWithApple
     * returns, so a change to LoginResp in the proto affects the decoding of both RPCs.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAccountInfoReq,
            AccountOuterClass.LoginResp> getGetAccountInfoMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetAccountInfo",
            requestType = AccountOuterClass.GetAccountInfoReq.class,
            responseType = AccountOuterClass.LoginResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetAccountInfoReq,
            AccountOuterClass.LoginResp> getGetAccountInfoMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetAccountInfoReq, AccountOuterClass.LoginResp> getGetAccountInfoMethod;
        if ((getGetAccountInfoMethod = AccountGrpc.getGetAccountInfoMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetAccountInfoMethod = AccountGrpc.getGetAccountInfoMethod) == null) {
                    // Builds "gateway.Account/GetAccountInfo". A request type changed in the proto
                    // has to be changed in four places together: the field's type arguments, the
                    // annotation, the builder's type arguments and the default instance passed to
                    // the request marshaller.
                    AccountGrpc.getGetAccountInfoMethod = getGetAccountInfoMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetAccountInfoReq, AccountOuterClass.LoginResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetAccountInfo"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetAccountInfoReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.LoginResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetAccountInfoMethod;
    }

    /**
     * Holds the GetAccountSummaries descriptor, typed by GetAccountSummariesReq and
     * GetAccountSummariesResp; the getter below is the only code here that writes it.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAccountSummariesReq,
            AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetAccountSummaries",
            requestType = AccountOuterClass.GetAccountSummariesReq.class,
            responseType = AccountOuterClass.GetAccountSummariesResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetAccountSummariesReq,
            AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetAccountSummariesReq, AccountOuterClass.GetAccountSummariesResp> getGetAccountSummariesMethod;
        if ((getGetAccountSummariesMethod = AccountGrpc.getGetAccountSummariesMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetAccountSummariesMethod = AccountGrpc.getGetAccountSummariesMethod) == null) {
                    // setSampledToLocalTracing(true) marks calls of this method as eligible for
                    // gRPC's local trace sampling; every builder in this class sets it, so leaving
                    // it out of one would make that RPC behave differently in local traces.
                    AccountGrpc.getGetAccountSummariesMethod = getGetAccountSummariesMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetAccountSummariesReq, AccountOuterClass.GetAccountSummariesResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetAccountSummaries"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetAccountSummariesReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetAccountSummariesResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetAccountSummariesMethod;
    }

    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetUUIDReq,
            AccountOuterClass.GetUUIDResp> getGetUUIDMethod;

    /**
     * GetUUID is declared UNARY, so stubs send one GetUUIDReq and receive one GetUUIDResp per
     * call; changing the kind would require changing both methodType here and setType in the
     * builder.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetUUID",
            requestType = AccountOuterClass.GetUUIDReq.class,
            responseType = AccountOuterClass.GetUUIDResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetUUIDReq,
            AccountOuterClass.GetUUIDResp> getGetUUIDMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetUUIDReq, AccountOuterClass.GetUUIDResp> getGetUUIDMethod;
        if ((getGetUUIDMethod = AccountGrpc.getGetUUIDMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetUUIDMethod = AccountGrpc.getGetUUIDMethod) == null) {
                    // The build runs at most once per successful first call; after that the cached
                    // instance is returned, so a marshaller for GetUUIDReq and GetUUIDResp is
                    // created once rather than on each RPC.
                    AccountGrpc.getGetUUIDMethod = getGetUUIDMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetUUIDReq, AccountOuterClass.GetUUIDResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetUUID"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetUUIDReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetUUIDResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetUUIDMethod;
    }

    /**
     * Cache for the GetIndividualQRCodeContent descriptor; like the other fields it is static, so
     * one descriptor serves every channel and server in the process.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetIndividualQRCodeContentReq,
            AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetIndividualQRCodeContent",
            requestType = AccountOuterClass.GetIndividualQRCodeContentReq.class,
            responseType = AccountOuterClass.GetIndividualQRCodeContentResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetIndividualQRCodeContentReq,
            AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetIndividualQRCodeContentReq, AccountOuterClass.GetIndividualQRCodeContentResp> getGetIndividualQRCodeContentMethod;
        if ((getGetIndividualQRCodeContentMethod = AccountGrpc.getGetIndividualQRCodeContentMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetIndividualQRCodeContentMethod = AccountGrpc.getGetIndividualQRCodeContentMethod) == null) {
                    // The full name built here is "gateway.Account/GetIndividualQRCodeContent"; a
                    // server routes incoming calls by this exact string, so a spelling difference
                    // from the service definition leaves calls unmatched.
                    AccountGrpc.getGetIndividualQRCodeContentMethod = getGetIndividualQRCodeContentMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetIndividualQRCodeContentReq, AccountOuterClass.GetIndividualQRCodeContentResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetIndividualQRCodeContent"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetIndividualQRCodeContentReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetIndividualQRCodeContentResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetIndividualQRCodeContentMethod;
    }

    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.IdentifyQRCodeReq,
            AccountOuterClass.IdentifyQRCodeResp> getIdentifyQRCodeMethod;

    /**
     * IdentifyQRCode takes IdentifyQRCodeReq and returns IdentifyQRCodeResp; the classes named in
     * the annotation must be the same ones whose default instances feed the marshallers below.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/IdentifyQRCode",
            requestType = AccountOuterClass.IdentifyQRCodeReq.class,
            responseType = AccountOuterClass.IdentifyQRCodeResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.IdentifyQRCodeReq,
            AccountOuterClass.IdentifyQRCodeResp> getIdentifyQRCodeMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.IdentifyQRCodeReq, AccountOuterClass.IdentifyQRCodeResp> getIdentifyQRCodeMethod;
        if ((getIdentifyQRCodeMethod = AccountGrpc.getIdentifyQRCodeMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getIdentifyQRCodeMethod = AccountGrpc.getIdentifyQRCodeMethod) == null) {
                    // Builds "gateway.Account/IdentifyQRCode" with lite marshallers, which work on
                    // protobuf-lite message classes such as those from AccountOuterClass.
                    AccountGrpc.getIdentifyQRCodeMethod = getIdentifyQRCodeMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.IdentifyQRCodeReq, AccountOuterClass.IdentifyQRCodeResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "IdentifyQRCode"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.IdentifyQRCodeReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.IdentifyQRCodeResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getIdentifyQRCodeMethod;
    }

    /**
     * Holds the InviteContact descriptor once built; it stays null until getInviteContactMethod is
     * first called.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.InviteContactReq,
            AccountOuterClass.InviteContactResp> getInviteContactMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/InviteContact",
            requestType = AccountOuterClass.InviteContactReq.class,
            responseType = AccountOuterClass.InviteContactResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.InviteContactReq,
            AccountOuterClass.InviteContactResp> getInviteContactMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.InviteContactReq, AccountOuterClass.InviteContactResp> getInviteContactMethod;
        if ((getInviteContactMethod = AccountGrpc.getInviteContactMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getInviteContactMethod = AccountGrpc.getInviteContactMethod) == null) {
                    // Same double-checked build as the other getters, for
                    // "gateway.Account/InviteContact"; the request marshaller writes
                    // InviteContactReq to the wire and the response marshaller reads
                    // InviteContactResp back.
                    AccountGrpc.getInviteContactMethod = getInviteContactMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.InviteContactReq, AccountOuterClass.InviteContactResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "InviteContact"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.InviteContactReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.InviteContactResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getInviteContactMethod;
    }

    /**
     * Cache for the GetAllDevicesOfUser descriptor, typed by GetAllDevicesOfUserReq and
     * GetAllDevicesOfUserResp.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetAllDevicesOfUserReq,
            AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetAllDevicesOfUser",
            requestType = AccountOuterClass.GetAllDevicesOfUserReq.class,
            responseType = AccountOuterClass.GetAllDevicesOfUserResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetAllDevicesOfUserReq,
            AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetAllDevicesOfUserReq, AccountOuterClass.GetAllDevicesOfUserResp> getGetAllDevicesOfUserMethod;
        if ((getGetAllDevicesOfUserMethod = AccountGrpc.getGetAllDevicesOfUserMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetAllDevicesOfUserMethod = AccountGrpc.getGetAllDevicesOfUserMethod) == null) {
                    // Builds "gateway.Account/GetAllDevicesOfUser"; since both checks compare
                    // against null, assigning null to this field anywhere else would only cause a
                    // rebuild on the next call, not an error.
                    AccountGrpc.getGetAllDevicesOfUserMethod = getGetAllDevicesOfUserMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetAllDevicesOfUserReq, AccountOuterClass.GetAllDevicesOfUserResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetAllDevicesOfUser"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetAllDevicesOfUserReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetAllDevicesOfUserResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetAllDevicesOfUserMethod;
    }

    /**
     * Request type GetChirpAccountProfileReq, response type GetChirpAccountProfileResp, full name
     * "gateway.Account/GetChirpAccountProfile"; the getter caches its descriptor in
     * AccountGrpc.getGetChirpAccountProfileMethod.
     */
    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetChirpAccountProfile",
            requestType = AccountOuterClass.GetChirpAccountProfileReq.class,
            responseType = AccountOuterClass.GetChirpAccountProfileResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetChirpAccountProfileReq,
            AccountOuterClass.GetChirpAccountProfileResp> getGetChirpAccountProfileMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetChirpAccountProfileReq, AccountOuterClass.GetChirpAccountProfileResp> getGetChirpAccountProfileMethod;
        // A non-null result on this first read returns at once; a null result leads to the locked
        // re-check and, if still null, the build.
        if ((getGetChirpAccountProfileMethod = AccountGrpc.getGetChirpAccountProfileMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetChirpAccountProfileMethod = AccountGrpc.getGetChirpAccountProfileMethod) == null) {
                    // Writes the new descriptor to both the static field and the local, so the
                    // return below hands back the instance just published.
                    AccountGrpc.getGetChirpAccountProfileMethod = getGetChirpAccountProfileMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetChirpAccountProfileReq, AccountOuterClass.GetChirpAccountProfileResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetChirpAccountProfile"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetChirpAccountProfileReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetChirpAccountProfileResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        // Every later call returns this same descriptor object, so callers can compare descriptors
        // by identity.
        return getGetChirpAccountProfileMethod;
    }

    /**
     * Cache for the GetMspAttachmentSize descriptor, typed by GetMspAttachmentSizeReq and
     * GetMspAttachmentSizeResp.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMspAttachmentSizeReq,
            AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetMspAttachmentSize",
            requestType = AccountOuterClass.GetMspAttachmentSizeReq.class,
            responseType = AccountOuterClass.GetMspAttachmentSizeResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetMspAttachmentSizeReq,
            AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetMspAttachmentSizeReq, AccountOuterClass.GetMspAttachmentSizeResp> getGetMspAttachmentSizeMethod;
        if ((getGetMspAttachmentSizeMethod = AccountGrpc.getGetMspAttachmentSizeMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetMspAttachmentSizeMethod = AccountGrpc.getGetMspAttachmentSizeMethod) == null) {
                    // Builds "gateway.Account/GetMspAttachmentSize"; the marshallers come from the
                    // default instances of its own request and response classes, not from any
                    // class shared with another RPC.
                    AccountGrpc.getGetMspAttachmentSizeMethod = getGetMspAttachmentSizeMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetMspAttachmentSizeReq, AccountOuterClass.GetMspAttachmentSizeResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetMspAttachmentSize"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetMspAttachmentSizeReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetMspAttachmentSizeResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetMspAttachmentSizeMethod;
    }

    /**
     * Cache for the GetMBToken descriptor; reads and writes go through the volatile checks in
     * getGetMBTokenMethod.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMBTokenReq,
            AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetMBToken",
            requestType = AccountOuterClass.GetMBTokenReq.class,
            responseType = AccountOuterClass.GetMBTokenResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetMBTokenReq,
            AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetMBTokenReq, AccountOuterClass.GetMBTokenResp> getGetMBTokenMethod;
        if ((getGetMBTokenMethod = AccountGrpc.getGetMBTokenMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetMBTokenMethod = AccountGrpc.getGetMBTokenMethod) == null) {
                    // Builds "gateway.Account/GetMBToken" as a unary method with marshallers for
                    // GetMBTokenReq and GetMBTokenResp.
                    AccountGrpc.getGetMBTokenMethod = getGetMBTokenMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetMBTokenReq, AccountOuterClass.GetMBTokenResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetMBToken"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetMBTokenReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetMBTokenResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetMBTokenMethod;
    }

    /**
     * Cache for the GetMBConfig descriptor, the last of the getters in this class; its getter
     * follows the same read, lock, re-check and build order as the others.
     */
    private static volatile io.grpc.MethodDescriptor<AccountOuterClass.GetMBConfigReq,
            AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod;

    @io.grpc.stub.annotations.RpcMethod(
            fullMethodName = "gateway.Account/GetMBConfig",
            requestType = AccountOuterClass.GetMBConfigReq.class,
            responseType = AccountOuterClass.GetMBConfigResp.class,
            methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
    public static io.grpc.MethodDescriptor<AccountOuterClass.GetMBConfigReq,
            AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod() {
        io.grpc.MethodDescriptor<AccountOuterClass.GetMBConfigReq, AccountOuterClass.GetMBConfigResp> getGetMBConfigMethod;
        if ((getGetMBConfigMethod = AccountGrpc.getGetMBConfigMethod) == null) {
            synchronized (AccountGrpc.class) {
                if ((getGetMBConfigMethod = AccountGrpc.getGetMBConfigMethod) == null) {
                    // Builds "gateway.Account/GetMBConfig"; the service name "gateway.Account" is
                    // repeated in each builder, so renaming the service means changing it in every
                    // generateFullMethodName call and every annotation.
                    AccountGrpc.getGetMBConfigMethod = getGetMBConfigMethod =
                            io.grpc.MethodDescriptor.<AccountOuterClass.GetMBConfigReq, AccountOuterClass.GetMBConfigResp>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName("gateway.Account", "GetMBConfig"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetMBConfigReq.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                                            AccountOuterClass.GetMBConfigResp.getDefaultInstance()))
                                    .build();
                }
            }
        }
        // Returns the cached or newly built GetMBConfig descriptor; it is never null unless the
        // build above threw, in which case the exception leaves the method instead.
        return getGetMBConfigMethod;
    }

}

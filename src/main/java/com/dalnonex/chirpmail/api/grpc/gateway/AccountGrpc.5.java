/*
 * Supplies the gRPC method descriptors for the "gateway.Account" service and the service
 * descriptor that groups them. Each public static getter builds a unary MethodDescriptor the first
 * time it is called and stores it in a static volatile field, using double-checked locking on the
 * AccountGrpc class object; later calls return the cached instance. A descriptor pairs a request
 * and a response message type from AccountOuterClass with protobuf-lite marshallers, and carries
 * the full name "gateway.Account/<Name>". getServiceDescriptor calls the getters in a fixed order,
 * so building it also creates every descriptor it lists. Since each getter creates its own
 * descriptor on demand, the getters can be called in any order.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

/*
 * gRPC method descriptors and the service descriptor for the gateway.Account service.
 * Each descriptor is built lazily on first use and cached in a volatile field.
 */
public final class AccountGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ActiveInvitationCodeReq,
      AccountOuterClass.ActiveInvitationCodeResp> getActiveInvitationCodeMethod;

  /**
   * Holds the cached descriptor for Active. It stays null until its getter first runs, and it is
   * volatile so a thread that reads it outside the lock sees either null or a fully built
   * descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ActiveReq,
      AccountOuterClass.ActiveResp> getActiveMethod;

  /**
   * This field and the next three pair different request types with the same
   * ThirdPartyLoginInfoResp response, which RemoveThirdPartyLogin also returns, so a change to
   * that message affects all of these RPCs at once.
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
   * Each of these caches follows one rule: it is written once under the class lock and only read
   * afterwards, so replacing a descriptor at runtime is never part of its contract.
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
   * GetAccountInfo answers with LoginResp rather than a response type of its own, so its wire
   * format changes whenever LoginResp changes.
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

  /**
   * The RemoveMobile cache is filled by the getter directly below and is read again by
   * getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveMobileReq,
      AccountOuterClass.RemoveMobileResp> getRemoveMobileMethod;

  /**
   * The annotation repeats the full name, the message types and the UNARY kind that the builder
   * sets below; both must be edited together, or tools that read the annotation will describe a
   * different method from the one actually sent on the wire.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/RemoveMobile",
      requestType = AccountOuterClass.RemoveMobileReq.class,
      responseType = AccountOuterClass.RemoveMobileResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.RemoveMobileReq,
      AccountOuterClass.RemoveMobileResp> getRemoveMobileMethod() {
    // The local copy lets the fast path read the volatile field only once and return that same
    // value without reading it a second time.
    io.grpc.MethodDescriptor<AccountOuterClass.RemoveMobileReq, AccountOuterClass.RemoveMobileResp> getRemoveMobileMethod;
    // This first check runs without a lock. After the descriptor exists, every call ends here,
    // which keeps later lookups free of synchronization.
    if ((getRemoveMobileMethod = AccountGrpc.getRemoveMobileMethod) == null) {
      // The lock is the AccountGrpc class object, which every getter and getServiceDescriptor
      // share, so at most one descriptor in this class is built at any moment.
      synchronized (AccountGrpc.class) {
        // The field is read again inside the lock because another thread may have built and stored
        // the descriptor between the first check and taking the lock; without this second check,
        // two distinct descriptor instances could be published for one RPC.
        if ((getRemoveMobileMethod = AccountGrpc.getRemoveMobileMethod) == null) {
          // The right side is fully built before the assignment, so the volatile field is written
          // only with a finished descriptor. generateFullMethodName joins the two parts with a
          // slash, giving "gateway.Account/RemoveMobile". Each marshaller takes the message's
          // default instance as a prototype, which it uses to parse incoming bytes into that
          // message type.
          AccountGrpc.getRemoveMobileMethod = getRemoveMobileMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.RemoveMobileReq, AccountOuterClass.RemoveMobileResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "RemoveMobile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveMobileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveMobileResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // The local variable is returned instead of the field, which avoids another volatile read;
    // both hold the same reference at this point.
    return getRemoveMobileMethod;
  }

  /**
   * This cache holds the only descriptor in this part of the class whose request type is
   * RemoveThirdPartyLoginReq; its response type is shared with the Add...Login RPCs.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveThirdPartyLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getRemoveThirdPartyLoginMethod;

  /**
   * The response type here is ThirdPartyLoginInfoResp, not a type named after this RPC, so a
   * caller reads the result with the same message class used for adding a login.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/RemoveThirdPartyLogin",
      requestType = AccountOuterClass.RemoveThirdPartyLoginReq.class,
      responseType = AccountOuterClass.ThirdPartyLoginInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.RemoveThirdPartyLoginReq,
      AccountOuterClass.ThirdPartyLoginInfoResp> getRemoveThirdPartyLoginMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.RemoveThirdPartyLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp> getRemoveThirdPartyLoginMethod;
    if ((getRemoveThirdPartyLoginMethod = AccountGrpc.getRemoveThirdPartyLoginMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getRemoveThirdPartyLoginMethod = AccountGrpc.getRemoveThirdPartyLoginMethod) == null) {
          // Unlike the other third-party getters, this one builds its response marshaller from
          // ThirdPartyLoginInfoResp's default instance, so the response is decoded as that
          // message.
          AccountGrpc.getRemoveThirdPartyLoginMethod = getRemoveThirdPartyLoginMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.RemoveThirdPartyLoginReq, AccountOuterClass.ThirdPartyLoginInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "RemoveThirdPartyLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveThirdPartyLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.ThirdPartyLoginInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // After the first successful build, this returns the same instance every time, so callers may
    // compare descriptors by reference.
    return getRemoveThirdPartyLoginMethod;
  }

  /**
   * This cache stays empty until getResetIndividualQRCodeContentMethod or getServiceDescriptor
   * first asks for it.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ResetIndividualQRCodeContentReq,
      AccountOuterClass.ResetIndividualQRCodeContentResp> getResetIndividualQRCodeContentMethod;

  /**
   * The full name recorded here, "gateway.Account/ResetIndividualQRCodeContent", must match
   * exactly the string the builder produces from its two parts.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/ResetIndividualQRCodeContent",
      requestType = AccountOuterClass.ResetIndividualQRCodeContentReq.class,
      responseType = AccountOuterClass.ResetIndividualQRCodeContentResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.ResetIndividualQRCodeContentReq,
      AccountOuterClass.ResetIndividualQRCodeContentResp> getResetIndividualQRCodeContentMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.ResetIndividualQRCodeContentReq, AccountOuterClass.ResetIndividualQRCodeContentResp> getResetIndividualQRCodeContentMethod;
    if ((getResetIndividualQRCodeContentMethod = AccountGrpc.getResetIndividualQRCodeContentMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getResetIndividualQRCodeContentMethod = AccountGrpc.getResetIndividualQRCodeContentMethod) == null) {
          // The method name passed to generateFullMethodName is case-sensitive and has to match
          // the server's registered name, or calls fail to find a handler.
          AccountGrpc.getResetIndividualQRCodeContentMethod = getResetIndividualQRCodeContentMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.ResetIndividualQRCodeContentReq, AccountOuterClass.ResetIndividualQRCodeContentResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "ResetIndividualQRCodeContent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.ResetIndividualQRCodeContentReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.ResetIndividualQRCodeContentResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Callers get a non-null descriptor unless the build above threw, in which case the field
    // stays null and the next call tries again.
    return getResetIndividualQRCodeContentMethod;
  }

  /**
   * This cache holds the SearchChirpAccount descriptor. Like the others, it is not reset once it
   * has been written.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SearchChirpAccountReq,
      AccountOuterClass.SearchChirpAccountResp> getSearchChirpAccountMethod;

  /**
   * The UNARY type means one request message and one response message per call; a streaming change
   * would need this annotation, the builder's setType and the call sites updated together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/SearchChirpAccount",
      requestType = AccountOuterClass.SearchChirpAccountReq.class,
      responseType = AccountOuterClass.SearchChirpAccountResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.SearchChirpAccountReq,
      AccountOuterClass.SearchChirpAccountResp> getSearchChirpAccountMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.SearchChirpAccountReq, AccountOuterClass.SearchChirpAccountResp> getSearchChirpAccountMethod;
    if ((getSearchChirpAccountMethod = AccountGrpc.getSearchChirpAccountMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getSearchChirpAccountMethod = AccountGrpc.getSearchChirpAccountMethod) == null) {
          // setSampledToLocalTracing(true) flags calls to this method for sampling by gRPC's local
          // tracing, the same setting every getter in this class applies.
          AccountGrpc.getSearchChirpAccountMethod = getSearchChirpAccountMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.SearchChirpAccountReq, AccountOuterClass.SearchChirpAccountResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "SearchChirpAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SearchChirpAccountReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SearchChirpAccountResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // This returns the cached SearchChirpAccount descriptor that getServiceDescriptor also
    // registers.
    return getSearchChirpAccountMethod;
  }

  /**
   * This cache holds the SendAuthCode descriptor. getServiceDescriptor requests it between
   * CheckChirpMailboxAccount and SetMBConfig.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.SendAuthCodeReq,
      AccountOuterClass.SendAuthCodeResp> getSendAuthCodeMethod;

  /**
   * SendAuthCode has its own SendAuthCodeReq and SendAuthCodeResp types, which are named in both
   * this annotation and the builder.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/SendAuthCode",
      requestType = AccountOuterClass.SendAuthCodeReq.class,
      responseType = AccountOuterClass.SendAuthCodeResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.SendAuthCodeReq,
      AccountOuterClass.SendAuthCodeResp> getSendAuthCodeMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.SendAuthCodeReq, AccountOuterClass.SendAuthCodeResp> getSendAuthCodeMethod;
    if ((getSendAuthCodeMethod = AccountGrpc.getSendAuthCodeMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getSendAuthCodeMethod = AccountGrpc.getSendAuthCodeMethod) == null) {
          // The builder combines "gateway.Account" and "SendAuthCode" into
          // "gateway.Account/SendAuthCode", the path the client sends and the server routes on.
          AccountGrpc.getSendAuthCodeMethod = getSendAuthCodeMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.SendAuthCodeReq, AccountOuterClass.SendAuthCodeResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "SendAuthCode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SendAuthCodeReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SendAuthCodeResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // This is the single SendAuthCode descriptor instance for the class loader that loaded
    // AccountGrpc.
    return getSendAuthCodeMethod;
  }

  /**
   * Builds the service descriptor once and returns the cached instance afterwards. Every addMethod
   * call below invokes a getter, so the first call here forces each listed method descriptor to be
   * built.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // This local variable plays the same role as in the getters: a single volatile read on the
    // fast path.
    io.grpc.ServiceDescriptor serviceDescriptor;
    if ((serviceDescriptor = AccountGrpc.serviceDescriptor) == null) {
      // The getters called inside this block take the same AccountGrpc monitor again; Java
      // monitors are reentrant, so this nesting cannot deadlock the thread that holds the lock.
      synchronized (AccountGrpc.class) {
        // This second check ensures that a thread which waited for the lock reuses the descriptor
        // built by the thread ahead of it.
        if ((serviceDescriptor = AccountGrpc.serviceDescriptor) == null) {
          // The addMethod order sets the order in which methods are listed in the service
          // descriptor. At build time, grpc-java checks that each method's service part equals
          // "gateway.Account" and rejects a repeated full name, so adding a descriptor twice or
          // adding one from another service throws an IllegalArgumentException on the first call.
          AccountGrpc.serviceDescriptor = serviceDescriptor =
              io.grpc.ServiceDescriptor.newBuilder("gateway.Account")
              .addMethod(getActiveMethod())
              .addMethod(getGetAllDevicesOfUserMethod())
              .addMethod(getRemoveDeviceMethod())
              .addMethod(getEditDeviceNameMethod())
              .addMethod(getGetUUIDMethod())
              .addMethod(getGetVersionMethod())
              .addMethod(getCheckMailboxMethod())
              .addMethod(getBindMailboxMethod())
              .addMethod(getUnbindMailboxMethod())
              .addMethod(getDefaultMailboxMethod())
              .addMethod(getPublicMailboxMethod())
              .addMethod(getUptAccountInfoMethod())
              .addMethod(getChangeMobileMethod())
              .addMethod(getChangePasswordMethod())
              .addMethod(getCheckMobileAccountMethod())
              .addMethod(getCheckChirpMailboxAccountMethod())
              .addMethod(getSendAuthCodeMethod())
              .addMethod(getSetMBConfigMethod())
              .addMethod(getGetMBConfigMethod())
              .addMethod(getSetMBTokenMethod())
              .addMethod(getGetMBTokenMethod())
              .addMethod(getUptDeviceInfoMethod())
              .addMethod(getGetAccountSummariesMethod())
              .addMethod(getSetMBMspServiceMethod())
              .addMethod(getGetMspAttachmentSizeMethod())
              .addMethod(getReactivateMailboxMethod())
              .addMethod(getSetChirpMailboxAliasMethod())
              .addMethod(getSearchChirpAccountMethod())
              .addMethod(getGetChirpAccountProfileMethod())
              .addMethod(getCheckInvitationCodeValidityMethod())
              .addMethod(getVerifyReceiptMethod())
              .addMethod(getRemoveAccountMethod())
              .addMethod(getInviteContactMethod())
              .addMethod(getGetAccountInfoMethod())
              .addMethod(getSwitchAccountInfoMethod())
              .addMethod(getLoginWithPasswordMethod())
              .addMethod(getLoginWithAuthCodeMethod())
              .addMethod(getLoginWithChirpMailboxMethod())
              .addMethod(getLoginWithPasswordV2Method())
              .addMethod(getLoginWithAuthCodeV2Method())
              .addMethod(getLoginWithAppleMethod())
              .addMethod(getLoginWithWeiXinMethod())
              .addMethod(getLoginWithGoogleMethod())
              .addMethod(getLoginWithFacebookMethod())
              .addMethod(getLoginWithWeiBoMethod())
              .addMethod(getAddAppleLoginMethod())
              .addMethod(getAddWeiXinLoginMethod())
              .addMethod(getAddGoogleLoginMethod())
              .addMethod(getAddFacebookLoginMethod())
              .addMethod(getAddWeiBoLoginMethod())
              .addMethod(getRemoveThirdPartyLoginMethod())
              .addMethod(getCheckThirdPartyAccountMethod())
              .addMethod(getRemoveMobileMethod())
              .addMethod(getResetIndividualQRCodeContentMethod())
              .addMethod(getGetIndividualQRCodeContentMethod())
              .addMethod(getIdentifyQRCodeMethod())
              .addMethod(getActiveInvitationCodeMethod())
              .build();
        }
      }
    }
    // The returned descriptor lists every RPC added above, RemoveMobile and SendAuthCode among
    // them, in the order they were added.
    return serviceDescriptor;
  }

  /**
   * SetChirpMailboxAlias is listed in getServiceDescriptor after ReactivateMailbox and before
   * SearchChirpAccount.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/SetChirpMailboxAlias",
      requestType = AccountOuterClass.SetChirpMailboxAliasReq.class,
      responseType = AccountOuterClass.SetChirpMailboxAliasResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.SetChirpMailboxAliasReq,
      AccountOuterClass.SetChirpMailboxAliasResp> getSetChirpMailboxAliasMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.SetChirpMailboxAliasReq, AccountOuterClass.SetChirpMailboxAliasResp> getSetChirpMailboxAliasMethod;
    if ((getSetChirpMailboxAliasMethod = AccountGrpc.getSetChirpMailboxAliasMethod) == null) {
      synchronized (AccountGrpc.class) {
        // Only the thread that finds the field still null inside the lock builds this descriptor;
        // any other waiting thread falls through to the return.
        if ((getSetChirpMailboxAliasMethod = AccountGrpc.getSetChirpMailboxAliasMethod) == null) {
          AccountGrpc.getSetChirpMailboxAliasMethod = getSetChirpMailboxAliasMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.SetChirpMailboxAliasReq, AccountOuterClass.SetChirpMailboxAliasResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "SetChirpMailboxAlias"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SetChirpMailboxAliasReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SetChirpMailboxAliasResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetChirpMailboxAliasMethod;
  }

  /**
   * SetMBConfig has its own request and response pair, and both appear in the annotation and the
   * marshallers.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/SetMBConfig",
      requestType = AccountOuterClass.SetMBConfigReq.class,
      responseType = AccountOuterClass.SetMBConfigResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.SetMBConfigReq,
      AccountOuterClass.SetMBConfigResp> getSetMBConfigMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.SetMBConfigReq, AccountOuterClass.SetMBConfigResp> getSetMBConfigMethod;
    if ((getSetMBConfigMethod = AccountGrpc.getSetMBConfigMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getSetMBConfigMethod = AccountGrpc.getSetMBConfigMethod) == null) {
          // Building the request marshaller from SetMBConfigReq's default instance ties parsing to
          // that message's current field layout.
          AccountGrpc.getSetMBConfigMethod = getSetMBConfigMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.SetMBConfigReq, AccountOuterClass.SetMBConfigResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "SetMBConfig"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SetMBConfigReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SetMBConfigResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetMBConfigMethod;
  }

  /**
   * SetMBMspService is registered in getServiceDescriptor right after GetAccountSummaries.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/SetMBMspService",
      requestType = AccountOuterClass.SetMBMspServiceReq.class,
      responseType = AccountOuterClass.SetMBMspServiceResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.SetMBMspServiceReq,
      AccountOuterClass.SetMBMspServiceResp> getSetMBMspServiceMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.SetMBMspServiceReq, AccountOuterClass.SetMBMspServiceResp> getSetMBMspServiceMethod;
    if ((getSetMBMspServiceMethod = AccountGrpc.getSetMBMspServiceMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getSetMBMspServiceMethod = AccountGrpc.getSetMBMspServiceMethod) == null) {
          // The builder names the method "gateway.Account/SetMBMspService". The annotation above
          // must keep the same string so that its metadata matches what travels on the wire.
          AccountGrpc.getSetMBMspServiceMethod = getSetMBMspServiceMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.SetMBMspServiceReq, AccountOuterClass.SetMBMspServiceResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "SetMBMspService"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SetMBMspServiceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.SetMBMspServiceResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Like every getter, this returns the instance cached on the first call for all later calls.
    return getSetMBMspServiceMethod;
  }
}

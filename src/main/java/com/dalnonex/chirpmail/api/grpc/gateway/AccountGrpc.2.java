/*
 * Builds on first use, then caches, the gRPC method descriptors for twelve unary calls of the
 * gateway.Account service. The calls cover login linking, mailbox binding and checks, mobile and
 * password changes, invitation-code checks and device naming. Each call pairs a private volatile
 * static field with a public static getter that fills the field once, using double-checked locking
 * on AccountGrpc.class. As a result, every caller in the process shares one descriptor instance
 * per call. A descriptor ties the name "gateway.Account/<Call>" to protobuf-lite marshallers for
 * that call's request and response messages from AccountOuterClass. The getters can run in any
 * order and on any thread, and none relies on another having run first.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;
import io.grpc.MethodDescriptor;

/**
 * Holds only static state. All twelve getters lock the same class monitor, so while one descriptor
 * is being built, a first call to any other getter waits. Calls that find their field already set
 * never take the lock.
 */
public final class AccountGrpc {

  /**
   * Cache for the AddWeiBoLogin descriptor. It stays null until the first getter call builds it,
   * and after that it is never reassigned. Because the field is volatile, a thread that reads a
   * non-null value also sees the fully built descriptor, which the unlocked first check depends
   * on.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod;

  /**
   * The annotation records the same full name, request type, response type and call type that the
   * builder below sets at run time. Tools that read annotations and callers that use the returned
   * descriptor must therefore agree, so change both together or they describe different calls.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/AddWeiBoLogin",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod() {
    // Local copy of the field, so the fast path reads the volatile field once and returns that
    // same reference rather than reading it a second time.
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiBoLoginMethod;
    // Unlocked first check. Once the descriptor exists, every later call returns from here without
    // synchronizing.
    if ((getAddWeiBoLoginMethod = AccountGrpc.getAddWeiBoLoginMethod) == null) {
      // Only threads that saw null reach the lock. Two threads racing on the first call can both
      // get here, but the class monitor lets only one of them build at a time.
      synchronized (AccountGrpc.class) {
        // Second check, under the lock. The thread that waited re-reads the field, finds the
        // descriptor the first thread stored and skips building, so build() runs once and all
        // callers receive the identical object.
        if ((getAddWeiBoLoginMethod = AccountGrpc.getAddWeiBoLoginMethod) == null) {
          // The chained assignment stores the new descriptor in the shared field and the local
          // together. The volatile write happens only after build() returns, so no thread can see
          // a half-built descriptor.
          AccountGrpc.getAddWeiBoLoginMethod = getAddWeiBoLoginMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "AddWeiBoLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiBoLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns either the cached or the newly built descriptor. If build() throws, the assignment
    // never happens and the field stays null, so the next call simply tries again.
    return getAddWeiBoLoginMethod;
  }

  /**
   * Cache for AddWeiXinLogin. Its response type, ThirdPartyLoginInfoResp, is the same one
   * AddWeiBoLogin uses, so both calls decode replies into one message type, yet each keeps its own
   * field and descriptor instance.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/AddWeiXinLogin",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp> getAddWeiXinLoginMethod;
    // Same lazy pattern as the getter above. A null field here says nothing about whether
    // AddWeiBoLogin has been built, because each cache is independent.
    if ((getAddWeiXinLoginMethod = AccountGrpc.getAddWeiXinLoginMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getAddWeiXinLoginMethod = AccountGrpc.getAddWeiXinLoginMethod) == null) {
          // generateFullMethodName joins the service and method with a slash: "gateway.Account"
          // and "AddWeiXinLogin" give "gateway.Account/AddWeiXinLogin". That is the exact string
          // in the annotation, and it is the name the call is sent under.
          AccountGrpc.getAddWeiXinLoginMethod = getAddWeiXinLoginMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "AddWeiXinLogin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.AddWeiXinLoginReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ThirdPartyLoginInfoResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Non-null on success. Repeated calls return the same reference, so callers can compare
    // descriptors by identity.
    return getAddWeiXinLoginMethod;
  }

  /**
   * Cache for BindMailbox, typed by its own request and response pair. The generic types here must
   * match the builder's type arguments, or the assignment below will not compile.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp> getBindMailboxMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/BindMailbox",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp> getBindMailboxMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp> getBindMailboxMethod;
    if ((getBindMailboxMethod = AccountGrpc.getBindMailboxMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getBindMailboxMethod = AccountGrpc.getBindMailboxMethod) == null) {
          // setType(UNARY) means one BindMailboxReq goes out and one BindMailboxResp comes back
          // per call. setSampledToLocalTracing(true) marks the method for sampling by gRPC's local
          // tracing.
          AccountGrpc.getBindMailboxMethod = getBindMailboxMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "BindMailbox"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.BindMailboxResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // The descriptor returned here is the one whose request marshaller serializes BindMailboxReq
    // and whose response marshaller parses BindMailboxResp.
    return getBindMailboxMethod;
  }

  /**
   * Cache for ChangeMobile. Like every field in this class, it is written only inside the
   * synchronized block of its own getter.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp> getChangeMobileMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/ChangeMobile",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp> getChangeMobileMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp> getChangeMobileMethod;
    if ((getChangeMobileMethod = AccountGrpc.getChangeMobileMethod) == null) {
      // The lock is the class object, not the field, so building this descriptor also briefly
      // holds off first-time builds of the other eleven.
      synchronized (AccountGrpc.class) {
        if ((getChangeMobileMethod = AccountGrpc.getChangeMobileMethod) == null) {
          // ProtoLiteUtils.marshaller uses the default instance only to fix the message type it
          // serializes and parses; none of the instance's field values are sent. Here the request
          // side handles ChangeMobileReq and the response side handles ChangeMobileResp.
          AccountGrpc.getChangeMobileMethod = getChangeMobileMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "ChangeMobile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangeMobileResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared ChangeMobile descriptor.
    return getChangeMobileMethod;
  }

  /**
   * Cache for ChangePassword, filled at most once per class load.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp> getChangePasswordMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/ChangePassword",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp> getChangePasswordMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp> getChangePasswordMethod;
    if ((getChangePasswordMethod = AccountGrpc.getChangePasswordMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getChangePasswordMethod = AccountGrpc.getChangePasswordMethod) == null) {
          // ProtoLiteUtils.marshaller(T) returns a marshaller typed to T, and the builder is typed
          // <ChangePasswordReq, ChangePasswordResp>. Swapping the request and response default
          // instances would therefore be rejected at compile time rather than failing when the
          // call runs.
          AccountGrpc.getChangePasswordMethod = getChangePasswordMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "ChangePassword"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.ChangePasswordResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared ChangePassword descriptor. After the first successful call this takes one
    // volatile read and no lock.
    return getChangePasswordMethod;
  }

  /**
   * Cache for CheckChirpMailboxAccount, following the same once-only rule as the fields above.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/CheckChirpMailboxAccount",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp> getCheckChirpMailboxAccountMethod;
    if ((getCheckChirpMailboxAccountMethod = AccountGrpc.getCheckChirpMailboxAccountMethod) == null) {
      // Reached only while the field is null, which in practice means only the first few
      // concurrent callers.
      synchronized (AccountGrpc.class) {
        if ((getCheckChirpMailboxAccountMethod = AccountGrpc.getCheckChirpMailboxAccountMethod) == null) {
          // The full name becomes "gateway.Account/CheckChirpMailboxAccount". Because the service
          // part "gateway.Account" is repeated as a literal in every builder, renaming the service
          // means editing every getter and annotation together.
          AccountGrpc.getCheckChirpMailboxAccountMethod = getCheckChirpMailboxAccountMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "CheckChirpMailboxAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckChirpMailboxAccountResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared CheckChirpMailboxAccount descriptor.
    return getCheckChirpMailboxAccountMethod;
  }

  /**
   * Cache for CheckInvitationCodeValidity. Request and response are distinct message types, and
   * each gets its own marshaller.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/CheckInvitationCodeValidity",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp> getCheckInvitationCodeValidityMethod;
    if ((getCheckInvitationCodeValidityMethod = AccountGrpc.getCheckInvitationCodeValidityMethod) == null) {
      synchronized (AccountGrpc.class) {
        // Without this re-check, a thread that waited on the lock would build a second descriptor
        // and overwrite the first. Callers would then hold two different objects for one call.
        if ((getCheckInvitationCodeValidityMethod = AccountGrpc.getCheckInvitationCodeValidityMethod) == null) {
          // The builder output is immutable once built, so publishing it through the volatile
          // field is all that sharing it across threads needs.
          AccountGrpc.getCheckInvitationCodeValidityMethod = getCheckInvitationCodeValidityMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "CheckInvitationCodeValidity"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckInvitationCodeValidityResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared CheckInvitationCodeValidity descriptor.
    return getCheckInvitationCodeValidityMethod;
  }

  /**
   * Cache for CheckMailbox, separate from CheckChirpMailboxAccount and CheckMobileAccount even
   * though their names overlap. Each check has its own request and response types.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/CheckMailbox",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp> getCheckMailboxMethod;
    if ((getCheckMailboxMethod = AccountGrpc.getCheckMailboxMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getCheckMailboxMethod = AccountGrpc.getCheckMailboxMethod) == null) {
          // Full name "gateway.Account/CheckMailbox". The method part is case-sensitive and must
          // match the annotation string exactly.
          AccountGrpc.getCheckMailboxMethod = getCheckMailboxMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "CheckMailbox"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMailboxResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared CheckMailbox descriptor.
    return getCheckMailboxMethod;
  }

  /**
   * Cache for CheckMobileAccount.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/CheckMobileAccount",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp> getCheckMobileAccountMethod;
    // The assignment inside the condition both loads the field into the local and tests it, so the
    // value tested is the value returned.
    if ((getCheckMobileAccountMethod = AccountGrpc.getCheckMobileAccountMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getCheckMobileAccountMethod = AccountGrpc.getCheckMobileAccountMethod) == null) {
          // Built the same way as the other descriptors: unary type, tracing sampling on, and
          // protobuf-lite marshallers for CheckMobileAccountReq and CheckMobileAccountResp.
          AccountGrpc.getCheckMobileAccountMethod = getCheckMobileAccountMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "CheckMobileAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckMobileAccountResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared CheckMobileAccount descriptor.
    return getCheckMobileAccountMethod;
  }

  /**
   * Cache for CheckThirdPartyAccount. Its response type is CheckThirdPartyAccountResp, not the
   * ThirdPartyLoginInfoResp used by the two login calls.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/CheckThirdPartyAccount",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp> getCheckThirdPartyAccountMethod;
    if ((getCheckThirdPartyAccountMethod = AccountGrpc.getCheckThirdPartyAccountMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getCheckThirdPartyAccountMethod = AccountGrpc.getCheckThirdPartyAccountMethod) == null) {
          // Once this line assigns the field, no later call to this getter enters the synchronized
          // block again.
          AccountGrpc.getCheckThirdPartyAccountMethod = getCheckThirdPartyAccountMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "CheckThirdPartyAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.CheckThirdPartyAccountResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared CheckThirdPartyAccount descriptor.
    return getCheckThirdPartyAccountMethod;
  }

  /**
   * Cache for DefaultMailbox.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/DefaultMailbox",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp> getDefaultMailboxMethod;
    if ((getDefaultMailboxMethod = AccountGrpc.getDefaultMailboxMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getDefaultMailboxMethod = AccountGrpc.getDefaultMailboxMethod) == null) {
          // The full name resolves to "gateway.Account/DefaultMailbox". The request marshaller is
          // built from DefaultMailboxReq and the response marshaller from DefaultMailboxResp.
          AccountGrpc.getDefaultMailboxMethod = getDefaultMailboxMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "DefaultMailbox"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.DefaultMailboxResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared DefaultMailbox descriptor.
    return getDefaultMailboxMethod;
  }

  /**
   * Cache for EditDeviceName, the last of the twelve fields. Adding another call means adding a
   * matching field, annotation and getter in the same pattern.
   */
  private static volatile io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/EditDeviceName",
      requestType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq.class,
      responseType = com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq,
      com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod() {
    io.grpc.MethodDescriptor<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp> getEditDeviceNameMethod;
    // A first-time caller here may wait on the class lock if another getter is building its
    // descriptor at the same moment.
    if ((getEditDeviceNameMethod = AccountGrpc.getEditDeviceNameMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getEditDeviceNameMethod = AccountGrpc.getEditDeviceNameMethod) == null) {
          // Unary call carrying EditDeviceNameReq out and EditDeviceNameResp back, registered
          // under "gateway.Account/EditDeviceName".
          AccountGrpc.getEditDeviceNameMethod = getEditDeviceNameMethod = 
              io.grpc.MethodDescriptor.<com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq, com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "EditDeviceName"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass.EditDeviceNameResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Returns the shared EditDeviceName descriptor, the same instance on every call once it is
    // built.
    return getEditDeviceNameMethod;
  }

}

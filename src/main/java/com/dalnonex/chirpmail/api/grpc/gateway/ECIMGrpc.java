/*
 * Defines the gRPC contract for the gateway.ECIM service: twenty-one call descriptors, a server
 * base class, and async, blocking and future client stubs that all go through those descriptors.
 * Each descriptor is built the first time its getter runs and is then cached in a volatile static
 * field, with creation guarded by a lock on ECIMGrpc.class. The same lock guards the service
 * descriptor that groups all twenty-one. On the server side, bindService pairs each descriptor
 * with a MethodHandlers object holding an integer id, and incoming requests are dispatched by
 * switching on that id. On the client side, each stub method opens a call on its channel with the
 * descriptor and hands it to a ClientCalls helper.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

import com.dalnonex.chirpmail.api.grpc.ecim.common.Common;
import com.dalnonex.chirpmail.api.grpc.ecim.common.Msg;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Static holder for the service's descriptors, stubs and server base. Every member is static or a
 * nested type, so callers never need an instance.
 */
public final class ECIMGrpc {

  /**
   * The private constructor blocks instantiation; everything is reached through static getters and
   * the newStub, newBlockingStub and newFutureStub factories.
   */
  private ECIMGrpc() {}

  /**
   * Must equal the prefix of every full method name below, which each getter writes out literally
   * as "gateway.ECIM". gRPC's ServiceDescriptor rejects methods whose service part differs from
   * this name, so renaming the service means changing this constant and all twenty-one getters
   * together.
   */
  public static final String SERVICE_NAME = "gateway.ECIM";

  /**
   * Descriptor cache, one field per call. Each field stays null until its getter first runs and is
   * written only inside that getter's synchronized block. The volatile modifier makes a non-null
   * read also show the fully built descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<Ecim.DeleteMsgsReq, Ecim.DeleteMsgsResp> getDeleteMsgsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.DeleteTargetMsgsReq, Ecim.DeleteTargetMsgsResp> getDeleteTargetMsgsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.EchoReq, Ecim.EchoResp> getEchoMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetMessagesReq, Ecim.GetMessagesResp> getGetMessagesMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetMuteSettingsReq, Ecim.GetMuteSettingsResp> getGetMuteSettingsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetMutedTargetsReq, Ecim.GetMutedTargetsResp> getGetMutedTargetsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetPinnedTargetsReq, Ecim.GetPinnedTargetsResp> getGetPinnedTargetsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetSavedTargetsReq, Ecim.GetSavedTargetsResp> getGetSavedTargetsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetTargetMessagesReq, Ecim.GetTargetMessagesResp> getGetTargetMessagesMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetUnReadCountsReq, Ecim.GetUnReadCountsResp> getGetUnReadCountsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.GetUnreadTargetsReq, Ecim.GetUnreadTargetsResp> getGetUnreadTargetsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.RecallMsgReq, Ecim.RecallMsgResp> getRecallMsgMethod;
  /**
   * The response type for ReportRead is ReportReadReqResp, and the getter, stubs and handler cast
   * all use that exact name.
   */
  private static volatile io.grpc.MethodDescriptor<Ecim.ReportReadReq, Ecim.ReportReadReqResp> getReportReadMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.RequestUploadUrlsReq, Ecim.RequestUploadUrlsResp> getRequestUploadUrlsMethod;
  /**
   * The Send request is Msg.IMMessage from the common package, not an Ecim request type; its
   * marshaller is built from that class's default instance.
   */
  private static volatile io.grpc.MethodDescriptor<Msg.IMMessage, Ecim.SendResp> getSendMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.SetMuteSettingsReq, Ecim.SetMuteSettingsResp> getSetMuteSettingsMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.SetPinnedTargetReq, Ecim.SetPinnedTargetResp> getSetPinnedTargetMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.SetSavedTargetReq, Ecim.SetSavedTargetResp> getSetSavedTargetMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.SetTargetMuteReq, Ecim.SetTargetMuteResp> getSetTargetMuteMethod;
  private static volatile io.grpc.MethodDescriptor<Ecim.SignUrisReq, Ecim.SignUrisResp> getSignUrisMethod;
  /**
   * The only streaming entry: one EventNotifyStreamReq in, any number of Common.EventStreamEvent
   * messages out.
   */
  private static volatile io.grpc.MethodDescriptor<Ecim.EventNotifyStreamReq, Common.EventStreamEvent> getStartEventStreamMethod;

  /**
   * Returns the descriptor for gateway.ECIM/DeleteMsgs, a unary call from DeleteMsgsReq to
   * DeleteMsgsResp, building it on the first call. The annotation repeats the full name, types and
   * call kind given to the builder below, so the two must be edited together.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/DeleteMsgs",
      requestType = Ecim.DeleteMsgsReq.class,
      responseType = Ecim.DeleteMsgsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.DeleteMsgsReq,
      Ecim.DeleteMsgsResp> getDeleteMsgsMethod() {
    // A local copy lets the fast path read the volatile field exactly once, so the null test and
    // the returned value are the same object.
    io.grpc.MethodDescriptor<Ecim.DeleteMsgsReq, Ecim.DeleteMsgsResp> getDeleteMsgsMethod;
    // After the first successful build this test is false on every call, and the method returns
    // without locking.
    if ((getDeleteMsgsMethod = ECIMGrpc.getDeleteMsgsMethod) == null) {
      // The class object is the lock for every getter here and for getServiceDescriptor, so at
      // most one descriptor is being built at a time.
      synchronized (ECIMGrpc.class) {
        // Re-read under the lock, because another thread may have finished building while this one
        // waited. Without the second test it would build a second descriptor and replace the
        // cached one.
        if ((getDeleteMsgsMethod = ECIMGrpc.getDeleteMsgsMethod) == null) {
          // build() finishes before the volatile write, so readers never see a half-made
          // descriptor. generateFullMethodName("gateway.ECIM", "DeleteMsgs") yields
          // "gateway.ECIM/DeleteMsgs". Each marshaller parses wire bytes through the parser of the
          // given default instance.
          ECIMGrpc.getDeleteMsgsMethod = getDeleteMsgsMethod =
              io.grpc.MethodDescriptor.<Ecim.DeleteMsgsReq, Ecim.DeleteMsgsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "DeleteMsgs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.DeleteMsgsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.DeleteMsgsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Never null at this point: it is either the cached value or the one just stored.
    return getDeleteMsgsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/DeleteTargetMsgs, unary, DeleteTargetMsgsReq to
   * DeleteTargetMsgsResp. The server dispatches it with METHODID_DELETE_TARGET_MSGS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/DeleteTargetMsgs",
      requestType = Ecim.DeleteTargetMsgsReq.class,
      responseType = Ecim.DeleteTargetMsgsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.DeleteTargetMsgsReq,
      Ecim.DeleteTargetMsgsResp> getDeleteTargetMsgsMethod() {
    // A single read of the volatile cache, reused for both the test and the return.
    io.grpc.MethodDescriptor<Ecim.DeleteTargetMsgsReq, Ecim.DeleteTargetMsgsResp> getDeleteTargetMsgsMethod;
    // This branch is taken only on the first call and on any calls that race with it.
    if ((getDeleteTargetMsgsMethod = ECIMGrpc.getDeleteTargetMsgsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // The recheck under the lock keeps the cached descriptor a single shared instance.
        if ((getDeleteTargetMsgsMethod = ECIMGrpc.getDeleteTargetMsgsMethod) == null) {
          // The descriptor is stored only once it is complete, so no thread sees a partly
          // configured one.
          ECIMGrpc.getDeleteTargetMsgsMethod = getDeleteTargetMsgsMethod =
              io.grpc.MethodDescriptor.<Ecim.DeleteTargetMsgsReq, Ecim.DeleteTargetMsgsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "DeleteTargetMsgs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.DeleteTargetMsgsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.DeleteTargetMsgsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getDeleteTargetMsgsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/Echo, unary, EchoReq to EchoResp. It is the first entry in both
   * bindService and getServiceDescriptor, and its handler id is METHODID_ECHO.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/Echo",
      requestType = Ecim.EchoReq.class,
      responseType = Ecim.EchoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.EchoReq,
      Ecim.EchoResp> getEchoMethod() {
    io.grpc.MethodDescriptor<Ecim.EchoReq, Ecim.EchoResp> getEchoMethod;
    // The common path returns the cached descriptor without synchronizing.
    if ((getEchoMethod = ECIMGrpc.getEchoMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // The lock is held here, but the field may have been filled since the unlocked read.
        if ((getEchoMethod = ECIMGrpc.getEchoMethod) == null) {
          // The full name assembled here is "gateway.ECIM/Echo".
          ECIMGrpc.getEchoMethod = getEchoMethod =
              io.grpc.MethodDescriptor.<Ecim.EchoReq, Ecim.EchoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "Echo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.EchoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.EchoResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // Every caller receives the same instance, so stubs and the server share one descriptor
    // object.
    return getEchoMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetMessages, unary, GetMessagesReq to GetMessagesResp. Its handler
   * id is METHODID_GET_MESSAGES.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetMessages",
      requestType = Ecim.GetMessagesReq.class,
      responseType = Ecim.GetMessagesResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetMessagesReq,
      Ecim.GetMessagesResp> getGetMessagesMethod() {
    io.grpc.MethodDescriptor<Ecim.GetMessagesReq, Ecim.GetMessagesResp> getGetMessagesMethod;
    // Lazy creation defers building the marshallers until a stub or the server first needs this
    // call.
    if ((getGetMessagesMethod = ECIMGrpc.getGetMessagesMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // If several threads arrive together, only the first to acquire the lock builds; the rest
        // take the cached value.
        if ((getGetMessagesMethod = ECIMGrpc.getGetMessagesMethod) == null) {
          // The call kind is set to UNARY, which must match the asyncUnaryCall handler chosen for
          // it in bindService.
          ECIMGrpc.getGetMessagesMethod = getGetMessagesMethod =
              io.grpc.MethodDescriptor.<Ecim.GetMessagesReq, Ecim.GetMessagesResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetMessages"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetMessagesReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetMessagesResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetMessagesMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetMuteSettings, unary, GetMuteSettingsReq to GetMuteSettingsResp.
   * Its handler id is METHODID_GET_MUTE_SETTINGS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetMuteSettings",
      requestType = Ecim.GetMuteSettingsReq.class,
      responseType = Ecim.GetMuteSettingsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetMuteSettingsReq,
      Ecim.GetMuteSettingsResp> getGetMuteSettingsMethod() {
    io.grpc.MethodDescriptor<Ecim.GetMuteSettingsReq, Ecim.GetMuteSettingsResp> getGetMuteSettingsMethod;
    // The lock-free read of the cache; null means no descriptor has been built yet.
    if ((getGetMuteSettingsMethod = ECIMGrpc.getGetMuteSettingsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Double-checked under the class lock, the same scheme used by every getter in this class.
        if ((getGetMuteSettingsMethod = ECIMGrpc.getGetMuteSettingsMethod) == null) {
          // The request and response marshallers are tied to the two message classes named in the
          // annotation above.
          ECIMGrpc.getGetMuteSettingsMethod = getGetMuteSettingsMethod =
              io.grpc.MethodDescriptor.<Ecim.GetMuteSettingsReq, Ecim.GetMuteSettingsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetMuteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetMuteSettingsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetMuteSettingsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetMuteSettingsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetMutedTargets, unary, GetMutedTargetsReq to GetMutedTargetsResp.
   * Its handler id is METHODID_GET_MUTED_TARGETS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetMutedTargets",
      requestType = Ecim.GetMutedTargetsReq.class,
      responseType = Ecim.GetMutedTargetsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetMutedTargetsReq,
      Ecim.GetMutedTargetsResp> getGetMutedTargetsMethod() {
    io.grpc.MethodDescriptor<Ecim.GetMutedTargetsReq, Ecim.GetMutedTargetsResp> getGetMutedTargetsMethod;
    // Returns at once when the descriptor is already cached.
    if ((getGetMutedTargetsMethod = ECIMGrpc.getGetMutedTargetsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // A second check, so a thread that waited for the lock reuses the descriptor built by the
        // thread before it.
        if ((getGetMutedTargetsMethod = ECIMGrpc.getGetMutedTargetsMethod) == null) {
          // The full name becomes "gateway.ECIM/GetMutedTargets". It is flagged for local trace
          // sampling like every other call here.
          ECIMGrpc.getGetMutedTargetsMethod = getGetMutedTargetsMethod =
              io.grpc.MethodDescriptor.<Ecim.GetMutedTargetsReq, Ecim.GetMutedTargetsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetMutedTargets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetMutedTargetsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetMutedTargetsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetMutedTargetsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetPinnedTargets, unary, GetPinnedTargetsReq to
   * GetPinnedTargetsResp. Its handler id is METHODID_GET_PINNED_TARGETS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetPinnedTargets",
      requestType = Ecim.GetPinnedTargetsReq.class,
      responseType = Ecim.GetPinnedTargetsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetPinnedTargetsReq,
      Ecim.GetPinnedTargetsResp> getGetPinnedTargetsMethod() {
    io.grpc.MethodDescriptor<Ecim.GetPinnedTargetsReq, Ecim.GetPinnedTargetsResp> getGetPinnedTargetsMethod;
    // The volatile read on the fast path; no lock is taken once the field is set.
    if ((getGetPinnedTargetsMethod = ECIMGrpc.getGetPinnedTargetsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Under the lock, the null test decides whether this thread is the one that builds.
        if ((getGetPinnedTargetsMethod = ECIMGrpc.getGetPinnedTargetsMethod) == null) {
          // The descriptor is published by one volatile write, after build() returns.
          ECIMGrpc.getGetPinnedTargetsMethod = getGetPinnedTargetsMethod =
              io.grpc.MethodDescriptor.<Ecim.GetPinnedTargetsReq, Ecim.GetPinnedTargetsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetPinnedTargets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetPinnedTargetsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetPinnedTargetsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetPinnedTargetsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetSavedTargets, unary, GetSavedTargetsReq to GetSavedTargetsResp.
   * Its handler id is METHODID_GET_SAVED_TARGETS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetSavedTargets",
      requestType = Ecim.GetSavedTargetsReq.class,
      responseType = Ecim.GetSavedTargetsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetSavedTargetsReq,
      Ecim.GetSavedTargetsResp> getGetSavedTargetsMethod() {
    io.grpc.MethodDescriptor<Ecim.GetSavedTargetsReq, Ecim.GetSavedTargetsResp> getGetSavedTargetsMethod;
    // A cached descriptor skips the synchronized block entirely.
    if ((getGetSavedTargetsMethod = ECIMGrpc.getGetSavedTargetsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Rechecking here prevents a duplicate build when two threads both saw null above.
        if ((getGetSavedTargetsMethod = ECIMGrpc.getGetSavedTargetsMethod) == null) {
          // The marshallers come from protobuf-lite, matching the lite message classes used
          // throughout this service.
          ECIMGrpc.getGetSavedTargetsMethod = getGetSavedTargetsMethod =
              io.grpc.MethodDescriptor.<Ecim.GetSavedTargetsReq, Ecim.GetSavedTargetsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetSavedTargets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetSavedTargetsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetSavedTargetsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetSavedTargetsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetTargetMessages, unary, GetTargetMessagesReq to
   * GetTargetMessagesResp. Its handler id is METHODID_GET_TARGET_MESSAGES.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetTargetMessages",
      requestType = Ecim.GetTargetMessagesReq.class,
      responseType = Ecim.GetTargetMessagesResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetTargetMessagesReq,
      Ecim.GetTargetMessagesResp> getGetTargetMessagesMethod() {
    io.grpc.MethodDescriptor<Ecim.GetTargetMessagesReq, Ecim.GetTargetMessagesResp> getGetTargetMessagesMethod;
    // The local variable shares the field's name; the field is always reached through the ECIMGrpc
    // qualifier.
    if ((getGetTargetMessagesMethod = ECIMGrpc.getGetTargetMessagesMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // This inner test is what makes creation happen at most once.
        if ((getGetTargetMessagesMethod = ECIMGrpc.getGetTargetMessagesMethod) == null) {
          // It yields "gateway.ECIM/GetTargetMessages" as the name sent on the wire.
          ECIMGrpc.getGetTargetMessagesMethod = getGetTargetMessagesMethod =
              io.grpc.MethodDescriptor.<Ecim.GetTargetMessagesReq, Ecim.GetTargetMessagesResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetTargetMessages"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetTargetMessagesReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetTargetMessagesResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetTargetMessagesMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetUnReadCounts, unary, GetUnReadCountsReq to GetUnReadCountsResp.
   * Its handler id is METHODID_GET_UN_READ_COUNTS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetUnReadCounts",
      requestType = Ecim.GetUnReadCountsReq.class,
      responseType = Ecim.GetUnReadCountsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetUnReadCountsReq,
      Ecim.GetUnReadCountsResp> getGetUnReadCountsMethod() {
    io.grpc.MethodDescriptor<Ecim.GetUnReadCountsReq, Ecim.GetUnReadCountsResp> getGetUnReadCountsMethod;
    // The fast path is lock-free; only the first calls pay for synchronization.
    if ((getGetUnReadCountsMethod = ECIMGrpc.getGetUnReadCountsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // The recheck protects against a build that finished while this thread was blocked on the
        // lock.
        if ((getGetUnReadCountsMethod = ECIMGrpc.getGetUnReadCountsMethod) == null) {
          // The method name keeps the capital R in "GetUnReadCounts", which must match the server
          // exactly.
          ECIMGrpc.getGetUnReadCountsMethod = getGetUnReadCountsMethod =
              io.grpc.MethodDescriptor.<Ecim.GetUnReadCountsReq, Ecim.GetUnReadCountsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetUnReadCounts"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetUnReadCountsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetUnReadCountsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetUnReadCountsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/GetUnreadTargets, unary, GetUnreadTargetsReq to
   * GetUnreadTargetsResp. Its handler id is METHODID_GET_UNREAD_TARGETS. Note the lower-case r,
   * unlike GetUnReadCounts.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/GetUnreadTargets",
      requestType = Ecim.GetUnreadTargetsReq.class,
      responseType = Ecim.GetUnreadTargetsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.GetUnreadTargetsReq,
      Ecim.GetUnreadTargetsResp> getGetUnreadTargetsMethod() {
    io.grpc.MethodDescriptor<Ecim.GetUnreadTargetsReq, Ecim.GetUnreadTargetsResp> getGetUnreadTargetsMethod;
    // A non-null cache value is returned as is.
    if ((getGetUnreadTargetsMethod = ECIMGrpc.getGetUnreadTargetsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // The null test under the lock ensures a single builder.
        if ((getGetUnreadTargetsMethod = ECIMGrpc.getGetUnreadTargetsMethod) == null) {
          // This descriptor is the last one added in both bindService and getServiceDescriptor.
          ECIMGrpc.getGetUnreadTargetsMethod = getGetUnreadTargetsMethod =
              io.grpc.MethodDescriptor.<Ecim.GetUnreadTargetsReq, Ecim.GetUnreadTargetsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "GetUnreadTargets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetUnreadTargetsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.GetUnreadTargetsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getGetUnreadTargetsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/RecallMsg, unary, RecallMsgReq to RecallMsgResp. Its handler id is
   * METHODID_RECALL_MSG.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/RecallMsg",
      requestType = Ecim.RecallMsgReq.class,
      responseType = Ecim.RecallMsgResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.RecallMsgReq,
      Ecim.RecallMsgResp> getRecallMsgMethod() {
    io.grpc.MethodDescriptor<Ecim.RecallMsgReq, Ecim.RecallMsgResp> getRecallMsgMethod;
    // A volatile read; when non-null, the descriptor behind it is complete.
    if ((getRecallMsgMethod = ECIMGrpc.getRecallMsgMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // This thread builds only if no other thread did so while it waited.
        if ((getRecallMsgMethod = ECIMGrpc.getRecallMsgMethod) == null) {
          // The full name is "gateway.ECIM/RecallMsg".
          ECIMGrpc.getRecallMsgMethod = getRecallMsgMethod =
              io.grpc.MethodDescriptor.<Ecim.RecallMsgReq, Ecim.RecallMsgResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "RecallMsg"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.RecallMsgReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.RecallMsgResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getRecallMsgMethod;
  }

  /**
   * Descriptor for gateway.ECIM/ReportRead, unary, ReportReadReq to ReportReadReqResp. Its handler
   * id is METHODID_REPORT_READ.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/ReportRead",
      requestType = Ecim.ReportReadReq.class,
      responseType = Ecim.ReportReadReqResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.ReportReadReq,
      Ecim.ReportReadReqResp> getReportReadMethod() {
    io.grpc.MethodDescriptor<Ecim.ReportReadReq, Ecim.ReportReadReqResp> getReportReadMethod;
    // Cache hit: no lock is taken.
    if ((getReportReadMethod = ECIMGrpc.getReportReadMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // The second null test, done while holding ECIMGrpc.class.
        if ((getReportReadMethod = ECIMGrpc.getReportReadMethod) == null) {
          // The response marshaller uses ReportReadReqResp.getDefaultInstance(), so replies decode
          // into that type.
          ECIMGrpc.getReportReadMethod = getReportReadMethod =
              io.grpc.MethodDescriptor.<Ecim.ReportReadReq, Ecim.ReportReadReqResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "ReportRead"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.ReportReadReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.ReportReadReqResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getReportReadMethod;
  }

  /**
   * Descriptor for gateway.ECIM/RequestUploadUrls, unary, RequestUploadUrlsReq to
   * RequestUploadUrlsResp. Its handler id is METHODID_REQUEST_UPLOAD_URLS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/RequestUploadUrls",
      requestType = Ecim.RequestUploadUrlsReq.class,
      responseType = Ecim.RequestUploadUrlsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.RequestUploadUrlsReq,
      Ecim.RequestUploadUrlsResp> getRequestUploadUrlsMethod() {
    io.grpc.MethodDescriptor<Ecim.RequestUploadUrlsReq, Ecim.RequestUploadUrlsResp> getRequestUploadUrlsMethod;
    // Reads the cache once and reuses that value.
    if ((getRequestUploadUrlsMethod = ECIMGrpc.getRequestUploadUrlsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Guards against a second build when several threads called this getter at the same time.
        if ((getRequestUploadUrlsMethod = ECIMGrpc.getRequestUploadUrlsMethod) == null) {
          // The full name becomes "gateway.ECIM/RequestUploadUrls".
          ECIMGrpc.getRequestUploadUrlsMethod = getRequestUploadUrlsMethod =
              io.grpc.MethodDescriptor.<Ecim.RequestUploadUrlsReq, Ecim.RequestUploadUrlsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "RequestUploadUrls"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.RequestUploadUrlsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.RequestUploadUrlsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getRequestUploadUrlsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/Send, unary, Msg.IMMessage to Ecim.SendResp. Its handler id is
   * METHODID_SEND.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/Send",
      requestType = Msg.IMMessage.class,
      responseType = Ecim.SendResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Msg.IMMessage,
      Ecim.SendResp> getSendMethod() {
    io.grpc.MethodDescriptor<Msg.IMMessage, Ecim.SendResp> getSendMethod;
    // After initialization, the method returns straight from here.
    if ((getSendMethod = ECIMGrpc.getSendMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Rechecked under the shared class lock.
        if ((getSendMethod = ECIMGrpc.getSendMethod) == null) {
          // The request marshaller parses incoming bytes as Msg.IMMessage, which is the type
          // MethodHandlers later casts the request to.
          ECIMGrpc.getSendMethod = getSendMethod =
              io.grpc.MethodDescriptor.<Msg.IMMessage, Ecim.SendResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "Send"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Msg.IMMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SendResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSendMethod;
  }

  /**
   * Descriptor for gateway.ECIM/SetMuteSettings, unary, SetMuteSettingsReq to SetMuteSettingsResp.
   * Its handler id is METHODID_SET_MUTE_SETTINGS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/SetMuteSettings",
      requestType = Ecim.SetMuteSettingsReq.class,
      responseType = Ecim.SetMuteSettingsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.SetMuteSettingsReq,
      Ecim.SetMuteSettingsResp> getSetMuteSettingsMethod() {
    io.grpc.MethodDescriptor<Ecim.SetMuteSettingsReq, Ecim.SetMuteSettingsResp> getSetMuteSettingsMethod;
    // Lock-free when the descriptor already exists.
    if ((getSetMuteSettingsMethod = ECIMGrpc.getSetMuteSettingsMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Only the thread that still sees null here builds.
        if ((getSetMuteSettingsMethod = ECIMGrpc.getSetMuteSettingsMethod) == null) {
          // The full name is "gateway.ECIM/SetMuteSettings".
          ECIMGrpc.getSetMuteSettingsMethod = getSetMuteSettingsMethod =
              io.grpc.MethodDescriptor.<Ecim.SetMuteSettingsReq, Ecim.SetMuteSettingsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "SetMuteSettings"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetMuteSettingsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetMuteSettingsResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSetMuteSettingsMethod;
  }

  /**
   * Descriptor for gateway.ECIM/SetPinnedTarget, unary, SetPinnedTargetReq to SetPinnedTargetResp.
   * Its handler id is METHODID_SET_PINNED_TARGET.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/SetPinnedTarget",
      requestType = Ecim.SetPinnedTargetReq.class,
      responseType = Ecim.SetPinnedTargetResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.SetPinnedTargetReq,
      Ecim.SetPinnedTargetResp> getSetPinnedTargetMethod() {
    io.grpc.MethodDescriptor<Ecim.SetPinnedTargetReq, Ecim.SetPinnedTargetResp> getSetPinnedTargetMethod;
    // Takes one snapshot of the volatile field.
    if ((getSetPinnedTargetMethod = ECIMGrpc.getSetPinnedTargetMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // The double check keeps a single instance for the whole process.
        if ((getSetPinnedTargetMethod = ECIMGrpc.getSetPinnedTargetMethod) == null) {
          // Stored only after build(), so other threads see a complete descriptor.
          ECIMGrpc.getSetPinnedTargetMethod = getSetPinnedTargetMethod =
              io.grpc.MethodDescriptor.<Ecim.SetPinnedTargetReq, Ecim.SetPinnedTargetResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "SetPinnedTarget"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetPinnedTargetReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetPinnedTargetResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSetPinnedTargetMethod;
  }

  /**
   * Descriptor for gateway.ECIM/SetSavedTarget, unary, SetSavedTargetReq to SetSavedTargetResp.
   * Its handler id is METHODID_SET_SAVED_TARGET.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/SetSavedTarget",
      requestType = Ecim.SetSavedTargetReq.class,
      responseType = Ecim.SetSavedTargetResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.SetSavedTargetReq,
      Ecim.SetSavedTargetResp> getSetSavedTargetMethod() {
    io.grpc.MethodDescriptor<Ecim.SetSavedTargetReq, Ecim.SetSavedTargetResp> getSetSavedTargetMethod;
    // Returns the cached instance when one exists.
    if ((getSetSavedTargetMethod = ECIMGrpc.getSetSavedTargetMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Repeats the test while holding the lock.
        if ((getSetSavedTargetMethod = ECIMGrpc.getSetSavedTargetMethod) == null) {
          // The full name is "gateway.ECIM/SetSavedTarget".
          ECIMGrpc.getSetSavedTargetMethod = getSetSavedTargetMethod =
              io.grpc.MethodDescriptor.<Ecim.SetSavedTargetReq, Ecim.SetSavedTargetResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "SetSavedTarget"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetSavedTargetReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetSavedTargetResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSetSavedTargetMethod;
  }

  /**
   * Descriptor for gateway.ECIM/SetTargetMute, unary, SetTargetMuteReq to SetTargetMuteResp. Its
   * handler id is METHODID_SET_TARGET_MUTE.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/SetTargetMute",
      requestType = Ecim.SetTargetMuteReq.class,
      responseType = Ecim.SetTargetMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.SetTargetMuteReq,
      Ecim.SetTargetMuteResp> getSetTargetMuteMethod() {
    io.grpc.MethodDescriptor<Ecim.SetTargetMuteReq, Ecim.SetTargetMuteResp> getSetTargetMuteMethod;
    // The unsynchronized read path.
    if ((getSetTargetMuteMethod = ECIMGrpc.getSetTargetMuteMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // A null value under the lock means this thread must create the descriptor.
        if ((getSetTargetMuteMethod = ECIMGrpc.getSetTargetMuteMethod) == null) {
          // The full name is "gateway.ECIM/SetTargetMute".
          ECIMGrpc.getSetTargetMuteMethod = getSetTargetMuteMethod =
              io.grpc.MethodDescriptor.<Ecim.SetTargetMuteReq, Ecim.SetTargetMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "SetTargetMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetTargetMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SetTargetMuteResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSetTargetMuteMethod;
  }

  /**
   * Descriptor for gateway.ECIM/SignUris, unary, SignUrisReq to SignUrisResp. Its handler id is
   * METHODID_SIGN_URIS.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/SignUris",
      requestType = Ecim.SignUrisReq.class,
      responseType = Ecim.SignUrisResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecim.SignUrisReq,
      Ecim.SignUrisResp> getSignUrisMethod() {
    io.grpc.MethodDescriptor<Ecim.SignUrisReq, Ecim.SignUrisResp> getSignUrisMethod;
    // The cache check happens without locking.
    if ((getSignUrisMethod = ECIMGrpc.getSignUrisMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // A second look after acquiring ECIMGrpc.class.
        if ((getSignUrisMethod = ECIMGrpc.getSignUrisMethod) == null) {
          // The full name is "gateway.ECIM/SignUris".
          ECIMGrpc.getSignUrisMethod = getSignUrisMethod =
              io.grpc.MethodDescriptor.<Ecim.SignUrisReq, Ecim.SignUrisResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "SignUris"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SignUrisReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.SignUrisResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getSignUrisMethod;
  }

  /**
   * Descriptor for gateway.ECIM/StartEventStream. It is the only one of kind SERVER_STREAMING: one
   * EventNotifyStreamReq, then a stream of Common.EventStreamEvent. Its handler id is
   * METHODID_START_EVENT_STREAM.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.ECIM/StartEventStream",
      requestType = Ecim.EventNotifyStreamReq.class,
      responseType = Common.EventStreamEvent.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<Ecim.EventNotifyStreamReq,
      Common.EventStreamEvent> getStartEventStreamMethod() {
    io.grpc.MethodDescriptor<Ecim.EventNotifyStreamReq, Common.EventStreamEvent> getStartEventStreamMethod;
    // Uses the same lazy, cached creation as the unary getters.
    if ((getStartEventStreamMethod = ECIMGrpc.getStartEventStreamMethod) == null) {
      synchronized (ECIMGrpc.class) {
        // Under the lock, builds only if still absent.
        if ((getStartEventStreamMethod = ECIMGrpc.getStartEventStreamMethod) == null) {
          // The type must stay SERVER_STREAMING, because bindService wraps this call with
          // asyncServerStreamingCall and the client stubs use the streaming helpers for it.
          ECIMGrpc.getStartEventStreamMethod = getStartEventStreamMethod =
              io.grpc.MethodDescriptor.<Ecim.EventNotifyStreamReq, Common.EventStreamEvent>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIM", "StartEventStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecim.EventNotifyStreamReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Common.EventStreamEvent.getDefaultInstance()))
                  .build();
        }
      }
    }
    // The same instance is used by ECIMStub, ECIMBlockingStub, the server binding and the service
    // descriptor.
    return getStartEventStreamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ECIMStub newStub(io.grpc.Channel channel) {
    // The anonymous factory tells the library how to construct an ECIMStub.
    // AbstractAsyncStub.newStub calls it with the given channel and default call options.
    return io.grpc.stub.AbstractAsyncStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<ECIMStub>() {
      @java.lang.Override
      public ECIMStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        // The only place outside ECIMStub.build that reaches its private constructor.
        return new ECIMStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ECIMBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same scheme as newStub, but yields a stub whose calls block the calling thread.
    return io.grpc.stub.AbstractBlockingStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<ECIMBlockingStub>() {
      @java.lang.Override
      public ECIMBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        // Creates the blocking stub with whatever options the library passes in.
        return new ECIMBlockingStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary and streaming output calls on the service
   */
  public static ECIMFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same scheme as newStub, but yields a stub whose unary calls return ListenableFuture values.
    return io.grpc.stub.AbstractFutureStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<ECIMFutureStub>() {
      @java.lang.Override
      public ECIMFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
        // Creates the future stub with the supplied channel and options.
        return new ECIMFutureStub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Server base for the service. A subclass overrides the calls it serves, and every call it
   * leaves alone fails with status UNIMPLEMENTED. Its bindService output is what gets registered
   * on a gRPC server.
   */
  public static abstract class ECIMImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     **
     * Delete the specified messages
     * </pre>
     */
    public void deleteMsgs(Ecim.DeleteMsgsReq request,
        io.grpc.stub.StreamObserver<Ecim.DeleteMsgsResp> responseObserver) {
      // Default body: ends the call with an UNIMPLEMENTED error on the observer and ignores the
      // request.
      asyncUnimplementedUnaryCall(getDeleteMsgsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Delete all messages in the specified target
     * </pre>
     */
    public void deleteTargetMsgs(Ecim.DeleteTargetMsgsReq request,
        io.grpc.stub.StreamObserver<Ecim.DeleteTargetMsgsResp> responseObserver) {
      // Without an override, clients receive UNIMPLEMENTED for gateway.ECIM/DeleteTargetMsgs.
      asyncUnimplementedUnaryCall(getDeleteTargetMsgsMethod(), responseObserver);
    }

    /**
     * Serves Echo. An override should send one EchoResp through onNext and then call onCompleted,
     * or else call onError.
     */
    public void echo(Ecim.EchoReq request,
        io.grpc.stub.StreamObserver<Ecim.EchoResp> responseObserver) {
      // Fails with UNIMPLEMENTED unless a subclass replaces this method.
      asyncUnimplementedUnaryCall(getEchoMethod(), responseObserver);
    }

    /**
     * Serves GetMessages. Like every unary handler here, it must finish the observer exactly once,
     * with either onCompleted or onError.
     */
    public void getMessages(Ecim.GetMessagesReq request,
        io.grpc.stub.StreamObserver<Ecim.GetMessagesResp> responseObserver) {
      // The UNIMPLEMENTED default for GetMessages.
      asyncUnimplementedUnaryCall(getGetMessagesMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Get mute settings
     * </pre>
     */
    public void getMuteSettings(Ecim.GetMuteSettingsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetMuteSettingsResp> responseObserver) {
      // Reports UNIMPLEMENTED through the observer's onError.
      asyncUnimplementedUnaryCall(getGetMuteSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Get muted targets
     * </pre>
     */
    public void getMutedTargets(Ecim.GetMutedTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetMutedTargetsResp> responseObserver) {
      // The default response for GetMutedTargets is an UNIMPLEMENTED error.
      asyncUnimplementedUnaryCall(getGetMutedTargetsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Get pinned targets
     * </pre>
     */
    public void getPinnedTargets(Ecim.GetPinnedTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetPinnedTargetsResp> responseObserver) {
      // Answers UNIMPLEMENTED until overridden.
      asyncUnimplementedUnaryCall(getGetPinnedTargetsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Get saved targets
     * </pre>
     */
    public void getSavedTargets(Ecim.GetSavedTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetSavedTargetsResp> responseObserver) {
      // The UNIMPLEMENTED default for GetSavedTargets.
      asyncUnimplementedUnaryCall(getGetSavedTargetsMethod(), responseObserver);
    }

    /**
     * Serves GetTargetMessages and is dispatched from MethodHandlers case
     * METHODID_GET_TARGET_MESSAGES.
     */
    public void getTargetMessages(Ecim.GetTargetMessagesReq request,
        io.grpc.stub.StreamObserver<Ecim.GetTargetMessagesResp> responseObserver) {
      // Ends the call with UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getGetTargetMessagesMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Get unread counts
     * </pre>
     */
    public void getUnReadCounts(Ecim.GetUnReadCountsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetUnReadCountsResp> responseObserver) {
      // The default for GetUnReadCounts is UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getGetUnReadCountsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Get unread targets
     * </pre>
     */
    public void getUnreadTargets(Ecim.GetUnreadTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetUnreadTargetsResp> responseObserver) {
      // The default for GetUnreadTargets is UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getGetUnreadTargetsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Recall a message
     * </pre>
     */
    public void recallMsg(Ecim.RecallMsgReq request,
        io.grpc.stub.StreamObserver<Ecim.RecallMsgResp> responseObserver) {
      // Returns UNIMPLEMENTED to the client.
      asyncUnimplementedUnaryCall(getRecallMsgMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Mark the target as read
     * </pre>
     */
    public void reportRead(Ecim.ReportReadReq request,
        io.grpc.stub.StreamObserver<Ecim.ReportReadReqResp> responseObserver) {
      // The default for ReportRead is UNIMPLEMENTED, with no ReportReadReqResp sent.
      asyncUnimplementedUnaryCall(getReportReadMethod(), responseObserver);
    }

    /**
     * Serves RequestUploadUrls and receives the decoded RequestUploadUrlsReq.
     */
    public void requestUploadUrls(Ecim.RequestUploadUrlsReq request,
        io.grpc.stub.StreamObserver<Ecim.RequestUploadUrlsResp> responseObserver) {
      // Fails the call with UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getRequestUploadUrlsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Send a message
     * </pre>
     */
    public void send(Msg.IMMessage request,
        io.grpc.stub.StreamObserver<Ecim.SendResp> responseObserver) {
      // The default for Send is UNIMPLEMENTED; the incoming IMMessage is not looked at.
      asyncUnimplementedUnaryCall(getSendMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Set mute settings
     * </pre>
     */
    public void setMuteSettings(Ecim.SetMuteSettingsReq request,
        io.grpc.stub.StreamObserver<Ecim.SetMuteSettingsResp> responseObserver) {
      // The UNIMPLEMENTED default for SetMuteSettings.
      asyncUnimplementedUnaryCall(getSetMuteSettingsMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Set pinned target
     * </pre>
     */
    public void setPinnedTarget(Ecim.SetPinnedTargetReq request,
        io.grpc.stub.StreamObserver<Ecim.SetPinnedTargetResp> responseObserver) {
      // The UNIMPLEMENTED default for SetPinnedTarget.
      asyncUnimplementedUnaryCall(getSetPinnedTargetMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Set saved target
     * </pre>
     */
    public void setSavedTarget(Ecim.SetSavedTargetReq request,
        io.grpc.stub.StreamObserver<Ecim.SetSavedTargetResp> responseObserver) {
      // The UNIMPLEMENTED default for SetSavedTarget.
      asyncUnimplementedUnaryCall(getSetSavedTargetMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Set target mute
     * </pre>
     */
    public void setTargetMute(Ecim.SetTargetMuteReq request,
        io.grpc.stub.StreamObserver<Ecim.SetTargetMuteResp> responseObserver) {
      // The UNIMPLEMENTED default for SetTargetMute.
      asyncUnimplementedUnaryCall(getSetTargetMuteMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Sign a list of URIs
     * </pre>
     */
    public void signUris(Ecim.SignUrisReq request,
        io.grpc.stub.StreamObserver<Ecim.SignUrisResp> responseObserver) {
      // The UNIMPLEMENTED default for SignUris.
      asyncUnimplementedUnaryCall(getSignUrisMethod(), responseObserver);
    }

    /**
     * <pre>
     **
     * Start event stream
     * </pre>
     */
    public void startEventStream(Ecim.EventNotifyStreamReq request,
        io.grpc.stub.StreamObserver<Common.EventStreamEvent> responseObserver) {
      // This default also goes through the unary-unimplemented helper, so the stream ends at once
      // with an UNIMPLEMENTED error and no events. An override may call onNext many times before
      // onCompleted.
      asyncUnimplementedUnaryCall(getStartEventStreamMethod(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the wiring. It pairs each of the twenty-one descriptors
     * with a MethodHandlers carrying this instance and the matching id. When the resulting
     * definition is built, gRPC checks its methods against getServiceDescriptor. A call added
     * there but not bound here, or bound twice, makes build fail.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Each handler kind must match its descriptor type: asyncUnaryCall for the twenty unary
      // calls, asyncServerStreamingCall for StartEventStream. The order follows
      // getServiceDescriptor.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getEchoMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.EchoReq,
                Ecim.EchoResp>(
                  this, METHODID_ECHO)))
          .addMethod(
            getSendMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Msg.IMMessage,
                Ecim.SendResp>(
                  this, METHODID_SEND)))
          .addMethod(
            getGetMessagesMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetMessagesReq,
                Ecim.GetMessagesResp>(
                  this, METHODID_GET_MESSAGES)))
          .addMethod(
            getGetTargetMessagesMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetTargetMessagesReq,
                Ecim.GetTargetMessagesResp>(
                  this, METHODID_GET_TARGET_MESSAGES)))
          .addMethod(
            getStartEventStreamMethod(),
            asyncServerStreamingCall(
              new MethodHandlers<
                Ecim.EventNotifyStreamReq,
                Common.EventStreamEvent>(
                  this, METHODID_START_EVENT_STREAM)))
          .addMethod(
            getRequestUploadUrlsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.RequestUploadUrlsReq,
                Ecim.RequestUploadUrlsResp>(
                  this, METHODID_REQUEST_UPLOAD_URLS)))
          .addMethod(
            getSignUrisMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.SignUrisReq,
                Ecim.SignUrisResp>(
                  this, METHODID_SIGN_URIS)))
          .addMethod(
            getGetUnReadCountsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetUnReadCountsReq,
                Ecim.GetUnReadCountsResp>(
                  this, METHODID_GET_UN_READ_COUNTS)))
          .addMethod(
            getReportReadMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.ReportReadReq,
                Ecim.ReportReadReqResp>(
                  this, METHODID_REPORT_READ)))
          .addMethod(
            getRecallMsgMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.RecallMsgReq,
                Ecim.RecallMsgResp>(
                  this, METHODID_RECALL_MSG)))
          .addMethod(
            getDeleteMsgsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.DeleteMsgsReq,
                Ecim.DeleteMsgsResp>(
                  this, METHODID_DELETE_MSGS)))
          .addMethod(
            getDeleteTargetMsgsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.DeleteTargetMsgsReq,
                Ecim.DeleteTargetMsgsResp>(
                  this, METHODID_DELETE_TARGET_MSGS)))
          .addMethod(
            getSetTargetMuteMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.SetTargetMuteReq,
                Ecim.SetTargetMuteResp>(
                  this, METHODID_SET_TARGET_MUTE)))
          .addMethod(
            getGetMutedTargetsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetMutedTargetsReq,
                Ecim.GetMutedTargetsResp>(
                  this, METHODID_GET_MUTED_TARGETS)))
          .addMethod(
            getSetMuteSettingsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.SetMuteSettingsReq,
                Ecim.SetMuteSettingsResp>(
                  this, METHODID_SET_MUTE_SETTINGS)))
          .addMethod(
            getGetMuteSettingsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetMuteSettingsReq,
                Ecim.GetMuteSettingsResp>(
                  this, METHODID_GET_MUTE_SETTINGS)))
          .addMethod(
            getSetSavedTargetMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.SetSavedTargetReq,
                Ecim.SetSavedTargetResp>(
                  this, METHODID_SET_SAVED_TARGET)))
          .addMethod(
            getGetSavedTargetsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetSavedTargetsReq,
                Ecim.GetSavedTargetsResp>(
                  this, METHODID_GET_SAVED_TARGETS)))
          .addMethod(
            getSetPinnedTargetMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.SetPinnedTargetReq,
                Ecim.SetPinnedTargetResp>(
                  this, METHODID_SET_PINNED_TARGET)))
          .addMethod(
            getGetPinnedTargetsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetPinnedTargetsReq,
                Ecim.GetPinnedTargetsResp>(
                  this, METHODID_GET_PINNED_TARGETS)))
          .addMethod(
            getGetUnreadTargetsMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecim.GetUnreadTargetsReq,
                Ecim.GetUnreadTargetsResp>(
                  this, METHODID_GET_UNREAD_TARGETS)))
          .build();
    }
  }

  /**
   * Non-blocking client. Each method returns at once and reports results to the supplied
   * StreamObserver. Instances are immutable: changing options through the inherited with-methods
   * produces a new stub via build.
   */
  public static final class ECIMStub extends io.grpc.stub.AbstractAsyncStub<ECIMStub> {
    /**
     * Private, so instances come only from newStub or build.
     */
    private ECIMStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // The channel and options are kept by AbstractStub and read back through getChannel and
      // getCallOptions.
      super(channel, callOptions);
    }

    /**
     * Called by the inherited option-changing methods to make a copy that carries the new
     * CallOptions.
     */
    @java.lang.Override
    protected ECIMStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Copies keep the same channel; only the options may differ.
      return new ECIMStub(channel, callOptions);
    }

    /**
     * <pre>
     **
     * Delete the specified messages
     * </pre>
     */
    public void deleteMsgs(Ecim.DeleteMsgsReq request,
        io.grpc.stub.StreamObserver<Ecim.DeleteMsgsResp> responseObserver) {
      // Each invocation opens a fresh ClientCall with this stub's options. asyncUnaryCall starts
      // it, sends the one request, half-closes, and later delivers the reply with onNext and
      // onCompleted, or a failure with onError.
      asyncUnaryCall(
          getChannel().newCall(getDeleteMsgsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Delete all messages in the specified target
     * </pre>
     */
    public void deleteTargetMsgs(Ecim.DeleteTargetMsgsReq request,
        io.grpc.stub.StreamObserver<Ecim.DeleteTargetMsgsResp> responseObserver) {
      // Same non-blocking pattern, using the DeleteTargetMsgs descriptor.
      asyncUnaryCall(
          getChannel().newCall(getDeleteTargetMsgsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Sends Echo without waiting; the EchoResp arrives on responseObserver.
     */
    public void echo(Ecim.EchoReq request,
        io.grpc.stub.StreamObserver<Ecim.EchoResp> responseObserver) {
      // The call's deadline and other settings come from getCallOptions.
      asyncUnaryCall(
          getChannel().newCall(getEchoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getMessages(Ecim.GetMessagesReq request,
        io.grpc.stub.StreamObserver<Ecim.GetMessagesResp> responseObserver) {
      // The reply or error arrives on the observer, on a gRPC thread.
      asyncUnaryCall(
          getChannel().newCall(getGetMessagesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Get mute settings
     * </pre>
     */
    public void getMuteSettings(Ecim.GetMuteSettingsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetMuteSettingsResp> responseObserver) {
      // Starts GetMuteSettings and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getGetMuteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Get muted targets
     * </pre>
     */
    public void getMutedTargets(Ecim.GetMutedTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetMutedTargetsResp> responseObserver) {
      // Starts GetMutedTargets and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getGetMutedTargetsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Get pinned targets
     * </pre>
     */
    public void getPinnedTargets(Ecim.GetPinnedTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetPinnedTargetsResp> responseObserver) {
      // Starts GetPinnedTargets and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getGetPinnedTargetsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Get saved targets
     * </pre>
     */
    public void getSavedTargets(Ecim.GetSavedTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetSavedTargetsResp> responseObserver) {
      // Starts GetSavedTargets and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getGetSavedTargetsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTargetMessages(Ecim.GetTargetMessagesReq request,
        io.grpc.stub.StreamObserver<Ecim.GetTargetMessagesResp> responseObserver) {
      // Opens a new call per invocation, so calls never share state.
      asyncUnaryCall(
          getChannel().newCall(getGetTargetMessagesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Get unread counts
     * </pre>
     */
    public void getUnReadCounts(Ecim.GetUnReadCountsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetUnReadCountsResp> responseObserver) {
      // Starts GetUnReadCounts and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getGetUnReadCountsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Get unread targets
     * </pre>
     */
    public void getUnreadTargets(Ecim.GetUnreadTargetsReq request,
        io.grpc.stub.StreamObserver<Ecim.GetUnreadTargetsResp> responseObserver) {
      // Starts GetUnreadTargets and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getGetUnreadTargetsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Recall a message
     * </pre>
     */
    public void recallMsg(Ecim.RecallMsgReq request,
        io.grpc.stub.StreamObserver<Ecim.RecallMsgResp> responseObserver) {
      // Starts RecallMsg and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getRecallMsgMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Mark the target as read
     * </pre>
     */
    public void reportRead(Ecim.ReportReadReq request,
        io.grpc.stub.StreamObserver<Ecim.ReportReadReqResp> responseObserver) {
      // Starts ReportRead; the ReportReadReqResp arrives on the observer.
      asyncUnaryCall(
          getChannel().newCall(getReportReadMethod(), getCallOptions()), request, responseObserver);
    }

    public void requestUploadUrls(Ecim.RequestUploadUrlsReq request,
        io.grpc.stub.StreamObserver<Ecim.RequestUploadUrlsResp> responseObserver) {
      // Starts RequestUploadUrls and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getRequestUploadUrlsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Send a message
     * </pre>
     */
    public void send(Msg.IMMessage request,
        io.grpc.stub.StreamObserver<Ecim.SendResp> responseObserver) {
      // Starts Send with the IMMessage as the request body; the SendResp arrives on the observer.
      asyncUnaryCall(
          getChannel().newCall(getSendMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Set mute settings
     * </pre>
     */
    public void setMuteSettings(Ecim.SetMuteSettingsReq request,
        io.grpc.stub.StreamObserver<Ecim.SetMuteSettingsResp> responseObserver) {
      // Starts SetMuteSettings and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getSetMuteSettingsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Set pinned target
     * </pre>
     */
    public void setPinnedTarget(Ecim.SetPinnedTargetReq request,
        io.grpc.stub.StreamObserver<Ecim.SetPinnedTargetResp> responseObserver) {
      // Starts SetPinnedTarget and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getSetPinnedTargetMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Set saved target
     * </pre>
     */
    public void setSavedTarget(Ecim.SetSavedTargetReq request,
        io.grpc.stub.StreamObserver<Ecim.SetSavedTargetResp> responseObserver) {
      // Starts SetSavedTarget and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getSetSavedTargetMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Set target mute
     * </pre>
     */
    public void setTargetMute(Ecim.SetTargetMuteReq request,
        io.grpc.stub.StreamObserver<Ecim.SetTargetMuteResp> responseObserver) {
      // Starts SetTargetMute and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getSetTargetMuteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Sign a list of URIs
     * </pre>
     */
    public void signUris(Ecim.SignUrisReq request,
        io.grpc.stub.StreamObserver<Ecim.SignUrisResp> responseObserver) {
      // Starts SignUris and returns before any reply.
      asyncUnaryCall(
          getChannel().newCall(getSignUrisMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     **
     * Start event stream
     * </pre>
     */
    public void startEventStream(Ecim.EventNotifyStreamReq request,
        io.grpc.stub.StreamObserver<Common.EventStreamEvent> responseObserver) {
      // The streaming variant sends the single request and half-closes. It then calls onNext once
      // for each EventStreamEvent received, and finishes with onCompleted or onError.
      asyncServerStreamingCall(
          getChannel().newCall(getStartEventStreamMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client. Each unary method returns the reply or throws a StatusRuntimeException when
   * the call fails. StartEventStream is exposed as an Iterator.
   */
  public static final class ECIMBlockingStub extends io.grpc.stub.AbstractBlockingStub<ECIMBlockingStub> {
    /**
     * Reached only through newBlockingStub or build.
     */
    private ECIMBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Builds a copy of this stub with new call options.
     */
    @java.lang.Override
    protected ECIMBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ECIMBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     **
     * Delete the specified messages
     * </pre>
     */
    public Ecim.DeleteMsgsResp deleteMsgs(Ecim.DeleteMsgsReq request) {
      // blockingUnaryCall waits on the calling thread until the server replies or the call fails,
      // including when a deadline set in the options expires.
      return blockingUnaryCall(
          getChannel(), getDeleteMsgsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Delete all messages in the specified target
     * </pre>
     */
    public Ecim.DeleteTargetMsgsResp deleteTargetMsgs(Ecim.DeleteTargetMsgsReq request) {
      // Blocks until DeleteTargetMsgs completes.
      return blockingUnaryCall(
          getChannel(), getDeleteTargetMsgsMethod(), getCallOptions(), request);
    }

    /**
     * A round trip that blocks; the EchoResp is returned directly.
     */
    public Ecim.EchoResp echo(Ecim.EchoReq request) {
      // Any non-OK status is thrown rather than returned.
      return blockingUnaryCall(
          getChannel(), getEchoMethod(), getCallOptions(), request);
    }

    public Ecim.GetMessagesResp getMessages(Ecim.GetMessagesReq request) {
      // Blocks until GetMessages completes.
      return blockingUnaryCall(
          getChannel(), getGetMessagesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Get mute settings
     * </pre>
     */
    public Ecim.GetMuteSettingsResp getMuteSettings(Ecim.GetMuteSettingsReq request) {
      // Blocks until GetMuteSettings completes.
      return blockingUnaryCall(
          getChannel(), getGetMuteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Get muted targets
     * </pre>
     */
    public Ecim.GetMutedTargetsResp getMutedTargets(Ecim.GetMutedTargetsReq request) {
      // Blocks until GetMutedTargets completes.
      return blockingUnaryCall(
          getChannel(), getGetMutedTargetsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Get pinned targets
     * </pre>
     */
    public Ecim.GetPinnedTargetsResp getPinnedTargets(Ecim.GetPinnedTargetsReq request) {
      // Blocks until GetPinnedTargets completes.
      return blockingUnaryCall(
          getChannel(), getGetPinnedTargetsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Get saved targets
     * </pre>
     */
    public Ecim.GetSavedTargetsResp getSavedTargets(Ecim.GetSavedTargetsReq request) {
      // Blocks until GetSavedTargets completes.
      return blockingUnaryCall(
          getChannel(), getGetSavedTargetsMethod(), getCallOptions(), request);
    }

    public Ecim.GetTargetMessagesResp getTargetMessages(Ecim.GetTargetMessagesReq request) {
      // Blocks until GetTargetMessages completes.
      return blockingUnaryCall(
          getChannel(), getGetTargetMessagesMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Get unread counts
     * </pre>
     */
    public Ecim.GetUnReadCountsResp getUnReadCounts(Ecim.GetUnReadCountsReq request) {
      // Blocks until GetUnReadCounts completes.
      return blockingUnaryCall(
          getChannel(), getGetUnReadCountsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Get unread targets
     * </pre>
     */
    public Ecim.GetUnreadTargetsResp getUnreadTargets(Ecim.GetUnreadTargetsReq request) {
      // Blocks until GetUnreadTargets completes.
      return blockingUnaryCall(
          getChannel(), getGetUnreadTargetsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Recall a message
     * </pre>
     */
    public Ecim.RecallMsgResp recallMsg(Ecim.RecallMsgReq request) {
      // Blocks until RecallMsg completes.
      return blockingUnaryCall(
          getChannel(), getRecallMsgMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Mark the target as read
     * </pre>
     */
    public Ecim.ReportReadReqResp reportRead(Ecim.ReportReadReq request) {
      // Blocks until ReportRead completes and returns its ReportReadReqResp.
      return blockingUnaryCall(
          getChannel(), getReportReadMethod(), getCallOptions(), request);
    }

    public Ecim.RequestUploadUrlsResp requestUploadUrls(Ecim.RequestUploadUrlsReq request) {
      // Blocks until RequestUploadUrls completes.
      return blockingUnaryCall(
          getChannel(), getRequestUploadUrlsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Send a message
     * </pre>
     */
    public Ecim.SendResp send(Msg.IMMessage request) {
      // Sends the IMMessage and waits for the SendResp.
      return blockingUnaryCall(
          getChannel(), getSendMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Set mute settings
     * </pre>
     */
    public Ecim.SetMuteSettingsResp setMuteSettings(Ecim.SetMuteSettingsReq request) {
      // Blocks until SetMuteSettings completes.
      return blockingUnaryCall(
          getChannel(), getSetMuteSettingsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Set pinned target
     * </pre>
     */
    public Ecim.SetPinnedTargetResp setPinnedTarget(Ecim.SetPinnedTargetReq request) {
      // Blocks until SetPinnedTarget completes.
      return blockingUnaryCall(
          getChannel(), getSetPinnedTargetMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Set saved target
     * </pre>
     */
    public Ecim.SetSavedTargetResp setSavedTarget(Ecim.SetSavedTargetReq request) {
      // Blocks until SetSavedTarget completes.
      return blockingUnaryCall(
          getChannel(), getSetSavedTargetMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Set target mute
     * </pre>
     */
    public Ecim.SetTargetMuteResp setTargetMute(Ecim.SetTargetMuteReq request) {
      // Blocks until SetTargetMute completes.
      return blockingUnaryCall(
          getChannel(), getSetTargetMuteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Sign a list of URIs
     * </pre>
     */
    public Ecim.SignUrisResp signUris(Ecim.SignUrisReq request) {
      // Blocks until SignUris completes.
      return blockingUnaryCall(
          getChannel(), getSignUrisMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     **
     * Start event stream
     * </pre>
     */
    public java.util.Iterator<Common.EventStreamEvent> startEventStream(
        Ecim.EventNotifyStreamReq request) {
      // Returns once the call has started. Each hasNext or next on the iterator waits for the next
      // event, and a failed stream surfaces as a StatusRuntimeException thrown from the iterator.
      return blockingServerStreamingCall(
          getChannel(), getStartEventStreamMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-based client covering the twenty unary calls. StartEventStream is reachable only
   * through ECIMStub or ECIMBlockingStub. Each method returns a ListenableFuture that completes
   * with the reply or fails with a StatusRuntimeException.
   */
  public static final class ECIMFutureStub extends io.grpc.stub.AbstractFutureStub<ECIMFutureStub> {
    /**
     * Reached only through newFutureStub or build.
     */
    private ECIMFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Builds a copy of this stub with new call options.
     */
    @java.lang.Override
    protected ECIMFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new ECIMFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     **
     * Delete the specified messages
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.DeleteMsgsResp> deleteMsgs(
        Ecim.DeleteMsgsReq request) {
      // futureUnaryCall starts the call and returns at once. Cancelling the returned future also
      // cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(getDeleteMsgsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Delete all messages in the specified target
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.DeleteTargetMsgsResp> deleteTargetMsgs(
        Ecim.DeleteTargetMsgsReq request) {
      // The future for DeleteTargetMsgs completes when the server replies.
      return futureUnaryCall(
          getChannel().newCall(getDeleteTargetMsgsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ecim.EchoResp> echo(
        Ecim.EchoReq request) {
      // The future resolves to the EchoResp, or fails with the call's status.
      return futureUnaryCall(
          getChannel().newCall(getEchoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetMessagesResp> getMessages(
        Ecim.GetMessagesReq request) {
      // A non-blocking GetMessages; the result is read from the future.
      return futureUnaryCall(
          getChannel().newCall(getGetMessagesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Get mute settings
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetMuteSettingsResp> getMuteSettings(
        Ecim.GetMuteSettingsReq request) {
      // Future for GetMuteSettings.
      return futureUnaryCall(
          getChannel().newCall(getGetMuteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Get muted targets
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetMutedTargetsResp> getMutedTargets(
        Ecim.GetMutedTargetsReq request) {
      // Future for GetMutedTargets.
      return futureUnaryCall(
          getChannel().newCall(getGetMutedTargetsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Get pinned targets
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetPinnedTargetsResp> getPinnedTargets(
        Ecim.GetPinnedTargetsReq request) {
      // Future for GetPinnedTargets.
      return futureUnaryCall(
          getChannel().newCall(getGetPinnedTargetsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Get saved targets
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetSavedTargetsResp> getSavedTargets(
        Ecim.GetSavedTargetsReq request) {
      // Future for GetSavedTargets.
      return futureUnaryCall(
          getChannel().newCall(getGetSavedTargetsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetTargetMessagesResp> getTargetMessages(
        Ecim.GetTargetMessagesReq request) {
      // Future for GetTargetMessages.
      return futureUnaryCall(
          getChannel().newCall(getGetTargetMessagesMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Get unread counts
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetUnReadCountsResp> getUnReadCounts(
        Ecim.GetUnReadCountsReq request) {
      // Future for GetUnReadCounts.
      return futureUnaryCall(
          getChannel().newCall(getGetUnReadCountsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Get unread targets
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.GetUnreadTargetsResp> getUnreadTargets(
        Ecim.GetUnreadTargetsReq request) {
      // Future for GetUnreadTargets.
      return futureUnaryCall(
          getChannel().newCall(getGetUnreadTargetsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Recall a message
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.RecallMsgResp> recallMsg(
        Ecim.RecallMsgReq request) {
      // Future for RecallMsg.
      return futureUnaryCall(
          getChannel().newCall(getRecallMsgMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Mark the target as read
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.ReportReadReqResp> reportRead(
        Ecim.ReportReadReq request) {
      // Future resolving to ReportReadReqResp.
      return futureUnaryCall(
          getChannel().newCall(getReportReadMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<Ecim.RequestUploadUrlsResp> requestUploadUrls(
        Ecim.RequestUploadUrlsReq request) {
      // Future for RequestUploadUrls.
      return futureUnaryCall(
          getChannel().newCall(getRequestUploadUrlsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Send a message
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.SendResp> send(
        Msg.IMMessage request) {
      // Future resolving to the SendResp for the sent IMMessage.
      return futureUnaryCall(
          getChannel().newCall(getSendMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Set mute settings
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.SetMuteSettingsResp> setMuteSettings(
        Ecim.SetMuteSettingsReq request) {
      // Future for SetMuteSettings.
      return futureUnaryCall(
          getChannel().newCall(getSetMuteSettingsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Set pinned target
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.SetPinnedTargetResp> setPinnedTarget(
        Ecim.SetPinnedTargetReq request) {
      // Future for SetPinnedTarget.
      return futureUnaryCall(
          getChannel().newCall(getSetPinnedTargetMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Set saved target
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.SetSavedTargetResp> setSavedTarget(
        Ecim.SetSavedTargetReq request) {
      // Future for SetSavedTarget.
      return futureUnaryCall(
          getChannel().newCall(getSetSavedTargetMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Set target mute
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.SetTargetMuteResp> setTargetMute(
        Ecim.SetTargetMuteReq request) {
      // Future for SetTargetMute.
      return futureUnaryCall(
          getChannel().newCall(getSetTargetMuteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     **
     * Sign a list of URIs
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecim.SignUrisResp> signUris(
        Ecim.SignUrisReq request) {
      // Future for SignUris; the last method of this stub.
      return futureUnaryCall(
          getChannel().newCall(getSignUrisMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids, one per call. They are used only as switch labels in MethodHandlers and as
   * arguments in bindService. Their values span 0 to 20 with no repeats, and must stay distinct
   * because two equal constants would be duplicate case labels and fail to compile.
   */
  private static final int METHODID_DELETE_MSGS = 10;
  private static final int METHODID_DELETE_TARGET_MSGS = 11;
  private static final int METHODID_ECHO = 0;
  private static final int METHODID_GET_MESSAGES = 2;
  private static final int METHODID_GET_MUTE_SETTINGS = 15;
  private static final int METHODID_GET_MUTED_TARGETS = 13;
  private static final int METHODID_GET_PINNED_TARGETS = 19;
  private static final int METHODID_GET_SAVED_TARGETS = 17;
  private static final int METHODID_GET_TARGET_MESSAGES = 3;
  private static final int METHODID_GET_UN_READ_COUNTS = 7;
  private static final int METHODID_GET_UNREAD_TARGETS = 20;
  private static final int METHODID_RECALL_MSG = 9;
  private static final int METHODID_REPORT_READ = 8;
  private static final int METHODID_REQUEST_UPLOAD_URLS = 5;
  /**
   * Example: a Send request reaches the MethodHandlers built with id 1 in bindService, invoke
   * matches case METHODID_SEND, and the request is passed on as Msg.IMMessage to serviceImpl.send.
   */
  private static final int METHODID_SEND = 1;
  private static final int METHODID_SET_MUTE_SETTINGS = 14;
  private static final int METHODID_SET_PINNED_TARGET = 18;
  private static final int METHODID_SET_SAVED_TARGET = 16;
  private static final int METHODID_SET_TARGET_MUTE = 12;
  private static final int METHODID_SIGN_URIS = 6;
  /**
   * StartEventStream's id is used with asyncServerStreamingCall, and its switch case is in the
   * same invoke as the unary calls.
   */
  private static final int METHODID_START_EVENT_STREAM = 4;

  /**
   * One adapter type for every call kind. gRPC calls invoke(request, observer) for unary and
   * server-streaming calls, and invoke(observer) for client-streaming and bidi calls. The stored
   * id picks which ECIMImplBase method receives the call.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose bindService created this handler; every dispatch goes to it.
     */
    private final ECIMImplBase serviceImpl;
    /**
     * Fixed at bind time; it decides the switch case for the life of this handler.
     */
    private final int methodId;

    /**
     * Package-private constructor, used only by bindService with one of the METHODID constants.
     */
    MethodHandlers(ECIMImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id with the descriptor of the same
     * call, whose request marshaller decodes into exactly the type cast to here. Pairing an id
     * with another call's descriptor would cause a ClassCastException at runtime.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // One case for each of the twenty-one ids.
      switch (methodId) {
        // The request arrives already decoded as DeleteMsgsReq by that descriptor's marshaller.
        case METHODID_DELETE_MSGS:
          serviceImpl.deleteMsgs((Ecim.DeleteMsgsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.DeleteMsgsResp>) responseObserver);
          break;
        case METHODID_DELETE_TARGET_MSGS:
          serviceImpl.deleteTargetMsgs((Ecim.DeleteTargetMsgsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.DeleteTargetMsgsResp>) responseObserver);
          break;
        case METHODID_ECHO:
          serviceImpl.echo((Ecim.EchoReq) request,
              (io.grpc.stub.StreamObserver<Ecim.EchoResp>) responseObserver);
          break;
        // Dispatches GetMessages.
        case METHODID_GET_MESSAGES:
          serviceImpl.getMessages((Ecim.GetMessagesReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetMessagesResp>) responseObserver);
          break;
        case METHODID_GET_MUTE_SETTINGS:
          serviceImpl.getMuteSettings((Ecim.GetMuteSettingsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetMuteSettingsResp>) responseObserver);
          break;
        case METHODID_GET_MUTED_TARGETS:
          serviceImpl.getMutedTargets((Ecim.GetMutedTargetsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetMutedTargetsResp>) responseObserver);
          break;
        case METHODID_GET_PINNED_TARGETS:
          serviceImpl.getPinnedTargets((Ecim.GetPinnedTargetsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetPinnedTargetsResp>) responseObserver);
          break;
        case METHODID_GET_SAVED_TARGETS:
          serviceImpl.getSavedTargets((Ecim.GetSavedTargetsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetSavedTargetsResp>) responseObserver);
          break;
        // Dispatches GetTargetMessages.
        case METHODID_GET_TARGET_MESSAGES:
          serviceImpl.getTargetMessages((Ecim.GetTargetMessagesReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetTargetMessagesResp>) responseObserver);
          break;
        // Id 7, for GetUnReadCounts.
        case METHODID_GET_UN_READ_COUNTS:
          serviceImpl.getUnReadCounts((Ecim.GetUnReadCountsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetUnReadCountsResp>) responseObserver);
          break;
        case METHODID_GET_UNREAD_TARGETS:
          serviceImpl.getUnreadTargets((Ecim.GetUnreadTargetsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.GetUnreadTargetsResp>) responseObserver);
          break;
        case METHODID_RECALL_MSG:
          serviceImpl.recallMsg((Ecim.RecallMsgReq) request,
              (io.grpc.stub.StreamObserver<Ecim.RecallMsgResp>) responseObserver);
          break;
        // The observer is cast to the ReportReadReqResp stream type before being handed to
        // reportRead.
        case METHODID_REPORT_READ:
          serviceImpl.reportRead((Ecim.ReportReadReq) request,
              (io.grpc.stub.StreamObserver<Ecim.ReportReadReqResp>) responseObserver);
          break;
        case METHODID_REQUEST_UPLOAD_URLS:
          serviceImpl.requestUploadUrls((Ecim.RequestUploadUrlsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.RequestUploadUrlsResp>) responseObserver);
          break;
        // Send takes Msg.IMMessage, the one request type here that is not from Ecim.
        case METHODID_SEND:
          serviceImpl.send((Msg.IMMessage) request,
              (io.grpc.stub.StreamObserver<Ecim.SendResp>) responseObserver);
          break;
        case METHODID_SET_MUTE_SETTINGS:
          serviceImpl.setMuteSettings((Ecim.SetMuteSettingsReq) request,
              (io.grpc.stub.StreamObserver<Ecim.SetMuteSettingsResp>) responseObserver);
          break;
        case METHODID_SET_PINNED_TARGET:
          serviceImpl.setPinnedTarget((Ecim.SetPinnedTargetReq) request,
              (io.grpc.stub.StreamObserver<Ecim.SetPinnedTargetResp>) responseObserver);
          break;
        case METHODID_SET_SAVED_TARGET:
          serviceImpl.setSavedTarget((Ecim.SetSavedTargetReq) request,
              (io.grpc.stub.StreamObserver<Ecim.SetSavedTargetResp>) responseObserver);
          break;
        case METHODID_SET_TARGET_MUTE:
          serviceImpl.setTargetMute((Ecim.SetTargetMuteReq) request,
              (io.grpc.stub.StreamObserver<Ecim.SetTargetMuteResp>) responseObserver);
          break;
        case METHODID_SIGN_URIS:
          serviceImpl.signUris((Ecim.SignUrisReq) request,
              (io.grpc.stub.StreamObserver<Ecim.SignUrisResp>) responseObserver);
          break;
        // The one streaming case: the same observer may receive many onNext calls before the
        // stream completes.
        case METHODID_START_EVENT_STREAM:
          serviceImpl.startEventStream((Ecim.EventNotifyStreamReq) request,
              (io.grpc.stub.StreamObserver<Common.EventStreamEvent>) responseObserver);
          break;
        // Reached only by an id that has no case; every id passed by bindService has one.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Serves client-streaming and bidi calls. None are bound in bindService, so every id falls to
     * the default and throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached grouping of all call descriptors, null until getServiceDescriptor first runs. It uses
   * the same volatile double-check as the per-call fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Returns the descriptor naming gateway.ECIM and its twenty-one calls. gRPC uses it for the
   * server definition in bindService.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read for the unlocked path.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Holds the class lock while calling the getters below, which lock the same monitor again.
      // Java monitors are reentrant, so this does not deadlock.
      synchronized (ECIMGrpc.class) {
        // Rechecked, because another thread may have finished building while this one waited.
        result = serviceDescriptor;
        if (result == null) {
          // The ServiceDescriptor builder checks that each added method's full name starts with
          // SERVICE_NAME, so a mismatched "gateway.ECIM" literal in any getter fails here. The
          // list order matches bindService.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getEchoMethod())
              .addMethod(getSendMethod())
              .addMethod(getGetMessagesMethod())
              .addMethod(getGetTargetMessagesMethod())
              .addMethod(getStartEventStreamMethod())
              .addMethod(getRequestUploadUrlsMethod())
              .addMethod(getSignUrisMethod())
              .addMethod(getGetUnReadCountsMethod())
              .addMethod(getReportReadMethod())
              .addMethod(getRecallMsgMethod())
              .addMethod(getDeleteMsgsMethod())
              .addMethod(getDeleteTargetMsgsMethod())
              .addMethod(getSetTargetMuteMethod())
              .addMethod(getGetMutedTargetsMethod())
              .addMethod(getSetMuteSettingsMethod())
              .addMethod(getGetMuteSettingsMethod())
              .addMethod(getSetSavedTargetMethod())
              .addMethod(getGetSavedTargetsMethod())
              .addMethod(getSetPinnedTargetMethod())
              .addMethod(getGetPinnedTargetsMethod())
              .addMethod(getGetUnreadTargetsMethod())
              .build();
        }
      }
    }
    // Always the same cached instance after the first call.
    return result;
  }
}

/*
 * Declares the client and server plumbing for a unary gRPC service named gateway.ECIMGroup, whose
 * requests and responses are Ecimgroup protobuf-lite messages. Each RPC has a descriptor that is
 * built on first use and then cached, carrying its full name, UNARY type and marshallers. The
 * three client stub kinds (callback, blocking and ListenableFuture) pass that descriptor and a
 * request to the channel, while ECIMGroupImplBase exposes the same operations on the server.
 * bindService pairs each descriptor with a MethodHandlers instance keyed by a METHODID constant,
 * and that handler's switch routes an incoming request back to the matching ImplBase method.
 * getServiceDescriptor gathers the descriptors into the one ServiceDescriptor that the server
 * binding is checked against.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

public final class ECIMGroupGrpc {

  /**
   * The class holds only static members and nested types, so the private constructor stops callers
   * from creating instances of it.
   */
  private ECIMGroupGrpc() {}

  /**
   * Prefix of the full names in the RpcMethod annotations and the name given to
   * getServiceDescriptor's builder. The descriptor builders below spell the same text as a
   * literal, so renaming the service means editing those literals too. ServiceDescriptor checks
   * that each method's service part equals this name, so a builder left with the old literal would
   * make getServiceDescriptor throw.
   */
  public static final String SERVICE_NAME = "gateway.ECIMGroup";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.SyncFriendListReq,
      Ecimgroup.SyncFriendListResp> getSyncFriendListMethod;

  /**
   * The annotation repeats, as metadata on this getter, the full name, message classes and UNARY
   * type that the builder below uses; keep the two in step when editing either.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SyncFriendList",
      requestType = Ecimgroup.SyncFriendListReq.class,
      responseType = Ecimgroup.SyncFriendListResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.SyncFriendListReq,
      Ecimgroup.SyncFriendListResp> getSyncFriendListMethod() {
    // The local deliberately shares the field's name, which is why the checks below reach the
    // field through the ECIMGroupGrpc qualifier. The method reads the volatile field into this
    // local and returns from it.
    io.grpc.MethodDescriptor<Ecimgroup.SyncFriendListReq, Ecimgroup.SyncFriendListResp> getSyncFriendListMethod;
    // Fast path without locking: after the first successful call the field is non-null, so later
    // callers return the cached descriptor and never enter the synchronized block.
    if ((getSyncFriendListMethod = ECIMGroupGrpc.getSyncFriendListMethod) == null) {
      // The lock is the class object, the same monitor taken by the other descriptor getters and
      // by getServiceDescriptor, so first-time construction of these descriptors happens one
      // thread at a time.
      synchronized (ECIMGroupGrpc.class) {
        // Second check under the lock: a thread that waited while another thread built the
        // descriptor sees the stored value here and reuses it, so callers share one instance
        // instead of racing to build two.
        if ((getSyncFriendListMethod = ECIMGroupGrpc.getSyncFriendListMethod) == null) {
          // The chained assignment stores the descriptor in the volatile field and in the local
          // together. Because the field is volatile, a thread whose unlocked read later sees
          // non-null also sees a fully built object. generateFullMethodName joins service and
          // method with a slash, giving gateway.ECIMGroup/SyncFriendList, the name sent on the
          // wire and matched by the server. If build threw, the field would stay null and the next
          // call would try again.
          ECIMGroupGrpc.getSyncFriendListMethod = getSyncFriendListMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.SyncFriendListReq, Ecimgroup.SyncFriendListResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "SyncFriendList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SyncFriendListReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SyncFriendListResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returning the local rather than re-reading the field hands back exactly the value that
    // passed the null checks.
    return getSyncFriendListMethod;
  }

  /**
   * Cache for the DeleteFriend descriptor. It is null until getDeleteFriendMethod first runs, then
   * holds the single instance handed to the stubs, to bindService and to getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.DeleteFriendReq,
      Ecimgroup.DeleteFriendResp> getDeleteFriendMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteFriend",
      requestType = Ecimgroup.DeleteFriendReq.class,
      responseType = Ecimgroup.DeleteFriendResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.DeleteFriendReq,
      Ecimgroup.DeleteFriendResp> getDeleteFriendMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.DeleteFriendReq, Ecimgroup.DeleteFriendResp> getDeleteFriendMethod;
    // The first use may come from either side: a client stub issuing DeleteFriend, or the server
    // calling bindService. Both reach the descriptor through this getter, so both see the same
    // instance.
    if ((getDeleteFriendMethod = ECIMGroupGrpc.getDeleteFriendMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getDeleteFriendMethod = ECIMGroupGrpc.getDeleteFriendMethod) == null) {
          // Produces the full name gateway.ECIMGroup/DeleteFriend. setType(UNARY) declares one
          // request and one response, which is what the unary helpers in the stubs and in
          // bindService expect from this descriptor.
          ECIMGroupGrpc.getDeleteFriendMethod = getDeleteFriendMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.DeleteFriendReq, Ecimgroup.DeleteFriendResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "DeleteFriend"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.DeleteFriendReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.DeleteFriendResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteFriendMethod;
  }

  /**
   * Volatile, so the unlocked read in getApplyToAddFriendMethod cannot observe a reference to a
   * descriptor whose construction another thread has not finished publishing.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.ApplyToAddFriendReq,
      Ecimgroup.ApplyToAddFriendResp> getApplyToAddFriendMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ApplyToAddFriend",
      requestType = Ecimgroup.ApplyToAddFriendReq.class,
      responseType = Ecimgroup.ApplyToAddFriendResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.ApplyToAddFriendReq,
      Ecimgroup.ApplyToAddFriendResp> getApplyToAddFriendMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.ApplyToAddFriendReq, Ecimgroup.ApplyToAddFriendResp> getApplyToAddFriendMethod;
    if ((getApplyToAddFriendMethod = ECIMGroupGrpc.getApplyToAddFriendMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getApplyToAddFriendMethod = ECIMGroupGrpc.getApplyToAddFriendMethod) == null) {
          // Full name gateway.ECIMGroup/ApplyToAddFriend. The request marshaller parses bytes as
          // ApplyToAddFriendReq and the response marshaller parses them as ApplyToAddFriendResp.
          // Client and server must agree on these two types, or each side would decode the other's
          // bytes as the wrong message.
          ECIMGroupGrpc.getApplyToAddFriendMethod = getApplyToAddFriendMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.ApplyToAddFriendReq, Ecimgroup.ApplyToAddFriendResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "ApplyToAddFriend"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.ApplyToAddFriendReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.ApplyToAddFriendResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getApplyToAddFriendMethod;
  }

  /**
   * Holds the CheckAndRestoreFriendship descriptor once it is built; the field is written only
   * inside the synchronized block of its getter.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.CheckAndRestoreFriendshipReq,
      Ecimgroup.CheckAndRestoreFriendshipResp> getCheckAndRestoreFriendshipMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CheckAndRestoreFriendship",
      requestType = Ecimgroup.CheckAndRestoreFriendshipReq.class,
      responseType = Ecimgroup.CheckAndRestoreFriendshipResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.CheckAndRestoreFriendshipReq,
      Ecimgroup.CheckAndRestoreFriendshipResp> getCheckAndRestoreFriendshipMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.CheckAndRestoreFriendshipReq, Ecimgroup.CheckAndRestoreFriendshipResp> getCheckAndRestoreFriendshipMethod;
    // If two threads both find the field null here, both go on to the lock, but only the first one
    // in builds the descriptor; the second finds the field set on the re-check below.
    if ((getCheckAndRestoreFriendshipMethod = ECIMGroupGrpc.getCheckAndRestoreFriendshipMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getCheckAndRestoreFriendshipMethod = ECIMGroupGrpc.getCheckAndRestoreFriendshipMethod) == null) {
          // Resulting full name: gateway.ECIMGroup/CheckAndRestoreFriendship. The marshallers are
          // created from the default instances of the Req and Resp classes, which give the lite
          // runtime the parser for each type.
          ECIMGroupGrpc.getCheckAndRestoreFriendshipMethod = getCheckAndRestoreFriendshipMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.CheckAndRestoreFriendshipReq, Ecimgroup.CheckAndRestoreFriendshipResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "CheckAndRestoreFriendship"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.CheckAndRestoreFriendshipReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.CheckAndRestoreFriendshipResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCheckAndRestoreFriendshipMethod;
  }

  /**
   * Cached descriptor for FeedbackToAddFriend, shared by the three stub kinds and the server
   * binding once it has been created.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.FeedbackToAddFriendReq,
      Ecimgroup.FeedbackToAddFriendResp> getFeedbackToAddFriendMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FeedbackToAddFriend",
      requestType = Ecimgroup.FeedbackToAddFriendReq.class,
      responseType = Ecimgroup.FeedbackToAddFriendResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.FeedbackToAddFriendReq,
      Ecimgroup.FeedbackToAddFriendResp> getFeedbackToAddFriendMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.FeedbackToAddFriendReq, Ecimgroup.FeedbackToAddFriendResp> getFeedbackToAddFriendMethod;
    if ((getFeedbackToAddFriendMethod = ECIMGroupGrpc.getFeedbackToAddFriendMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getFeedbackToAddFriendMethod = ECIMGroupGrpc.getFeedbackToAddFriendMethod) == null) {
          // Full name gateway.ECIMGroup/FeedbackToAddFriend. setSampledToLocalTracing(true) marks
          // calls of this method for sampling by gRPC's local tracing, which changes nothing in
          // the request or response bytes.
          ECIMGroupGrpc.getFeedbackToAddFriendMethod = getFeedbackToAddFriendMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.FeedbackToAddFriendReq, Ecimgroup.FeedbackToAddFriendResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "FeedbackToAddFriend"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.FeedbackToAddFriendReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.FeedbackToAddFriendResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getFeedbackToAddFriendMethod;
  }

  /**
   * Cache for SetBlacklist. It starts null and is filled lazily, so loading ECIMGroupGrpc by
   * itself builds no descriptors.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.SetBlacklistReq,
      Ecimgroup.SetBlacklistResp> getSetBlacklistMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetBlacklist",
      requestType = Ecimgroup.SetBlacklistReq.class,
      responseType = Ecimgroup.SetBlacklistResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.SetBlacklistReq,
      Ecimgroup.SetBlacklistResp> getSetBlacklistMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.SetBlacklistReq, Ecimgroup.SetBlacklistResp> getSetBlacklistMethod;
    if ((getSetBlacklistMethod = ECIMGroupGrpc.getSetBlacklistMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getSetBlacklistMethod = ECIMGroupGrpc.getSetBlacklistMethod) == null) {
          // Builds gateway.ECIMGroup/SetBlacklist with SetBlacklistReq and SetBlacklistResp
          // marshallers. The generic types here must match the ones used by setBlacklist in the
          // stubs and in ECIMGroupImplBase, because those methods hand this descriptor to the call
          // helpers.
          ECIMGroupGrpc.getSetBlacklistMethod = getSetBlacklistMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.SetBlacklistReq, Ecimgroup.SetBlacklistResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "SetBlacklist"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetBlacklistReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetBlacklistResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetBlacklistMethod;
  }

  /**
   * Descriptor cache for SetAccountEventReadBookmark. Like the other caches, it only moves from
   * null to a built descriptor and is not reset afterwards in the shown code.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.SetAccountEventReadBookmarkReq,
      Ecimgroup.SetAccountEventReadBookmarkResp> getSetAccountEventReadBookmarkMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetAccountEventReadBookmark",
      requestType = Ecimgroup.SetAccountEventReadBookmarkReq.class,
      responseType = Ecimgroup.SetAccountEventReadBookmarkResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.SetAccountEventReadBookmarkReq,
      Ecimgroup.SetAccountEventReadBookmarkResp> getSetAccountEventReadBookmarkMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.SetAccountEventReadBookmarkReq, Ecimgroup.SetAccountEventReadBookmarkResp> getSetAccountEventReadBookmarkMethod;
    if ((getSetAccountEventReadBookmarkMethod = ECIMGroupGrpc.getSetAccountEventReadBookmarkMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getSetAccountEventReadBookmarkMethod = ECIMGroupGrpc.getSetAccountEventReadBookmarkMethod) == null) {
          // Yields gateway.ECIMGroup/SetAccountEventReadBookmark. Once this line has published the
          // descriptor, further calls to the getter take the lock-free path at the top.
          ECIMGroupGrpc.getSetAccountEventReadBookmarkMethod = getSetAccountEventReadBookmarkMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.SetAccountEventReadBookmarkReq, Ecimgroup.SetAccountEventReadBookmarkResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "SetAccountEventReadBookmark"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetAccountEventReadBookmarkReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetAccountEventReadBookmarkResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetAccountEventReadBookmarkMethod;
  }

  /**
   * Cache for GetAccountEvent. The field and getter carry a doubled Get because the RPC name
   * itself already starts with Get.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.GetAccountEventReq,
      Ecimgroup.GetAccountEventResp> getGetAccountEventMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAccountEvent",
      requestType = Ecimgroup.GetAccountEventReq.class,
      responseType = Ecimgroup.GetAccountEventResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.GetAccountEventReq,
      Ecimgroup.GetAccountEventResp> getGetAccountEventMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.GetAccountEventReq, Ecimgroup.GetAccountEventResp> getGetAccountEventMethod;
    if ((getGetAccountEventMethod = ECIMGroupGrpc.getGetAccountEventMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getGetAccountEventMethod = ECIMGroupGrpc.getGetAccountEventMethod) == null) {
          // Full name gateway.ECIMGroup/GetAccountEvent, built from the literal service name
          // rather than SERVICE_NAME, though both hold the same text.
          ECIMGroupGrpc.getGetAccountEventMethod = getGetAccountEventMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.GetAccountEventReq, Ecimgroup.GetAccountEventResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "GetAccountEvent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetAccountEventReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetAccountEventResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetAccountEventMethod;
  }

  /**
   * Cache for the CreateTarget descriptor, filled on first demand by getCreateTargetMethod.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.CreateTargetReq,
      Ecimgroup.CreateTargetResp> getCreateTargetMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateTarget",
      requestType = Ecimgroup.CreateTargetReq.class,
      responseType = Ecimgroup.CreateTargetResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.CreateTargetReq,
      Ecimgroup.CreateTargetResp> getCreateTargetMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.CreateTargetReq, Ecimgroup.CreateTargetResp> getCreateTargetMethod;
    if ((getCreateTargetMethod = ECIMGroupGrpc.getCreateTargetMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getCreateTargetMethod = ECIMGroupGrpc.getCreateTargetMethod) == null) {
          // Full name gateway.ECIMGroup/CreateTarget. The default instances of CreateTargetReq and
          // CreateTargetResp seed the two marshallers that serialise and parse the messages of
          // this call.
          ECIMGroupGrpc.getCreateTargetMethod = getCreateTargetMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.CreateTargetReq, Ecimgroup.CreateTargetResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "CreateTarget"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.CreateTargetReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.CreateTargetResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCreateTargetMethod;
  }

  /**
   * Cache for ApplyToJoinGroup. Its getter follows the same order as the others: check, lock,
   * re-check, publish. Dropping the re-check would let two threads each build and hand out a
   * different descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.ApplyToJoinGroupReq,
      Ecimgroup.ApplyToJoinGroupResp> getApplyToJoinGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ApplyToJoinGroup",
      requestType = Ecimgroup.ApplyToJoinGroupReq.class,
      responseType = Ecimgroup.ApplyToJoinGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.ApplyToJoinGroupReq,
      Ecimgroup.ApplyToJoinGroupResp> getApplyToJoinGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.ApplyToJoinGroupReq, Ecimgroup.ApplyToJoinGroupResp> getApplyToJoinGroupMethod;
    if ((getApplyToJoinGroupMethod = ECIMGroupGrpc.getApplyToJoinGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getApplyToJoinGroupMethod = ECIMGroupGrpc.getApplyToJoinGroupMethod) == null) {
          // Builds gateway.ECIMGroup/ApplyToJoinGroup, the path under which the server finds the
          // handler that bindService registers with METHODID_APPLY_TO_JOIN_GROUP.
          ECIMGroupGrpc.getApplyToJoinGroupMethod = getApplyToJoinGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.ApplyToJoinGroupReq, Ecimgroup.ApplyToJoinGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "ApplyToJoinGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.ApplyToJoinGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.ApplyToJoinGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getApplyToJoinGroupMethod;
  }

  /**
   * Cache for InviteToJoinGroup. getServiceDescriptor calls this getter while already holding the
   * class lock, so the synchronized block here re-enters the same monitor instead of waiting on
   * it.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.InviteToJoinGroupReq,
      Ecimgroup.InviteToJoinGroupResp> getInviteToJoinGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "InviteToJoinGroup",
      requestType = Ecimgroup.InviteToJoinGroupReq.class,
      responseType = Ecimgroup.InviteToJoinGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.InviteToJoinGroupReq,
      Ecimgroup.InviteToJoinGroupResp> getInviteToJoinGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.InviteToJoinGroupReq, Ecimgroup.InviteToJoinGroupResp> getInviteToJoinGroupMethod;
    if ((getInviteToJoinGroupMethod = ECIMGroupGrpc.getInviteToJoinGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getInviteToJoinGroupMethod = ECIMGroupGrpc.getInviteToJoinGroupMethod) == null) {
          // Full name gateway.ECIMGroup/InviteToJoinGroup. The request type InviteToJoinGroupReq
          // decides how incoming bytes are parsed on the server before inviteToJoinGroup sees
          // them.
          ECIMGroupGrpc.getInviteToJoinGroupMethod = getInviteToJoinGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.InviteToJoinGroupReq, Ecimgroup.InviteToJoinGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "InviteToJoinGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.InviteToJoinGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.InviteToJoinGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getInviteToJoinGroupMethod;
  }

  /**
   * Cache for FeedbackToJoinGroup; it is null until first requested.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.FeedbackToJoinGroupReq,
      Ecimgroup.FeedbackToJoinGroupResp> getFeedbackToJoinGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "FeedbackToJoinGroup",
      requestType = Ecimgroup.FeedbackToJoinGroupReq.class,
      responseType = Ecimgroup.FeedbackToJoinGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.FeedbackToJoinGroupReq,
      Ecimgroup.FeedbackToJoinGroupResp> getFeedbackToJoinGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.FeedbackToJoinGroupReq, Ecimgroup.FeedbackToJoinGroupResp> getFeedbackToJoinGroupMethod;
    if ((getFeedbackToJoinGroupMethod = ECIMGroupGrpc.getFeedbackToJoinGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getFeedbackToJoinGroupMethod = ECIMGroupGrpc.getFeedbackToJoinGroupMethod) == null) {
          // Produces gateway.ECIMGroup/FeedbackToJoinGroup. The default instances give each
          // marshaller its parser, and a zero-length payload parses to a message with no fields
          // set.
          ECIMGroupGrpc.getFeedbackToJoinGroupMethod = getFeedbackToJoinGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.FeedbackToJoinGroupReq, Ecimgroup.FeedbackToJoinGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "FeedbackToJoinGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.FeedbackToJoinGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.FeedbackToJoinGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getFeedbackToJoinGroupMethod;
  }

  /**
   * Cache for ExitGroup, whose entry in the handler table is METHODID_EXIT_GROUP, value 12.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.ExitGroupReq,
      Ecimgroup.ExitGroupResp> getExitGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ExitGroup",
      requestType = Ecimgroup.ExitGroupReq.class,
      responseType = Ecimgroup.ExitGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.ExitGroupReq,
      Ecimgroup.ExitGroupResp> getExitGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.ExitGroupReq, Ecimgroup.ExitGroupResp> getExitGroupMethod;
    if ((getExitGroupMethod = ECIMGroupGrpc.getExitGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getExitGroupMethod = ECIMGroupGrpc.getExitGroupMethod) == null) {
          // Full name gateway.ECIMGroup/ExitGroup. The ExitGroupReq and ExitGroupResp marshallers
          // convert between message objects and the byte streams of the call.
          ECIMGroupGrpc.getExitGroupMethod = getExitGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.ExitGroupReq, Ecimgroup.ExitGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "ExitGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.ExitGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.ExitGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getExitGroupMethod;
  }

  /**
   * Cache for DeleteGroup, separate from the DeleteFriend cache above. Each RPC keeps its own
   * field, so building one descriptor never forces another to be built.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.DeleteGroupReq,
      Ecimgroup.DeleteGroupResp> getDeleteGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteGroup",
      requestType = Ecimgroup.DeleteGroupReq.class,
      responseType = Ecimgroup.DeleteGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.DeleteGroupReq,
      Ecimgroup.DeleteGroupResp> getDeleteGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.DeleteGroupReq, Ecimgroup.DeleteGroupResp> getDeleteGroupMethod;
    if ((getDeleteGroupMethod = ECIMGroupGrpc.getDeleteGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getDeleteGroupMethod = ECIMGroupGrpc.getDeleteGroupMethod) == null) {
          // Full name gateway.ECIMGroup/DeleteGroup. A client that sends a different service or
          // method name does not match this path on the server and receives an UNIMPLEMENTED
          // status.
          ECIMGroupGrpc.getDeleteGroupMethod = getDeleteGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.DeleteGroupReq, Ecimgroup.DeleteGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "DeleteGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.DeleteGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.DeleteGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteGroupMethod;
  }

  /**
   * Cache for KickOutGroup, registered on the server under METHODID_KICK_OUT_GROUP, value 14.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.KickOutGroupReq,
      Ecimgroup.KickOutGroupResp> getKickOutGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "KickOutGroup",
      requestType = Ecimgroup.KickOutGroupReq.class,
      responseType = Ecimgroup.KickOutGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.KickOutGroupReq,
      Ecimgroup.KickOutGroupResp> getKickOutGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.KickOutGroupReq, Ecimgroup.KickOutGroupResp> getKickOutGroupMethod;
    if ((getKickOutGroupMethod = ECIMGroupGrpc.getKickOutGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getKickOutGroupMethod = ECIMGroupGrpc.getKickOutGroupMethod) == null) {
          // Full name gateway.ECIMGroup/KickOutGroup. The request and response marshallers come
          // from KickOutGroupReq and KickOutGroupResp, matching the casts made in MethodHandlers
          // for id 14.
          ECIMGroupGrpc.getKickOutGroupMethod = getKickOutGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.KickOutGroupReq, Ecimgroup.KickOutGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "KickOutGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.KickOutGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.KickOutGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getKickOutGroupMethod;
  }

  /**
   * Cache for UpdateGroupAttribute; it is written once under the class lock and read without the
   * lock afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.UpdateGroupAttributeReq,
      Ecimgroup.UpdateGroupAttributeResp> getUpdateGroupAttributeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpdateGroupAttribute",
      requestType = Ecimgroup.UpdateGroupAttributeReq.class,
      responseType = Ecimgroup.UpdateGroupAttributeResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.UpdateGroupAttributeReq,
      Ecimgroup.UpdateGroupAttributeResp> getUpdateGroupAttributeMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.UpdateGroupAttributeReq, Ecimgroup.UpdateGroupAttributeResp> getUpdateGroupAttributeMethod;
    if ((getUpdateGroupAttributeMethod = ECIMGroupGrpc.getUpdateGroupAttributeMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getUpdateGroupAttributeMethod = ECIMGroupGrpc.getUpdateGroupAttributeMethod) == null) {
          // Full name gateway.ECIMGroup/UpdateGroupAttribute. Changing the method string here
          // without changing the server side would route these calls to no handler.
          ECIMGroupGrpc.getUpdateGroupAttributeMethod = getUpdateGroupAttributeMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.UpdateGroupAttributeReq, Ecimgroup.UpdateGroupAttributeResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "UpdateGroupAttribute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.UpdateGroupAttributeReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.UpdateGroupAttributeResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpdateGroupAttributeMethod;
  }

  /**
   * Cache for SetGroupMemberNickname; the getter returns the same object on every call once it has
   * been built.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.SetGroupMemberNicknameReq,
      Ecimgroup.SetGroupMemberNicknameResp> getSetGroupMemberNicknameMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetGroupMemberNickname",
      requestType = Ecimgroup.SetGroupMemberNicknameReq.class,
      responseType = Ecimgroup.SetGroupMemberNicknameResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.SetGroupMemberNicknameReq,
      Ecimgroup.SetGroupMemberNicknameResp> getSetGroupMemberNicknameMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.SetGroupMemberNicknameReq, Ecimgroup.SetGroupMemberNicknameResp> getSetGroupMemberNicknameMethod;
    if ((getSetGroupMemberNicknameMethod = ECIMGroupGrpc.getSetGroupMemberNicknameMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getSetGroupMemberNicknameMethod = ECIMGroupGrpc.getSetGroupMemberNicknameMethod) == null) {
          // Full name gateway.ECIMGroup/SetGroupMemberNickname. The descriptor carries no per-call
          // settings, so deadlines and other options come from the CallOptions of the stub that
          // uses it.
          ECIMGroupGrpc.getSetGroupMemberNicknameMethod = getSetGroupMemberNicknameMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.SetGroupMemberNicknameReq, Ecimgroup.SetGroupMemberNicknameResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "SetGroupMemberNickname"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetGroupMemberNicknameReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetGroupMemberNicknameResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetGroupMemberNicknameMethod;
  }

  /**
   * Cache for SetGroupMemberRole, paired in the switch with METHODID_SET_GROUP_MEMBER_ROLE, value
   * 17.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.SetGroupMemberRoleReq,
      Ecimgroup.SetGroupMemberRoleResp> getSetGroupMemberRoleMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetGroupMemberRole",
      requestType = Ecimgroup.SetGroupMemberRoleReq.class,
      responseType = Ecimgroup.SetGroupMemberRoleResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.SetGroupMemberRoleReq,
      Ecimgroup.SetGroupMemberRoleResp> getSetGroupMemberRoleMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.SetGroupMemberRoleReq, Ecimgroup.SetGroupMemberRoleResp> getSetGroupMemberRoleMethod;
    if ((getSetGroupMemberRoleMethod = ECIMGroupGrpc.getSetGroupMemberRoleMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getSetGroupMemberRoleMethod = ECIMGroupGrpc.getSetGroupMemberRoleMethod) == null) {
          // Full name gateway.ECIMGroup/SetGroupMemberRole, with SetGroupMemberRoleReq parsed on
          // the server side and SetGroupMemberRoleResp parsed on the client side.
          ECIMGroupGrpc.getSetGroupMemberRoleMethod = getSetGroupMemberRoleMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.SetGroupMemberRoleReq, Ecimgroup.SetGroupMemberRoleResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "SetGroupMemberRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetGroupMemberRoleReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SetGroupMemberRoleResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetGroupMemberRoleMethod;
  }

  /**
   * Cache for GetGroupList. As with GetAccountEvent, the doubled Get in the field name comes from
   * the RPC name starting with Get.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.GetGroupListReq,
      Ecimgroup.GetGroupListResp> getGetGroupListMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetGroupList",
      requestType = Ecimgroup.GetGroupListReq.class,
      responseType = Ecimgroup.GetGroupListResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.GetGroupListReq,
      Ecimgroup.GetGroupListResp> getGetGroupListMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.GetGroupListReq, Ecimgroup.GetGroupListResp> getGetGroupListMethod;
    if ((getGetGroupListMethod = ECIMGroupGrpc.getGetGroupListMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getGetGroupListMethod = ECIMGroupGrpc.getGetGroupListMethod) == null) {
          // Full name gateway.ECIMGroup/GetGroupList. The slash-joined name is case-sensitive, so
          // GetGroupList and getGroupList would be different methods to the server.
          ECIMGroupGrpc.getGetGroupListMethod = getGetGroupListMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.GetGroupListReq, Ecimgroup.GetGroupListResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "GetGroupList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupListReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupListResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetGroupListMethod;
  }

  /**
   * Cache for GetGroupMemberList, null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.GetGroupMemberListReq,
      Ecimgroup.GetGroupMemberListResp> getGetGroupMemberListMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetGroupMemberList",
      requestType = Ecimgroup.GetGroupMemberListReq.class,
      responseType = Ecimgroup.GetGroupMemberListResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.GetGroupMemberListReq,
      Ecimgroup.GetGroupMemberListResp> getGetGroupMemberListMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.GetGroupMemberListReq, Ecimgroup.GetGroupMemberListResp> getGetGroupMemberListMethod;
    if ((getGetGroupMemberListMethod = ECIMGroupGrpc.getGetGroupMemberListMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getGetGroupMemberListMethod = ECIMGroupGrpc.getGetGroupMemberListMethod) == null) {
          // Full name gateway.ECIMGroup/GetGroupMemberList. The response marshaller decodes
          // whatever list the server returns as a single GetGroupMemberListResp message, since the
          // call is unary.
          ECIMGroupGrpc.getGetGroupMemberListMethod = getGetGroupMemberListMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.GetGroupMemberListReq, Ecimgroup.GetGroupMemberListResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "GetGroupMemberList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupMemberListReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupMemberListResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetGroupMemberListMethod;
  }

  /**
   * Cache for GetGroupInfo, shared across threads through the volatile publish in its getter.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.GetGroupInfoReq,
      Ecimgroup.GetGroupInfoResp> getGetGroupInfoMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetGroupInfo",
      requestType = Ecimgroup.GetGroupInfoReq.class,
      responseType = Ecimgroup.GetGroupInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.GetGroupInfoReq,
      Ecimgroup.GetGroupInfoResp> getGetGroupInfoMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.GetGroupInfoReq, Ecimgroup.GetGroupInfoResp> getGetGroupInfoMethod;
    if ((getGetGroupInfoMethod = ECIMGroupGrpc.getGetGroupInfoMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getGetGroupInfoMethod = ECIMGroupGrpc.getGetGroupInfoMethod) == null) {
          // Full name gateway.ECIMGroup/GetGroupInfo, built with its own GetGroupInfoReq and
          // GetGroupInfoResp types, distinct from the GetGroupDetail pair further down.
          ECIMGroupGrpc.getGetGroupInfoMethod = getGetGroupInfoMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.GetGroupInfoReq, Ecimgroup.GetGroupInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "GetGroupInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupInfoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetGroupInfoMethod;
  }

  /**
   * Cache for MoveGroupToHomepage; it is set at most once in the shown code.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.MoveGroupToHomepageReq,
      Ecimgroup.MoveGroupToHomepageResp> getMoveGroupToHomepageMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MoveGroupToHomepage",
      requestType = Ecimgroup.MoveGroupToHomepageReq.class,
      responseType = Ecimgroup.MoveGroupToHomepageResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.MoveGroupToHomepageReq,
      Ecimgroup.MoveGroupToHomepageResp> getMoveGroupToHomepageMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.MoveGroupToHomepageReq, Ecimgroup.MoveGroupToHomepageResp> getMoveGroupToHomepageMethod;
    if ((getMoveGroupToHomepageMethod = ECIMGroupGrpc.getMoveGroupToHomepageMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getMoveGroupToHomepageMethod = ECIMGroupGrpc.getMoveGroupToHomepageMethod) == null) {
          // Full name gateway.ECIMGroup/MoveGroupToHomepage. UNARY here must agree with the
          // asyncUnaryCall registration in bindService, which expects exactly one request message.
          ECIMGroupGrpc.getMoveGroupToHomepageMethod = getMoveGroupToHomepageMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.MoveGroupToHomepageReq, Ecimgroup.MoveGroupToHomepageResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "MoveGroupToHomepage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.MoveGroupToHomepageReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.MoveGroupToHomepageResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getMoveGroupToHomepageMethod;
  }

  /**
   * Cache for SaveGroup, registered in bindService with METHODID_SAVE_GROUP, value 22.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.SaveGroupReq,
      Ecimgroup.SaveGroupResp> getSaveGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SaveGroup",
      requestType = Ecimgroup.SaveGroupReq.class,
      responseType = Ecimgroup.SaveGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.SaveGroupReq,
      Ecimgroup.SaveGroupResp> getSaveGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.SaveGroupReq, Ecimgroup.SaveGroupResp> getSaveGroupMethod;
    if ((getSaveGroupMethod = ECIMGroupGrpc.getSaveGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getSaveGroupMethod = ECIMGroupGrpc.getSaveGroupMethod) == null) {
          // Full name gateway.ECIMGroup/SaveGroup, built from SaveGroupReq and SaveGroupResp
          // default instances.
          ECIMGroupGrpc.getSaveGroupMethod = getSaveGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.SaveGroupReq, Ecimgroup.SaveGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "SaveGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SaveGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.SaveGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSaveGroupMethod;
  }

  /**
   * Cache for UpgradeTalksToGroup, filled lazily by its getter.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.UpgradeTalksToGroupReq,
      Ecimgroup.UpgradeTalksToGroupResp> getUpgradeTalksToGroupMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpgradeTalksToGroup",
      requestType = Ecimgroup.UpgradeTalksToGroupReq.class,
      responseType = Ecimgroup.UpgradeTalksToGroupResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.UpgradeTalksToGroupReq,
      Ecimgroup.UpgradeTalksToGroupResp> getUpgradeTalksToGroupMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.UpgradeTalksToGroupReq, Ecimgroup.UpgradeTalksToGroupResp> getUpgradeTalksToGroupMethod;
    if ((getUpgradeTalksToGroupMethod = ECIMGroupGrpc.getUpgradeTalksToGroupMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getUpgradeTalksToGroupMethod = ECIMGroupGrpc.getUpgradeTalksToGroupMethod) == null) {
          // Full name gateway.ECIMGroup/UpgradeTalksToGroup. Like the others, the descriptor is
          // built inside the lock, so a slow first build makes concurrent first callers of any
          // descriptor getter wait.
          ECIMGroupGrpc.getUpgradeTalksToGroupMethod = getUpgradeTalksToGroupMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.UpgradeTalksToGroupReq, Ecimgroup.UpgradeTalksToGroupResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "UpgradeTalksToGroup"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.UpgradeTalksToGroupReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.UpgradeTalksToGroupResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getUpgradeTalksToGroupMethod;
  }

  /**
   * Cache for GetGroupDetail, the last of the per-RPC descriptors and the last entry in
   * getServiceDescriptor and bindService.
   */
  private static volatile io.grpc.MethodDescriptor<Ecimgroup.GetGroupDetailReq,
      Ecimgroup.GetGroupDetailResp> getGetGroupDetailMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetGroupDetail",
      requestType = Ecimgroup.GetGroupDetailReq.class,
      responseType = Ecimgroup.GetGroupDetailResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Ecimgroup.GetGroupDetailReq,
      Ecimgroup.GetGroupDetailResp> getGetGroupDetailMethod() {
    io.grpc.MethodDescriptor<Ecimgroup.GetGroupDetailReq, Ecimgroup.GetGroupDetailResp> getGetGroupDetailMethod;
    if ((getGetGroupDetailMethod = ECIMGroupGrpc.getGetGroupDetailMethod) == null) {
      synchronized (ECIMGroupGrpc.class) {
        if ((getGetGroupDetailMethod = ECIMGroupGrpc.getGetGroupDetailMethod) == null) {
          // Full name gateway.ECIMGroup/GetGroupDetail, with GetGroupDetailReq and
          // GetGroupDetailResp marshallers.
          ECIMGroupGrpc.getGetGroupDetailMethod = getGetGroupDetailMethod =
              io.grpc.MethodDescriptor.<Ecimgroup.GetGroupDetailReq, Ecimgroup.GetGroupDetailResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "gateway.ECIMGroup", "GetGroupDetail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupDetailReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Ecimgroup.GetGroupDetailResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // The returned descriptor is the one the stubs pass to newCall or blockingUnaryCall and the
    // one bindService registers on the server.
    return getGetGroupDetailMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ECIMGroupStub newStub(io.grpc.Channel channel) {
    // AbstractAsyncStub.newStub calls the anonymous factory with the given channel and default
    // call options. The factory is how outside code obtains an ECIMGroupStub, since that class's
    // constructor is private.
    return io.grpc.stub.AbstractAsyncStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ECIMGroupStub>() {
          @java.lang.Override
          public ECIMGroupStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Per-call settings such as deadlines are added later through the stub's with-methods,
            // which go through build and return a new stub rather than changing this one.
            return new ECIMGroupStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ECIMGroupBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, but AbstractBlockingStub.newStub yields the blocking
    // variant, whose methods hold the calling thread until a response or error arrives.
    return io.grpc.stub.AbstractBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ECIMGroupBlockingStub>() {
          @java.lang.Override
          public ECIMGroupBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // The factory only wraps the channel and options; no connection work happens until a
            // method on the stub issues a call.
            return new ECIMGroupBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ECIMGroupFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // AbstractFutureStub.newStub builds the variant whose methods return a ListenableFuture
    // immediately instead of taking an observer or blocking.
    return io.grpc.stub.AbstractFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<ECIMGroupFutureStub>() {
          @java.lang.Override
          public ECIMGroupFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // Creates the future stub with the options the library passes in, initially the
            // default CallOptions.
            return new ECIMGroupFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Server base class: a service implementation extends it and overrides the operations it serves.
   * An operation left alone answers through asyncUnimplementedUnaryCall, which closes the call
   * with status UNIMPLEMENTED. bindService is final, so subclasses change only what each method
   * does, not which descriptors and handlers are registered.
   */
  public static abstract class ECIMGroupImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * 同步好友列表
     * </pre>
     */
    public void syncFriendList(Ecimgroup.SyncFriendListReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SyncFriendListResp> responseObserver) {
      // Default body: replies UNIMPLEMENTED for gateway.ECIMGroup/SyncFriendList without reading
      // the request. An override must finish the call on responseObserver, with onNext followed by
      // onCompleted or with onError, or the call stays open.
      asyncUnimplementedUnaryCall(getSyncFriendListMethod(), responseObserver);
    }

    /**
     * <pre>
     * 删除好友
     * </pre>
     */
    public void deleteFriend(Ecimgroup.DeleteFriendReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.DeleteFriendResp> responseObserver) {
      // An override that calls super.deleteFriend would send UNIMPLEMENTED on the observer and
      // close the call, so any reply it sent afterwards would be rejected.
      asyncUnimplementedUnaryCall(getDeleteFriendMethod(), responseObserver);
    }

    /**
     * <pre>
     * 申请添加好友
     * </pre>
     */
    public void applyToAddFriend(Ecimgroup.ApplyToAddFriendReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.ApplyToAddFriendResp> responseObserver) {
      // The request arrives already parsed as ApplyToAddFriendReq by the descriptor's request
      // marshaller, and a response passed to onNext is serialised by its response marshaller.
      asyncUnimplementedUnaryCall(getApplyToAddFriendMethod(), responseObserver);
    }

    /**
     * Server entry point for gateway.ECIMGroup/CheckAndRestoreFriendship, reached from
     * MethodHandlers.invoke under id 3.
     */
    public void checkAndRestoreFriendship(Ecimgroup.CheckAndRestoreFriendshipReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.CheckAndRestoreFriendshipResp> responseObserver) {
      // Without an override, clients calling this RPC get an UNIMPLEMENTED status rather than a
      // CheckAndRestoreFriendshipResp.
      asyncUnimplementedUnaryCall(getCheckAndRestoreFriendshipMethod(), responseObserver);
    }

    /**
     * <pre>
     * 反馈申请添加好友
     * </pre>
     */
    public void feedbackToAddFriend(Ecimgroup.FeedbackToAddFriendReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.FeedbackToAddFriendResp> responseObserver) {
      // The observer need not be completed before the method returns; an override may finish the
      // call later from another thread, and the default completes it at once.
      asyncUnimplementedUnaryCall(getFeedbackToAddFriendMethod(), responseObserver);
    }

    /**
     * <pre>
     * 设置黑名单
     * </pre>
     */
    public void setBlacklist(Ecimgroup.SetBlacklistReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetBlacklistResp> responseObserver) {
      // A unary call carries one response, so an override should call onNext a single time before
      // onCompleted.
      asyncUnimplementedUnaryCall(getSetBlacklistMethod(), responseObserver);
    }

    /**
     * <pre>
     * 设置账户事件已读标签
     * </pre>
     */
    public void setAccountEventReadBookmark(Ecimgroup.SetAccountEventReadBookmarkReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetAccountEventReadBookmarkResp> responseObserver) {
      // Default reply is UNIMPLEMENTED. The request object is left unread, so nothing in it is
      // checked before the status is sent.
      asyncUnimplementedUnaryCall(getSetAccountEventReadBookmarkMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取账户事件
     * </pre>
     */
    public void getAccountEvent(Ecimgroup.GetAccountEventReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetAccountEventResp> responseObserver) {
      // Dispatched from MethodHandlers when methodId is METHODID_GET_ACCOUNT_EVENT, 7. Overriding
      // this method is the only step needed to serve GetAccountEvent, because bindService already
      // registers it.
      asyncUnimplementedUnaryCall(getGetAccountEventMethod(), responseObserver);
    }

    /**
     * <pre>
     * 创建目标
     * </pre>
     */
    public void createTarget(Ecimgroup.CreateTargetReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.CreateTargetResp> responseObserver) {
      // Default body for CreateTarget: the client's future, blocking call or observer receives
      // UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getCreateTargetMethod(), responseObserver);
    }

    /**
     * <pre>
     * 申请加入群
     * </pre>
     */
    public void applyToJoinGroup(Ecimgroup.ApplyToJoinGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.ApplyToJoinGroupResp> responseObserver) {
      // Reached through the handler with id 9. An override reports failure with onError and a gRPC
      // Status, and the client sees that status code.
      asyncUnimplementedUnaryCall(getApplyToJoinGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 邀请加入群
     * </pre>
     */
    public void inviteToJoinGroup(Ecimgroup.InviteToJoinGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.InviteToJoinGroupResp> responseObserver) {
      // Overrides receive an InviteToJoinGroupReq and must send an InviteToJoinGroupResp; the cast
      // in MethodHandlers relies on the descriptor pairing those two types.
      asyncUnimplementedUnaryCall(getInviteToJoinGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 反馈加入群
     * </pre>
     */
    public void feedbackToJoinGroup(Ecimgroup.FeedbackToJoinGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.FeedbackToJoinGroupResp> responseObserver) {
      // Default answer is UNIMPLEMENTED for gateway.ECIMGroup/FeedbackToJoinGroup.
      asyncUnimplementedUnaryCall(getFeedbackToJoinGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 退出群
     * </pre>
     */
    public void exitGroup(Ecimgroup.ExitGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.ExitGroupResp> responseObserver) {
      // Dispatched for id 12; the default ignores the ExitGroupReq and closes the call with
      // UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getExitGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 删除群
     * </pre>
     */
    public void deleteGroup(Ecimgroup.DeleteGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.DeleteGroupResp> responseObserver) {
      // Default body for DeleteGroup. Overriding deleteFriend does not affect this method, since
      // each RPC has its own handler case.
      asyncUnimplementedUnaryCall(getDeleteGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 踢出
     * </pre>
     */
    public void kickOutGroup(Ecimgroup.KickOutGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.KickOutGroupResp> responseObserver) {
      // Reached through METHODID_KICK_OUT_GROUP, 14. An unoverridden method ends the client's call
      // with UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getKickOutGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 更新群属性
     * </pre>
     */
    public void updateGroupAttribute(Ecimgroup.UpdateGroupAttributeReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.UpdateGroupAttributeResp> responseObserver) {
      // Default reply UNIMPLEMENTED. An override must call onCompleted after its single onNext for
      // the client's unary call to finish normally.
      asyncUnimplementedUnaryCall(getUpdateGroupAttributeMethod(), responseObserver);
    }

    /**
     * <pre>
     * 设置群成员昵称
     * </pre>
     */
    public void setGroupMemberNickname(Ecimgroup.SetGroupMemberNicknameReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetGroupMemberNicknameResp> responseObserver) {
      // Dispatched for id 16, SetGroupMemberNickname. The default makes no use of the request.
      asyncUnimplementedUnaryCall(getSetGroupMemberNicknameMethod(), responseObserver);
    }

    /**
     * <pre>
     * 设置群成员身份
     * </pre>
     */
    public void setGroupMemberRole(Ecimgroup.SetGroupMemberRoleReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetGroupMemberRoleResp> responseObserver) {
      // Default body for SetGroupMemberRole; it answers UNIMPLEMENTED on the observer it is given.
      asyncUnimplementedUnaryCall(getSetGroupMemberRoleMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取群列表
     * </pre>
     */
    public void getGroupList(Ecimgroup.GetGroupListReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupListResp> responseObserver) {
      // Reached through id 18. An override replies with one GetGroupListResp holding its results.
      asyncUnimplementedUnaryCall(getGetGroupListMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取群成员列表
     * </pre>
     */
    public void getGroupMemberList(Ecimgroup.GetGroupMemberListReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupMemberListResp> responseObserver) {
      // Default reply UNIMPLEMENTED for gateway.ECIMGroup/GetGroupMemberList.
      asyncUnimplementedUnaryCall(getGetGroupMemberListMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取群信息
     * </pre>
     */
    public void getGroupInfo(Ecimgroup.GetGroupInfoReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupInfoResp> responseObserver) {
      // Dispatched for id 20, GetGroupInfo; without an override the client receives UNIMPLEMENTED.
      asyncUnimplementedUnaryCall(getGetGroupInfoMethod(), responseObserver);
    }

    /**
     * <pre>
     * 移动群到首页
     * </pre>
     */
    public void moveGroupToHomepage(Ecimgroup.MoveGroupToHomepageReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.MoveGroupToHomepageResp> responseObserver) {
      // Default body for MoveGroupToHomepage, dispatched through id 21.
      asyncUnimplementedUnaryCall(getMoveGroupToHomepageMethod(), responseObserver);
    }

    /**
     * Server entry point for gateway.ECIMGroup/SaveGroup, reached from MethodHandlers.invoke under
     * id 22.
     */
    public void saveGroup(Ecimgroup.SaveGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SaveGroupResp> responseObserver) {
      // Without an override, SaveGroup callers get UNIMPLEMENTED instead of a SaveGroupResp.
      asyncUnimplementedUnaryCall(getSaveGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 升级会话到群聊
     * </pre>
     */
    public void upgradeTalksToGroup(Ecimgroup.UpgradeTalksToGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.UpgradeTalksToGroupResp> responseObserver) {
      // Dispatched for id 23. An override sends one UpgradeTalksToGroupResp, or an error status,
      // on the observer.
      asyncUnimplementedUnaryCall(getUpgradeTalksToGroupMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取群详情
     * </pre>
     */
    public void getGroupDetail(Ecimgroup.GetGroupDetailReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupDetailResp> responseObserver) {
      // Default body for GetGroupDetail, id 24, the last RPC in the handler switch.
      asyncUnimplementedUnaryCall(getGetGroupDetailMethod(), responseObserver);
    }

    /**
     * Builds the server definition from getServiceDescriptor and registers each descriptor with a
     * unary handler. ServerServiceDefinition's builder checks the registered methods against that
     * service descriptor, so a method added here but not there, or the reverse, makes build throw.
     * Each MethodHandlers receives this instance, so incoming calls reach the subclass's
     * overrides.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Worked case: for an incoming gateway.ECIMGroup/ExitGroup call, the server finds the entry
      // added with getExitGroupMethod and decodes an ExitGroupReq. The handler created with
      // METHODID_EXIT_GROUP, 12, then calls exitGroup on this object.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSyncFriendListMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.SyncFriendListReq,
                Ecimgroup.SyncFriendListResp>(
                  this, METHODID_SYNC_FRIEND_LIST)))
          .addMethod(
            getDeleteFriendMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.DeleteFriendReq,
                Ecimgroup.DeleteFriendResp>(
                  this, METHODID_DELETE_FRIEND)))
          .addMethod(
            getApplyToAddFriendMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.ApplyToAddFriendReq,
                Ecimgroup.ApplyToAddFriendResp>(
                  this, METHODID_APPLY_TO_ADD_FRIEND)))
          .addMethod(
            getCheckAndRestoreFriendshipMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.CheckAndRestoreFriendshipReq,
                Ecimgroup.CheckAndRestoreFriendshipResp>(
                  this, METHODID_CHECK_AND_RESTORE_FRIENDSHIP)))
          .addMethod(
            getFeedbackToAddFriendMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.FeedbackToAddFriendReq,
                Ecimgroup.FeedbackToAddFriendResp>(
                  this, METHODID_FEEDBACK_TO_ADD_FRIEND)))
          .addMethod(
            getSetBlacklistMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.SetBlacklistReq,
                Ecimgroup.SetBlacklistResp>(
                  this, METHODID_SET_BLACKLIST)))
          .addMethod(
            getSetAccountEventReadBookmarkMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.SetAccountEventReadBookmarkReq,
                Ecimgroup.SetAccountEventReadBookmarkResp>(
                  this, METHODID_SET_ACCOUNT_EVENT_READ_BOOKMARK)))
          .addMethod(
            getGetAccountEventMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.GetAccountEventReq,
                Ecimgroup.GetAccountEventResp>(
                  this, METHODID_GET_ACCOUNT_EVENT)))
          .addMethod(
            getCreateTargetMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.CreateTargetReq,
                Ecimgroup.CreateTargetResp>(
                  this, METHODID_CREATE_TARGET)))
          .addMethod(
            getApplyToJoinGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.ApplyToJoinGroupReq,
                Ecimgroup.ApplyToJoinGroupResp>(
                  this, METHODID_APPLY_TO_JOIN_GROUP)))
          .addMethod(
            getInviteToJoinGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.InviteToJoinGroupReq,
                Ecimgroup.InviteToJoinGroupResp>(
                  this, METHODID_INVITE_TO_JOIN_GROUP)))
          .addMethod(
            getFeedbackToJoinGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.FeedbackToJoinGroupReq,
                Ecimgroup.FeedbackToJoinGroupResp>(
                  this, METHODID_FEEDBACK_TO_JOIN_GROUP)))
          .addMethod(
            getExitGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.ExitGroupReq,
                Ecimgroup.ExitGroupResp>(
                  this, METHODID_EXIT_GROUP)))
          .addMethod(
            getDeleteGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.DeleteGroupReq,
                Ecimgroup.DeleteGroupResp>(
                  this, METHODID_DELETE_GROUP)))
          .addMethod(
            getKickOutGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.KickOutGroupReq,
                Ecimgroup.KickOutGroupResp>(
                  this, METHODID_KICK_OUT_GROUP)))
          .addMethod(
            getUpdateGroupAttributeMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.UpdateGroupAttributeReq,
                Ecimgroup.UpdateGroupAttributeResp>(
                  this, METHODID_UPDATE_GROUP_ATTRIBUTE)))
          .addMethod(
            getSetGroupMemberNicknameMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.SetGroupMemberNicknameReq,
                Ecimgroup.SetGroupMemberNicknameResp>(
                  this, METHODID_SET_GROUP_MEMBER_NICKNAME)))
          .addMethod(
            getSetGroupMemberRoleMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.SetGroupMemberRoleReq,
                Ecimgroup.SetGroupMemberRoleResp>(
                  this, METHODID_SET_GROUP_MEMBER_ROLE)))
          .addMethod(
            getGetGroupListMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.GetGroupListReq,
                Ecimgroup.GetGroupListResp>(
                  this, METHODID_GET_GROUP_LIST)))
          .addMethod(
            getGetGroupMemberListMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.GetGroupMemberListReq,
                Ecimgroup.GetGroupMemberListResp>(
                  this, METHODID_GET_GROUP_MEMBER_LIST)))
          .addMethod(
            getGetGroupInfoMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.GetGroupInfoReq,
                Ecimgroup.GetGroupInfoResp>(
                  this, METHODID_GET_GROUP_INFO)))
          .addMethod(
            getMoveGroupToHomepageMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.MoveGroupToHomepageReq,
                Ecimgroup.MoveGroupToHomepageResp>(
                  this, METHODID_MOVE_GROUP_TO_HOMEPAGE)))
          .addMethod(
            getSaveGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.SaveGroupReq,
                Ecimgroup.SaveGroupResp>(
                  this, METHODID_SAVE_GROUP)))
          .addMethod(
            getUpgradeTalksToGroupMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.UpgradeTalksToGroupReq,
                Ecimgroup.UpgradeTalksToGroupResp>(
                  this, METHODID_UPGRADE_TALKS_TO_GROUP)))
          .addMethod(
            getGetGroupDetailMethod(),
            asyncUnaryCall(
              new MethodHandlers<
                Ecimgroup.GetGroupDetailReq,
                Ecimgroup.GetGroupDetailResp>(
                  this, METHODID_GET_GROUP_DETAIL)))
          .build();
    }
  }

  /**
   * Callback-style client stub: each method returns at once and delivers the outcome to the
   * supplied StreamObserver. The stub keeps the channel and CallOptions given to its private
   * constructor.
   */
  public static final class ECIMGroupStub extends io.grpc.stub.AbstractAsyncStub<ECIMGroupStub> {
    private ECIMGroupStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Stores the channel and options in AbstractStub; the with-methods of AbstractStub reach
      // this constructor through build.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ECIMGroupStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // AbstractStub's with-methods call build to make a copy with changed options, so this
      // returns a fresh ECIMGroupStub rather than mutating the current one.
      return new ECIMGroupStub(channel, callOptions);
    }

    /**
     * <pre>
     * 同步好友列表
     * </pre>
     */
    public void syncFriendList(Ecimgroup.SyncFriendListReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SyncFriendListResp> responseObserver) {
      // newCall starts a new ClientCall for gateway.ECIMGroup/SyncFriendList with this stub's
      // options. asyncUnaryCall sends the single request and half-closes the call, then reports
      // the reply through onNext and onCompleted, or a failure through onError.
      asyncUnaryCall(
          getChannel().newCall(getSyncFriendListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 删除好友
     * </pre>
     */
    public void deleteFriend(Ecimgroup.DeleteFriendReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.DeleteFriendResp> responseObserver) {
      // A new ClientCall is made on each invocation, so one stub can run several DeleteFriend
      // calls at once. The observer's callbacks may run on a gRPC executor thread rather than the
      // caller's.
      asyncUnaryCall(
          getChannel().newCall(getDeleteFriendMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 申请添加好友
     * </pre>
     */
    public void applyToAddFriend(Ecimgroup.ApplyToAddFriendReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.ApplyToAddFriendResp> responseObserver) {
      // Returns before the server answers. An error such as UNIMPLEMENTED from a server that does
      // not override applyToAddFriend reaches responseObserver.onError as a
      // StatusRuntimeException.
      asyncUnaryCall(
          getChannel().newCall(getApplyToAddFriendMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Callback-style client call for gateway.ECIMGroup/CheckAndRestoreFriendship.
     */
    public void checkAndRestoreFriendship(Ecimgroup.CheckAndRestoreFriendshipReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.CheckAndRestoreFriendshipResp> responseObserver) {
      // The CallOptions captured in this stub, for example a deadline set with withDeadlineAfter,
      // apply to this call only through getCallOptions here.
      asyncUnaryCall(
          getChannel().newCall(getCheckAndRestoreFriendshipMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 反馈申请添加好友
     * </pre>
     */
    public void feedbackToAddFriend(Ecimgroup.FeedbackToAddFriendReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.FeedbackToAddFriendResp> responseObserver) {
      // Sends one FeedbackToAddFriendReq; the observer gets at most one FeedbackToAddFriendResp
      // before completion.
      asyncUnaryCall(
          getChannel().newCall(getFeedbackToAddFriendMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 设置黑名单
     * </pre>
     */
    public void setBlacklist(Ecimgroup.SetBlacklistReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetBlacklistResp> responseObserver) {
      // Uses the cached SetBlacklist descriptor, so the first call through any stub or server path
      // builds it and later calls reuse it.
      asyncUnaryCall(
          getChannel().newCall(getSetBlacklistMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 设置账户事件已读标签
     * </pre>
     */
    public void setAccountEventReadBookmark(Ecimgroup.SetAccountEventReadBookmarkReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetAccountEventReadBookmarkResp> responseObserver) {
      // Asynchronous unary call; the caller must keep whatever state the observer needs, because
      // this method returns before any reply arrives.
      asyncUnaryCall(
          getChannel().newCall(getSetAccountEventReadBookmarkMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取账户事件
     * </pre>
     */
    public void getAccountEvent(Ecimgroup.GetAccountEventReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetAccountEventResp> responseObserver) {
      // Starts gateway.ECIMGroup/GetAccountEvent on the stub's channel; failures such as an
      // expired deadline come back through onError.
      asyncUnaryCall(
          getChannel().newCall(getGetAccountEventMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 创建目标
     * </pre>
     */
    public void createTarget(Ecimgroup.CreateTargetReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.CreateTargetResp> responseObserver) {
      // One request, one reply: asyncUnaryCall half-closes right after sending the
      // CreateTargetReq.
      asyncUnaryCall(
          getChannel().newCall(getCreateTargetMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 申请加入群
     * </pre>
     */
    public void applyToJoinGroup(Ecimgroup.ApplyToJoinGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.ApplyToJoinGroupResp> responseObserver) {
      // Callback-style ApplyToJoinGroup. Exceptions thrown inside the observer's onNext are not
      // returned to the caller of this method, since delivery happens later.
      asyncUnaryCall(
          getChannel().newCall(getApplyToJoinGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 邀请加入群
     * </pre>
     */
    public void inviteToJoinGroup(Ecimgroup.InviteToJoinGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.InviteToJoinGroupResp> responseObserver) {
      // Creates a fresh call for InviteToJoinGroup with the current options; the request object is
      // serialised by the descriptor's marshaller when it is sent.
      asyncUnaryCall(
          getChannel().newCall(getInviteToJoinGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 反馈加入群
     * </pre>
     */
    public void feedbackToJoinGroup(Ecimgroup.FeedbackToJoinGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.FeedbackToJoinGroupResp> responseObserver) {
      // Callback-style FeedbackToJoinGroup; the response or error arrives on responseObserver.
      asyncUnaryCall(
          getChannel().newCall(getFeedbackToJoinGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 退出群
     * </pre>
     */
    public void exitGroup(Ecimgroup.ExitGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.ExitGroupResp> responseObserver) {
      // Issues gateway.ECIMGroup/ExitGroup; the server dispatches it to exitGroup through handler
      // id 12.
      asyncUnaryCall(
          getChannel().newCall(getExitGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 删除群
     * </pre>
     */
    public void deleteGroup(Ecimgroup.DeleteGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.DeleteGroupResp> responseObserver) {
      // Callback-style DeleteGroup call; nothing is returned here, and the result is known only
      // when the observer is called.
      asyncUnaryCall(
          getChannel().newCall(getDeleteGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 踢出
     * </pre>
     */
    public void kickOutGroup(Ecimgroup.KickOutGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.KickOutGroupResp> responseObserver) {
      // Issues KickOutGroup over this stub's channel with its call options.
      asyncUnaryCall(
          getChannel().newCall(getKickOutGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 更新群属性
     * </pre>
     */
    public void updateGroupAttribute(Ecimgroup.UpdateGroupAttributeReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.UpdateGroupAttributeResp> responseObserver) {
      // Callback-style UpdateGroupAttribute; a non-OK status from the server arrives as onError
      // and not as a response message.
      asyncUnaryCall(
          getChannel().newCall(getUpdateGroupAttributeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 设置群成员昵称
     * </pre>
     */
    public void setGroupMemberNickname(Ecimgroup.SetGroupMemberNicknameReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetGroupMemberNicknameResp> responseObserver) {
      // Starts SetGroupMemberNickname; the observer is told of completion with onCompleted after
      // the single reply.
      asyncUnaryCall(
          getChannel().newCall(getSetGroupMemberNicknameMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 设置群成员身份
     * </pre>
     */
    public void setGroupMemberRole(Ecimgroup.SetGroupMemberRoleReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SetGroupMemberRoleResp> responseObserver) {
      // Callback-style SetGroupMemberRole call using the cached descriptor.
      asyncUnaryCall(
          getChannel().newCall(getSetGroupMemberRoleMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取群列表
     * </pre>
     */
    public void getGroupList(Ecimgroup.GetGroupListReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupListResp> responseObserver) {
      // Issues gateway.ECIMGroup/GetGroupList; the GetGroupListResp is delivered as a single
      // onNext.
      asyncUnaryCall(
          getChannel().newCall(getGetGroupListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取群成员列表
     * </pre>
     */
    public void getGroupMemberList(Ecimgroup.GetGroupMemberListReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupMemberListResp> responseObserver) {
      // Callback-style GetGroupMemberList; the reply arrives as one message, since the descriptor
      // is UNARY.
      asyncUnaryCall(
          getChannel().newCall(getGetGroupMemberListMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取群信息
     * </pre>
     */
    public void getGroupInfo(Ecimgroup.GetGroupInfoReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupInfoResp> responseObserver) {
      // Starts GetGroupInfo with this stub's channel and options.
      asyncUnaryCall(
          getChannel().newCall(getGetGroupInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 移动群到首页
     * </pre>
     */
    public void moveGroupToHomepage(Ecimgroup.MoveGroupToHomepageReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.MoveGroupToHomepageResp> responseObserver) {
      // Callback-style MoveGroupToHomepage; a caller that needs ordering between calls must chain
      // them in the observer, because this method does not wait.
      asyncUnaryCall(
          getChannel().newCall(getMoveGroupToHomepageMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Callback-style client call for gateway.ECIMGroup/SaveGroup.
     */
    public void saveGroup(Ecimgroup.SaveGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.SaveGroupResp> responseObserver) {
      // Makes a new call per invocation and reports the SaveGroupResp or the error status to the
      // observer.
      asyncUnaryCall(
          getChannel().newCall(getSaveGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 升级会话到群聊
     * </pre>
     */
    public void upgradeTalksToGroup(Ecimgroup.UpgradeTalksToGroupReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.UpgradeTalksToGroupResp> responseObserver) {
      // Issues UpgradeTalksToGroup; the request is sent and the call half-closed before this
      // method returns.
      asyncUnaryCall(
          getChannel().newCall(getUpgradeTalksToGroupMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取群详情
     * </pre>
     */
    public void getGroupDetail(Ecimgroup.GetGroupDetailReq request,
        io.grpc.stub.StreamObserver<Ecimgroup.GetGroupDetailResp> responseObserver) {
      // Callback-style GetGroupDetail, the last RPC on this stub.
      asyncUnaryCall(
          getChannel().newCall(getGetGroupDetailMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each method waits on the calling thread for the single response and
   * returns it, or throws on a non-OK status.
   */
  public static final class ECIMGroupBlockingStub extends io.grpc.stub.AbstractBlockingStub<ECIMGroupBlockingStub> {
    private ECIMGroupBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Keeps the channel and options; the with-methods produce new blocking stubs through build.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ECIMGroupBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new blocking stub with the adjusted options, leaving the current stub unchanged.
      return new ECIMGroupBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 同步好友列表
     * </pre>
     */
    public Ecimgroup.SyncFriendListResp syncFriendList(Ecimgroup.SyncFriendListReq request) {
      // blockingUnaryCall creates the call from the channel and options itself, waits for the
      // reply and returns it. A non-OK status is thrown as StatusRuntimeException instead of
      // returned; for example, an unoverridden server method leads to UNIMPLEMENTED here.
      return blockingUnaryCall(
          getChannel(), getSyncFriendListMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 删除好友
     * </pre>
     */
    public Ecimgroup.DeleteFriendResp deleteFriend(Ecimgroup.DeleteFriendReq request) {
      // Holds the calling thread until DeleteFriendResp arrives or the call fails; without a
      // deadline in the options, the wait is bounded only by the channel and the server.
      return blockingUnaryCall(
          getChannel(), getDeleteFriendMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 申请添加好友
     * </pre>
     */
    public Ecimgroup.ApplyToAddFriendResp applyToAddFriend(Ecimgroup.ApplyToAddFriendReq request) {
      // Blocking ApplyToAddFriend; failures surface as StatusRuntimeException carrying the gRPC
      // status code.
      return blockingUnaryCall(
          getChannel(), getApplyToAddFriendMethod(), getCallOptions(), request);
    }

    /**
     * Blocking client call for gateway.ECIMGroup/CheckAndRestoreFriendship.
     */
    public Ecimgroup.CheckAndRestoreFriendshipResp checkAndRestoreFriendship(Ecimgroup.CheckAndRestoreFriendshipReq request) {
      // Sends the request and blocks for one CheckAndRestoreFriendshipResp, using the cached
      // descriptor and this stub's options.
      return blockingUnaryCall(
          getChannel(), getCheckAndRestoreFriendshipMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 反馈申请添加好友
     * </pre>
     */
    public Ecimgroup.FeedbackToAddFriendResp feedbackToAddFriend(Ecimgroup.FeedbackToAddFriendReq request) {
      // Blocking FeedbackToAddFriend; interrupting the waiting thread cancels the call.
      return blockingUnaryCall(
          getChannel(), getFeedbackToAddFriendMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 设置黑名单
     * </pre>
     */
    public Ecimgroup.SetBlacklistResp setBlacklist(Ecimgroup.SetBlacklistReq request) {
      // Returns the SetBlacklistResp directly, so the caller needs no observer or future.
      return blockingUnaryCall(
          getChannel(), getSetBlacklistMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 设置账户事件已读标签
     * </pre>
     */
    public Ecimgroup.SetAccountEventReadBookmarkResp setAccountEventReadBookmark(Ecimgroup.SetAccountEventReadBookmarkReq request) {
      // Blocking SetAccountEventReadBookmark; the caller's thread is unavailable until the server
      // replies.
      return blockingUnaryCall(
          getChannel(), getSetAccountEventReadBookmarkMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取账户事件
     * </pre>
     */
    public Ecimgroup.GetAccountEventResp getAccountEvent(Ecimgroup.GetAccountEventReq request) {
      // Blocks for the GetAccountEventResp; an unreachable server or expired deadline is reported
      // by throwing.
      return blockingUnaryCall(
          getChannel(), getGetAccountEventMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 创建目标
     * </pre>
     */
    public Ecimgroup.CreateTargetResp createTarget(Ecimgroup.CreateTargetReq request) {
      // Blocking CreateTarget using the same descriptor the async and future stubs use.
      return blockingUnaryCall(
          getChannel(), getCreateTargetMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 申请加入群
     * </pre>
     */
    public Ecimgroup.ApplyToJoinGroupResp applyToJoinGroup(Ecimgroup.ApplyToJoinGroupReq request) {
      // Blocks until ApplyToJoinGroup completes and returns its response.
      return blockingUnaryCall(
          getChannel(), getApplyToJoinGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 邀请加入群
     * </pre>
     */
    public Ecimgroup.InviteToJoinGroupResp inviteToJoinGroup(Ecimgroup.InviteToJoinGroupReq request) {
      // Blocking InviteToJoinGroup; the request is serialised with the descriptor's request
      // marshaller before sending.
      return blockingUnaryCall(
          getChannel(), getInviteToJoinGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 反馈加入群
     * </pre>
     */
    public Ecimgroup.FeedbackToJoinGroupResp feedbackToJoinGroup(Ecimgroup.FeedbackToJoinGroupReq request) {
      // Blocks for the FeedbackToJoinGroupResp or throws StatusRuntimeException.
      return blockingUnaryCall(
          getChannel(), getFeedbackToJoinGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 退出群
     * </pre>
     */
    public Ecimgroup.ExitGroupResp exitGroup(Ecimgroup.ExitGroupReq request) {
      // Blocking ExitGroup; on the server the call is dispatched to exitGroup through id 12.
      return blockingUnaryCall(
          getChannel(), getExitGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 删除群
     * </pre>
     */
    public Ecimgroup.DeleteGroupResp deleteGroup(Ecimgroup.DeleteGroupReq request) {
      // Blocks for the DeleteGroup reply on the calling thread.
      return blockingUnaryCall(
          getChannel(), getDeleteGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 踢出
     * </pre>
     */
    public Ecimgroup.KickOutGroupResp kickOutGroup(Ecimgroup.KickOutGroupReq request) {
      // Blocking KickOutGroup; it returns only after the server has answered or the call has
      // failed.
      return blockingUnaryCall(
          getChannel(), getKickOutGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 更新群属性
     * </pre>
     */
    public Ecimgroup.UpdateGroupAttributeResp updateGroupAttribute(Ecimgroup.UpdateGroupAttributeReq request) {
      // Blocking UpdateGroupAttribute, using this stub's call options for deadline and metadata
      // handling.
      return blockingUnaryCall(
          getChannel(), getUpdateGroupAttributeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 设置群成员昵称
     * </pre>
     */
    public Ecimgroup.SetGroupMemberNicknameResp setGroupMemberNickname(Ecimgroup.SetGroupMemberNicknameReq request) {
      // Blocks for the SetGroupMemberNicknameResp.
      return blockingUnaryCall(
          getChannel(), getSetGroupMemberNicknameMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 设置群成员身份
     * </pre>
     */
    public Ecimgroup.SetGroupMemberRoleResp setGroupMemberRole(Ecimgroup.SetGroupMemberRoleReq request) {
      // Blocking SetGroupMemberRole; a non-OK status is thrown rather than returned.
      return blockingUnaryCall(
          getChannel(), getSetGroupMemberRoleMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取群列表
     * </pre>
     */
    public Ecimgroup.GetGroupListResp getGroupList(Ecimgroup.GetGroupListReq request) {
      // Blocks until the GetGroupListResp arrives and returns it as one message.
      return blockingUnaryCall(
          getChannel(), getGetGroupListMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取群成员列表
     * </pre>
     */
    public Ecimgroup.GetGroupMemberListResp getGroupMemberList(Ecimgroup.GetGroupMemberListReq request) {
      // Blocking GetGroupMemberList; the whole member list arrives in the single response.
      return blockingUnaryCall(
          getChannel(), getGetGroupMemberListMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取群信息
     * </pre>
     */
    public Ecimgroup.GetGroupInfoResp getGroupInfo(Ecimgroup.GetGroupInfoReq request) {
      // Blocks for the GetGroupInfo reply.
      return blockingUnaryCall(
          getChannel(), getGetGroupInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 移动群到首页
     * </pre>
     */
    public Ecimgroup.MoveGroupToHomepageResp moveGroupToHomepage(Ecimgroup.MoveGroupToHomepageReq request) {
      // Blocking MoveGroupToHomepage.
      return blockingUnaryCall(
          getChannel(), getMoveGroupToHomepageMethod(), getCallOptions(), request);
    }

    /**
     * Blocking client call for gateway.ECIMGroup/SaveGroup.
     */
    public Ecimgroup.SaveGroupResp saveGroup(Ecimgroup.SaveGroupReq request) {
      // Sends the SaveGroupReq and waits for the SaveGroupResp or a thrown status.
      return blockingUnaryCall(
          getChannel(), getSaveGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 升级会话到群聊
     * </pre>
     */
    public Ecimgroup.UpgradeTalksToGroupResp upgradeTalksToGroup(Ecimgroup.UpgradeTalksToGroupReq request) {
      // Blocking UpgradeTalksToGroup.
      return blockingUnaryCall(
          getChannel(), getUpgradeTalksToGroupMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取群详情
     * </pre>
     */
    public Ecimgroup.GetGroupDetailResp getGroupDetail(Ecimgroup.GetGroupDetailReq request) {
      // Blocks for the GetGroupDetailResp, the last method of this stub.
      return blockingUnaryCall(
          getChannel(), getGetGroupDetailMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub: each method starts the call and returns a ListenableFuture that
   * later holds the response or the failure.
   */
  public static final class ECIMGroupFutureStub extends io.grpc.stub.AbstractFutureStub<ECIMGroupFutureStub> {
    private ECIMGroupFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Keeps channel and options; new option sets produce new future stubs through build.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected ECIMGroupFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new future stub with the given options; the current one is unchanged.
      return new ECIMGroupFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 同步好友列表
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.SyncFriendListResp> syncFriendList(
        Ecimgroup.SyncFriendListReq request) {
      // futureUnaryCall starts the call and returns a ListenableFuture that completes with the
      // SyncFriendListResp or fails with a StatusRuntimeException carrying the status. Cancelling
      // the future cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(getSyncFriendListMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 删除好友
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.DeleteFriendResp> deleteFriend(
        Ecimgroup.DeleteFriendReq request) {
      // Returns immediately; calling get on the future blocks, while adding a listener does not.
      return futureUnaryCall(
          getChannel().newCall(getDeleteFriendMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 申请添加好友
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.ApplyToAddFriendResp> applyToAddFriend(
        Ecimgroup.ApplyToAddFriendReq request) {
      // Future-style ApplyToAddFriend; an error status from the server makes the future fail
      // rather than yield a response.
      return futureUnaryCall(
          getChannel().newCall(getApplyToAddFriendMethod(), getCallOptions()), request);
    }

    /**
     * Future-style client call for gateway.ECIMGroup/CheckAndRestoreFriendship.
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.CheckAndRestoreFriendshipResp> checkAndRestoreFriendship(
        Ecimgroup.CheckAndRestoreFriendshipReq request) {
      // Starts a new call per invocation and returns its future.
      return futureUnaryCall(
          getChannel().newCall(getCheckAndRestoreFriendshipMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 反馈申请添加好友
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.FeedbackToAddFriendResp> feedbackToAddFriend(
        Ecimgroup.FeedbackToAddFriendReq request) {
      // Future-style FeedbackToAddFriend using the cached descriptor.
      return futureUnaryCall(
          getChannel().newCall(getFeedbackToAddFriendMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 设置黑名单
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.SetBlacklistResp> setBlacklist(
        Ecimgroup.SetBlacklistReq request) {
      // Returns a future for the SetBlacklistResp; cancelling it stops the call.
      return futureUnaryCall(
          getChannel().newCall(getSetBlacklistMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 设置账户事件已读标签
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.SetAccountEventReadBookmarkResp> setAccountEventReadBookmark(
        Ecimgroup.SetAccountEventReadBookmarkReq request) {
      // Future-style SetAccountEventReadBookmark.
      return futureUnaryCall(
          getChannel().newCall(getSetAccountEventReadBookmarkMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取账户事件
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.GetAccountEventResp> getAccountEvent(
        Ecimgroup.GetAccountEventReq request) {
      // Returns a future holding GetAccountEventResp once the server answers.
      return futureUnaryCall(
          getChannel().newCall(getGetAccountEventMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 创建目标
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.CreateTargetResp> createTarget(
        Ecimgroup.CreateTargetReq request) {
      // Future-style CreateTarget; several such futures can be outstanding on one stub at once.
      return futureUnaryCall(
          getChannel().newCall(getCreateTargetMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 申请加入群
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.ApplyToJoinGroupResp> applyToJoinGroup(
        Ecimgroup.ApplyToJoinGroupReq request) {
      // Future-style ApplyToJoinGroup.
      return futureUnaryCall(
          getChannel().newCall(getApplyToJoinGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 邀请加入群
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.InviteToJoinGroupResp> inviteToJoinGroup(
        Ecimgroup.InviteToJoinGroupReq request) {
      // Returns a future for InviteToJoinGroup; its failure carries the gRPC status.
      return futureUnaryCall(
          getChannel().newCall(getInviteToJoinGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 反馈加入群
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.FeedbackToJoinGroupResp> feedbackToJoinGroup(
        Ecimgroup.FeedbackToJoinGroupReq request) {
      // Future-style FeedbackToJoinGroup.
      return futureUnaryCall(
          getChannel().newCall(getFeedbackToJoinGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 退出群
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.ExitGroupResp> exitGroup(
        Ecimgroup.ExitGroupReq request) {
      // Future-style ExitGroup, served by exitGroup through handler id 12.
      return futureUnaryCall(
          getChannel().newCall(getExitGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 删除群
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.DeleteGroupResp> deleteGroup(
        Ecimgroup.DeleteGroupReq request) {
      // Returns a future for DeleteGroup.
      return futureUnaryCall(
          getChannel().newCall(getDeleteGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 踢出
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.KickOutGroupResp> kickOutGroup(
        Ecimgroup.KickOutGroupReq request) {
      // Future-style KickOutGroup.
      return futureUnaryCall(
          getChannel().newCall(getKickOutGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 更新群属性
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.UpdateGroupAttributeResp> updateGroupAttribute(
        Ecimgroup.UpdateGroupAttributeReq request) {
      // Returns a future for UpdateGroupAttribute that completes once the single response is
      // received.
      return futureUnaryCall(
          getChannel().newCall(getUpdateGroupAttributeMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 设置群成员昵称
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.SetGroupMemberNicknameResp> setGroupMemberNickname(
        Ecimgroup.SetGroupMemberNicknameReq request) {
      // Future-style SetGroupMemberNickname.
      return futureUnaryCall(
          getChannel().newCall(getSetGroupMemberNicknameMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 设置群成员身份
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.SetGroupMemberRoleResp> setGroupMemberRole(
        Ecimgroup.SetGroupMemberRoleReq request) {
      // Returns a future for SetGroupMemberRole.
      return futureUnaryCall(
          getChannel().newCall(getSetGroupMemberRoleMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取群列表
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.GetGroupListResp> getGroupList(
        Ecimgroup.GetGroupListReq request) {
      // Future-style GetGroupList.
      return futureUnaryCall(
          getChannel().newCall(getGetGroupListMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取群成员列表
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.GetGroupMemberListResp> getGroupMemberList(
        Ecimgroup.GetGroupMemberListReq request) {
      // Returns a future for GetGroupMemberList.
      return futureUnaryCall(
          getChannel().newCall(getGetGroupMemberListMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取群信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.GetGroupInfoResp> getGroupInfo(
        Ecimgroup.GetGroupInfoReq request) {
      // Future-style GetGroupInfo.
      return futureUnaryCall(
          getChannel().newCall(getGetGroupInfoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 移动群到首页
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.MoveGroupToHomepageResp> moveGroupToHomepage(
        Ecimgroup.MoveGroupToHomepageReq request) {
      // Returns a future for MoveGroupToHomepage.
      return futureUnaryCall(
          getChannel().newCall(getMoveGroupToHomepageMethod(), getCallOptions()), request);
    }

    /**
     * Future-style client call for gateway.ECIMGroup/SaveGroup.
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.SaveGroupResp> saveGroup(
        Ecimgroup.SaveGroupReq request) {
      // Starts SaveGroup and returns the future for its SaveGroupResp.
      return futureUnaryCall(
          getChannel().newCall(getSaveGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 升级会话到群聊
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.UpgradeTalksToGroupResp> upgradeTalksToGroup(
        Ecimgroup.UpgradeTalksToGroupReq request) {
      // Future-style UpgradeTalksToGroup.
      return futureUnaryCall(
          getChannel().newCall(getUpgradeTalksToGroupMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取群详情
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<Ecimgroup.GetGroupDetailResp> getGroupDetail(
        Ecimgroup.GetGroupDetailReq request) {
      // Returns a future for GetGroupDetail, the last method of this stub.
      return futureUnaryCall(
          getChannel().newCall(getGetGroupDetailMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dense ids 0 to 24, one per RPC, used only to pass from bindService to the switch in
   * MethodHandlers.invoke. They are not part of any full method name or message, so they can be
   * renumbered when bindService and the switch change together; two RPCs sharing a value would
   * send one's requests to the other's method.
   */
  private static final int METHODID_SYNC_FRIEND_LIST = 0;
  private static final int METHODID_DELETE_FRIEND = 1;
  private static final int METHODID_APPLY_TO_ADD_FRIEND = 2;
  /**
   * Id 3 ties the registration of getCheckAndRestoreFriendshipMethod in bindService to the case
   * that calls checkAndRestoreFriendship.
   */
  private static final int METHODID_CHECK_AND_RESTORE_FRIENDSHIP = 3;
  private static final int METHODID_FEEDBACK_TO_ADD_FRIEND = 4;
  private static final int METHODID_SET_BLACKLIST = 5;
  private static final int METHODID_SET_ACCOUNT_EVENT_READ_BOOKMARK = 6;
  private static final int METHODID_GET_ACCOUNT_EVENT = 7;
  private static final int METHODID_CREATE_TARGET = 8;
  private static final int METHODID_APPLY_TO_JOIN_GROUP = 9;
  private static final int METHODID_INVITE_TO_JOIN_GROUP = 10;
  private static final int METHODID_FEEDBACK_TO_JOIN_GROUP = 11;
  /**
   * Id 12: bindService passes it with getExitGroupMethod, and the switch turns it back into a call
   * to exitGroup.
   */
  private static final int METHODID_EXIT_GROUP = 12;
  private static final int METHODID_DELETE_GROUP = 13;
  private static final int METHODID_KICK_OUT_GROUP = 14;
  private static final int METHODID_UPDATE_GROUP_ATTRIBUTE = 15;
  private static final int METHODID_SET_GROUP_MEMBER_NICKNAME = 16;
  private static final int METHODID_SET_GROUP_MEMBER_ROLE = 17;
  private static final int METHODID_GET_GROUP_LIST = 18;
  private static final int METHODID_GET_GROUP_MEMBER_LIST = 19;
  private static final int METHODID_GET_GROUP_INFO = 20;
  private static final int METHODID_MOVE_GROUP_TO_HOMEPAGE = 21;
  /**
   * Id 22 belongs to SaveGroup; its registration and its case must keep the same constant.
   */
  private static final int METHODID_SAVE_GROUP = 22;
  private static final int METHODID_UPGRADE_TALKS_TO_GROUP = 23;
  /**
   * Id 24 is the highest in use; a new RPC would take the next free number along with its own case
   * and registration.
   */
  private static final int METHODID_GET_GROUP_DETAIL = 24;

  /**
   * Adapter the server calls for each bound RPC. It implements the four ServerCalls handler
   * interfaces, but bindService wraps it only with asyncUnaryCall, so the shown code reaches only
   * the unary invoke. It holds the implementation and the id chosen in bindService.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The server implementation the switch calls into; bindService passes the same ImplBase
     * instance to the 25 handlers it creates.
     */
    private final ECIMGroupImplBase serviceImpl;
    /**
     * Index chosen in bindService; it fixes the single case this handler runs for each request it
     * receives.
     */
    private final int methodId;

    /**
     * Package-private and called only from bindService in the shown code, one instance per RPC.
     */
    MethodHandlers(ECIMGroupImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Runs once the request has been decoded. The switch on methodId picks the implementation
     * method and casts the erased Req and Resp types to that RPC's message types. The casts hold
     * because bindService paired each id with the descriptor of the same RPC: id 12 was registered
     * with getExitGroupMethod, so request is an ExitGroupReq.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_SYNC_FRIEND_LIST:
          // Id 0: the request cast is to SyncFriendListReq and the observer cast is to
          // SyncFriendListResp, the types named in getSyncFriendListMethod.
          serviceImpl.syncFriendList((Ecimgroup.SyncFriendListReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.SyncFriendListResp>) responseObserver);
          break;
        case METHODID_DELETE_FRIEND:
          serviceImpl.deleteFriend((Ecimgroup.DeleteFriendReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.DeleteFriendResp>) responseObserver);
          break;
        case METHODID_APPLY_TO_ADD_FRIEND:
          serviceImpl.applyToAddFriend((Ecimgroup.ApplyToAddFriendReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.ApplyToAddFriendResp>) responseObserver);
          break;
        case METHODID_CHECK_AND_RESTORE_FRIENDSHIP:
          // Id 3 reaches the method that ImplBase leaves undocumented; its default still replies
          // UNIMPLEMENTED.
          serviceImpl.checkAndRestoreFriendship((Ecimgroup.CheckAndRestoreFriendshipReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.CheckAndRestoreFriendshipResp>) responseObserver);
          break;
        case METHODID_FEEDBACK_TO_ADD_FRIEND:
          serviceImpl.feedbackToAddFriend((Ecimgroup.FeedbackToAddFriendReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.FeedbackToAddFriendResp>) responseObserver);
          break;
        case METHODID_SET_BLACKLIST:
          serviceImpl.setBlacklist((Ecimgroup.SetBlacklistReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.SetBlacklistResp>) responseObserver);
          break;
        case METHODID_SET_ACCOUNT_EVENT_READ_BOOKMARK:
          serviceImpl.setAccountEventReadBookmark((Ecimgroup.SetAccountEventReadBookmarkReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.SetAccountEventReadBookmarkResp>) responseObserver);
          break;
        case METHODID_GET_ACCOUNT_EVENT:
          serviceImpl.getAccountEvent((Ecimgroup.GetAccountEventReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.GetAccountEventResp>) responseObserver);
          break;
        case METHODID_CREATE_TARGET:
          serviceImpl.createTarget((Ecimgroup.CreateTargetReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.CreateTargetResp>) responseObserver);
          break;
        case METHODID_APPLY_TO_JOIN_GROUP:
          serviceImpl.applyToJoinGroup((Ecimgroup.ApplyToJoinGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.ApplyToJoinGroupResp>) responseObserver);
          break;
        case METHODID_INVITE_TO_JOIN_GROUP:
          serviceImpl.inviteToJoinGroup((Ecimgroup.InviteToJoinGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.InviteToJoinGroupResp>) responseObserver);
          break;
        case METHODID_FEEDBACK_TO_JOIN_GROUP:
          serviceImpl.feedbackToJoinGroup((Ecimgroup.FeedbackToJoinGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.FeedbackToJoinGroupResp>) responseObserver);
          break;
        case METHODID_EXIT_GROUP:
          // Id 12 calls exitGroup with the casts matching the ExitGroup descriptor, the pairing
          // traced in the comment on invoke.
          serviceImpl.exitGroup((Ecimgroup.ExitGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.ExitGroupResp>) responseObserver);
          break;
        case METHODID_DELETE_GROUP:
          serviceImpl.deleteGroup((Ecimgroup.DeleteGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.DeleteGroupResp>) responseObserver);
          break;
        case METHODID_KICK_OUT_GROUP:
          serviceImpl.kickOutGroup((Ecimgroup.KickOutGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.KickOutGroupResp>) responseObserver);
          break;
        case METHODID_UPDATE_GROUP_ATTRIBUTE:
          serviceImpl.updateGroupAttribute((Ecimgroup.UpdateGroupAttributeReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.UpdateGroupAttributeResp>) responseObserver);
          break;
        case METHODID_SET_GROUP_MEMBER_NICKNAME:
          serviceImpl.setGroupMemberNickname((Ecimgroup.SetGroupMemberNicknameReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.SetGroupMemberNicknameResp>) responseObserver);
          break;
        case METHODID_SET_GROUP_MEMBER_ROLE:
          serviceImpl.setGroupMemberRole((Ecimgroup.SetGroupMemberRoleReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.SetGroupMemberRoleResp>) responseObserver);
          break;
        case METHODID_GET_GROUP_LIST:
          serviceImpl.getGroupList((Ecimgroup.GetGroupListReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.GetGroupListResp>) responseObserver);
          break;
        case METHODID_GET_GROUP_MEMBER_LIST:
          serviceImpl.getGroupMemberList((Ecimgroup.GetGroupMemberListReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.GetGroupMemberListResp>) responseObserver);
          break;
        case METHODID_GET_GROUP_INFO:
          serviceImpl.getGroupInfo((Ecimgroup.GetGroupInfoReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.GetGroupInfoResp>) responseObserver);
          break;
        case METHODID_MOVE_GROUP_TO_HOMEPAGE:
          serviceImpl.moveGroupToHomepage((Ecimgroup.MoveGroupToHomepageReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.MoveGroupToHomepageResp>) responseObserver);
          break;
        case METHODID_SAVE_GROUP:
          // Id 22 calls saveGroup; its default also closes the call with UNIMPLEMENTED.
          serviceImpl.saveGroup((Ecimgroup.SaveGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.SaveGroupResp>) responseObserver);
          break;
        case METHODID_UPGRADE_TALKS_TO_GROUP:
          serviceImpl.upgradeTalksToGroup((Ecimgroup.UpgradeTalksToGroupReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.UpgradeTalksToGroupResp>) responseObserver);
          break;
        case METHODID_GET_GROUP_DETAIL:
          // Id 24 is the last case, matching the last registration in bindService.
          serviceImpl.getGroupDetail((Ecimgroup.GetGroupDetailReq) request,
              (io.grpc.stub.StreamObserver<Ecimgroup.GetGroupDetailResp>) responseObserver);
          break;
        // An id with no case ends in AssertionError instead of silently dropping the call; a
        // METHODID registered in bindService without a case here would reach this branch on its
        // first request.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Entry point for client-streaming and bidirectional handlers. No streaming RPC is registered,
     * so the switch has only the default branch, which throws AssertionError if it is ever
     * reached.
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
   * Cache for the service-wide descriptor: null until getServiceDescriptor first runs, then reused
   * by each later bindService call.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once, with the same double-checked locking on the class object
   * as the per-method getters.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read into a local; the checks and the return use the local afterwards.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ECIMGroupGrpc.class) {
        // Re-read under the lock so that a thread that waited here reuses the descriptor another
        // thread just built.
        result = serviceDescriptor;
        if (result == null) {
          // While holding the class lock this calls the 25 method getters, which synchronize on
          // the same class; Java monitors are reentrant, so those calls proceed instead of
          // deadlocking. ServiceDescriptor rejects a method whose service part differs from
          // SERVICE_NAME, and rejects duplicates, so a getter built with a different literal would
          // make this build throw.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getSyncFriendListMethod())
              .addMethod(getDeleteFriendMethod())
              .addMethod(getApplyToAddFriendMethod())
              .addMethod(getCheckAndRestoreFriendshipMethod())
              .addMethod(getFeedbackToAddFriendMethod())
              .addMethod(getSetBlacklistMethod())
              .addMethod(getSetAccountEventReadBookmarkMethod())
              .addMethod(getGetAccountEventMethod())
              .addMethod(getCreateTargetMethod())
              .addMethod(getApplyToJoinGroupMethod())
              .addMethod(getInviteToJoinGroupMethod())
              .addMethod(getFeedbackToJoinGroupMethod())
              .addMethod(getExitGroupMethod())
              .addMethod(getDeleteGroupMethod())
              .addMethod(getKickOutGroupMethod())
              .addMethod(getUpdateGroupAttributeMethod())
              .addMethod(getSetGroupMemberNicknameMethod())
              .addMethod(getSetGroupMemberRoleMethod())
              .addMethod(getGetGroupListMethod())
              .addMethod(getGetGroupMemberListMethod())
              .addMethod(getGetGroupInfoMethod())
              .addMethod(getMoveGroupToHomepageMethod())
              .addMethod(getSaveGroupMethod())
              .addMethod(getUpgradeTalksToGroupMethod())
              .addMethod(getGetGroupDetailMethod())
              .build();
        }
      }
    }
    // Returns the local, which holds either the cached descriptor or the one just built here.
    return result;
  }
}

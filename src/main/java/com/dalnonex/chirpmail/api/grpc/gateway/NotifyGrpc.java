/*
 * Binds the gRPC service gateway.Notify for both clients and servers, covering 27 calls that are
 * all unary (one request message, one response message). Each call has a lazily built, shared
 * MethodDescriptor that fixes its full name and the protobuf-lite marshallers for its
 * NotifyOuterClass request and response types. Clients get one of three stubs over a Channel
 * (callback, blocking or ListenableFuture), and every stub method runs its call from the matching
 * descriptor and the stub's CallOptions. Servers extend NotifyImplBase; bindService pairs each
 * descriptor with a MethodHandlers keyed by an integer id, whose switch routes the request back to
 * the overridden method. The descriptor getters and getServiceDescriptor share the
 * NotifyGrpc.class lock, and the descriptor list, id constants and handler switch must stay
 * aligned.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

/**
 * Holds only static members and nested types. Both the client stubs and the server base read the
 * same static descriptors, so a client and a server built from this class agree on call names and
 * message formats.
 */
public final class NotifyGrpc {

  /**
   * The constructor is private, so the class cannot be instantiated. Callers use the static
   * factories and getters, which need no instance.
   */
  private NotifyGrpc() {}

  /**
   * Used both as the name of the ServiceDescriptor and as the prefix of every full method name,
   * joined to the call name with a slash, e.g. gateway.Notify/NotifyMail. A server matches
   * incoming calls on those full strings, so changing this value breaks callers that still use the
   * old prefix.
   */
  public static final String SERVICE_NAME = "gateway.Notify";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.NotifyMailReq,
      NotifyOuterClass.NotifyMailResp> getNotifyMailMethod;

  /**
   * The annotation states as constants what the builder below sets at run time: full name
   * gateway.Notify/NotifyMail, NotifyMailReq in, NotifyMailResp out, and UNARY. Tools that read
   * annotations get these values without calling the method, so the annotation and the builder
   * must name the same call and types. NotifyMail is first in getServiceDescriptor and takes id 0
   * in bindService.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "NotifyMail",
      requestType = NotifyOuterClass.NotifyMailReq.class,
      responseType = NotifyOuterClass.NotifyMailResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.NotifyMailReq,
      NotifyOuterClass.NotifyMailResp> getNotifyMailMethod() {
    // Reads the volatile field once into this local. After the first call, the fast path costs a
    // single volatile read, and the method returns the local rather than reading the field again.
    io.grpc.MethodDescriptor<NotifyOuterClass.NotifyMailReq, NotifyOuterClass.NotifyMailResp> getNotifyMailMethod;
    // First check, made without the lock. Once the descriptor has been published, callers never
    // touch the class monitor and never contend with each other.
    if ((getNotifyMailMethod = NotifyGrpc.getNotifyMailMethod) == null) {
      // Locks NotifyGrpc.class, the same monitor that every other descriptor getter and
      // getServiceDescriptor use. Java monitors are reentrant, so getServiceDescriptor can call
      // this getter while it already holds the lock without deadlocking.
      synchronized (NotifyGrpc.class) {
        // Second check, made under the lock. If two threads both saw null, the one that enters
        // second finds the descriptor the first one built and builds no other, so every caller
        // gets the same instance.
        if ((getNotifyMailMethod = NotifyGrpc.getNotifyMailMethod) == null) {
          // Builds the descriptor and stores it in both the volatile field and the local in one
          // statement. Because the field is volatile, a thread that later reads a non-null value
          // also sees a fully built descriptor, never a partly initialised one. Each marshaller
          // takes a message's default instance and parses incoming bytes into that type.
          // setSampledToLocalTracing(true) makes calls to this method eligible for local trace
          // sampling.
          NotifyGrpc.getNotifyMailMethod = getNotifyMailMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.NotifyMailReq, NotifyOuterClass.NotifyMailResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "NotifyMail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.NotifyMailReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.NotifyMailResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local, which holds either the value read on the fast path or the descriptor just
    // built. Either way the volatile field is not read a second time.
    return getNotifyMailMethod;
  }

  /**
   * Cache for the SetPushDetail descriptor. It stays null until getSetPushDetailMethod first runs,
   * and from then on keeps the same value for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetPushDetailReq,
      NotifyOuterClass.SetPushDetailResp> getSetPushDetailMethod;

  /**
   * Same locked, build-once pattern as getNotifyMailMethod, here for gateway.Notify/SetPushDetail
   * with SetPushDetailReq in and SetPushDetailResp out. It is second in getServiceDescriptor and
   * is paired with id 1 in bindService.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetPushDetail",
      requestType = NotifyOuterClass.SetPushDetailReq.class,
      responseType = NotifyOuterClass.SetPushDetailResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetPushDetailReq,
      NotifyOuterClass.SetPushDetailResp> getSetPushDetailMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetPushDetailReq, NotifyOuterClass.SetPushDetailResp> getSetPushDetailMethod;
    if ((getSetPushDetailMethod = NotifyGrpc.getSetPushDetailMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetPushDetailMethod = NotifyGrpc.getSetPushDetailMethod) == null) {
          // The annotation concatenates the name with '/', while the builder uses
          // generateFullMethodName. Both give gateway.Notify/SetPushDetail; if the two strings
          // ever differed, the annotation would describe a call the channel never makes.
          NotifyGrpc.getSetPushDetailMethod = getSetPushDetailMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetPushDetailReq, NotifyOuterClass.SetPushDetailResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetPushDetail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetPushDetailReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetPushDetailResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetPushDetailMethod;
  }

  /**
   * Descriptor cache for GetPushDetail. The getter below fills it on first use, and readers skip
   * the lock afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetPushDetailReq,
      NotifyOuterClass.GetPushDetailResp> getGetPushDetailMethod;

  /**
   * The call's own name starts with Get, so the getter is named getGetPushDetailMethod. It
   * describes gateway.Notify/GetPushDetail, from GetPushDetailReq to GetPushDetailResp, and is
   * paired with id 2 in bindService.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetPushDetail",
      requestType = NotifyOuterClass.GetPushDetailReq.class,
      responseType = NotifyOuterClass.GetPushDetailResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetPushDetailReq,
      NotifyOuterClass.GetPushDetailResp> getGetPushDetailMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetPushDetailReq, NotifyOuterClass.GetPushDetailResp> getGetPushDetailMethod;
    if ((getGetPushDetailMethod = NotifyGrpc.getGetPushDetailMethod) == null) {
      synchronized (NotifyGrpc.class) {
        // Re-reads under the lock. Without this second check, two racing threads could each build
        // and publish a separate descriptor, and callers would not all hold the same instance.
        if ((getGetPushDetailMethod = NotifyGrpc.getGetPushDetailMethod) == null) {
          NotifyGrpc.getGetPushDetailMethod = getGetPushDetailMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetPushDetailReq, NotifyOuterClass.GetPushDetailResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPushDetail"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetPushDetailReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetPushDetailResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetPushDetailMethod;
  }

  /**
   * Descriptor cache for SetAccountMute, written once under the class lock and read lock-free
   * afterwards.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetAccountMuteReq,
      NotifyOuterClass.SetAccountMuteResp> getSetAccountMuteMethod;

  /**
   * Describes gateway.Notify/SetAccountMute, taking SetAccountMuteReq and returning
   * SetAccountMuteResp. It is fourth in getServiceDescriptor and id 3 in the handler switch.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetAccountMute",
      requestType = NotifyOuterClass.SetAccountMuteReq.class,
      responseType = NotifyOuterClass.SetAccountMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetAccountMuteReq,
      NotifyOuterClass.SetAccountMuteResp> getSetAccountMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetAccountMuteReq, NotifyOuterClass.SetAccountMuteResp> getSetAccountMuteMethod;
    if ((getSetAccountMuteMethod = NotifyGrpc.getSetAccountMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetAccountMuteMethod = NotifyGrpc.getSetAccountMuteMethod) == null) {
          // The default instance given to each marshaller fixes the parsed type. Bytes arriving at
          // the server for this call become a SetAccountMuteReq, and reply bytes arriving at the
          // client become a SetAccountMuteResp.
          NotifyGrpc.getSetAccountMuteMethod = getSetAccountMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetAccountMuteReq, NotifyOuterClass.SetAccountMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetAccountMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetAccountMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetAccountMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetAccountMuteMethod;
  }

  /**
   * Descriptor cache for GetAccountMute; null only until the first call to its getter.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetAccountMuteReq,
      NotifyOuterClass.GetAccountMuteResp> getGetAccountMuteMethod;

  /**
   * Describes gateway.Notify/GetAccountMute, from GetAccountMuteReq to GetAccountMuteResp, paired
   * with id 4. The annotation's constant name and types must match what the builder sets below.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAccountMute",
      requestType = NotifyOuterClass.GetAccountMuteReq.class,
      responseType = NotifyOuterClass.GetAccountMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetAccountMuteReq,
      NotifyOuterClass.GetAccountMuteResp> getGetAccountMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetAccountMuteReq, NotifyOuterClass.GetAccountMuteResp> getGetAccountMuteMethod;
    // Fast-path check: after the first call, this getter returns without entering the synchronized
    // block.
    if ((getGetAccountMuteMethod = NotifyGrpc.getGetAccountMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetAccountMuteMethod = NotifyGrpc.getGetAccountMuteMethod) == null) {
          NotifyGrpc.getGetAccountMuteMethod = getGetAccountMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetAccountMuteReq, NotifyOuterClass.GetAccountMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetAccountMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetAccountMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetAccountMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetAccountMuteMethod;
  }

  /**
   * Descriptor cache for SetStrangerMute, read by all three stubs, by bindService and by
   * getServiceDescriptor.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetStrangerMuteReq,
      NotifyOuterClass.SetStrangerMuteResp> getSetStrangerMuteMethod;

  /**
   * Describes gateway.Notify/SetStrangerMute, taking SetStrangerMuteReq and returning
   * SetStrangerMuteResp, paired with id 5.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetStrangerMute",
      requestType = NotifyOuterClass.SetStrangerMuteReq.class,
      responseType = NotifyOuterClass.SetStrangerMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetStrangerMuteReq,
      NotifyOuterClass.SetStrangerMuteResp> getSetStrangerMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetStrangerMuteReq, NotifyOuterClass.SetStrangerMuteResp> getSetStrangerMuteMethod;
    if ((getSetStrangerMuteMethod = NotifyGrpc.getSetStrangerMuteMethod) == null) {
      // Shares the NotifyGrpc.class monitor with the other 26 descriptor getters, so the first
      // builds of different descriptors run one at a time. Once a descriptor is built, its getter
      // never takes the lock again.
      synchronized (NotifyGrpc.class) {
        if ((getSetStrangerMuteMethod = NotifyGrpc.getSetStrangerMuteMethod) == null) {
          NotifyGrpc.getSetStrangerMuteMethod = getSetStrangerMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetStrangerMuteReq, NotifyOuterClass.SetStrangerMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetStrangerMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetStrangerMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetStrangerMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetStrangerMuteMethod;
  }

  /**
   * Descriptor cache for GetStrangerMute; null until first use.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetStrangerMuteReq,
      NotifyOuterClass.GetStrangerMuteResp> getGetStrangerMuteMethod;

  /**
   * Describes gateway.Notify/GetStrangerMute (GetStrangerMuteReq to GetStrangerMuteResp), seventh
   * in getServiceDescriptor and id 6 in bindService.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStrangerMute",
      requestType = NotifyOuterClass.GetStrangerMuteReq.class,
      responseType = NotifyOuterClass.GetStrangerMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetStrangerMuteReq,
      NotifyOuterClass.GetStrangerMuteResp> getGetStrangerMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetStrangerMuteReq, NotifyOuterClass.GetStrangerMuteResp> getGetStrangerMuteMethod;
    if ((getGetStrangerMuteMethod = NotifyGrpc.getGetStrangerMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetStrangerMuteMethod = NotifyGrpc.getGetStrangerMuteMethod) == null) {
          NotifyGrpc.getGetStrangerMuteMethod = getGetStrangerMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetStrangerMuteReq, NotifyOuterClass.GetStrangerMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetStrangerMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetStrangerMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetStrangerMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared instance. Callers may compare descriptors by reference, because every
    // call after the first yields the same object.
    return getGetStrangerMuteMethod;
  }

  /**
   * Descriptor cache for SetMailboxMute, filled lazily by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetMailboxMuteReq,
      NotifyOuterClass.SetMailboxMuteResp> getSetMailboxMuteMethod;

  /**
   * Describes gateway.Notify/SetMailboxMute, from SetMailboxMuteReq to SetMailboxMuteResp, paired
   * with id 7.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetMailboxMute",
      requestType = NotifyOuterClass.SetMailboxMuteReq.class,
      responseType = NotifyOuterClass.SetMailboxMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetMailboxMuteReq,
      NotifyOuterClass.SetMailboxMuteResp> getSetMailboxMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetMailboxMuteReq, NotifyOuterClass.SetMailboxMuteResp> getSetMailboxMuteMethod;
    if ((getSetMailboxMuteMethod = NotifyGrpc.getSetMailboxMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetMailboxMuteMethod = NotifyGrpc.getSetMailboxMuteMethod) == null) {
          // The descriptor is declared UNARY, meaning exactly one request and one response per
          // call. That is why every stub and the server registration for it use the unary helpers
          // of ClientCalls and ServerCalls.
          NotifyGrpc.getSetMailboxMuteMethod = getSetMailboxMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetMailboxMuteReq, NotifyOuterClass.SetMailboxMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetMailboxMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetMailboxMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetMailboxMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetMailboxMuteMethod;
  }

  /**
   * Descriptor cache for GetMailboxMute.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetMailboxMuteReq,
      NotifyOuterClass.GetMailboxMuteResp> getGetMailboxMuteMethod;

  /**
   * Describes gateway.Notify/GetMailboxMute, taking GetMailboxMuteReq and returning
   * GetMailboxMuteResp, paired with id 8.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMailboxMute",
      requestType = NotifyOuterClass.GetMailboxMuteReq.class,
      responseType = NotifyOuterClass.GetMailboxMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetMailboxMuteReq,
      NotifyOuterClass.GetMailboxMuteResp> getGetMailboxMuteMethod() {
    // A single volatile read into the local serves both the null check and the return value.
    io.grpc.MethodDescriptor<NotifyOuterClass.GetMailboxMuteReq, NotifyOuterClass.GetMailboxMuteResp> getGetMailboxMuteMethod;
    if ((getGetMailboxMuteMethod = NotifyGrpc.getGetMailboxMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetMailboxMuteMethod = NotifyGrpc.getGetMailboxMuteMethod) == null) {
          NotifyGrpc.getGetMailboxMuteMethod = getGetMailboxMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetMailboxMuteReq, NotifyOuterClass.GetMailboxMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMailboxMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetMailboxMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetMailboxMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetMailboxMuteMethod;
  }

  /**
   * Descriptor cache for SetTalkKeyMute; null until its getter first runs.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetTalkKeyMuteReq,
      NotifyOuterClass.SetTalkKeyMuteResp> getSetTalkKeyMuteMethod;

  /**
   * Describes gateway.Notify/SetTalkKeyMute, from SetTalkKeyMuteReq to SetTalkKeyMuteResp, paired
   * with id 9.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetTalkKeyMute",
      requestType = NotifyOuterClass.SetTalkKeyMuteReq.class,
      responseType = NotifyOuterClass.SetTalkKeyMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetTalkKeyMuteReq,
      NotifyOuterClass.SetTalkKeyMuteResp> getSetTalkKeyMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetTalkKeyMuteReq, NotifyOuterClass.SetTalkKeyMuteResp> getSetTalkKeyMuteMethod;
    if ((getSetTalkKeyMuteMethod = NotifyGrpc.getSetTalkKeyMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        // Inside the lock the field is read again, because another thread may have finished the
        // build between the unlocked check and acquiring the monitor.
        if ((getSetTalkKeyMuteMethod = NotifyGrpc.getSetTalkKeyMuteMethod) == null) {
          NotifyGrpc.getSetTalkKeyMuteMethod = getSetTalkKeyMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetTalkKeyMuteReq, NotifyOuterClass.SetTalkKeyMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetTalkKeyMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetTalkKeyMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetTalkKeyMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetTalkKeyMuteMethod;
  }

  /**
   * Descriptor cache for GetTalkKeyMute.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyMuteReq,
      NotifyOuterClass.GetTalkKeyMuteResp> getGetTalkKeyMuteMethod;

  /**
   * Describes gateway.Notify/GetTalkKeyMute, taking GetTalkKeyMuteReq and returning
   * GetTalkKeyMuteResp, paired with id 10.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTalkKeyMute",
      requestType = NotifyOuterClass.GetTalkKeyMuteReq.class,
      responseType = NotifyOuterClass.GetTalkKeyMuteResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyMuteReq,
      NotifyOuterClass.GetTalkKeyMuteResp> getGetTalkKeyMuteMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyMuteReq, NotifyOuterClass.GetTalkKeyMuteResp> getGetTalkKeyMuteMethod;
    if ((getGetTalkKeyMuteMethod = NotifyGrpc.getGetTalkKeyMuteMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetTalkKeyMuteMethod = NotifyGrpc.getGetTalkKeyMuteMethod) == null) {
          // The field and the local get the same new descriptor in one chained assignment. The
          // field makes it visible to later callers, and the local is what this call returns.
          NotifyGrpc.getGetTalkKeyMuteMethod = getGetTalkKeyMuteMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetTalkKeyMuteReq, NotifyOuterClass.GetTalkKeyMuteResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTalkKeyMute"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetTalkKeyMuteReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetTalkKeyMuteResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetTalkKeyMuteMethod;
  }

  /**
   * Descriptor cache for GetMailBoxNotifyInfo.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetMailBoxNotifyInfoReq,
      NotifyOuterClass.GetMailBoxNotifyInfoResp> getGetMailBoxNotifyInfoMethod;

  /**
   * The call name writes MailBox with a capital B, unlike SetMailboxMute and GetMailboxMute. Full
   * names are matched exactly, so gateway.Notify/GetMailBoxNotifyInfo must use this casing on both
   * ends. It is paired with id 11.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetMailBoxNotifyInfo",
      requestType = NotifyOuterClass.GetMailBoxNotifyInfoReq.class,
      responseType = NotifyOuterClass.GetMailBoxNotifyInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetMailBoxNotifyInfoReq,
      NotifyOuterClass.GetMailBoxNotifyInfoResp> getGetMailBoxNotifyInfoMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetMailBoxNotifyInfoReq, NotifyOuterClass.GetMailBoxNotifyInfoResp> getGetMailBoxNotifyInfoMethod;
    if ((getGetMailBoxNotifyInfoMethod = NotifyGrpc.getGetMailBoxNotifyInfoMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetMailBoxNotifyInfoMethod = NotifyGrpc.getGetMailBoxNotifyInfoMethod) == null) {
          NotifyGrpc.getGetMailBoxNotifyInfoMethod = getGetMailBoxNotifyInfoMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetMailBoxNotifyInfoReq, NotifyOuterClass.GetMailBoxNotifyInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMailBoxNotifyInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetMailBoxNotifyInfoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetMailBoxNotifyInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetMailBoxNotifyInfoMethod;
  }

  /**
   * Descriptor cache for SetTalkKeyInfo; filled once and never replaced.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetTalkKeyInfoReq,
      NotifyOuterClass.SetTalkKeyInfoResp> getSetTalkKeyInfoMethod;

  /**
   * Describes gateway.Notify/SetTalkKeyInfo, from SetTalkKeyInfoReq to SetTalkKeyInfoResp, paired
   * with id 12.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetTalkKeyInfo",
      requestType = NotifyOuterClass.SetTalkKeyInfoReq.class,
      responseType = NotifyOuterClass.SetTalkKeyInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetTalkKeyInfoReq,
      NotifyOuterClass.SetTalkKeyInfoResp> getSetTalkKeyInfoMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetTalkKeyInfoReq, NotifyOuterClass.SetTalkKeyInfoResp> getSetTalkKeyInfoMethod;
    // Unlocked first check, so the common case after start-up pays no synchronisation cost.
    if ((getSetTalkKeyInfoMethod = NotifyGrpc.getSetTalkKeyInfoMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetTalkKeyInfoMethod = NotifyGrpc.getSetTalkKeyInfoMethod) == null) {
          NotifyGrpc.getSetTalkKeyInfoMethod = getSetTalkKeyInfoMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetTalkKeyInfoReq, NotifyOuterClass.SetTalkKeyInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetTalkKeyInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetTalkKeyInfoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetTalkKeyInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetTalkKeyInfoMethod;
  }

  /**
   * Descriptor cache for GetTalkKeyInfo.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyInfoReq,
      NotifyOuterClass.GetTalkKeyInfoResp> getGetTalkKeyInfoMethod;

  /**
   * Describes gateway.Notify/GetTalkKeyInfo, taking GetTalkKeyInfoReq and returning
   * GetTalkKeyInfoResp, paired with id 13.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTalkKeyInfo",
      requestType = NotifyOuterClass.GetTalkKeyInfoReq.class,
      responseType = NotifyOuterClass.GetTalkKeyInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyInfoReq,
      NotifyOuterClass.GetTalkKeyInfoResp> getGetTalkKeyInfoMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyInfoReq, NotifyOuterClass.GetTalkKeyInfoResp> getGetTalkKeyInfoMethod;
    if ((getGetTalkKeyInfoMethod = NotifyGrpc.getGetTalkKeyInfoMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetTalkKeyInfoMethod = NotifyGrpc.getGetTalkKeyInfoMethod) == null) {
          // Each marshaller serialises outgoing messages of its type and parses incoming bytes
          // with the parser of the default instance it was given here.
          NotifyGrpc.getGetTalkKeyInfoMethod = getGetTalkKeyInfoMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetTalkKeyInfoReq, NotifyOuterClass.GetTalkKeyInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTalkKeyInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetTalkKeyInfoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetTalkKeyInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetTalkKeyInfoMethod;
  }

  /**
   * Descriptor cache for GetTalkKeyInfoList.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyInfoListReq,
      NotifyOuterClass.GetTalkKeyInfoListResp> getGetTalkKeyInfoListMethod;

  /**
   * Describes gateway.Notify/GetTalkKeyInfoList, from GetTalkKeyInfoListReq to
   * GetTalkKeyInfoListResp, paired with id 14.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetTalkKeyInfoList",
      requestType = NotifyOuterClass.GetTalkKeyInfoListReq.class,
      responseType = NotifyOuterClass.GetTalkKeyInfoListResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyInfoListReq,
      NotifyOuterClass.GetTalkKeyInfoListResp> getGetTalkKeyInfoListMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetTalkKeyInfoListReq, NotifyOuterClass.GetTalkKeyInfoListResp> getGetTalkKeyInfoListMethod;
    if ((getGetTalkKeyInfoListMethod = NotifyGrpc.getGetTalkKeyInfoListMethod) == null) {
      synchronized (NotifyGrpc.class) {
        // Second check under the lock, which keeps the descriptor a single instance even when many
        // threads make their first call at once.
        if ((getGetTalkKeyInfoListMethod = NotifyGrpc.getGetTalkKeyInfoListMethod) == null) {
          NotifyGrpc.getGetTalkKeyInfoListMethod = getGetTalkKeyInfoListMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetTalkKeyInfoListReq, NotifyOuterClass.GetTalkKeyInfoListResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetTalkKeyInfoList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetTalkKeyInfoListReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetTalkKeyInfoListResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetTalkKeyInfoListMethod;
  }

  /**
   * Descriptor cache for DeleteTalkKeys.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.DeleteTalkKeyReq,
      NotifyOuterClass.DeleteTalkKeyResp> getDeleteTalkKeysMethod;

  /**
   * The call is named DeleteTalkKeys, but its message types are DeleteTalkKeyReq and
   * DeleteTalkKeyResp. The full name is gateway.Notify/DeleteTalkKeys and is paired with id 15;
   * only the type names use the singular.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteTalkKeys",
      requestType = NotifyOuterClass.DeleteTalkKeyReq.class,
      responseType = NotifyOuterClass.DeleteTalkKeyResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.DeleteTalkKeyReq,
      NotifyOuterClass.DeleteTalkKeyResp> getDeleteTalkKeysMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.DeleteTalkKeyReq, NotifyOuterClass.DeleteTalkKeyResp> getDeleteTalkKeysMethod;
    // Fast path: the descriptor read here is returned directly once it is non-null.
    if ((getDeleteTalkKeysMethod = NotifyGrpc.getDeleteTalkKeysMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getDeleteTalkKeysMethod = NotifyGrpc.getDeleteTalkKeysMethod) == null) {
          NotifyGrpc.getDeleteTalkKeysMethod = getDeleteTalkKeysMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.DeleteTalkKeyReq, NotifyOuterClass.DeleteTalkKeyResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteTalkKeys"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.DeleteTalkKeyReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.DeleteTalkKeyResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteTalkKeysMethod;
  }

  /**
   * Descriptor cache for SetGroupKeyInfo.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetGroupKeyInfoReq,
      NotifyOuterClass.SetGroupKeyInfoResp> getSetGroupKeyInfoMethod;

  /**
   * Describes gateway.Notify/SetGroupKeyInfo, taking SetGroupKeyInfoReq and returning
   * SetGroupKeyInfoResp, paired with id 16.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetGroupKeyInfo",
      requestType = NotifyOuterClass.SetGroupKeyInfoReq.class,
      responseType = NotifyOuterClass.SetGroupKeyInfoResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetGroupKeyInfoReq,
      NotifyOuterClass.SetGroupKeyInfoResp> getSetGroupKeyInfoMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetGroupKeyInfoReq, NotifyOuterClass.SetGroupKeyInfoResp> getSetGroupKeyInfoMethod;
    if ((getSetGroupKeyInfoMethod = NotifyGrpc.getSetGroupKeyInfoMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetGroupKeyInfoMethod = NotifyGrpc.getSetGroupKeyInfoMethod) == null) {
          // setFullMethodName and the annotation's fullMethodName must stay the same string.
          // generateFullMethodName joins SERVICE_NAME and the call name with a slash, giving
          // gateway.Notify/SetGroupKeyInfo.
          NotifyGrpc.getSetGroupKeyInfoMethod = getSetGroupKeyInfoMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetGroupKeyInfoReq, NotifyOuterClass.SetGroupKeyInfoResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetGroupKeyInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetGroupKeyInfoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetGroupKeyInfoResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetGroupKeyInfoMethod;
  }

  /**
   * Descriptor cache for GetGroupKeyInfoList.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetGroupKeyInfoListReq,
      NotifyOuterClass.GetGroupKeyInfoListResp> getGetGroupKeyInfoListMethod;

  /**
   * Describes gateway.Notify/GetGroupKeyInfoList, from GetGroupKeyInfoListReq to
   * GetGroupKeyInfoListResp, paired with id 17.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetGroupKeyInfoList",
      requestType = NotifyOuterClass.GetGroupKeyInfoListReq.class,
      responseType = NotifyOuterClass.GetGroupKeyInfoListResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetGroupKeyInfoListReq,
      NotifyOuterClass.GetGroupKeyInfoListResp> getGetGroupKeyInfoListMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetGroupKeyInfoListReq, NotifyOuterClass.GetGroupKeyInfoListResp> getGetGroupKeyInfoListMethod;
    // Reads the volatile field into the local; if the value is non-null, the getter returns it
    // without locking.
    if ((getGetGroupKeyInfoListMethod = NotifyGrpc.getGetGroupKeyInfoListMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetGroupKeyInfoListMethod = NotifyGrpc.getGetGroupKeyInfoListMethod) == null) {
          NotifyGrpc.getGetGroupKeyInfoListMethod = getGetGroupKeyInfoListMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetGroupKeyInfoListReq, NotifyOuterClass.GetGroupKeyInfoListResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetGroupKeyInfoList"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetGroupKeyInfoListReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetGroupKeyInfoListResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetGroupKeyInfoListMethod;
  }

  /**
   * Descriptor cache for SetStrangerPushOpt.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetStrangerPushOptReq,
      NotifyOuterClass.SetStrangerPushOptResp> getSetStrangerPushOptMethod;

  /**
   * Describes gateway.Notify/SetStrangerPushOpt, taking SetStrangerPushOptReq and returning
   * SetStrangerPushOptResp, paired with id 18.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetStrangerPushOpt",
      requestType = NotifyOuterClass.SetStrangerPushOptReq.class,
      responseType = NotifyOuterClass.SetStrangerPushOptResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetStrangerPushOptReq,
      NotifyOuterClass.SetStrangerPushOptResp> getSetStrangerPushOptMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetStrangerPushOptReq, NotifyOuterClass.SetStrangerPushOptResp> getSetStrangerPushOptMethod;
    if ((getSetStrangerPushOptMethod = NotifyGrpc.getSetStrangerPushOptMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetStrangerPushOptMethod = NotifyGrpc.getSetStrangerPushOptMethod) == null) {
          // Publishes the finished descriptor through the volatile field, so later unlocked
          // readers see it fully built.
          NotifyGrpc.getSetStrangerPushOptMethod = getSetStrangerPushOptMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetStrangerPushOptReq, NotifyOuterClass.SetStrangerPushOptResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetStrangerPushOpt"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetStrangerPushOptReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetStrangerPushOptResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetStrangerPushOptMethod;
  }

  /**
   * Descriptor cache for GetStrangerPushOpt.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetStrangerPushOptReq,
      NotifyOuterClass.GetStrangerPushOptResp> getGetStrangerPushOptMethod;

  /**
   * Describes gateway.Notify/GetStrangerPushOpt, from GetStrangerPushOptReq to
   * GetStrangerPushOptResp, paired with id 19.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStrangerPushOpt",
      requestType = NotifyOuterClass.GetStrangerPushOptReq.class,
      responseType = NotifyOuterClass.GetStrangerPushOptResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetStrangerPushOptReq,
      NotifyOuterClass.GetStrangerPushOptResp> getGetStrangerPushOptMethod() {
    // The local shadows the static field of the same name, which is why the field is always
    // written with the NotifyGrpc. qualifier in this method.
    io.grpc.MethodDescriptor<NotifyOuterClass.GetStrangerPushOptReq, NotifyOuterClass.GetStrangerPushOptResp> getGetStrangerPushOptMethod;
    if ((getGetStrangerPushOptMethod = NotifyGrpc.getGetStrangerPushOptMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetStrangerPushOptMethod = NotifyGrpc.getGetStrangerPushOptMethod) == null) {
          NotifyGrpc.getGetStrangerPushOptMethod = getGetStrangerPushOptMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetStrangerPushOptReq, NotifyOuterClass.GetStrangerPushOptResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetStrangerPushOpt"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetStrangerPushOptReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetStrangerPushOptResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetStrangerPushOptMethod;
  }

  /**
   * Descriptor cache for SetUid.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.SetUidReq,
      NotifyOuterClass.SetUidResp> getSetUidMethod;

  /**
   * Describes gateway.Notify/SetUid, taking SetUidReq and returning SetUidResp, paired with id 20.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetUid",
      requestType = NotifyOuterClass.SetUidReq.class,
      responseType = NotifyOuterClass.SetUidResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.SetUidReq,
      NotifyOuterClass.SetUidResp> getSetUidMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.SetUidReq, NotifyOuterClass.SetUidResp> getSetUidMethod;
    if ((getSetUidMethod = NotifyGrpc.getSetUidMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getSetUidMethod = NotifyGrpc.getSetUidMethod) == null) {
          // One descriptor per call name is built for the whole process and shared by every
          // channel and server that uses this class.
          NotifyGrpc.getSetUidMethod = getSetUidMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.SetUidReq, NotifyOuterClass.SetUidResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SetUid"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetUidReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.SetUidResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getSetUidMethod;
  }

  /**
   * Descriptor cache for AddRemind.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.AddRemindReq,
      NotifyOuterClass.AddRemindResp> getAddRemindMethod;

  /**
   * Describes gateway.Notify/AddRemind, from AddRemindReq to AddRemindResp, paired with id 21.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "AddRemind",
      requestType = NotifyOuterClass.AddRemindReq.class,
      responseType = NotifyOuterClass.AddRemindResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.AddRemindReq,
      NotifyOuterClass.AddRemindResp> getAddRemindMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.AddRemindReq, NotifyOuterClass.AddRemindResp> getAddRemindMethod;
    // Unlocked null check; only a first call, or callers racing with it, go on to the synchronized
    // block.
    if ((getAddRemindMethod = NotifyGrpc.getAddRemindMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getAddRemindMethod = NotifyGrpc.getAddRemindMethod) == null) {
          NotifyGrpc.getAddRemindMethod = getAddRemindMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.AddRemindReq, NotifyOuterClass.AddRemindResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddRemind"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.AddRemindReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.AddRemindResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getAddRemindMethod;
  }

  /**
   * Descriptor cache for ConfirmRemind.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.ConfirmRemindReq,
      NotifyOuterClass.ConfirmRemindResp> getConfirmRemindMethod;

  /**
   * Describes gateway.Notify/ConfirmRemind, taking ConfirmRemindReq and returning
   * ConfirmRemindResp, paired with id 22.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ConfirmRemind",
      requestType = NotifyOuterClass.ConfirmRemindReq.class,
      responseType = NotifyOuterClass.ConfirmRemindResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.ConfirmRemindReq,
      NotifyOuterClass.ConfirmRemindResp> getConfirmRemindMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.ConfirmRemindReq, NotifyOuterClass.ConfirmRemindResp> getConfirmRemindMethod;
    if ((getConfirmRemindMethod = NotifyGrpc.getConfirmRemindMethod) == null) {
      synchronized (NotifyGrpc.class) {
        // Rechecks under the monitor, so a descriptor built meanwhile by another thread is reused
        // rather than replaced.
        if ((getConfirmRemindMethod = NotifyGrpc.getConfirmRemindMethod) == null) {
          NotifyGrpc.getConfirmRemindMethod = getConfirmRemindMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.ConfirmRemindReq, NotifyOuterClass.ConfirmRemindResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ConfirmRemind"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.ConfirmRemindReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.ConfirmRemindResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getConfirmRemindMethod;
  }

  /**
   * Descriptor cache for GetStartupDialogs.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetStartupDialogsReq,
      NotifyOuterClass.GetStartupDialogsResp> getGetStartupDialogsMethod;

  /**
   * Describes gateway.Notify/GetStartupDialogs, from GetStartupDialogsReq to
   * GetStartupDialogsResp, paired with id 23.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetStartupDialogs",
      requestType = NotifyOuterClass.GetStartupDialogsReq.class,
      responseType = NotifyOuterClass.GetStartupDialogsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetStartupDialogsReq,
      NotifyOuterClass.GetStartupDialogsResp> getGetStartupDialogsMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetStartupDialogsReq, NotifyOuterClass.GetStartupDialogsResp> getGetStartupDialogsMethod;
    if ((getGetStartupDialogsMethod = NotifyGrpc.getGetStartupDialogsMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetStartupDialogsMethod = NotifyGrpc.getGetStartupDialogsMethod) == null) {
          // Trace sampling is enabled here just as for every other descriptor in this class, so
          // all 27 calls are treated alike by local tracing.
          NotifyGrpc.getGetStartupDialogsMethod = getGetStartupDialogsMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetStartupDialogsReq, NotifyOuterClass.GetStartupDialogsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetStartupDialogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetStartupDialogsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetStartupDialogsResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetStartupDialogsMethod;
  }

  /**
   * Descriptor cache for GetDialogs.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.GetDialogsReq,
      NotifyOuterClass.GetDialogsResp> getGetDialogsMethod;

  /**
   * Describes gateway.Notify/GetDialogs, taking GetDialogsReq and returning GetDialogsResp, paired
   * with id 24.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetDialogs",
      requestType = NotifyOuterClass.GetDialogsReq.class,
      responseType = NotifyOuterClass.GetDialogsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.GetDialogsReq,
      NotifyOuterClass.GetDialogsResp> getGetDialogsMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.GetDialogsReq, NotifyOuterClass.GetDialogsResp> getGetDialogsMethod;
    // Fast path for every call after the first; no lock is taken when the field is already set.
    if ((getGetDialogsMethod = NotifyGrpc.getGetDialogsMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getGetDialogsMethod = NotifyGrpc.getGetDialogsMethod) == null) {
          NotifyGrpc.getGetDialogsMethod = getGetDialogsMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.GetDialogsReq, NotifyOuterClass.GetDialogsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetDialogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetDialogsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.GetDialogsResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetDialogsMethod;
  }

  /**
   * Descriptor cache for ReadDialog.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.ReadDialogReq,
      NotifyOuterClass.ReadDialogResp> getReadDialogMethod;

  /**
   * Describes gateway.Notify/ReadDialog, from ReadDialogReq to ReadDialogResp, paired with id 25.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ReadDialog",
      requestType = NotifyOuterClass.ReadDialogReq.class,
      responseType = NotifyOuterClass.ReadDialogResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.ReadDialogReq,
      NotifyOuterClass.ReadDialogResp> getReadDialogMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.ReadDialogReq, NotifyOuterClass.ReadDialogResp> getReadDialogMethod;
    if ((getReadDialogMethod = NotifyGrpc.getReadDialogMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getReadDialogMethod = NotifyGrpc.getReadDialogMethod) == null) {
          // The request marshaller is what the server uses to turn the incoming bytes into a
          // ReadDialogReq before MethodHandlers casts and dispatches it.
          NotifyGrpc.getReadDialogMethod = getReadDialogMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.ReadDialogReq, NotifyOuterClass.ReadDialogResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReadDialog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.ReadDialogReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.ReadDialogResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getReadDialogMethod;
  }

  /**
   * Descriptor cache for DeleteDialog, the last of the 27.
   */
  private static volatile io.grpc.MethodDescriptor<NotifyOuterClass.DeleteDialogReq,
      NotifyOuterClass.DeleteDialogResp> getDeleteDialogMethod;

  /**
   * Describes gateway.Notify/DeleteDialog, taking DeleteDialogReq and returning DeleteDialogResp.
   * It is last in getServiceDescriptor and paired with the highest id, 26.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteDialog",
      requestType = NotifyOuterClass.DeleteDialogReq.class,
      responseType = NotifyOuterClass.DeleteDialogResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<NotifyOuterClass.DeleteDialogReq,
      NotifyOuterClass.DeleteDialogResp> getDeleteDialogMethod() {
    io.grpc.MethodDescriptor<NotifyOuterClass.DeleteDialogReq, NotifyOuterClass.DeleteDialogResp> getDeleteDialogMethod;
    if ((getDeleteDialogMethod = NotifyGrpc.getDeleteDialogMethod) == null) {
      synchronized (NotifyGrpc.class) {
        if ((getDeleteDialogMethod = NotifyGrpc.getDeleteDialogMethod) == null) {
          NotifyGrpc.getDeleteDialogMethod = getDeleteDialogMethod =
              io.grpc.MethodDescriptor.<NotifyOuterClass.DeleteDialogReq, NotifyOuterClass.DeleteDialogResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteDialog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.DeleteDialogReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  NotifyOuterClass.DeleteDialogResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the shared DeleteDialog descriptor, built at most once per class loading.
    return getDeleteDialogMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static NotifyStub newStub(io.grpc.Channel channel) {
    // NotifyStub's constructor is private, so AbstractStub gets the first instance through this
    // factory. NotifyStub.newStub calls it with the given channel and default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<NotifyStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NotifyStub>() {
        @java.lang.Override
        public NotifyStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          // Only the first stub is made here; copies with changed options are made through the
          // stub's build method.
          return new NotifyStub(channel, options);
        }
      };
    // The returned stub holds no call state. One instance can start any number of concurrent calls
    // on the channel.
    return NotifyStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static NotifyBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the blocking stub, used the same way as in newStub: AbstractStub calls it once
    // with the channel and default CallOptions.
    io.grpc.stub.AbstractStub.StubFactory<NotifyBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NotifyBlockingStub>() {
        @java.lang.Override
        public NotifyBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new NotifyBlockingStub(channel, options);
        }
      };
    // The blocking stub's methods return the response directly and hold the calling thread until
    // the call finishes.
    return NotifyBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static NotifyFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub; the private constructor is reachable here because the anonymous
    // class is nested in NotifyGrpc.
    io.grpc.stub.AbstractStub.StubFactory<NotifyFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<NotifyFutureStub>() {
        @java.lang.Override
        public NotifyFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new NotifyFutureStub(channel, options);
        }
      };
    // Each call on the resulting stub returns a ListenableFuture at once instead of blocking.
    return NotifyFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base: extend it, override the calls the service supports, and register the
   * instance with a server, which it allows by being a BindableService. Any call left without an
   * override replies to the client with an UNIMPLEMENTED status.
   */
  public static abstract class NotifyImplBase implements io.grpc.BindableService {

    public void notifyMail(NotifyOuterClass.NotifyMailReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.NotifyMailResp> responseObserver) {
      // The default body ignores the request and closes the observer with UNIMPLEMENTED for this
      // call's descriptor. MethodHandlers routes id 0 here.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getNotifyMailMethod(), responseObserver);
    }

    /**
     * <pre>
     * 通知内容设置（设备，群，通道等推送内容）
     * </pre>
     */
    public void setPushDetail(NotifyOuterClass.SetPushDetailReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetPushDetailResp> responseObserver) {
      // Reached through id 1. An override must finish the observer, with onNext then onCompleted,
      // or with onError; otherwise the client's call never completes.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetPushDetailMethod(), responseObserver);
    }

    public void getPushDetail(NotifyOuterClass.GetPushDetailReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetPushDetailResp> responseObserver) {
      // Reached through id 2; without an override, GetPushDetail fails on the client with
      // UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetPushDetailMethod(), responseObserver);
    }

    /**
     * <pre>
     * 账户免打扰设置
     * </pre>
     */
    public void setAccountMute(NotifyOuterClass.SetAccountMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetAccountMuteResp> responseObserver) {
      // Reached through id 3; the request is not read by this default body.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetAccountMuteMethod(), responseObserver);
    }

    public void getAccountMute(NotifyOuterClass.GetAccountMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetAccountMuteResp> responseObserver) {
      // Reached through id 4; replies UNIMPLEMENTED until a subclass overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAccountMuteMethod(), responseObserver);
    }

    /**
     * <pre>
     * 陌生人免打扰设置
     * </pre>
     */
    public void setStrangerMute(NotifyOuterClass.SetStrangerMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetStrangerMuteResp> responseObserver) {
      // Reached through id 5; the default reply is the UNIMPLEMENTED status, naming the
      // SetStrangerMute descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetStrangerMuteMethod(), responseObserver);
    }

    public void getStrangerMute(NotifyOuterClass.GetStrangerMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetStrangerMuteResp> responseObserver) {
      // Reached through id 6; an override gets the already-parsed GetStrangerMuteReq and the
      // observer for the reply.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStrangerMuteMethod(), responseObserver);
    }

    /**
     * <pre>
     * 邮箱免打扰设置
     * </pre>
     */
    public void setMailboxMute(NotifyOuterClass.SetMailboxMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetMailboxMuteResp> responseObserver) {
      // Reached through id 7; replies UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetMailboxMuteMethod(), responseObserver);
    }

    public void getMailboxMute(NotifyOuterClass.GetMailboxMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetMailboxMuteResp> responseObserver) {
      // Reached through id 8; unary, so an override sends exactly one GetMailboxMuteResp before
      // completing.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMailboxMuteMethod(), responseObserver);
    }

    /**
     * <pre>
     * 根据TalkKey 设置免打扰状态
     * </pre>
     */
    public void setTalkKeyMute(NotifyOuterClass.SetTalkKeyMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetTalkKeyMuteResp> responseObserver) {
      // Reached through id 9; the default ignores the request and reports UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetTalkKeyMuteMethod(), responseObserver);
    }

    public void getTalkKeyMute(NotifyOuterClass.GetTalkKeyMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyMuteResp> responseObserver) {
      // Reached through id 10; replies UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTalkKeyMuteMethod(), responseObserver);
    }

    /**
     * <pre>
     * 邮箱角标信息
     * </pre>
     */
    public void getMailBoxNotifyInfo(NotifyOuterClass.GetMailBoxNotifyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetMailBoxNotifyInfoResp> responseObserver) {
      // Reached through id 11; the default closes the call with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetMailBoxNotifyInfoMethod(), responseObserver);
    }

    public void setTalkKeyInfo(NotifyOuterClass.SetTalkKeyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetTalkKeyInfoResp> responseObserver) {
      // Reached through id 12; an override may complete the observer later, from another thread,
      // since the call is asynchronous.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetTalkKeyInfoMethod(), responseObserver);
    }

    /**
     * <pre>
     * TalkKey信息
     * </pre>
     */
    public void getTalkKeyInfo(NotifyOuterClass.GetTalkKeyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyInfoResp> responseObserver) {
      // Reached through id 13; replies UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTalkKeyInfoMethod(), responseObserver);
    }

    public void getTalkKeyInfoList(NotifyOuterClass.GetTalkKeyInfoListReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyInfoListResp> responseObserver) {
      // Reached through id 14; the default reply carries the UNIMPLEMENTED status.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetTalkKeyInfoListMethod(), responseObserver);
    }

    public void deleteTalkKeys(NotifyOuterClass.DeleteTalkKeyReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.DeleteTalkKeyResp> responseObserver) {
      // Reached through id 15 with a DeleteTalkKeyReq; replies UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteTalkKeysMethod(), responseObserver);
    }

    /**
     * <pre>
     * 新增/修改群加密信息
     * </pre>
     */
    public void setGroupKeyInfo(NotifyOuterClass.SetGroupKeyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetGroupKeyInfoResp> responseObserver) {
      // Reached through id 16; the default does nothing with the request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetGroupKeyInfoMethod(), responseObserver);
    }

    public void getGroupKeyInfoList(NotifyOuterClass.GetGroupKeyInfoListReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetGroupKeyInfoListResp> responseObserver) {
      // Reached through id 17; replies UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetGroupKeyInfoListMethod(), responseObserver);
    }

    public void setStrangerPushOpt(NotifyOuterClass.SetStrangerPushOptReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetStrangerPushOptResp> responseObserver) {
      // Reached through id 18; the default closes the call with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetStrangerPushOptMethod(), responseObserver);
    }

    public void getStrangerPushOpt(NotifyOuterClass.GetStrangerPushOptReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetStrangerPushOptResp> responseObserver) {
      // Reached through id 19; an override answers with one GetStrangerPushOptResp.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStrangerPushOptMethod(), responseObserver);
    }

    /**
     * <pre>
     * 邮箱uid
     * </pre>
     */
    public void setUid(NotifyOuterClass.SetUidReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetUidResp> responseObserver) {
      // Reached through id 20; replies UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetUidMethod(), responseObserver);
    }

    /**
     * <pre>
     * 添加提醒
     * </pre>
     */
    public void addRemind(NotifyOuterClass.AddRemindReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.AddRemindResp> responseObserver) {
      // Reached through id 21; the default reports UNIMPLEMENTED for the AddRemind descriptor.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getAddRemindMethod(), responseObserver);
    }

    /**
     * <pre>
     * 确认提醒
     * </pre>
     */
    public void confirmRemind(NotifyOuterClass.ConfirmRemindReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.ConfirmRemindResp> responseObserver) {
      // Reached through id 22; replies UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getConfirmRemindMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取启动对话框
     * </pre>
     */
    public void getStartupDialogs(NotifyOuterClass.GetStartupDialogsReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetStartupDialogsResp> responseObserver) {
      // Reached through id 23; the default ignores the request.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetStartupDialogsMethod(), responseObserver);
    }

    /**
     * <pre>
     * 获取对话框
     * </pre>
     */
    public void getDialogs(NotifyOuterClass.GetDialogsReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetDialogsResp> responseObserver) {
      // Reached through id 24; replies UNIMPLEMENTED until overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetDialogsMethod(), responseObserver);
    }

    /**
     * <pre>
     * 标记对话框为已读
     * </pre>
     */
    public void readDialog(NotifyOuterClass.ReadDialogReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.ReadDialogResp> responseObserver) {
      // Reached through id 25; the default closes the observer with UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReadDialogMethod(), responseObserver);
    }

    /**
     * <pre>
     * 删除对话框
     * </pre>
     */
    public void deleteDialog(NotifyOuterClass.DeleteDialogReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.DeleteDialogResp> responseObserver) {
      // Reached through id 26, the last id; replies UNIMPLEMENTED unless overridden.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteDialogMethod(), responseObserver);
    }

    /**
     * Final, so subclasses cannot change how calls are registered. ServerServiceDefinition's
     * builder checks that the methods added match the descriptor's methods one for one, so adding
     * a call needs a descriptor getter, an entry in getServiceDescriptor, an id constant, a switch
     * case and an addMethod here, all kept in step.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from getServiceDescriptor(), which also fixes the service name. Each addMethod
      // wraps a new MethodHandlers holding this instance and one id in asyncUnaryCall. That
      // adapter waits for the single request message, then calls the handler's unary invoke with
      // the response observer.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getNotifyMailMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.NotifyMailReq,
                NotifyOuterClass.NotifyMailResp>(
                  this, METHODID_NOTIFY_MAIL)))
          .addMethod(
            getSetPushDetailMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetPushDetailReq,
                NotifyOuterClass.SetPushDetailResp>(
                  this, METHODID_SET_PUSH_DETAIL)))
          .addMethod(
            getGetPushDetailMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetPushDetailReq,
                NotifyOuterClass.GetPushDetailResp>(
                  this, METHODID_GET_PUSH_DETAIL)))
          .addMethod(
            getSetAccountMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetAccountMuteReq,
                NotifyOuterClass.SetAccountMuteResp>(
                  this, METHODID_SET_ACCOUNT_MUTE)))
          .addMethod(
            getGetAccountMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetAccountMuteReq,
                NotifyOuterClass.GetAccountMuteResp>(
                  this, METHODID_GET_ACCOUNT_MUTE)))
          .addMethod(
            getSetStrangerMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetStrangerMuteReq,
                NotifyOuterClass.SetStrangerMuteResp>(
                  this, METHODID_SET_STRANGER_MUTE)))
          .addMethod(
            getGetStrangerMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetStrangerMuteReq,
                NotifyOuterClass.GetStrangerMuteResp>(
                  this, METHODID_GET_STRANGER_MUTE)))
          .addMethod(
            getSetMailboxMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetMailboxMuteReq,
                NotifyOuterClass.SetMailboxMuteResp>(
                  this, METHODID_SET_MAILBOX_MUTE)))
          .addMethod(
            getGetMailboxMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetMailboxMuteReq,
                NotifyOuterClass.GetMailboxMuteResp>(
                  this, METHODID_GET_MAILBOX_MUTE)))
          .addMethod(
            getSetTalkKeyMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetTalkKeyMuteReq,
                NotifyOuterClass.SetTalkKeyMuteResp>(
                  this, METHODID_SET_TALK_KEY_MUTE)))
          .addMethod(
            getGetTalkKeyMuteMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetTalkKeyMuteReq,
                NotifyOuterClass.GetTalkKeyMuteResp>(
                  this, METHODID_GET_TALK_KEY_MUTE)))
          .addMethod(
            getGetMailBoxNotifyInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetMailBoxNotifyInfoReq,
                NotifyOuterClass.GetMailBoxNotifyInfoResp>(
                  this, METHODID_GET_MAIL_BOX_NOTIFY_INFO)))
          .addMethod(
            getSetTalkKeyInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetTalkKeyInfoReq,
                NotifyOuterClass.SetTalkKeyInfoResp>(
                  this, METHODID_SET_TALK_KEY_INFO)))
          .addMethod(
            getGetTalkKeyInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetTalkKeyInfoReq,
                NotifyOuterClass.GetTalkKeyInfoResp>(
                  this, METHODID_GET_TALK_KEY_INFO)))
          .addMethod(
            getGetTalkKeyInfoListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetTalkKeyInfoListReq,
                NotifyOuterClass.GetTalkKeyInfoListResp>(
                  this, METHODID_GET_TALK_KEY_INFO_LIST)))
          .addMethod(
            getDeleteTalkKeysMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.DeleteTalkKeyReq,
                NotifyOuterClass.DeleteTalkKeyResp>(
                  this, METHODID_DELETE_TALK_KEYS)))
          .addMethod(
            getSetGroupKeyInfoMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetGroupKeyInfoReq,
                NotifyOuterClass.SetGroupKeyInfoResp>(
                  this, METHODID_SET_GROUP_KEY_INFO)))
          .addMethod(
            getGetGroupKeyInfoListMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetGroupKeyInfoListReq,
                NotifyOuterClass.GetGroupKeyInfoListResp>(
                  this, METHODID_GET_GROUP_KEY_INFO_LIST)))
          .addMethod(
            getSetStrangerPushOptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetStrangerPushOptReq,
                NotifyOuterClass.SetStrangerPushOptResp>(
                  this, METHODID_SET_STRANGER_PUSH_OPT)))
          .addMethod(
            getGetStrangerPushOptMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetStrangerPushOptReq,
                NotifyOuterClass.GetStrangerPushOptResp>(
                  this, METHODID_GET_STRANGER_PUSH_OPT)))
          .addMethod(
            getSetUidMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.SetUidReq,
                NotifyOuterClass.SetUidResp>(
                  this, METHODID_SET_UID)))
          .addMethod(
            getAddRemindMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.AddRemindReq,
                NotifyOuterClass.AddRemindResp>(
                  this, METHODID_ADD_REMIND)))
          .addMethod(
            getConfirmRemindMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.ConfirmRemindReq,
                NotifyOuterClass.ConfirmRemindResp>(
                  this, METHODID_CONFIRM_REMIND)))
          .addMethod(
            getGetStartupDialogsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetStartupDialogsReq,
                NotifyOuterClass.GetStartupDialogsResp>(
                  this, METHODID_GET_STARTUP_DIALOGS)))
          .addMethod(
            getGetDialogsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.GetDialogsReq,
                NotifyOuterClass.GetDialogsResp>(
                  this, METHODID_GET_DIALOGS)))
          .addMethod(
            getReadDialogMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.ReadDialogReq,
                NotifyOuterClass.ReadDialogResp>(
                  this, METHODID_READ_DIALOG)))
          .addMethod(
            getDeleteDialogMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                NotifyOuterClass.DeleteDialogReq,
                NotifyOuterClass.DeleteDialogResp>(
                  this, METHODID_DELETE_DIALOG)))
          .build();
    }
  }

  /**
   * Callback-style client stub. Each method returns at once and delivers the result to the
   * StreamObserver passed in, on a thread chosen by the channel's executor rather than the
   * caller's.
   */
  public static final class NotifyStub extends io.grpc.stub.AbstractAsyncStub<NotifyStub> {
    private NotifyStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Private; instances come only from NotifyGrpc.newStub's factory or from build.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NotifyStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // AbstractStub calls build when a with-method (deadline, executor, interceptors and the
      // like) makes a copy with new CallOptions on the same channel. Returning NotifyStub keeps
      // the copy's type, so its call methods remain available.
      return new NotifyStub(channel, callOptions);
    }

    public void notifyMail(NotifyOuterClass.NotifyMailReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.NotifyMailResp> responseObserver) {
      // Opens a new ClientCall for each invocation, using this stub's current CallOptions. The
      // reply arrives as onNext followed by onCompleted, or as a single onError carrying the
      // status.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getNotifyMailMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 通知内容设置（设备，群，通道等推送内容）
     * </pre>
     */
    public void setPushDetail(NotifyOuterClass.SetPushDetailReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetPushDetailResp> responseObserver) {
      // Same pattern for SetPushDetail; a deadline or other options set on the stub apply to this
      // call.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetPushDetailMethod(), getCallOptions()), request, responseObserver);
    }

    public void getPushDetail(NotifyOuterClass.GetPushDetailReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetPushDetailResp> responseObserver) {
      // Starts GetPushDetail and returns without waiting; the observer receives the
      // GetPushDetailResp.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetPushDetailMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 账户免打扰设置
     * </pre>
     */
    public void setAccountMute(NotifyOuterClass.SetAccountMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetAccountMuteResp> responseObserver) {
      // Starts SetAccountMute; the request is sent as one message and the call is half-closed
      // right after.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetAccountMuteMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAccountMute(NotifyOuterClass.GetAccountMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetAccountMuteResp> responseObserver) {
      // Starts GetAccountMute; failures, including UNIMPLEMENTED from the default server body,
      // arrive through onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetAccountMuteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 陌生人免打扰设置
     * </pre>
     */
    public void setStrangerMute(NotifyOuterClass.SetStrangerMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetStrangerMuteResp> responseObserver) {
      // Starts SetStrangerMute with a fresh call built from the shared descriptor.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetStrangerMuteMethod(), getCallOptions()), request, responseObserver);
    }

    public void getStrangerMute(NotifyOuterClass.GetStrangerMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetStrangerMuteResp> responseObserver) {
      // Starts GetStrangerMute; the observer's methods may run on another thread than the
      // caller's.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStrangerMuteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 邮箱免打扰设置
     * </pre>
     */
    public void setMailboxMute(NotifyOuterClass.SetMailboxMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetMailboxMuteResp> responseObserver) {
      // Starts SetMailboxMute asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetMailboxMuteMethod(), getCallOptions()), request, responseObserver);
    }

    public void getMailboxMute(NotifyOuterClass.GetMailboxMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetMailboxMuteResp> responseObserver) {
      // Starts GetMailboxMute; exactly one response is delivered before completion.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMailboxMuteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 根据TalkKey 设置免打扰状态
     * </pre>
     */
    public void setTalkKeyMute(NotifyOuterClass.SetTalkKeyMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetTalkKeyMuteResp> responseObserver) {
      // Starts SetTalkKeyMute, using getSetTalkKeyMuteMethod's descriptor for the name and
      // marshallers.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetTalkKeyMuteMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTalkKeyMute(NotifyOuterClass.GetTalkKeyMuteReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyMuteResp> responseObserver) {
      // Starts GetTalkKeyMute asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTalkKeyMuteMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 邮箱角标信息
     * </pre>
     */
    public void getMailBoxNotifyInfo(NotifyOuterClass.GetMailBoxNotifyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetMailBoxNotifyInfoResp> responseObserver) {
      // Starts GetMailBoxNotifyInfo; the reply is parsed as GetMailBoxNotifyInfoResp by the
      // descriptor's marshaller.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetMailBoxNotifyInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void setTalkKeyInfo(NotifyOuterClass.SetTalkKeyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetTalkKeyInfoResp> responseObserver) {
      // Starts SetTalkKeyInfo asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetTalkKeyInfoMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * TalkKey信息
     * </pre>
     */
    public void getTalkKeyInfo(NotifyOuterClass.GetTalkKeyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyInfoResp> responseObserver) {
      // Starts GetTalkKeyInfo; returns before any network work completes.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTalkKeyInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getTalkKeyInfoList(NotifyOuterClass.GetTalkKeyInfoListReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyInfoListResp> responseObserver) {
      // Starts GetTalkKeyInfoList asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetTalkKeyInfoListMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteTalkKeys(NotifyOuterClass.DeleteTalkKeyReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.DeleteTalkKeyResp> responseObserver) {
      // Starts DeleteTalkKeys with a DeleteTalkKeyReq; the observer receives a DeleteTalkKeyResp.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteTalkKeysMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 新增/修改群加密信息
     * </pre>
     */
    public void setGroupKeyInfo(NotifyOuterClass.SetGroupKeyInfoReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetGroupKeyInfoResp> responseObserver) {
      // Starts SetGroupKeyInfo asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetGroupKeyInfoMethod(), getCallOptions()), request, responseObserver);
    }

    public void getGroupKeyInfoList(NotifyOuterClass.GetGroupKeyInfoListReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetGroupKeyInfoListResp> responseObserver) {
      // Starts GetGroupKeyInfoList; any error status is delivered to onError.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetGroupKeyInfoListMethod(), getCallOptions()), request, responseObserver);
    }

    public void setStrangerPushOpt(NotifyOuterClass.SetStrangerPushOptReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetStrangerPushOptResp> responseObserver) {
      // Starts SetStrangerPushOpt asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetStrangerPushOptMethod(), getCallOptions()), request, responseObserver);
    }

    public void getStrangerPushOpt(NotifyOuterClass.GetStrangerPushOptReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetStrangerPushOptResp> responseObserver) {
      // Starts GetStrangerPushOpt asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStrangerPushOptMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 邮箱uid
     * </pre>
     */
    public void setUid(NotifyOuterClass.SetUidReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.SetUidResp> responseObserver) {
      // Starts SetUid with the stub's call options.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetUidMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 添加提醒
     * </pre>
     */
    public void addRemind(NotifyOuterClass.AddRemindReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.AddRemindResp> responseObserver) {
      // Starts AddRemind asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getAddRemindMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 确认提醒
     * </pre>
     */
    public void confirmRemind(NotifyOuterClass.ConfirmRemindReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.ConfirmRemindResp> responseObserver) {
      // Starts ConfirmRemind; the observer gets one ConfirmRemindResp or an error.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getConfirmRemindMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取启动对话框
     * </pre>
     */
    public void getStartupDialogs(NotifyOuterClass.GetStartupDialogsReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetStartupDialogsResp> responseObserver) {
      // Starts GetStartupDialogs asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetStartupDialogsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 获取对话框
     * </pre>
     */
    public void getDialogs(NotifyOuterClass.GetDialogsReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.GetDialogsResp> responseObserver) {
      // Starts GetDialogs asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetDialogsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 标记对话框为已读
     * </pre>
     */
    public void readDialog(NotifyOuterClass.ReadDialogReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.ReadDialogResp> responseObserver) {
      // Starts ReadDialog asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReadDialogMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * 删除对话框
     * </pre>
     */
    public void deleteDialog(NotifyOuterClass.DeleteDialogReq request,
        io.grpc.stub.StreamObserver<NotifyOuterClass.DeleteDialogResp> responseObserver) {
      // Starts DeleteDialog, the last of the 27 calls, asynchronously.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteDialogMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub. Each method holds the calling thread until the response arrives or the
   * call fails.
   */
  public static final class NotifyBlockingStub extends io.grpc.stub.AbstractBlockingStub<NotifyBlockingStub> {
    private NotifyBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Private; reached only through newBlockingStub's factory or build.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NotifyBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Called by AbstractStub's with-methods so that a copy with new CallOptions stays a
      // NotifyBlockingStub.
      return new NotifyBlockingStub(channel, callOptions);
    }

    public NotifyOuterClass.NotifyMailResp notifyMail(NotifyOuterClass.NotifyMailReq request) {
      // blockingUnaryCall takes the channel rather than a ready call, because it creates the call
      // itself. It returns the parsed NotifyMailResp or throws a StatusRuntimeException for a
      // failed status; setting a deadline on the stub bounds how long the thread waits.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getNotifyMailMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 通知内容设置（设备，群，通道等推送内容）
     * </pre>
     */
    public NotifyOuterClass.SetPushDetailResp setPushDetail(NotifyOuterClass.SetPushDetailReq request) {
      // Returns the SetPushDetailResp, or throws StatusRuntimeException for a failed status.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetPushDetailMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetPushDetailResp getPushDetail(NotifyOuterClass.GetPushDetailReq request) {
      // Waits for GetPushDetailResp; a server without an override makes this throw with
      // UNIMPLEMENTED.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetPushDetailMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 账户免打扰设置
     * </pre>
     */
    public NotifyOuterClass.SetAccountMuteResp setAccountMute(NotifyOuterClass.SetAccountMuteReq request) {
      // Blocking SetAccountMute; the caller resumes only after the server replies or the call
      // fails.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetAccountMuteMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetAccountMuteResp getAccountMute(NotifyOuterClass.GetAccountMuteReq request) {
      // Blocking GetAccountMute; returns the single response message.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetAccountMuteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 陌生人免打扰设置
     * </pre>
     */
    public NotifyOuterClass.SetStrangerMuteResp setStrangerMute(NotifyOuterClass.SetStrangerMuteReq request) {
      // Blocking SetStrangerMute with the stub's current options.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetStrangerMuteMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetStrangerMuteResp getStrangerMute(NotifyOuterClass.GetStrangerMuteReq request) {
      // Blocking GetStrangerMute; errors surface as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStrangerMuteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 邮箱免打扰设置
     * </pre>
     */
    public NotifyOuterClass.SetMailboxMuteResp setMailboxMute(NotifyOuterClass.SetMailboxMuteReq request) {
      // Blocking SetMailboxMute.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetMailboxMuteMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetMailboxMuteResp getMailboxMute(NotifyOuterClass.GetMailboxMuteReq request) {
      // Blocking GetMailboxMute; returns the parsed GetMailboxMuteResp.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMailboxMuteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 根据TalkKey 设置免打扰状态
     * </pre>
     */
    public NotifyOuterClass.SetTalkKeyMuteResp setTalkKeyMute(NotifyOuterClass.SetTalkKeyMuteReq request) {
      // Blocking SetTalkKeyMute.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetTalkKeyMuteMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetTalkKeyMuteResp getTalkKeyMute(NotifyOuterClass.GetTalkKeyMuteReq request) {
      // Blocking GetTalkKeyMute.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTalkKeyMuteMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 邮箱角标信息
     * </pre>
     */
    public NotifyOuterClass.GetMailBoxNotifyInfoResp getMailBoxNotifyInfo(NotifyOuterClass.GetMailBoxNotifyInfoReq request) {
      // Blocking GetMailBoxNotifyInfo; the response is parsed by the descriptor's response
      // marshaller.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetMailBoxNotifyInfoMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.SetTalkKeyInfoResp setTalkKeyInfo(NotifyOuterClass.SetTalkKeyInfoReq request) {
      // Blocking SetTalkKeyInfo.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetTalkKeyInfoMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * TalkKey信息
     * </pre>
     */
    public NotifyOuterClass.GetTalkKeyInfoResp getTalkKeyInfo(NotifyOuterClass.GetTalkKeyInfoReq request) {
      // Blocking GetTalkKeyInfo; a deadline on the stub limits the wait.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTalkKeyInfoMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetTalkKeyInfoListResp getTalkKeyInfoList(NotifyOuterClass.GetTalkKeyInfoListReq request) {
      // Blocking GetTalkKeyInfoList.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetTalkKeyInfoListMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.DeleteTalkKeyResp deleteTalkKeys(NotifyOuterClass.DeleteTalkKeyReq request) {
      // Blocking DeleteTalkKeys; takes a DeleteTalkKeyReq and returns a DeleteTalkKeyResp.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteTalkKeysMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 新增/修改群加密信息
     * </pre>
     */
    public NotifyOuterClass.SetGroupKeyInfoResp setGroupKeyInfo(NotifyOuterClass.SetGroupKeyInfoReq request) {
      // Blocking SetGroupKeyInfo.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetGroupKeyInfoMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetGroupKeyInfoListResp getGroupKeyInfoList(NotifyOuterClass.GetGroupKeyInfoListReq request) {
      // Blocking GetGroupKeyInfoList.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetGroupKeyInfoListMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.SetStrangerPushOptResp setStrangerPushOpt(NotifyOuterClass.SetStrangerPushOptReq request) {
      // Blocking SetStrangerPushOpt.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetStrangerPushOptMethod(), getCallOptions(), request);
    }

    public NotifyOuterClass.GetStrangerPushOptResp getStrangerPushOpt(NotifyOuterClass.GetStrangerPushOptReq request) {
      // Blocking GetStrangerPushOpt.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStrangerPushOptMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 邮箱uid
     * </pre>
     */
    public NotifyOuterClass.SetUidResp setUid(NotifyOuterClass.SetUidReq request) {
      // Blocking SetUid; the thread waits for the reply.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetUidMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 添加提醒
     * </pre>
     */
    public NotifyOuterClass.AddRemindResp addRemind(NotifyOuterClass.AddRemindReq request) {
      // Blocking AddRemind.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getAddRemindMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 确认提醒
     * </pre>
     */
    public NotifyOuterClass.ConfirmRemindResp confirmRemind(NotifyOuterClass.ConfirmRemindReq request) {
      // Blocking ConfirmRemind.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getConfirmRemindMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取启动对话框
     * </pre>
     */
    public NotifyOuterClass.GetStartupDialogsResp getStartupDialogs(NotifyOuterClass.GetStartupDialogsReq request) {
      // Blocking GetStartupDialogs.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetStartupDialogsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 获取对话框
     * </pre>
     */
    public NotifyOuterClass.GetDialogsResp getDialogs(NotifyOuterClass.GetDialogsReq request) {
      // Blocking GetDialogs.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetDialogsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 标记对话框为已读
     * </pre>
     */
    public NotifyOuterClass.ReadDialogResp readDialog(NotifyOuterClass.ReadDialogReq request) {
      // Blocking ReadDialog.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReadDialogMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * 删除对话框
     * </pre>
     */
    public NotifyOuterClass.DeleteDialogResp deleteDialog(NotifyOuterClass.DeleteDialogReq request) {
      // Blocking DeleteDialog; failures are thrown instead of returned.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteDialogMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future-style client stub. Each method returns a ListenableFuture at once, and the future
   * completes with the single response or fails with the call's status.
   */
  public static final class NotifyFutureStub extends io.grpc.stub.AbstractFutureStub<NotifyFutureStub> {
    private NotifyFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Private; built through newFutureStub's factory or by build.
      super(channel, callOptions);
    }

    @java.lang.Override
    protected NotifyFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Lets with-methods copy this stub with new CallOptions while keeping the NotifyFutureStub
      // type.
      return new NotifyFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.NotifyMailResp> notifyMail(
        NotifyOuterClass.NotifyMailReq request) {
      // futureUnaryCall sends the request on a new call and returns a future. A failed status
      // makes the future fail with a StatusRuntimeException, and cancelling the future cancels the
      // call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getNotifyMailMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 通知内容设置（设备，群，通道等推送内容）
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetPushDetailResp> setPushDetail(
        NotifyOuterClass.SetPushDetailReq request) {
      // Future for SetPushDetail; listeners attached to it run when the response or error arrives.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetPushDetailMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetPushDetailResp> getPushDetail(
        NotifyOuterClass.GetPushDetailReq request) {
      // Future for GetPushDetail.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetPushDetailMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 账户免打扰设置
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetAccountMuteResp> setAccountMute(
        NotifyOuterClass.SetAccountMuteReq request) {
      // Future for SetAccountMute; calling get on it blocks, while adding a listener does not.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetAccountMuteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetAccountMuteResp> getAccountMute(
        NotifyOuterClass.GetAccountMuteReq request) {
      // Future for GetAccountMute.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetAccountMuteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 陌生人免打扰设置
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetStrangerMuteResp> setStrangerMute(
        NotifyOuterClass.SetStrangerMuteReq request) {
      // Future for SetStrangerMute.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetStrangerMuteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetStrangerMuteResp> getStrangerMute(
        NotifyOuterClass.GetStrangerMuteReq request) {
      // Future for GetStrangerMute; UNIMPLEMENTED from the server makes the future fail.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStrangerMuteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 邮箱免打扰设置
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetMailboxMuteResp> setMailboxMute(
        NotifyOuterClass.SetMailboxMuteReq request) {
      // Future for SetMailboxMute.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetMailboxMuteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetMailboxMuteResp> getMailboxMute(
        NotifyOuterClass.GetMailboxMuteReq request) {
      // Future for GetMailboxMute.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMailboxMuteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 根据TalkKey 设置免打扰状态
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetTalkKeyMuteResp> setTalkKeyMute(
        NotifyOuterClass.SetTalkKeyMuteReq request) {
      // Future for SetTalkKeyMute.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetTalkKeyMuteMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetTalkKeyMuteResp> getTalkKeyMute(
        NotifyOuterClass.GetTalkKeyMuteReq request) {
      // Future for GetTalkKeyMute.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTalkKeyMuteMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 邮箱角标信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetMailBoxNotifyInfoResp> getMailBoxNotifyInfo(
        NotifyOuterClass.GetMailBoxNotifyInfoReq request) {
      // Future for GetMailBoxNotifyInfo, completing with a GetMailBoxNotifyInfoResp.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetMailBoxNotifyInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetTalkKeyInfoResp> setTalkKeyInfo(
        NotifyOuterClass.SetTalkKeyInfoReq request) {
      // Future for SetTalkKeyInfo.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetTalkKeyInfoMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * TalkKey信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetTalkKeyInfoResp> getTalkKeyInfo(
        NotifyOuterClass.GetTalkKeyInfoReq request) {
      // Future for GetTalkKeyInfo.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTalkKeyInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetTalkKeyInfoListResp> getTalkKeyInfoList(
        NotifyOuterClass.GetTalkKeyInfoListReq request) {
      // Future for GetTalkKeyInfoList.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetTalkKeyInfoListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.DeleteTalkKeyResp> deleteTalkKeys(
        NotifyOuterClass.DeleteTalkKeyReq request) {
      // Future for DeleteTalkKeys, completing with a DeleteTalkKeyResp.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteTalkKeysMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 新增/修改群加密信息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetGroupKeyInfoResp> setGroupKeyInfo(
        NotifyOuterClass.SetGroupKeyInfoReq request) {
      // Future for SetGroupKeyInfo.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetGroupKeyInfoMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetGroupKeyInfoListResp> getGroupKeyInfoList(
        NotifyOuterClass.GetGroupKeyInfoListReq request) {
      // Future for GetGroupKeyInfoList.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetGroupKeyInfoListMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetStrangerPushOptResp> setStrangerPushOpt(
        NotifyOuterClass.SetStrangerPushOptReq request) {
      // Future for SetStrangerPushOpt.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetStrangerPushOptMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetStrangerPushOptResp> getStrangerPushOpt(
        NotifyOuterClass.GetStrangerPushOptReq request) {
      // Future for GetStrangerPushOpt.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStrangerPushOptMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 邮箱uid
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.SetUidResp> setUid(
        NotifyOuterClass.SetUidReq request) {
      // Future for SetUid.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetUidMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 添加提醒
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.AddRemindResp> addRemind(
        NotifyOuterClass.AddRemindReq request) {
      // Future for AddRemind.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getAddRemindMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 确认提醒
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.ConfirmRemindResp> confirmRemind(
        NotifyOuterClass.ConfirmRemindReq request) {
      // Future for ConfirmRemind.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getConfirmRemindMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取启动对话框
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetStartupDialogsResp> getStartupDialogs(
        NotifyOuterClass.GetStartupDialogsReq request) {
      // Future for GetStartupDialogs.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetStartupDialogsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 获取对话框
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.GetDialogsResp> getDialogs(
        NotifyOuterClass.GetDialogsReq request) {
      // Future for GetDialogs.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetDialogsMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 标记对话框为已读
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.ReadDialogResp> readDialog(
        NotifyOuterClass.ReadDialogReq request) {
      // Future for ReadDialog.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getReadDialogMethod(), getCallOptions()), request);
    }

    /**
     * <pre>
     * 删除对话框
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<NotifyOuterClass.DeleteDialogResp> deleteDialog(
        NotifyOuterClass.DeleteDialogReq request) {
      // Future for DeleteDialog, the last call; cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteDialogMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 to 26 follow the order of both bindService and getServiceDescriptor. Each id is used
   * once when a handler is created and once as a case in MethodHandlers.invoke. The values only
   * need to be distinct within this class, since they select a branch in the switch and are never
   * sent to the peer.
   */
  private static final int METHODID_NOTIFY_MAIL = 0;
  private static final int METHODID_SET_PUSH_DETAIL = 1;
  private static final int METHODID_GET_PUSH_DETAIL = 2;
  private static final int METHODID_SET_ACCOUNT_MUTE = 3;
  private static final int METHODID_GET_ACCOUNT_MUTE = 4;
  private static final int METHODID_SET_STRANGER_MUTE = 5;
  private static final int METHODID_GET_STRANGER_MUTE = 6;
  private static final int METHODID_SET_MAILBOX_MUTE = 7;
  private static final int METHODID_GET_MAILBOX_MUTE = 8;
  private static final int METHODID_SET_TALK_KEY_MUTE = 9;
  private static final int METHODID_GET_TALK_KEY_MUTE = 10;
  /**
   * Id 11 belongs to GetMailBoxNotifyInfo, the call whose name uses the capital-B spelling.
   */
  private static final int METHODID_GET_MAIL_BOX_NOTIFY_INFO = 11;
  private static final int METHODID_SET_TALK_KEY_INFO = 12;
  private static final int METHODID_GET_TALK_KEY_INFO = 13;
  private static final int METHODID_GET_TALK_KEY_INFO_LIST = 14;
  /**
   * Id 15 routes to deleteTalkKeys, the call whose message types are named DeleteTalkKeyReq and
   * DeleteTalkKeyResp.
   */
  private static final int METHODID_DELETE_TALK_KEYS = 15;
  private static final int METHODID_SET_GROUP_KEY_INFO = 16;
  private static final int METHODID_GET_GROUP_KEY_INFO_LIST = 17;
  private static final int METHODID_SET_STRANGER_PUSH_OPT = 18;
  private static final int METHODID_GET_STRANGER_PUSH_OPT = 19;
  private static final int METHODID_SET_UID = 20;
  private static final int METHODID_ADD_REMIND = 21;
  private static final int METHODID_CONFIRM_REMIND = 22;
  private static final int METHODID_GET_STARTUP_DIALOGS = 23;
  private static final int METHODID_GET_DIALOGS = 24;
  private static final int METHODID_READ_DIALOG = 25;
  /**
   * The highest id. Another call would take the next free number and need its own case in invoke,
   * or requests for it would hit the AssertionError default.
   */
  private static final int METHODID_DELETE_DIALOG = 26;

  /**
   * bindService creates one MethodHandlers per registered call, each pointing at the same
   * NotifyImplBase and holding the id of its call. The class implements all four ServerCalls
   * method interfaces, but bindService wraps each handler only with asyncUnaryCall, so every
   * request here passes through the unary invoke.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service object whose overridden methods handle the calls, shared by all 27 handlers.
     */
    private final NotifyImplBase serviceImpl;
    /**
     * Selects the branch in invoke. The constructor does not check the range; bindService passes
     * only the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(NotifyImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Unary entry point, called by asyncUnaryCall once the single request has arrived. The switch
     * casts the request and observer to the types of the call the id names, then calls the
     * matching NotifyImplBase method on the same thread.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_NOTIFY_MAIL:
          // The unchecked casts depend on bindService pairing id 0 with the NotifyMail descriptor,
          // whose marshaller produces a NotifyMailReq. A mismatched pairing would throw
          // ClassCastException when a request arrives.
          serviceImpl.notifyMail((NotifyOuterClass.NotifyMailReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.NotifyMailResp>) responseObserver);
          break;
        case METHODID_SET_PUSH_DETAIL:
          serviceImpl.setPushDetail((NotifyOuterClass.SetPushDetailReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetPushDetailResp>) responseObserver);
          break;
        case METHODID_GET_PUSH_DETAIL:
          serviceImpl.getPushDetail((NotifyOuterClass.GetPushDetailReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetPushDetailResp>) responseObserver);
          break;
        case METHODID_SET_ACCOUNT_MUTE:
          serviceImpl.setAccountMute((NotifyOuterClass.SetAccountMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetAccountMuteResp>) responseObserver);
          break;
        case METHODID_GET_ACCOUNT_MUTE:
          serviceImpl.getAccountMute((NotifyOuterClass.GetAccountMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetAccountMuteResp>) responseObserver);
          break;
        case METHODID_SET_STRANGER_MUTE:
          serviceImpl.setStrangerMute((NotifyOuterClass.SetStrangerMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetStrangerMuteResp>) responseObserver);
          break;
        case METHODID_GET_STRANGER_MUTE:
          serviceImpl.getStrangerMute((NotifyOuterClass.GetStrangerMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetStrangerMuteResp>) responseObserver);
          break;
        case METHODID_SET_MAILBOX_MUTE:
          serviceImpl.setMailboxMute((NotifyOuterClass.SetMailboxMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetMailboxMuteResp>) responseObserver);
          break;
        case METHODID_GET_MAILBOX_MUTE:
          serviceImpl.getMailboxMute((NotifyOuterClass.GetMailboxMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetMailboxMuteResp>) responseObserver);
          break;
        case METHODID_SET_TALK_KEY_MUTE:
          serviceImpl.setTalkKeyMute((NotifyOuterClass.SetTalkKeyMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetTalkKeyMuteResp>) responseObserver);
          break;
        case METHODID_GET_TALK_KEY_MUTE:
          serviceImpl.getTalkKeyMute((NotifyOuterClass.GetTalkKeyMuteReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyMuteResp>) responseObserver);
          break;
        case METHODID_GET_MAIL_BOX_NOTIFY_INFO:
          // Id 11 pairs with the GetMailBoxNotifyInfo descriptor, so the request is already a
          // GetMailBoxNotifyInfoReq when it is cast here.
          serviceImpl.getMailBoxNotifyInfo((NotifyOuterClass.GetMailBoxNotifyInfoReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetMailBoxNotifyInfoResp>) responseObserver);
          break;
        case METHODID_SET_TALK_KEY_INFO:
          serviceImpl.setTalkKeyInfo((NotifyOuterClass.SetTalkKeyInfoReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetTalkKeyInfoResp>) responseObserver);
          break;
        case METHODID_GET_TALK_KEY_INFO:
          serviceImpl.getTalkKeyInfo((NotifyOuterClass.GetTalkKeyInfoReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyInfoResp>) responseObserver);
          break;
        case METHODID_GET_TALK_KEY_INFO_LIST:
          serviceImpl.getTalkKeyInfoList((NotifyOuterClass.GetTalkKeyInfoListReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetTalkKeyInfoListResp>) responseObserver);
          break;
        case METHODID_DELETE_TALK_KEYS:
          // Id 15 pairs with the DeleteTalkKeys descriptor, which marshals DeleteTalkKeyReq and
          // DeleteTalkKeyResp.
          serviceImpl.deleteTalkKeys((NotifyOuterClass.DeleteTalkKeyReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.DeleteTalkKeyResp>) responseObserver);
          break;
        case METHODID_SET_GROUP_KEY_INFO:
          serviceImpl.setGroupKeyInfo((NotifyOuterClass.SetGroupKeyInfoReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetGroupKeyInfoResp>) responseObserver);
          break;
        case METHODID_GET_GROUP_KEY_INFO_LIST:
          serviceImpl.getGroupKeyInfoList((NotifyOuterClass.GetGroupKeyInfoListReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetGroupKeyInfoListResp>) responseObserver);
          break;
        case METHODID_SET_STRANGER_PUSH_OPT:
          serviceImpl.setStrangerPushOpt((NotifyOuterClass.SetStrangerPushOptReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetStrangerPushOptResp>) responseObserver);
          break;
        case METHODID_GET_STRANGER_PUSH_OPT:
          serviceImpl.getStrangerPushOpt((NotifyOuterClass.GetStrangerPushOptReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetStrangerPushOptResp>) responseObserver);
          break;
        case METHODID_SET_UID:
          serviceImpl.setUid((NotifyOuterClass.SetUidReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.SetUidResp>) responseObserver);
          break;
        case METHODID_ADD_REMIND:
          serviceImpl.addRemind((NotifyOuterClass.AddRemindReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.AddRemindResp>) responseObserver);
          break;
        case METHODID_CONFIRM_REMIND:
          serviceImpl.confirmRemind((NotifyOuterClass.ConfirmRemindReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.ConfirmRemindResp>) responseObserver);
          break;
        case METHODID_GET_STARTUP_DIALOGS:
          serviceImpl.getStartupDialogs((NotifyOuterClass.GetStartupDialogsReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetStartupDialogsResp>) responseObserver);
          break;
        case METHODID_GET_DIALOGS:
          serviceImpl.getDialogs((NotifyOuterClass.GetDialogsReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.GetDialogsResp>) responseObserver);
          break;
        case METHODID_READ_DIALOG:
          serviceImpl.readDialog((NotifyOuterClass.ReadDialogReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.ReadDialogResp>) responseObserver);
          break;
        case METHODID_DELETE_DIALOG:
          // Id 26 pairs with the last descriptor, DeleteDialog.
          serviceImpl.deleteDialog((NotifyOuterClass.DeleteDialogReq) request,
              (io.grpc.stub.StreamObserver<NotifyOuterClass.DeleteDialogResp>) responseObserver);
          break;
        // Reached only if methodId is outside 0 to 26. The thrown AssertionError escapes invoke on
        // the server thread instead of being sent back as a response.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point from the ServerCalls interfaces. The switch has no cases, so every id
     * reaches the default and throws AssertionError; bindService registers no streaming call that
     * would reach it.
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
   * Cached ServiceDescriptor, null until getServiceDescriptor first completes. It uses the same
   * volatile publish-once pattern as the method descriptor fields.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Lazily builds the ServiceDescriptor named gateway.Notify that lists all 27 method descriptors.
   * bindService uses it as the starting point for the server registration.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // One volatile read; once the descriptor is set, the method returns this value without
    // locking.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Takes the same NotifyGrpc.class lock as the descriptor getters. The getters called inside
      // reenter the monitor the thread already holds, so a first call here also builds any method
      // descriptor not built yet.
      synchronized (NotifyGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Lists the descriptors in id order, 0 to 26. The builder does not need that order, but
          // matching it keeps a missing or extra call easy to spot against bindService, whose
          // build rejects any mismatch between the two lists.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getNotifyMailMethod())
              .addMethod(getSetPushDetailMethod())
              .addMethod(getGetPushDetailMethod())
              .addMethod(getSetAccountMuteMethod())
              .addMethod(getGetAccountMuteMethod())
              .addMethod(getSetStrangerMuteMethod())
              .addMethod(getGetStrangerMuteMethod())
              .addMethod(getSetMailboxMuteMethod())
              .addMethod(getGetMailboxMuteMethod())
              .addMethod(getSetTalkKeyMuteMethod())
              .addMethod(getGetTalkKeyMuteMethod())
              .addMethod(getGetMailBoxNotifyInfoMethod())
              .addMethod(getSetTalkKeyInfoMethod())
              .addMethod(getGetTalkKeyInfoMethod())
              .addMethod(getGetTalkKeyInfoListMethod())
              .addMethod(getDeleteTalkKeysMethod())
              .addMethod(getSetGroupKeyInfoMethod())
              .addMethod(getGetGroupKeyInfoListMethod())
              .addMethod(getSetStrangerPushOptMethod())
              .addMethod(getGetStrangerPushOptMethod())
              .addMethod(getSetUidMethod())
              .addMethod(getAddRemindMethod())
              .addMethod(getConfirmRemindMethod())
              .addMethod(getGetStartupDialogsMethod())
              .addMethod(getGetDialogsMethod())
              .addMethod(getReadDialogMethod())
              .addMethod(getDeleteDialogMethod())
              .build();
        }
      }
    }
    // Returns the local, holding either the cached descriptor or the one just built; the same
    // instance is returned every time.
    return result;
  }
}

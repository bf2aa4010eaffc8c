/*
 * Provides the client and server wiring for a service named "gateway.Storage" with seven unary
 * methods. Each method has a descriptor that is built lazily, cached, and shared; it binds the
 * full method name to protobuf-lite marshallers for that method's request and response messages.
 * Clients wrap a Channel in an async, blocking or future stub, and each stub call opens a new call
 * with the stub's CallOptions. Servers extend StorageImplBase; bindService pairs each descriptor
 * with a MethodHandlers carrying an integer id, and the handler's switch routes the decoded
 * request to the matching overridable method. getServiceDescriptor collects the same seven
 * descriptors under the same class lock.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

/**
 * Holds only static members and nested types; the private constructor below keeps it from being
 * instantiated.
 */
public final class StorageGrpc {

  private StorageGrpc() {}

  /**
   * Serves two purposes: it prefixes every full method name, giving for example
   * "gateway.Storage/CommitCollection", and it names the service descriptor. Client and server
   * must agree on it, so changing it breaks calls to peers that still use the old name.
   */
  public static final java.lang.String SERVICE_NAME = "gateway.Storage";

  /**
   * Starts null and is written once under the class lock. volatile makes a thread that sees a
   * non-null value also see the fully built descriptor, which the double-checked read in the
   * getter relies on.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.CommitCollectionReq,
      StorageOuterClass.CommitCollectionResp> getCommitCollectionMethod;

  /**
   * The annotation repeats the full name, message types and call kind so they can be read without
   * running the getter. It must stay in step with the builder below or the two descriptions of the
   * method will disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CommitCollection",
      requestType = StorageOuterClass.CommitCollectionReq.class,
      responseType = StorageOuterClass.CommitCollectionResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.CommitCollectionReq,
      StorageOuterClass.CommitCollectionResp> getCommitCollectionMethod() {
    // Local copy, so the fast path reads the volatile field only once and returns that same value.
    io.grpc.MethodDescriptor<StorageOuterClass.CommitCollectionReq, StorageOuterClass.CommitCollectionResp> getCommitCollectionMethod;
    // First check is made without the lock; once the descriptor exists, every later call returns
    // here without synchronizing.
    if ((getCommitCollectionMethod = StorageGrpc.getCommitCollectionMethod) == null) {
      // Locks on the class object, the same monitor that every other descriptor getter and
      // getServiceDescriptor use, so all lazy builds in this class are serialized.
      synchronized (StorageGrpc.class) {
        // Second check is needed because another thread may have built and published the
        // descriptor while this one waited for the lock. Without it, two different descriptor
        // objects for the same method could be handed out.
        if ((getCommitCollectionMethod = StorageGrpc.getCommitCollectionMethod) == null) {
          // Assigns both the shared field and the local. generateFullMethodName joins service and
          // method with a slash, and the marshallers use the default message instances to parse
          // incoming bytes into the right message type. setSampledToLocalTracing(true) marks the
          // method for local trace sampling.
          StorageGrpc.getCommitCollectionMethod = getCommitCollectionMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.CommitCollectionReq, StorageOuterClass.CommitCollectionResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CommitCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.CommitCollectionReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.CommitCollectionResp.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local rather than re-reading the field, so the caller gets exactly the value
    // that was checked or built.
    return getCommitCollectionMethod;
  }

  /**
   * Cache for the DeleteCollectionFile descriptor, filled by the same lock-guarded lazy scheme as
   * the CommitCollection one.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.DeleteCollectionFileReq,
      StorageOuterClass.DeleteCollectionFileResp> getDeleteCollectionFileMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteCollectionFile",
      requestType = StorageOuterClass.DeleteCollectionFileReq.class,
      responseType = StorageOuterClass.DeleteCollectionFileResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.DeleteCollectionFileReq,
      StorageOuterClass.DeleteCollectionFileResp> getDeleteCollectionFileMethod() {
    io.grpc.MethodDescriptor<StorageOuterClass.DeleteCollectionFileReq, StorageOuterClass.DeleteCollectionFileResp> getDeleteCollectionFileMethod;
    if ((getDeleteCollectionFileMethod = StorageGrpc.getDeleteCollectionFileMethod) == null) {
      synchronized (StorageGrpc.class) {
        if ((getDeleteCollectionFileMethod = StorageGrpc.getDeleteCollectionFileMethod) == null) {
          // Only the method name string and the message types differ from the CommitCollection
          // builder; a typo in the name string would send calls to a method the server does not
          // know.
          StorageGrpc.getDeleteCollectionFileMethod = getDeleteCollectionFileMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.DeleteCollectionFileReq, StorageOuterClass.DeleteCollectionFileResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteCollectionFile"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.DeleteCollectionFileReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.DeleteCollectionFileResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteCollectionFileMethod;
  }

  /**
   * Cache for the DeleteCollection descriptor; null until the getter below first runs.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.DeleteCollectionReq,
      StorageOuterClass.DeleteCollectionResp> getDeleteCollectionMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteCollection",
      requestType = StorageOuterClass.DeleteCollectionReq.class,
      responseType = StorageOuterClass.DeleteCollectionResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.DeleteCollectionReq,
      StorageOuterClass.DeleteCollectionResp> getDeleteCollectionMethod() {
    io.grpc.MethodDescriptor<StorageOuterClass.DeleteCollectionReq, StorageOuterClass.DeleteCollectionResp> getDeleteCollectionMethod;
    if ((getDeleteCollectionMethod = StorageGrpc.getDeleteCollectionMethod) == null) {
      synchronized (StorageGrpc.class) {
        if ((getDeleteCollectionMethod = StorageGrpc.getDeleteCollectionMethod) == null) {
          // Builds the "gateway.Storage/DeleteCollection" descriptor, whose marshallers handle
          // DeleteCollectionReq and DeleteCollectionResp.
          StorageGrpc.getDeleteCollectionMethod = getDeleteCollectionMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.DeleteCollectionReq, StorageOuterClass.DeleteCollectionResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DeleteCollection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.DeleteCollectionReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.DeleteCollectionResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getDeleteCollectionMethod;
  }

  /**
   * Cache for the GetCollectionStat descriptor. The doubled "Get" in the field and getter names
   * comes from prefixing "get" to the method name.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.GetCollectionStatReq,
      StorageOuterClass.GetCollectionStatResp> getGetCollectionStatMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCollectionStat",
      requestType = StorageOuterClass.GetCollectionStatReq.class,
      responseType = StorageOuterClass.GetCollectionStatResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.GetCollectionStatReq,
      StorageOuterClass.GetCollectionStatResp> getGetCollectionStatMethod() {
    io.grpc.MethodDescriptor<StorageOuterClass.GetCollectionStatReq, StorageOuterClass.GetCollectionStatResp> getGetCollectionStatMethod;
    if ((getGetCollectionStatMethod = StorageGrpc.getGetCollectionStatMethod) == null) {
      synchronized (StorageGrpc.class) {
        if ((getGetCollectionStatMethod = StorageGrpc.getGetCollectionStatMethod) == null) {
          // Builds the "gateway.Storage/GetCollectionStat" descriptor, with marshallers for
          // GetCollectionStatReq and GetCollectionStatResp.
          StorageGrpc.getGetCollectionStatMethod = getGetCollectionStatMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.GetCollectionStatReq, StorageOuterClass.GetCollectionStatResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCollectionStat"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.GetCollectionStatReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.GetCollectionStatResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetCollectionStatMethod;
  }

  /**
   * Cache for the GetCollections descriptor; it is distinct from GetCollectionStat even though the
   * names share a prefix.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.GetCollectionsReq,
      StorageOuterClass.GetCollectionsResp> getGetCollectionsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetCollections",
      requestType = StorageOuterClass.GetCollectionsReq.class,
      responseType = StorageOuterClass.GetCollectionsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.GetCollectionsReq,
      StorageOuterClass.GetCollectionsResp> getGetCollectionsMethod() {
    io.grpc.MethodDescriptor<StorageOuterClass.GetCollectionsReq, StorageOuterClass.GetCollectionsResp> getGetCollectionsMethod;
    if ((getGetCollectionsMethod = StorageGrpc.getGetCollectionsMethod) == null) {
      synchronized (StorageGrpc.class) {
        if ((getGetCollectionsMethod = StorageGrpc.getGetCollectionsMethod) == null) {
          // Builds the "gateway.Storage/GetCollections" descriptor, with marshallers for
          // GetCollectionsReq and GetCollectionsResp.
          StorageGrpc.getGetCollectionsMethod = getGetCollectionsMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.GetCollectionsReq, StorageOuterClass.GetCollectionsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetCollections"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.GetCollectionsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.GetCollectionsResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetCollectionsMethod;
  }

  /**
   * Cache for the RequestAvatarUrl descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.RequestAvatarUrlReq,
      StorageOuterClass.RequestAvatarUrlResp> getRequestAvatarUrlMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RequestAvatarUrl",
      requestType = StorageOuterClass.RequestAvatarUrlReq.class,
      responseType = StorageOuterClass.RequestAvatarUrlResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.RequestAvatarUrlReq,
      StorageOuterClass.RequestAvatarUrlResp> getRequestAvatarUrlMethod() {
    io.grpc.MethodDescriptor<StorageOuterClass.RequestAvatarUrlReq, StorageOuterClass.RequestAvatarUrlResp> getRequestAvatarUrlMethod;
    if ((getRequestAvatarUrlMethod = StorageGrpc.getRequestAvatarUrlMethod) == null) {
      synchronized (StorageGrpc.class) {
        if ((getRequestAvatarUrlMethod = StorageGrpc.getRequestAvatarUrlMethod) == null) {
          // Builds the "gateway.Storage/RequestAvatarUrl" descriptor, with marshallers for
          // RequestAvatarUrlReq and RequestAvatarUrlResp.
          StorageGrpc.getRequestAvatarUrlMethod = getRequestAvatarUrlMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.RequestAvatarUrlReq, StorageOuterClass.RequestAvatarUrlResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RequestAvatarUrl"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.RequestAvatarUrlReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.RequestAvatarUrlResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRequestAvatarUrlMethod;
  }

  /**
   * Cache for the RequestCollectionUploadUrls descriptor, which the server binds first and lists
   * first in the service descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<StorageOuterClass.RequestCollectionUploadUrlsReq,
      StorageOuterClass.RequestCollectionUploadUrlsResp> getRequestCollectionUploadUrlsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RequestCollectionUploadUrls",
      requestType = StorageOuterClass.RequestCollectionUploadUrlsReq.class,
      responseType = StorageOuterClass.RequestCollectionUploadUrlsResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<StorageOuterClass.RequestCollectionUploadUrlsReq,
      StorageOuterClass.RequestCollectionUploadUrlsResp> getRequestCollectionUploadUrlsMethod() {
    io.grpc.MethodDescriptor<StorageOuterClass.RequestCollectionUploadUrlsReq, StorageOuterClass.RequestCollectionUploadUrlsResp> getRequestCollectionUploadUrlsMethod;
    if ((getRequestCollectionUploadUrlsMethod = StorageGrpc.getRequestCollectionUploadUrlsMethod) == null) {
      synchronized (StorageGrpc.class) {
        if ((getRequestCollectionUploadUrlsMethod = StorageGrpc.getRequestCollectionUploadUrlsMethod) == null) {
          // Builds the "gateway.Storage/RequestCollectionUploadUrls" descriptor, with marshallers
          // for its Req and Resp messages.
          StorageGrpc.getRequestCollectionUploadUrlsMethod = getRequestCollectionUploadUrlsMethod =
              io.grpc.MethodDescriptor.<StorageOuterClass.RequestCollectionUploadUrlsReq, StorageOuterClass.RequestCollectionUploadUrlsResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RequestCollectionUploadUrls"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.RequestCollectionUploadUrlsReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StorageOuterClass.RequestCollectionUploadUrlsResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getRequestCollectionUploadUrlsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static StorageStub newStub(io.grpc.Channel channel) {
    // The factory gives AbstractStub a way to construct this concrete stub type, since the stub's
    // constructor is private to this class.
    io.grpc.stub.AbstractStub.StubFactory<StorageStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<StorageStub>() {
        @java.lang.Override
        public StorageStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new StorageStub(channel, callOptions);
        }
      };
    // Creates the stub on the given channel with default call options. Deadlines or other options
    // are added afterwards through the stub's with-methods, each of which returns a new stub.
    return StorageStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static StorageBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory pattern as the async stub, producing the blocking variant.
    io.grpc.stub.AbstractStub.StubFactory<StorageBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<StorageBlockingStub>() {
        @java.lang.Override
        public StorageBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new StorageBlockingStub(channel, callOptions);
        }
      };
    return StorageBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static StorageFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory pattern, producing the future-returning variant.
    io.grpc.stub.AbstractStub.StubFactory<StorageFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<StorageFutureStub>() {
        @java.lang.Override
        public StorageFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new StorageFutureStub(channel, callOptions);
        }
      };
    return StorageFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side base class: subclasses override the methods they support and register the instance
   * with a server through bindService. Any method left un-overridden answers its callers with an
   * UNIMPLEMENTED status rather than failing the server.
   */
  public static abstract class StorageImplBase implements io.grpc.BindableService {

    /**
     * Default body: replies UNIMPLEMENTED through the observer and ignores the request; an
     * override must finish the call itself by calling onNext and then onCompleted, or onError.
     */
    public void requestCollectionUploadUrls(StorageOuterClass.RequestCollectionUploadUrlsReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.RequestCollectionUploadUrlsResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRequestCollectionUploadUrlsMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED; an override receives the decoded DeleteCollectionFileReq and
     * must complete the observer exactly once.
     */
    public void deleteCollectionFile(StorageOuterClass.DeleteCollectionFileReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.DeleteCollectionFileResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteCollectionFileMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED until overridden.
     */
    public void commitCollection(StorageOuterClass.CommitCollectionReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.CommitCollectionResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCommitCollectionMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED until overridden.
     */
    public void getCollections(StorageOuterClass.GetCollectionsReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.GetCollectionsResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCollectionsMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED until overridden.
     */
    public void getCollectionStat(StorageOuterClass.GetCollectionStatReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.GetCollectionStatResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetCollectionStatMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED until overridden.
     */
    public void deleteCollection(StorageOuterClass.DeleteCollectionReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.DeleteCollectionResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteCollectionMethod(), responseObserver);
    }

    /**
     * Default reply is UNIMPLEMENTED until overridden.
     */
    public void requestAvatarUrl(StorageOuterClass.RequestAvatarUrlReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.RequestAvatarUrlResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRequestAvatarUrlMethod(), responseObserver);
    }

    /**
     * final, so subclasses cannot change the routing table. Each method's descriptor is paired
     * with a MethodHandlers holding the matching id, and the pair must correspond: binding
     * CommitCollection's descriptor to id 2 routes its requests to commitCollection. The builder
     * is seeded with getServiceDescriptor, and build checks the bound methods against that
     * descriptor's list, so adding a method means updating the getter, the id, the switch, this
     * chain and the service descriptor together.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRequestCollectionUploadUrlsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.RequestCollectionUploadUrlsReq,
                StorageOuterClass.RequestCollectionUploadUrlsResp>(
                  this, METHODID_REQUEST_COLLECTION_UPLOAD_URLS)))
          .addMethod(
            getDeleteCollectionFileMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.DeleteCollectionFileReq,
                StorageOuterClass.DeleteCollectionFileResp>(
                  this, METHODID_DELETE_COLLECTION_FILE)))
          .addMethod(
            getCommitCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.CommitCollectionReq,
                StorageOuterClass.CommitCollectionResp>(
                  this, METHODID_COMMIT_COLLECTION)))
          .addMethod(
            getGetCollectionsMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.GetCollectionsReq,
                StorageOuterClass.GetCollectionsResp>(
                  this, METHODID_GET_COLLECTIONS)))
          .addMethod(
            getGetCollectionStatMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.GetCollectionStatReq,
                StorageOuterClass.GetCollectionStatResp>(
                  this, METHODID_GET_COLLECTION_STAT)))
          .addMethod(
            getDeleteCollectionMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.DeleteCollectionReq,
                StorageOuterClass.DeleteCollectionResp>(
                  this, METHODID_DELETE_COLLECTION)))
          .addMethod(
            getRequestAvatarUrlMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                StorageOuterClass.RequestAvatarUrlReq,
                StorageOuterClass.RequestAvatarUrlResp>(
                  this, METHODID_REQUEST_AVATAR_URL)))
          .build();
    }
  }

  /**
   * Async client stub: calls return at once and the outcome arrives later on the supplied
   * StreamObserver. Instances are immutable, and changing options yields a new stub sharing the
   * same channel.
   */
  public static final class StorageStub extends io.grpc.stub.AbstractAsyncStub<StorageStub> {
    private StorageStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the AbstractStub with-methods to make the copy that carries the new options,
     * keeping the concrete type.
     */
    @java.lang.Override
    protected StorageStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new StorageStub(channel, callOptions);
    }

    /**
     * Opens a fresh call with this stub's options, sends the single request, and half-closes. The
     * observer then gets one onNext followed by onCompleted, or a single onError carrying the
     * status.
     */
    public void requestCollectionUploadUrls(StorageOuterClass.RequestCollectionUploadUrlsReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.RequestCollectionUploadUrlsResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRequestCollectionUploadUrlsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async unary pattern, bound to the DeleteCollectionFile descriptor.
     */
    public void deleteCollectionFile(StorageOuterClass.DeleteCollectionFileReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.DeleteCollectionFileResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteCollectionFileMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async unary pattern, bound to the CommitCollection descriptor.
     */
    public void commitCollection(StorageOuterClass.CommitCollectionReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.CommitCollectionResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCommitCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async unary pattern, bound to the GetCollections descriptor.
     */
    public void getCollections(StorageOuterClass.GetCollectionsReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.GetCollectionsResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCollectionsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async unary pattern, bound to the GetCollectionStat descriptor.
     */
    public void getCollectionStat(StorageOuterClass.GetCollectionStatReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.GetCollectionStatResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetCollectionStatMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async unary pattern, bound to the DeleteCollection descriptor.
     */
    public void deleteCollection(StorageOuterClass.DeleteCollectionReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.DeleteCollectionResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteCollectionMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Same async unary pattern, bound to the RequestAvatarUrl descriptor.
     */
    public void requestAvatarUrl(StorageOuterClass.RequestAvatarUrlReq request,
        io.grpc.stub.StreamObserver<StorageOuterClass.RequestAvatarUrlResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRequestAvatarUrlMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking client stub: each call holds the calling thread until the response or an error
   * arrives, and errors surface as StatusRuntimeException.
   */
  public static final class StorageBlockingStub extends io.grpc.stub.AbstractBlockingStub<StorageBlockingStub> {
    private StorageBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a fresh blocking stub when options change, so existing instances keep their original
     * options.
     */
    @java.lang.Override
    protected StorageBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new StorageBlockingStub(channel, callOptions);
    }

    /**
     * Waits for the single response and returns it. A non-OK status, including a deadline set
     * through the stub's options expiring, is thrown instead of returned.
     */
    public StorageOuterClass.RequestCollectionUploadUrlsResp requestCollectionUploadUrls(StorageOuterClass.RequestCollectionUploadUrlsReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRequestCollectionUploadUrlsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call on the DeleteCollectionFile descriptor; it returns the response or throws on a
     * non-OK status.
     */
    public StorageOuterClass.DeleteCollectionFileResp deleteCollectionFile(StorageOuterClass.DeleteCollectionFileReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteCollectionFileMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call on the CommitCollection descriptor.
     */
    public StorageOuterClass.CommitCollectionResp commitCollection(StorageOuterClass.CommitCollectionReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCommitCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call on the GetCollections descriptor.
     */
    public StorageOuterClass.GetCollectionsResp getCollections(StorageOuterClass.GetCollectionsReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCollectionsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call on the GetCollectionStat descriptor.
     */
    public StorageOuterClass.GetCollectionStatResp getCollectionStat(StorageOuterClass.GetCollectionStatReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetCollectionStatMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call on the DeleteCollection descriptor.
     */
    public StorageOuterClass.DeleteCollectionResp deleteCollection(StorageOuterClass.DeleteCollectionReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteCollectionMethod(), getCallOptions(), request);
    }

    /**
     * Blocking call on the RequestAvatarUrl descriptor.
     */
    public StorageOuterClass.RequestAvatarUrlResp requestAvatarUrl(StorageOuterClass.RequestAvatarUrlReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRequestAvatarUrlMethod(), getCallOptions(), request);
    }
  }

  /**
   * Future client stub: each call starts at once and returns a ListenableFuture that completes
   * with the response or fails with the call's status. Cancelling the future cancels the call.
   */
  public static final class StorageFutureStub extends io.grpc.stub.AbstractFutureStub<StorageFutureStub> {
    private StorageFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a fresh future stub when options change.
     */
    @java.lang.Override
    protected StorageFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new StorageFutureStub(channel, callOptions);
    }

    /**
     * Starts the call and returns its future without waiting; listeners added to the future run
     * when the single response or error arrives.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.RequestCollectionUploadUrlsResp> requestCollectionUploadUrls(
        StorageOuterClass.RequestCollectionUploadUrlsReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRequestCollectionUploadUrlsMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning call on the DeleteCollectionFile descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.DeleteCollectionFileResp> deleteCollectionFile(
        StorageOuterClass.DeleteCollectionFileReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteCollectionFileMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning call on the CommitCollection descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.CommitCollectionResp> commitCollection(
        StorageOuterClass.CommitCollectionReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCommitCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning call on the GetCollections descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.GetCollectionsResp> getCollections(
        StorageOuterClass.GetCollectionsReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCollectionsMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning call on the GetCollectionStat descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.GetCollectionStatResp> getCollectionStat(
        StorageOuterClass.GetCollectionStatReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetCollectionStatMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning call on the DeleteCollection descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.DeleteCollectionResp> deleteCollection(
        StorageOuterClass.DeleteCollectionReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteCollectionMethod(), getCallOptions()), request);
    }

    /**
     * Future-returning call on the RequestAvatarUrl descriptor.
     */
    public com.google.common.util.concurrent.ListenableFuture<StorageOuterClass.RequestAvatarUrlResp> requestAvatarUrl(
        StorageOuterClass.RequestAvatarUrlReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRequestAvatarUrlMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids 0 through 6 exist only to route server calls: bindService stores one in each
   * MethodHandlers and the switch reads it back. They must stay distinct, or two methods would
   * reach the same handler.
   */
  private static final int METHODID_REQUEST_COLLECTION_UPLOAD_URLS = 0;
  private static final int METHODID_DELETE_COLLECTION_FILE = 1;
  private static final int METHODID_COMMIT_COLLECTION = 2;
  private static final int METHODID_GET_COLLECTIONS = 3;
  private static final int METHODID_GET_COLLECTION_STAT = 4;
  private static final int METHODID_DELETE_COLLECTION = 5;
  private static final int METHODID_REQUEST_AVATAR_URL = 6;

  /**
   * One adapter class serves all seven methods, choosing the target by methodId. It implements all
   * four server call shapes to fit the server call helpers, but only the unary form is ever bound.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The instance passed to bindService; every dispatched call runs on this same object, so its
     * overrides must tolerate concurrent calls.
     */
    private final StorageImplBase serviceImpl;
    /**
     * One of the METHODID constants, fixed at construction.
     */
    private final int methodId;

    MethodHandlers(StorageImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked casts hold because bindService pairs each id only with the descriptor whose
     * marshallers produce that request type and accept that response type.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Example: a handler built with id 4 casts the request to GetCollectionStatReq and calls
      // getCollectionStat on the service instance.
      switch (methodId) {
        case METHODID_REQUEST_COLLECTION_UPLOAD_URLS:
          serviceImpl.requestCollectionUploadUrls((StorageOuterClass.RequestCollectionUploadUrlsReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.RequestCollectionUploadUrlsResp>) responseObserver);
          break;
        case METHODID_DELETE_COLLECTION_FILE:
          serviceImpl.deleteCollectionFile((StorageOuterClass.DeleteCollectionFileReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.DeleteCollectionFileResp>) responseObserver);
          break;
        case METHODID_COMMIT_COLLECTION:
          serviceImpl.commitCollection((StorageOuterClass.CommitCollectionReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.CommitCollectionResp>) responseObserver);
          break;
        case METHODID_GET_COLLECTIONS:
          serviceImpl.getCollections((StorageOuterClass.GetCollectionsReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.GetCollectionsResp>) responseObserver);
          break;
        case METHODID_GET_COLLECTION_STAT:
          serviceImpl.getCollectionStat((StorageOuterClass.GetCollectionStatReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.GetCollectionStatResp>) responseObserver);
          break;
        case METHODID_DELETE_COLLECTION:
          serviceImpl.deleteCollection((StorageOuterClass.DeleteCollectionReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.DeleteCollectionResp>) responseObserver);
          break;
        case METHODID_REQUEST_AVATAR_URL:
          serviceImpl.requestAvatarUrl((StorageOuterClass.RequestAvatarUrlReq) request,
              (io.grpc.stub.StreamObserver<StorageOuterClass.RequestAvatarUrlResp>) responseObserver);
          break;
        // Reached only for an id that has no case, meaning a METHODID constant and the switch have
        // fallen out of step.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Streaming entry point; no method here streams, so every id reaches the default and throws.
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
   * Built once, lazily, under the same class lock as the method descriptors; volatile publishes
   * the finished object to readers that skip the lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Double-checked like the method getters. Inside the lock it calls those getters, which take the
   * same class monitor again; Java monitors are reentrant, so this does not deadlock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (StorageGrpc.class) {
        // Re-reads after taking the lock, since another thread may have finished the build in the
        // meantime.
        result = serviceDescriptor;
        if (result == null) {
          // Lists all seven method descriptors under SERVICE_NAME. bindService uses this object,
          // so any method missing here would make its build fail.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getRequestCollectionUploadUrlsMethod())
              .addMethod(getDeleteCollectionFileMethod())
              .addMethod(getCommitCollectionMethod())
              .addMethod(getGetCollectionsMethod())
              .addMethod(getGetCollectionStatMethod())
              .addMethod(getDeleteCollectionMethod())
              .addMethod(getRequestAvatarUrlMethod())
              .build();
        }
      }
    }
    // Returns the local so the value that was checked or built is returned without a second
    // volatile read.
    return result;
  }
}

/*
 * Describes the unary RPCs Feedback and Report of the gateway.Feedback service and supplies client
 * stubs and a server base class for them. Method descriptors and the service descriptor are built
 * lazily on first use and cached in volatile static fields, so every stub call and server binding
 * shares the same instances. Clients get a stub from newStub, newBlockingStub or newFutureStub,
 * and each call opens a new call on the channel with the matching descriptor. Servers subclass
 * FeedbackImplBase, whose bindService wraps each method in a MethodHandlers keyed by a method id
 * that routes incoming requests back to feedback or report.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

public final class FeedbackGrpc {

  private FeedbackGrpc() {}

  /**
   * Full service name used in the RpcMethod annotations and the service descriptor; the descriptor
   * builders below spell "gateway.Feedback" out again, so a rename must change both places to keep
   * the names matching on the wire.
   */
  public static final String SERVICE_NAME = "gateway.Feedback";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<FeedbackOuterClass.FeedbackReq,
      FeedbackOuterClass.FeedbackResp> getFeedbackMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Feedback",
      requestType = FeedbackOuterClass.FeedbackReq.class,
      responseType = FeedbackOuterClass.FeedbackResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FeedbackOuterClass.FeedbackReq,
      FeedbackOuterClass.FeedbackResp> getFeedbackMethod() {
    // Double-checked locking: the volatile field is read once into a local, and only when it is
    // null does the thread lock on the class and check again, so concurrent first callers build a
    // single descriptor and later calls skip the lock entirely.
    io.grpc.MethodDescriptor<FeedbackOuterClass.FeedbackReq, FeedbackOuterClass.FeedbackResp> getFeedbackMethod;
    if ((getFeedbackMethod = FeedbackGrpc.getFeedbackMethod) == null) {
      synchronized (FeedbackGrpc.class) {
        if ((getFeedbackMethod = FeedbackGrpc.getFeedbackMethod) == null) {
          // Writes the field and the local together so this call returns the very instance it
          // published; the lite marshallers use the default message instances to parse incoming
          // bytes into FeedbackReq and FeedbackResp.
          FeedbackGrpc.getFeedbackMethod = getFeedbackMethod =
              io.grpc.MethodDescriptor.<FeedbackOuterClass.FeedbackReq, FeedbackOuterClass.FeedbackResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Feedback", "Feedback"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FeedbackOuterClass.FeedbackReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FeedbackOuterClass.FeedbackResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getFeedbackMethod;
  }

  private static volatile io.grpc.MethodDescriptor<FeedbackOuterClass.ReportReq,
      FeedbackOuterClass.ReportResp> getReportMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Report",
      requestType = FeedbackOuterClass.ReportReq.class,
      responseType = FeedbackOuterClass.ReportResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<FeedbackOuterClass.ReportReq,
      FeedbackOuterClass.ReportResp> getReportMethod() {
    io.grpc.MethodDescriptor<FeedbackOuterClass.ReportReq, FeedbackOuterClass.ReportResp> getReportMethod;
    if ((getReportMethod = FeedbackGrpc.getReportMethod) == null) {
      synchronized (FeedbackGrpc.class) {
        if ((getReportMethod = FeedbackGrpc.getReportMethod) == null) {
          // Same lazy, lock-guarded construction as the Feedback descriptor, giving the full name
          // "gateway.Feedback/Report" with ReportReq and ReportResp marshallers.
          FeedbackGrpc.getReportMethod = getReportMethod =
              io.grpc.MethodDescriptor.<FeedbackOuterClass.ReportReq, FeedbackOuterClass.ReportResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Feedback", "Report"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FeedbackOuterClass.ReportReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FeedbackOuterClass.ReportResp.getDefaultInstance()))
              .build();
        }
      }
    }
    return getReportMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static FeedbackStub newStub(io.grpc.Channel channel) {
    // The factory lets the gRPC base class create this stub, and later copies of it with changed
    // CallOptions; the first instance starts with the library's default call options.
    return io.grpc.stub.AbstractAsyncStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<FeedbackStub>() {
          @java.lang.Override
          public FeedbackStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new FeedbackStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static FeedbackBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    return io.grpc.stub.AbstractBlockingStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<FeedbackBlockingStub>() {
          @java.lang.Override
          public FeedbackBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new FeedbackBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static FeedbackFutureStub newFutureStub(
      io.grpc.Channel channel) {
    return io.grpc.stub.AbstractFutureStub.newStub(
        new io.grpc.stub.AbstractStub.StubFactory<FeedbackFutureStub>() {
          @java.lang.Override
          public FeedbackFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            return new FeedbackFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Server-side base: each method by default answers with an UNIMPLEMENTED status, so a subclass
   * overrides only the RPCs it serves while the final bindService still registers both.
   */
  public static abstract class FeedbackImplBase implements io.grpc.BindableService {

    public void feedback(FeedbackOuterClass.FeedbackReq request,
        io.grpc.stub.StreamObserver<FeedbackOuterClass.FeedbackResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getFeedbackMethod(), responseObserver);
    }

    public void report(FeedbackOuterClass.ReportReq request,
        io.grpc.stub.StreamObserver<FeedbackOuterClass.ReportResp> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getReportMethod(), responseObserver);
    }

    /**
     * Registers Report and Feedback against their descriptors, each through a unary handler
     * carrying its method id; the ids must match the cases in MethodHandlers.invoke or dispatch
     * ends in an AssertionError.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getReportMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FeedbackOuterClass.ReportReq,
                FeedbackOuterClass.ReportResp>(
                  this, METHODID_REPORT)))
          .addMethod(
            getFeedbackMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                FeedbackOuterClass.FeedbackReq,
                FeedbackOuterClass.FeedbackResp>(
                  this, METHODID_FEEDBACK)))
          .build();
    }
  }

  /**
   * Asynchronous client: results and errors arrive on the supplied StreamObserver rather than as
   * return values.
   */
  public static final class FeedbackStub extends io.grpc.stub.AbstractAsyncStub<FeedbackStub> {
    private FeedbackStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the stub base class when withDeadline and similar with-methods need a copy bound
     * to new CallOptions.
     */
    @java.lang.Override
    protected FeedbackStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FeedbackStub(channel, callOptions);
    }

    public void feedback(FeedbackOuterClass.FeedbackReq request,
        io.grpc.stub.StreamObserver<FeedbackOuterClass.FeedbackResp> responseObserver) {
      // Each invocation opens a fresh ClientCall on the channel with this stub's current call
      // options and returns without waiting.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getFeedbackMethod(), getCallOptions()), request, responseObserver);
    }

    public void report(FeedbackOuterClass.ReportReq request,
        io.grpc.stub.StreamObserver<FeedbackOuterClass.ReportResp> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getReportMethod(), getCallOptions()), request, responseObserver);
    }
  }

  public static final class FeedbackBlockingStub extends io.grpc.stub.AbstractBlockingStub<FeedbackBlockingStub> {
    private FeedbackBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FeedbackBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FeedbackBlockingStub(channel, callOptions);
    }

    public FeedbackOuterClass.FeedbackResp feedback(FeedbackOuterClass.FeedbackReq request) {
      // Blocks the calling thread until the server replies; a non-OK status is thrown as a
      // StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getFeedbackMethod(), getCallOptions(), request);
    }

    public FeedbackOuterClass.ReportResp report(FeedbackOuterClass.ReportReq request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReportMethod(), getCallOptions(), request);
    }
  }

  public static final class FeedbackFutureStub extends io.grpc.stub.AbstractFutureStub<FeedbackFutureStub> {
    private FeedbackFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected FeedbackFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new FeedbackFutureStub(channel, callOptions);
    }

    public com.google.common.util.concurrent.ListenableFuture<FeedbackOuterClass.FeedbackResp> feedback(
        FeedbackOuterClass.FeedbackReq request) {
      // Returns at once; the future completes with the response or fails with the call's status.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getFeedbackMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<FeedbackOuterClass.ReportResp> report(
        FeedbackOuterClass.ReportReq request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getReportMethod(), getCallOptions()), request);
    }
  }

  /**
   * Ids only need to be distinct and match the switch in MethodHandlers; Feedback is 1 and Report
   * is 0, and bindService passes METHODID_REPORT with the Report descriptor.
   */
  private static final int METHODID_FEEDBACK = 1;
  private static final int METHODID_REPORT = 0;

  /**
   * One instance is created per registered method; it implements every handler shape gRPC can
   * call, but only the unary invoke has live cases.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final FeedbackImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(FeedbackImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Routes to the service implementation by the id fixed at construction; the unchecked casts
      // hold because bindService pairs each id with the descriptor of the matching request and
      // response types.
      switch (methodId) {
        case METHODID_FEEDBACK:
          serviceImpl.feedback((FeedbackOuterClass.FeedbackReq) request,
              (io.grpc.stub.StreamObserver<FeedbackOuterClass.FeedbackResp>) responseObserver);
          break;
        case METHODID_REPORT:
          serviceImpl.report((FeedbackOuterClass.ReportReq) request,
              (io.grpc.stub.StreamObserver<FeedbackOuterClass.ReportResp>) responseObserver);
          break;
        default:
          // Only reached for an id not listed above.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No streaming method is registered, so every id falls to default and this overload throws
      // if a streaming call ever reaches it.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Cached service descriptor, built lazily under the same class lock as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the descriptor once with double-checked locking, listing Report then Feedback through
   * their getters so it holds the same descriptor objects bindService uses; those getters lock the
   * same class monitor, which is fine because Java monitors are reentrant.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (FeedbackGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getReportMethod())
              .addMethod(getFeedbackMethod())
              .build();
        }
      }
    }
    return result;
  }
}

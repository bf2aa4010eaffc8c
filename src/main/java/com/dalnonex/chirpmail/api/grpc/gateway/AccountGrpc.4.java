/*
 * Holds one lazily created gRPC method descriptor for each unary call of the gateway.Account
 * service, each in its own volatile static field with a matching static getter. Every getter uses
 * the same double-checked pattern: it reads the field, and only if that is null takes the lock on
 * the AccountGrpc class, reads again, then builds and stores the descriptor. Each descriptor pairs
 * a full method name with lite protobuf marshallers for its request and response messages. Nine of
 * the thirteen calls share the LoginResp response type, and the other four have their own. No call
 * order is needed, since any getter may run first and on any thread.
 */
package com.dalnonex.chirpmail.api.grpc.gateway;

// Lazily built, cached method descriptors for the gateway Account unary calls, such as login
// variants, public mailbox, mailbox reactivation, and account or device removal.
public final class AccountGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeReq,
      AccountOuterClass.LoginResp> getLoginWithAuthCodeMethod;

  /**
   * The annotation repeats the name, message types and call kind that the builder below sets, so
   * code reading the annotation sees the same facts. The compiler does not check the annotation
   * against the builder, so a change to one must be matched by hand in the other. The getter
   * returns the single descriptor for the first auth-code login call and builds it on first use.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithAuthCode",
      requestType = AccountOuterClass.LoginWithAuthCodeReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeReq,
      AccountOuterClass.LoginResp> getLoginWithAuthCodeMethod() {
    // The local copy of the volatile field lets the common path read the volatile only once and
    // return that value, instead of reading the field a second time.
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeReq, AccountOuterClass.LoginResp> getLoginWithAuthCodeMethod;
    // This is the fast path: once a descriptor has been stored, each later call returns without
    // locking. Because the field is volatile, a thread that sees a non-null value also sees the
    // descriptor fully built.
    if ((getLoginWithAuthCodeMethod = AccountGrpc.getLoginWithAuthCodeMethod) == null) {
      // The lock is the class object itself, and all thirteen getters share it, so first-time
      // builds for different calls wait on one another. The waiting happens only while fields are
      // still null.
      synchronized (AccountGrpc.class) {
        // The second check runs under the lock because two threads can both pass the first test.
        // Without it, the later thread would build again and overwrite the field, leaving callers
        // with different descriptor objects for one call.
        if ((getLoginWithAuthCodeMethod = AccountGrpc.getLoginWithAuthCodeMethod) == null) {
          // The descriptor is built and published in one statement, and the field is assigned only
          // after build() returns. If building throws, the field stays null, the exception reaches
          // the caller, and the next call tries again. The full name joins service and method with
          // a slash, giving gateway.Account/LoginWithAuthCode, which matches the annotation. Each
          // marshaller takes its message's default instance, whose parser turns received bytes
          // back into that message type.
          AccountGrpc.getLoginWithAuthCodeMethod = getLoginWithAuthCodeMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithAuthCodeReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithAuthCode"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithAuthCodeReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // On every path that returns normally, the local copy is non-null.
    return getLoginWithAuthCodeMethod;
  }

  /**
   * The V2 auth-code login has its own cache field and descriptor because its request message
   * differs, even though its response type is the same as the first login call's.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeV2Req,
      AccountOuterClass.LoginResp> getLoginWithAuthCodeV2Method;

  /**
   * This name ends in V2, and generateFullMethodName below must yield the same
   * gateway.Account/LoginWithAuthCodeV2 string, or the annotation and the descriptor disagree.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithAuthCodeV2",
      requestType = AccountOuterClass.LoginWithAuthCodeV2Req.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeV2Req,
      AccountOuterClass.LoginResp> getLoginWithAuthCodeV2Method() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithAuthCodeV2Req, AccountOuterClass.LoginResp> getLoginWithAuthCodeV2Method;
    if ((getLoginWithAuthCodeV2Method = AccountGrpc.getLoginWithAuthCodeV2Method) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithAuthCodeV2Method = AccountGrpc.getLoginWithAuthCodeV2Method) == null) {
          // Apart from the name and request type, this build matches the first getter's. Adding a
          // call by copying a block means changing every place its name and message types appear:
          // the field, the annotation, the local, the name string and the marshallers.
          AccountGrpc.getLoginWithAuthCodeV2Method = getLoginWithAuthCodeV2Method = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithAuthCodeV2Req, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithAuthCodeV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithAuthCodeV2Req.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithAuthCodeV2Method;
  }

  /**
   * This cache holds the mailbox-based login variant. It is null until its getter first finishes a
   * build and is never reset, so the first built descriptor is kept for as long as the class stays
   * loaded.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithChirpMailboxReq,
      AccountOuterClass.LoginResp> getLoginWithChirpMailboxMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithChirpMailbox",
      requestType = AccountOuterClass.LoginWithChirpMailboxReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithChirpMailboxReq,
      AccountOuterClass.LoginResp> getLoginWithChirpMailboxMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithChirpMailboxReq, AccountOuterClass.LoginResp> getLoginWithChirpMailboxMethod;
    // A null field here means only that no thread has finished building yet, not that the call is
    // unavailable.
    if ((getLoginWithChirpMailboxMethod = AccountGrpc.getLoginWithChirpMailboxMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithChirpMailboxMethod = AccountGrpc.getLoginWithChirpMailboxMethod) == null) {
          // The response marshaller again uses LoginResp, so this call's reply decodes into the
          // same message type as the other login variants.
          AccountGrpc.getLoginWithChirpMailboxMethod = getLoginWithChirpMailboxMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithChirpMailboxReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithChirpMailbox"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithChirpMailboxReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithChirpMailboxMethod;
  }

  /**
   * This cache holds a third-party login variant. Like every field here it is volatile, which
   * makes the unlocked read in the getter see a completely built object.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithFacebookReq,
      AccountOuterClass.LoginResp> getLoginWithFacebookMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithFacebook",
      requestType = AccountOuterClass.LoginWithFacebookReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithFacebookReq,
      AccountOuterClass.LoginResp> getLoginWithFacebookMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithFacebookReq, AccountOuterClass.LoginResp> getLoginWithFacebookMethod;
    if ((getLoginWithFacebookMethod = AccountGrpc.getLoginWithFacebookMethod) == null) {
      // Only threads that read null above reach this lock; once the field is set, later calls skip
      // it.
      synchronized (AccountGrpc.class) {
        if ((getLoginWithFacebookMethod = AccountGrpc.getLoginWithFacebookMethod) == null) {
          // The UNARY type means gRPC expects exactly one request message and one response message
          // per call.
          AccountGrpc.getLoginWithFacebookMethod = getLoginWithFacebookMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithFacebookReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithFacebook"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithFacebookReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithFacebookMethod;
  }

  /**
   * This cache holds another third-party login variant, paired like the others with LoginResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithGoogleReq,
      AccountOuterClass.LoginResp> getLoginWithGoogleMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithGoogle",
      requestType = AccountOuterClass.LoginWithGoogleReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithGoogleReq,
      AccountOuterClass.LoginResp> getLoginWithGoogleMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithGoogleReq, AccountOuterClass.LoginResp> getLoginWithGoogleMethod;
    if ((getLoginWithGoogleMethod = AccountGrpc.getLoginWithGoogleMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithGoogleMethod = AccountGrpc.getLoginWithGoogleMethod) == null) {
          // The chained assignment puts the new descriptor in both the static field and the local,
          // so the return below hands back exactly the object that was published.
          AccountGrpc.getLoginWithGoogleMethod = getLoginWithGoogleMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithGoogleReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithGoogle"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithGoogleReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithGoogleMethod;
  }

  /**
   * This cache holds the password login variant.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordReq,
      AccountOuterClass.LoginResp> getLoginWithPasswordMethod;

  /**
   * The annotation's types must name the same classes as the newBuilder type arguments and the
   * marshallers below; here both sides use LoginWithPasswordReq and LoginResp.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithPassword",
      requestType = AccountOuterClass.LoginWithPasswordReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordReq,
      AccountOuterClass.LoginResp> getLoginWithPasswordMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordReq, AccountOuterClass.LoginResp> getLoginWithPasswordMethod;
    if ((getLoginWithPasswordMethod = AccountGrpc.getLoginWithPasswordMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithPasswordMethod = AccountGrpc.getLoginWithPasswordMethod) == null) {
          // ProtoLiteUtils.marshaller accepts only MessageLite types, so every request and
          // response class used here must implement it and provide the default instance passed in.
          AccountGrpc.getLoginWithPasswordMethod = getLoginWithPasswordMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithPasswordReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithPassword"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithPasswordReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithPasswordMethod;
  }

  /**
   * The V2 password login is cached apart from the first password call because its request type is
   * LoginWithPasswordV2Req.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordV2Req,
      AccountOuterClass.LoginResp> getLoginWithPasswordV2Method;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithPasswordV2",
      requestType = AccountOuterClass.LoginWithPasswordV2Req.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordV2Req,
      AccountOuterClass.LoginResp> getLoginWithPasswordV2Method() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithPasswordV2Req, AccountOuterClass.LoginResp> getLoginWithPasswordV2Method;
    if ((getLoginWithPasswordV2Method = AccountGrpc.getLoginWithPasswordV2Method) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithPasswordV2Method = AccountGrpc.getLoginWithPasswordV2Method) == null) {
          // To trace the name: service gateway.Account and method LoginWithPasswordV2 give
          // gateway.Account/LoginWithPasswordV2. That is the full method name a server matches
          // when it dispatches the call.
          AccountGrpc.getLoginWithPasswordV2Method = getLoginWithPasswordV2Method = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithPasswordV2Req, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithPasswordV2"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithPasswordV2Req.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithPasswordV2Method;
  }

  /**
   * This cache holds one more third-party login variant.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiBoReq,
      AccountOuterClass.LoginResp> getLoginWithWeiBoMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithWeiBo",
      requestType = AccountOuterClass.LoginWithWeiBoReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiBoReq,
      AccountOuterClass.LoginResp> getLoginWithWeiBoMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiBoReq, AccountOuterClass.LoginResp> getLoginWithWeiBoMethod;
    // Once this field holds a descriptor, repeated calls from many threads cost one volatile read
    // and no lock.
    if ((getLoginWithWeiBoMethod = AccountGrpc.getLoginWithWeiBoMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithWeiBoMethod = AccountGrpc.getLoginWithWeiBoMethod) == null) {
          // The build depends on no other descriptor, so this getter can run before or after any
          // of the others.
          AccountGrpc.getLoginWithWeiBoMethod = getLoginWithWeiBoMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithWeiBoReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithWeiBo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithWeiBoReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithWeiBoMethod;
  }

  /**
   * This is the last of the nine login variants that all answer with LoginResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiXinReq,
      AccountOuterClass.LoginResp> getLoginWithWeiXinMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/LoginWithWeiXin",
      requestType = AccountOuterClass.LoginWithWeiXinReq.class,
      responseType = AccountOuterClass.LoginResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiXinReq,
      AccountOuterClass.LoginResp> getLoginWithWeiXinMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.LoginWithWeiXinReq, AccountOuterClass.LoginResp> getLoginWithWeiXinMethod;
    if ((getLoginWithWeiXinMethod = AccountGrpc.getLoginWithWeiXinMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getLoginWithWeiXinMethod = AccountGrpc.getLoginWithWeiXinMethod) == null) {
          // Like every builder here, it sets the type, name, tracing flag and both marshallers
          // before build(). build() checks that the type, name and marshallers are not null.
          AccountGrpc.getLoginWithWeiXinMethod = getLoginWithWeiXinMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.LoginWithWeiXinReq, AccountOuterClass.LoginResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "LoginWithWeiXin"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginWithWeiXinReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.LoginResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getLoginWithWeiXinMethod;
  }

  /**
   * This cache holds the public mailbox call, the first one here with its own response type,
   * PublicMailboxResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.PublicMailboxReq,
      AccountOuterClass.PublicMailboxResp> getPublicMailboxMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/PublicMailbox",
      requestType = AccountOuterClass.PublicMailboxReq.class,
      responseType = AccountOuterClass.PublicMailboxResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.PublicMailboxReq,
      AccountOuterClass.PublicMailboxResp> getPublicMailboxMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.PublicMailboxReq, AccountOuterClass.PublicMailboxResp> getPublicMailboxMethod;
    if ((getPublicMailboxMethod = AccountGrpc.getPublicMailboxMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getPublicMailboxMethod = AccountGrpc.getPublicMailboxMethod) == null) {
          // The request and response marshallers use different message types here, so each side
          // parses with its own default instance's parser.
          AccountGrpc.getPublicMailboxMethod = getPublicMailboxMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.PublicMailboxReq, AccountOuterClass.PublicMailboxResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "PublicMailbox"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.PublicMailboxReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.PublicMailboxResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getPublicMailboxMethod;
  }

  /**
   * This cache holds the mailbox reactivation call, which maps ReactivateMailboxReq to
   * ReactivateMailboxResp.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.ReactivateMailboxReq,
      AccountOuterClass.ReactivateMailboxResp> getReactivateMailboxMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/ReactivateMailbox",
      requestType = AccountOuterClass.ReactivateMailboxReq.class,
      responseType = AccountOuterClass.ReactivateMailboxResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.ReactivateMailboxReq,
      AccountOuterClass.ReactivateMailboxResp> getReactivateMailboxMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.ReactivateMailboxReq, AccountOuterClass.ReactivateMailboxResp> getReactivateMailboxMethod;
    if ((getReactivateMailboxMethod = AccountGrpc.getReactivateMailboxMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getReactivateMailboxMethod = AccountGrpc.getReactivateMailboxMethod) == null) {
          // The result goes into its own field, so building this descriptor leaves the others
          // untouched; the shared class lock is the only link between getters.
          AccountGrpc.getReactivateMailboxMethod = getReactivateMailboxMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.ReactivateMailboxReq, AccountOuterClass.ReactivateMailboxResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "ReactivateMailbox"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.ReactivateMailboxReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.ReactivateMailboxResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getReactivateMailboxMethod;
  }

  /**
   * This cache holds the account removal call.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveAccountReq,
      AccountOuterClass.RemoveAccountResp> getRemoveAccountMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/RemoveAccount",
      requestType = AccountOuterClass.RemoveAccountReq.class,
      responseType = AccountOuterClass.RemoveAccountResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.RemoveAccountReq,
      AccountOuterClass.RemoveAccountResp> getRemoveAccountMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.RemoveAccountReq, AccountOuterClass.RemoveAccountResp> getRemoveAccountMethod;
    if ((getRemoveAccountMethod = AccountGrpc.getRemoveAccountMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getRemoveAccountMethod = AccountGrpc.getRemoveAccountMethod) == null) {
          // The generic arguments on newBuilder fix the descriptor's types at compile time, so a
          // marshaller for a different message type would not compile. The annotation above gets
          // no such check.
          AccountGrpc.getRemoveAccountMethod = getRemoveAccountMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.RemoveAccountReq, AccountOuterClass.RemoveAccountResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "RemoveAccount"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveAccountReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveAccountResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    return getRemoveAccountMethod;
  }

  /**
   * This cache holds the device removal call, the last descriptor in this class.
   */
  private static volatile io.grpc.MethodDescriptor<AccountOuterClass.RemoveDeviceReq,
      AccountOuterClass.RemoveDeviceResp> getRemoveDeviceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = "gateway.Account/RemoveDevice",
      requestType = AccountOuterClass.RemoveDeviceReq.class,
      responseType = AccountOuterClass.RemoveDeviceResp.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<AccountOuterClass.RemoveDeviceReq,
      AccountOuterClass.RemoveDeviceResp> getRemoveDeviceMethod() {
    io.grpc.MethodDescriptor<AccountOuterClass.RemoveDeviceReq, AccountOuterClass.RemoveDeviceResp> getRemoveDeviceMethod;
    if ((getRemoveDeviceMethod = AccountGrpc.getRemoveDeviceMethod) == null) {
      synchronized (AccountGrpc.class) {
        if ((getRemoveDeviceMethod = AccountGrpc.getRemoveDeviceMethod) == null) {
          // The build is the same as the rest, with RemoveDeviceReq for the request and
          // RemoveDeviceResp for the response.
          AccountGrpc.getRemoveDeviceMethod = getRemoveDeviceMethod = 
              io.grpc.MethodDescriptor.<AccountOuterClass.RemoveDeviceReq, AccountOuterClass.RemoveDeviceResp>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(io.grpc.MethodDescriptor.generateFullMethodName(
                  "gateway.Account", "RemoveDevice"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveDeviceReq.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  AccountOuterClass.RemoveDeviceResp.getDefaultInstance()))
                  .build();
        }
      }
    }
    // After the first successful call, every call returns this same descriptor instance, because
    // the field is only ever assigned while it is null.
    return getRemoveDeviceMethod;
  }

}

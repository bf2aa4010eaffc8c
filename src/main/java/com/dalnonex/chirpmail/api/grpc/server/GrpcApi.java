/*
 * Wraps individual gateway gRPC calls behind static methods: each builds a protobuf request from
 * its arguments, makes an asynchronous stub on the channel from GrpcHelper.getChannel(), attaches
 * the headers returned by GrpcHelper.c() and starts the call. The caller's ChirpOperationCallback
 * is passed through GrpcHelper.a, and the result serves as the call's response observer. Each
 * method that starts a call returns without waiting for the reply. echo differs by logging the
 * reply itself and shutting its channel down when the call ends.
 */
package com.dalnonex.chirpmail.api.grpc.server;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.api.grpc.gateway.AccountGrpc;
import com.dalnonex.chirpmail.api.grpc.gateway.AccountOuterClass;
import com.dalnonex.chirpmail.api.grpc.gateway.ECIMGrpc;
import com.dalnonex.chirpmail.api.grpc.gateway.Ecim;
import com.dalnonex.chirpmail.api.grpc.gateway.NotifyGrpc;
import com.dalnonex.chirpmail.api.grpc.gateway.NotifyOuterClass;
import com.dalnonex.chirpmail.api.grpc.gateway.StorageGrpc;
import com.dalnonex.chirpmail.api.grpc.gateway.StorageOuterClass;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;

import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;

import java.util.List;

/**
 * GrpcApi
 *
 * 一个封装了grpc调用的直接api
 *
 */
public class GrpcApi {

  public static void addRemind(String talkKey, String from, String messageId, Long remindAt, String summary,
      Long uid, ChirpOperationCallback<NotifyOuterClass.AddRemindResp, ChirpError> callback) {

    // A null remindAt ends the method silently: no call is made and the callback is never invoked.
    if (remindAt == null) {
      return;
    }

    // 如果是13位的毫秒级时间戳，转成10位的秒级时间戳
    int significantDigitNum = 10;
    // Only a positive value with exactly 13 digits is treated as milliseconds: 1234567890123
    // becomes 1234567890, while 10-digit values, negatives and any other length pass through
    // unchanged.
    if (remindAt > 0 && String.valueOf(remindAt).length() == (significantDigitNum + 3)) {
      remindAt = remindAt / 1000;
    }

    // Protobuf builder setters reject null strings, so talkKey, from, messageId and summary must
    // be non-null; the uuid is read from Store under Constants.UUID each time this runs.
    NotifyOuterClass.AddRemindReq req = NotifyOuterClass.AddRemindReq.newBuilder()
        .setTalkkey(talkKey)
        .setFrom(from)
        .setMessageId(messageId)
        .setRemindAt(remindAt)
        .setSummary(summary)
        .setUid(uid)
        .setUuid(Store.getString(GlobalCache.getContext(), Constants.UUID))
        .build();
    NotifyGrpc.NotifyStub stub = NotifyGrpc.newStub(GrpcHelper.getChannel());
    // attachHeaders returns a copy of the stub carrying the headers, and the call is started on
    // that copy; the outcome reaches the callback asynchronously.
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).addRemind(req, GrpcHelper
        .a(callback));
  }

  public static void commitCollection(String id, String dataInStr, List<String> uris,
                                      ChirpOperationCallback<StorageOuterClass.CommitCollectionResp, ChirpError> callback) {
    StorageOuterClass.CommitCollectionReq.Builder reqBuilder = StorageOuterClass.CommitCollectionReq.newBuilder()
            .setId(id)
            .setData(dataInStr);
    // uris is added only when ListUtil.isEmpty says it has entries, so an empty list leaves the
    // repeated field empty.
    if (!ListUtil.isEmpty(uris)) {
      reqBuilder.addAllUris(uris);
    }
    StorageOuterClass.CommitCollectionReq req = reqBuilder.build();
    StorageGrpc.StorageStub stub = StorageGrpc.newStub(GrpcHelper.getChannel());
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).commitCollection(req, GrpcHelper
            .a(callback));
  }

  public static void deleteCollection(String id, ChirpOperationCallback<StorageOuterClass.DeleteCollectionResp, ChirpError> callback) {
    StorageOuterClass.DeleteCollectionReq req = StorageOuterClass.DeleteCollectionReq.newBuilder()
            .setId(id)
            .build();
    StorageGrpc.StorageStub stub = StorageGrpc.newStub(GrpcHelper.getChannel());
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).deleteCollection(req, GrpcHelper
            .a(callback));
  }

  /**
   * Sends a fixed test message and logs the reply or the error status instead of reporting to a
   * callback.
   */
  public static void echo() {
    Ecim.EchoReq req = Ecim.EchoReq.newBuilder()
        .setMsg("test-android").build();
    // Held in a final local so whichever of onError or onCompleted runs can shut down this same
    // channel.
    final ManagedChannel channel = GrpcHelper.getChannel();
    ECIMGrpc.ECIMStub stub = ECIMGrpc.newStub(channel);
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).echo(req, new StreamObserver<Ecim.EchoResp>() {
      @Override
      public void onNext(Ecim.EchoResp echoResp) {
        LogUtil.log(String.format("echo response: %s", echoResp.getMsg()));
      }

      @Override
      public void onError(Throwable t) {
        // Status.fromThrowable recovers the gRPC status from the error so its code and description
        // can be logged.
        Status status = Status.fromThrowable(t);
        LogUtil.logError(String.format("echo error: %s - %s", status.getCode().toString(), status.getDescription()));
        channel.shutdown();
      }

      @Override
      public void onCompleted() {
        LogUtil.log("echo onCompleted");
        channel.shutdown();
      }
    });
  }

  public static void getAccountInfo(ChirpOperationCallback<AccountOuterClass.LoginResp, ChirpError> callback) {
    // The device code from ChirpDeviceUtil is the request's only field.
    String deviceSecretCode = ChirpDeviceUtil.getDecryptSecretCode();
    AccountOuterClass.GetAccountInfoReq req = AccountOuterClass.GetAccountInfoReq.newBuilder()
        .setDeviceSecretCode(deviceSecretCode)
        .build();

    AccountGrpc.AccountStub stub = AccountGrpc.newStub(GrpcHelper.getChannel());
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).getAccountInfo(req, GrpcHelper
        .a(callback));
  }

  public static void getCollectionList(long beforeAt,
                                       long clientLastFetchAt,
                                       long limit,
                                       ChirpOperationCallback<StorageOuterClass.GetCollectionsResp, ChirpError> callback) {
    // All three values go into the request unchanged; no defaults or range checks are applied
    // here.
    StorageOuterClass.GetCollectionsReq req = StorageOuterClass.GetCollectionsReq.newBuilder()
            .setBeforeAt(beforeAt)
            .setClientLastFetchAt(clientLastFetchAt)
            .setLimit(limit)
            .build();
    StorageGrpc.StorageStub stub = StorageGrpc.newStub(GrpcHelper.getChannel());
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).getCollections(req, GrpcHelper
            .a(callback));
  }

  public static void getCollectionStat(ChirpOperationCallback<StorageOuterClass.GetCollectionStatResp, ChirpError> callback) {
    // The stat query sends an empty request message.
    StorageOuterClass.GetCollectionStatReq req = StorageOuterClass.GetCollectionStatReq.newBuilder().build();
    StorageGrpc.StorageStub stub = StorageGrpc.newStub(GrpcHelper.getChannel());
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).getCollectionStat(req, GrpcHelper
            .a(callback));
  }

  public static void requestCollectionUploadUrls(List<StorageOuterClass.ColFileUploadInfo> infos, ChirpOperationCallback<StorageOuterClass.RequestCollectionUploadUrlsResp, ChirpError> callback) {
    // addAllInfos copies the list into the request; a null list or null element makes the protobuf
    // builder throw before any call is made.
    StorageOuterClass.RequestCollectionUploadUrlsReq req = StorageOuterClass.RequestCollectionUploadUrlsReq.newBuilder()
            .addAllInfos(infos)
            .build();
    StorageGrpc.StorageStub stub = StorageGrpc.newStub(GrpcHelper.getChannel());
    MetadataUtils.attachHeaders(stub, GrpcHelper.c()).requestCollectionUploadUrls(req, GrpcHelper
            .a(callback));
  }

}

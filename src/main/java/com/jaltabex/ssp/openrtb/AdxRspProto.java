package com.jaltabex.ssp.openrtb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class AdxRspProto {
  private AdxRspProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public  static final class AdResponse extends
      com.google.protobuf.GeneratedMessageLite<
          AdResponse, AdResponse.Builder> implements
      AdResponseOrBuilder {
    private AdResponse() {
      reqid_ = "";
      resstatus_ = "";
      adspaces_ = emptyProtobufList();
    }
    private static volatile Parser<AdResponse> PARSER;

    public static final int REQID_FIELD_NUMBER = 1;
    private String reqid_;
    /**
     * <code>string reqid = 1;</code>
     */
    @Override
    public String getReqid() {
      return reqid_;
    }
    /**
     * <code>string reqid = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getReqidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(reqid_);
    }
    /**
     * <code>string reqid = 1;</code>
     * @param value The reqid to set.
     */
    private void setReqid(
        String value) {
      value.getClass();

      reqid_ = value;
    }
    /**
     * <code>string reqid = 1;</code>
     */
    private void clearReqid() {

      reqid_ = getDefaultInstance().getReqid();
    }
    /**
     * <code>string reqid = 1;</code>
     * @param value The bytes for reqid to set.
     */
    private void setReqidBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      reqid_ = value.toStringUtf8();
    }

    public static final int RESSTATUS_FIELD_NUMBER = 2;
    private String resstatus_;
    /**
     * <code>string resstatus = 2;</code>
     */
    @Override
    public String getResstatus() {
      return resstatus_;
    }
    /**
     * <code>string resstatus = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getResstatusBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(resstatus_);
    }
    /**
     * <code>string resstatus = 2;</code>
     * @param value The resstatus to set.
     */
    private void setResstatus(
        String value) {
      value.getClass();

      resstatus_ = value;
    }
    /**
     * <code>string resstatus = 2;</code>
     */
    private void clearResstatus() {

      resstatus_ = getDefaultInstance().getResstatus();
    }
    /**
     * <code>string resstatus = 2;</code>
     * @param value The bytes for resstatus to set.
     */
    private void setResstatusBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      resstatus_ = value.toStringUtf8();
    }

    public static final int ADSPACES_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<Adspace> adspaces_;
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    @Override
    public java.util.List<Adspace> getAdspacesList() {
      return adspaces_;
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    public java.util.List<? extends AdspaceOrBuilder>
        getAdspacesOrBuilderList() {
      return adspaces_;
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    @Override
    public int getAdspacesCount() {
      return adspaces_.size();
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    @Override
    public Adspace getAdspaces(int index) {
      return adspaces_.get(index);
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    public AdspaceOrBuilder getAdspacesOrBuilder(
        int index) {
      return adspaces_.get(index);
    }
    private void ensureAdspacesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<Adspace> tmp = adspaces_;
      if (!tmp.isModifiable()) {
        adspaces_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    private void setAdspaces(
        int index, Adspace value) {
      value.getClass();
  ensureAdspacesIsMutable();
      adspaces_.set(index, value);
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    private void addAdspaces(Adspace value) {
      value.getClass();
  ensureAdspacesIsMutable();
      adspaces_.add(value);
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    private void addAdspaces(
        int index, Adspace value) {
      value.getClass();
  ensureAdspacesIsMutable();
      adspaces_.add(index, value);
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    private void addAllAdspaces(
        Iterable<? extends Adspace> values) {
      ensureAdspacesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, adspaces_);
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    private void clearAdspaces() {
      adspaces_ = emptyProtobufList();
    }
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    private void removeAdspaces(int index) {
      ensureAdspacesIsMutable();
      adspaces_.remove(index);
    }

    @Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AdResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "reqid_",
            "resstatus_",
            "adspaces_",
            Adspace.class,
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000" +
              "\u0001\u0208\u0002\u0208\u0003\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<AdResponse> parser = PARSER;
          if (parser == null) {
            synchronized (AdResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AdResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
      }
      }
      throw new UnsupportedOperationException();
    }

    public static AdResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AdResponse parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }

    public static AdResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdResponse parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static AdResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static AdResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static AdResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdResponse parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static AdResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdResponse parseFrom(
            CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static AdResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<AdResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AdResponse, Builder>
        implements
        AdResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getReqid() {
        return instance.getReqid();
      }
      @Override
      public com.google.protobuf.ByteString
          getReqidBytes() {
        return instance.getReqidBytes();
      }
      public Builder setReqid(
          String value) {
        copyOnWrite();
        instance.setReqid(value);
        return this;
      }
      public Builder clearReqid() {
        copyOnWrite();
        instance.clearReqid();
        return this;
      }
      public Builder setReqidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setReqidBytes(value);
        return this;
      }

      @Override
      public String getResstatus() {
        return instance.getResstatus();
      }
      @Override
      public com.google.protobuf.ByteString
          getResstatusBytes() {
        return instance.getResstatusBytes();
      }
      public Builder setResstatus(
          String value) {
        copyOnWrite();
        instance.setResstatus(value);
        return this;
      }
      public Builder clearResstatus() {
        copyOnWrite();
        instance.clearResstatus();
        return this;
      }
      public Builder setResstatusBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setResstatusBytes(value);
        return this;
      }

      @Override
      public java.util.List<Adspace> getAdspacesList() {
        return Collections.unmodifiableList(
            instance.getAdspacesList());
      }
      @Override
      public int getAdspacesCount() {
        return instance.getAdspacesCount();
      }
      @Override
      public Adspace getAdspaces(int index) {
        return instance.getAdspaces(index);
      }
      public Builder setAdspaces(
          int index, Adspace value) {
        copyOnWrite();
        instance.setAdspaces(index, value);
        return this;
      }
      public Builder setAdspaces(
          int index, Adspace.Builder builderForValue) {
        copyOnWrite();
        instance.setAdspaces(index,
            builderForValue.build());
        return this;
      }
      public Builder addAdspaces(Adspace value) {
        copyOnWrite();
        instance.addAdspaces(value);
        return this;
      }
      public Builder addAdspaces(
          int index, Adspace value) {
        copyOnWrite();
        instance.addAdspaces(index, value);
        return this;
      }
      public Builder addAdspaces(
          Adspace.Builder builderForValue) {
        copyOnWrite();
        instance.addAdspaces(builderForValue.build());
        return this;
      }
      public Builder addAdspaces(
          int index, Adspace.Builder builderForValue) {
        copyOnWrite();
        instance.addAdspaces(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllAdspaces(
          Iterable<? extends Adspace> values) {
        copyOnWrite();
        instance.addAllAdspaces(values);
        return this;
      }
      public Builder clearAdspaces() {
        copyOnWrite();
        instance.clearAdspaces();
        return this;
      }
      public Builder removeAdspaces(int index) {
        copyOnWrite();
        instance.removeAdspaces(index);
        return this;
      }
    }

    private static final AdResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AdResponse();
      GeneratedMessageLite.registerDefaultInstance(
        AdResponse.class, DEFAULT_INSTANCE);
    }
  }

  public interface AdResponseOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string reqid = 1;</code>
     */
    String getReqid();
    /**
     * <code>string reqid = 1;</code>
     */
    com.google.protobuf.ByteString
        getReqidBytes();

    /**
     * <code>string resstatus = 2;</code>
     */
    String getResstatus();
    /**
     * <code>string resstatus = 2;</code>
     */
    com.google.protobuf.ByteString
        getResstatusBytes();

    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    java.util.List<Adspace>
        getAdspacesList();
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    Adspace getAdspaces(int index);
    /**
     * <code>repeated Adspace adspaces = 3;</code>
     */
    int getAdspacesCount();
  }

  public static final class Adspace extends
      GeneratedMessageLite<
          Adspace, Adspace.Builder> implements
      AdspaceOrBuilder {
    private Adspace() {
      status_ = "";
      id_ = "";
      source_ = "";
      thirdadid_ = emptyProtobufList();
      fbadtype_ = "";
      gadtype_ = "";
      platforms_ = emptyProtobufList();
      preloadMaterial_ = emptyProtobufList();
    }
    private static volatile Parser<Adspace> PARSER;

    public static final int STATUS_FIELD_NUMBER = 1;
    private String status_;
    /**
     * <code>string status = 1;</code>
     * @param value The status to set.
     */
    private void setStatus(
        String value) {
      value.getClass();

      status_ = value;
    }
    /**
     * <code>string status = 1;</code>
     */
    private void clearStatus() {

      status_ = getDefaultInstance().getStatus();
    }
    /**
     * <code>string status = 1;</code>
     * @param value The bytes for status to set.
     */
    private void setStatusBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      status_ = value.toStringUtf8();
    }

    public static final int ID_FIELD_NUMBER = 5;
    private String id_;
    /**
     * <code>string id = 5;</code>
     * @param value The id to set.
     */
    private void setId(
        String value) {
      value.getClass();

      id_ = value;
    }
    /**
     * <code>string id = 5;</code>
     */
    private void clearId() {

      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 5;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      id_ = value.toStringUtf8();
    }

    public static final int SOURCE_FIELD_NUMBER = 2;
    private String source_;
    /**
     * <code>string source = 2;</code>
     * @param value The source to set.
     */
    private void setSource(
        String value) {
      value.getClass();

      source_ = value;
    }
    /**
     * <code>string source = 2;</code>
     */
    private void clearSource() {

      source_ = getDefaultInstance().getSource();
    }
    /**
     * <code>string source = 2;</code>
     * @param value The bytes for source to set.
     */
    private void setSourceBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      source_ = value.toStringUtf8();
    }

    public static final int AD_FIELD_NUMBER = 3;
    private Ad ad_;
    /**
     * <code>Ad ad = 3;</code>
     */
    private void setAd(Ad value) {
      value.getClass();
  ad_ = value;
    }
    /**
     * <code>Ad ad = 3;</code>
     */
    private void mergeAd(Ad value) {
  value.getClass();
  if (ad_ != null &&
      ad_ != Ad.getDefaultInstance()) {
    ad_ =
      Ad.newBuilder(ad_).mergeFrom(value).buildPartial();
  } else {
    ad_ = value;
  }
    }
    /**
     * <code>Ad ad = 3;</code>
     */
    private void clearAd() {  ad_ = null;
    }

    public static final int THIRDADID_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<String> thirdadid_;
    private void ensureThirdadidIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = thirdadid_;
      if (!tmp.isModifiable()) {
        thirdadid_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    private void addThirdadid(
        String value) {
      value.getClass();
  ensureThirdadidIsMutable();
      thirdadid_.add(value);
    }
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    private void addAllThirdadid(
        Iterable<String> values) {
      ensureThirdadidIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, thirdadid_);
    }
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    private void clearThirdadid() {
      thirdadid_ = emptyProtobufList();
    }
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    private void addThirdadidBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      ensureThirdadidIsMutable();
      thirdadid_.add(value.toStringUtf8());
    }

    public static final int FBADTYPE_FIELD_NUMBER = 6;
    private String fbadtype_;
    /**
     * <code>string fbadtype = 6;</code>
     * @param value The fbadtype to set.
     */
    private void setFbadtype(
        String value) {
      value.getClass();

      fbadtype_ = value;
    }
    /**
     * <code>string fbadtype = 6;</code>
     */
    private void clearFbadtype() {

      fbadtype_ = getDefaultInstance().getFbadtype();
    }
    /**
     * <code>string fbadtype = 6;</code>
     * @param value The bytes for fbadtype to set.
     */
    private void setFbadtypeBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      fbadtype_ = value.toStringUtf8();
    }

    public static final int GADTYPE_FIELD_NUMBER = 7;
    private String gadtype_;
    /**
     * <code>string gadtype = 7;</code>
     * @param value The gadtype to set.
     */
    private void setGadtype(
        String value) {
      value.getClass();

      gadtype_ = value;
    }
    /**
     * <code>string gadtype = 7;</code>
     */
    private void clearGadtype() {

      gadtype_ = getDefaultInstance().getGadtype();
    }
    /**
     * <code>string gadtype = 7;</code>
     * @param value The bytes for gadtype to set.
     */
    private void setGadtypeBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      
      gadtype_ = value.toStringUtf8();
    }

    public static final int PLATFORMS_FIELD_NUMBER = 8;
    private com.google.protobuf.Internal.ProtobufList<Platform> platforms_;
    private void ensurePlatformsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<Platform> tmp = platforms_;
      if (!tmp.isModifiable()) {
        platforms_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    private void setPlatforms(
        int index, Platform value) {
      value.getClass();
  ensurePlatformsIsMutable();
      platforms_.set(index, value);
    }
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    private void addPlatforms(Platform value) {
      value.getClass();
  ensurePlatformsIsMutable();
      platforms_.add(value);
    }
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    private void addAllPlatforms(
        Iterable<? extends Platform> values) {
      ensurePlatformsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, platforms_);
    }
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    private void clearPlatforms() {
      platforms_ = emptyProtobufList();
    }
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    private void removePlatforms(int index) {
      ensurePlatformsIsMutable();
      platforms_.remove(index);
    }

    public static final int PRELOAD_MATERIAL_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.ProtobufList<String> preloadMaterial_;
    private void ensurePreloadMaterialIsMutable() {
      com.google.protobuf.Internal.ProtobufList<String> tmp = preloadMaterial_;
      if (!tmp.isModifiable()) {
        preloadMaterial_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    private void setPreloadMaterial(
        int index, String value) {
      value.getClass();
  ensurePreloadMaterialIsMutable();
      preloadMaterial_.set(index, value);
    }
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    private void addPreloadMaterial(
        String value) {
      value.getClass();
  ensurePreloadMaterialIsMutable();
      preloadMaterial_.add(value);
    }
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    private void addAllPreloadMaterial(
        Iterable<String> values) {
      ensurePreloadMaterialIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, preloadMaterial_);
    }
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    private void clearPreloadMaterial() {
      preloadMaterial_ = emptyProtobufList();
    }
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    private void addPreloadMaterialBytes(
        com.google.protobuf.ByteString value) {
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      ensurePreloadMaterialIsMutable();
      preloadMaterial_.add(value.toStringUtf8());
    }

    public static Adspace getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Adspace parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }

    public static Adspace parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static Parser<Adspace> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private static final Adspace DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Adspace();
      GeneratedMessageLite.registerDefaultInstance(
        Adspace.class, DEFAULT_INSTANCE);
    }
  }

  public interface AdspaceOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string status = 1;</code>
     */
    String getStatus();
    /**
     * <code>string status = 1;</code>
     */
    com.google.protobuf.ByteString
        getStatusBytes();

    /**
     * <code>string id = 5;</code>
     */
    String getId();
    /**
     * <code>string id = 5;</code>
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>string source = 2;</code>
     */
    String getSource();
    /**
     * <code>string source = 2;</code>
     */
    com.google.protobuf.ByteString
        getSourceBytes();

    /**
     * <code>Ad ad = 3;</code>
     */
    boolean hasAd();
    /**
     * <code>Ad ad = 3;</code>
     */
    Ad getAd();

    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    java.util.List<String>
        getThirdadidList();
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    int getThirdadidCount();
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    String getThirdadid(int index);
    /**
     * <code>repeated string thirdadid = 4;</code>
     */
    com.google.protobuf.ByteString
        getThirdadidBytes(int index);

    /**
     * <code>string fbadtype = 6;</code>
     */
    String getFbadtype();
    /**
     * <code>string fbadtype = 6;</code>
     */
    com.google.protobuf.ByteString
        getFbadtypeBytes();

    /**
     * <code>string gadtype = 7;</code>
     */
    String getGadtype();
    /**
     * <code>string gadtype = 7;</code>
     */
    com.google.protobuf.ByteString
        getGadtypeBytes();

    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    java.util.List<Adspace.Platform> getPlatformsList();
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    int getPlatformsCount();
    /**
     * <code>repeated Platform platforms = 8;</code>
     */
    Adspace.Platform getPlatforms(int index);

    /**
     * <code>repeated string preload_material = 10;</code>
     */
    java.util.List<String>
        getPreloadMaterialList();
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    int getPreloadMaterialCount();
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    String getPreloadMaterial(int index);
    /**
     * <code>repeated string preload_material = 10;</code>
     */
    com.google.protobuf.ByteString
        getPreloadMaterialBytes(int index);
  }

}

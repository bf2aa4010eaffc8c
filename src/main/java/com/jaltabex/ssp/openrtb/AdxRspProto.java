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


  public  static final class Adspace extends
      com.google.protobuf.GeneratedMessageLite<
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
        private String status_ = "";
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
        private String id_ = "";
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
        private String source_ = "";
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
        private Internal.ProtobufList<String> thirdadid_ = GeneratedMessageLite.emptyProtobufList();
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
        private String fbadtype_ = "";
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
        private String gadtype_ = "";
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
        private Internal.ProtobufList<Platform> platforms_ = GeneratedMessageLite.emptyProtobufList();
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
        private Internal.ProtobufList<String> preloadMaterial_ = GeneratedMessageLite.emptyProtobufList();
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

        public interface PlatformOrBuilder extends MessageLiteOrBuilder {

            String getAdid();

            ByteString
            getAdidBytes();

            String getAdtype();

            ByteString
            getAdtypeBytes();

            String getSource();

            ByteString
            getSourceBytes();
        }


        private void setThirdadid(
                int index, String value) {
            value.getClass();
            ensureThirdadidIsMutable();
            thirdadid_.set(index, value);
        }

        // Answers the protobuf-lite runtime's requests for instances, schema and parser.
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Adspace();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "status_",
                            "source_",
                            "ad_",
                            "thirdadid_",
                            "id_",
                            "fbadtype_",
                            "gadtype_",
                            "platforms_",
                            Platform.class,
                            "preloadMaterial_",
                    };
                    String info =
                            "\0\t\0\0\u0001\n\t\0\u0003\0\u0001\u0208\u0002\u0208\u0003\t\u0004\u021a\u0005\u0208\u0006\u0208\u0007\u0208\b\u001b\n\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Adspace> parser = PARSER;
                    if (parser == null) {
                        synchronized (Adspace.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Adspace>(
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

        @Override
        public Ad getAd() {
            return ad_ == null ? Ad.getDefaultInstance() : ad_;
        }

        @Override
        public String getFbadtype() {
            return fbadtype_;
        }

        @Override
        public ByteString
        getFbadtypeBytes() {
            return ByteString.copyFromUtf8(fbadtype_);
        }

        @Override
        public String getGadtype() {
            return gadtype_;
        }

        @Override
        public ByteString
        getGadtypeBytes() {
            return ByteString.copyFromUtf8(gadtype_);
        }

        @Override
        public String getId() {
            return id_;
        }

        @Override
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        @Override
        public Platform getPlatforms(int index) {
            return platforms_.get(index);
        }

        @Override
        public int getPlatformsCount() {
            return platforms_.size();
        }

        @Override
        public List<Platform> getPlatformsList() {
            return platforms_;
        }

        public PlatformOrBuilder getPlatformsOrBuilder(int index) {
            return platforms_.get(index);
        }

        public List<? extends PlatformOrBuilder> getPlatformsOrBuilderList() {
            return platforms_;
        }

        @Override
        public String getPreloadMaterial(int index) {
            return preloadMaterial_.get(index);
        }

        @Override
        public ByteString
        getPreloadMaterialBytes(int index) {
            return ByteString.copyFromUtf8(
                    preloadMaterial_.get(index));
        }

        @Override
        public int getPreloadMaterialCount() {
            return preloadMaterial_.size();
        }

        @Override
        public List<String>
        getPreloadMaterialList() {
            return preloadMaterial_;
        }

        @Override
        public String getSource() {
            return source_;
        }

        @Override
        public ByteString
        getSourceBytes() {
            return ByteString.copyFromUtf8(source_);
        }

        @Override
        public String getStatus() {
            return status_;
        }

        @Override
        public ByteString
        getStatusBytes() {
            return ByteString.copyFromUtf8(status_);
        }

        @Override
        public String getThirdadid(int index) {
            return thirdadid_.get(index);
        }

        @Override
        public ByteString
        getThirdadidBytes(int index) {
            return ByteString.copyFromUtf8(
                    thirdadid_.get(index));
        }

        @Override
        public int getThirdadidCount() {
            return thirdadid_.size();
        }

        @Override
        public List<String>
        getThirdadidList() {
            return thirdadid_;
        }

        @Override
        public boolean hasAd() {
            return ad_ != null;
        }

        public static Builder newBuilder(Adspace prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Adspace parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Adspace parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Adspace parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        private void addPlatforms(
                int index, Platform value) {
            value.getClass();
            ensurePlatformsIsMutable();
            platforms_.add(index, value);
        }

        public static Adspace parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Adspace parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Adspace parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Adspace parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Adspace parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Adspace parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Adspace parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Adspace, Builder>
                implements
                AdspaceOrBuilder {
            public Builder addAllPlatforms(Iterable<? extends Platform> values) {
                copyOnWrite();
                ((Adspace) instance).addAllPlatforms(values);
                return this;
            }

            public Builder addAllPreloadMaterial(Iterable<String> values) {
                copyOnWrite();
                ((Adspace) instance).addAllPreloadMaterial(values);
                return this;
            }

            public Builder addAllThirdadid(Iterable<String> values) {
                copyOnWrite();
                ((Adspace) instance).addAllThirdadid(values);
                return this;
            }

            public Builder addPlatforms(Platform value) {
                copyOnWrite();
                ((Adspace) instance).addPlatforms(value);
                return this;
            }

            public Builder addPreloadMaterial(String value) {
                copyOnWrite();
                ((Adspace) instance).addPreloadMaterial(value);
                return this;
            }

            public Builder addPreloadMaterialBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).addPreloadMaterialBytes(value);
                return this;
            }

            public Builder addThirdadid(String value) {
                copyOnWrite();
                ((Adspace) instance).addThirdadid(value);
                return this;
            }

            public Builder addThirdadidBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).addThirdadidBytes(value);
                return this;
            }

            public Builder clearAd() {
                copyOnWrite();
                ((Adspace) instance).clearAd();
                return this;
            }

            public Builder clearFbadtype() {
                copyOnWrite();
                ((Adspace) instance).clearFbadtype();
                return this;
            }

            public Builder clearGadtype() {
                copyOnWrite();
                ((Adspace) instance).clearGadtype();
                return this;
            }

            public Builder clearId() {
                copyOnWrite();
                ((Adspace) instance).clearId();
                return this;
            }

            public Builder clearPlatforms() {
                copyOnWrite();
                ((Adspace) instance).clearPlatforms();
                return this;
            }

            public Builder clearPreloadMaterial() {
                copyOnWrite();
                ((Adspace) instance).clearPreloadMaterial();
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                ((Adspace) instance).clearSource();
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                ((Adspace) instance).clearStatus();
                return this;
            }

            public Builder clearThirdadid() {
                copyOnWrite();
                ((Adspace) instance).clearThirdadid();
                return this;
            }

            @Override
            public Ad getAd() {
                return instance.getAd();
            }

            @Override
            public String getFbadtype() {
                return instance.getFbadtype();
            }

            @Override
            public ByteString getFbadtypeBytes() {
                return instance.getFbadtypeBytes();
            }

            @Override
            public String getGadtype() {
                return instance.getGadtype();
            }

            @Override
            public ByteString getGadtypeBytes() {
                return instance.getGadtypeBytes();
            }

            @Override
            public String getId() {
                return instance.getId();
            }

            @Override
            public ByteString getIdBytes() {
                return instance.getIdBytes();
            }

            @Override
            public Platform getPlatforms(int index) {
                return instance.getPlatforms(index);
            }

            @Override
            public int getPlatformsCount() {
                return instance.getPlatformsCount();
            }

            @Override
            public List<Platform> getPlatformsList() {
                return Collections.unmodifiableList(((Adspace) instance).getPlatformsList());
            }

            @Override
            public String getPreloadMaterial(int index) {
                return instance.getPreloadMaterial(index);
            }

            @Override
            public ByteString getPreloadMaterialBytes(int index) {
                return instance.getPreloadMaterialBytes(index);
            }

            @Override
            public int getPreloadMaterialCount() {
                return instance.getPreloadMaterialCount();
            }

            @Override
            public List<String> getPreloadMaterialList() {
                return Collections.unmodifiableList(((Adspace) instance).getPreloadMaterialList());
            }

            @Override
            public String getSource() {
                return instance.getSource();
            }

            @Override
            public ByteString getSourceBytes() {
                return instance.getSourceBytes();
            }

            @Override
            public String getStatus() {
                return instance.getStatus();
            }

            @Override
            public ByteString getStatusBytes() {
                return instance.getStatusBytes();
            }

            @Override
            public String getThirdadid(int index) {
                return instance.getThirdadid(index);
            }

            @Override
            public ByteString getThirdadidBytes(int index) {
                return instance.getThirdadidBytes(index);
            }

            @Override
            public int getThirdadidCount() {
                return instance.getThirdadidCount();
            }

            @Override
            public List<String> getThirdadidList() {
                return Collections.unmodifiableList(((Adspace) instance).getThirdadidList());
            }

            @Override
            public boolean hasAd() {
                return instance.hasAd();
            }

            public Builder mergeAd(Ad value) {
                copyOnWrite();
                ((Adspace) instance).mergeAd(value);
                return this;
            }

            public Builder removePlatforms(int index) {
                copyOnWrite();
                ((Adspace) instance).removePlatforms(index);
                return this;
            }

            public Builder setAd(Ad value) {
                copyOnWrite();
                ((Adspace) instance).setAd(value);
                return this;
            }

            public Builder setFbadtype(String value) {
                copyOnWrite();
                ((Adspace) instance).setFbadtype(value);
                return this;
            }

            public Builder setFbadtypeBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).setFbadtypeBytes(value);
                return this;
            }

            public Builder setGadtype(String value) {
                copyOnWrite();
                ((Adspace) instance).setGadtype(value);
                return this;
            }

            public Builder setGadtypeBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).setGadtypeBytes(value);
                return this;
            }

            public Builder setId(String value) {
                copyOnWrite();
                ((Adspace) instance).setId(value);
                return this;
            }

            public Builder setIdBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).setIdBytes(value);
                return this;
            }

            public Builder setPlatforms(int index, Platform value) {
                copyOnWrite();
                ((Adspace) instance).setPlatforms(index, value);
                return this;
            }

            public Builder setPreloadMaterial(int index, String value) {
                copyOnWrite();
                ((Adspace) instance).setPreloadMaterial(index, value);
                return this;
            }

            public Builder setSource(String value) {
                copyOnWrite();
                ((Adspace) instance).setSource(value);
                return this;
            }

            public Builder setSourceBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).setSourceBytes(value);
                return this;
            }

            public Builder setStatus(String value) {
                copyOnWrite();
                ((Adspace) instance).setStatus(value);
                return this;
            }

            public Builder setStatusBytes(ByteString value) {
                copyOnWrite();
                ((Adspace) instance).setStatusBytes(value);
                return this;
            }

            public Builder setThirdadid(int index, String value) {
                copyOnWrite();
                ((Adspace) instance).setThirdadid(index, value);
                return this;
            }

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addPlatforms(int index, Platform value) {
                copyOnWrite();
                ((Adspace) instance).addPlatforms(index, value);
                return this;
            }

            public Builder setAd(Ad.Builder builderForValue) {
                copyOnWrite();
                ((Adspace) instance).setAd(builderForValue.build());
                return this;
            }

            public Builder setPlatforms(int index, Platform.Builder builderForValue) {
                copyOnWrite();
                ((Adspace) instance).setPlatforms(index, builderForValue.build());
                return this;
            }

            public Builder addPlatforms(Platform.Builder builderForValue) {
                copyOnWrite();
                ((Adspace) instance).addPlatforms(builderForValue.build());
                return this;
            }

            public Builder addPlatforms(int index, Platform.Builder builderForValue) {
                copyOnWrite();
                ((Adspace) instance).addPlatforms(index, builderForValue.build());
                return this;
            }
        }


    public static final class Platform extends
        com.google.protobuf.GeneratedMessageLite<
            Platform, Platform.Builder> implements
        PlatformOrBuilder {
      private Platform() {
        source_ = "";
        adtype_ = "";
        adid_ = "";
      }
      public static final int SOURCE_FIELD_NUMBER = 1;
      private String source_;

      @Override
      public String getSource() {
        return source_;
      }

      @Override
      public com.google.protobuf.ByteString
          getSourceBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(source_);
      }

      private void setSource(
          String value) {
        value.getClass();
    
        source_ = value;
      }

      private void clearSource() {

        source_ = getDefaultInstance().getSource();
      }

      private void setSourceBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        source_ = value.toStringUtf8();

      }

      public static final int ADTYPE_FIELD_NUMBER = 2;
      private String adtype_;

      @Override
      public String getAdtype() {
        return adtype_;
      }

      @Override
      public com.google.protobuf.ByteString
          getAdtypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(adtype_);
      }

      private void setAdtype(
          String value) {
        value.getClass();
    
        adtype_ = value;
      }

      private void clearAdtype() {

        adtype_ = getDefaultInstance().getAdtype();
      }

      private void setAdtypeBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        adtype_ = value.toStringUtf8();

      }

      public static final int ADID_FIELD_NUMBER = 3;
      private String adid_;

      @Override
      public String getAdid() {
        return adid_;
      }

      @Override
      public com.google.protobuf.ByteString
          getAdidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(adid_);
      }

      private void setAdid(
          String value) {
        value.getClass();
    
        adid_ = value;
      }

      private void clearAdid() {

        adid_ = getDefaultInstance().getAdid();
      }

      private void setAdidBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        adid_ = value.toStringUtf8();

      }

      public static Platform parseFrom(ByteBuffer data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Platform parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Platform parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Platform parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Platform parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Platform parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Platform parseFrom(java.io.InputStream input)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Platform parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Platform parseDelimitedFrom(java.io.InputStream input)
          throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Platform parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Platform parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Platform parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Platform prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Platform, Builder> implements
          PlatformOrBuilder {
        // Construct using AdxRspProto.Adspace.Platform.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public String getSource() {
          return instance.getSource();
        }

        @Override
        public com.google.protobuf.ByteString
            getSourceBytes() {
          return instance.getSourceBytes();
        }

        public Builder setSource(
            String value) {
          copyOnWrite();
          instance.setSource(value);
          return this;
        }

        public Builder clearSource() {
          copyOnWrite();
          instance.clearSource();
          return this;
        }

        public Builder setSourceBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setSourceBytes(value);
          return this;
        }

        @Override
        public String getAdtype() {
          return instance.getAdtype();
        }

        @Override
        public com.google.protobuf.ByteString
            getAdtypeBytes() {
          return instance.getAdtypeBytes();
        }

        public Builder setAdtype(
            String value) {
          copyOnWrite();
          instance.setAdtype(value);
          return this;
        }

        public Builder clearAdtype() {
          copyOnWrite();
          instance.clearAdtype();
          return this;
        }

        public Builder setAdtypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAdtypeBytes(value);
          return this;
        }

        @Override
        public String getAdid() {
          return instance.getAdid();
        }

        @Override
        public com.google.protobuf.ByteString
            getAdidBytes() {
          return instance.getAdidBytes();
        }

        public Builder setAdid(
            String value) {
          copyOnWrite();
          instance.setAdid(value);
          return this;
        }

        public Builder clearAdid() {
          copyOnWrite();
          instance.clearAdid();
          return this;
        }

        public Builder setAdidBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setAdidBytes(value);
          return this;
        }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Platform();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "source_",
                "adtype_",
                "adid_",
              };
              String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"+
                  "\u0208\u0003\u0208";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Platform> parser = PARSER;
            if (parser == null) {
              synchronized (Platform.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Platform>(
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



      private static final Platform DEFAULT_INSTANCE;
      static {
        Platform defaultInstance = new Platform();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Platform.class, defaultInstance);
      }

      public static Platform getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Platform> PARSER;

      public static com.google.protobuf.Parser<Platform> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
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


    public interface AdOrBuilder extends
            MessageLiteOrBuilder {

        String getAdm();

        ByteString
        getAdmBytes();

        String getCrid();

        ByteString
        getCridBytes();

        String getCurl(int index);

        ByteString
        getCurlBytes(int index);

        int getCurlCount();

        List<String>
        getCurlList();

        String getH();

        ByteString
        getHBytes();

        String getImpid();

        ByteString
        getImpidBytes();

        String getInteractiveType();

        ByteString
        getInteractiveTypeBytes();

        String getIsInterstitial();

        ByteString
        getIsInterstitialBytes();

        String getNadtype();

        ByteString
        getNadtypeBytes();

        NativeAd getNativead();

        String getRt();

        ByteString
        getRtBytes();

        String getSbidprice();

        ByteString
        getSbidpriceBytes();

        String getW();

        ByteString
        getWBytes();

        boolean hasNativead();
    }


    public static final class Ad extends
            GeneratedMessageLite<
                    Ad, Ad.Builder> implements
            AdOrBuilder {
        public static final int ADM_FIELD_NUMBER = 7;
        public static final int CRID_FIELD_NUMBER = 4;
        public static final int CURL_FIELD_NUMBER = 12;
        public static final int H_FIELD_NUMBER = 10;
        public static final int IMPID_FIELD_NUMBER = 3;
        public static final int INTERACTIVETYPE_FIELD_NUMBER = 11;
        public static final int ISINTERSTITIAL_FIELD_NUMBER = 8;
        public static final int NADTYPE_FIELD_NUMBER = 1;
        public static final int NATIVEAD_FIELD_NUMBER = 6;
        public static final int RT_FIELD_NUMBER = 2;
        public static final int SBIDPRICE_FIELD_NUMBER = 5;
        public static final int W_FIELD_NUMBER = 9;

        private NativeAd nativead_;
        private String nadtype_ = "";
        private String rt_ = "";
        private String impid_ = "";
        private String crid_ = "";
        private String sbidprice_ = "";
        private String adm_ = "";
        private String isInterstitial_ = "";
        private String w_ = "";
        private String h_ = "";
        private String interactiveType_ = "";
        private Internal.ProtobufList<String> curl_ = GeneratedMessageLite.emptyProtobufList();

        private Ad() {
        }  

        public String getNadtype() {
            return nadtype_;
        }

        public ByteString
        getNadtypeBytes() {
            return ByteString.copyFromUtf8(nadtype_);
        }
        private void setNadtype(String value) {
            value.getClass();
            nadtype_ = value;
        }
        private void setNadtypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            nadtype_ = value.toStringUtf8();
        }
        private void clearNadtype() {
            nadtype_ = getDefaultInstance().getNadtype();
        }

        public String getRt() {
            return rt_;
        }
        public ByteString
        getRtBytes() {
            return ByteString.copyFromUtf8(rt_);
        }
        private void setRt(String value) {
            value.getClass();
            rt_ = value;
        }
        private void setRtBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            rt_ = value.toStringUtf8();
        }
        private void clearRt() {
            rt_ = getDefaultInstance().getRt();
        }

        public String getImpid() {
            return impid_;
        }
        public ByteString
        getImpidBytes() {
            return ByteString.copyFromUtf8(impid_);
        }
        private void setImpid(String value) {
            value.getClass();
            impid_ = value;
        }
        private void setImpidBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            impid_ = value.toStringUtf8();
        }
        private void clearImpid() {
            impid_ = getDefaultInstance().getImpid();
        }

        public String getCrid() {
            return crid_;
        }
        public ByteString
        getCridBytes() {
            return ByteString.copyFromUtf8(crid_);
        }
        private void setCrid(String value) {
            value.getClass();
            crid_ = value;
        }
        private void setCridBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            crid_ = value.toStringUtf8();
        }
        private void clearCrid() {
            crid_ = getDefaultInstance().getCrid();
        }

        public String getSbidprice() {
            return sbidprice_;
        }
        public ByteString
        getSbidpriceBytes() {
            return ByteString.copyFromUtf8(sbidprice_);
        }
        private void setSbidprice(String value) {
            value.getClass();
            sbidprice_ = value;
        }
        private void setSbidpriceBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sbidprice_ = value.toStringUtf8();
        }
        private void clearSbidprice() {
            sbidprice_ = getDefaultInstance().getSbidprice();
        }

        public boolean hasNativead() {
            return nativead_ != null;
        }
        public NativeAd getNativead() {
            return nativead_ == null ? NativeAd.getDefaultInstance() : nativead_;
        }
        private void setNativead(NativeAd value) {
            value.getClass();  
            nativead_ = value;
        }
        // Merges into the current value unless it is unset or the default instance.
        private void mergeNativead(NativeAd value) {
            value.getClass();
            if (nativead_ != null &&
                    nativead_ != NativeAd.getDefaultInstance()) {
                nativead_ =
                        NativeAd.newBuilder(nativead_).mergeFrom(value).buildPartial();
            } else {
                nativead_ = value;
            }
        }
        private void clearNativead() {
            nativead_ = null;
        }

        public String getAdm() {
            return adm_;
        }
        public ByteString
        getAdmBytes() {
            return ByteString.copyFromUtf8(adm_);
        }
        private void setAdm(String value) {
            value.getClass();
            adm_ = value;
        }
        private void setAdmBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            adm_ = value.toStringUtf8();
        }
        private void clearAdm() {
            adm_ = getDefaultInstance().getAdm();
        }

        public String getIsInterstitial() {
            return isInterstitial_;
        }
        public ByteString
        getIsInterstitialBytes() {
            return ByteString.copyFromUtf8(isInterstitial_);
        }
        private void setIsInterstitial(String value) {
            value.getClass();
            isInterstitial_ = value;
        }
        private void setIsInterstitialBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            isInterstitial_ = value.toStringUtf8();
        }
        private void clearIsInterstitial() {
            isInterstitial_ = getDefaultInstance().getIsInterstitial();
        }

        public String getW() {
            return w_;
        }
        public ByteString
        getWBytes() {
            return ByteString.copyFromUtf8(w_);
        }
        private void setW(String value) {
            value.getClass();
            w_ = value;
        }
        private void setWBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            w_ = value.toStringUtf8();
        }
        private void clearW() {
            w_ = getDefaultInstance().getW();
        }

        public String getH() {
            return h_;
        }
        public ByteString
        getHBytes() {
            return ByteString.copyFromUtf8(h_);
        }
        private void setH(String value) {
            value.getClass();
            h_ = value;
        }
        private void setHBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            h_ = value.toStringUtf8();
        }
        private void clearH() {
            h_ = getDefaultInstance().getH();
        }

        public String getInteractiveType() {
            return interactiveType_;
        }
        public ByteString
        getInteractiveTypeBytes() {
            return ByteString.copyFromUtf8(interactiveType_);
        }
        private void setInteractiveType(String value) {
            value.getClass();
            interactiveType_ = value;
        }
        private void setInteractiveTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            interactiveType_ = value.toStringUtf8();
        }
        private void clearInteractiveType() {
            interactiveType_ = getDefaultInstance().getInteractiveType();
        }

        public java.util.List<String>
        getCurlList() {
            return curl_;
        }
        public int getCurlCount() {
            return curl_.size();
        }
        public String getCurl(int index) {
            return curl_.get(index);
        }
        public ByteString
        getCurlBytes(int index) {
            return ByteString.copyFromUtf8(
                    curl_.get(index));
        }
        // Copies the list before the first change if it is still the shared immutable one.
        private void ensureCurlIsMutable() {
            Internal.ProtobufList<String> tmp = curl_;
            if (!tmp.isModifiable()) {
                curl_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        private void setCurl(
                int index, String value) {
            value.getClass();
            ensureCurlIsMutable();
            curl_.set(index, value);
        }
        private void addCurl(
                String value) {
            value.getClass();
            ensureCurlIsMutable();
            curl_.add(value);
        }
        private void addAllCurl(
                Iterable<String> values) {
            ensureCurlIsMutable();
            AbstractMessageLite.addAll(
                    values, curl_);
        }
        private void addCurlBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureCurlIsMutable();
            curl_.add(value.toStringUtf8());
        }
        private void clearCurl() {
            curl_ = GeneratedMessageLite.emptyProtobufList();
        }

        public static Ad parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Ad parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ad parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Ad parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ad parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Ad parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Ad parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Ad parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ad parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Ad parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Ad parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Ad parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Ad prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Ad, Builder> implements
                AdOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            public String getNadtype() {
                return instance.getNadtype();
            }
            public ByteString
            getNadtypeBytes() {
                return instance.getNadtypeBytes();
            }
            public Builder setNadtype(
                    String value) {
                copyOnWrite();
                instance.setNadtype(value);
                return this;
            }
            public Builder setNadtypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNadtypeBytes(value);
                return this;
            }
            public Builder clearNadtype() {
                copyOnWrite();
                instance.clearNadtype();
                return this;
            }

            public String getRt() {
                return instance.getRt();
            }
            public ByteString
            getRtBytes() {
                return instance.getRtBytes();
            }
            public Builder setRt(
                    String value) {
                copyOnWrite();
                instance.setRt(value);
                return this;
            }
            public Builder setRtBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setRtBytes(value);
                return this;
            }
            public Builder clearRt() {
                copyOnWrite();
                instance.clearRt();
                return this;
            }

            public String getImpid() {
                return instance.getImpid();
            }
            public ByteString
            getImpidBytes() {
                return instance.getImpidBytes();
            }
            public Builder setImpid(
                    String value) {
                copyOnWrite();
                instance.setImpid(value);
                return this;
            }
            public Builder setImpidBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setImpidBytes(value);
                return this;
            }
            public Builder clearImpid() {
                copyOnWrite();
                instance.clearImpid();
                return this;
            }

            public String getCrid() {
                return instance.getCrid();
            }
            public ByteString
            getCridBytes() {
                return instance.getCridBytes();
            }
            public Builder setCrid(
                    String value) {
                copyOnWrite();
                instance.setCrid(value);
                return this;
            }
            public Builder setCridBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCridBytes(value);
                return this;
            }
            public Builder clearCrid() {
                copyOnWrite();
                instance.clearCrid();
                return this;
            }

            public String getSbidprice() {
                return instance.getSbidprice();
            }
            public ByteString
            getSbidpriceBytes() {
                return instance.getSbidpriceBytes();
            }
            public Builder setSbidprice(
                    String value) {
                copyOnWrite();
                instance.setSbidprice(value);
                return this;
            }
            public Builder setSbidpriceBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSbidpriceBytes(value);
                return this;
            }
            public Builder clearSbidprice() {
                copyOnWrite();
                instance.clearSbidprice();
                return this;
            }

            public boolean hasNativead() {
                return instance.hasNativead();
            }
            public NativeAd getNativead() {
                return instance.getNativead();
            }
            public Builder setNativead(NativeAd value) {
                copyOnWrite();
                instance.setNativead(value);
                return this;
            }
            public Builder setNativead(
                    NativeAd.Builder builderForValue) {
                copyOnWrite();
                instance.setNativead(builderForValue.build());
                return this;
            }
            public Builder mergeNativead(NativeAd value) {
                copyOnWrite();
                instance.mergeNativead(value);
                return this;
            }
            public Builder clearNativead() {  copyOnWrite();
                instance.clearNativead();
                return this;
            }

            public String getAdm() {
                return instance.getAdm();
            }
            public ByteString
            getAdmBytes() {
                return instance.getAdmBytes();
            }
            public Builder setAdm(
                    String value) {
                copyOnWrite();
                instance.setAdm(value);
                return this;
            }
            public Builder setAdmBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAdmBytes(value);
                return this;
            }
            public Builder clearAdm() {
                copyOnWrite();
                instance.clearAdm();
                return this;
            }

            public String getIsInterstitial() {
                return instance.getIsInterstitial();
            }
            public ByteString
            getIsInterstitialBytes() {
                return instance.getIsInterstitialBytes();
            }
            public Builder setIsInterstitial(
                    String value) {
                copyOnWrite();
                instance.setIsInterstitial(value);
                return this;
            }
            public Builder setIsInterstitialBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIsInterstitialBytes(value);
                return this;
            }
            public Builder clearIsInterstitial() {
                copyOnWrite();
                instance.clearIsInterstitial();
                return this;
            }

            public String getW() {
                return instance.getW();
            }
            public ByteString
            getWBytes() {
                return instance.getWBytes();
            }
            public Builder setW(
                    String value) {
                copyOnWrite();
                instance.setW(value);
                return this;
            }
            public Builder setWBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setWBytes(value);
                return this;
            }
            public Builder clearW() {
                copyOnWrite();
                instance.clearW();
                return this;
            }

            public String getH() {
                return instance.getH();
            }
            public ByteString
            getHBytes() {
                return instance.getHBytes();
            }
            public Builder setH(
                    String value) {
                copyOnWrite();
                instance.setH(value);
                return this;
            }
            public Builder setHBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setHBytes(value);
                return this;
            }
            public Builder clearH() {
                copyOnWrite();
                instance.clearH();
                return this;
            }

            public String getInteractiveType() {
                return instance.getInteractiveType();
            }
            public ByteString
            getInteractiveTypeBytes() {
                return instance.getInteractiveTypeBytes();
            }
            public Builder setInteractiveType(
                    String value) {
                copyOnWrite();
                instance.setInteractiveType(value);
                return this;
            }
            public Builder setInteractiveTypeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setInteractiveTypeBytes(value);
                return this;
            }
            public Builder clearInteractiveType() {
                copyOnWrite();
                instance.clearInteractiveType();
                return this;
            }

            public java.util.List<String>
            getCurlList() {
                return java.util.Collections.unmodifiableList(
                        instance.getCurlList());
            }
            public int getCurlCount() {
                return instance.getCurlCount();
            }
            public String getCurl(int index) {
                return instance.getCurl(index);
            }
            public ByteString
            getCurlBytes(int index) {
                return instance.getCurlBytes(index);
            }
            public Builder setCurl(
                    int index, String value) {
                copyOnWrite();
                instance.setCurl(index, value);
                return this;
            }
            public Builder addCurl(
                    String value) {
                copyOnWrite();
                instance.addCurl(value);
                return this;
            }
            public Builder addAllCurl(
                    Iterable<String> values) {
                copyOnWrite();
                instance.addAllCurl(values);
                return this;
            }
            public Builder addCurlBytes(
                    ByteString value) {
                copyOnWrite();
                instance.addCurlBytes(value);
                return this;
            }
            public Builder clearCurl() {
                copyOnWrite();
                instance.clearCurl();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Ad();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Field names in the order the encoded message info refers to them.
                    Object[] objects = new Object[] {
                            "nadtype_",
                            "rt_",
                            "impid_",
                            "crid_",
                            "sbidprice_",
                            "nativead_",
                            "adm_",
                            "isInterstitial_",
                            "w_",
                            "h_",
                            "interactiveType_",
                            "curl_",
                    };
                    String info =
                            "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208" +
                                    "\u0004\u0208\u0005\u0208\u0006\t\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Ad> parser = PARSER;
                    if (parser == null) {
                        synchronized (Ad.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Ad>(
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


        private static final Ad DEFAULT_INSTANCE;
        static {
            Ad defaultInstance = new Ad();

            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Ad.class, defaultInstance);
        }

        public static Ad getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Ad> PARSER;

        public static com.google.protobuf.Parser<Ad> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


  /**
   * Read-only native ad; unset string and list fields read as empty and unset messages as their
   * defaults.
   */
  public  static final class NativeAd extends
      GeneratedMessageLite<
          NativeAd, NativeAd.Builder> implements
      NativeAdOrBuilder {
        public static final int ADV_FIELD_NUMBER = 20;
        public static final int BTNCOLOR_FIELD_NUMBER = 23;
        public static final int BTNNAME_FIELD_NUMBER = 4;
        public static final int BTNSTROKE_FIELD_NUMBER = 24;
        public static final int CLKURL_FIELD_NUMBER = 9;
        public static final int CURL_FIELD_NUMBER = 11;
        private static final NativeAd DEFAULT_INSTANCE;
        public static final int DESC_FIELD_NUMBER = 3;
        public static final int DOWNLOADEDURLS_FIELD_NUMBER = 15;
        public static final int DOWNLOADURLS_FIELD_NUMBER = 14;
        public static final int DPLURL_FIELD_NUMBER = 12;
        public static final int GIF_FIELD_NUMBER = 26;
        public static final int IMAGE_FIELD_NUMBER = 6;
        public static final int INSTALLEDURLS_FIELD_NUMBER = 16;
        public static final int INTERACTIVETYPE_FIELD_NUMBER = 8;
        public static final int LOGO_FIELD_NUMBER = 5;
        public static final int PACKAGENAME_FIELD_NUMBER = 13;
        private static volatile Parser<NativeAd> PARSER = null;
        public static final int SURL_FIELD_NUMBER = 10;
        public static final int TAGCOLOR_FIELD_NUMBER = 22;
        public static final int TAG_FIELD_NUMBER = 21;
        public static final int TITLE_FIELD_NUMBER = 1;
        public static final int VIDEO_FIELD_NUMBER = 25;
        private String adv_ = "";
        private String btncolor_ = "";
        private String btnname_ = "";
        private String btnstroke_ = "";
        private String clkurl_ = "";
        private Internal.ProtobufList<String> curl_ = GeneratedMessageLite.emptyProtobufList();
        private String desc_ = "";
        private Internal.ProtobufList<String> downloadedUrls_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> downloadUrls_ = GeneratedMessageLite.emptyProtobufList();
        private String dplurl_ = "";
        private NativeGif gif_;
        private Internal.ProtobufList<Image> image_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> installedUrls_ = GeneratedMessageLite.emptyProtobufList();
        private String interactivetype_ = "";
        private Image logo_;
        private String packageName_ = "";
        private Internal.ProtobufList<String> surl_ = GeneratedMessageLite.emptyProtobufList();
        private String tagcolor_ = "";
        private String tag_ = "";
        private String title_ = "";
        private NativeVideo video_;

        static {
            NativeAd nativeAd = new NativeAd();
            DEFAULT_INSTANCE = nativeAd;
            GeneratedMessageLite.registerDefaultInstance(NativeAd.class, nativeAd);
        }

        public static NativeAd getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getAdv() {
            return this.adv_;
        }

        @Override
        public ByteString getAdvBytes() {
            return ByteString.copyFromUtf8(this.adv_);
        }

        @Override
        public String getBtncolor() {
            return this.btncolor_;
        }

        @Override
        public ByteString getBtncolorBytes() {
            return ByteString.copyFromUtf8(this.btncolor_);
        }

        @Override
        public String getBtnname() {
            return this.btnname_;
        }

        @Override
        public ByteString getBtnnameBytes() {
            return ByteString.copyFromUtf8(this.btnname_);
        }

        @Override
        public String getBtnstroke() {
            return this.btnstroke_;
        }

        @Override
        public ByteString getBtnstrokeBytes() {
            return ByteString.copyFromUtf8(this.btnstroke_);
        }

        @Override
        public String getClkurl() {
            return this.clkurl_;
        }

        @Override
        public ByteString getClkurlBytes() {
            return ByteString.copyFromUtf8(this.clkurl_);
        }

        @Override
        public String getCurl(int index) {
            return this.curl_.get(index);
        }

        @Override
        public ByteString getCurlBytes(int index) {
            return ByteString.copyFromUtf8(this.curl_.get(index));
        }

        @Override
        public int getCurlCount() {
            return this.curl_.size();
        }

        @Override
        public List<String> getCurlList() {
            return this.curl_;
        }

        @Override
        public String getDesc() {
            return this.desc_;
        }

        @Override
        public ByteString getDescBytes() {
            return ByteString.copyFromUtf8(this.desc_);
        }

        @Override
        public String getDownloadUrls(int index) {
            return this.downloadUrls_.get(index);
        }

        private NativeAd() {
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static NativeAd parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static NativeAd parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<NativeAd> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearClkurl() {
            this.clkurl_ = getDefaultInstance().getClkurl();
        }

        private void setCurl(int index, String str) {
            str.getClass();
            ensureCurlIsMutable();
            this.curl_.set(index, str);
        }

        private void setDesc(String str) {
            str.getClass();
            this.desc_ = str;
        }

        private void setDescBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.desc_ = byteString.toStringUtf8();
        }

        private void setDownloadUrls(int index, String str) {
            str.getClass();
            ensureDownloadUrlsIsMutable();
            this.downloadUrls_.set(index, str);
        }

        private void setDownloadedUrls(int index, String str) {
            str.getClass();
            ensureDownloadedUrlsIsMutable();
            this.downloadedUrls_.set(index, str);
        }

        private void setDplurl(String str) {
            str.getClass();
            this.dplurl_ = str;
        }

        private void setDplurlBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.dplurl_ = byteString.toStringUtf8();
        }

        private void setGif(NativeGif nativeGif) {
            nativeGif.getClass();
            this.gif_ = nativeGif;
        }

        private void setImage(int index, Image image) {
            image.getClass();
            ensureImageIsMutable();
            this.image_.set(index, image);
        }

        private void setInstalledUrls(int index, String str) {
            str.getClass();
            ensureInstalledUrlsIsMutable();
            this.installedUrls_.set(index, str);
        }

        private void setInteractivetype(String str) {
            str.getClass();
            this.interactivetype_ = str;
        }

        private void setInteractivetypeBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.interactivetype_ = byteString.toStringUtf8();
        }

        private void setLogo(Image image) {
            image.getClass();
            this.logo_ = image;
        }

        private void setPackageName(String str) {
            str.getClass();
            this.packageName_ = str;
        }

        private void setPackageNameBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.packageName_ = byteString.toStringUtf8();
        }

        private void setSurl(int index, String str) {
            str.getClass();
            ensureSurlIsMutable();
            this.surl_.set(index, str);
        }

        private void setTag(String str) {
            str.getClass();
            this.tag_ = str;
        }

        private void setTagBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.tag_ = byteString.toStringUtf8();
        }

        private void addAllCurl(Iterable<String> iterable) {
            ensureCurlIsMutable();
            AbstractMessageLite.addAll(iterable, this.curl_);
        }

        private void mergeLogo(Image image) {
            image.getClass();
            Image current = this.logo_;
            if (current == null || current == Image.getDefaultInstance()) {
                this.logo_ = image;
            } else {
                this.logo_ = Image.newBuilder(this.logo_).mergeFrom(image).buildPartial();
            }
        }

        private void setTagcolor(String str) {
            str.getClass();
            this.tagcolor_ = str;
        }

        private void addAllDownloadUrls(Iterable<String> iterable) {
            ensureDownloadUrlsIsMutable();
            AbstractMessageLite.addAll(iterable, this.downloadUrls_);
        }

        private void setTagcolorBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.tagcolor_ = byteString.toStringUtf8();
        }

        private void addAllDownloadedUrls(Iterable<String> iterable) {
            ensureDownloadedUrlsIsMutable();
            AbstractMessageLite.addAll(iterable, this.downloadedUrls_);
        }

        private void setTitle(String str) {
            str.getClass();
            this.title_ = str;
        }

        private void addAllImage(Iterable<? extends Image> iterable) {
            ensureImageIsMutable();
            AbstractMessageLite.addAll(iterable, this.image_);
        }

        private void setTitleBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.title_ = byteString.toStringUtf8();
        }

        private void addAllInstalledUrls(Iterable<String> iterable) {
            ensureInstalledUrlsIsMutable();
            AbstractMessageLite.addAll(iterable, this.installedUrls_);
        }

        private void setAdv(String str) {
            str.getClass();
            this.adv_ = str;
        }

        private void addAllSurl(Iterable<String> iterable) {
            ensureSurlIsMutable();
            AbstractMessageLite.addAll(iterable, this.surl_);
        }

        private void setAdvBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.adv_ = byteString.toStringUtf8();
        }

        private void addCurl(String str) {
            str.getClass();
            ensureCurlIsMutable();
            this.curl_.add(str);
        }

        private void setBtnname(String str) {
            str.getClass();
            this.btnname_ = str;
        }

        private void addCurlBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            ensureCurlIsMutable();
            this.curl_.add(byteString.toStringUtf8());
        }

        private void setBtnnameBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.btnname_ = byteString.toStringUtf8();
        }

        private void addDownloadUrls(String str) {
            str.getClass();
            ensureDownloadUrlsIsMutable();
            this.downloadUrls_.add(str);
        }

        private void setBtncolor(String str) {
            str.getClass();
            this.btncolor_ = str;
        }

        private void addDownloadUrlsBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            ensureDownloadUrlsIsMutable();
            this.downloadUrls_.add(byteString.toStringUtf8());
        }

        private void setBtncolorBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.btncolor_ = byteString.toStringUtf8();
        }

        private void addDownloadedUrls(String str) {
            str.getClass();
            ensureDownloadedUrlsIsMutable();
            this.downloadedUrls_.add(str);
        }

        private void addDownloadedUrlsBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            ensureDownloadedUrlsIsMutable();
            this.downloadedUrls_.add(byteString.toStringUtf8());
        }

        private void setBtnstroke(String str) {
            str.getClass();
            this.btnstroke_ = str;
        }

        private void addImage(Image image) {
            image.getClass();
            ensureImageIsMutable();
            this.image_.add(image);
        }

        private void setBtnstrokeBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.btnstroke_ = byteString.toStringUtf8();
        }

        private void setClkurl(String str) {
            str.getClass();
            this.clkurl_ = str;
        }

        private void addInstalledUrls(String str) {
            str.getClass();
            ensureInstalledUrlsIsMutable();
            this.installedUrls_.add(str);
        }

        private void setClkurlBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            this.clkurl_ = byteString.toStringUtf8();
        }

        private void addInstalledUrlsBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            ensureInstalledUrlsIsMutable();
            this.installedUrls_.add(byteString.toStringUtf8());
        }

        private void addSurl(String str) {
            str.getClass();
            ensureSurlIsMutable();
            this.surl_.add(str);
        }

        private void ensureCurlIsMutable() {
            Internal.ProtobufList<String> protobufList = this.curl_;
            if (!protobufList.isModifiable()) {
                this.curl_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void addSurlBytes(ByteString byteString) {
            checkByteStringIsUtf8(byteString);
            ensureSurlIsMutable();
            this.surl_.add(byteString.toStringUtf8());
        }

        private void ensureDownloadUrlsIsMutable() {
            Internal.ProtobufList<String> protobufList = this.downloadUrls_;
            if (!protobufList.isModifiable()) {
                this.downloadUrls_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void ensureDownloadedUrlsIsMutable() {
            Internal.ProtobufList<String> protobufList = this.downloadedUrls_;
            if (!protobufList.isModifiable()) {
                this.downloadedUrls_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void ensureImageIsMutable() {
            Internal.ProtobufList<Image> protobufList = this.image_;
            if (!protobufList.isModifiable()) {
                this.image_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void mergeGif(NativeGif nativeGif) {
            nativeGif.getClass();
            NativeGif current = this.gif_;
            if (current != null && current != NativeGif.getDefaultInstance()) {
                this.gif_ = NativeGif.newBuilder(this.gif_).mergeFrom(nativeGif).buildPartial();
            } else {
                this.gif_ = nativeGif;
            }
        }

        private void ensureInstalledUrlsIsMutable() {
            Internal.ProtobufList<String> protobufList = this.installedUrls_;
            if (!protobufList.isModifiable()) {
                this.installedUrls_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void mergeVideo(NativeVideo nativeVideo) {
            nativeVideo.getClass();
            NativeVideo current = this.video_;
            if (current != null && current != NativeVideo.getDefaultInstance()) {
                this.video_ = NativeVideo.newBuilder(this.video_).mergeFrom(nativeVideo).buildPartial();
            } else {
                this.video_ = nativeVideo;
            }
        }

        private void clearAdv() {
            this.adv_ = getDefaultInstance().getAdv();
        }

        private void clearBtncolor() {
            this.btncolor_ = getDefaultInstance().getBtncolor();
        }

        private void ensureSurlIsMutable() {
            Internal.ProtobufList<String> protobufList = this.surl_;
            if (!protobufList.isModifiable()) {
                this.surl_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void clearBtnname() {
            this.btnname_ = getDefaultInstance().getBtnname();
        }

        private void clearBtnstroke() {
            this.btnstroke_ = getDefaultInstance().getBtnstroke();
        }

        private void clearCurl() {
            this.curl_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDesc() {
            this.desc_ = getDefaultInstance().getDesc();
        }

        private void clearDownloadUrls() {
            this.downloadUrls_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDownloadedUrls() {
            this.downloadedUrls_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDplurl() {
            this.dplurl_ = getDefaultInstance().getDplurl();
        }

        private void clearGif() {
            this.gif_ = null;
        }

        private void clearImage() {
            this.image_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearInstalledUrls() {
            this.installedUrls_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearInteractivetype() {
            this.interactivetype_ = getDefaultInstance().getInteractivetype();
        }

        private void clearLogo() {
            this.logo_ = null;
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        private void clearSurl() {
            this.surl_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearTag() {
            this.tag_ = getDefaultInstance().getTag();
        }

        private void clearTagcolor() {
            this.tagcolor_ = getDefaultInstance().getTagcolor();
        }

        private void clearTitle() {
            this.title_ = getDefaultInstance().getTitle();
        }

        private void clearVideo() {
            this.video_ = null;
        }

        private void removeImage(int index) {
            ensureImageIsMutable();
            this.image_.remove(index);
        }

        private void setVideo(NativeVideo nativeVideo) {
            nativeVideo.getClass();
            this.video_ = nativeVideo;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new NativeAd();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0015\0\0\u0001\u001a\u0015\0\u0006\0\u0001\u0208\u0003\u0208\u0004\u0208\u0005\t\u0006\u001b\b\u0208\t\u0208\n\u021a\u000b\u021a\f\u0208\r\u0208\u000e\u021a\u000f\u021a\u0010\u021a\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\t\u001a\t", new Object[]{"title_", "desc_", "btnname_", "logo_", "image_", Image.class, "interactivetype_", "clkurl_", "surl_", "curl_", "dplurl_", "packageName_", "downloadUrls_", "downloadedUrls_", "installedUrls_", "adv_", "tag_", "tagcolor_", "btncolor_", "btnstroke_", "video_", "gif_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<NativeAd> parser = PARSER;
                    if (parser == null) {
                        synchronized (NativeAd.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    @Override
    public String getTitle() {
      return title_;
    }
    @Override
    public ByteString
        getTitleBytes() {
      // Encodes to UTF-8 on every call and returns a new ByteString each time.
      return ByteString.copyFromUtf8(title_);
    }
    @Override
    public boolean hasLogo() {
      return logo_ != null;
    }
    @Override
    public Image getLogo() {
      // Never returns null; an unset logo reads as the shared default Image, so callers must use
      // hasLogo to tell unset from empty.
      return logo_ == null ? Image.getDefaultInstance() : logo_;
    }
    @Override
    public String getTag() {
      return tag_;
    }
    @Override
    public ByteString
        getTagBytes() {
      return ByteString.copyFromUtf8(tag_);
    }
    @Override
    public String getTagcolor() {
      return tagcolor_;
    }
    @Override
    public ByteString
        getTagcolorBytes() {
      return ByteString.copyFromUtf8(tagcolor_);
    }
    @Override
    public List<Image> getImageList() {
      // Returns the live backing list, not a copy.
      return image_;
    }
    public List<? extends ImageOrBuilder>
        getImageOrBuilderList() {
      return image_;
    }
    @Override
    public int getImageCount() {
      return image_.size();
    }
    @Override
    public Image getImage(int index) {
      // An index outside 0 to size minus one throws IndexOutOfBoundsException.
      return image_.get(index);
    }
    public ImageOrBuilder getImageOrBuilder(
        int index) {
      return image_.get(index);
    }
    private void addImage(
        int index, Image value) {
      // Throws NullPointerException on a null value before the list is touched, so a failed call
      // leaves the images unchanged.
      value.getClass();
  // The field may still hold the shared immutable empty list, which has to be replaced with a
  // mutable one before adding.
  ensureImageIsMutable();
      // Index must be between 0 and the current size inclusive; later images shift up by one.
      image_.add(index, value);
    }
    @Override
    public boolean hasVideo() {
      return video_ != null;
    }
    @Override
    public NativeVideo getVideo() {
      return video_ == null ? NativeVideo.getDefaultInstance() : video_;
    }
    @Override
    public boolean hasGif() {
      return gif_ != null;
    }
    @Override
    public NativeGif getGif() {
      return gif_ == null ? NativeGif.getDefaultInstance() : gif_;
    }
    @Override
    public String getInteractivetype() {
      return interactivetype_;
    }
    @Override
    public ByteString
        getInteractivetypeBytes() {
      return ByteString.copyFromUtf8(interactivetype_);
    }
    @Override
    public List<String>
        getSurlList() {
      return surl_;
    }
    @Override
    public int getSurlCount() {
      return surl_.size();
    }
    @Override
    public String getSurl(int index) {
      return surl_.get(index);
    }
    @Override
    public ByteString
        getSurlBytes(int index) {
      return ByteString.copyFromUtf8(
          surl_.get(index));
    }
    @Override
    public String getDplurl() {
      return dplurl_;
    }
    @Override
    public ByteString
        getDplurlBytes() {
      return ByteString.copyFromUtf8(dplurl_);
    }
    @Override
    public String getPackageName() {
      return packageName_;
    }
    @Override
    public ByteString
        getPackageNameBytes() {
      return ByteString.copyFromUtf8(packageName_);
    }
    @Override
    public List<String>
        getDownloadUrlsList() {
      return downloadUrls_;
    }
    @Override
    public int getDownloadUrlsCount() {
      return downloadUrls_.size();
    }
    @Override
    public ByteString
        getDownloadUrlsBytes(int index) {
      return ByteString.copyFromUtf8(
          downloadUrls_.get(index));
    }
    @Override
    public List<String>
        getDownloadedUrlsList() {
      return downloadedUrls_;
    }
    @Override
    public int getDownloadedUrlsCount() {
      return downloadedUrls_.size();
    }
    @Override
    public String getDownloadedUrls(int index) {
      return downloadedUrls_.get(index);
    }
    @Override
    public ByteString
        getDownloadedUrlsBytes(int index) {
      return ByteString.copyFromUtf8(
          downloadedUrls_.get(index));
    }
    @Override
    public List<String>
        getInstalledUrlsList() {
      return installedUrls_;
    }
    @Override
    public int getInstalledUrlsCount() {
      return installedUrls_.size();
    }
    @Override
    public String getInstalledUrls(int index) {
      return installedUrls_.get(index);
    }
    @Override
    public ByteString
        getInstalledUrlsBytes(int index) {
      return ByteString.copyFromUtf8(
          installedUrls_.get(index));
    }

    /**
     * The builder starts with the prototype's field values; changes to the builder do not touch
     * the prototype.
     */
    public static NativeAd.Builder newBuilder(NativeAd prototype) {
      return (NativeAd.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Reads a varint length prefix and then that many bytes as one message, so several messages
     * can share a stream; returns null when the stream is already at its end.
     */
    public static NativeAd parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Malformed or truncated input throws InvalidProtocolBufferException rather than returning a
     * partial message.
     */
    public static NativeAd parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NativeAd parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NativeAd parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NativeAd parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static NativeAd parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message with no length prefix.
     */
    public static NativeAd parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NativeAd parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NativeAd parseFrom(CodedInputStream input)
            throws IOException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static NativeAd parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
  
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NativeAd, Builder> implements
        NativeAdOrBuilder {
      // Construct using NativeAd.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public String getAdv() {
        return instance.getAdv();
      }

      @Override
      public ByteString getAdvBytes() {
        return instance.getAdvBytes();
      }

      @Override
      public String getBtncolor() {
        return instance.getBtncolor();
      }

      @Override
      public ByteString getBtncolorBytes() {
        return instance.getBtncolorBytes();
      }

      @Override
      public String getBtnname() {
        return instance.getBtnname();
      }

      @Override
      public ByteString getBtnnameBytes() {
        return instance.getBtnnameBytes();
      }

      @Override
      public String getBtnstroke() {
        return instance.getBtnstroke();
      }

      @Override
      public ByteString getBtnstrokeBytes() {
        return instance.getBtnstrokeBytes();
      }

      @Override
      public String getClkurl() {
        return instance.getClkurl();
      }

      @Override
      public ByteString getClkurlBytes() {
        return instance.getClkurlBytes();
      }

      @Override
      public String getCurl(int index) {
        return instance.getCurl(index);
      }

      @Override
      public ByteString getCurlBytes(int index) {
        return instance.getCurlBytes(index);
      }

      @Override
      public int getCurlCount() {
        return instance.getCurlCount();
      }

      @Override
      public List<String> getCurlList() {
        return instance.getCurlList();
      }

      @Override
      public String getDesc() {
        return instance.getDesc();
      }

      @Override
      public ByteString getDescBytes() {
        return instance.getDescBytes();
      }

      @Override
      public String getDownloadUrls(int index) {
        return instance.getDownloadUrls(index);
      }

      @Override
      public String getTitle() {
        return instance.getTitle();
      }

      @Override
      public ByteString getTitleBytes() {
        return instance.getTitleBytes();
      }

      @Override
      public boolean hasLogo() {
        return instance.hasLogo();
      }

      @Override
      public Image getLogo() {
        return instance.getLogo();
      }

      @Override
      public String getTag() {
        return instance.getTag();
      }

      @Override
      public ByteString getTagBytes() {
        return instance.getTagBytes();
      }

      @Override
      public String getTagcolor() {
        return instance.getTagcolor();
      }

      @Override
      public ByteString getTagcolorBytes() {
        return instance.getTagcolorBytes();
      }

      @Override
      public List<Image> getImageList() {
        return instance.getImageList();
      }

      @Override
      public List<? extends ImageOrBuilder> getImageOrBuilderList() {
        return instance.getImageOrBuilderList();
      }

      @Override
      public int getImageCount() {
        return instance.getImageCount();
      }

      @Override
      public Image getImage(int index) {
        return instance.getImage(index);
      }

      @Override
      public ImageOrBuilder getImageOrBuilder(int index) {
        return instance.getImageOrBuilder(index);
      }

      @Override
      public boolean hasVideo() {
        return instance.hasVideo();
      }

      @Override
      public NativeVideo getVideo() {
        return instance.getVideo();
      }

      @Override
      public boolean hasGif() {
        return instance.hasGif();
      }

      @Override
      public NativeGif getGif() {
        return instance.getGif();
      }

      @Override
      public String getInteractivetype() {
        return instance.getInteractivetype();
      }

      @Override
      public ByteString getInteractivetypeBytes() {
        return instance.getInteractivetypeBytes();
      }

      @Override
      public List<String> getSurlList() {
        return instance.getSurlList();
      }

      @Override
      public int getSurlCount() {
        return instance.getSurlCount();
      }

      @Override
      public String getSurl(int index) {
        return instance.getSurl(index);
      }

      @Override
      public ByteString getSurlBytes(int index) {
        return instance.getSurlBytes(index);
      }

      @Override
      public String getDplurl() {
        return instance.getDplurl();
      }

      @Override
      public ByteString getDplurlBytes() {
        return instance.getDplurlBytes();
      }

      @Override
      public String getPackageName() {
        return instance.getPackageName();
      }

      @Override
      public ByteString getPackageNameBytes() {
        return instance.getPackageNameBytes();
      }

      @Override
      public List<String> getDownloadUrlsList() {
        return instance.getDownloadUrlsList();
      }

      @Override
      public int getDownloadUrlsCount() {
        return instance.getDownloadUrlsCount();
      }

      @Override
      public ByteString getDownloadUrlsBytes(int index) {
        return instance.getDownloadUrlsBytes(index);
      }

      @Override
      public List<String> getDownloadedUrlsList() {
        return instance.getDownloadedUrlsList();
      }

      @Override
      public int getDownloadedUrlsCount() {
        return instance.getDownloadedUrlsCount();
      }

      @Override
      public String getDownloadedUrls(int index) {
        return instance.getDownloadedUrls(index);
      }

      @Override
      public ByteString getDownloadedUrlsBytes(int index) {
        return instance.getDownloadedUrlsBytes(index);
      }

      @Override
      public List<String> getInstalledUrlsList() {
        return instance.getInstalledUrlsList();
      }

      @Override
      public int getInstalledUrlsCount() {
        return instance.getInstalledUrlsCount();
      }

      @Override
      public String getInstalledUrls(int index) {
        return instance.getInstalledUrls(index);
      }

      @Override
      public ByteString getInstalledUrlsBytes(int index) {
        return instance.getInstalledUrlsBytes(index);
      }

      public Builder clearClkurl() {
        copyOnWrite();
        instance.clearClkurl();
        return this;
      }

      public Builder setCurl(int index, String str) {
        copyOnWrite();
        instance.setCurl(index, str);
        return this;
      }

      public Builder setDesc(String str) {
        copyOnWrite();
        instance.setDesc(str);
        return this;
      }

      public Builder setDescBytes(ByteString byteString) {
        copyOnWrite();
        instance.setDescBytes(byteString);
        return this;
      }

      public Builder setDownloadUrls(int index, String str) {
        copyOnWrite();
        instance.setDownloadUrls(index, str);
        return this;
      }

      public Builder setDownloadedUrls(int index, String str) {
        copyOnWrite();
        instance.setDownloadedUrls(index, str);
        return this;
      }

      public Builder setDplurl(String str) {
        copyOnWrite();
        instance.setDplurl(str);
        return this;
      }

      public Builder setDplurlBytes(ByteString byteString) {
        copyOnWrite();
        instance.setDplurlBytes(byteString);
        return this;
      }

      public Builder setGif(NativeGif nativeGif) {
        copyOnWrite();
        instance.setGif(nativeGif);
        return this;
      }

      public Builder setImage(int index, Image image) {
        copyOnWrite();
        instance.setImage(index, image);
        return this;
      }

      public Builder setInstalledUrls(int index, String str) {
        copyOnWrite();
        instance.setInstalledUrls(index, str);
        return this;
      }

      public Builder setInteractivetype(String str) {
        copyOnWrite();
        instance.setInteractivetype(str);
        return this;
      }

      public Builder setInteractivetypeBytes(ByteString byteString) {
        copyOnWrite();
        instance.setInteractivetypeBytes(byteString);
        return this;
      }

      public Builder setLogo(Image image) {
        copyOnWrite();
        instance.setLogo(image);
        return this;
      }

      public Builder setPackageName(String str) {
        copyOnWrite();
        instance.setPackageName(str);
        return this;
      }

      public Builder setPackageNameBytes(ByteString byteString) {
        copyOnWrite();
        instance.setPackageNameBytes(byteString);
        return this;
      }

      public Builder setSurl(int index, String str) {
        copyOnWrite();
        instance.setSurl(index, str);
        return this;
      }

      public Builder setTag(String str) {
        copyOnWrite();
        instance.setTag(str);
        return this;
      }

      public Builder setTagBytes(ByteString byteString) {
        copyOnWrite();
        instance.setTagBytes(byteString);
        return this;
      }

      public Builder addAllCurl(Iterable<String> iterable) {
        copyOnWrite();
        instance.addAllCurl(iterable);
        return this;
      }

      public Builder mergeLogo(Image image) {
        copyOnWrite();
        instance.mergeLogo(image);
        return this;
      }

      public Builder setTagcolor(String str) {
        copyOnWrite();
        instance.setTagcolor(str);
        return this;
      }

      public Builder addAllDownloadUrls(Iterable<String> iterable) {
        copyOnWrite();
        instance.addAllDownloadUrls(iterable);
        return this;
      }

      public Builder setTagcolorBytes(ByteString byteString) {
        copyOnWrite();
        instance.setTagcolorBytes(byteString);
        return this;
      }

      public Builder addAllDownloadedUrls(Iterable<String> iterable) {
        copyOnWrite();
        instance.addAllDownloadedUrls(iterable);
        return this;
      }

      public Builder setTitle(String str) {
        copyOnWrite();
        instance.setTitle(str);
        return this;
      }

      public Builder addAllImage(Iterable<? extends Image> iterable) {
        copyOnWrite();
        instance.addAllImage(iterable);
        return this;
      }

      public Builder setTitleBytes(ByteString byteString) {
        copyOnWrite();
        instance.setTitleBytes(byteString);
        return this;
      }

      public Builder addAllInstalledUrls(Iterable<String> iterable) {
        copyOnWrite();
        instance.addAllInstalledUrls(iterable);
        return this;
      }

      public Builder setAdv(String str) {
        copyOnWrite();
        instance.setAdv(str);
        return this;
      }

      public Builder addAllSurl(Iterable<String> iterable) {
        copyOnWrite();
        instance.addAllSurl(iterable);
        return this;
      }

      public Builder setAdvBytes(ByteString byteString) {
        copyOnWrite();
        instance.setAdvBytes(byteString);
        return this;
      }

      public Builder addCurl(String str) {
        copyOnWrite();
        instance.addCurl(str);
        return this;
      }

      public Builder setBtnname(String str) {
        copyOnWrite();
        instance.setBtnname(str);
        return this;
      }

      public Builder addCurlBytes(ByteString byteString) {
        copyOnWrite();
        instance.addCurlBytes(byteString);
        return this;
      }

      public Builder setBtnnameBytes(ByteString byteString) {
        copyOnWrite();
        instance.setBtnnameBytes(byteString);
        return this;
      }

      public Builder addDownloadUrls(String str) {
        copyOnWrite();
        instance.addDownloadUrls(str);
        return this;
      }

      public Builder setBtncolor(String str) {
        copyOnWrite();
        instance.setBtncolor(str);
        return this;
      }

      public Builder addDownloadUrlsBytes(ByteString byteString) {
        copyOnWrite();
        instance.addDownloadUrlsBytes(byteString);
        return this;
      }

      public Builder setBtncolorBytes(ByteString byteString) {
        copyOnWrite();
        instance.setBtncolorBytes(byteString);
        return this;
      }

      public Builder addDownloadedUrls(String str) {
        copyOnWrite();
        instance.addDownloadedUrls(str);
        return this;
      }

      public Builder addDownloadedUrlsBytes(ByteString byteString) {
        copyOnWrite();
        instance.addDownloadedUrlsBytes(byteString);
        return this;
      }

      public Builder setBtnstroke(String str) {
        copyOnWrite();
        instance.setBtnstroke(str);
        return this;
      }

      public Builder addImage(Image image) {
        copyOnWrite();
        instance.addImage(image);
        return this;
      }

      public Builder setBtnstrokeBytes(ByteString byteString) {
        copyOnWrite();
        instance.setBtnstrokeBytes(byteString);
        return this;
      }

      public Builder setClkurl(String str) {
        copyOnWrite();
        instance.setClkurl(str);
        return this;
      }

      public Builder addInstalledUrls(String str) {
        copyOnWrite();
        instance.addInstalledUrls(str);
        return this;
      }

      public Builder setClkurlBytes(ByteString byteString) {
        copyOnWrite();
        instance.setClkurlBytes(byteString);
        return this;
      }

      public Builder addInstalledUrlsBytes(ByteString byteString) {
        copyOnWrite();
        instance.addInstalledUrlsBytes(byteString);
        return this;
      }

      public Builder addSurl(String str) {
        copyOnWrite();
        instance.addSurl(str);
        return this;
      }

      public Builder addSurlBytes(ByteString byteString) {
        copyOnWrite();
        instance.addSurlBytes(byteString);
        return this;
      }

      public Builder mergeGif(NativeGif nativeGif) {
        copyOnWrite();
        instance.mergeGif(nativeGif);
        return this;
      }

      public Builder mergeVideo(NativeVideo nativeVideo) {
        copyOnWrite();
        instance.mergeVideo(nativeVideo);
        return this;
      }

      public Builder clearAdv() {
        copyOnWrite();
        instance.clearAdv();
        return this;
      }

      public Builder clearBtncolor() {
        copyOnWrite();
        instance.clearBtncolor();
        return this;
      }

      public Builder clearBtnname() {
        copyOnWrite();
        instance.clearBtnname();
        return this;
      }

      public Builder clearBtnstroke() {
        copyOnWrite();
        instance.clearBtnstroke();
        return this;
      }

      public Builder clearCurl() {
        copyOnWrite();
        instance.clearCurl();
        return this;
      }

      public Builder clearDesc() {
        copyOnWrite();
        instance.clearDesc();
        return this;
      }

      public Builder clearDownloadUrls() {
        copyOnWrite();
        instance.clearDownloadUrls();
        return this;
      }

      public Builder clearDownloadedUrls() {
        copyOnWrite();
        instance.clearDownloadedUrls();
        return this;
      }

      public Builder clearDplurl() {
        copyOnWrite();
        instance.clearDplurl();
        return this;
      }

      public Builder clearGif() {
        copyOnWrite();
        instance.clearGif();
        return this;
      }

      public Builder clearImage() {
        copyOnWrite();
        instance.clearImage();
        return this;
      }

      public Builder clearInstalledUrls() {
        copyOnWrite();
        instance.clearInstalledUrls();
        return this;
      }

      public Builder clearInteractivetype() {
        copyOnWrite();
        instance.clearInteractivetype();
        return this;
      }

      public Builder clearLogo() {
        copyOnWrite();
        instance.clearLogo();
        return this;
      }

      public Builder clearPackageName() {
        copyOnWrite();
        instance.clearPackageName();
        return this;
      }

      public Builder clearSurl() {
        copyOnWrite();
        instance.clearSurl();
        return this;
      }

      public Builder clearTag() {
        copyOnWrite();
        instance.clearTag();
        return this;
      }

      public Builder clearTagcolor() {
        copyOnWrite();
        instance.clearTagcolor();
        return this;
      }

      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }

      public Builder clearVideo() {
        copyOnWrite();
        instance.clearVideo();
        return this;
      }

      public Builder removeImage(int index) {
        copyOnWrite();
        instance.removeImage(index);
        return this;
      }

      public Builder setVideo(NativeVideo nativeVideo) {
        copyOnWrite();
        instance.setVideo(nativeVideo);
        return this;
      }

      public Builder addImage(int index, Image value) {
        copyOnWrite();
        instance.addImage(index, value);
        return this;
      }
    }
  }
  /**
   * Read side of NativeAd, shared by the message and its Builder.
   */
  public interface NativeAdOrBuilder extends
      MessageLiteOrBuilder {

    String getAdv();

    ByteString getAdvBytes();

    String getBtncolor();

    ByteString getBtncolorBytes();

    String getBtnname();

    ByteString getBtnnameBytes();

    String getBtnstroke();

    ByteString getBtnstrokeBytes();

    String getClkurl();

    ByteString getClkurlBytes();

    String getCurl(int index);

    ByteString getCurlBytes(int index);

    int getCurlCount();

    List<String> getCurlList();

    String getDesc();

    ByteString getDescBytes();

    String getDownloadUrls(int index);

    String getTitle();

    ByteString getTitleBytes();

    boolean hasLogo();

    Image getLogo();

    String getTag();

    ByteString getTagBytes();

    String getTagcolor();

    ByteString getTagcolorBytes();

    List<Image> getImageList();

    List<? extends ImageOrBuilder> getImageOrBuilderList();

    int getImageCount();

    Image getImage(int index);

    ImageOrBuilder getImageOrBuilder(int index);

    boolean hasVideo();

    NativeVideo getVideo();

    boolean hasGif();

    NativeGif getGif();

    String getInteractivetype();

    ByteString getInteractivetypeBytes();

    List<String> getSurlList();

    int getSurlCount();

    String getSurl(int index);

    ByteString getSurlBytes(int index);

    String getDplurl();

    ByteString getDplurlBytes();

    String getPackageName();

    ByteString getPackageNameBytes();

    List<String> getDownloadUrlsList();

    int getDownloadUrlsCount();

    ByteString getDownloadUrlsBytes(int index);

    List<String> getDownloadedUrlsList();

    int getDownloadedUrlsCount();

    String getDownloadedUrls(int index);

    ByteString getDownloadedUrlsBytes(int index);

    List<String> getInstalledUrlsList();

    int getInstalledUrlsCount();

    String getInstalledUrls(int index);

    ByteString getInstalledUrlsBytes(int index);
  }


    /**
     * Lets read-only code take either a built Image or its Builder.
     */
    public static interface ImageOrBuilder extends MessageLiteOrBuilder {
    String getH();

    ByteString getHBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getW();

    ByteString getWBytes();
    }


    public interface NativeGifOrBuilder extends MessageLiteOrBuilder {

        /**
         * @return {@code true} if the image field is set.
         */
        boolean hasImage();

        /**
         * @return The image of gif.
         */
        Image getImage();

        /**
         * @return The cover.
         */
        Image getCover();

        /**
         * @return {@code true} if the cover field is set.
         */
        boolean hasCover();

        /**
         * @return The autoplay.
         */
        String getAutoplay();

        /**
         * @return The bytes for autoplay.
         */
        ByteString
                 getAutoplayBytes();
    }


    public interface NativeVideoOrBuilder extends MessageLiteOrBuilder {

        /**
         * @return The cover.
         */
        Image getCover();

        /**
         * @return {@code true} if the cover field is set.
         */
        boolean hasCover();

        /**
         * @return The postCover.
         */
        Image getPostCover();

        /**
         * @return {@code true} if the postCover field is set.
         */
        boolean hasPostCover();

        /**
         * @return The autoplay.
         */
        String getAutoplay();

        /**
         * @return The bytes for autoplay.
         */
        ByteString
                 getAutoplayBytes();

        /**
         * @return The adm.
         */
        ByteString getAdm();
    }


    /**
     * <pre>
     * 原生物料-Gif
     * </pre>
     */
    public static final class NativeGif extends
            GeneratedMessageLite<NativeGif, NativeGif.Builder> implements
            NativeGifOrBuilder {
        private NativeGif() {
        }

        public static final int IMAGE_FIELD_NUMBER = 3;
        private Image image_;

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        @Override
        public boolean hasImage() {
            return image_ != null;
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        @Override
        public Image getImage() {
            return image_ == null ? Image.getDefaultInstance() : image_;
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        private void setImage(Image value) {
            value.getClass();
            image_ = value;
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        private void mergeImage(Image value) {
            value.getClass();
            if (image_ != null &&
                    image_ != Image.getDefaultInstance()) {
                image_ =
                        Image.newBuilder(image_).mergeFrom(value).buildPartial();
            } else {
                image_ = value;
            }
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        private void clearImage() {
            image_ = null;
        }

        public static final int COVER_FIELD_NUMBER = 2;
        private Image cover_;

        /**
         * @return The cover.
         */
        @Override
        public Image getCover() {
            return cover_ == null ? Image.getDefaultInstance() : cover_;
        }

        /**
         * @param value The cover to set.
         */
        private void setCover(Image value) {
            value.getClass();
            cover_ = value;
        }

        /**
         * @param value The cover to merge from.
         */
        private void mergeCover(Image value) {
            value.getClass();
            if (cover_ != null &&
                    cover_ != Image.getDefaultInstance()) {
                cover_ =
                        Image.newBuilder(cover_).mergeFrom(value).buildPartial();
            } else {
                cover_ = value;
            }
        }

        private void clearCover() {
            cover_ = null;
        }

        /**
         * @return {@code true} if the cover field is set.
         */
        @Override
        public boolean hasCover() {
            return cover_ != null;
        }

        public static final int AUTOPLAY_FIELD_NUMBER = 1;
        private String autoplay_ = "";

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The autoplay.
         */
        @Override
        public String getAutoplay() {
            return autoplay_;
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The bytes for autoplay.
         */
        @Override
        public ByteString
                 getAutoplayBytes() {
            return ByteString.copyFromUtf8(autoplay_);
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @param value The autoplay to set.
         */
        private void setAutoplay(
                String value) {
            value.getClass();
            autoplay_ = value;
        }

        /**
         * @param value The bytes for autoplay to set.
         */
        private void setAutoplayBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            autoplay_ = value.toStringUtf8();
        }

        private void clearAutoplay() {
            autoplay_ = getDefaultInstance().getAutoplay();
        }

        public static NativeGif parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeGif parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeGif parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeGif parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeGif parseFrom(InputStream input)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeGif parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeGif parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NativeGif parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeGif parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeGif parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeGif parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NativeGif parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<NativeGif> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NativeGif prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 原生物料-Gif
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NativeGif, Builder> implements
                NativeGifOrBuilder {
            // Construct using NativeGif.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            @Override
            public boolean hasImage() {
                return instance.hasImage();
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            @Override
            public Image getImage() {
                return instance.getImage();
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder setImage(Image value) {
                copyOnWrite();
                instance.setImage(value);
                return this;
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder setImage(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setImage(builderForValue.build());
                return this;
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder mergeImage(Image value) {
                copyOnWrite();
                instance.mergeImage(value);
                return this;
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder clearImage() {
                copyOnWrite();
                instance.clearImage();
                return this;
            }

            /**
             * @return The cover.
             */
            @Override
            public Image getCover() {
                return instance.getCover();
            }

            /**
             * @param value The cover to set.
             */
            public Builder setCover(Image value) {
                copyOnWrite();
                instance.setCover(value);
                return this;
            }

            /**
             * @param builderForValue Builder of the cover to set.
             */
            public Builder setCover(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setCover(builderForValue.build());
                return this;
            }

            public Builder mergeCover(Image value) {
                copyOnWrite();
                instance.mergeCover(value);
                return this;
            }

            public Builder clearCover() {
                copyOnWrite();
                instance.clearCover();
                return this;
            }

            /**
             * @return {@code true} if the cover field is set.
             */
            @Override
            public boolean hasCover() {
                return instance.hasCover();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The autoplay.
             */
            @Override
            public String getAutoplay() {
                return instance.getAutoplay();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The bytes for autoplay.
             */
            @Override
            public ByteString
                     getAutoplayBytes() {
                return instance.getAutoplayBytes();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @param value The autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplay(
                    String value) {
                copyOnWrite();
                instance.setAutoplay(value);
                return this;
            }

            /**
             * @param value The bytes for autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplayBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAutoplayBytes(value);
                return this;
            }

            public Builder clearAutoplay() {
                copyOnWrite();
                instance.clearAutoplay();
                return this;
            }
        }


        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NativeGif();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "autoplay_",
                            "cover_",
                            "image_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\t" + "\u0003\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<NativeGif> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (NativeGif.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<NativeGif>(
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


        private static final NativeGif DEFAULT_INSTANCE;

        static {
            NativeGif defaultInstance = new NativeGif();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(NativeGif.class, defaultInstance);
        }

        public static NativeGif getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NativeGif> PARSER;
    }


    public static final class NativeVideo extends
            GeneratedMessageLite<
                    NativeVideo, NativeVideo.Builder> implements
            NativeVideoOrBuilder {
        private NativeVideo() {
            autoplay_ = "";
            adm_ = ByteString.EMPTY;
        }

        public static final int COVER_FIELD_NUMBER = 2;
        private Image cover_;

        /**
         * @return The cover.
         */
        @Override
        public Image getCover() {
            return cover_ == null ? Image.getDefaultInstance() : cover_;
        }

        /**
         * @param value The cover to set.
         */
        private void setCover(Image value) {
            value.getClass();
            cover_ = value;
        }

        /**
         * @param value The cover to merge from.
         */
        private void mergeCover(Image value) {
            value.getClass();
            if (cover_ != null &&
                    cover_ != Image.getDefaultInstance()) {
                cover_ =
                        Image.newBuilder(cover_)
                                .mergeFrom(value).buildPartial();
            } else {
                cover_ = value;
            }
        }

        private void clearCover() {
            cover_ = null;
        }

        /**
         * @return {@code true} if the cover field is set.
         */
        @Override
        public boolean hasCover() {
            return cover_ != null;
        }

        public static final int POSTCOVER_FIELD_NUMBER = 3;
        private Image postCover_;

        /**
         * <code>Image postCover = 3;</code>
         *
         * @return The postCover.
         */
        @Override
        public Image getPostCover() {
            return postCover_ == null ? Image.getDefaultInstance() : postCover_;
        }

        /**
         * @param value The postCover to set.
         */
        private void setPostCover(Image value) {
            value.getClass();
            postCover_ = value;
        }

        /**
         * @param value The postCover to merge from.
         */
        private void mergePostCover(Image value) {
            value.getClass();
            if (postCover_ != null &&
                    postCover_ != Image.getDefaultInstance()) {
                postCover_ =
                        Image.newBuilder(postCover_).mergeFrom(value).buildPartial();
            } else {
                postCover_ = value;
            }
        }

        private void clearPostCover() {
            postCover_ = null;
        }

        /**
         * <code>Image postCover = 3;</code>
         *
         * @return {@code true} if the postCover field is set.
         */
        @Override
        public boolean hasPostCover() {
            return postCover_ != null;
        }

        public static final int AUTOPLAY_FIELD_NUMBER = 1;
        private String autoplay_;

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The autoplay.
         */
        @Override
        public String getAutoplay() {
            return autoplay_;
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The bytes for autoplay.
         */
        @Override
        public ByteString
                 getAutoplayBytes() {
            return ByteString.copyFromUtf8(autoplay_);
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @param value The autoplay to set.
         */
        private void setAutoplay(
                String value) {
            value.getClass();
            autoplay_ = value;
        }

        /**
         * @param value The bytes for autoplay to set.
         */
        private void setAutoplayBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            autoplay_ = value.toStringUtf8();
        }

        private void clearAutoplay() {
            autoplay_ = getDefaultInstance().getAutoplay();
        }

        public static final int ADM_FIELD_NUMBER = 4;
        private ByteString adm_;

        /**
         * @return The adm.
         */
        @Override
        public ByteString getAdm() {
            return adm_;
        }

        /**
         * @param value The adm to set.
         */
        private void setAdm(ByteString value) {
            value.getClass();
            adm_ = value;
        }

        private void clearAdm() {

            adm_ = getDefaultInstance().getAdm();
        }


        public static NativeVideo parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeVideo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeVideo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeVideo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeVideo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeVideo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeVideo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NativeVideo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeVideo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeVideo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeVideo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NativeVideo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<NativeVideo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NativeVideo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NativeVideo, Builder> implements
                NativeVideoOrBuilder {
            // Construct using NativeVideo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @return The cover.
             */
            @Override
            public Image getCover() {
                return instance.getCover();
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @param value The cover to set.
             */
            public Builder setCover(Image value) {
                copyOnWrite();
                instance.setCover(value);
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @param builderForValue Builder of the cover to set.
             */
            public Builder setCover(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setCover(builderForValue.build());
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             */
            public Builder mergeCover(Image value) {
                copyOnWrite();
                instance.mergeCover(value);
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             */
            public Builder clearCover() {
                copyOnWrite();
                instance.clearCover();
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @return {@code true} if the cover field is set.
             */
            @Override
            public boolean hasCover() {
                return instance.hasCover();
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @return The postCover.
             */
            @Override
            public Image getPostCover() {
                return instance.getPostCover();
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @return {@code true} if the postCover field is set.
             */
            @Override
            public boolean hasPostCover() {
                return instance.hasPostCover();
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @param value The postCover to set.
             * @return This builder for chaining.
             */
            public Builder setPostCover(Image value) {
                copyOnWrite();
                instance.setPostCover(value);
                return this;
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @param builderForValue The postCover to set.
             * @return This builder for chaining.
             */
            public Builder setPostCover(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setPostCover(builderForValue.build());
                return this;
            }

            /**
             * <code>Image postCover = 3;</code>
             */
            public Builder mergePostCover(Image value) {
                copyOnWrite();
                instance.mergePostCover(value);
                return this;
            }

            /**
             * <code>Image postCover = 3;</code>
             */
            public Builder clearPostCover() {
                copyOnWrite();
                instance.clearPostCover();
                return this;
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The autoplay.
             */
            @Override
            public String getAutoplay() {
                return instance.getAutoplay();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The bytes for autoplay.
             */
            @Override
            public ByteString
                     getAutoplayBytes() {
                return instance.getAutoplayBytes();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @param value The autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplay(
                    String value) {
                copyOnWrite();
                instance.setAutoplay(value);
                return this;
            }

            /**
             * @param value The bytes for autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplayBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAutoplayBytes(value);
                return this;
            }

            public Builder clearAutoplay() {
                copyOnWrite();
                instance.clearAutoplay();
                return this;
            }

            /**
             * @return The adm.
             */
            @Override
            public ByteString getAdm() {
                return instance.getAdm();
            }

            /**
             * @param value The adm to set.
             * @return This builder for chaining.
             */
            public Builder setAdm(ByteString value) {
                copyOnWrite();
                instance.setAdm(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAdm() {
                copyOnWrite();
                instance.clearAdm();
                return this;
            }
        }


        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NativeVideo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "autoplay_",
                            "cover_",
                            "postCover_",
                            "adm_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\t" + "\u0003\t\u0004\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<NativeVideo> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (NativeVideo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<NativeVideo>(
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


        private static final NativeVideo DEFAULT_INSTANCE;

        static {
            NativeVideo defaultInstance = new NativeVideo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    NativeVideo.class, defaultInstance);
        }

        public static NativeVideo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NativeVideo> PARSER;
    }

    /**
     * Protobuf-lite message with three string fields, url, w and h. The message itself has no
     * public setters; changes go through Builder.
     */
    public static final class Image extends GeneratedMessageLite<Image, Image.Builder> implements ImageOrBuilder {
        /**
         * Field numbers are the tags written on the wire. Changing one makes existing encoded data
         * decode into the wrong field or be skipped.
         */
        public static final int H_FIELD_NUMBER = 3;
        private static volatile Parser<Image> PARSER;
        public static final int URL_FIELD_NUMBER = 1;
        public static final int W_FIELD_NUMBER = 2;
        private static final Image DEFAULT_INSTANCE = new Image();
        private String url_ = "";
        private String w_ = "";
        private String h_ = "";

        static {
            // This must stay after DEFAULT_INSTANCE's initializer. Static initializers run in
            // textual order, so moving the block above would register null.
            GeneratedMessageLite.registerDefaultInstance(Image.class, DEFAULT_INSTANCE);
        }

        private Image() {}

        private void clearH() {
            // Resets to the value held by DEFAULT_INSTANCE, so a cleared field is the same as one
            // never set.
            h_ = getDefaultInstance().getH();
        }

        private void clearUrl() {
            url_ = getDefaultInstance().getUrl();
        }

        private void clearW() {
            w_ = getDefaultInstance().getW();
        }

        public static Image getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Image.Builder newBuilder() {
            return (Image.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes. If the stream is already at
         * its end, it returns null rather than throwing.
         */
        public static Image parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
        }

        public static Image parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<Image> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setH(String value) {
            // getClass() throws NullPointerException on null before the field is assigned, so
            // url_, w_ and h_ never hold null.
            value.getClass();
            h_ = value;
        }

        private void setHBytes(ByteString value) {
            // Rejects bytes that are not valid UTF-8 with an exception before the field changes.
            // On failure the old value stays.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            h_ = value.toStringUtf8();
        }

        private void setUrl(String value) {
            value.getClass();
            url_ = value;
        }

        private void setUrlBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            url_ = value.toStringUtf8();
        }

        private void setW(String value) {
            value.getClass();
            w_ = value;
        }

        private void setWBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            w_ = value.toStringUtf8();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
            Object result;
            switch (method) {
                // Any method kind not handled below is unsupported for this message.
                default:
                    throw new UnsupportedOperationException();
                case BUILD_MESSAGE_INFO: {
                    java.lang.String[] objects = new java.lang.String[3];
                    objects[0] = "url_";
                    objects[1] = "w_";
                    objects[2] = "h_";
                    // The runtime matches these names against the private fields by reflection and
                    // reads them in the order the encoded info string lists the fields. Renaming
                    // url_, w_ or h_, or reordering this array, breaks parsing and serialization
                    // of Image.
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001Ȉ\002Ȉ\003Ȉ", objects);
                }
                // Every instance reports itself as initialized, so build() never rejects an Image
                // for missing fields.
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte)1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    // Nothing needs storing, because the answer above is fixed.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case NEW_MUTABLE_INSTANCE:
                    return new Image();
                case GET_PARSER:
                    // Double-checked lazy init. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser. Without volatile, a thread could
                    // get a half-built one.
                    result = PARSER;
                    if (result != null)
                        return result;
                    // The lock is taken only on first use. A second check inside it stops two
                    // racing threads from each installing their own parser.
                    synchronized (Image.class) {
                        Parser<Image> parser1 = PARSER;
                        result = parser1;
                        if (parser1 == null) {
                            // Builds each parsed message from a fresh instance created through
                            // DEFAULT_INSTANCE, so parsing never writes into the shared default.
                            parser1 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser1;
                            result = parser1;
                        }
                        return result;
                    }
                // Falls through to the shared return of DEFAULT_INSTANCE below.
                case GET_DEFAULT_INSTANCE:
                    break;
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getH() {
            return h_;
        }

        @Override
        public ByteString getHBytes() {
            // Encodes the string again on every call and returns a new ByteString each time. Cache
            // it if it is read in a loop.
            return ByteString.copyFromUtf8(h_);
        }

        @Override
        public String getUrl() {
            return url_;
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(url_);
        }

        @Override
        public String getW() {
            return w_;
        }

        @Override
        public ByteString getWBytes() {
            return ByteString.copyFromUtf8(w_);
        }

        public static Builder newBuilder(Image prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Image parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Image)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Image parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }

        public static Image parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static Image parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
        }

        public static Image parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static Image parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
        }

        public static Image parseFrom(InputStream inputStream) throws IOException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static Image parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
        }

        public static Image parseFrom(CodedInputStream codedInputStream) throws IOException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static Image parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Image)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
        }

        /**
         * Starts from DEFAULT_INSTANCE and copies it on the first write. Every setter on the
         * message itself is private, so this is the only way to change fields.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Image, Builder> implements ImageOrBuilder{
            private Builder() {
                super(Image.DEFAULT_INSTANCE);
            }

            public Builder clearH() {
                // Must run before the mutation. It gives the builder its own instance, so a
                // message already returned by build() is not changed afterwards.
                copyOnWrite();
                ((Image)this.instance).clearH();
                return this;
            }

            public Builder clearUrl() {
                copyOnWrite();
                ((Image)this.instance).clearUrl();
                return this;
            }

            public Builder clearW() {
                copyOnWrite();
                ((Image)this.instance).clearW();
                return this;
            }

            @Override
            public String getH() {
                return ((Image)this.instance).getH();
            }

            @Override
            public ByteString getHBytes() {
                return ((Image)this.instance).getHBytes();
            }

            @Override
            public String getUrl() {
                return ((Image)this.instance).getUrl();
            }

            @Override
            public ByteString getUrlBytes() {
                return ((Image)this.instance).getUrlBytes();
            }

            @Override
            public String getW() {
                return ((Image)this.instance).getW();
            }

            @Override
            public ByteString getWBytes() {
                return ((Image)this.instance).getWBytes();
            }

            public Builder setH(String value) {
                copyOnWrite();
                ((Image)this.instance).setH(value);
                return this;
            }

            public Builder setHBytes(ByteString value) {
                copyOnWrite();
                ((Image)this.instance).setHBytes(value);
                return this;
            }

            public Builder setUrl(String value) {
                copyOnWrite();
                ((Image)this.instance).setUrl(value);
                return this;
            }

            public Builder setW(String value) {
                copyOnWrite();
                ((Image)this.instance).setW(value);
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                copyOnWrite();
                ((Image)this.instance).setUrlBytes(value);
                return this;
            }

            public Builder setWBytes(ByteString value) {
                copyOnWrite();
                ((Image)this.instance).setWBytes(value);
                return this;
            }
        }
    }

  /**
   * Protobuf-lite message. Code outside this file changes fields only through Builder: each
   * builder method first calls copyOnWrite() and then calls the instance setter of the same name.
   */
  public static final class AdRequest extends
      com.google.protobuf.GeneratedMessageLite<
          AdRequest, AdRequest.Builder> implements
      AdRequestOrBuilder {
        public static final int ADSLOTID_FIELD_NUMBER = 2;
        public static final int ANDROIDADID_FIELD_NUMBER = 21;
        public static final int APPID_FIELD_NUMBER = 29;
        public static final int APPMARKET_FIELD_NUMBER = 27;
        public static final int APPVERSION_FIELD_NUMBER = 26;
        public static final int BUNDLEID_FIELD_NUMBER = 36;
        public static final int CARRIER_FIELD_NUMBER = 4;
        public static final int CHANID_FIELD_NUMBER = 31;
        public static final int CONNECTIONTYPE_FIELD_NUMBER = 17;
        public static final int COUNT_FIELD_NUMBER = 25;
        public static final int DEVICETYPE_FIELD_NUMBER = 3;
        public static final int DHID_FIELD_NUMBER = 23;
        public static final int DID_FIELD_NUMBER = 19;
        public static final int DPL_FIELD_NUMBER = 24;
        public static final int ERRORCODE_FIELD_NUMBER = 63;
        public static final int ESI_FIELD_NUMBER = 37;
        public static final int EXT_FIELD_NUMBER = 64;
        public static final int FROM_FIELD_NUMBER = 39;
        public static final int FUNID_FIELD_NUMBER = 60;
        public static final int GEO_FIELD_NUMBER = 16;
        private static volatile Parser<AdRequest> PARSER;
        public static final int HWV_FIELD_NUMBER = 9;
        public static final int H_FIELD_NUMBER = 10;
        public static final int IFA_FIELD_NUMBER = 18;
        public static final int LANGUAGE_FIELD_NUMBER = 15;
        public static final int MAC_FIELD_NUMBER = 20;
        public static final int MAKE_FIELD_NUMBER = 5;
        public static final int MODEL_FIELD_NUMBER = 6;
        public static final int OPENUDID_FIELD_NUMBER = 22;
        public static final int ORIENTATION_FIELD_NUMBER = 13;
        public static final int ORIGCHANID_FIELD_NUMBER = 32;
        public static final int OSV_FIELD_NUMBER = 8;
        public static final int OS_FIELD_NUMBER = 7;
        public static final int PAGE_FIELD_NUMBER = 14;
        public static final int PXRATIO_FIELD_NUMBER = 12;
        public static final int REQID_FIELD_NUMBER = 1;
        public static final int SDKVER_FIELD_NUMBER = 28;
        public static final int SOURCE_FIELD_NUMBER = 61;
        public static final int THIRDADID_FIELD_NUMBER = 62;
        public static final int THIRDID_FIELD_NUMBER = 38;
        public static final int TS_FIELD_NUMBER = 59;
        public static final int UHID_FIELD_NUMBER = 30;
        public static final int WIFIAPREFID_FIELD_NUMBER = 35;
        public static final int WIFIBSSID_FIELD_NUMBER = 34;
        public static final int WIFISSID_FIELD_NUMBER = 33;
        public static final int W_FIELD_NUMBER = 11;
        private static final AdRequest DEFAULT_INSTANCE = new AdRequest();

        /**
         * The int fields default to 0 and are reset to 0 by their clear methods.
         */
        private int connectiontype_;

        private int devicetype_;

        /**
         * Starts as null. clearGeo puts it back to null rather than to Geo's default instance.
         */
        private Geo geo_;

        private int orientation_;

        private String reqid_ = "";

        /**
         * Starts as the shared immutable empty list. Every write must go through
         * ensureAdslotidIsMutable first, or it hits an unmodifiable list.
         */
        private Internal.ProtobufList<String> adslotid_ = GeneratedMessageLite.emptyProtobufList();

        private String carrier_ = "";

        private String make_ = "";

        private String model_ = "";

        private String os_ = "";

        private String osv_ = "";

        private String hwv_ = "";

        private String h_ = "";

        private String w_ = "";

        private String pxratio_ = "";

        private String page_ = "";

        private String language_ = "";

        private String ifa_ = "";

        private String did_ = "";

        private String mac_ = "";

        private String androidadid_ = "";

        private String openUDID_ = "";

        private String dhid_ = "";

        private String dpl_ = "";

        private String count_ = "";

        private String appversion_ = "";

        private String appmarket_ = "";

        private String sdkver_ = "";

        private String appid_ = "";

        private String uhid_ = "";

        private String chanId_ = "";

        private String origChanId_ = "";

        private String wifiSsid_ = "";

        private String wifiBssId_ = "";

        private String wifiAprefId_ = "";

        private String bundleId_ = "";

        private String esi_ = "";

        private String thirdId_ = "";

        private String from_ = "";

        private String ts_ = "";

        private String funId_ = "";

        private String source_ = "";

        private String thirdadId_ = "";

        private String errorCode_ = "";

        private String ext_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(AdRequest.class, DEFAULT_INSTANCE);
        }

        private AdRequest() {}

        private void addAdslotid(String value) {
            value.getClass();
            // Checking for null comes first, so a null never reaches the list.
            ensureAdslotidIsMutable();
            this.adslotid_.add(value);
        }

        private void addAdslotidBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureAdslotidIsMutable();
            this.adslotid_.add(value.toStringUtf8());
        }

        private void addAllAdslotid(Iterable<String> values) {
            // The list is made mutable before anything is appended, so the values are added to
            // this message's own copy.
            ensureAdslotidIsMutable();
            AbstractMessageLite.addAll(values, this.adslotid_);
        }

        private void clearAdslotid() {
            // Swaps in the shared empty list instead of clearing in place. A list that may also be
            // referenced by another instance is left untouched.
            this.adslotid_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearAndroidadid() {
            // Resets to the default instance's value, so it reads the same as an unset field.
            this.androidadid_ = getDefaultInstance().getAndroidadid();
        }

        private void clearAppid() {
            this.appid_ = getDefaultInstance().getAppid();
        }

        private void clearAppmarket() {
            this.appmarket_ = getDefaultInstance().getAppmarket();
        }

        private void clearAppversion() {
            this.appversion_ = getDefaultInstance().getAppversion();
        }

        private void clearBundleId() {
            this.bundleId_ = getDefaultInstance().getBundleId();
        }

        private void clearCarrier() {
            this.carrier_ = getDefaultInstance().getCarrier();
        }

        private void clearChanId() {
            this.chanId_ = getDefaultInstance().getChanId();
        }

        private void clearConnectiontype() {
            this.connectiontype_ = 0;
        }

        private void clearCount() {
            this.count_ = getDefaultInstance().getCount();
        }

        private void clearDevicetype() {
            this.devicetype_ = 0;
        }

        private void clearDhid() {
            this.dhid_ = getDefaultInstance().getDhid();
        }

        private void clearDid() {
            this.did_ = getDefaultInstance().getDid();
        }

        private void clearDpl() {
            this.dpl_ = getDefaultInstance().getDpl();
        }

        private void clearErrorCode() {
            this.errorCode_ = getDefaultInstance().getErrorCode();
        }

        private void clearEsi() {
            this.esi_ = getDefaultInstance().getEsi();
        }

        private void clearExt() {
            this.ext_ = getDefaultInstance().getExt();
        }

        private void clearFrom() {
            this.from_ = getDefaultInstance().getFrom();
        }

        private void clearFunId() {
            this.funId_ = getDefaultInstance().getFunId();
        }

        private void clearGeo() {
            this.geo_ = null;
        }

        private void clearH() {
            this.h_ = getDefaultInstance().getH();
        }

        private void clearHwv() {
            this.hwv_ = getDefaultInstance().getHwv();
        }

        private void clearIfa() {
            this.ifa_ = getDefaultInstance().getIfa();
        }

        private void clearLanguage() {
            this.language_ = getDefaultInstance().getLanguage();
        }

        private void clearMac() {
            this.mac_ = getDefaultInstance().getMac();
        }

        private void clearMake() {
            this.make_ = getDefaultInstance().getMake();
        }

        private void clearModel() {
            this.model_ = getDefaultInstance().getModel();
        }

        private void clearOpenUDID() {
            this.openUDID_ = getDefaultInstance().getOpenUDID();
        }

        private void clearOrientation() {
            this.orientation_ = 0;
        }

        private void clearOrigChanId() {
            this.origChanId_ = getDefaultInstance().getOrigChanId();
        }

        private void clearOs() {
            this.os_ = getDefaultInstance().getOs();
        }

        private void clearOsv() {
            this.osv_ = getDefaultInstance().getOsv();
        }

        private void clearPage() {
            this.page_ = getDefaultInstance().getPage();
        }

        private void clearPxratio() {
            this.pxratio_ = getDefaultInstance().getPxratio();
        }

        private void clearReqid() {
            this.reqid_ = getDefaultInstance().getReqid();
        }

        private void clearSdkver() {
            this.sdkver_ = getDefaultInstance().getSdkver();
        }

        private void clearSource() {
            this.source_ = getDefaultInstance().getSource();
        }

        private void clearThirdId() {
            this.thirdId_ = getDefaultInstance().getThirdId();
        }

        private void clearThirdadId() {
            this.thirdadId_ = getDefaultInstance().getThirdadId();
        }

        private void clearTs() {
            this.ts_ = getDefaultInstance().getTs();
        }

        private void clearUhid() {
            this.uhid_ = getDefaultInstance().getUhid();
        }

        private void clearW() {
            this.w_ = getDefaultInstance().getW();
        }

        private void clearWifiAprefId() {
            this.wifiAprefId_ = getDefaultInstance().getWifiAprefId();
        }

        private void clearWifiBssId() {
            this.wifiBssId_ = getDefaultInstance().getWifiBssId();
        }

        private void clearWifiSsid() {
            this.wifiSsid_ = getDefaultInstance().getWifiSsid();
        }

        /**
         * Copies only when the current list is unmodifiable. After the first copy, further adds
         * and sets work on the same list without copying again.
         */
        private void ensureAdslotidIsMutable() {
            Internal.ProtobufList<String> protobufList = this.adslotid_;
            if (!protobufList.isModifiable())
                this.adslotid_ = GeneratedMessageLite.mutableCopy(protobufList);
        }

        public static AdRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * If geo already holds a non-default value, the incoming fields are merged into a copy of
         * it. Otherwise value is stored directly as the field. For example, with geo_ null,
         * mergeGeo(g) leaves geo_ == g.
         */
        private void mergeGeo(Geo value) {
            value.getClass();
            Geo geo = this.geo_;
            if (geo != null && geo != Geo.getDefaultInstance()) {
                // buildPartial skips the initialization check; a new Geo is built, so the old geo_
                // object is not modified.
                this.geo_ = Geo.newBuilder(this.geo_).mergeFrom(value).buildPartial();
            } else {
                this.geo_ = value;
            }
        }

        public static AdRequest.Builder newBuilder() {
            return (AdRequest.Builder)DEFAULT_INSTANCE.createBuilder();
        }

        public static AdRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
            return (AdRequest)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AdRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return (AdRequest)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static Parser<AdRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setAdslotid(int index, String value) {
            value.getClass();
            ensureAdslotidIsMutable();
            // An index outside 0..size-1 throws IndexOutOfBoundsException from the list, and
            // nothing is changed.
            this.adslotid_.set(index, value);
        }

        private void setAndroidadid(String value) {
            value.getClass();
            // Like every String setter here, this rejects null first, so string fields are never
            // null.
            this.androidadid_ = value;
        }

        private void setAndroidadidBytes(ByteString value) {
            // Bytes variants accept only valid UTF-8 and store the decoded String. The field then
            // reads back the same through the String getter.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.androidadid_ = value.toStringUtf8();
        }

        private void setAppid(String value) {
            value.getClass();
            this.appid_ = value;
        }

        private void setAppidBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appid_ = value.toStringUtf8();
        }

        private void setAppmarket(String value) {
            value.getClass();
            this.appmarket_ = value;
        }

        private void setAppmarketBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appmarket_ = value.toStringUtf8();
        }

        private void setAppversion(String value) {
            value.getClass();
            this.appversion_ = value;
        }

        private void setAppversionBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.appversion_ = value.toStringUtf8();
        }

        private void setBundleId(String value) {
            value.getClass();
            this.bundleId_ = value;
        }

        private void setBundleIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.bundleId_ = value.toStringUtf8();
        }

        private void setCarrier(String carrier_) {
            carrier_.getClass();

            this.carrier_ = carrier_;
        }

        private void setCarrierBytes(ByteString carrier) {
            checkByteStringIsUtf8(carrier);
            this.carrier_ = carrier.toStringUtf8();
        }

        private void setChanId(String str) {
            str.getClass();
            this.chanId_ = str;
        }

        private void setChanIdBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.chanId_ = bstr.toStringUtf8();
        }

        private void setConnectiontype(ConnectionType type) {
            this.connectiontype_ = type.getNumber();
        }

        private void setConnectiontypeValue(int value) {
            this.connectiontype_ = value;
        }

        private void setCount(String str) {
            str.getClass();
            this.count_ = str;
        }

        private void setCountBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.count_ = bstr.toStringUtf8();
        }

        private void setDevicetype(DeviceType type) {
            this.devicetype_ = type.getNumber();
        }

        private void setDevicetypeValue(int value) {
            this.devicetype_ = value;
        }

        private void setDhid(String str) {
            str.getClass();
            this.dhid_ = str;
        }

        private void setDhidBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.dhid_ = bstr.toStringUtf8();
        }

        private void setDid(String str) {
            str.getClass();
            this.did_ = str;
        }

        private void setDidBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.did_ = bstr.toStringUtf8();
        }

        private void setDpl(String str) {
            str.getClass();
            this.dpl_ = str;
        }

        private void setDplBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.dpl_ = bstr.toStringUtf8();
        }

        private void setErrorCode(String value) {
            value.getClass();

            this.errorCode_ = value;
        }

        private void setErrorCodeBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.errorCode_ = value.toStringUtf8();
        }

        private void setEsi(String str) {
            str.getClass();
            this.esi_ = str;
        }

        private void setEsiBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.esi_ = bstr.toStringUtf8();
        }

        private void setExt(String str) {
            str.getClass();
            this.ext_ = str;
        }

        private void setExtBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.ext_ = bstr.toStringUtf8();
        }

        private void setFrom(String str) {
            str.getClass();
            this.from_ = str;
        }

        private void setFromBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.from_ = bstr.toStringUtf8();
        }

        private void setFunId(String str) {
            str.getClass();
            this.funId_ = str;
        }

        private void setFunIdBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.funId_ = bstr.toStringUtf8();
        }

        private void setGeo(Geo geo) {
            geo.getClass();
            this.geo_ = geo;
        }

        private void setH(String value) {
            value.getClass();

            this.h_ = value;
        }

        private void setHBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.h_ = value.toStringUtf8();
        }

        private void setHwv(String str) {
            str.getClass();
            this.hwv_ = str;
        }

        private void setHwvBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.hwv_ = bstr.toStringUtf8();
        }

        private void setIfa(String str) {
            str.getClass();
            this.ifa_ = str;
        }

        private void setIfaBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.ifa_ = bstr.toStringUtf8();
        }

        private void setLanguage(String str) {
            str.getClass();
            this.language_ = str;
        }

        private void setLanguageBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.language_ = bstr.toStringUtf8();
        }

        private void setMac(String str) {
            str.getClass();
            this.mac_ = str;
        }

        private void setMacBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.mac_ = bstr.toStringUtf8();
        }

        private void setMake(String str) {
            str.getClass();
            this.make_ = str;
        }

        private void setMakeBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.make_ = bstr.toStringUtf8();
        }

        private void setModel(String value) {
            value.getClass();

            this.model_ = value;
        }

        private void setModelBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.model_ = value.toStringUtf8();
        }

        private void setOpenUDID(String str) {
            str.getClass();
            this.openUDID_ = str;
        }

        private void setOpenUDIDBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.openUDID_ = bstr.toStringUtf8();
        }

        private void setOrientation(OrientationType type) {
            this.orientation_ = type.getNumber();
        }

        private void setOrientationValue(int value) {
            this.orientation_ = value;
        }

        private void setOrigChanId(String str) {
            str.getClass();
            this.origChanId_ = str;
        }

        private void setOrigChanIdBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.origChanId_ = bstr.toStringUtf8();
        }

        private void setOs(String str) {
            str.getClass();
            this.os_ = str;
        }

        private void setOsBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.os_ = bstr.toStringUtf8();
        }

        private void setOsv(String value) {
            value.getClass();

            this.osv_ = value;
        }

        private void setOsvBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.osv_ = value.toStringUtf8();
        }

        private void setPage(String str) {
            str.getClass();
            this.page_ = str;
        }

        private void setPageBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.page_ = bstr.toStringUtf8();
        }

        private void setPxratio(String str) {
            str.getClass();
            this.pxratio_ = str;
        }

        private void setPxratioBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.pxratio_ = bstr.toStringUtf8();
        }

        private void setReqid(String str) {
            str.getClass();
            this.reqid_ = str;
        }

        private void setReqidBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.reqid_ = bstr.toStringUtf8();
        }

        private void setSdkver(String value) {
            value.getClass();

            this.sdkver_ = value;
        }

        private void setSdkverBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.sdkver_ = value.toStringUtf8();
        }

        private void setSource(String str) {
            str.getClass();
            this.source_ = str;
        }

        private void setSourceBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.source_ = bstr.toStringUtf8();
        }

        private void setThirdId(String str) {
            str.getClass();
            this.thirdId_ = str;
        }

        private void setThirdIdBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.thirdId_ = bstr.toStringUtf8();
        }

        private void setThirdadId(String value) {
            value.getClass();

            this.thirdadId_ = value;
        }

        private void setThirdadIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.thirdadId_ = value.toStringUtf8();
        }

        private void setTs(String str) {
            str.getClass();
            this.ts_ = str;
        }

        private void setTsBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.ts_ = bstr.toStringUtf8();
        }

        private void setUhid(String str) {
            str.getClass();
            this.uhid_ = str;
        }

        private void setUhidBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.uhid_ = bstr.toStringUtf8();
        }

        private void setW(String value) {
            value.getClass();

            this.w_ = value;
        }

        private void setWBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.w_ = value.toStringUtf8();
        }

        private void setWifiAprefId(String str) {
            str.getClass();
            this.wifiAprefId_ = str;
        }

        private void setWifiAprefIdBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.wifiAprefId_ = bstr.toStringUtf8();
        }

        private void setWifiBssId(String str) {
            str.getClass();
            this.wifiBssId_ = str;
        }

        private void setWifiBssIdBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.wifiBssId_ = bstr.toStringUtf8();
        }

        private void setWifiSsid(String str) {
            str.getClass();
            this.wifiSsid_ = str;
        }

        private void setWifiSsidBytes(ByteString bstr) {
            checkByteStringIsUtf8(bstr);
            this.wifiSsid_ = bstr.toStringUtf8();
        }

        protected final Object dynamicMethod(MethodToInvoke invoke, Object arg0, Object arg1) {
            switch (invoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new AdRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] fieldNames = new Object[]{"reqid_", "adslotid_", "devicetype_", "carrier_", "make_", "model_", "os_", "osv_", "hwv_", "h_", "w_", "pxratio_", "orientation_", "page_", "language_", "geo_", "connectiontype_", "ifa_", "did_", "mac_", "androidadid_", "openUDID_", "dhid_", "dpl_", "count_", "appversion_", "appmarket_", "sdkver_", "appid_", "uhid_", "chanId_", "origChanId_", "wifiSsid_", "wifiBssId_", "wifiAprefId_", "bundleId_", "esi_", "thirdId_", "from_", "ts_", "funId_", "source_", "thirdadId_", "errorCode_", "ext_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\0-\0\0\u0001@-\0\u0001\0\u0001\u0208\u0002\u021a\u0003\f\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\f\u000e\u0208\u000f\u0208\u0010\t\u0011\f\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0208\u001c\u0208\u001d\u0208\u001e\u0208\u001f\u0208 \u0208!\u0208\"\u0208#\u0208$\u0208%\u0208&\u0208'\u0208;\u0208<\u0208=\u0208>\u0208?\u0208@\u0208", fieldNames);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (AdRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public String getAdslotid(int index) {
            return this.adslotid_.get(index);
        }

        public ByteString getAdslotidBytes(int index) {
            return ByteString.copyFromUtf8(this.adslotid_.get(index));
        }

        public int getAdslotidCount() {
            return this.adslotid_.size();
        }

        public List<String> getAdslotidList() {
            return this.adslotid_;
        }

        public String getAndroidadid() {
            return this.androidadid_;
        }

        public ByteString getAndroidadidBytes() {
            return ByteString.copyFromUtf8(this.androidadid_);
        }

        public String getAppid() {
            return this.appid_;
        }

        public ByteString getAppidBytes() {
            return ByteString.copyFromUtf8(this.appid_);
        }

        public String getAppmarket() {
            return this.appmarket_;
        }

        public ByteString getAppmarketBytes() {
            return ByteString.copyFromUtf8(this.appmarket_);
        }

        public String getAppversion() {
            return this.appversion_;
        }

        public ByteString getAppversionBytes() {
            return ByteString.copyFromUtf8(this.appversion_);
        }

        public String getBundleId() {
            return this.bundleId_;
        }

        public ByteString getBundleIdBytes() {
            return ByteString.copyFromUtf8(this.bundleId_);
        }

        public String getCarrier() {
            return this.carrier_;
        }

        public ByteString getCarrierBytes() {
            return ByteString.copyFromUtf8(this.carrier_);
        }

        public String getChanId() {
            return this.chanId_;
        }

        public ByteString getChanIdBytes() {
            return ByteString.copyFromUtf8(this.chanId_);
        }

        public ConnectionType getConnectiontype() {
            ConnectionType type = ConnectionType.forNumber(this.connectiontype_);
            return type == null ? ConnectionType.UNRECOGNIZED : type;
        }

        public int getConnectiontypeValue() {
            return this.connectiontype_;
        }

        public String getCount() {
            return this.count_;
        }

        public ByteString getCountBytes() {
            return ByteString.copyFromUtf8(this.count_);
        }

        public DeviceType getDevicetype() {
            DeviceType type = DeviceType.forNumber(this.devicetype_);
            return type == null ? DeviceType.UNRECOGNIZED : type;
        }

        public int getDevicetypeValue() {
            return this.devicetype_;
        }

        public String getDhid() {
            return this.dhid_;
        }

        public ByteString getDhidBytes() {
            return ByteString.copyFromUtf8(this.dhid_);
        }

        public String getDid() {
            return this.did_;
        }

        public ByteString getDidBytes() {
            return ByteString.copyFromUtf8(this.did_);
        }

        public String getDpl() {
            return this.dpl_;
        }

        public ByteString getDplBytes() {
            return ByteString.copyFromUtf8(this.dpl_);
        }

        public String getErrorCode() {
            return this.errorCode_;
        }

        public ByteString getErrorCodeBytes() {
            return ByteString.copyFromUtf8(this.errorCode_);
        }

        public String getEsi() {
            return this.esi_;
        }

        public ByteString getEsiBytes() {
            return ByteString.copyFromUtf8(this.esi_);
        }

        public String getExt() {
            return this.ext_;
        }

        public ByteString getExtBytes() {
            return ByteString.copyFromUtf8(this.ext_);
        }

        public String getFrom() {
            return this.from_;
        }

        public ByteString getFromBytes() {
            return ByteString.copyFromUtf8(this.from_);
        }

        public String getFunId() {
            return this.funId_;
        }

        public ByteString getFunIdBytes() {
            return ByteString.copyFromUtf8(this.funId_);
        }

        public Geo getGeo() {
            Geo geo = this.geo_;
            return geo == null ? Geo.getDefaultInstance() : geo;
        }

        public String getH() {
            return this.h_;
        }

        public ByteString getHBytes() {
            return ByteString.copyFromUtf8(this.h_);
        }

        public String getHwv() {
            return this.hwv_;
        }

        public ByteString getHwvBytes() {
            return ByteString.copyFromUtf8(this.hwv_);
        }

        public String getIfa() {
            return this.ifa_;
        }

        public ByteString getIfaBytes() {
            return ByteString.copyFromUtf8(this.ifa_);
        }

        public String getLanguage() {
            return this.language_;
        }

        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(this.language_);
        }

        public String getMac() {
            return this.mac_;
        }

        public ByteString getMacBytes() {
            return ByteString.copyFromUtf8(this.mac_);
        }

        public String getMake() {
            return this.make_;
        }

        public ByteString getMakeBytes() {
            return ByteString.copyFromUtf8(this.make_);
        }

        public String getModel() {
            return this.model_;
        }

        public ByteString getModelBytes() {
            return ByteString.copyFromUtf8(this.model_);
        }

        public String getOpenUDID() {
            return this.openUDID_;
        }

        public ByteString getOpenUDIDBytes() {
            return ByteString.copyFromUtf8(this.openUDID_);
        }

        public OrientationType getOrientation() {
            OrientationType type = OrientationType.forNumber(this.orientation_);
            return type == null ? OrientationType.UNRECOGNIZED : type;
        }

        public int getOrientationValue() {
            return this.orientation_;
        }

        public String getOrigChanId() {
            return this.origChanId_;
        }

        public ByteString getOrigChanIdBytes() {
            return ByteString.copyFromUtf8(this.origChanId_);
        }

        public String getOs() {
            return this.os_;
        }

        public ByteString getOsBytes() {
            return ByteString.copyFromUtf8(this.os_);
        }

        public String getOsv() {
            return this.osv_;
        }

        @Override
        public ByteString getOsvBytes() {
            // The string is encoded to UTF-8 into a new ByteString on every call, so each call
            // costs a copy proportional to the string's length. In a hot loop, call this once and
            // keep the result. An empty field gives an empty ByteString, not null. Each other
            // Bytes getter works the same way for its own field.
            return ByteString.copyFromUtf8(this.osv_);
        }

        @Override
        public String getPage() {
            return this.page_;
        }

        @Override
        public ByteString getPageBytes() {
            return ByteString.copyFromUtf8(this.page_);
        }

        @Override
        public String getPxratio() {
            return this.pxratio_;
        }

        @Override
        public ByteString getPxratioBytes() {
            return ByteString.copyFromUtf8(this.pxratio_);
        }

        @Override
        public String getReqid() {
            return this.reqid_;
        }

        @Override
        public ByteString getReqidBytes() {
            return ByteString.copyFromUtf8(this.reqid_);
        }

        @Override
        public String getSdkver() {
            return this.sdkver_;
        }

        @Override
        public ByteString getSdkverBytes() {
            return ByteString.copyFromUtf8(this.sdkver_);
        }

        @Override
        public String getSource() {
            return this.source_;
        }

        @Override
        public ByteString getSourceBytes() {
            return ByteString.copyFromUtf8(this.source_);
        }

        @Override
        public String getThirdId() {
            return this.thirdId_;
        }

        @Override
        public ByteString getThirdIdBytes() {
            return ByteString.copyFromUtf8(this.thirdId_);
        }

        @Override
        public String getThirdadId() {
            return this.thirdadId_;
        }

        @Override
        public ByteString getThirdadIdBytes() {
            return ByteString.copyFromUtf8(this.thirdadId_);
        }

        @Override
        public String getTs() {
            return this.ts_;
        }

        @Override
        public ByteString getTsBytes() {
            return ByteString.copyFromUtf8(this.ts_);
        }

        @Override
        public String getUhid() {
            return this.uhid_;
        }

        @Override
        public ByteString getUhidBytes() {
            return ByteString.copyFromUtf8(this.uhid_);
        }

        @Override
        public String getW() {
            return this.w_;
        }

        @Override
        public ByteString getWBytes() {
            return ByteString.copyFromUtf8(this.w_);
        }

        @Override
        public String getWifiAprefId() {
            return this.wifiAprefId_;
        }

        @Override
        public ByteString getWifiAprefIdBytes() {
            return ByteString.copyFromUtf8(this.wifiAprefId_);
        }

        @Override
        public String getWifiBssId() {
            return this.wifiBssId_;
        }

        @Override
        public ByteString getWifiBssIdBytes() {
            return ByteString.copyFromUtf8(this.wifiBssId_);
        }

        @Override
        public String getWifiSsid() {
            return this.wifiSsid_;
        }

        @Override
        public ByteString getWifiSsidBytes() {
            return ByteString.copyFromUtf8(this.wifiSsid_);
        }

        /**
         * Check this before relying on getGeo, because the string fields give no way to tell "not
         * sent" from "sent empty". Only Geo has a has-method here, so it is the one field whose
         * presence can be checked.
         */
        @Override
        public boolean hasGeo() {
            return this.geo_ != null;
        }

        /**
         * This parses the bytes that remain in the buffer. Malformed or truncated input raises
         * InvalidProtocolBufferException instead of returning a partly filled message.
         */
        public static AdRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The builder starts with a copy of the prototype's fields, so later edits on the builder
         * leave the prototype unchanged. A caller can pass a parsed request here and modify a copy
         * of it.
         */
        public static Builder newBuilder(AdRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * This reads a varint length prefix and then exactly that many bytes, so several messages
         * can sit back to back in one stream. It returns null when the stream is already at its
         * end before the prefix, so loops over a stream should stop on null. It throws an
         * exception on a truncated message.
         */
        public static AdRequest parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        /**
         * This is the same as the registry form of this method, but without extensions. Unknown
         * fields in the data do not cause a failure.
         */
        public static AdRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is consulted only for extension fields. Pass
         * ExtensionRegistryLite.getEmptyRegistry() when there are none.
         */
        public static AdRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The whole array must hold exactly one message. Trailing bytes are read as more fields of
         * the same message, not as a second message.
         */
        public static AdRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * This reads the stream until it ends, so it cannot split several messages in one stream.
         * Use parseDelimitedFrom for that. It throws IOException both for read failures and for
         * malformed data.
         */
        public static AdRequest parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static AdRequest parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

        /**
         * This reads from the stream's current position until the input ends. Wrap raw bytes in a
         * CodedInputStream when other code needs its position or size limits.
         */
        public static AdRequest parseFrom(CodedInputStream stream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
        }

        public static AdRequest parseFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
        }

    /**
     * Builder for {@link AdRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AdRequest, Builder> implements
        AdRequestOrBuilder {

            public Builder addAdslotid(String value) {
                // copyOnWrite must run before every change made through the builder. A message
                // returned by build() can share its instance with the builder, and this call swaps
                // in a private copy first. Without it, adding a slot id after build() would also
                // change the message already handed out. Every mutator below follows the same
                // two-step order.
                copyOnWrite();
                ((AdRequest) this.instance).addAdslotid(value);
                return this;
            }

            /**
             * This adds one slot id from bytes rather than from a String. The bytes are expected
             * to be UTF-8 text, as with the Bytes getters.
             */
            public Builder addAdslotidBytes(ByteString value) {
                copyOnWrite();
                ((AdRequest) this.instance).addAdslotidBytes(value);
                return this;
            }

            /**
             * This appends every value in order after the ids already present. It does not replace
             * them, and duplicates are kept. Call clearAdslotid first to replace the list.
             */
            public Builder addAllAdslotid(Iterable<String> values) {
                copyOnWrite();
                ((AdRequest) this.instance).addAllAdslotid(values);
                return this;
            }

            /**
             * This empties the slot id list, after which getAdslotidCount returns 0.
             */
            public Builder clearAdslotid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearAdslotid();
                return this;
            }

            public Builder clearAndroidadid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearAndroidadid();
                return this;
            }

            public Builder clearAppid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearAppid();
                return this;
            }

            public Builder clearAppmarket() {
                copyOnWrite();
                ((AdRequest) this.instance).clearAppmarket();
                return this;
            }

            public Builder clearAppversion() {
                copyOnWrite();
                ((AdRequest) this.instance).clearAppversion();
                return this;
            }

            public Builder clearBundleId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearBundleId();
                return this;
            }

            public Builder clearCarrier() {
                copyOnWrite();
                ((AdRequest) this.instance).clearCarrier();
                return this;
            }

            public Builder clearChanId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearChanId();
                return this;
            }

            public Builder clearConnectiontype() {
                copyOnWrite();
                ((AdRequest) this.instance).clearConnectiontype();
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                ((AdRequest) this.instance).clearCount();
                return this;
            }

            public Builder clearDevicetype() {
                copyOnWrite();
                ((AdRequest) this.instance).clearDevicetype();
                return this;
            }

            public Builder clearDhid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearDhid();
                return this;
            }

            public Builder clearDid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearDid();
                return this;
            }

            public Builder clearDpl() {
                copyOnWrite();
                ((AdRequest) this.instance).clearDpl();
                return this;
            }

            public Builder clearErrorCode() {
                copyOnWrite();
                ((AdRequest) this.instance).clearErrorCode();
                return this;
            }

            public Builder clearEsi() {
                copyOnWrite();
                ((AdRequest) this.instance).clearEsi();
                return this;
            }

            public Builder clearExt() {
                copyOnWrite();
                ((AdRequest) this.instance).clearExt();
                return this;
            }

            public Builder clearFrom() {
                copyOnWrite();
                ((AdRequest) this.instance).clearFrom();
                return this;
            }

            public Builder clearFunId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearFunId();
                return this;
            }

            /**
             * After this, hasGeo on the builder reports the field's new presence state. Clearing a
             * Geo that was never set only creates the builder's private copy.
             */
            public Builder clearGeo() {
                copyOnWrite();
                ((AdRequest) this.instance).clearGeo();
                return this;
            }

            public Builder clearH() {
                copyOnWrite();
                ((AdRequest) this.instance).clearH();
                return this;
            }

            public Builder clearHwv() {
                copyOnWrite();
                ((AdRequest) this.instance).clearHwv();
                return this;
            }

            public Builder clearIfa() {
                copyOnWrite();
                ((AdRequest) this.instance).clearIfa();
                return this;
            }

            public Builder clearLanguage() {
                copyOnWrite();
                ((AdRequest) this.instance).clearLanguage();
                return this;
            }

            public Builder clearMac() {
                copyOnWrite();
                ((AdRequest) this.instance).clearMac();
                return this;
            }

            public Builder clearMake() {
                copyOnWrite();
                ((AdRequest) this.instance).clearMake();
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                ((AdRequest) this.instance).clearModel();
                return this;
            }

            public Builder clearOpenUDID() {
                copyOnWrite();
                ((AdRequest) this.instance).clearOpenUDID();
                return this;
            }

            public Builder clearOrientation() {
                copyOnWrite();
                ((AdRequest) this.instance).clearOrientation();
                return this;
            }

            public Builder clearOrigChanId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearOrigChanId();
                return this;
            }

            public Builder clearOs() {
                copyOnWrite();
                ((AdRequest) this.instance).clearOs();
                return this;
            }

            public Builder clearOsv() {
                copyOnWrite();
                ((AdRequest) this.instance).clearOsv();
                return this;
            }

            public Builder clearPage() {
                copyOnWrite();
                ((AdRequest) this.instance).clearPage();
                return this;
            }

            public Builder clearPxratio() {
                copyOnWrite();
                ((AdRequest) this.instance).clearPxratio();
                return this;
            }

            public Builder clearReqid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearReqid();
                return this;
            }

            public Builder clearSdkver() {
                copyOnWrite();
                ((AdRequest) this.instance).clearSdkver();
                return this;
            }

            public Builder clearSource() {
                copyOnWrite();
                ((AdRequest) this.instance).clearSource();
                return this;
            }

            public Builder clearThirdId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearThirdId();
                return this;
            }

            public Builder clearThirdadId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearThirdadId();
                return this;
            }

            public Builder clearTs() {
                copyOnWrite();
                ((AdRequest) this.instance).clearTs();
                return this;
            }

            public Builder clearUhid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearUhid();
                return this;
            }

            public Builder clearW() {
                copyOnWrite();
                ((AdRequest) this.instance).clearW();
                return this;
            }

            public Builder clearWifiAprefId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearWifiAprefId();
                return this;
            }

            public Builder clearWifiBssId() {
                copyOnWrite();
                ((AdRequest) this.instance).clearWifiBssId();
                return this;
            }

            public Builder clearWifiSsid() {
                copyOnWrite();
                ((AdRequest) this.instance).clearWifiSsid();
                return this;
            }

            /**
             * Like every getter in this builder, this reads the working instance rather than a
             * snapshot, so its result changes as setters run.
             */
            @Override
            public String getUhid() {
                return ((AdRequest) this.instance).getUhid();
            }

            @Override
            public ByteString getUhidBytes() {
                return ((AdRequest) this.instance).getUhidBytes();
            }

            @Override
            public String getReqid() {
                return ((AdRequest) this.instance).getReqid();
            }

            @Override
            public ByteString getReqidBytes() {
                return ((AdRequest) this.instance).getReqidBytes();
            }

            @Override
            public String getMake() {
                return ((AdRequest) this.instance).getMake();
            }

            @Override
            public ByteString getMakeBytes() {
                return ((AdRequest) this.instance).getMakeBytes();
            }

            @Override
            public String getModel() {
                return ((AdRequest) this.instance).getModel();
            }

            @Override
            public ByteString getModelBytes() {
                return ((AdRequest) this.instance).getModelBytes();
            }

            @Override
            public String getOsv() {
                return ((AdRequest) this.instance).getOsv();
            }

            @Override
            public ByteString getOsvBytes() {
                return ((AdRequest) this.instance).getOsvBytes();
            }

            @Override
            public String getIfa() {
                return ((AdRequest) this.instance).getIfa();
            }

            @Override
            public ByteString getIfaBytes() {
                return ((AdRequest) this.instance).getIfaBytes();
            }

            @Override
            public String getChanId() {
                return ((AdRequest) this.instance).getChanId();
            }

            @Override
            public ByteString getChanIdBytes() {
                return ((AdRequest) this.instance).getChanIdBytes();
            }

            @Override
            public List<String> getAdslotidList() {
                // The list is wrapped as read-only so callers cannot add to or remove from the
                // builder's live list directly. Such a direct edit would skip copyOnWrite and
                // could alter a message already built from this builder. Use addAdslotid,
                // addAllAdslotid or clearAdslotid to change it.
                return Collections.unmodifiableList(((AdRequest) this.instance).getAdslotidList());
            }

            /**
             * This is the count of the list the builder currently holds. Valid indexes for
             * getAdslotid and getAdslotidBytes run from 0 to this count minus one.
             */
            @Override
            public int getAdslotidCount() {
                return ((AdRequest) this.instance).getAdslotidCount();
            }

            /**
             * The index is checked against the current list. A value outside 0 to count minus one
             * throws IndexOutOfBoundsException from the list.
             */
            @Override
            public String getAdslotid(int index) {
                return ((AdRequest) this.instance).getAdslotid(index);
            }

            /**
             * This gives the UTF-8 bytes of one slot id and follows the same index rule as
             * getAdslotid.
             */
            @Override
            public ByteString getAdslotidBytes(int index) {
                return ((AdRequest) this.instance).getAdslotidBytes(index);
            }

            @Override
            public String getCarrier() {
                return ((AdRequest) this.instance).getCarrier();
            }

            @Override
            public ByteString getCarrierBytes() {
                return ((AdRequest) this.instance).getCarrierBytes();
            }

            @Override
            public String getW() {
                return ((AdRequest) this.instance).getW();
            }

            @Override
            public ByteString getWBytes() {
                return ((AdRequest) this.instance).getWBytes();
            }

            @Override
            public String getH() {
                return ((AdRequest) this.instance).getH();
            }

            @Override
            public ByteString getHBytes() {
                return ((AdRequest) this.instance).getHBytes();
            }

            @Override
            public String getAndroidadid() {
                return ((AdRequest) this.instance).getAndroidadid();
            }

            @Override
            public ByteString getAndroidadidBytes() {
                return ((AdRequest) this.instance).getAndroidadidBytes();
            }

            @Override
            public String getOpenUDID() {
                return ((AdRequest) this.instance).getOpenUDID();
            }

            @Override
            public ByteString getOpenUDIDBytes() {
                return ((AdRequest) this.instance).getOpenUDIDBytes();
            }

            @Override
            public String getAppid() {
                return ((AdRequest) this.instance).getAppid();
            }

            @Override
            public ByteString getAppidBytes() {
                return ((AdRequest) this.instance).getAppidBytes();
            }

            @Override
            public String getExt() {
                return ((AdRequest) this.instance).getExt();
            }

            @Override
            public ByteString getExtBytes() {
                return ((AdRequest) this.instance).getExtBytes();
            }

            @Override
            public String getAppmarket() {
                return ((AdRequest) this.instance).getAppmarket();
            }

            @Override
            public ByteString getAppmarketBytes() {
                return ((AdRequest) this.instance).getAppmarketBytes();
            }

            @Override
            public String getAppversion() {
                return ((AdRequest) this.instance).getAppversion();
            }

            @Override
            public ByteString getAppversionBytes() {
                return ((AdRequest) this.instance).getAppversionBytes();
            }

            @Override
            public String getDid() {
                return ((AdRequest) this.instance).getDid();
            }

            @Override
            public ByteString getDidBytes() {
                return ((AdRequest) this.instance).getDidBytes();
            }

            @Override
            public String getDpl() {
                return ((AdRequest) this.instance).getDpl();
            }

            @Override
            public ByteString getDplBytes() {
                return ((AdRequest) this.instance).getDplBytes();
            }

            @Override
            public String getPxratio() {
                return ((AdRequest) this.instance).getPxratio();
            }

            @Override
            public ByteString getPxratioBytes() {
                return ((AdRequest) this.instance).getPxratioBytes();
            }

            @Override
            public String getFrom() {
                return ((AdRequest) this.instance).getFrom();
            }

            @Override
            public ByteString getFromBytes() {
                return ((AdRequest) this.instance).getFromBytes();
            }

            @Override
            public String getLanguage() {
                return ((AdRequest) this.instance).getLanguage();
            }

            @Override
            public ByteString getLanguageBytes() {
                return ((AdRequest) this.instance).getLanguageBytes();
            }

            @Override
            public String getBundleId() {
                return ((AdRequest) this.instance).getBundleId();
            }

            @Override
            public ByteString getBundleIdBytes() {
                return ((AdRequest) this.instance).getBundleIdBytes();
            }

            /**
             * This returns the enum form of the stored connection type number. It reads through to
             * the message being built, so it reflects any setter already called on this builder.
             */
            @Override
            public ConnectionType getConnectiontype() {
                return ((AdRequest) this.instance).getConnectiontype();
            }

            /**
             * This returns the raw number for the field as stored. Use it rather than
             * getConnectiontype when the exact number must be logged or passed on unchanged.
             * getDevicetypeValue and getOrientationValue work the same way for their fields.
             */
            @Override
            public int getConnectiontypeValue() {
                return ((AdRequest) this.instance).getConnectiontypeValue();
            }

            /**
             * The count field is carried as a String, so it comes back as "" when unset, not as 0.
             */
            @Override
            public String getCount() {
                return ((AdRequest) this.instance).getCount();
            }

            @Override
            public ByteString getCountBytes() {
                return ((AdRequest) this.instance).getCountBytes();
            }

            @Override
            public DeviceType getDevicetype() {
                return ((AdRequest) this.instance).getDevicetype();
            }

            @Override
            public int getDevicetypeValue() {
                return ((AdRequest) this.instance).getDevicetypeValue();
            }

            @Override
            public String getDhid() {
                return ((AdRequest) this.instance).getDhid();
            }

            @Override
            public ByteString getDhidBytes() {
                return ((AdRequest) this.instance).getDhidBytes();
            }

            /**
             * The error code is text as well, and it is "" when unset.
             */
            @Override
            public String getErrorCode() {
                return ((AdRequest) this.instance).getErrorCode();
            }

            @Override
            public ByteString getErrorCodeBytes() {
                return ((AdRequest) this.instance).getErrorCodeBytes();
            }

            @Override
            public String getEsi() {
                return ((AdRequest) this.instance).getEsi();
            }

            @Override
            public ByteString getEsiBytes() {
                return ((AdRequest) this.instance).getEsiBytes();
            }

            @Override
            public String getFunId() {
                return ((AdRequest) this.instance).getFunId();
            }

            @Override
            public ByteString getFunIdBytes() {
                return ((AdRequest) this.instance).getFunIdBytes();
            }

            /**
             * This reads through to the working instance, so it reflects any pending setter. Pair
             * it with hasGeo to tell an absent Geo from a present one.
             */
            @Override
            public Geo getGeo() {
                return ((AdRequest) this.instance).getGeo();
            }

            @Override
            public String getHwv() {
                return ((AdRequest) this.instance).getHwv();
            }

            @Override
            public ByteString getHwvBytes() {
                return ((AdRequest) this.instance).getHwvBytes();
            }

            @Override
            public String getMac() {
                return ((AdRequest) this.instance).getMac();
            }

            @Override
            public ByteString getMacBytes() {
                return ((AdRequest) this.instance).getMacBytes();
            }

            @Override
            public OrientationType getOrientation() {
                return ((AdRequest) this.instance).getOrientation();
            }

            @Override
            public int getOrientationValue() {
                return ((AdRequest) this.instance).getOrientationValue();
            }

            @Override
            public String getOrigChanId() {
                return ((AdRequest) this.instance).getOrigChanId();
            }

            @Override
            public ByteString getOrigChanIdBytes() {
                return ((AdRequest) this.instance).getOrigChanIdBytes();
            }

            @Override
            public String getOs() {
                return ((AdRequest) this.instance).getOs();
            }

            @Override
            public ByteString getOsBytes() {
                return ((AdRequest) this.instance).getOsBytes();
            }

            @Override
            public String getPage() {
                return ((AdRequest) this.instance).getPage();
            }

            @Override
            public ByteString getPageBytes() {
                return ((AdRequest) this.instance).getPageBytes();
            }

            @Override
            public String getSdkver() {
                return ((AdRequest) this.instance).getSdkver();
            }

            @Override
            public ByteString getSdkverBytes() {
                return ((AdRequest) this.instance).getSdkverBytes();
            }

            @Override
            public String getSource() {
                return ((AdRequest) this.instance).getSource();
            }

            @Override
            public ByteString getSourceBytes() {
                return ((AdRequest) this.instance).getSourceBytes();
            }

            @Override
            public String getThirdId() {
                return ((AdRequest) this.instance).getThirdId();
            }

            @Override
            public ByteString getThirdIdBytes() {
                return ((AdRequest) this.instance).getThirdIdBytes();
            }

            @Override
            public String getThirdadId() {
                return ((AdRequest) this.instance).getThirdadId();
            }

            @Override
            public ByteString getThirdadIdBytes() {
                return ((AdRequest) this.instance).getThirdadIdBytes();
            }

            @Override
            public String getTs() {
                return ((AdRequest) this.instance).getTs();
            }

            @Override
            public ByteString getTsBytes() {
                return ((AdRequest) this.instance).getTsBytes();
            }

            @Override
            public String getWifiAprefId() {
                return ((AdRequest) this.instance).getWifiAprefId();
            }

            @Override
            public ByteString getWifiAprefIdBytes() {
                return ((AdRequest) this.instance).getWifiAprefIdBytes();
            }

            @Override
            public String getWifiBssId() {
                return ((AdRequest) this.instance).getWifiBssId();
            }

            @Override
            public ByteString getWifiBssIdBytes() {
                return ((AdRequest) this.instance).getWifiBssIdBytes();
            }

            @Override
            public String getWifiSsid() {
                return ((AdRequest) this.instance).getWifiSsid();
            }

            @Override
            public ByteString getWifiSsidBytes() {
                return ((AdRequest) this.instance).getWifiSsidBytes();
            }

            /**
             * This reports presence on the working instance, including changes made through this
             * builder that have not been built yet.
             */
            @Override
            public boolean hasGeo() {
                return ((AdRequest) this.instance).hasGeo();
            }
      /**
       * Private, so builders come from the message type rather than being built directly. The
       * builder starts out pointing at the shared DEFAULT_INSTANCE. Nothing in it may be mutated
       * until copyOnWrite() has swapped in a private copy.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Merges into any Geo already set, unlike setGeo, which replaces it. Under protobuf merge
       * rules, fields set in value overwrite the matching fields, and fields left unset in value
       * keep their current contents. Example: if the current Geo has two fields set and value sets
       * only the second, the first is kept and the second is replaced.
       */
      public Builder mergeGeo(Geo value) {
        // Must run before the instance is touched. Without it, the first setter would write into
        // the shared default instance or into a message an earlier build() already returned. Every
        // later builder and every holder of that message would then see the change. The same
        // order, copy and then mutate, holds in every setter below.
        copyOnWrite();
        ((AdRequest) instance).mergeGeo(value);
        return this;
      }
      /**
       * Replaces the element at index in the repeated adslotid field; it does not append. The
       * index must name an element that already exists. Setting index 2 on a list of two entries
       * fails instead of growing the list to three.
       */
      public Builder setAdslotid(
          int index, java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAdslotid(index, value);
        return this;
      }
      /**
       * Every setter pair below follows one pattern. The String form and the ByteString form write
       * the same field, and each returns this so calls can be chained on one builder.
       */
      public Builder setAndroidadid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAndroidadid(value);
        return this;
      }
      /**
       * Same field as setAndroidadid, taken as a ByteString. This suits callers that already hold
       * the raw bytes. The other *Bytes setters below follow the same rule for their String
       * counterparts.
       */
      public Builder setAndroidadidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAndroidadidBytes(value);
        return this;
      }
      public Builder setAppid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAppid(value);
        return this;
      }
      public Builder setAppidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAppidBytes(value);
        return this;
      }
      public Builder setAppmarket(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAppmarket(value);
        return this;
      }
      public Builder setAppmarketBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAppmarketBytes(value);
        return this;
      }
      public Builder setAppversion(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAppversion(value);
        return this;
      }
      public Builder setAppversionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAppversionBytes(value);
        return this;
      }
      public Builder setBundleId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setBundleId(value);
        return this;
      }
      public Builder setBundleIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setBundleIdBytes(value);
        return this;
      }
      public Builder setCarrier(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setCarrier(value);
        return this;
      }
      public Builder setCarrierBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setCarrierBytes(value);
        return this;
      }
      public Builder setChanId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setChanId(value);
        return this;
      }
      public Builder setChanIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setChanIdBytes(value);
        return this;
      }
      /**
       * Takes a ConnectionType constant. setConnectiontypeValue writes the same field from the raw
       * enum number instead.
       */
      public Builder setConnectiontype(ConnectionType value) {
        copyOnWrite();
        ((AdRequest) instance).setConnectiontype(value);
        return this;
      }
      /**
       * Stores the raw wire number of the enum field. This lets a number with no matching
       * ConnectionType constant be kept as is rather than lost. setDevicetypeValue and
       * setOrientationValue behave the same way for their fields.
       */
      public Builder setConnectiontypeValue(int value) {
        copyOnWrite();
        ((AdRequest) instance).setConnectiontypeValue(value);
        return this;
      }
      public Builder setCount(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setCount(value);
        return this;
      }
      public Builder setCountBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setCountBytes(value);
        return this;
      }
      /**
       * Takes a DeviceType constant. setDevicetypeValue writes the same field from its raw number.
       */
      public Builder setDevicetype(DeviceType value) {
        copyOnWrite();
        ((AdRequest) instance).setDevicetype(value);
        return this;
      }
      public Builder setDevicetypeValue(int value) {
        copyOnWrite();
        ((AdRequest) instance).setDevicetypeValue(value);
        return this;
      }
      public Builder setDhid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setDhid(value);
        return this;
      }
      public Builder setDhidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setDhidBytes(value);
        return this;
      }
      public Builder setDid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setDid(value);
        return this;
      }
      public Builder setDidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setDidBytes(value);
        return this;
      }
      public Builder setDpl(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setDpl(value);
        return this;
      }
      public Builder setDplBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setDplBytes(value);
        return this;
      }
      public Builder setErrorCode(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setErrorCode(value);
        return this;
      }
      public Builder setErrorCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setErrorCodeBytes(value);
        return this;
      }
      public Builder setEsi(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setEsi(value);
        return this;
      }
      public Builder setEsiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setEsiBytes(value);
        return this;
      }
      public Builder setExt(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setExt(value);
        return this;
      }
      public Builder setExtBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setExtBytes(value);
        return this;
      }
      public Builder setFrom(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setFrom(value);
        return this;
      }
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setFromBytes(value);
        return this;
      }
      public Builder setFunId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setFunId(value);
        return this;
      }
      public Builder setFunIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setFunIdBytes(value);
        return this;
      }
      /**
       * Replaces the whole Geo. Fields of the old Geo that are not set in value do not survive,
       * unlike with mergeGeo.
       */
      public Builder setGeo(Geo value) {
        copyOnWrite();
        ((AdRequest) instance).setGeo(value);
        return this;
      }
      /**
       * builderForValue.build() runs now, so this message keeps a snapshot of the Geo. Changes
       * made to builderForValue after this call do not reach this message. Call setGeo again, or
       * use mergeGeo, to apply them.
       */
      public Builder setGeo(
          Geo.Builder builderForValue) {
        // Even the builder overload copies first. The nested build() may succeed and still leave
        // the shared or already-built instance unchanged only if the copy happened before the
        // write.
        copyOnWrite();
        ((AdRequest) instance).setGeo(builderForValue.build());
        return this;
      }
      public Builder setH(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setH(value);
        return this;
      }
      public Builder setHBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setHBytes(value);
        return this;
      }
      public Builder setHwv(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setHwv(value);
        return this;
      }
      public Builder setHwvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setHwvBytes(value);
        return this;
      }
      public Builder setIfa(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setIfa(value);
        return this;
      }
      public Builder setIfaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setIfaBytes(value);
        return this;
      }
      public Builder setLanguage(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setLanguage(value);
        return this;
      }
      public Builder setLanguageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setLanguageBytes(value);
        return this;
      }
      public Builder setMac(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setMac(value);
        return this;
      }
      public Builder setMacBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setMacBytes(value);
        return this;
      }
      public Builder setMake(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setMake(value);
        return this;
      }
      public Builder setMakeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setMakeBytes(value);
        return this;
      }
      public Builder setModel(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setModel(value);
        return this;
      }
      public Builder setModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setModelBytes(value);
        return this;
      }
      public Builder setOpenUDID(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOpenUDID(value);
        return this;
      }
      public Builder setOpenUDIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOpenUDIDBytes(value);
        return this;
      }
      /**
       * Takes an OrientationType constant. setOrientationValue writes the same field from its raw
       * number.
       */
      public Builder setOrientation(OrientationType value) {
        copyOnWrite();
        ((AdRequest) instance).setOrientation(value);
        return this;
      }
      public Builder setOrientationValue(int value) {
        copyOnWrite();
        ((AdRequest) instance).setOrientationValue(value);
        return this;
      }
      public Builder setOrigChanId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOrigChanId(value);
        return this;
      }
      public Builder setOrigChanIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOrigChanIdBytes(value);
        return this;
      }
      public Builder setOs(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOs(value);
        return this;
      }
      public Builder setOsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOsBytes(value);
        return this;
      }
      public Builder setOsv(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOsv(value);
        return this;
      }
      public Builder setOsvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOsvBytes(value);
        return this;
      }
      public Builder setPage(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setPage(value);
        return this;
      }
      public Builder setPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setPageBytes(value);
        return this;
      }
      public Builder setPxratio(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setPxratio(value);
        return this;
      }
      public Builder setPxratioBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setPxratioBytes(value);
        return this;
      }
      public Builder setReqid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setReqid(value);
        return this;
      }
      public Builder setReqidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setReqidBytes(value);
        return this;
      }
      public Builder setSdkver(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setSdkver(value);
        return this;
      }
      public Builder setSdkverBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setSdkverBytes(value);
        return this;
      }
      public Builder setSource(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setSource(value);
        return this;
      }
      public Builder setSourceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setSourceBytes(value);
        return this;
      }
      public Builder setThirdId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdId(value);
        return this;
      }
      public Builder setThirdIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdIdBytes(value);
        return this;
      }
      public Builder setThirdadId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdadId(value);
        return this;
      }
      public Builder setThirdadIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdadIdBytes(value);
        return this;
      }
      public Builder setTs(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setTs(value);
        return this;
      }
      public Builder setTsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setTsBytes(value);
        return this;
      }
      public Builder setUhid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setUhid(value);
        return this;
      }
      public Builder setUhidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setUhidBytes(value);
        return this;
      }
      public Builder setW(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setW(value);
        return this;
      }
      public Builder setWBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWBytes(value);
        return this;
      }
      public Builder setWifiAprefId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiAprefId(value);
        return this;
      }
      public Builder setWifiAprefIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiAprefIdBytes(value);
        return this;
      }
      public Builder setWifiBssId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiBssId(value);
        return this;
      }
      public Builder setWifiBssIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiBssIdBytes(value);
        return this;
      }
      public Builder setWifiSsid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiSsid(value);
        return this;
      }
      public Builder setWifiSsidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiSsidBytes(value);
        return this;
      }
    }


    /**
     * <pre>
     * 用户地围
     * </pre>
     */
    public static final class Geo extends
        com.google.protobuf.GeneratedMessageLite<
            Geo, Geo.Builder> implements
        GeoOrBuilder {
      private Geo() {
        lat_ = "";
        lon_ = "";
        lalotype_ = "";
      }
      public static final int LAT_FIELD_NUMBER = 1;
      private String lat_;
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The lat.
       */
      @Override
      public String getLat() {
        return lat_;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The bytes for lat.
       */
      @Override
      public com.google.protobuf.ByteString
          getLatBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lat_);
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @param value The lat to set.
       */
      private void setLat(
          String value) {
        value.getClass();
        lat_ = value;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       */
      private void clearLat() {

        lat_ = getDefaultInstance().getLat();
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @param value The bytes for lat to set.
       */
      private void setLatBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lat_ = value.toStringUtf8();
        
      }

      public static final int LON_FIELD_NUMBER = 2;
      private String lon_;
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The lon.
       */
      @Override
      public String getLon() {
        return lon_;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The bytes for lon.
       */
      @Override
      public com.google.protobuf.ByteString
          getLonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lon_);
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @param value The lon to set.
       */
      private void setLon(
          String value) {
        value.getClass();
        lon_ = value;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       */
      private void clearLon() {

        lon_ = getDefaultInstance().getLon();
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @param value The bytes for lon to set.
       */
      private void setLonBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lon_ = value.toStringUtf8();
        
      }

      public static final int LALOTYPE_FIELD_NUMBER = 3;
      private String lalotype_;
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The lalotype.
       */
      @Override
      public String getLalotype() {
        return lalotype_;
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The bytes for lalotype.
       */
      @Override
      public com.google.protobuf.ByteString
          getLalotypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lalotype_);
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @param value The lalotype to set.
       */
      private void setLalotype(
          String value) {
        value.getClass();
        lalotype_ = value;
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       */
      private void clearLalotype() {

        lalotype_ = getDefaultInstance().getLalotype();
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @param value The bytes for lalotype to set.
       */
      private void setLalotypeBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lalotype_ = value.toStringUtf8();
        
      }

      public static Geo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Geo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Geo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Geo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Geo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Geo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Geo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Geo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Geo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Geo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Geo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Geo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Geo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }
      /**
       * <pre>
       * 用户地围
       * </pre>
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Geo, Builder>
          implements
          GeoOrBuilder {
        // Construct using com.jaltabex.ssp.openrtb.AdxRspProto.AdRequest.Geo.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @return The lat.
         */
        @Override
        public String getLat() {
          return instance.getLat();
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @return The bytes for lat.
         */
        @Override
        public com.google.protobuf.ByteString
            getLatBytes() {
          return instance.getLatBytes();
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(
            String value) {
          copyOnWrite();
          instance.setLat(value);
          return this;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearLat() {
          copyOnWrite();
          instance.clearLat();
          return this;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @param value The bytes for lat to set.
         * @return This builder for chaining.
         */
        public Builder setLatBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLatBytes(value);
          return this;
        }

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @return The lon.
         */
        @Override
        public String getLon() {
          return instance.getLon();
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @return The bytes for lon.
         */
        @Override
        public com.google.protobuf.ByteString
            getLonBytes() {
          return instance.getLonBytes();
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @param value The lon to set.
         * @return This builder for chaining.
         */
        public Builder setLon(
            String value) {
          copyOnWrite();
          instance.setLon(value);
          return this;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearLon() {
          copyOnWrite();
          instance.clearLon();
          return this;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @param value The bytes for lon to set.
         * @return This builder for chaining.
         */
        public Builder setLonBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLonBytes(value);
          return this;
        }

        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @return The lalotype.
         */
        @Override
        public String getLalotype() {
          return instance.getLalotype();
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @return The bytes for lalotype.
         */
        @Override
        public com.google.protobuf.ByteString
            getLalotypeBytes() {
          return instance.getLalotypeBytes();
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @param value The lalotype to set.
         * @return This builder for chaining.
         */
        public Builder setLalotype(
            String value) {
          copyOnWrite();
          instance.setLalotype(value);
          return this;
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearLalotype() {
          copyOnWrite();
          instance.clearLalotype();
          return this;
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @param value The bytes for lalotype to set.
         * @return This builder for chaining.
         */
        public Builder setLalotypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLalotypeBytes(value);
          return this;
        }
      }

      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Geo();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "lat_",
                "lon_",
                "lalotype_",
              };
              String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                  + "\u0208\u0003\u0208";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Geo> parser = PARSER;
            if (parser == null) {
              synchronized (Geo.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Geo>(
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


      private static final Geo DEFAULT_INSTANCE;
      static {
        Geo defaultInstance = new Geo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Geo.class, defaultInstance);
      }

      public static Geo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Geo> PARSER;

      public static com.google.protobuf.Parser<Geo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }


    public interface GeoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The lat.
       */
      String getLat();
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The bytes for lat.
       */
      com.google.protobuf.ByteString
          getLatBytes();

      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The lon.
       */
      String getLon();
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The bytes for lon.
       */
      com.google.protobuf.ByteString
          getLonBytes();

      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The lalotype.
       */
      String getLalotype();
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The bytes for lalotype.
       */
      com.google.protobuf.ByteString
          getLalotypeBytes();
    }


    public enum ConnectionType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 未知
       * </pre>
       *
       * <code>UNKNOWN = 0;</code>
       */
      UNKNOWN(0),
      /**
       * <pre>
       * 有线网
       * </pre>
       *
       * <code>ETHERNET = 1;</code>
       */
      ETHERNET(1),
      /**
       * <pre>
       * 无线网
       * </pre>
       *
       * <code>WIFI = 2;</code>
       */
      WIFI(2),
      /**
       * <pre>
       * 未知网络
       * </pre>
       *
       * <code>UNKNOW_CELLULAR_NET = 3;</code>
       */
      UNKNOW_CELLULAR_NET(3),
      /**
       * <pre>
       * 2g
       * </pre>
       *
       * <code>CELLULAR_NET_2G = 4;</code>
       */
      CELLULAR_NET_2G(4),
      /**
       * <pre>
       * 3g
       * </pre>
       *
       * <code>CELLULAR_NET_3G = 5;</code>
       */
      CELLULAR_NET_3G(5),
      /**
       * <pre>
       * 4g
       * </pre>
       *
       * <code>CELLULAR_NET_4G = 6;</code>
       */
      CELLULAR_NET_4G(6),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 未知
       * </pre>
       *
       * <code>UNKNOWN = 0;</code>
       */
      public static final int UNKNOWN_VALUE = 0;
      /**
       * <pre>
       * 有线网
       * </pre>
       *
       * <code>ETHERNET = 1;</code>
       */
      public static final int ETHERNET_VALUE = 1;
      /**
       * <pre>
       * 无线网
       * </pre>
       *
       * <code>WIFI = 2;</code>
       */
      public static final int WIFI_VALUE = 2;
      /**
       * <pre>
       * 未知网络
       * </pre>
       *
       * <code>UNKNOW_CELLULAR_NET = 3;</code>
       */
      public static final int UNKNOW_CELLULAR_NET_VALUE = 3;
      /**
       * <pre>
       * 2g
       * </pre>
       *
       * <code>CELLULAR_NET_2G = 4;</code>
       */
      public static final int CELLULAR_NET_2G_VALUE = 4;
      /**
       * <pre>
       * 3g
       * </pre>
       *
       * <code>CELLULAR_NET_3G = 5;</code>
       */
      public static final int CELLULAR_NET_3G_VALUE = 5;
      /**
       * <pre>
       * 4g
       * </pre>
       *
       * <code>CELLULAR_NET_4G = 6;</code>
       */
      public static final int CELLULAR_NET_4G_VALUE = 6;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ConnectionType valueOf(int value) {
        return forNumber(value);
      }

      public static ConnectionType forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return ETHERNET;
          case 2: return WIFI;
          case 3: return UNKNOW_CELLULAR_NET;
          case 4: return CELLULAR_NET_2G;
          case 5: return CELLULAR_NET_3G;
          case 6: return CELLULAR_NET_4G;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<ConnectionType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          ConnectionType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ConnectionType>() {
              @Override
              public ConnectionType findValueByNumber(int number) {
                return ConnectionType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return ConnectionTypeVerifier.INSTANCE;
      }

      private static final class ConnectionTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new ConnectionTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return ConnectionType.forNumber(number) != null;
              }
      }


      private final int value;

      private ConnectionType(int value) {
        this.value = value;
      }
    }


    public enum OrientationType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 竖屏
       * </pre>
       *
       * <code>VERTICAL = 0;</code>
       */
      VERTICAL(0),
      /**
       * <pre>
       * 横屏
       * </pre>
       *
       * <code>HORIZONTAL = 1;</code>
       */
      HORIZONTAL(1),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 竖屏
       * </pre>
       *
       * <code>VERTICAL = 0;</code>
       */
      public static final int VERTICAL_VALUE = 0;
      /**
       * <pre>
       * 横屏
       * </pre>
       *
       * <code>HORIZONTAL = 1;</code>
       */
      public static final int HORIZONTAL_VALUE = 1;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static OrientationType valueOf(int value) {
        return forNumber(value);
      }

      public static OrientationType forNumber(int value) {
        switch (value) {
          case 0: return VERTICAL;
          case 1: return HORIZONTAL;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<OrientationType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          OrientationType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<OrientationType>() {
              @Override
              public OrientationType findValueByNumber(int number) {
                return OrientationType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return OrientationTypeVerifier.INSTANCE;
      }

      private static final class OrientationTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new OrientationTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return OrientationType.forNumber(number) != null;
              }
      }


      private final int value;

      private OrientationType(int value) {
        this.value = value;
      }
    }


    public enum DeviceType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 未知设备
       * </pre>
       *
       * <code>OTHER = 0;</code>
       */
      OTHER(0),
      /**
       * <pre>
       * 电脑
       * </pre>
       *
       * <code>PC = 1;</code>
       */
      PC(1),
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>MOBILE = 2;</code>
       */
      MOBILE(2),
      /**
       * <pre>
       * 平板
       * </pre>
       *
       * <code>TABLET = 3;</code>
       */
      TABLET(3),
      /**
       * <pre>
       * 电视
       * </pre>
       *
       * <code>TV = 4;</code>
       */
      TV(4),
      /**
       * <pre>
       * 手机网页
       * </pre>
       *
       * <code>MOBILE_WEB = 5;</code>
       */
      MOBILE_WEB(5),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 未知设备
       * </pre>
       *
       * <code>OTHER = 0;</code>
       */
      public static final int OTHER_VALUE = 0;
      /**
       * <pre>
       * 电脑
       * </pre>
       *
       * <code>PC = 1;</code>
       */
      public static final int PC_VALUE = 1;
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>MOBILE = 2;</code>
       */
      public static final int MOBILE_VALUE = 2;
      /**
       * <pre>
       * 平板
       * </pre>
       *
       * <code>TABLET = 3;</code>
       */
      public static final int TABLET_VALUE = 3;
      /**
       * <pre>
       * 电视
       * </pre>
       *
       * <code>TV = 4;</code>
       */
      public static final int TV_VALUE = 4;
      /**
       * <pre>
       * 手机网页
       * </pre>
       *
       * <code>MOBILE_WEB = 5;</code>
       */
      public static final int MOBILE_WEB_VALUE = 5;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DeviceType valueOf(int value) {
        return forNumber(value);
      }

      public static DeviceType forNumber(int value) {
        switch (value) {
          case 0: return OTHER;
          case 1: return PC;
          case 2: return MOBILE;
          case 3: return TABLET;
          case 4: return TV;
          case 5: return MOBILE_WEB;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DeviceType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          DeviceType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DeviceType>() {
              @Override
              public DeviceType findValueByNumber(int number) {
                return DeviceType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return DeviceTypeVerifier.INSTANCE;
      }

      private static final class DeviceTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new DeviceTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return DeviceType.forNumber(number) != null;
              }
      }


      private final int value;

      private DeviceType(int value) {
        this.value = value;
      }
    }
  }


  public interface AdRequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @return A list containing the adslotid.
     */
    java.util.List<String>
        getAdslotidList();
    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @return The count of adslotid.
     */
    int getAdslotidCount();
    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @param index The index of the element to return.
     * @return The adslotid at the given index.
     */
    String getAdslotid(int index);
    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @param index The index of the value to return.
     * @return The bytes of the adslotid at the given index.
     */
    com.google.protobuf.ByteString
        getAdslotidBytes(int index);

    /**
     * <pre>
     * app id
     * </pre>
     *
     * @return The appid.
     */
    String getAppid();
    /**
     * <pre>
     * app id
     * </pre>
     *
     * @return The bytes for appid.
     */
    com.google.protobuf.ByteString
        getAppidBytes();

    /**
     * <pre>
     * 渠道ID
     * </pre>
     *
     * @return The chanId.
     */
    String getChanId();
    /**
     * <pre>
     * 渠道ID
     * </pre>
     *
     * @return The bytes for chanId.
     */
    com.google.protobuf.ByteString
        getChanIdBytes();

    /**
     * <pre>
     * 原始渠道ID
     * </pre>
     *
     * @return The origChanId.
     */
    String getOrigChanId();
    /**
     * <pre>
     * 原始渠道ID
     * </pre>
     *
     * @return The bytes for origChanId.
     */
    com.google.protobuf.ByteString
        getOrigChanIdBytes();

    /**
     * <pre>
     * 用户地围
     * </pre>
     *
     * @return Whether the geo field is set.
     */
    boolean hasGeo();
    /**
     * <pre>
     * 用户地围
     * </pre>
     *
     * @return The geo.
     */
    AdRequest.Geo getGeo();

    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * @return The reqid.
     */
    String getReqid();
    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * @return The bytes for reqid.
     */
    com.google.protobuf.ByteString
        getReqidBytes();

    /**
     * <pre>
     * 功能id
     * </pre>
     *
     * @return The funId.
     */
    String getFunId();
    /**
     * <pre>
     * 功能id
     * </pre>
     *
     * @return The bytes for funId.
     */
    com.google.protobuf.ByteString
        getFunIdBytes();

    /**
     * <pre>
     * 设备标识符
     * </pre>
     *
     * @return The ifa.
     */
    String getIfa();
    /**
     * <pre>
     * 设备标识符
     * </pre>
     *
     * @return The bytes for ifa.
     */
    com.google.protobuf.ByteString
        getIfaBytes();

    /**
     * <pre>
     * Mac地址
     * </pre>
     *
     * @return The mac.
     */
    String getMac();
    /**
     * <pre>
     * Mac地址
     * </pre>
     *
     * @return The bytes for mac.
     */
    com.google.protobuf.ByteString
        getMacBytes();

    /**
     * @return The uhid.
     */
    String getUhid();
    /**
     * @return The bytes for uhid.
     */
    com.google.protobuf.ByteString
        getUhidBytes();

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The ts.
     */
    String getTs();
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The bytes for ts.
     */
    com.google.protobuf.ByteString
        getTsBytes();

    /**
     * <pre>
     * 网络类型
     * </pre>
     *
     * @return The enum numeric value on the wire for connectiontype.
     */
    int getConnectiontypeValue();
    /**
     * <pre>
     * 网络类型
     * </pre>
     *
     * @return The connectiontype.
     */
    AdRequest.ConnectionType getConnectiontype();

    /**
     * @return The count.
     */
    String getCount();
    /**
     * @return The bytes for count.
     */
    com.google.protobuf.ByteString
        getCountBytes();

    /**
     * @return The ext.
     */
    String getExt();
    /**
     * @return The bytes for ext.
     */
    com.google.protobuf.ByteString
        getExtBytes();

    /**
     * @return The dhid.
     */
    String getDhid();
    /**
     * @return The bytes for dhid.
     */
    com.google.protobuf.ByteString
        getDhidBytes();

    /**
     * <pre>
     * 生产厂商
     * </pre>
     *
     * @return The make.
     */
    String getMake();
    /**
     * <pre>
     * 生产厂商
     * </pre>
     *
     * @return The bytes for make.
     */
    com.google.protobuf.ByteString
        getMakeBytes();

    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * @return The enum numeric value on the wire for devicetype.
     */
    int getDevicetypeValue();
    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * @return The devicetype.
     */
    AdRequest.DeviceType getDevicetype();

    /**
     * <pre>
     * 屏幕方向
     * </pre>
     *
     * @return The enum numeric value on the wire for orientation.
     */
    int getOrientationValue();
    /**
     * <pre>
     * 屏幕方向
     * </pre>
     *
     * @return The orientation.
     */
    AdRequest.OrientationType getOrientation();

    /**
     * @return The w.
     */
    String getW();
    /**
     * @return The bytes for w.
     */
    com.google.protobuf.ByteString
        getWBytes();

    /**
     * @return The h.
     */
    String getH();
    /**
     * @return The bytes for h.
     */
    com.google.protobuf.ByteString
        getHBytes();

    /**
     * <pre>
     * 设备语种
     * </pre>
     *
     * @return The language.
     */
    String getLanguage();
    /**
     * <pre>
     * 设备语种
     * </pre>
     *
     * @return The bytes for language.
     */
    com.google.protobuf.ByteString
        getLanguageBytes();

    /**
     * @return The did.
     */
    String getDid();
    /**
     * @return The bytes for did.
     */
    com.google.protobuf.ByteString
        getDidBytes();

    /**
     * @return The esi.
     */
    String getEsi();
    /**
     * @return The bytes for esi.
     */
    com.google.protobuf.ByteString
        getEsiBytes();

    /**
     * <pre>
     * 机型
     * </pre>
     *
     * @return The model.
     */
    String getModel();
    /**
     * <pre>
     * 机型
     * </pre>
     *
     * @return The bytes for model.
     */
    com.google.protobuf.ByteString
        getModelBytes();

    /**
     * <pre>
     * 系统版本
     * </pre>
     *
     * @return The osv.
     */
    String getOsv();
    /**
     * <pre>
     * 系统版本
     * </pre>
     *
     * @return The bytes for osv.
     */
    com.google.protobuf.ByteString
        getOsvBytes();

    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * @return The os.
     */
    String getOs();
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * @return The bytes for os.
     */
    com.google.protobuf.ByteString
        getOsBytes();

    /**
     * <pre>
     * dpl
     * </pre>
     *
     * @return The dpl.
     */
    String getDpl();
    /**
     * <pre>
     * dpl
     * </pre>
     *
     * @return The bytes for dpl.
     */
    com.google.protobuf.ByteString
        getDplBytes();

    /**
     * <pre>
     * sdk 版本
     * </pre>
     *
     * @return The sdkver.
     */
    String getSdkver();
    /**
     * <pre>
     * sdk 版本
     * </pre>
     *
     * @return The bytes for sdkver.
     */
    com.google.protobuf.ByteString
        getSdkverBytes();

    /**
     * <pre>
     * openudid
     * </pre>
     *
     * @return The openUDID.
     */
    String getOpenUDID();
    /**
     * <pre>
     * openudid
     * </pre>
     *
     * @return The bytes for openUDID.
     */
    com.google.protobuf.ByteString
        getOpenUDIDBytes();

    /**
     * <pre>
     * android id
     * </pre>
     *
     * @return The androidadid.
     */
    String getAndroidadid();
    /**
     * <pre>
     * android id
     * </pre>
     *
     * @return The bytes for androidadid.
     */
    com.google.protobuf.ByteString
        getAndroidadidBytes();

    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * @return The appversion.
     */
    String getAppversion();
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * @return The bytes for appversion.
     */
    com.google.protobuf.ByteString
        getAppversionBytes();

    /**
     * <pre>
     * app market
     * </pre>
     *
     * @return The appmarket.
     */
    String getAppmarket();
    /**
     * <pre>
     * app market
     * </pre>
     *
     * @return The bytes for appmarket.
     */
    com.google.protobuf.ByteString
        getAppmarketBytes();

    /**
     * <pre>
     * 运营商 carrier 
     * </pre>
     *
     * @return The carrier.
     */
    String getCarrier();
    /**
     * <pre>
     * 运营商 carrier 
     * </pre>
     *
     * @return The bytes for carrier.
     */
    com.google.protobuf.ByteString
        getCarrierBytes();

    /**
     * <pre>
     * 硬件版本
     * </pre>
     *
     * @return The hwv.
     */
    String getHwv();
    /**
     * <pre>
     * 硬件版本
     * </pre>
     *
     * @return The bytes for hwv.
     */
    com.google.protobuf.ByteString
        getHwvBytes();

    /**
     * @return The pxratio.
     */
    String getPxratio();
    /**
     * @return The bytes for pxratio.
     */
    com.google.protobuf.ByteString
        getPxratioBytes();

    /**
     * @return The page.
     */
    String getPage();
    /**
     * @return The bytes for page.
     */
    com.google.protobuf.ByteString
        getPageBytes();

    /**
     * @return The from.
     */
    String getFrom();
    /**
     * @return The bytes for from.
     */
    com.google.protobuf.ByteString
        getFromBytes();

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * @return The errorCode.
     */
    String getErrorCode();
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * @return The bytes for errorCode.
     */
    com.google.protobuf.ByteString
        getErrorCodeBytes();

    /**
     * <pre>
     * 应用包名
     * </pre>
     *
     * @return The bundleId.
     */
    String getBundleId();
    /**
     * <pre>
     * 应用包名
     * </pre>
     *
     * @return The bytes for bundleId.
     */
    com.google.protobuf.ByteString
        getBundleIdBytes();

    /**
     * @return The source.
     */
    String getSource();
    /**
     * @return The bytes for source.
     */
    com.google.protobuf.ByteString
        getSourceBytes();

    /**
     * @return The thirdId.
     */
    String getThirdId();
    /**
     * @return The bytes for thirdId.
     */
    com.google.protobuf.ByteString
        getThirdIdBytes();

    /**
     * @return The thirdadId.
     */
    String getThirdadId();
    /**
     * @return The bytes for thirdadId.
     */
    com.google.protobuf.ByteString
        getThirdadIdBytes();

    /**
     * <pre>
     * wifiaprefid
     * </pre>
     *
     * @return The wifiAprefId.
     */
    String getWifiAprefId();
    /**
     * <pre>
     * wifiaprefid
     * </pre>
     *
     * @return The bytes for wifiAprefId.
     */
    com.google.protobuf.ByteString
        getWifiAprefIdBytes();

    /**
     * <pre>
     * wifibssid
     * </pre>
     *
     * @return The wifiBssId.
     */
    String getWifiBssId();
    /**
     * <pre>
     * wifibssid
     * </pre>
     *
     * @return The bytes for wifiBssId.
     */
    com.google.protobuf.ByteString
        getWifiBssIdBytes();

    /**
     * <pre>
     * ssid
     * </pre>
     *
     * @return The wifiSsid.
     */
    String getWifiSsid();
    /**
     * <pre>
     * ssid
     * </pre>
     *
     * @return The bytes for wifiSsid.
     */
    com.google.protobuf.ByteString
        getWifiSsidBytes();
  }

}

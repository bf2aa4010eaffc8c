package com.jaltabex.ssp.openrtb;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AdxRspProto {
  public interface AdspaceOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

    String getId();

    com.google.protobuf.ByteString
        getIdBytes();

    String getGadtype();

    com.google.protobuf.ByteString
        getGadtypeBytes();

    String getFbadtype();

    com.google.protobuf.ByteString
        getFbadtypeBytes();

    /**
     * @return Whether the ad field is set.
     */
    boolean hasAd();

    Ad getAd();

    String getStatus();

    com.google.protobuf.ByteString
        getStatusBytes();

    String getSource();

    com.google.protobuf.ByteString
        getSourceBytes();

    java.util.List<Adspace.Platform>
        getPlatformsList();

    Adspace.Platform getPlatforms(int index);

    int getPlatformsCount();

    java.util.List<String>
        getThirdadidList();

    int getThirdadidCount();

    String getThirdadid(int index);

    com.google.protobuf.ByteString
        getThirdadidBytes(int index);

    java.util.List<String>
        getPreloadMaterialList();

    int getPreloadMaterialCount();

    String getPreloadMaterial(int index);

    com.google.protobuf.ByteString
        getPreloadMaterialBytes(int index);
  }

  public  static final class Adspace extends
      com.google.protobuf.GeneratedMessageLite<
          Adspace, Adspace.Builder> implements
      AdspaceOrBuilder {
    private static volatile Parser<Adspace> PARSER;
    private static final Adspace DEFAULT_INSTANCE = new Adspace();
    private String source_ = "";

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

    public interface PlatformOrBuilder extends MessageLiteOrBuilder {
      String getAdid();

      ByteString getAdidBytes();

      String getAdtype();

      ByteString getAdtypeBytes();

      String getSource();

      ByteString getSourceBytes();
    }

  }
}

package com.jaltabex.ssp.openrtb;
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

    public interface AdspaceOrBuilder extends MessageLiteOrBuilder {
        Ad getAd();

        String getFbadtype();

        ByteString getFbadtypeBytes();

        String getGadtype();

        ByteString getGadtypeBytes();

        String getId();

        ByteString getIdBytes();

        Adspace.Platform getPlatforms(int index);

        int getPlatformsCount();

        List<Adspace.Platform> getPlatformsList();

        String getPreloadMaterial(int index);

        ByteString getPreloadMaterialBytes(int index);

        int getPreloadMaterialCount();

        List<String> getPreloadMaterialList();

        String getSource();

        ByteString getSourceBytes();

        String getStatus();

        ByteString getStatusBytes();

        String getThirdadid(int index);

        ByteString getThirdadidBytes(int index);

        int getThirdadidCount();

        List<String> getThirdadidList();

        boolean hasAd();
    }

    public  static final class Adspace extends
            GeneratedMessageLite<Adspace, Adspace.Builder> implements
            AdspaceOrBuilder {
        private static volatile Parser<Adspace> PARSER;
        private static final Adspace DEFAULT_INSTANCE = new Adspace();
        private Ad ad_;
        private String status_ = "";
        private String id_ = "";
        private String source_ = "";
        private String fbadtype_ = "";
        private String gadtype_ = "";
        private Internal.ProtobufList<String> thirdadid_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<Platform> platforms_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> preloadMaterial_ = GeneratedMessageLite.emptyProtobufList();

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
    }
}

package com.jaltabex.ssp.adconfig;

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

public final class AdSourceConfigOuterClass {
    private AdSourceConfigOuterClass() {
    }

    public static final class AdSourceConfig extends GeneratedMessageLite<AdSourceConfig, AdSourceConfig.Builder> implements AdSourceConfigOrBuilder {
        public static final int BG_REQ_FIELD_NUMBER = 11;
        public static final int CACHE_COUNT_FIELD_NUMBER = 5;
        public static final int CACHE_TIME_FIELD_NUMBER = 4;
        public static final int CONFIGS_FIELD_NUMBER = 3;
        public static final int DEFAULTPERCENT_FIELD_NUMBER = 2;
        public static final int DEFAULTSOURCE_FIELD_NUMBER = 1;
        private static final AdSourceConfig DEFAULT_INSTANCE = new AdSourceConfig();
        public static final int IMAGEDOWNLOAD_FIELD_NUMBER = 6;
        public static final int INCENTIVE_VERIFY_URL_FIELD_NUMBER = 9;
        private static volatile Parser<AdSourceConfig> PARSER = null;
        public static final int REQ_INTERVAL_FIELD_NUMBER = 10;
        public static final int UNFILLED_INTERVAL_FIELD_NUMBER = 8;
        public static final int VIDEODOWNLOAD_FIELD_NUMBER = 7;
        private String bgReq_ = "";
        private String cacheCount_ = "";
        private String cacheTime_ = "";
        private Internal.ProtobufList<Config> configs_ = GeneratedMessageLite.emptyProtobufList();
        private String defaultpercent_ = "";
        private String defaultsource_ = "";
        private Internal.ProtobufList<String> imagedownload_ = GeneratedMessageLite.emptyProtobufList();
        private String incentiveVerifyUrl_ = "";
        private String reqInterval_ = "";
        private String unfilledInterval_ = "";
        private Internal.ProtobufList<String> videodownload_ = GeneratedMessageLite.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(AdSourceConfig.class, DEFAULT_INSTANCE);
        }

        private AdSourceConfig() {
        }

        private void ensureImagedownloadIsMutable() {
            Internal.ProtobufList<String> protobufList = this.imagedownload_;
            if (!protobufList.isModifiable()) {
                this.imagedownload_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void ensureVideodownloadIsMutable() {
            Internal.ProtobufList<String> protobufList = this.videodownload_;
            if (!protobufList.isModifiable()) {
                this.videodownload_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        public static AdSourceConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AdSourceConfig prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AdSourceConfig parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdSourceConfig parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdSourceConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdSourceConfig parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdSourceConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdSourceConfig parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdSourceConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdSourceConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdSourceConfig parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdSourceConfig parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdSourceConfig parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdSourceConfig parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<AdSourceConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void addAllConfigs(Iterable<? extends Config> iterable) {
            ensureConfigsIsMutable();
            AbstractMessageLite.addAll(iterable, this.configs_);
        }

        private void addAllImagedownload(Iterable<String> iterable) {
            ensureImagedownloadIsMutable();
            AbstractMessageLite.addAll(iterable, this.imagedownload_);
        }

        private void addAllVideodownload(Iterable<String> iterable) {
            ensureVideodownloadIsMutable();
            AbstractMessageLite.addAll(iterable, this.videodownload_);
        }

        private void addConfigs(Config config) {
            if (config != null) {
                ensureConfigsIsMutable();
                this.configs_.add(config);
                return;
            }
            throw null;
        }

        private void addConfigs(int i, Config config) {
            if (config != null) {
                ensureConfigsIsMutable();
                this.configs_.add(i, config);
                return;
            }
            throw null;
        }

        private void addImagedownload(String str) {
            if (str != null) {
                ensureImagedownloadIsMutable();
                this.imagedownload_.add(str);
                return;
            }
            throw null;
        }

        private void addImagedownloadBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureImagedownloadIsMutable();
            this.imagedownload_.add(byteString.toStringUtf8());
        }

        private void addVideodownload(String str) {
            if (str != null) {
                ensureVideodownloadIsMutable();
                this.videodownload_.add(str);
                return;
            }
            throw null;
        }

        private void addVideodownloadBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            ensureVideodownloadIsMutable();
            this.videodownload_.add(byteString.toStringUtf8());
        }

        private void clearBgReq() {
            this.bgReq_ = getDefaultInstance().getBgReq();
        }

        private void clearCacheCount() {
            this.cacheCount_ = getDefaultInstance().getCacheCount();
        }

        private void clearCacheTime() {
            this.cacheTime_ = getDefaultInstance().getCacheTime();
        }

        private void clearConfigs() {
            this.configs_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearDefaultpercent() {
            this.defaultpercent_ = getDefaultInstance().getDefaultpercent();
        }

        private void clearDefaultsource() {
            this.defaultsource_ = getDefaultInstance().getDefaultsource();
        }

        private void clearImagedownload() {
            this.imagedownload_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearIncentiveVerifyUrl() {
            this.incentiveVerifyUrl_ = getDefaultInstance().getIncentiveVerifyUrl();
        }

        private void clearReqInterval() {
            this.reqInterval_ = getDefaultInstance().getReqInterval();
        }

        private void clearUnfilledInterval() {
            this.unfilledInterval_ = getDefaultInstance().getUnfilledInterval();
        }

        private void clearVideodownload() {
            this.videodownload_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void ensureConfigsIsMutable() {
            Internal.ProtobufList<Config> protobufList = this.configs_;
            if (!protobufList.isModifiable()) {
                this.configs_ = GeneratedMessageLite.mutableCopy(protobufList);
            }
        }

        private void removeConfigs(int i) {
            ensureConfigsIsMutable();
            this.configs_.remove(i);
        }

        private void setBgReq(String str) {
            if (str != null) {
                this.bgReq_ = str;
                return;
            }
            throw null;
        }

        private void setBgReqBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.bgReq_ = byteString.toStringUtf8();
        }

        private void setCacheCount(String str) {
            if (str != null) {
                this.cacheCount_ = str;
                return;
            }
            throw null;
        }

        private void setCacheCountBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.cacheCount_ = byteString.toStringUtf8();
        }

        private void setCacheTime(String str) {
            if (str != null) {
                this.cacheTime_ = str;
                return;
            }
            throw null;
        }

        private void setCacheTimeBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.cacheTime_ = byteString.toStringUtf8();
        }

        private void setConfigs(int i, Config config) {
            if (config != null) {
                ensureConfigsIsMutable();
                this.configs_.set(i, config);
                return;
            }
            throw null;
        }

        private void setDefaultpercent(String str) {
            if (str != null) {
                this.defaultpercent_ = str;
                return;
            }
            throw null;
        }

        private void setDefaultpercentBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.defaultpercent_ = byteString.toStringUtf8();
        }

        private void setDefaultsource(String str) {
            if (str != null) {
                this.defaultsource_ = str;
                return;
            }
            throw null;
        }

        private void setDefaultsourceBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.defaultsource_ = byteString.toStringUtf8();
        }

        private void setImagedownload(int i, String str) {
            if (str != null) {
                ensureImagedownloadIsMutable();
                this.imagedownload_.set(i, str);
                return;
            }
            throw null;
        }

        private void setIncentiveVerifyUrl(String str) {
            if (str != null) {
                this.incentiveVerifyUrl_ = str;
                return;
            }
            throw null;
        }

        private void setIncentiveVerifyUrlBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.incentiveVerifyUrl_ = byteString.toStringUtf8();
        }

        private void setReqInterval(String str) {
            if (str != null) {
                this.reqInterval_ = str;
                return;
            }
            throw null;
        }

        private void setReqIntervalBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.reqInterval_ = byteString.toStringUtf8();
        }

        private void setUnfilledInterval(String str) {
            if (str != null) {
                this.unfilledInterval_ = str;
                return;
            }
            throw null;
        }

        private void setUnfilledIntervalBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.unfilledInterval_ = byteString.toStringUtf8();
        }

        private void setVideodownload(int i, String str) {
            if (str != null) {
                ensureVideodownloadIsMutable();
                this.videodownload_.set(i, str);
                return;
            }
            throw null;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AdSourceConfig();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\0\u0001\u000b\u000b\0\u0003\0\u0001\u0208\u0002\u0208\u0003\u001b\u0004\u0208\u0005\u0208\u0006\u021a\u0007\u021a\b\u0208\t\u0208\n\u0208\u000b\u0208", new Object[]{"defaultsource_", "defaultpercent_", "configs_", Config.class, "cacheTime_", "cacheCount_", "imagedownload_", "videodownload_", "unfilledInterval_", "incentiveVerifyUrl_", "reqInterval_", "bgReq_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<AdSourceConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (AdSourceConfig.class) {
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

        public Config getConfigs(int i) {
            return this.configs_.get(i);
        }

        public int getConfigsCount() {
            return this.configs_.size();
        }

        public List<Config> getConfigsList() {
            return this.configs_;
        }

        public ConfigOrBuilder getConfigsOrBuilder(int i) {
            return this.configs_.get(i);
        }

        public List<? extends ConfigOrBuilder> getConfigsOrBuilderList() {
            return this.configs_;
        }

        public String getDefaultpercent() {
            return this.defaultpercent_;
        }

        public ByteString getDefaultpercentBytes() {
            return ByteString.copyFromUtf8(this.defaultpercent_);
        }

        public String getDefaultsource() {
            return this.defaultsource_;
        }

        public ByteString getDefaultsourceBytes() {
            return ByteString.copyFromUtf8(this.defaultsource_);
        }

        public String getImagedownload(int i) {
            return this.imagedownload_.get(i);
        }

        public ByteString getImagedownloadBytes(int i) {
            return ByteString.copyFromUtf8(this.imagedownload_.get(i));
        }

        public int getImagedownloadCount() {
            return this.imagedownload_.size();
        }

        public List<String> getImagedownloadList() {
            return this.imagedownload_;
        }

        public String getIncentiveVerifyUrl() {
            return this.incentiveVerifyUrl_;
        }

        public ByteString getIncentiveVerifyUrlBytes() {
            return ByteString.copyFromUtf8(this.incentiveVerifyUrl_);
        }

        public String getReqInterval() {
            return this.reqInterval_;
        }

        public ByteString getReqIntervalBytes() {
            return ByteString.copyFromUtf8(this.reqInterval_);
        }

        public String getUnfilledInterval() {
            return this.unfilledInterval_;
        }

        public ByteString getUnfilledIntervalBytes() {
            return ByteString.copyFromUtf8(this.unfilledInterval_);
        }

        public String getVideodownload(int i) {
            return this.videodownload_.get(i);
        }

        public ByteString getVideodownloadBytes(int i) {
            return ByteString.copyFromUtf8(this.videodownload_.get(i));
        }

        public int getVideodownloadCount() {
            return this.videodownload_.size();
        }

        public List<String> getVideodownloadList() {
            return this.videodownload_;
        }

        public String getBgReq() {
            return this.bgReq_;
        }

        public ByteString getBgReqBytes() {
            return ByteString.copyFromUtf8(this.bgReq_);
        }

        public String getCacheCount() {
            return this.cacheCount_;
        }

        public ByteString getCacheCountBytes() {
            return ByteString.copyFromUtf8(this.cacheCount_);
        }

        public String getCacheTime() {
            return this.cacheTime_;
        }

        public ByteString getCacheTimeBytes() {
            return ByteString.copyFromUtf8(this.cacheTime_);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AdSourceConfig, Builder> implements AdSourceConfigOrBuilder {
            public final String getBgReq() {
                return ((AdSourceConfig) this.instance).getBgReq();
            }

            public final ByteString getBgReqBytes() {
                return ((AdSourceConfig) this.instance).getBgReqBytes();
            }

            public final String getCacheCount() {
                return ((AdSourceConfig) this.instance).getCacheCount();
            }

            public final ByteString getCacheCountBytes() {
                return ((AdSourceConfig) this.instance).getCacheCountBytes();
            }

            public final String getCacheTime() {
                return ((AdSourceConfig) this.instance).getCacheTime();
            }

            public final ByteString getCacheTimeBytes() {
                return ((AdSourceConfig) this.instance).getCacheTimeBytes();
            }

            public final Config getConfigs(int i) {
                return ((AdSourceConfig) this.instance).getConfigs(i);
            }

            public final int getConfigsCount() {
                return ((AdSourceConfig) this.instance).getConfigsCount();
            }

            public final List<Config> getConfigsList() {
                return Collections.unmodifiableList(((AdSourceConfig) this.instance).getConfigsList());
            }

            public final String getDefaultpercent() {
                return ((AdSourceConfig) this.instance).getDefaultpercent();
            }

            public final ByteString getDefaultpercentBytes() {
                return ((AdSourceConfig) this.instance).getDefaultpercentBytes();
            }

            public final String getDefaultsource() {
                return ((AdSourceConfig) this.instance).getDefaultsource();
            }

            public final ByteString getDefaultsourceBytes() {
                return ((AdSourceConfig) this.instance).getDefaultsourceBytes();
            }

            public final String getImagedownload(int i) {
                return ((AdSourceConfig) this.instance).getImagedownload(i);
            }

            public final ByteString getImagedownloadBytes(int i) {
                return ((AdSourceConfig) this.instance).getImagedownloadBytes(i);
            }

            public final int getImagedownloadCount() {
                return ((AdSourceConfig) this.instance).getImagedownloadCount();
            }

            public final List<String> getImagedownloadList() {
                return Collections.unmodifiableList(((AdSourceConfig) this.instance).getImagedownloadList());
            }

            public final String getIncentiveVerifyUrl() {
                return ((AdSourceConfig) this.instance).getIncentiveVerifyUrl();
            }

            public final ByteString getIncentiveVerifyUrlBytes() {
                return ((AdSourceConfig) this.instance).getIncentiveVerifyUrlBytes();
            }

            public final String getReqInterval() {
                return ((AdSourceConfig) this.instance).getReqInterval();
            }

            public final ByteString getReqIntervalBytes() {
                return ((AdSourceConfig) this.instance).getReqIntervalBytes();
            }

            public final String getUnfilledInterval() {
                return ((AdSourceConfig) this.instance).getUnfilledInterval();
            }

            public final ByteString getUnfilledIntervalBytes() {
                return ((AdSourceConfig) this.instance).getUnfilledIntervalBytes();
            }

            public final String getVideodownload(int i) {
                return ((AdSourceConfig) this.instance).getVideodownload(i);
            }

            public final ByteString getVideodownloadBytes(int i) {
                return ((AdSourceConfig) this.instance).getVideodownloadBytes(i);
            }

            public final int getVideodownloadCount() {
                return ((AdSourceConfig) this.instance).getVideodownloadCount();
            }

            public final List<String> getVideodownloadList() {
                return Collections.unmodifiableList(((AdSourceConfig) this.instance).getVideodownloadList());
            }

            private Builder() {
                super(AdSourceConfig.DEFAULT_INSTANCE);
            }

            public final Builder addAllConfigs(Iterable<? extends Config> values) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addAllConfigs(values);
                return this;
            }

            public final Builder addConfigs(Config config) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addConfigs(config);
                return this;
            }

            public final Builder addConfigs(int i, Config config) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addConfigs(i, config);
                return this;
            }

            public final Builder addConfigs(Config.Builder builder) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addConfigs(builder.build());
                return this;
            }

            public final Builder addConfigs(int i, Config.Builder builder) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addConfigs(i, builder.build());
                return this;
            }

            public final Builder setConfigs(int i, Config config) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setConfigs(i, config);
                return this;
            }

            public final Builder setConfigs(int i, Config.Builder builder) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setConfigs(i, builder.build());
                return this;
            }

            public final Builder removeConfigs(int i) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).removeConfigs(i);
                return this;
            }

            public final Builder clearConfigs() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearConfigs();
                return this;
            }

            public final Builder setImagedownload(int i, String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setImagedownload(i, str);
                return this;
            }

            public final Builder addImagedownload(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addImagedownload(str);
                return this;
            }

            public final Builder addAllImagedownload(Iterable<String> values) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addAllImagedownload(values);
                return this;
            }

            public final Builder clearImagedownload() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearImagedownload();
                return this;
            }

            public final Builder addImagedownloadBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addImagedownloadBytes(byteString);
                return this;
            }

            public final Builder setVideodownload(int i, String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setVideodownload(i, str);
                return this;
            }

            public final Builder addVideodownload(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addVideodownload(str);
                return this;
            }

            public final Builder addAllVideodownload(Iterable<String> values) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addAllVideodownload(values);
                return this;
            }

            public final Builder clearVideodownload() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearVideodownload();
                return this;
            }

            public final Builder addVideodownloadBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).addVideodownloadBytes(byteString);
                return this;
            }

            public final Builder setBgReq(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setBgReq(str);
                return this;
            }

            public final Builder clearBgReq() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearBgReq();
                return this;
            }

            public final Builder setBgReqBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setBgReqBytes(byteString);
                return this;
            }

            public final Builder setDefaultsource(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setDefaultsource(str);
                return this;
            }

            public final Builder clearDefaultsource() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearDefaultsource();
                return this;
            }

            public final Builder setDefaultsourceBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setDefaultsourceBytes(byteString);
                return this;
            }

            public final Builder setDefaultpercent(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setDefaultpercent(str);
                return this;
            }

            public final Builder clearDefaultpercent() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearDefaultpercent();
                return this;
            }

            public final Builder setDefaultpercentBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setDefaultpercentBytes(byteString);
                return this;
            }

            public final Builder setCacheTime(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setCacheTime(str);
                return this;
            }

            public final Builder clearCacheTime() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearCacheTime();
                return this;
            }

            public final Builder setCacheTimeBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setCacheTimeBytes(byteString);
                return this;
            }

            public final Builder setCacheCount(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setCacheCount(str);
                return this;
            }

            public final Builder clearCacheCount() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearCacheCount();
                return this;
            }

            public final Builder setCacheCountBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setCacheCountBytes(byteString);
                return this;
            }

            public final Builder setUnfilledInterval(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setUnfilledInterval(str);
                return this;
            }

            public final Builder clearUnfilledInterval() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearUnfilledInterval();
                return this;
            }

            public final Builder setUnfilledIntervalBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setUnfilledIntervalBytes(byteString);
                return this;
            }

            public final Builder setIncentiveVerifyUrl(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setIncentiveVerifyUrl(str);
                return this;
            }

            public final Builder clearIncentiveVerifyUrl() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearIncentiveVerifyUrl();
                return this;
            }

            public final Builder setIncentiveVerifyUrlBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setIncentiveVerifyUrlBytes(byteString);
                return this;
            }

            public final Builder setReqInterval(String str) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setReqInterval(str);
                return this;
            }

            public final Builder clearReqInterval() {
                copyOnWrite();
                ((AdSourceConfig) this.instance).clearReqInterval();
                return this;
            }

            public final Builder setReqIntervalBytes(ByteString byteString) {
                copyOnWrite();
                ((AdSourceConfig) this.instance).setReqIntervalBytes(byteString);
                return this;
            }
        }

        public static final class Config extends GeneratedMessageLite<Config, Config.Builder> implements ConfigOrBuilder {
            public static final int ADSPACEID_FIELD_NUMBER = 1;
            public static final int BTN_COLOR_FIELD_NUMBER = 19;
            public static final int BTN_FLASH_FIELD_NUMBER = 20;
            public static final int CACHE_COUNT_FIELD_NUMBER = 9;
            public static final int CACHE_STRATEGY_FIELD_NUMBER = 26;
            public static final int CACHE_TIME_FIELD_NUMBER = 8;
            private static final Config DEFAULT_INSTANCE = new Config();
            public static final int ENABLE_CLOSE_FIELD_NUMBER = 17;
            public static final int EXPERIMENT_SWITCH_FIELD_NUMBER = 23;
            public static final int FBADTYPE_FIELD_NUMBER = 5;
            public static final int FBIDS_FIELD_NUMBER = 4;
            public static final int FREQUENCY_DAY_FIELD_NUMBER = 10;
            public static final int GADTYPE_FIELD_NUMBER = 7;
            public static final int GIDS_FIELD_NUMBER = 6;
            public static final int INTERVAL_SEC_FIELD_NUMBER = 11;
            public static final int IS_PRELOAD_FIELD_NUMBER = 99;
            public static final int LOAD_TIMEOUT_FIELD_NUMBER = 22;
            public static final int NCRT_FIELD_NUMBER = 12;
            public static final int ONLY_CTX_CLICK_FIELD_NUMBER = 25;
            private static volatile Parser<Config> PARSER = null;
            public static final int PERCENT_FIELD_NUMBER = 3;
            public static final int PLATFORMS_FIELD_NUMBER = 30;
            public static final int PRE_FIELD_NUMBER = 13;
            public static final int REQ_STRATEGY_INTERVAL_FIELD_NUMBER = 24;
            public static final int RT_FIELD_NUMBER = 14;
            public static final int SDK_DEBUG_FIELD_NUMBER = 21;
            public static final int SKIP_TIME_FIELD_NUMBER = 27;
            public static final int SOURCE_FIELD_NUMBER = 2;
            public static final int SPLASH_GCLKNOTICE_FIELD_NUMBER = 15;
            public static final int TIME_LOAD_FIELD_NUMBER = 16;
            public static final int TIME_SHOW_FIELD_NUMBER = 18;
            private String adspaceid_ = "";
            private String btnColor_ = "";
            private String btnFlash_ = "";
            private String cacheCount_ = "";
            private String cacheStrategy_ = "";
            private String cacheTime_ = "";
            private String enableClose_ = "";
            private String experimentSwitch_ = "";
            private String fbadtype_ = "";
            private Internal.ProtobufList<String> fbids_ = GeneratedMessageLite.emptyProtobufList();
            private String frequencyDay_ = "";
            private String gadtype_ = "";
            private Internal.ProtobufList<String> gids_ = GeneratedMessageLite.emptyProtobufList();
            private String intervalSec_ = "";
            private String isPreload_ = "";
            private String loadTimeout_ = "";
            private String ncrt_ = "";
            private String onlyCtxClick_ = "";
            private String percent_ = "";
            private Internal.ProtobufList<Platform> platforms_ = GeneratedMessageLite.emptyProtobufList();
            private String pre_ = "";
            private String reqStrategyInterval_ = "";
            private String rt_ = "";
            private String sdkDebug_ = "";
            private String skipTime_ = "";
            private String source_ = "";
            private String splashGclknotice_ = "";
            private String timeLoad_ = "";
            private String timeShow_ = "";

            public static final class Platform extends GeneratedMessageLite<Platform, Platform.Builder> implements PlatformOrBuilder {
                public static final int ADTYPE_FIELD_NUMBER = 2;
                private static final Platform DEFAULT_INSTANCE = new Platform();
                private static volatile Parser<Platform> PARSER = null;
                public static final int SOURCE_FIELD_NUMBER = 1;
                private String adtype_ = "";
                private String source_ = "";

                static {
                    GeneratedMessageLite.registerDefaultInstance(Platform.class, DEFAULT_INSTANCE);
                }

                private Platform() {
                }

                private void clearAdtype() {
                    this.adtype_ = getDefaultInstance().getAdtype();
                }

                private void clearSource() {
                    this.source_ = getDefaultInstance().getSource();
                }

                public static Platform getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.createBuilder();
                }

                public static Builder newBuilder(Platform prototype) {
                    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
                }

                public static Platform parseDelimitedFrom(InputStream input) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }

                public static Platform parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Platform parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static Platform parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Platform parseFrom(ByteString data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static Platform parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Platform parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public static Platform parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                }

                public static Platform parseFrom(InputStream input) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static Platform parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Platform parseFrom(CodedInputStream input) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
                }

                public static Platform parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }

                public static Parser<Platform> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }

                private void setAdtype(String str) {
                    if (str != null) {
                        this.adtype_ = str;
                        return;
                    }
                    throw null;
                }

                private void setAdtypeBytes(ByteString byteString) {
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.adtype_ = byteString.toStringUtf8();
                }

                private void setSource(String str) {
                    if (str != null) {
                        this.source_ = str;
                        return;
                    }
                    throw null;
                }

                private void setSourceBytes(ByteString byteString) {
                    AbstractMessageLite.checkByteStringIsUtf8(byteString);
                    this.source_ = byteString.toStringUtf8();
                }

                @Override
                protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Platform();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"source_", "adtype_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<Platform> parser = PARSER;
                            if (parser == null) {
                                synchronized (Platform.class) {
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

                public String getAdtype() {
                    return this.adtype_;
                }

                public ByteString getAdtypeBytes() {
                    return ByteString.copyFromUtf8(this.adtype_);
                }

                public String getSource() {
                    return this.source_;
                }

                public ByteString getSourceBytes() {
                    return ByteString.copyFromUtf8(this.source_);
                }

                public static final class Builder extends GeneratedMessageLite.Builder<Platform, Builder> implements PlatformOrBuilder {
                    public final String getAdtype() {
                        return ((Platform) this.instance).getAdtype();
                    }

                    public final ByteString getAdtypeBytes() {
                        return ((Platform) this.instance).getAdtypeBytes();
                    }

                    public final String getSource() {
                        return ((Platform) this.instance).getSource();
                    }

                    public final ByteString getSourceBytes() {
                        return ((Platform) this.instance).getSourceBytes();
                    }

                    private Builder() {
                        super(Platform.DEFAULT_INSTANCE);
                    }

                    public final Builder setSource(String str) {
                        copyOnWrite();
                        ((Platform) this.instance).setSource(str);
                        return this;
                    }

                    public final Builder setAdtype(String str) {
                        copyOnWrite();
                        ((Platform) this.instance).setAdtype(str);
                        return this;
                    }

                    public final Builder setAdtypeBytes(ByteString byteString) {
                        copyOnWrite();
                        ((Platform) this.instance).setAdtypeBytes(byteString);
                        return this;
                    }

                    public final Builder clearSource() {
                        copyOnWrite();
                        ((Platform) this.instance).clearSource();
                        return this;
                    }

                    public final Builder setSourceBytes(ByteString byteString) {
                        copyOnWrite();
                        ((Platform) this.instance).setSourceBytes(byteString);
                        return this;
                    }

                    public final Builder clearAdtype() {
                        copyOnWrite();
                        ((Platform) this.instance).clearAdtype();
                        return this;
                    }
                }
            }

            public interface PlatformOrBuilder extends MessageLiteOrBuilder {
                String getAdtype();

                ByteString getAdtypeBytes();

                String getSource();

                ByteString getSourceBytes();
            }

            static {
                GeneratedMessageLite.registerDefaultInstance(Config.class, DEFAULT_INSTANCE);
            }

            private Config() {
            }

            private void ensureFbidsIsMutable() {
                Internal.ProtobufList<String> protobufList = this.fbids_;
                if (!protobufList.isModifiable()) {
                    this.fbids_ = GeneratedMessageLite.mutableCopy(protobufList);
                }
            }

            private void ensureGidsIsMutable() {
                Internal.ProtobufList<String> protobufList = this.gids_;
                if (!protobufList.isModifiable()) {
                    this.gids_ = GeneratedMessageLite.mutableCopy(protobufList);
                }
            }

            private void ensurePlatformsIsMutable() {
                Internal.ProtobufList<Platform> protobufList = this.platforms_;
                if (!protobufList.isModifiable()) {
                    this.platforms_ = GeneratedMessageLite.mutableCopy(protobufList);
                }
            }

            public static Config getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(Config prototype) {
                return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static Config parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Config parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Config parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Config parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Config parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Config parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Config parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Config parseFrom(InputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Config parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Parser<Config> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            private void addAllFbids(Iterable<String> iterable) {
                ensureFbidsIsMutable();
                AbstractMessageLite.addAll(iterable, this.fbids_);
            }

            private void addAllGids(Iterable<String> iterable) {
                ensureGidsIsMutable();
                AbstractMessageLite.addAll(iterable, this.gids_);
            }

            private void addAllPlatforms(Iterable<? extends Platform> iterable) {
                ensurePlatformsIsMutable();
                AbstractMessageLite.addAll(iterable, this.platforms_);
            }

            private void addFbids(String str) {
                if (str != null) {
                    ensureFbidsIsMutable();
                    this.fbids_.add(str);
                    return;
                }
                throw null;
            }

            private void addFbidsBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                ensureFbidsIsMutable();
                this.fbids_.add(byteString.toStringUtf8());
            }

            private void addGids(String str) {
                if (str != null) {
                    ensureGidsIsMutable();
                    this.gids_.add(str);
                    return;
                }
                throw null;
            }

            private void addGidsBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                ensureGidsIsMutable();
                this.gids_.add(byteString.toStringUtf8());
            }

            private void addPlatforms(Platform platform) {
                if (platform != null) {
                    ensurePlatformsIsMutable();
                    this.platforms_.add(platform);
                    return;
                }
                throw null;
            }

            private void addPlatforms(int i, Platform platform) {
                if (platform != null) {
                    ensurePlatformsIsMutable();
                    this.platforms_.add(i, platform);
                    return;
                }
                throw null;
            }

            private void clearAdspaceid() {
                this.adspaceid_ = getDefaultInstance().getAdspaceid();
            }

            private void clearBtnColor() {
                this.btnColor_ = getDefaultInstance().getBtnColor();
            }

            private void clearBtnFlash() {
                this.btnFlash_ = getDefaultInstance().getBtnFlash();
            }

            private void clearCacheCount() {
                this.cacheCount_ = getDefaultInstance().getCacheCount();
            }

            private void clearCacheStrategy() {
                this.cacheStrategy_ = getDefaultInstance().getCacheStrategy();
            }

            private void clearCacheTime() {
                this.cacheTime_ = getDefaultInstance().getCacheTime();
            }

            private void clearEnableClose() {
                this.enableClose_ = getDefaultInstance().getEnableClose();
            }

            private void clearExperimentSwitch() {
                this.experimentSwitch_ = getDefaultInstance().getExperimentSwitch();
            }

            private void clearFbadtype() {
                this.fbadtype_ = getDefaultInstance().getFbadtype();
            }

            private void clearFbids() {
                this.fbids_ = GeneratedMessageLite.emptyProtobufList();
            }

            private void clearFrequencyDay() {
                this.frequencyDay_ = getDefaultInstance().getFrequencyDay();
            }

            private void clearGadtype() {
                this.gadtype_ = getDefaultInstance().getGadtype();
            }

            private void clearGids() {
                this.gids_ = GeneratedMessageLite.emptyProtobufList();
            }

            private void clearIntervalSec() {
                this.intervalSec_ = getDefaultInstance().getIntervalSec();
            }

            private void clearIsPreload() {
                this.isPreload_ = getDefaultInstance().getIsPreload();
            }

            private void clearLoadTimeout() {
                this.loadTimeout_ = getDefaultInstance().getLoadTimeout();
            }

            private void clearNcrt() {
                this.ncrt_ = getDefaultInstance().getNcrt();
            }

            private void clearOnlyCtxClick() {
                this.onlyCtxClick_ = getDefaultInstance().getOnlyCtxClick();
            }

            private void clearPercent() {
                this.percent_ = getDefaultInstance().getPercent();
            }

            private void clearPlatforms() {
                this.platforms_ = GeneratedMessageLite.emptyProtobufList();
            }

            private void clearPre() {
                this.pre_ = getDefaultInstance().getPre();
            }

            private void clearReqStrategyInterval() {
                this.reqStrategyInterval_ = getDefaultInstance().getReqStrategyInterval();
            }

            private void clearRt() {
                this.rt_ = getDefaultInstance().getRt();
            }

            private void clearSdkDebug() {
                this.sdkDebug_ = getDefaultInstance().getSdkDebug();
            }

            private void clearSkipTime() {
                this.skipTime_ = getDefaultInstance().getSkipTime();
            }

            private void clearSource() {
                this.source_ = getDefaultInstance().getSource();
            }

            private void clearSplashGclknotice() {
                this.splashGclknotice_ = getDefaultInstance().getSplashGclknotice();
            }

            private void clearTimeLoad() {
                this.timeLoad_ = getDefaultInstance().getTimeLoad();
            }

            private void clearTimeShow() {
                this.timeShow_ = getDefaultInstance().getTimeShow();
            }

            private void removePlatforms(int i) {
                ensurePlatformsIsMutable();
                this.platforms_.remove(i);
            }

            private void setAdspaceid(String str) {
                if (str != null) {
                    this.adspaceid_ = str;
                    return;
                }
                throw null;
            }

            private void setAdspaceidBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.adspaceid_ = byteString.toStringUtf8();
            }

            private void setBtnColor(String str) {
                if (str != null) {
                    this.btnColor_ = str;
                    return;
                }
                throw null;
            }

            private void setBtnColorBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.btnColor_ = byteString.toStringUtf8();
            }

            private void setBtnFlash(String str) {
                if (str != null) {
                    this.btnFlash_ = str;
                    return;
                }
                throw null;
            }

            private void setBtnFlashBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.btnFlash_ = byteString.toStringUtf8();
            }

            private void setCacheCount(String str) {
                if (str != null) {
                    this.cacheCount_ = str;
                    return;
                }
                throw null;
            }

            private void setCacheCountBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.cacheCount_ = byteString.toStringUtf8();
            }

            private void setCacheStrategy(String str) {
                if (str != null) {
                    this.cacheStrategy_ = str;
                    return;
                }
                throw null;
            }

            private void setCacheStrategyBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.cacheStrategy_ = byteString.toStringUtf8();
            }

            private void setCacheTime(String str) {
                if (str != null) {
                    this.cacheTime_ = str;
                    return;
                }
                throw null;
            }

            private void setCacheTimeBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.cacheTime_ = byteString.toStringUtf8();
            }

            private void setEnableClose(String str) {
                if (str != null) {
                    this.enableClose_ = str;
                    return;
                }
                throw null;
            }

            private void setEnableCloseBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.enableClose_ = byteString.toStringUtf8();
            }

            private void setExperimentSwitch(String str) {
                if (str != null) {
                    this.experimentSwitch_ = str;
                    return;
                }
                throw null;
            }

            private void setExperimentSwitchBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.experimentSwitch_ = byteString.toStringUtf8();
            }

            private void setFbadtype(String str) {
                if (str != null) {
                    this.fbadtype_ = str;
                    return;
                }
                throw null;
            }

            private void setFbadtypeBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.fbadtype_ = byteString.toStringUtf8();
            }

            private void setFbids(int i, String str) {
                if (str != null) {
                    ensureFbidsIsMutable();
                    this.fbids_.set(i, str);
                    return;
                }
                throw null;
            }

            private void setFrequencyDay(String str) {
                if (str != null) {
                    this.frequencyDay_ = str;
                    return;
                }
                throw null;
            }

            private void setFrequencyDayBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.frequencyDay_ = byteString.toStringUtf8();
            }

            private void setGadtype(String str) {
                if (str != null) {
                    this.gadtype_ = str;
                    return;
                }
                throw null;
            }

            private void setGadtypeBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.gadtype_ = byteString.toStringUtf8();
            }

            private void setGids(int i, String str) {
                if (str != null) {
                    ensureGidsIsMutable();
                    this.gids_.set(i, str);
                    return;
                }
                throw null;
            }

            private void setIntervalSec(String str) {
                if (str != null) {
                    this.intervalSec_ = str;
                    return;
                }
                throw null;
            }

            private void setIntervalSecBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.intervalSec_ = byteString.toStringUtf8();
            }

            private void setIsPreload(String str) {
                if (str != null) {
                    this.isPreload_ = str;
                    return;
                }
                throw null;
            }

            private void setIsPreloadBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.isPreload_ = byteString.toStringUtf8();
            }

            private void setLoadTimeout(String str) {
                if (str != null) {
                    this.loadTimeout_ = str;
                    return;
                }
                throw null;
            }

            private void setLoadTimeoutBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.loadTimeout_ = byteString.toStringUtf8();
            }

            private void setNcrt(String str) {
                if (str != null) {
                    this.ncrt_ = str;
                    return;
                }
                throw null;
            }

            private void setNcrtBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.ncrt_ = byteString.toStringUtf8();
            }

            private void setOnlyCtxClick(String str) {
                if (str != null) {
                    this.onlyCtxClick_ = str;
                    return;
                }
                throw null;
            }

            private void setOnlyCtxClickBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.onlyCtxClick_ = byteString.toStringUtf8();
            }

            private void setPercent(String str) {
                if (str != null) {
                    this.percent_ = str;
                    return;
                }
                throw null;
            }

            private void setPercentBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.percent_ = byteString.toStringUtf8();
            }

            private void setPlatforms(int i, Platform platform) {
                if (platform != null) {
                    ensurePlatformsIsMutable();
                    this.platforms_.set(i, platform);
                    return;
                }
                throw null;
            }

            private void setPre(String str) {
                if (str != null) {
                    this.pre_ = str;
                    return;
                }
                throw null;
            }

            private void setPreBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.pre_ = byteString.toStringUtf8();
            }

            private void setReqStrategyInterval(String str) {
                if (str != null) {
                    this.reqStrategyInterval_ = str;
                    return;
                }
                throw null;
            }

            private void setReqStrategyIntervalBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.reqStrategyInterval_ = byteString.toStringUtf8();
            }

            private void setRt(String str) {
                if (str != null) {
                    this.rt_ = str;
                    return;
                }
                throw null;
            }

            private void setRtBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.rt_ = byteString.toStringUtf8();
            }

            private void setSdkDebug(String str) {
                if (str != null) {
                    this.sdkDebug_ = str;
                    return;
                }
                throw null;
            }

            private void setSdkDebugBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.sdkDebug_ = byteString.toStringUtf8();
            }

            private void setSkipTime(String str) {
                if (str != null) {
                    this.skipTime_ = str;
                    return;
                }
                throw null;
            }

            private void setSkipTimeBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.skipTime_ = byteString.toStringUtf8();
            }

            private void setSource(String str) {
                if (str != null) {
                    this.source_ = str;
                    return;
                }
                throw null;
            }

            private void setSourceBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.source_ = byteString.toStringUtf8();
            }

            private void setSplashGclknotice(String str) {
                if (str != null) {
                    this.splashGclknotice_ = str;
                    return;
                }
                throw null;
            }

            private void setSplashGclknoticeBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.splashGclknotice_ = byteString.toStringUtf8();
            }

            private void setTimeLoad(String str) {
                if (str != null) {
                    this.timeLoad_ = str;
                    return;
                }
                throw null;
            }

            private void setTimeLoadBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.timeLoad_ = byteString.toStringUtf8();
            }

            private void setTimeShow(String str) {
                if (str != null) {
                    this.timeShow_ = str;
                    return;
                }
                throw null;
            }

            private void setTimeShowBytes(ByteString byteString) {
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.timeShow_ = byteString.toStringUtf8();
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Config();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u001d\0\0\u0001c\u001d\0\u0003\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u021a\u0005\u0208\u0006\u021a\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0208\u001b\u0208\u001e\u001bc\u0208", new Object[]{"adspaceid_", "source_", "percent_", "fbids_", "fbadtype_", "gids_", "gadtype_", "cacheTime_", "cacheCount_", "frequencyDay_", "intervalSec_", "ncrt_", "pre_", "rt_", "splashGclknotice_", "timeLoad_", "enableClose_", "timeShow_", "btnColor_", "btnFlash_", "sdkDebug_", "loadTimeout_", "experimentSwitch_", "reqStrategyInterval_", "onlyCtxClick_", "cacheStrategy_", "skipTime_", "platforms_", Platform.class, "isPreload_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Config> parser = PARSER;
                        if (parser == null) {
                            synchronized (Config.class) {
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

            public String getAdspaceid() {
                return this.adspaceid_;
            }

            public ByteString getAdspaceidBytes() {
                return ByteString.copyFromUtf8(this.adspaceid_);
            }

            public String getBtnColor() {
                return this.btnColor_;
            }

            public ByteString getBtnColorBytes() {
                return ByteString.copyFromUtf8(this.btnColor_);
            }

            public String getBtnFlash() {
                return this.btnFlash_;
            }

            public ByteString getBtnFlashBytes() {
                return ByteString.copyFromUtf8(this.btnFlash_);
            }

            public String getCacheCount() {
                return this.cacheCount_;
            }

            public ByteString getCacheCountBytes() {
                return ByteString.copyFromUtf8(this.cacheCount_);
            }

            public String getCacheStrategy() {
                return this.cacheStrategy_;
            }

            public ByteString getCacheStrategyBytes() {
                return ByteString.copyFromUtf8(this.cacheStrategy_);
            }

            public String getCacheTime() {
                return this.cacheTime_;
            }

            public ByteString getCacheTimeBytes() {
                return ByteString.copyFromUtf8(this.cacheTime_);
            }

            public String getEnableClose() {
                return this.enableClose_;
            }

            public ByteString getEnableCloseBytes() {
                return ByteString.copyFromUtf8(this.enableClose_);
            }

            public String getExperimentSwitch() {
                return this.experimentSwitch_;
            }

            public ByteString getExperimentSwitchBytes() {
                return ByteString.copyFromUtf8(this.experimentSwitch_);
            }

            public String getFbadtype() {
                return this.fbadtype_;
            }

            public ByteString getFbadtypeBytes() {
                return ByteString.copyFromUtf8(this.fbadtype_);
            }

            public String getFbids(int i) {
                return this.fbids_.get(i);
            }

            public ByteString getFbidsBytes(int i) {
                return ByteString.copyFromUtf8(this.fbids_.get(i));
            }

            public int getFbidsCount() {
                return this.fbids_.size();
            }

            public List<String> getFbidsList() {
                return this.fbids_;
            }

            public String getFrequencyDay() {
                return this.frequencyDay_;
            }

            public ByteString getFrequencyDayBytes() {
                return ByteString.copyFromUtf8(this.frequencyDay_);
            }

            public String getGadtype() {
                return this.gadtype_;
            }

            public ByteString getGadtypeBytes() {
                return ByteString.copyFromUtf8(this.gadtype_);
            }

            public String getGids(int i) {
                return this.gids_.get(i);
            }

            public ByteString getGidsBytes(int i) {
                return ByteString.copyFromUtf8(this.gids_.get(i));
            }

            public int getGidsCount() {
                return this.gids_.size();
            }

            public List<String> getGidsList() {
                return this.gids_;
            }

            public String getIntervalSec() {
                return this.intervalSec_;
            }

            public ByteString getIntervalSecBytes() {
                return ByteString.copyFromUtf8(this.intervalSec_);
            }

            public String getIsPreload() {
                return this.isPreload_;
            }

            public ByteString getIsPreloadBytes() {
                return ByteString.copyFromUtf8(this.isPreload_);
            }

            public String getLoadTimeout() {
                return this.loadTimeout_;
            }

            public ByteString getLoadTimeoutBytes() {
                return ByteString.copyFromUtf8(this.loadTimeout_);
            }

            public String getNcrt() {
                return this.ncrt_;
            }

            public ByteString getNcrtBytes() {
                return ByteString.copyFromUtf8(this.ncrt_);
            }

            public String getOnlyCtxClick() {
                return this.onlyCtxClick_;
            }

            public ByteString getOnlyCtxClickBytes() {
                return ByteString.copyFromUtf8(this.onlyCtxClick_);
            }

            public String getPercent() {
                return this.percent_;
            }

            public ByteString getPercentBytes() {
                return ByteString.copyFromUtf8(this.percent_);
            }

            public Platform getPlatforms(int i) {
                return this.platforms_.get(i);
            }

            public int getPlatformsCount() {
                return this.platforms_.size();
            }

            public List<Platform> getPlatformsList() {
                return this.platforms_;
            }

            public PlatformOrBuilder getPlatformsOrBuilder(int i) {
                return this.platforms_.get(i);
            }

            public List<? extends PlatformOrBuilder> getPlatformsOrBuilderList() {
                return this.platforms_;
            }

            public String getPre() {
                return this.pre_;
            }

            public ByteString getPreBytes() {
                return ByteString.copyFromUtf8(this.pre_);
            }

            public String getReqStrategyInterval() {
                return this.reqStrategyInterval_;
            }

            public ByteString getReqStrategyIntervalBytes() {
                return ByteString.copyFromUtf8(this.reqStrategyInterval_);
            }

            public String getRt() {
                return this.rt_;
            }

            public ByteString getRtBytes() {
                return ByteString.copyFromUtf8(this.rt_);
            }

            public String getSdkDebug() {
                return this.sdkDebug_;
            }

            public ByteString getSdkDebugBytes() {
                return ByteString.copyFromUtf8(this.sdkDebug_);
            }

            public String getSkipTime() {
                return this.skipTime_;
            }

            public ByteString getSkipTimeBytes() {
                return ByteString.copyFromUtf8(this.skipTime_);
            }

            public String getSource() {
                return this.source_;
            }

            public ByteString getSourceBytes() {
                return ByteString.copyFromUtf8(this.source_);
            }

            public String getSplashGclknotice() {
                return this.splashGclknotice_;
            }

            public ByteString getSplashGclknoticeBytes() {
                return ByteString.copyFromUtf8(this.splashGclknotice_);
            }

            public String getTimeLoad() {
                return this.timeLoad_;
            }

            public ByteString getTimeLoadBytes() {
                return ByteString.copyFromUtf8(this.timeLoad_);
            }

            public String getTimeShow() {
                return this.timeShow_;
            }

            public ByteString getTimeShowBytes() {
                return ByteString.copyFromUtf8(this.timeShow_);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Config, Builder> implements ConfigOrBuilder {
                public final String getAdspaceid() {
                    return ((Config) this.instance).getAdspaceid();
                }

                public final ByteString getAdspaceidBytes() {
                    return ((Config) this.instance).getAdspaceidBytes();
                }

                public final String getBtnColor() {
                    return ((Config) this.instance).getBtnColor();
                }

                public final ByteString getBtnColorBytes() {
                    return ((Config) this.instance).getBtnColorBytes();
                }

                public final String getBtnFlash() {
                    return ((Config) this.instance).getBtnFlash();
                }

                public final ByteString getBtnFlashBytes() {
                    return ((Config) this.instance).getBtnFlashBytes();
                }

                public final String getCacheCount() {
                    return ((Config) this.instance).getCacheCount();
                }

                public final ByteString getCacheCountBytes() {
                    return ((Config) this.instance).getCacheCountBytes();
                }

                public final String getCacheStrategy() {
                    return ((Config) this.instance).getCacheStrategy();
                }

                public final ByteString getCacheStrategyBytes() {
                    return ((Config) this.instance).getCacheStrategyBytes();
                }

                public final String getCacheTime() {
                    return ((Config) this.instance).getCacheTime();
                }

                public final ByteString getCacheTimeBytes() {
                    return ((Config) this.instance).getCacheTimeBytes();
                }

                public final String getEnableClose() {
                    return ((Config) this.instance).getEnableClose();
                }

                public final ByteString getEnableCloseBytes() {
                    return ((Config) this.instance).getEnableCloseBytes();
                }

                public final String getExperimentSwitch() {
                    return ((Config) this.instance).getExperimentSwitch();
                }

                public final ByteString getExperimentSwitchBytes() {
                    return ((Config) this.instance).getExperimentSwitchBytes();
                }

                public final String getFbadtype() {
                    return ((Config) this.instance).getFbadtype();
                }

                public final ByteString getFbadtypeBytes() {
                    return ((Config) this.instance).getFbadtypeBytes();
                }

                public final String getFbids(int i) {
                    return ((Config) this.instance).getFbids(i);
                }

                public final ByteString getFbidsBytes(int i) {
                    return ((Config) this.instance).getFbidsBytes(i);
                }

                public final int getFbidsCount() {
                    return ((Config) this.instance).getFbidsCount();
                }

                public final List<String> getFbidsList() {
                    return Collections.unmodifiableList(((Config) this.instance).getFbidsList());
                }

                public final String getFrequencyDay() {
                    return ((Config) this.instance).getFrequencyDay();
                }

                public final ByteString getFrequencyDayBytes() {
                    return ((Config) this.instance).getFrequencyDayBytes();
                }

                public final String getGadtype() {
                    return ((Config) this.instance).getGadtype();
                }

                public final ByteString getGadtypeBytes() {
                    return ((Config) this.instance).getGadtypeBytes();
                }

                public final String getGids(int i) {
                    return ((Config) this.instance).getGids(i);
                }

                public final ByteString getGidsBytes(int i) {
                    return ((Config) this.instance).getGidsBytes(i);
                }

                public final int getGidsCount() {
                    return ((Config) this.instance).getGidsCount();
                }

                public final List<String> getGidsList() {
                    return Collections.unmodifiableList(((Config) this.instance).getGidsList());
                }

                public final String getIntervalSec() {
                    return ((Config) this.instance).getIntervalSec();
                }

                public final ByteString getIntervalSecBytes() {
                    return ((Config) this.instance).getIntervalSecBytes();
                }

                public final String getIsPreload() {
                    return ((Config) this.instance).getIsPreload();
                }

                public final ByteString getIsPreloadBytes() {
                    return ((Config) this.instance).getIsPreloadBytes();
                }

                public final String getLoadTimeout() {
                    return ((Config) this.instance).getLoadTimeout();
                }

                public final ByteString getLoadTimeoutBytes() {
                    return ((Config) this.instance).getLoadTimeoutBytes();
                }

                public final String getNcrt() {
                    return ((Config) this.instance).getNcrt();
                }

                public final ByteString getNcrtBytes() {
                    return ((Config) this.instance).getNcrtBytes();
                }

                public final String getOnlyCtxClick() {
                    return ((Config) this.instance).getOnlyCtxClick();
                }

                public final ByteString getOnlyCtxClickBytes() {
                    return ((Config) this.instance).getOnlyCtxClickBytes();
                }

                public final String getPercent() {
                    return ((Config) this.instance).getPercent();
                }

                public final ByteString getPercentBytes() {
                    return ((Config) this.instance).getPercentBytes();
                }

                public final Platform getPlatforms(int i) {
                    return ((Config) this.instance).getPlatforms(i);
                }

                public final int getPlatformsCount() {
                    return ((Config) this.instance).getPlatformsCount();
                }

                public final List<Platform> getPlatformsList() {
                    return Collections.unmodifiableList(((Config) this.instance).getPlatformsList());
                }

                public final String getPre() {
                    return ((Config) this.instance).getPre();
                }

                public final ByteString getPreBytes() {
                    return ((Config) this.instance).getPreBytes();
                }

                public final String getReqStrategyInterval() {
                    return ((Config) this.instance).getReqStrategyInterval();
                }

                public final ByteString getReqStrategyIntervalBytes() {
                    return ((Config) this.instance).getReqStrategyIntervalBytes();
                }

                public final String getRt() {
                    return ((Config) this.instance).getRt();
                }

                public final ByteString getRtBytes() {
                    return ((Config) this.instance).getRtBytes();
                }

                public final String getSdkDebug() {
                    return ((Config) this.instance).getSdkDebug();
                }

                public final ByteString getSdkDebugBytes() {
                    return ((Config) this.instance).getSdkDebugBytes();
                }

                public final String getSkipTime() {
                    return ((Config) this.instance).getSkipTime();
                }

                public final ByteString getSkipTimeBytes() {
                    return ((Config) this.instance).getSkipTimeBytes();
                }

                public final String getSource() {
                    return ((Config) this.instance).getSource();
                }

                public final ByteString getSourceBytes() {
                    return ((Config) this.instance).getSourceBytes();
                }

                public final String getSplashGclknotice() {
                    return ((Config) this.instance).getSplashGclknotice();
                }

                public final ByteString getSplashGclknoticeBytes() {
                    return ((Config) this.instance).getSplashGclknoticeBytes();
                }

                public final String getTimeLoad() {
                    return ((Config) this.instance).getTimeLoad();
                }

                public final ByteString getTimeLoadBytes() {
                    return ((Config) this.instance).getTimeLoadBytes();
                }

                public final String getTimeShow() {
                    return ((Config) this.instance).getTimeShow();
                }

                public final ByteString getTimeShowBytes() {
                    return ((Config) this.instance).getTimeShowBytes();
                }

                private Builder() {
                    super(Config.DEFAULT_INSTANCE);
                }

                public final Builder addAllFbids(Iterable<String> values) {
                    copyOnWrite();
                    ((Config) this.instance).addAllFbids(values);
                    return this;
                }

                public final Builder setFbids(int i, String str) {
                    copyOnWrite();
                    ((Config) this.instance).setFbids(i, str);
                    return this;
                }

                public final Builder addFbids(String str) {
                    copyOnWrite();
                    ((Config) this.instance).addFbids(str);
                    return this;
                }

                public final Builder clearFbids() {
                    copyOnWrite();
                    ((Config) this.instance).clearFbids();
                    return this;
                }

                public final Builder addFbidsBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).addFbidsBytes(byteString);
                    return this;
                }

                public final Builder addAllGids(Iterable<String> values) {
                    copyOnWrite();
                    ((Config) this.instance).addAllGids(values);
                    return this;
                }

                public final Builder setGids(int i, String str) {
                    copyOnWrite();
                    ((Config) this.instance).setGids(i, str);
                    return this;
                }

                public final Builder addGids(String str) {
                    copyOnWrite();
                    ((Config) this.instance).addGids(str);
                    return this;
                }

                public final Builder clearGids() {
                    copyOnWrite();
                    ((Config) this.instance).clearGids();
                    return this;
                }

                public final Builder addGidsBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).addGidsBytes(byteString);
                    return this;
                }

                public final Builder addAllPlatforms(Iterable<? extends Platform> values) {
                    copyOnWrite();
                    ((Config) this.instance).addAllPlatforms(values);
                    return this;
                }

                public final Builder addPlatforms(int i, Platform platform) {
                    copyOnWrite();
                    ((Config) this.instance).addPlatforms(i, platform);
                    return this;
                }

                public final Builder addPlatforms(int i, Platform.Builder builder) {
                    copyOnWrite();
                    ((Config) this.instance).addPlatforms(i, builder.build());
                    return this;
                }

                public final Builder setPlatforms(int i, Platform platform) {
                    copyOnWrite();
                    ((Config) this.instance).setPlatforms(i, platform);
                    return this;
                }

                public final Builder setPlatforms(int i, Platform.Builder builder) {
                    copyOnWrite();
                    ((Config) this.instance).setPlatforms(i, builder.build());
                    return this;
                }

                public final Builder addPlatforms(Platform platform) {
                    copyOnWrite();
                    ((Config) this.instance).addPlatforms(platform);
                    return this;
                }

                public final Builder addPlatforms(Platform.Builder builder) {
                    copyOnWrite();
                    ((Config) this.instance).addPlatforms(builder.build());
                    return this;
                }

                public final Builder removePlatforms(int i) {
                    copyOnWrite();
                    ((Config) this.instance).removePlatforms(i);
                    return this;
                }

                public final Builder clearPlatforms() {
                    copyOnWrite();
                    ((Config) this.instance).clearPlatforms();
                    return this;
                }

                public final Builder setAdspaceid(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setAdspaceid(str);
                    return this;
                }

                public final Builder clearAdspaceid() {
                    copyOnWrite();
                    ((Config) this.instance).clearAdspaceid();
                    return this;
                }

                public final Builder setAdspaceidBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setAdspaceidBytes(byteString);
                    return this;
                }

                public final Builder setSource(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setSource(str);
                    return this;
                }

                public final Builder clearSource() {
                    copyOnWrite();
                    ((Config) this.instance).clearSource();
                    return this;
                }

                public final Builder setSourceBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setSourceBytes(byteString);
                    return this;
                }

                public final Builder setPercent(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setPercent(str);
                    return this;
                }

                public final Builder clearPercent() {
                    copyOnWrite();
                    ((Config) this.instance).clearPercent();
                    return this;
                }

                public final Builder setPercentBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setPercentBytes(byteString);
                    return this;
                }

                public final Builder setFbadtype(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setFbadtype(str);
                    return this;
                }

                public final Builder clearFbadtype() {
                    copyOnWrite();
                    ((Config) this.instance).clearFbadtype();
                    return this;
                }

                public final Builder setFbadtypeBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setFbadtypeBytes(byteString);
                    return this;
                }

                public final Builder setGadtype(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setGadtype(str);
                    return this;
                }

                public final Builder clearGadtype() {
                    copyOnWrite();
                    ((Config) this.instance).clearGadtype();
                    return this;
                }

                public final Builder setGadtypeBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setGadtypeBytes(byteString);
                    return this;
                }

                public final Builder setCacheTime(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setCacheTime(str);
                    return this;
                }

                public final Builder clearCacheTime() {
                    copyOnWrite();
                    ((Config) this.instance).clearCacheTime();
                    return this;
                }

                public final Builder setCacheTimeBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setCacheTimeBytes(byteString);
                    return this;
                }

                public final Builder setCacheCount(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setCacheCount(str);
                    return this;
                }

                public final Builder clearCacheCount() {
                    copyOnWrite();
                    ((Config) this.instance).clearCacheCount();
                    return this;
                }

                public final Builder setCacheCountBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setCacheCountBytes(byteString);
                    return this;
                }

                public final Builder setFrequencyDay(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setFrequencyDay(str);
                    return this;
                }

                public final Builder clearFrequencyDay() {
                    copyOnWrite();
                    ((Config) this.instance).clearFrequencyDay();
                    return this;
                }

                public final Builder setFrequencyDayBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setFrequencyDayBytes(byteString);
                    return this;
                }

                public final Builder setIntervalSec(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setIntervalSec(str);
                    return this;
                }

                public final Builder clearIntervalSec() {
                    copyOnWrite();
                    ((Config) this.instance).clearIntervalSec();
                    return this;
                }

                public final Builder setIntervalSecBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setIntervalSecBytes(byteString);
                    return this;
                }

                public final Builder setNcrt(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setNcrt(str);
                    return this;
                }

                public final Builder clearNcrt() {
                    copyOnWrite();
                    ((Config) this.instance).clearNcrt();
                    return this;
                }

                public final Builder setNcrtBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setNcrtBytes(byteString);
                    return this;
                }

                public final Builder setPre(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setPre(str);
                    return this;
                }

                public final Builder clearPre() {
                    copyOnWrite();
                    ((Config) this.instance).clearPre();
                    return this;
                }

                public final Builder setPreBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setPreBytes(byteString);
                    return this;
                }

                public final Builder setRt(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setRt(str);
                    return this;
                }

                public final Builder clearRt() {
                    copyOnWrite();
                    ((Config) this.instance).clearRt();
                    return this;
                }

                public final Builder setRtBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setRtBytes(byteString);
                    return this;
                }

                public final Builder setSplashGclknotice(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setSplashGclknotice(str);
                    return this;
                }

                public final Builder clearSplashGclknotice() {
                    copyOnWrite();
                    ((Config) this.instance).clearSplashGclknotice();
                    return this;
                }

                public final Builder setSplashGclknoticeBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setSplashGclknoticeBytes(byteString);
                    return this;
                }

                public final Builder setTimeLoad(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setTimeLoad(str);
                    return this;
                }

                public final Builder clearTimeLoad() {
                    copyOnWrite();
                    ((Config) this.instance).clearTimeLoad();
                    return this;
                }

                public final Builder setTimeLoadBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setTimeLoadBytes(byteString);
                    return this;
                }

                public final Builder setEnableClose(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setEnableClose(str);
                    return this;
                }

                public final Builder clearEnableClose() {
                    copyOnWrite();
                    ((Config) this.instance).clearEnableClose();
                    return this;
                }

                public final Builder setEnableCloseBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setEnableCloseBytes(byteString);
                    return this;
                }

                public final Builder setTimeShow(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setTimeShow(str);
                    return this;
                }

                public final Builder clearTimeShow() {
                    copyOnWrite();
                    ((Config) this.instance).clearTimeShow();
                    return this;
                }

                public final Builder setTimeShowBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setTimeShowBytes(byteString);
                    return this;
                }

                public final Builder setBtnColor(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setBtnColor(str);
                    return this;
                }

                public final Builder clearBtnColor() {
                    copyOnWrite();
                    ((Config) this.instance).clearBtnColor();
                    return this;
                }

                public final Builder setBtnColorBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setBtnColorBytes(byteString);
                    return this;
                }

                public final Builder setBtnFlash(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setBtnFlash(str);
                    return this;
                }

                public final Builder clearBtnFlash() {
                    copyOnWrite();
                    ((Config) this.instance).clearBtnFlash();
                    return this;
                }

                public final Builder setBtnFlashBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setBtnFlashBytes(byteString);
                    return this;
                }

                public final Builder setSdkDebug(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setSdkDebug(str);
                    return this;
                }

                public final Builder clearSdkDebug() {
                    copyOnWrite();
                    ((Config) this.instance).clearSdkDebug();
                    return this;
                }

                public final Builder setSdkDebugBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setSdkDebugBytes(byteString);
                    return this;
                }

                public final Builder setLoadTimeout(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setLoadTimeout(str);
                    return this;
                }

                public final Builder clearLoadTimeout() {
                    copyOnWrite();
                    ((Config) this.instance).clearLoadTimeout();
                    return this;
                }

                public final Builder setLoadTimeoutBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setLoadTimeoutBytes(byteString);
                    return this;
                }

                public final Builder setExperimentSwitch(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setExperimentSwitch(str);
                    return this;
                }

                public final Builder clearExperimentSwitch() {
                    copyOnWrite();
                    ((Config) this.instance).clearExperimentSwitch();
                    return this;
                }

                public final Builder setExperimentSwitchBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setExperimentSwitchBytes(byteString);
                    return this;
                }

                public final Builder setReqStrategyInterval(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setReqStrategyInterval(str);
                    return this;
                }

                public final Builder clearReqStrategyInterval() {
                    copyOnWrite();
                    ((Config) this.instance).clearReqStrategyInterval();
                    return this;
                }

                public final Builder setReqStrategyIntervalBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setReqStrategyIntervalBytes(byteString);
                    return this;
                }

                public final Builder setOnlyCtxClick(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setOnlyCtxClick(str);
                    return this;
                }

                public final Builder clearOnlyCtxClick() {
                    copyOnWrite();
                    ((Config) this.instance).clearOnlyCtxClick();
                    return this;
                }

                public final Builder setOnlyCtxClickBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setOnlyCtxClickBytes(byteString);
                    return this;
                }

                public final Builder setCacheStrategy(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setCacheStrategy(str);
                    return this;
                }

                public final Builder clearCacheStrategy() {
                    copyOnWrite();
                    ((Config) this.instance).clearCacheStrategy();
                    return this;
                }

                public final Builder setCacheStrategyBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setCacheStrategyBytes(byteString);
                    return this;
                }

                public final Builder setSkipTime(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setSkipTime(str);
                    return this;
                }

                public final Builder clearSkipTime() {
                    copyOnWrite();
                    ((Config) this.instance).clearSkipTime();
                    return this;
                }

                public final Builder setSkipTimeBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setSkipTimeBytes(byteString);
                    return this;
                }

                public final Builder setIsPreload(String str) {
                    copyOnWrite();
                    ((Config) this.instance).setIsPreload(str);
                    return this;
                }

                public final Builder clearIsPreload() {
                    copyOnWrite();
                    ((Config) this.instance).clearIsPreload();
                    return this;
                }

                public final Builder setIsPreloadBytes(ByteString byteString) {
                    copyOnWrite();
                    ((Config) this.instance).setIsPreloadBytes(byteString);
                    return this;
                }
            }
        }

        public interface ConfigOrBuilder extends MessageLiteOrBuilder {
            String getAdspaceid();

            ByteString getAdspaceidBytes();

            String getBtnColor();

            ByteString getBtnColorBytes();

            String getBtnFlash();

            ByteString getBtnFlashBytes();

            String getCacheCount();

            ByteString getCacheCountBytes();

            String getCacheStrategy();

            ByteString getCacheStrategyBytes();

            String getCacheTime();

            ByteString getCacheTimeBytes();

            String getEnableClose();

            ByteString getEnableCloseBytes();

            String getExperimentSwitch();

            ByteString getExperimentSwitchBytes();

            String getFbadtype();

            ByteString getFbadtypeBytes();

            String getFbids(int i);

            ByteString getFbidsBytes(int i);

            int getFbidsCount();

            List<String> getFbidsList();

            String getFrequencyDay();

            ByteString getFrequencyDayBytes();

            String getGadtype();

            ByteString getGadtypeBytes();

            String getGids(int i);

            ByteString getGidsBytes(int i);

            int getGidsCount();

            List<String> getGidsList();

            String getIntervalSec();

            ByteString getIntervalSecBytes();

            String getIsPreload();

            ByteString getIsPreloadBytes();

            String getLoadTimeout();

            ByteString getLoadTimeoutBytes();

            String getNcrt();

            ByteString getNcrtBytes();

            String getOnlyCtxClick();

            ByteString getOnlyCtxClickBytes();

            String getPercent();

            ByteString getPercentBytes();

            Config.Platform getPlatforms(int i);

            int getPlatformsCount();

            List<Config.Platform> getPlatformsList();

            String getPre();

            ByteString getPreBytes();

            String getReqStrategyInterval();

            ByteString getReqStrategyIntervalBytes();

            String getRt();

            ByteString getRtBytes();

            String getSdkDebug();

            ByteString getSdkDebugBytes();

            String getSkipTime();

            ByteString getSkipTimeBytes();

            String getSource();

            ByteString getSourceBytes();

            String getSplashGclknotice();

            ByteString getSplashGclknoticeBytes();

            String getTimeLoad();

            ByteString getTimeLoadBytes();

            String getTimeShow();

            ByteString getTimeShowBytes();
        }
    }

    public interface AdSourceConfigOrBuilder extends MessageLiteOrBuilder {
        String getBgReq();

        ByteString getBgReqBytes();

        String getCacheCount();

        ByteString getCacheCountBytes();

        String getCacheTime();

        ByteString getCacheTimeBytes();

        AdSourceConfig.Config getConfigs(int i);

        int getConfigsCount();

        List<AdSourceConfig.Config> getConfigsList();

        String getDefaultpercent();

        ByteString getDefaultpercentBytes();

        String getDefaultsource();

        ByteString getDefaultsourceBytes();

        String getImagedownload(int i);

        ByteString getImagedownloadBytes(int i);

        int getImagedownloadCount();

        List<String> getImagedownloadList();

        String getIncentiveVerifyUrl();

        ByteString getIncentiveVerifyUrlBytes();

        String getReqInterval();

        ByteString getReqIntervalBytes();

        String getUnfilledInterval();

        ByteString getUnfilledIntervalBytes();

        String getVideodownload(int i);

        ByteString getVideodownloadBytes(int i);

        int getVideodownloadCount();

        List<String> getVideodownloadList();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}

package com.jaltabex.ssp.openrtb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public  final class AdxRspProto {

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
}

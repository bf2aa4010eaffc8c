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

public final class AdxRspProto {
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

    /**
     * Protobuf-lite request message. Most fields are strings; a few are ints, adslotid is a
     * repeated string, and geo is a nested Geo message. The field numbers are not contiguous, and
     * each constant must keep its wire value.
     */
    public static final class AdRequest extends GeneratedMessageLite<AdRequest, AdRequest.Builder> implements AdRequestOrBuilder {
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
    }
}

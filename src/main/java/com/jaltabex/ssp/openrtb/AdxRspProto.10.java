package com.jaltabex.ssp.openrtb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * This is the outer holder for the message types. It is final, so these generated types cannot be
 * subclassed through it.
 */
public final class AdxRspProto {

    /**
     * This message is immutable once built. Changes go through Builder, and each change works on a
     * private copy of the instance. Parse methods in this class always start from
     * DEFAULT_INSTANCE.
     */
    public static final class AdRequest extends
            GeneratedMessageLite<AdRequest, AdRequest.Builder> implements
            AdRequestOrBuilder {
        /**
         * This shared empty message is the prototype for every parse and newBuilder call. Its
         * string fields hold "", and no code in this class changes it after construction. Changing
         * its fields would change the starting state of every message parsed or built from it.
         */
        private static final AdRequest DEFAULT_INSTANCE = new AdRequest();

        /**
         * This stays null until a Geo is set. That null is the only thing that tells an absent Geo
         * apart from one that is present but empty; hasGeo reads it.
         */
        private Geo geo_;
        /**
         * String fields start as "" rather than null, so the getters in this class return "" for a
         * field that was never set. Callers test with isEmpty() and do not need null checks on
         * these fields.
         */
        private String uhid_ = "";
        private String reqid_ = "";
        private String osv_ = "";
        private String w_ = "";
        private String pxratio_ = "";
        private String page_ = "";
        private String sdkver_ = "";
        private String thirdId_ = "";
        private String ts_ = "";
        private String source_ = "";
        private String wifiSsid_ = "";
        private String wifiBssId_ = "";
        private String wifiAprefId_ = "";
        private String thirdadId_ = "";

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
         * The builder owns a working instance. Getters read straight from it, so they always show
         * pending edits. Every mutator calls copyOnWrite first and then returns this, so calls can
         * be chained.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<AdRequest, AdRequest.Builder> implements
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
        }
    }
}

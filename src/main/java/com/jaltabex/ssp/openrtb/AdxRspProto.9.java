package com.jaltabex.ssp.openrtb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import java.util.List;

public final class AdxRspProto {

    public static final class AdRequest extends
            GeneratedMessageLite<AdRequest, AdRequest.Builder> implements
            AdRequestOrBuilder {
        private static final AdRequest DEFAULT_INSTANCE = new AdRequest();
        private static volatile Parser<AdRequest> PARSER;
        private String reqid_ = "";
        private Internal.ProtobufList<String> adslotid_ = emptyProtobufList();
        private int devicetype_;
        private String carrier_ = "";
        private String make_ = "";
        private String model_ = "";
        private String os_ = "";
        private String osv_ = "";
        private String hwv_ = "";
        private String h_ = "";
        private String w_ = "";
        private String pxratio_ = "";
        private int orientation_;
        private String page_ = "";
        private String language_ = "";
        private Geo geo_;
        private int connectiontype_;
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
    }
}

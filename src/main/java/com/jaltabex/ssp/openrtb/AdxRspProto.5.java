package com.jaltabex.ssp.openrtb;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class AdxRspProto {

    public interface AdOrBuilder extends MessageLiteOrBuilder {
        String getAdm();

        ByteString getAdmBytes();

        String getCrid();

        ByteString getCridBytes();

        String getCurl(int index);

        ByteString getCurlBytes(int index);

        int getCurlCount();

        List<String> getCurlList();

        String getH();

        ByteString getHBytes();

        String getImpid();

        ByteString getImpidBytes();

        String getInteractiveType();

        ByteString getInteractiveTypeBytes();

        String getIsInterstitial();

        ByteString getIsInterstitialBytes();

        String getNadtype();

        ByteString getNadtypeBytes();

        NativeAd getNativead();

        String getRt();

        ByteString getRtBytes();

        String getSbidprice();

        ByteString getSbidpriceBytes();

        String getW();

        ByteString getWBytes();

        boolean hasNativead();
    }

    public static final class NativeAd extends GeneratedMessageLite<NativeAd, NativeAd.Builder> implements NativeAdOrBuilder {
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
    }
}

package com.jaltabex.ssp.openrtb;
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

public final class AdxRspProto {

  /**
   * Read access to an image; width and height are carried as strings, not numbers.
   */
  public interface ImageOrBuilder extends MessageLiteOrBuilder {
    String getH();

    ByteString getHBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getW();

    ByteString getWBytes();
  }

  /**
   * Read-only native ad; unset string and list fields read as empty and unset messages as their
   * defaults.
   */
  public  static final class NativeAd extends
      GeneratedMessageLite<
          NativeAd, NativeAd.Builder> implements
      NativeAdOrBuilder {
    /**
     * String fields start as the empty string, never null, so an unset title reads as "".
     */
    private String title_ = "";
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

    /**
     * Null means the logo was never set.
     */
    private Image logo_;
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

    private String tag_ = "";
    @Override
    public String getTag() {
      return tag_;
    }
    @Override
    public ByteString
        getTagBytes() {
      return ByteString.copyFromUtf8(tag_);
    }

    private String tagcolor_ = "";
    @Override
    public String getTagcolor() {
      return tagcolor_;
    }
    @Override
    public ByteString
        getTagcolorBytes() {
      return ByteString.copyFromUtf8(tagcolor_);
    }

    private Internal.ProtobufList<Image> image_ = GeneratedMessageLite.emptyProtobufList();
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

    private NativeVideo video_;
    @Override
    public boolean hasVideo() {
      return video_ != null;
    }
    @Override
    public NativeVideo getVideo() {
      return video_ == null ? NativeVideo.getDefaultInstance() : video_;
    }

    private NativeGif gif_;
    @Override
    public boolean hasGif() {
      return gif_ != null;
    }
    @Override
    public NativeGif getGif() {
      return gif_ == null ? NativeGif.getDefaultInstance() : gif_;
    }

    private String interactivetype_ = "";
    @Override
    public String getInteractivetype() {
      return interactivetype_;
    }
    @Override
    public ByteString
        getInteractivetypeBytes() {
      return ByteString.copyFromUtf8(interactivetype_);
    }

    private Internal.ProtobufList<String> surl_ = GeneratedMessageLite.emptyProtobufList();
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

    private String dplurl_ = "";
    @Override
    public String getDplurl() {
      return dplurl_;
    }
    @Override
    public ByteString
        getDplurlBytes() {
      return ByteString.copyFromUtf8(dplurl_);
    }

    private String packageName_ = "";
    @Override
    public String getPackageName() {
      return packageName_;
    }
    @Override
    public ByteString
        getPackageNameBytes() {
      return ByteString.copyFromUtf8(packageName_);
    }

    private Internal.ProtobufList<String> downloadUrls_ = GeneratedMessageLite.emptyProtobufList();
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

    private Internal.ProtobufList<String> downloadedUrls_ = GeneratedMessageLite.emptyProtobufList();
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

    private Internal.ProtobufList<String> installedUrls_ = GeneratedMessageLite.emptyProtobufList();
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

    /**
     * Has every field unset; it is the starting point for every parse and builder, so it must be
     * assigned before any of those calls run.
     */
    private static final NativeAd DEFAULT_INSTANCE;

    static {
      DEFAULT_INSTANCE = new NativeAd();
    }

  }

}

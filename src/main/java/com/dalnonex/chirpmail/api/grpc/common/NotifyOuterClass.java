package com.dalnonex.chirpmail.api.grpc.common;

public final class NotifyOuterClass {
  private NotifyOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface NotifyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     * @return The from.
     */
    java.lang.String getFrom();
    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     * @return The bytes for from.
     */
    com.google.protobuf.ByteString
        getFromBytes();

    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     * @return The fromName.
     */
    java.lang.String getFromName();
    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     * @return The bytes for fromName.
     */
    com.google.protobuf.ByteString
        getFromNameBytes();

    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     * @return The to.
     */
    java.lang.String getTo();
    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     * @return The bytes for to.
     */
    com.google.protobuf.ByteString
        getToBytes();

    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     * @return The talkKey.
     */
    java.lang.String getTalkKey();
    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     * @return The bytes for talkKey.
     */
    com.google.protobuf.ByteString
        getTalkKeyBytes();

    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     * @return The subject.
     */
    java.lang.String getSubject();
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     * @return The bytes for subject.
     */
    com.google.protobuf.ByteString
        getSubjectBytes();

    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     * @return The content.
     */
    java.lang.String getContent();
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     * @return The bytes for content.
     */
    com.google.protobuf.ByteString
        getContentBytes();

    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     * @return The messageId.
     */
    java.lang.String getMessageId();
    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     * @return The bytes for messageId.
     */
    com.google.protobuf.ByteString
        getMessageIdBytes();

    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>int64 uid = 8;</code>
     * @return The uid.
     */
    long getUid();

    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    boolean hasItemId();
    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId getItemId();
  }
  /**
   * <pre>
   * 新邮件到达通知
   * </pre>
   */
  public  static final class Notify extends
      com.google.protobuf.GeneratedMessageLite<
          Notify, Notify.Builder> implements
      NotifyOrBuilder {
    private Notify() {
      from_ = "";
      fromName_ = "";
      to_ = "";
      talkKey_ = "";
      subject_ = "";
      content_ = "";
      messageId_ = "";
    }
    public static final int FROM_FIELD_NUMBER = 1;
    private java.lang.String from_;
    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     * @return The from.
     */
    @java.lang.Override
    public java.lang.String getFrom() {
      return from_;
    }
    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     * @return The bytes for from.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFromBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(from_);
    }
    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     * @param value The from to set.
     */
    private void setFrom(
        java.lang.String value) {
      value.getClass();
  from_ = value;
    }
    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     */
    private void clearFrom() {
      from_ = getDefaultInstance().getFrom();
    }
    /**
     * <pre>
     * 发件人邮箱
     * </pre>
     *
     * <code>string from = 1;</code>
     * @param value The bytes for from to set.
     */
    private void setFromBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      from_ = value.toStringUtf8();
    }

    public static final int FROM_NAME_FIELD_NUMBER = 2;
    private java.lang.String fromName_;
    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     * @return The fromName.
     */
    @java.lang.Override
    public java.lang.String getFromName() {
      return fromName_;
    }
    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     * @return The bytes for fromName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFromNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(fromName_);
    }
    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     * @param value The fromName to set.
     */
    private void setFromName(
        java.lang.String value) {
      value.getClass();
  fromName_ = value;
    }
    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     */
    private void clearFromName() {
      fromName_ = getDefaultInstance().getFromName();
    }
    /**
     * <pre>
     * 发件人显示名
     * </pre>
     *
     * <code>string from_name = 2;</code>
     * @param value The bytes for fromName to set.
     */
    private void setFromNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      fromName_ = value.toStringUtf8();
    }

    public static final int TO_FIELD_NUMBER = 3;
    private java.lang.String to_;
    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     * @return The to.
     */
    @java.lang.Override
    public java.lang.String getTo() {
      return to_;
    }
    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     * @return The bytes for to.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getToBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(to_);
    }
    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     * @param value The to to set.
     */
    private void setTo(
        java.lang.String value) {
      value.getClass();
  to_ = value;
    }
    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     */
    private void clearTo() {
      to_ = getDefaultInstance().getTo();
    }
    /**
     * <pre>
     * 收件人邮箱
     * </pre>
     *
     * <code>string to = 3;</code>
     * @param value The bytes for to to set.
     */
    private void setToBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      to_ = value.toStringUtf8();
    }

    public static final int TALK_KEY_FIELD_NUMBER = 4;
    private java.lang.String talkKey_;
    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     * @return The talkKey.
     */
    @java.lang.Override
    public java.lang.String getTalkKey() {
      return talkKey_;
    }
    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     * @return The bytes for talkKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTalkKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(talkKey_);
    }
    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     * @param value The talkKey to set.
     */
    private void setTalkKey(
        java.lang.String value) {
      value.getClass();
  talkKey_ = value;
    }
    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     */
    private void clearTalkKey() {
      talkKey_ = getDefaultInstance().getTalkKey();
    }
    /**
     * <pre>
     * 会话key
     * </pre>
     *
     * <code>string talk_key = 4;</code>
     * @param value The bytes for talkKey to set.
     */
    private void setTalkKeyBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      talkKey_ = value.toStringUtf8();
    }

    public static final int SUBJECT_FIELD_NUMBER = 5;
    private java.lang.String subject_;
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     * @return The subject.
     */
    @java.lang.Override
    public java.lang.String getSubject() {
      return subject_;
    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     * @return The bytes for subject.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSubjectBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(subject_);
    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     * @param value The subject to set.
     */
    private void setSubject(
        java.lang.String value) {
      value.getClass();
  subject_ = value;
    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     */
    private void clearSubject() {
      subject_ = getDefaultInstance().getSubject();
    }
    /**
     * <pre>
     * 主题
     * </pre>
     *
     * <code>string subject = 5;</code>
     * @param value The bytes for subject to set.
     */
    private void setSubjectBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      subject_ = value.toStringUtf8();
    }

    public static final int CONTENT_FIELD_NUMBER = 6;
    private java.lang.String content_;
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     * @return The content.
     */
    @java.lang.Override
    public java.lang.String getContent() {
      return content_;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     * @return The bytes for content.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getContentBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     * @param value The content to set.
     */
    private void setContent(
        java.lang.String value) {
      value.getClass();
  content_ = value;
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     */
    private void clearContent() {
      content_ = getDefaultInstance().getContent();
    }
    /**
     * <pre>
     * 内容
     * </pre>
     *
     * <code>string content = 6;</code>
     * @param value The bytes for content to set.
     */
    private void setContentBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      content_ = value.toStringUtf8();
    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 7;
    private java.lang.String messageId_;
    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     * @return The messageId.
     */
    @java.lang.Override
    public java.lang.String getMessageId() {
      return messageId_;
    }
    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     * @return The bytes for messageId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMessageIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(messageId_);
    }
    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     * @param value The messageId to set.
     */
    private void setMessageId(
        java.lang.String value) {
      value.getClass();
  messageId_ = value;
    }
    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     */
    private void clearMessageId() {
      messageId_ = getDefaultInstance().getMessageId();
    }
    /**
     * <pre>
     * MessageId
     * </pre>
     *
     * <code>string message_id = 7;</code>
     * @param value The bytes for messageId to set.
     */
    private void setMessageIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      messageId_ = value.toStringUtf8();
    }

    public static final int UID_FIELD_NUMBER = 8;
    private long uid_;
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>int64 uid = 8;</code>
     * @return The uid.
     */
    @java.lang.Override
    public long getUid() {
      return uid_;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>int64 uid = 8;</code>
     * @param value The uid to set.
     */
    private void setUid(long value) {
      
      uid_ = value;
    }
    /**
     * <pre>
     * uid
     * </pre>
     *
     * <code>int64 uid = 8;</code>
     */
    private void clearUid() {
      
      uid_ = 0L;
    }

    public static final int ITEM_ID_FIELD_NUMBER = 9;
    private com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId itemId_;
    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    @java.lang.Override
    public boolean hasItemId() {
      return itemId_ != null;
    }
    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    @java.lang.Override
    public com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId getItemId() {
      return itemId_ == null ? com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId.getDefaultInstance() : itemId_;
    }
    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    private void setItemId(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId value) {
      value.getClass();
  itemId_ = value;
      
      }
    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    private void clearItemId() {  itemId_ = null;
      
    }
    /**
     * <pre>
     * ItemId, 该Message 的ItemId
     * </pre>
     *
     * <code>ExchangeMailItemId item_id = 9;</code>
     */
    private void mergeItemId(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId value) {
      value.getClass();
  if (itemId_ != null &&
        itemId_ != com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId.getDefaultInstance()) {
      itemId_ =
        com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId.newBuilder(itemId_).mergeFrom(value).buildPartial();
    } else {
      itemId_ = value;
    }
      
    }

    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 新邮件到达通知
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify, Builder> implements
        com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.NotifyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 发件人邮箱
       * </pre>
       *
       * <code>string from = 1;</code>
       * @return The from.
       */
      @java.lang.Override
      public java.lang.String getFrom() {
        return instance.getFrom();
      }
      /**
       * <pre>
       * 发件人邮箱
       * </pre>
       *
       * <code>string from = 1;</code>
       * @return The bytes for from.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFromBytes() {
        return instance.getFromBytes();
      }
      /**
       * <pre>
       * 发件人邮箱
       * </pre>
       *
       * <code>string from = 1;</code>
       * @param value The from to set.
       * @return This builder for chaining.
       */
      public Builder setFrom(
          java.lang.String value) {
        copyOnWrite();
        instance.setFrom(value);
        return this;
      }
      /**
       * <pre>
       * 发件人邮箱
       * </pre>
       *
       * <code>string from = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearFrom() {
        copyOnWrite();
        instance.clearFrom();
        return this;
      }
      /**
       * <pre>
       * 发件人邮箱
       * </pre>
       *
       * <code>string from = 1;</code>
       * @param value The bytes for from to set.
       * @return This builder for chaining.
       */
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFromBytes(value);
        return this;
      }

      /**
       * <pre>
       * 发件人显示名
       * </pre>
       *
       * <code>string from_name = 2;</code>
       * @return The fromName.
       */
      @java.lang.Override
      public java.lang.String getFromName() {
        return instance.getFromName();
      }
      /**
       * <pre>
       * 发件人显示名
       * </pre>
       *
       * <code>string from_name = 2;</code>
       * @return The bytes for fromName.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFromNameBytes() {
        return instance.getFromNameBytes();
      }
      /**
       * <pre>
       * 发件人显示名
       * </pre>
       *
       * <code>string from_name = 2;</code>
       * @param value The fromName to set.
       * @return This builder for chaining.
       */
      public Builder setFromName(
          java.lang.String value) {
        copyOnWrite();
        instance.setFromName(value);
        return this;
      }
      /**
       * <pre>
       * 发件人显示名
       * </pre>
       *
       * <code>string from_name = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearFromName() {
        copyOnWrite();
        instance.clearFromName();
        return this;
      }
      /**
       * <pre>
       * 发件人显示名
       * </pre>
       *
       * <code>string from_name = 2;</code>
       * @param value The bytes for fromName to set.
       * @return This builder for chaining.
       */
      public Builder setFromNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFromNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 收件人邮箱
       * </pre>
       *
       * <code>string to = 3;</code>
       * @return The to.
       */
      @java.lang.Override
      public java.lang.String getTo() {
        return instance.getTo();
      }
      /**
       * <pre>
       * 收件人邮箱
       * </pre>
       *
       * <code>string to = 3;</code>
       * @return The bytes for to.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getToBytes() {
        return instance.getToBytes();
      }
      /**
       * <pre>
       * 收件人邮箱
       * </pre>
       *
       * <code>string to = 3;</code>
       * @param value The to to set.
       * @return This builder for chaining.
       */
      public Builder setTo(
          java.lang.String value) {
        copyOnWrite();
        instance.setTo(value);
        return this;
      }
      /**
       * <pre>
       * 收件人邮箱
       * </pre>
       *
       * <code>string to = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTo() {
        copyOnWrite();
        instance.clearTo();
        return this;
      }
      /**
       * <pre>
       * 收件人邮箱
       * </pre>
       *
       * <code>string to = 3;</code>
       * @param value The bytes for to to set.
       * @return This builder for chaining.
       */
      public Builder setToBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setToBytes(value);
        return this;
      }

      /**
       * <pre>
       * 会话key
       * </pre>
       *
       * <code>string talk_key = 4;</code>
       * @return The talkKey.
       */
      @java.lang.Override
      public java.lang.String getTalkKey() {
        return instance.getTalkKey();
      }
      /**
       * <pre>
       * 会话key
       * </pre>
       *
       * <code>string talk_key = 4;</code>
       * @return The bytes for talkKey.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTalkKeyBytes() {
        return instance.getTalkKeyBytes();
      }
      /**
       * <pre>
       * 会话key
       * </pre>
       *
       * <code>string talk_key = 4;</code>
       * @param value The talkKey to set.
       * @return This builder for chaining.
       */
      public Builder setTalkKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setTalkKey(value);
        return this;
      }
      /**
       * <pre>
       * 会话key
       * </pre>
       *
       * <code>string talk_key = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearTalkKey() {
        copyOnWrite();
        instance.clearTalkKey();
        return this;
      }
      /**
       * <pre>
       * 会话key
       * </pre>
       *
       * <code>string talk_key = 4;</code>
       * @param value The bytes for talkKey to set.
       * @return This builder for chaining.
       */
      public Builder setTalkKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTalkKeyBytes(value);
        return this;
      }

      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>string subject = 5;</code>
       * @return The subject.
       */
      @java.lang.Override
      public java.lang.String getSubject() {
        return instance.getSubject();
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>string subject = 5;</code>
       * @return The bytes for subject.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSubjectBytes() {
        return instance.getSubjectBytes();
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>string subject = 5;</code>
       * @param value The subject to set.
       * @return This builder for chaining.
       */
      public Builder setSubject(
          java.lang.String value) {
        copyOnWrite();
        instance.setSubject(value);
        return this;
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>string subject = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearSubject() {
        copyOnWrite();
        instance.clearSubject();
        return this;
      }
      /**
       * <pre>
       * 主题
       * </pre>
       *
       * <code>string subject = 5;</code>
       * @param value The bytes for subject to set.
       * @return This builder for chaining.
       */
      public Builder setSubjectBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSubjectBytes(value);
        return this;
      }

      /**
       * <pre>
       * 内容
       * </pre>
       *
       * <code>string content = 6;</code>
       * @return The content.
       */
      @java.lang.Override
      public java.lang.String getContent() {
        return instance.getContent();
      }
      /**
       * <pre>
       * 内容
       * </pre>
       *
       * <code>string content = 6;</code>
       * @return The bytes for content.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getContentBytes() {
        return instance.getContentBytes();
      }
      /**
       * <pre>
       * 内容
       * </pre>
       *
       * <code>string content = 6;</code>
       * @param value The content to set.
       * @return This builder for chaining.
       */
      public Builder setContent(
          java.lang.String value) {
        copyOnWrite();
        instance.setContent(value);
        return this;
      }
      /**
       * <pre>
       * 内容
       * </pre>
       *
       * <code>string content = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }
      /**
       * <pre>
       * 内容
       * </pre>
       *
       * <code>string content = 6;</code>
       * @param value The bytes for content to set.
       * @return This builder for chaining.
       */
      public Builder setContentBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setContentBytes(value);
        return this;
      }

      /**
       * <pre>
       * MessageId
       * </pre>
       *
       * <code>string message_id = 7;</code>
       * @return The messageId.
       */
      @java.lang.Override
      public java.lang.String getMessageId() {
        return instance.getMessageId();
      }
      /**
       * <pre>
       * MessageId
       * </pre>
       *
       * <code>string message_id = 7;</code>
       * @return The bytes for messageId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMessageIdBytes() {
        return instance.getMessageIdBytes();
      }
      /**
       * <pre>
       * MessageId
       * </pre>
       *
       * <code>string message_id = 7;</code>
       * @param value The messageId to set.
       * @return This builder for chaining.
       */
      public Builder setMessageId(
          java.lang.String value) {
        copyOnWrite();
        instance.setMessageId(value);
        return this;
      }
      /**
       * <pre>
       * MessageId
       * </pre>
       *
       * <code>string message_id = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearMessageId() {
        copyOnWrite();
        instance.clearMessageId();
        return this;
      }
      /**
       * <pre>
       * MessageId
       * </pre>
       *
       * <code>string message_id = 7;</code>
       * @param value The bytes for messageId to set.
       * @return This builder for chaining.
       */
      public Builder setMessageIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMessageIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>int64 uid = 8;</code>
       * @return The uid.
       */
      @java.lang.Override
      public long getUid() {
        return instance.getUid();
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>int64 uid = 8;</code>
       * @param value The uid to set.
       * @return This builder for chaining.
       */
      public Builder setUid(long value) {
        copyOnWrite();
        instance.setUid(value);
        return this;
      }
      /**
       * <pre>
       * uid
       * </pre>
       *
       * <code>int64 uid = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearUid() {
        copyOnWrite();
        instance.clearUid();
        return this;
      }

      /**
       * <pre>
       * ItemId, 该Message 的ItemId
       * </pre>
       *
       * <code>ExchangeMailItemId item_id = 9;</code>
       */
      @java.lang.Override
      public boolean hasItemId() {
        return instance.hasItemId();
      }
      /**
       * <pre>
       * ItemId, 该Message 的ItemId
       * </pre>
       *
       * <code>ExchangeMailItemId item_id = 9;</code>
       */
      @java.lang.Override
      public com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId getItemId() {
        return instance.getItemId();
      }
      /**
       * <pre>
       * ItemId, 该Message 的ItemId
       * </pre>
       *
       * <code>ExchangeMailItemId item_id = 9;</code>
       */
      public Builder setItemId(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId value) {
        copyOnWrite();
        instance.setItemId(value);
        return this;
        }
      /**
       * <pre>
       * ItemId, 该Message 的ItemId
       * </pre>
       *
       * <code>ExchangeMailItemId item_id = 9;</code>
       */
      public Builder setItemId(
                  com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId.Builder builderForValue) {
        copyOnWrite();
        instance.setItemId(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * ItemId, 该Message 的ItemId
       * </pre>
       *
       * <code>ExchangeMailItemId item_id = 9;</code>
       */
      public Builder clearItemId() { copyOnWrite();
        instance.clearItemId();
        return this;
      }
      /**
       * <pre>
       * ItemId, 该Message 的ItemId
       * </pre>
       *
       * <code>ExchangeMailItemId item_id = 9;</code>
       */
      public Builder mergeItemId(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId value) {
        copyOnWrite();
        instance.mergeItemId(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "from_",
              "fromName_",
              "to_",
              "talkKey_",
              "subject_",
              "content_",
              "messageId_",
              "uid_",
              "itemId_",
            };
            java.lang.String info =
                "\0\t\0\0\u0001\t\t\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0002\t\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify> parser = PARSER;
          if (parser == null) {
            synchronized (com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify>(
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


    private static final com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify DEFAULT_INSTANCE;
    static {
      Notify defaultInstance = new Notify();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Notify.class, defaultInstance);
    }

    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.Notify getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Notify> PARSER;

    public static com.google.protobuf.Parser<Notify> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ReLoginNotifyOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string address = 1;</code>
     * @return The address.
     */
    java.lang.String getAddress();
    /**
     * <code>string address = 1;</code>
     * @return The bytes for address.
     */
    com.google.protobuf.ByteString
        getAddressBytes();
  }
  public  static final class ReLoginNotify extends
      com.google.protobuf.GeneratedMessageLite<
          ReLoginNotify, ReLoginNotify.Builder> implements
      ReLoginNotifyOrBuilder {
    private ReLoginNotify() {
      address_ = "";
    }
    public static final int ADDRESS_FIELD_NUMBER = 1;
    private java.lang.String address_;
    /**
     * <code>string address = 1;</code>
     * @return The address.
     */
    @java.lang.Override
    public java.lang.String getAddress() {
      return address_;
    }
    /**
     * <code>string address = 1;</code>
     * @return The bytes for address.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAddressBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(address_);
    }
    /**
     * <code>string address = 1;</code>
     * @param value The address to set.
     */
    private void setAddress(
        java.lang.String value) {
      value.getClass();
  address_ = value;
    }
    /**
     * <code>string address = 1;</code>
     */
    private void clearAddress() {
      address_ = getDefaultInstance().getAddress();
    }
    /**
     * <code>string address = 1;</code>
     * @param value The bytes for address to set.
     */
    private void setAddressBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      address_ = value.toStringUtf8();
    }

    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify, Builder> implements
        com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotifyOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string address = 1;</code>
       * @return The address.
       */
      @java.lang.Override
      public java.lang.String getAddress() {
        return instance.getAddress();
      }
      /**
       * <code>string address = 1;</code>
       * @return The bytes for address.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAddressBytes() {
        return instance.getAddressBytes();
      }
      /**
       * <code>string address = 1;</code>
       * @param value The address to set.
       * @return This builder for chaining.
       */
      public Builder setAddress(
          java.lang.String value) {
        copyOnWrite();
        instance.setAddress(value);
        return this;
      }
      /**
       * <code>string address = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearAddress() {
        copyOnWrite();
        instance.clearAddress();
        return this;
      }
      /**
       * <code>string address = 1;</code>
       * @param value The bytes for address to set.
       * @return This builder for chaining.
       */
      public Builder setAddressBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAddressBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "address_",
            };
            java.lang.String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify> parser = PARSER;
          if (parser == null) {
            synchronized (com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify>(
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


    private static final com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify DEFAULT_INSTANCE;
    static {
      ReLoginNotify defaultInstance = new ReLoginNotify();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ReLoginNotify.class, defaultInstance);
    }

    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ReLoginNotify getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReLoginNotify> PARSER;

    public static com.google.protobuf.Parser<ReLoginNotify> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ExchangeMailItemIdOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    java.lang.String getId();
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    com.google.protobuf.ByteString
        getIdBytes();

    /**
     * <code>string change_key = 2;</code>
     * @return The changeKey.
     */
    java.lang.String getChangeKey();
    /**
     * <code>string change_key = 2;</code>
     * @return The bytes for changeKey.
     */
    com.google.protobuf.ByteString
        getChangeKeyBytes();
  }
  public  static final class ExchangeMailItemId extends
      com.google.protobuf.GeneratedMessageLite<
          ExchangeMailItemId, ExchangeMailItemId.Builder> implements
      ExchangeMailItemIdOrBuilder {
    private ExchangeMailItemId() {
      id_ = "";
      changeKey_ = "";
    }
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
      return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    private void setId(
        java.lang.String value) {
      value.getClass();
  id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    private void clearId() {
      id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();
    }

    public static final int CHANGE_KEY_FIELD_NUMBER = 2;
    private java.lang.String changeKey_;
    /**
     * <code>string change_key = 2;</code>
     * @return The changeKey.
     */
    @java.lang.Override
    public java.lang.String getChangeKey() {
      return changeKey_;
    }
    /**
     * <code>string change_key = 2;</code>
     * @return The bytes for changeKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getChangeKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(changeKey_);
    }
    /**
     * <code>string change_key = 2;</code>
     * @param value The changeKey to set.
     */
    private void setChangeKey(
        java.lang.String value) {
      value.getClass();
  changeKey_ = value;
    }
    /**
     * <code>string change_key = 2;</code>
     */
    private void clearChangeKey() {
      changeKey_ = getDefaultInstance().getChangeKey();
    }
    /**
     * <code>string change_key = 2;</code>
     * @param value The bytes for changeKey to set.
     */
    private void setChangeKeyBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      changeKey_ = value.toStringUtf8();
    }

    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId, Builder> implements
        com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemIdOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string id = 1;</code>
       * @return The id.
       */
      @java.lang.Override
      public java.lang.String getId() {
        return instance.getId();
      }
      /**
       * <code>string id = 1;</code>
       * @return The bytes for id.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      /**
       * <code>string id = 1;</code>
       * @param value The id to set.
       * @return This builder for chaining.
       */
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      /**
       * <code>string id = 1;</code>
       * @param value The bytes for id to set.
       * @return This builder for chaining.
       */
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      /**
       * <code>string change_key = 2;</code>
       * @return The changeKey.
       */
      @java.lang.Override
      public java.lang.String getChangeKey() {
        return instance.getChangeKey();
      }
      /**
       * <code>string change_key = 2;</code>
       * @return The bytes for changeKey.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getChangeKeyBytes() {
        return instance.getChangeKeyBytes();
      }
      /**
       * <code>string change_key = 2;</code>
       * @param value The changeKey to set.
       * @return This builder for chaining.
       */
      public Builder setChangeKey(
          java.lang.String value) {
        copyOnWrite();
        instance.setChangeKey(value);
        return this;
      }
      /**
       * <code>string change_key = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearChangeKey() {
        copyOnWrite();
        instance.clearChangeKey();
        return this;
      }
      /**
       * <code>string change_key = 2;</code>
       * @param value The bytes for changeKey to set.
       * @return This builder for chaining.
       */
      public Builder setChangeKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChangeKeyBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "id_",
              "changeKey_",
            };
            java.lang.String info =
                "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId> parser = PARSER;
          if (parser == null) {
            synchronized (com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId>(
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


    private static final com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId DEFAULT_INSTANCE;
    static {
      ExchangeMailItemId defaultInstance = new ExchangeMailItemId();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ExchangeMailItemId.class, defaultInstance);
    }

    public static com.dalnonex.chirpmail.api.grpc.common.NotifyOuterClass.ExchangeMailItemId getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ExchangeMailItemId> PARSER;

    public static com.google.protobuf.Parser<ExchangeMailItemId> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}

package com.dalnonex.chirpmail.api.grpc.common;

public final class ContactOuterClass {
  private ContactOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * <pre>
   * 联系在人信息
   * </pre>
   */
  public static final class Contact extends
      com.google.protobuf.GeneratedMessageLite<
          Contact, Contact.Builder> implements
      ContactOrBuilder {
    private Contact() {
      username_ = "";
      memoname_ = "";
      mailbox_ = "";
      tags_ = "";
      memoMailboxes_ = "";
      memoMobiles_ = "";
    }

    public static final int CONTACT_ID_FIELD_NUMBER = 1;
    private long contactId_;
    /**
     * <pre>
     * 联系人ID
     * </pre>
     *
     * <code>int64 contact_id = 1;</code>
     * @return The contactId.
     */
    @java.lang.Override
    public long getContactId() {
      return contactId_;
    }
    private void setContactId(long value) {

      contactId_ = value;
    }
    private void clearContactId() {

      contactId_ = 0L;
    }

    public static final int DIUU_FIELD_NUMBER = 2;
    private long diuu_;
    /**
     * <code>int64 diuu = 2;</code>
     * @return The diuu.
     */
    @java.lang.Override
    public long getDiuu() {
      return diuu_;
    }
    private void setDiuu(long value) {

      diuu_ = value;
    }
    private void clearDiuu() {

      diuu_ = 0L;
    }

    public static final int USERNAME_FIELD_NUMBER = 3;
    private java.lang.String username_;
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 3;</code>
     * @return The username.
     */
    @java.lang.Override
    public java.lang.String getUsername() {
      return username_;
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 3;</code>
     * @return The bytes for username.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUsernameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(username_);
    }
    private void setUsername(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      username_ = value;
    }
    private void clearUsername() {

      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 3;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();

    }

    public static final int MAILBOX_FIELD_NUMBER = 4;
    private java.lang.String mailbox_;
    /**
     * <pre>
     * 用户邮箱地址
     * </pre>
     *
     * <code>string mailbox = 4;</code>
     * @return The mailbox.
     */
    @java.lang.Override
    public java.lang.String getMailbox() {
      return mailbox_;
    }
    /**
     * <pre>
     * 用户邮箱地址
     * </pre>
     *
     * <code>string mailbox = 4;</code>
     * @return The bytes for mailbox.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMailboxBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mailbox_);
    }
    private void setMailbox(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      mailbox_ = value;
    }
    private void clearMailbox() {

      mailbox_ = getDefaultInstance().getMailbox();
    }
    /**
     * <pre>
     * 用户邮箱地址
     * </pre>
     *
     * <code>string mailbox = 4;</code>
     * @param value The bytes for mailbox to set.
     */
    private void setMailboxBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      mailbox_ = value.toStringUtf8();

    }

    public static final int FLAG_FIELD_NUMBER = 6;
    private int flag_;
    /**
     * <pre>
     * 旗子标记 用于最基本的联系人分类
     * </pre>
     *
     * <code>ContactFlag flag = 6;</code>
     * @return The enum numeric value on the wire for flag.
     */
    @java.lang.Override
    public int getFlagValue() {
      return flag_;
    }
    /**
     * <pre>
     * 旗子标记 用于最基本的联系人分类
     * </pre>
     *
     * <code>ContactFlag flag = 6;</code>
     * @return The flag.
     */
    @java.lang.Override
    public ContactFlag getFlag() {
      ContactFlag result = ContactFlag.forNumber(flag_);
      return result == null ? ContactFlag.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 旗子标记 用于最基本的联系人分类
     * </pre>
     *
     * <code>ContactFlag flag = 6;</code>
     * @param value The enum numeric value on the wire for flag to set.
     */
    private void setFlagValue(int value) {
        flag_ = value;
    }
    /**
     * <pre>
     * 旗子标记 用于最基本的联系人分类
     * </pre>
     *
     * <code>ContactFlag flag = 6;</code>
     * @param value The flag to set.
     */
    private void setFlag(ContactFlag value) {
      flag_ = value.getNumber();

    }
    /**
     * <pre>
     * 旗子标记 用于最基本的联系人分类
     * </pre>
     *
     * <code>ContactFlag flag = 6;</code>
     */
    private void clearFlag() {

      flag_ = 0;
    }

    public static final int TAGS_FIELD_NUMBER = 7;
    private java.lang.String tags_;
    /**
     * <pre>
     * 用户标签
     * </pre>
     *
     * <code>string tags = 7;</code>
     * @return The tags.
     */
    @java.lang.Override
    public java.lang.String getTags() {
      return tags_;
    }
    /**
     * <pre>
     * 用户标签
     * </pre>
     *
     * <code>string tags = 7;</code>
     * @return The bytes for tags.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTagsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(tags_);
    }
    private void setTags(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      tags_ = value;
    }
    private void clearTags() {

      tags_ = getDefaultInstance().getTags();
    }
    /**
     * <pre>
     * 用户标签
     * </pre>
     *
     * <code>string tags = 7;</code>
     * @param value The bytes for tags to set.
     */
    private void setTagsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      tags_ = value.toStringUtf8();

    }

    public static final int MEMO_MAILBOXES_FIELD_NUMBER = 8;
    private java.lang.String memoMailboxes_;
    /**
     * <pre>
     * 备注用户邮件地址
     * </pre>
     *
     * <code>string memo_mailboxes = 8;</code>
     * @return The memoMailboxes.
     */
    @java.lang.Override
    public java.lang.String getMemoMailboxes() {
      return memoMailboxes_;
    }
    /**
     * <pre>
     * 备注用户邮件地址
     * </pre>
     *
     * <code>string memo_mailboxes = 8;</code>
     * @return The bytes for memoMailboxes.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMemoMailboxesBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(memoMailboxes_);
    }
    private void setMemoMailboxes(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      memoMailboxes_ = value;
    }
    private void clearMemoMailboxes() {

      memoMailboxes_ = getDefaultInstance().getMemoMailboxes();
    }
    /**
     * <pre>
     * 备注用户邮件地址
     * </pre>
     *
     * <code>string memo_mailboxes = 8;</code>
     * @param value The bytes for memoMailboxes to set.
     */
    private void setMemoMailboxesBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      memoMailboxes_ = value.toStringUtf8();

    }

    public static final int MEMO_MOBILES_FIELD_NUMBER = 9;
    private java.lang.String memoMobiles_;
    /**
     * <pre>
     * 备注用户号码信息
     * </pre>
     *
     * <code>string memo_mobiles = 9;</code>
     * @return The memoMobiles.
     */
    @java.lang.Override
    public java.lang.String getMemoMobiles() {
      return memoMobiles_;
    }
    /**
     * <pre>
     * 备注用户号码信息
     * </pre>
     *
     * <code>string memo_mobiles = 9;</code>
     * @return The bytes for memoMobiles.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMemoMobilesBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(memoMobiles_);
    }
    private void setMemoMobiles(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      memoMobiles_ = value;
    }
    private void clearMemoMobiles() {

      memoMobiles_ = getDefaultInstance().getMemoMobiles();
    }
    /**
     * <pre>
     * 备注用户号码信息
     * </pre>
     *
     * <code>string memo_mobiles = 9;</code>
     * @param value The bytes for memoMobiles to set.
     */
    private void setMemoMobilesBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      memoMobiles_ = value.toStringUtf8();

    }

    public static final int CREATED_AT_FIELD_NUMBER = 10;
    private long createdAt_;
    /**
     * <code>int64 created_at = 10;</code>
     * @return The createdAt.
     */
    @java.lang.Override
    public long getCreatedAt() {
      return createdAt_;
    }
    private void setCreatedAt(long value) {

      createdAt_ = value;
    }
    private void clearCreatedAt() {

      createdAt_ = 0L;
    }

    public static final int UPDATED_AT_FIELD_NUMBER = 11;
    private long updatedAt_;
    /**
     * <code>int64 updated_at = 11;</code>
     * @return The updatedAt.
     */
    @java.lang.Override
    public long getUpdatedAt() {
      return updatedAt_;
    }
    private void setUpdatedAt(long value) {

      updatedAt_ = value;
    }
    private void clearUpdatedAt() {

      updatedAt_ = 0L;
    }

    public static final int WEIGHT_FIELD_NUMBER = 12;
    private int weight_;
    /**
     * <pre>
     * 权重
     * </pre>
     *
     * <code>int32 weight = 12;</code>
     * @return The weight.
     */
    @java.lang.Override
    public int getWeight() {
      return weight_;
    }
    private void setWeight(int value) {

      weight_ = value;
    }
    private void clearWeight() {

      weight_ = 0;
    }

    public static final int MEMONAME_FIELD_NUMBER = 13;
    private java.lang.String memoname_;
    /**
     * <pre>
     * 备注人名称
     * </pre>
     *
     * <code>string memoname = 13;</code>
     * @return The memoname.
     */
    @java.lang.Override
    public java.lang.String getMemoname() {
      return memoname_;
    }
    /**
     * <pre>
     * 备注人名称
     * </pre>
     *
     * <code>string memoname = 13;</code>
     * @return The bytes for memoname.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMemonameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(memoname_);
    }
    private void setMemoname(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      memoname_ = value;
    }
    private void clearMemoname() {

      memoname_ = getDefaultInstance().getMemoname();
    }
    /**
     * <pre>
     * 备注人名称
     * </pre>
     *
     * <code>string memoname = 13;</code>
     * @param value The bytes for memoname to set.
     */
    private void setMemonameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      memoname_ = value.toStringUtf8();

    }

    public static final int DELETED_FIELD_NUMBER = 14;
    private boolean deleted_;
    /**
     * <pre>
     * 联系人是否被删除
     * </pre>
     *
     * <code>bool deleted = 14;</code>
     * @return The deleted.
     */
    @java.lang.Override
    public boolean getDeleted() {
      return deleted_;
    }
    private void setDeleted(boolean value) {

      deleted_ = value;
    }
    private void clearDeleted() {

      deleted_ = false;
    }

    public static Contact parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Contact parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Contact parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Contact parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Contact parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Contact parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Contact parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Contact parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Contact parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Contact parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Contact parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Contact parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Contact prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 联系在人信息
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Contact, Builder> implements
        ContactOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 联系人ID
       * </pre>
       *
       * <code>int64 contact_id = 1;</code>
       * @return The contactId.
       */
      @java.lang.Override
      public long getContactId() {
        return instance.getContactId();
      }
      /**
       * <pre>
       * 联系人ID
       * </pre>
       *
       * <code>int64 contact_id = 1;</code>
       * @param value The contactId to set.
       * @return This builder for chaining.
       */
      public Builder setContactId(long value) {
        copyOnWrite();
        instance.setContactId(value);
        return this;
      }
      /**
       * <pre>
       * 联系人ID
       * </pre>
       *
       * <code>int64 contact_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearContactId() {
        copyOnWrite();
        instance.clearContactId();
        return this;
      }

      /**
       * <code>int64 diuu = 2;</code>
       * @return The diuu.
       */
      @java.lang.Override
      public long getDiuu() {
        return instance.getDiuu();
      }
      /**
       * <code>int64 diuu = 2;</code>
       * @param value The diuu to set.
       * @return This builder for chaining.
       */
      public Builder setDiuu(long value) {
        copyOnWrite();
        instance.setDiuu(value);
        return this;
      }
      /**
       * <code>int64 diuu = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiuu() {
        copyOnWrite();
        instance.clearDiuu();
        return this;
      }

      /**
       * <pre>
       * 用户名
       * </pre>
       *
       * <code>string username = 3;</code>
       * @return The username.
       */
      @java.lang.Override
      public java.lang.String getUsername() {
        return instance.getUsername();
      }
      /**
       * <pre>
       * 用户名
       * </pre>
       *
       * <code>string username = 3;</code>
       * @return The bytes for username.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * <pre>
       * 用户名
       * </pre>
       *
       * <code>string username = 3;</code>
       * @param value The username to set.
       * @return This builder for chaining.
       */
      public Builder setUsername(
          java.lang.String value) {
        copyOnWrite();
        instance.setUsername(value);
        return this;
      }
      /**
       * <pre>
       * 用户名
       * </pre>
       *
       * <code>string username = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * <pre>
       * 用户名
       * </pre>
       *
       * <code>string username = 3;</code>
       * @param value The bytes for username to set.
       * @return This builder for chaining.
       */
      public Builder setUsernameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUsernameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 用户邮箱地址
       * </pre>
       *
       * <code>string mailbox = 4;</code>
       * @return The mailbox.
       */
      @java.lang.Override
      public java.lang.String getMailbox() {
        return instance.getMailbox();
      }
      /**
       * <pre>
       * 用户邮箱地址
       * </pre>
       *
       * <code>string mailbox = 4;</code>
       * @return The bytes for mailbox.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMailboxBytes() {
        return instance.getMailboxBytes();
      }
      /**
       * <pre>
       * 用户邮箱地址
       * </pre>
       *
       * <code>string mailbox = 4;</code>
       * @param value The mailbox to set.
       * @return This builder for chaining.
       */
      public Builder setMailbox(
          java.lang.String value) {
        copyOnWrite();
        instance.setMailbox(value);
        return this;
      }
      /**
       * <pre>
       * 用户邮箱地址
       * </pre>
       *
       * <code>string mailbox = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearMailbox() {
        copyOnWrite();
        instance.clearMailbox();
        return this;
      }
      /**
       * <pre>
       * 用户邮箱地址
       * </pre>
       *
       * <code>string mailbox = 4;</code>
       * @param value The bytes for mailbox to set.
       * @return This builder for chaining.
       */
      public Builder setMailboxBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMailboxBytes(value);
        return this;
      }

      /**
       * <pre>
       * 旗子标记 用于最基本的联系人分类
       * </pre>
       *
       * <code>ContactFlag flag = 6;</code>
       * @return The enum numeric value on the wire for flag.
       */
      @java.lang.Override
      public int getFlagValue() {
        return instance.getFlagValue();
      }
      /**
       * <pre>
       * 旗子标记 用于最基本的联系人分类
       * </pre>
       *
       * <code>ContactFlag flag = 6;</code>
       * @param value The enum numeric value on the wire for flag to set.
       * @return This builder for chaining.
       */
      public Builder setFlagValue(int value) {
        copyOnWrite();
        instance.setFlagValue(value);
        return this;
      }
      /**
       * <pre>
       * 旗子标记 用于最基本的联系人分类
       * </pre>
       *
       * <code>ContactFlag flag = 6;</code>
       * @return The flag.
       */
      @java.lang.Override
      public ContactFlag getFlag() {
        return instance.getFlag();
      }
      /**
       * <pre>
       * 旗子标记 用于最基本的联系人分类
       * </pre>
       *
       * <code>ContactFlag flag = 6;</code>
       * @param value The flag to set.
       * @return This builder for chaining.
       */
      public Builder setFlag(ContactFlag value) {
        copyOnWrite();
        instance.setFlag(value);
        return this;
      }
      /**
       * <pre>
       * 旗子标记 用于最基本的联系人分类
       * </pre>
       *
       * <code>ContactFlag flag = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearFlag() {
        copyOnWrite();
        instance.clearFlag();
        return this;
      }

      /**
       * <pre>
       * 用户标签
       * </pre>
       *
       * <code>string tags = 7;</code>
       * @return The tags.
       */
      @java.lang.Override
      public java.lang.String getTags() {
        return instance.getTags();
      }
      /**
       * <pre>
       * 用户标签
       * </pre>
       *
       * <code>string tags = 7;</code>
       * @return The bytes for tags.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTagsBytes() {
        return instance.getTagsBytes();
      }
      /**
       * <pre>
       * 用户标签
       * </pre>
       *
       * <code>string tags = 7;</code>
       * @param value The tags to set.
       * @return This builder for chaining.
       */
      public Builder setTags(
          java.lang.String value) {
        copyOnWrite();
        instance.setTags(value);
        return this;
      }
      /**
       * <pre>
       * 用户标签
       * </pre>
       *
       * <code>string tags = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearTags() {
        copyOnWrite();
        instance.clearTags();
        return this;
      }
      /**
       * <pre>
       * 用户标签
       * </pre>
       *
       * <code>string tags = 7;</code>
       * @param value The bytes for tags to set.
       * @return This builder for chaining.
       */
      public Builder setTagsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTagsBytes(value);
        return this;
      }

      /**
       * <pre>
       * 备注用户邮件地址
       * </pre>
       *
       * <code>string memo_mailboxes = 8;</code>
       * @return The memoMailboxes.
       */
      @java.lang.Override
      public java.lang.String getMemoMailboxes() {
        return instance.getMemoMailboxes();
      }
      /**
       * <pre>
       * 备注用户邮件地址
       * </pre>
       *
       * <code>string memo_mailboxes = 8;</code>
       * @return The bytes for memoMailboxes.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMemoMailboxesBytes() {
        return instance.getMemoMailboxesBytes();
      }
      /**
       * <pre>
       * 备注用户邮件地址
       * </pre>
       *
       * <code>string memo_mailboxes = 8;</code>
       * @param value The memoMailboxes to set.
       * @return This builder for chaining.
       */
      public Builder setMemoMailboxes(
          java.lang.String value) {
        copyOnWrite();
        instance.setMemoMailboxes(value);
        return this;
      }
      /**
       * <pre>
       * 备注用户邮件地址
       * </pre>
       *
       * <code>string memo_mailboxes = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearMemoMailboxes() {
        copyOnWrite();
        instance.clearMemoMailboxes();
        return this;
      }
      /**
       * <pre>
       * 备注用户邮件地址
       * </pre>
       *
       * <code>string memo_mailboxes = 8;</code>
       * @param value The bytes for memoMailboxes to set.
       * @return This builder for chaining.
       */
      public Builder setMemoMailboxesBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMemoMailboxesBytes(value);
        return this;
      }

      /**
       * <pre>
       * 备注用户号码信息
       * </pre>
       *
       * <code>string memo_mobiles = 9;</code>
       * @return The memoMobiles.
       */
      @java.lang.Override
      public java.lang.String getMemoMobiles() {
        return instance.getMemoMobiles();
      }
      /**
       * <pre>
       * 备注用户号码信息
       * </pre>
       *
       * <code>string memo_mobiles = 9;</code>
       * @return The bytes for memoMobiles.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMemoMobilesBytes() {
        return instance.getMemoMobilesBytes();
      }
      /**
       * <pre>
       * 备注用户号码信息
       * </pre>
       *
       * <code>string memo_mobiles = 9;</code>
       * @param value The memoMobiles to set.
       * @return This builder for chaining.
       */
      public Builder setMemoMobiles(
          java.lang.String value) {
        copyOnWrite();
        instance.setMemoMobiles(value);
        return this;
      }
      /**
       * <pre>
       * 备注用户号码信息
       * </pre>
       *
       * <code>string memo_mobiles = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearMemoMobiles() {
        copyOnWrite();
        instance.clearMemoMobiles();
        return this;
      }
      /**
       * <pre>
       * 备注用户号码信息
       * </pre>
       *
       * <code>string memo_mobiles = 9;</code>
       * @param value The bytes for memoMobiles to set.
       * @return This builder for chaining.
       */
      public Builder setMemoMobilesBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMemoMobilesBytes(value);
        return this;
      }

      /**
       * <code>int64 created_at = 10;</code>
       * @return The createdAt.
       */
      @java.lang.Override
      public long getCreatedAt() {
        return instance.getCreatedAt();
      }
      /**
       * <code>int64 created_at = 10;</code>
       * @param value The createdAt to set.
       * @return This builder for chaining.
       */
      public Builder setCreatedAt(long value) {
        copyOnWrite();
        instance.setCreatedAt(value);
        return this;
      }
      /**
       * <code>int64 created_at = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearCreatedAt() {
        copyOnWrite();
        instance.clearCreatedAt();
        return this;
      }

      /**
       * <code>int64 updated_at = 11;</code>
       * @return The updatedAt.
       */
      @java.lang.Override
      public long getUpdatedAt() {
        return instance.getUpdatedAt();
      }
      /**
       * <code>int64 updated_at = 11;</code>
       * @param value The updatedAt to set.
       * @return This builder for chaining.
       */
      public Builder setUpdatedAt(long value) {
        copyOnWrite();
        instance.setUpdatedAt(value);
        return this;
      }
      /**
       * <code>int64 updated_at = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearUpdatedAt() {
        copyOnWrite();
        instance.clearUpdatedAt();
        return this;
      }

      /**
       * <pre>
       * 权重
       * </pre>
       *
       * <code>int32 weight = 12;</code>
       * @return The weight.
       */
      @java.lang.Override
      public int getWeight() {
        return instance.getWeight();
      }
      /**
       * <pre>
       * 权重
       * </pre>
       *
       * <code>int32 weight = 12;</code>
       * @param value The weight to set.
       * @return This builder for chaining.
       */
      public Builder setWeight(int value) {
        copyOnWrite();
        instance.setWeight(value);
        return this;
      }
      /**
       * <pre>
       * 权重
       * </pre>
       *
       * <code>int32 weight = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeight() {
        copyOnWrite();
        instance.clearWeight();
        return this;
      }

      /**
       * <pre>
       * 备注人名称
       * </pre>
       *
       * <code>string memoname = 13;</code>
       * @return The memoname.
       */
      @java.lang.Override
      public java.lang.String getMemoname() {
        return instance.getMemoname();
      }
      /**
       * <pre>
       * 备注人名称
       * </pre>
       *
       * <code>string memoname = 13;</code>
       * @return The bytes for memoname.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMemonameBytes() {
        return instance.getMemonameBytes();
      }
      /**
       * <pre>
       * 备注人名称
       * </pre>
       *
       * <code>string memoname = 13;</code>
       * @param value The memoname to set.
       * @return This builder for chaining.
       */
      public Builder setMemoname(
          java.lang.String value) {
        copyOnWrite();
        instance.setMemoname(value);
        return this;
      }
      /**
       * <pre>
       * 备注人名称
       * </pre>
       *
       * <code>string memoname = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearMemoname() {
        copyOnWrite();
        instance.clearMemoname();
        return this;
      }
      /**
       * <pre>
       * 备注人名称
       * </pre>
       *
       * <code>string memoname = 13;</code>
       * @param value The bytes for memoname to set.
       * @return This builder for chaining.
       */
      public Builder setMemonameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMemonameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 联系人是否被删除
       * </pre>
       *
       * <code>bool deleted = 14;</code>
       * @return The deleted.
       */
      @java.lang.Override
      public boolean getDeleted() {
        return instance.getDeleted();
      }
      /**
       * <pre>
       * 联系人是否被删除
       * </pre>
       *
       * <code>bool deleted = 14;</code>
       * @param value The deleted to set.
       * @return This builder for chaining.
       */
      public Builder setDeleted(boolean value) {
        copyOnWrite();
        instance.setDeleted(value);
        return this;
      }
      /**
       * <pre>
       * 联系人是否被删除
       * </pre>
       *
       * <code>bool deleted = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeleted() {
        copyOnWrite();
        instance.clearDeleted();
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
          return new Contact();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "contactId_",
              "diuu_",
              "username_",
              "mailbox_",
              "flag_",
              "tags_",
              "memoMailboxes_",
              "memoMobiles_",
              "createdAt_",
              "updatedAt_",
              "weight_",
              "memoname_",
              "deleted_",
            };
            java.lang.String info =
                "\u0000\r\u0000\u0000\u0001\u000e\r\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003" +
                "\u0208\u0004\u0208\u0006\f\u0007\u0208\b\u0208\t\u0208\n\u0002\u000b\u0002\f\u0004" +
                "\r\u0208\u000e\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Contact> parser = PARSER;
          if (parser == null) {
            synchronized (Contact.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Contact>(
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


    private static final Contact DEFAULT_INSTANCE;
    static {
      Contact defaultInstance = new Contact();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Contact.class, defaultInstance);
    }

    public static Contact getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Contact> PARSER;

    public static com.google.protobuf.Parser<Contact> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ContactOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    long getContactId();

    long getCreatedAt();

    boolean getDeleted();

    long getDiuu();

    ContactFlag getFlag();

    int getFlagValue();

    java.lang.String getMailbox();

    com.google.protobuf.ByteString getMailboxBytes();

    java.lang.String getMemoMailboxes();

    com.google.protobuf.ByteString getMemoMailboxesBytes();

    java.lang.String getMemoMobiles();

    com.google.protobuf.ByteString getMemoMobilesBytes();

    java.lang.String getMemoname();

    com.google.protobuf.ByteString getMemonameBytes();

    java.lang.String getTags();

    com.google.protobuf.ByteString getTagsBytes();

    long getUpdatedAt();

    java.lang.String getUsername();

    com.google.protobuf.ByteString getUsernameBytes();

    int getWeight();
  }

  public enum ContactFlag
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UnknownFlag = 0;</code>
     */
    UnknownFlag(0),
    /**
     * <code>NormalContact = 1;</code>
     */
    NormalContact(1),
    /**
     * <code>ImportantContact = 2;</code>
     */
    ImportantContact(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UnknownFlag = 0;</code>
     */
    public static final int UnknownFlag_VALUE = 0;
    /**
     * <code>NormalContact = 1;</code>
     */
    public static final int NormalContact_VALUE = 1;
    /**
     * <code>ImportantContact = 2;</code>
     */
    public static final int ImportantContact_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ContactFlag valueOf(int value) {
      return forNumber(value);
    }

    public static ContactFlag forNumber(int value) {
      switch (value) {
        case 0: return UnknownFlag;
        case 1: return NormalContact;
        case 2: return ImportantContact;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ContactFlag>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ContactFlag> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ContactFlag>() {
            @java.lang.Override
            public ContactFlag findValueByNumber(int number) {
              return ContactFlag.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return ContactFlagVerifier.INSTANCE;
    }

    private static final class ContactFlagVerifier implements
         com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                INSTANCE = new ContactFlagVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return ContactFlag.forNumber(number) != null;
            }
          };

    private final int value;

    private ContactFlag(int value) {
      this.value = value;
    }
  }
}

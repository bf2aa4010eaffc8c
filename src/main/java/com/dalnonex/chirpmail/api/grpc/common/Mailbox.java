package com.dalnonex.chirpmail.api.grpc.common;

import com.google.protobuf.BoolValue;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Mailbox {
  private Mailbox() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface Mailbox2IdleOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.Mailbox2Idle)
      MessageLiteOrBuilder {

    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     * @return Whether the commonInfo field is set.
     */
    boolean hasCommonInfo();
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     * @return The commonInfo.
     */
    Mailbox2EICommonInfo getCommonInfo();

    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     * @return Whether the accessConfig field is set.
     */
    boolean hasAccessConfig();
    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     * @return The accessConfig.
     */
    Mailbox2IdleMspService getAccessConfig();
  }
  /**
   * Protobuf type {@code mailbox.Mailbox2Idle}
   */
  public  static final class Mailbox2Idle extends
      GeneratedMessageLite<
          Mailbox2Idle, Mailbox2Idle.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.Mailbox2Idle)
      Mailbox2IdleOrBuilder {
    private Mailbox2Idle() {
    }
    public static final int COMMON_INFO_FIELD_NUMBER = 1;
    private Mailbox2EICommonInfo commonInfo_;
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    @java.lang.Override
    public boolean hasCommonInfo() {
      return commonInfo_ != null;
    }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    @java.lang.Override
    public Mailbox2EICommonInfo getCommonInfo() {
      return commonInfo_ == null ? Mailbox2EICommonInfo.getDefaultInstance() : commonInfo_;
    }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    private void setCommonInfo(Mailbox2EICommonInfo value) {
      value.getClass();
      commonInfo_ = value;
      
      }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    private void clearCommonInfo() {  commonInfo_ = null;
      
    }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    private void mergeCommonInfo(Mailbox2EICommonInfo value) {
      value.getClass();
      if (commonInfo_ != null &&
          commonInfo_ != Mailbox2EICommonInfo.getDefaultInstance()) {
        commonInfo_ =
          Mailbox2EICommonInfo.newBuilder(commonInfo_).mergeFrom(value).buildPartial();
      } else {
        commonInfo_ = value;
      }
      
    }

    public static final int ACCESS_CONFIG_FIELD_NUMBER = 2;
    private Mailbox2IdleMspService accessConfig_;
    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     */
    @java.lang.Override
    public boolean hasAccessConfig() {
      return accessConfig_ != null;
    }
    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     */
    @java.lang.Override
    public Mailbox2IdleMspService getAccessConfig() {
      return accessConfig_ == null ? Mailbox2IdleMspService.getDefaultInstance() : accessConfig_;
    }
    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     */
    private void setAccessConfig(Mailbox2IdleMspService value) {
      value.getClass();
      accessConfig_ = value;
      
      }
    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     */
    private void clearAccessConfig() {  accessConfig_ = null;
      
    }
    /**
     * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
     */
    private void mergeAccessConfig(Mailbox2IdleMspService value) {
      value.getClass();
      if (accessConfig_ != null &&
          accessConfig_ != Mailbox2IdleMspService.getDefaultInstance()) {
        accessConfig_ =
          Mailbox2IdleMspService.newBuilder(accessConfig_).mergeFrom(value).buildPartial();
      } else {
        accessConfig_ = value;
      }
      
    }

    public static Mailbox2Idle parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2Idle parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2Idle parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2Idle parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2Idle parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2Idle parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2Idle parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2Idle parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2Idle parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Mailbox2Idle parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2Idle parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2Idle parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Mailbox2Idle prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Mailbox2Idle();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "commonInfo_",
              "accessConfig_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Mailbox2Idle> parser = PARSER;
          if (parser == null) {
            synchronized (Mailbox2Idle.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Mailbox2Idle>(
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


    // @@protoc_insertion_point(class_scope:mailbox.Mailbox2Idle)
    private static final Mailbox2Idle DEFAULT_INSTANCE;
    static {
      Mailbox2Idle defaultInstance = new Mailbox2Idle();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Mailbox2Idle.class, defaultInstance);
    }

    public static Mailbox2Idle getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Mailbox2Idle> PARSER;

    public static com.google.protobuf.Parser<Mailbox2Idle> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.Mailbox2Idle}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Mailbox2Idle, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.Mailbox2Idle)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2IdleOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2Idle.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      @java.lang.Override
      public boolean hasCommonInfo() {
        return instance.hasCommonInfo();
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      @java.lang.Override
      public Mailbox2EICommonInfo getCommonInfo() {
        return instance.getCommonInfo();
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder setCommonInfo(Mailbox2EICommonInfo value) {
        copyOnWrite();
        instance.setCommonInfo(value);
        return this;
        }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder setCommonInfo(
          Mailbox2EICommonInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setCommonInfo(builderForValue.build());
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder mergeCommonInfo(Mailbox2EICommonInfo value) {
        copyOnWrite();
        instance.mergeCommonInfo(value);
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder clearCommonInfo() {  copyOnWrite();
        instance.clearCommonInfo();
        return this;
      }

      /**
       * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
       */
      @java.lang.Override
      public boolean hasAccessConfig() {
        return instance.hasAccessConfig();
      }
      /**
       * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
       */
      @java.lang.Override
      public Mailbox2IdleMspService getAccessConfig() {
        return instance.getAccessConfig();
      }
      /**
       * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
       */
      public Builder setAccessConfig(Mailbox2IdleMspService value) {
        copyOnWrite();
        instance.setAccessConfig(value);
        return this;
        }
      /**
       * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
       */
      public Builder setAccessConfig(
          Mailbox2IdleMspService.Builder builderForValue) {
        copyOnWrite();
        instance.setAccessConfig(builderForValue.build());
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
       */
      public Builder mergeAccessConfig(Mailbox2IdleMspService value) {
        copyOnWrite();
        instance.mergeAccessConfig(value);
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2IdleMspService access_config = 2;</code>
       */
      public Builder clearAccessConfig() {  copyOnWrite();
        instance.clearAccessConfig();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.Mailbox2Idle)
    }

  }
  public interface Mailbox2EICommonInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.Mailbox2EICommonInfo)
      MessageLiteOrBuilder {

    /**
     * <code>int64 mailbox_id = 1;</code>
     * @return The mailboxId.
     */
    long getMailboxId();

    /**
     * <code>string address = 2;</code>
     * @return The address.
     */
    String getAddress();
    /**
     * <code>string address = 2;</code>
     * @return The bytes for address.
     */
    ByteString
        getAddressBytes();

    /**
     * <code>string password = 3;</code>
     * @return The password.
     */
    String getPassword();
    /**
     * <code>string password = 3;</code>
     * @return The bytes for password.
     */
    ByteString
        getPasswordBytes();

    /**
     * <code>bool is_token = 4;</code>
     * @return The isToken.
     */
    boolean getIsToken();

    /**
     * <code>bool is_authorized = 5;</code>
     * @return The isAuthorized.
     */
    boolean getIsAuthorized();

    /**
     * <code>bool deleted = 6;</code>
     * @return The deleted.
     */
    boolean getDeleted();

    /**
     * <code>bool is_new = 7;</code>
     * @return The isNew.
     */
    boolean getIsNew();

    /**
     * <code>string topic = 8;</code>
     * @return The topic.
     */
    String getTopic();
    /**
     * <code>string topic = 8;</code>
     * @return The bytes for topic.
     */
    ByteString
        getTopicBytes();

    /**
     * <code>bool is_specific_password = 9;</code>
     * @return The isSpecificPassword.
     */
    boolean getIsSpecificPassword();

    /**
     * <code>int32 version = 10;</code>
     * @return The version.
     */
    int getVersion();

    /**
     * <code>string exchange_domain = 11;</code>
     * @return The exchangeDomain.
     */
    String getExchangeDomain();
    /**
     * <code>string exchange_domain = 11;</code>
     * @return The bytes for exchangeDomain.
     */
    ByteString
        getExchangeDomainBytes();

    /**
     * <code>string region = 12;</code>
     * @return The region.
     */
    String getRegion();
    /**
     * <code>string region = 12;</code>
     * @return The bytes for region.
     */
    ByteString
        getRegionBytes();

    /**
     * <code>string ip_addr = 13;</code>
     * @return The ipAddr.
     */
    String getIpAddr();
    /**
     * <code>string ip_addr = 13;</code>
     * @return The bytes for ipAddr.
     */
    ByteString
        getIpAddrBytes();

    /**
     * <code>bool is_polling = 14;</code>
     * @return The isPolling.
     */
    boolean getIsPolling();

    /**
     * <code>string device_name = 15;</code>
     * @return The deviceName.
     */
    String getDeviceName();
    /**
     * <code>string device_name = 15;</code>
     * @return The bytes for deviceName.
     */
    ByteString
        getDeviceNameBytes();
  }
  /**
   * Protobuf type {@code mailbox.Mailbox2EICommonInfo}
   */
  public  static final class Mailbox2EICommonInfo extends
      GeneratedMessageLite<
          Mailbox2EICommonInfo, Mailbox2EICommonInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.Mailbox2EICommonInfo)
      Mailbox2EICommonInfoOrBuilder {
    private Mailbox2EICommonInfo() {
      address_ = "";
      password_ = "";
      topic_ = "";
      exchangeDomain_ = "";
      region_ = "";
      ipAddr_ = "";
      deviceName_ = "";
    }
    public static final int MAILBOX_ID_FIELD_NUMBER = 1;
    private long mailboxId_;
    /**
     * <code>int64 mailbox_id = 1;</code>
     * @return The mailboxId.
     */
    @java.lang.Override
    public long getMailboxId() {
      return mailboxId_;
    }
    /**
     * <code>int64 mailbox_id = 1;</code>
     */
    private void setMailboxId(long value) {
      
      mailboxId_ = value;
    }
    /**
     * <code>int64 mailbox_id = 1;</code>
     */
    private void clearMailboxId() {
      
      mailboxId_ = 0L;
    }

    public static final int ADDRESS_FIELD_NUMBER = 2;
    private String address_;
    /**
     * <code>string address = 2;</code>
     * @return The address.
     */
    @java.lang.Override
    public String getAddress() {
      return address_;
    }
    /**
     * <code>string address = 2;</code>
     * @return The bytes for address.
     */
    @java.lang.Override
    public ByteString
        getAddressBytes() {
      return ByteString.copyFromUtf8(address_);
    }
    /**
     * <code>string address = 2;</code>
     * @param value The address to set.
     */
    private void setAddress(
        String value) {
      value.getClass();
    
      address_ = value;
    }
    /**
     * <code>string address = 2;</code>
     */
    private void clearAddress() {
      
      address_ = getDefaultInstance().getAddress();
    }
    /**
     * <code>string address = 2;</code>
     * @param value The bytes for address to set.
     */
    private void setAddressBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      address_ = value.toStringUtf8();
      
    }

    public static final int PASSWORD_FIELD_NUMBER = 3;
    private String password_;
    /**
     * <code>string password = 3;</code>
     * @return The password.
     */
    @java.lang.Override
    public String getPassword() {
      return password_;
    }
    /**
     * <code>string password = 3;</code>
     * @return The bytes for password.
     */
    @java.lang.Override
    public ByteString
        getPasswordBytes() {
      return ByteString.copyFromUtf8(password_);
    }
    /**
     * <code>string password = 3;</code>
     * @param value The password to set.
     */
    private void setPassword(
        String value) {
      value.getClass();
    
      password_ = value;
    }
    /**
     * <code>string password = 3;</code>
     */
    private void clearPassword() {
      
      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <code>string password = 3;</code>
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();
      
    }

    public static final int IS_TOKEN_FIELD_NUMBER = 4;
    private boolean isToken_;
    /**
     * <code>bool is_token = 4;</code>
     * @return The isToken.
     */
    @java.lang.Override
    public boolean getIsToken() {
      return isToken_;
    }
    /**
     * <code>bool is_token = 4;</code>
     */
    private void setIsToken(boolean value) {
      
      isToken_ = value;
    }
    /**
     * <code>bool is_token = 4;</code>
     */
    private void clearIsToken() {
      
      isToken_ = false;
    }

    public static final int IS_AUTHORIZED_FIELD_NUMBER = 5;
    private boolean isAuthorized_;
    /**
     * <code>bool is_authorized = 5;</code>
     * @return The isAuthorized.
     */
    @java.lang.Override
    public boolean getIsAuthorized() {
      return isAuthorized_;
    }
    /**
     * <code>bool is_authorized = 5;</code>
     */
    private void setIsAuthorized(boolean value) {
      
      isAuthorized_ = value;
    }
    /**
     * <code>bool is_authorized = 5;</code>
     */
    private void clearIsAuthorized() {
      
      isAuthorized_ = false;
    }

    public static final int DELETED_FIELD_NUMBER = 6;
    private boolean deleted_;
    /**
     * <code>bool deleted = 6;</code>
     * @return The deleted.
     */
    @java.lang.Override
    public boolean getDeleted() {
      return deleted_;
    }
    /**
     * <code>bool deleted = 6;</code>
     */
    private void setDeleted(boolean value) {
      
      deleted_ = value;
    }
    /**
     * <code>bool deleted = 6;</code>
     */
    private void clearDeleted() {
      
      deleted_ = false;
    }

    public static final int IS_NEW_FIELD_NUMBER = 7;
    private boolean isNew_;
    /**
     * <code>bool is_new = 7;</code>
     * @return The isNew.
     */
    @java.lang.Override
    public boolean getIsNew() {
      return isNew_;
    }
    /**
     * <code>bool is_new = 7;</code>
     */
    private void setIsNew(boolean value) {
      
      isNew_ = value;
    }
    /**
     * <code>bool is_new = 7;</code>
     */
    private void clearIsNew() {
      
      isNew_ = false;
    }

    public static final int TOPIC_FIELD_NUMBER = 8;
    private String topic_;
    /**
     * <code>string topic = 8;</code>
     * @return The topic.
     */
    @java.lang.Override
    public String getTopic() {
      return topic_;
    }
    /**
     * <code>string topic = 8;</code>
     * @return The bytes for topic.
     */
    @java.lang.Override
    public ByteString
        getTopicBytes() {
      return ByteString.copyFromUtf8(topic_);
    }
    /**
     * <code>string topic = 8;</code>
     * @param value The topic to set.
     */
    private void setTopic(
        String value) {
      value.getClass();
    
      topic_ = value;
    }
    /**
     * <code>string topic = 8;</code>
     */
    private void clearTopic() {
      
      topic_ = getDefaultInstance().getTopic();
    }
    /**
     * <code>string topic = 8;</code>
     * @param value The bytes for topic to set.
     */
    private void setTopicBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      topic_ = value.toStringUtf8();
      
    }

    public static final int IS_SPECIFIC_PASSWORD_FIELD_NUMBER = 9;
    private boolean isSpecificPassword_;
    /**
     * <code>bool is_specific_password = 9;</code>
     * @return The isSpecificPassword.
     */
    @java.lang.Override
    public boolean getIsSpecificPassword() {
      return isSpecificPassword_;
    }
    /**
     * <code>bool is_specific_password = 9;</code>
     */
    private void setIsSpecificPassword(boolean value) {
      
      isSpecificPassword_ = value;
    }
    /**
     * <code>bool is_specific_password = 9;</code>
     */
    private void clearIsSpecificPassword() {
      
      isSpecificPassword_ = false;
    }

    public static final int VERSION_FIELD_NUMBER = 10;
    private int version_;
    /**
     * <code>int32 version = 10;</code>
     * @return The version.
     */
    @java.lang.Override
    public int getVersion() {
      return version_;
    }
    /**
     * <code>int32 version = 10;</code>
     */
    private void setVersion(int value) {
      
      version_ = value;
    }
    /**
     * <code>int32 version = 10;</code>
     */
    private void clearVersion() {
      
      version_ = 0;
    }

    public static final int EXCHANGE_DOMAIN_FIELD_NUMBER = 11;
    private String exchangeDomain_;
    /**
     * <code>string exchange_domain = 11;</code>
     * @return The exchangeDomain.
     */
    @java.lang.Override
    public String getExchangeDomain() {
      return exchangeDomain_;
    }
    /**
     * <code>string exchange_domain = 11;</code>
     * @return The bytes for exchangeDomain.
     */
    @java.lang.Override
    public ByteString
        getExchangeDomainBytes() {
      return ByteString.copyFromUtf8(exchangeDomain_);
    }
    /**
     * <code>string exchange_domain = 11;</code>
     * @param value The exchangeDomain to set.
     */
    private void setExchangeDomain(
        String value) {
      value.getClass();
    
      exchangeDomain_ = value;
    }
    /**
     * <code>string exchange_domain = 11;</code>
     */
    private void clearExchangeDomain() {
      
      exchangeDomain_ = getDefaultInstance().getExchangeDomain();
    }
    /**
     * <code>string exchange_domain = 11;</code>
     * @param value The bytes for exchangeDomain to set.
     */
    private void setExchangeDomainBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      exchangeDomain_ = value.toStringUtf8();
      
    }

    public static final int REGION_FIELD_NUMBER = 12;
    private String region_;
    /**
     * <code>string region = 12;</code>
     * @return The region.
     */
    @java.lang.Override
    public String getRegion() {
      return region_;
    }
    /**
     * <code>string region = 12;</code>
     * @return The bytes for region.
     */
    @java.lang.Override
    public ByteString
        getRegionBytes() {
      return ByteString.copyFromUtf8(region_);
    }
    /**
     * <code>string region = 12;</code>
     * @param value The region to set.
     */
    private void setRegion(
        String value) {
      value.getClass();
    
      region_ = value;
    }
    /**
     * <code>string region = 12;</code>
     */
    private void clearRegion() {
      
      region_ = getDefaultInstance().getRegion();
    }
    /**
     * <code>string region = 12;</code>
     * @param value The bytes for region to set.
     */
    private void setRegionBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      region_ = value.toStringUtf8();
      
    }

    public static final int IP_ADDR_FIELD_NUMBER = 13;
    private String ipAddr_;
    /**
     * <code>string ip_addr = 13;</code>
     * @return The ipAddr.
     */
    @java.lang.Override
    public String getIpAddr() {
      return ipAddr_;
    }
    /**
     * <code>string ip_addr = 13;</code>
     * @return The bytes for ipAddr.
     */
    @java.lang.Override
    public ByteString
        getIpAddrBytes() {
      return ByteString.copyFromUtf8(ipAddr_);
    }
    /**
     * <code>string ip_addr = 13;</code>
     * @param value The ipAddr to set.
     */
    private void setIpAddr(
        String value) {
      value.getClass();
    
      ipAddr_ = value;
    }
    /**
     * <code>string ip_addr = 13;</code>
     */
    private void clearIpAddr() {
      
      ipAddr_ = getDefaultInstance().getIpAddr();
    }
    /**
     * <code>string ip_addr = 13;</code>
     * @param value The bytes for ipAddr to set.
     */
    private void setIpAddrBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      ipAddr_ = value.toStringUtf8();
      
    }

    public static final int IS_POLLING_FIELD_NUMBER = 14;
    private boolean isPolling_;
    /**
     * <code>bool is_polling = 14;</code>
     * @return The isPolling.
     */
    @java.lang.Override
    public boolean getIsPolling() {
      return isPolling_;
    }
    /**
     * <code>bool is_polling = 14;</code>
     */
    private void setIsPolling(boolean value) {
      
      isPolling_ = value;
    }
    /**
     * <code>bool is_polling = 14;</code>
     */
    private void clearIsPolling() {
      
      isPolling_ = false;
    }

    public static final int DEVICE_NAME_FIELD_NUMBER = 15;
    private String deviceName_;
    /**
     * <code>string device_name = 15;</code>
     * @return The deviceName.
     */
    @java.lang.Override
    public String getDeviceName() {
      return deviceName_;
    }
    /**
     * <code>string device_name = 15;</code>
     * @return The bytes for deviceName.
     */
    @java.lang.Override
    public ByteString
        getDeviceNameBytes() {
      return ByteString.copyFromUtf8(deviceName_);
    }
    /**
     * <code>string device_name = 15;</code>
     * @param value The deviceName to set.
     */
    private void setDeviceName(
        String value) {
      value.getClass();
    
      deviceName_ = value;
    }
    /**
     * <code>string device_name = 15;</code>
     */
    private void clearDeviceName() {
      
      deviceName_ = getDefaultInstance().getDeviceName();
    }
    /**
     * <code>string device_name = 15;</code>
     * @param value The bytes for deviceName to set.
     */
    private void setDeviceNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      deviceName_ = value.toStringUtf8();
      
    }

    public static Mailbox2EICommonInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2EICommonInfo parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2EICommonInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2EICommonInfo parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2EICommonInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2EICommonInfo parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2EICommonInfo parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2EICommonInfo parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2EICommonInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Mailbox2EICommonInfo parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2EICommonInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2EICommonInfo parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Mailbox2EICommonInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Mailbox2EICommonInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mailboxId_",
              "address_",
              "password_",
              "isToken_",
              "isAuthorized_",
              "deleted_",
              "isNew_",
              "topic_",
              "isSpecificPassword_",
              "version_",
              "exchangeDomain_",
              "region_",
              "ipAddr_",
              "isPolling_",
              "deviceName_",
            };
            String info =
                "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "\u0003\u0208\u0004\u0007\u0005\u0007\u0006\u0007\u0007\u0007\b\u0208\t\u0007\n\u0004" +
                "\u000b\u0208\f\u0208\r\u0208\u000e\u0007\u000f\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Mailbox2EICommonInfo> parser = PARSER;
          if (parser == null) {
            synchronized (Mailbox2EICommonInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Mailbox2EICommonInfo>(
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


    // @@protoc_insertion_point(class_scope:mailbox.Mailbox2EICommonInfo)
    private static final Mailbox2EICommonInfo DEFAULT_INSTANCE;
    static {
      Mailbox2EICommonInfo defaultInstance = new Mailbox2EICommonInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Mailbox2EICommonInfo.class, defaultInstance);
    }

    public static Mailbox2EICommonInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Mailbox2EICommonInfo> PARSER;

    public static com.google.protobuf.Parser<Mailbox2EICommonInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.Mailbox2EICommonInfo}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Mailbox2EICommonInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.Mailbox2EICommonInfo)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2EICommonInfoOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2EICommonInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 mailbox_id = 1;</code>
       * @return The mailboxId.
       */
      @java.lang.Override
      public long getMailboxId() {
        return instance.getMailboxId();
      }
      /**
       * <code>int64 mailbox_id = 1;</code>
       */
      public Builder setMailboxId(long value) {
        copyOnWrite();
        instance.setMailboxId(value);
        return this;
      }
      /**
       * <code>int64 mailbox_id = 1;</code>
       */
      public Builder clearMailboxId() {
        copyOnWrite();
        instance.clearMailboxId();
        return this;
      }

      /**
       * <code>string address = 2;</code>
       * @return The address.
       */
      @java.lang.Override
      public String getAddress() {
        return instance.getAddress();
      }
      /**
       * <code>string address = 2;</code>
       * @return The bytes for address.
       */
      @java.lang.Override
      public ByteString
          getAddressBytes() {
        return instance.getAddressBytes();
      }
      /**
       * <code>string address = 2;</code>
       * @param value The address to set.
       * @return This builder for chaining.
       */
      public Builder setAddress(
          String value) {
        copyOnWrite();
        instance.setAddress(value);
        return this;
      }
      /**
       * <code>string address = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAddress() {
        copyOnWrite();
        instance.clearAddress();
        return this;
      }
      /**
       * <code>string address = 2;</code>
       * @param value The bytes for address to set.
       * @return This builder for chaining.
       */
      public Builder setAddressBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAddressBytes(value);
        return this;
      }

      /**
       * <code>string password = 3;</code>
       * @return The password.
       */
      @java.lang.Override
      public String getPassword() {
        return instance.getPassword();
      }
      /**
       * <code>string password = 3;</code>
       * @return The bytes for password.
       */
      @java.lang.Override
      public ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <code>string password = 3;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <code>string password = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <code>string password = 3;</code>
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
        return this;
      }

      /**
       * <code>bool is_token = 4;</code>
       * @return The isToken.
       */
      @java.lang.Override
      public boolean getIsToken() {
        return instance.getIsToken();
      }
      /**
       * <code>bool is_token = 4;</code>
       */
      public Builder setIsToken(boolean value) {
        copyOnWrite();
        instance.setIsToken(value);
        return this;
      }
      /**
       * <code>bool is_token = 4;</code>
       */
      public Builder clearIsToken() {
        copyOnWrite();
        instance.clearIsToken();
        return this;
      }

      /**
       * <code>bool is_authorized = 5;</code>
       * @return The isAuthorized.
       */
      @java.lang.Override
      public boolean getIsAuthorized() {
        return instance.getIsAuthorized();
      }
      /**
       * <code>bool is_authorized = 5;</code>
       */
      public Builder setIsAuthorized(boolean value) {
        copyOnWrite();
        instance.setIsAuthorized(value);
        return this;
      }
      /**
       * <code>bool is_authorized = 5;</code>
       */
      public Builder clearIsAuthorized() {
        copyOnWrite();
        instance.clearIsAuthorized();
        return this;
      }

      /**
       * <code>bool deleted = 6;</code>
       * @return The deleted.
       */
      @java.lang.Override
      public boolean getDeleted() {
        return instance.getDeleted();
      }
      /**
       * <code>bool deleted = 6;</code>
       */
      public Builder setDeleted(boolean value) {
        copyOnWrite();
        instance.setDeleted(value);
        return this;
      }
      /**
       * <code>bool deleted = 6;</code>
       */
      public Builder clearDeleted() {
        copyOnWrite();
        instance.clearDeleted();
        return this;
      }

      /**
       * <code>bool is_new = 7;</code>
       * @return The isNew.
       */
      @java.lang.Override
      public boolean getIsNew() {
        return instance.getIsNew();
      }
      /**
       * <code>bool is_new = 7;</code>
       */
      public Builder setIsNew(boolean value) {
        copyOnWrite();
        instance.setIsNew(value);
        return this;
      }
      /**
       * <code>bool is_new = 7;</code>
       */
      public Builder clearIsNew() {
        copyOnWrite();
        instance.clearIsNew();
        return this;
      }

      /**
       * <code>string topic = 8;</code>
       * @return The topic.
       */
      @java.lang.Override
      public String getTopic() {
        return instance.getTopic();
      }
      /**
       * <code>string topic = 8;</code>
       * @return The bytes for topic.
       */
      @java.lang.Override
      public ByteString
          getTopicBytes() {
        return instance.getTopicBytes();
      }
      /**
       * <code>string topic = 8;</code>
       * @param value The topic to set.
       * @return This builder for chaining.
       */
      public Builder setTopic(
          String value) {
        copyOnWrite();
        instance.setTopic(value);
        return this;
      }
      /**
       * <code>string topic = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearTopic() {
        copyOnWrite();
        instance.clearTopic();
        return this;
      }
      /**
       * <code>string topic = 8;</code>
       * @param value The bytes for topic to set.
       * @return This builder for chaining.
       */
      public Builder setTopicBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTopicBytes(value);
        return this;
      }

      /**
       * <code>bool is_specific_password = 9;</code>
       * @return The isSpecificPassword.
       */
      @java.lang.Override
      public boolean getIsSpecificPassword() {
        return instance.getIsSpecificPassword();
      }
      /**
       * <code>bool is_specific_password = 9;</code>
       */
      public Builder setIsSpecificPassword(boolean value) {
        copyOnWrite();
        instance.setIsSpecificPassword(value);
        return this;
      }
      /**
       * <code>bool is_specific_password = 9;</code>
       */
      public Builder clearIsSpecificPassword() {
        copyOnWrite();
        instance.clearIsSpecificPassword();
        return this;
      }

      /**
       * <code>int32 version = 10;</code>
       * @return The version.
       */
      @java.lang.Override
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <code>int32 version = 10;</code>
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <code>int32 version = 10;</code>
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      /**
       * <code>string exchange_domain = 11;</code>
       * @return The exchangeDomain.
       */
      @java.lang.Override
      public String getExchangeDomain() {
        return instance.getExchangeDomain();
      }
      /**
       * <code>string exchange_domain = 11;</code>
       * @return The bytes for exchangeDomain.
       */
      @java.lang.Override
      public ByteString
          getExchangeDomainBytes() {
        return instance.getExchangeDomainBytes();
      }
      /**
       * <code>string exchange_domain = 11;</code>
       * @param value The exchangeDomain to set.
       * @return This builder for chaining.
       */
      public Builder setExchangeDomain(
          String value) {
        copyOnWrite();
        instance.setExchangeDomain(value);
        return this;
      }
      /**
       * <code>string exchange_domain = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearExchangeDomain() {
        copyOnWrite();
        instance.clearExchangeDomain();
        return this;
      }
      /**
       * <code>string exchange_domain = 11;</code>
       * @param value The bytes for exchangeDomain to set.
       * @return This builder for chaining.
       */
      public Builder setExchangeDomainBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExchangeDomainBytes(value);
        return this;
      }

      /**
       * <code>string region = 12;</code>
       * @return The region.
       */
      @java.lang.Override
      public String getRegion() {
        return instance.getRegion();
      }
      /**
       * <code>string region = 12;</code>
       * @return The bytes for region.
       */
      @java.lang.Override
      public ByteString
          getRegionBytes() {
        return instance.getRegionBytes();
      }
      /**
       * <code>string region = 12;</code>
       * @param value The region to set.
       * @return This builder for chaining.
       */
      public Builder setRegion(
          String value) {
        copyOnWrite();
        instance.setRegion(value);
        return this;
      }
      /**
       * <code>string region = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearRegion() {
        copyOnWrite();
        instance.clearRegion();
        return this;
      }
      /**
       * <code>string region = 12;</code>
       * @param value The bytes for region to set.
       * @return This builder for chaining.
       */
      public Builder setRegionBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRegionBytes(value);
        return this;
      }

      /**
       * <code>string ip_addr = 13;</code>
       * @return The ipAddr.
       */
      @java.lang.Override
      public String getIpAddr() {
        return instance.getIpAddr();
      }
      /**
       * <code>string ip_addr = 13;</code>
       * @return The bytes for ipAddr.
       */
      @java.lang.Override
      public ByteString
          getIpAddrBytes() {
        return instance.getIpAddrBytes();
      }
      /**
       * <code>string ip_addr = 13;</code>
       * @param value The ipAddr to set.
       * @return This builder for chaining.
       */
      public Builder setIpAddr(
          String value) {
        copyOnWrite();
        instance.setIpAddr(value);
        return this;
      }
      /**
       * <code>string ip_addr = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearIpAddr() {
        copyOnWrite();
        instance.clearIpAddr();
        return this;
      }
      /**
       * <code>string ip_addr = 13;</code>
       * @param value The bytes for ipAddr to set.
       * @return This builder for chaining.
       */
      public Builder setIpAddrBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIpAddrBytes(value);
        return this;
      }

      /**
       * <code>bool is_polling = 14;</code>
       * @return The isPolling.
       */
      @java.lang.Override
      public boolean getIsPolling() {
        return instance.getIsPolling();
      }
      /**
       * <code>bool is_polling = 14;</code>
       */
      public Builder setIsPolling(boolean value) {
        copyOnWrite();
        instance.setIsPolling(value);
        return this;
      }
      /**
       * <code>bool is_polling = 14;</code>
       */
      public Builder clearIsPolling() {
        copyOnWrite();
        instance.clearIsPolling();
        return this;
      }

      /**
       * <code>string device_name = 15;</code>
       * @return The deviceName.
       */
      @java.lang.Override
      public String getDeviceName() {
        return instance.getDeviceName();
      }
      /**
       * <code>string device_name = 15;</code>
       * @return The bytes for deviceName.
       */
      @java.lang.Override
      public ByteString
          getDeviceNameBytes() {
        return instance.getDeviceNameBytes();
      }
      /**
       * <code>string device_name = 15;</code>
       * @param value The deviceName to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceName(
          String value) {
        copyOnWrite();
        instance.setDeviceName(value);
        return this;
      }
      /**
       * <code>string device_name = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceName() {
        copyOnWrite();
        instance.clearDeviceName();
        return this;
      }
      /**
       * <code>string device_name = 15;</code>
       * @param value The bytes for deviceName to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDeviceNameBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.Mailbox2EICommonInfo)
    }

  }
  public interface Mailbox2IdleMspServiceOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.Mailbox2IdleMspService)
      MessageLiteOrBuilder {

    /**
     * <code>int64 msp_service_id = 1;</code>
     * @return The mspServiceId.
     */
    long getMspServiceId();

    /**
     * <code>string host = 2;</code>
     * @return The host.
     */
    String getHost();
    /**
     * <code>string host = 2;</code>
     * @return The bytes for host.
     */
    ByteString
        getHostBytes();

    /**
     * <code>int32 port = 3;</code>
     * @return The port.
     */
    int getPort();

    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     * @return The enum numeric value on the wire for connectionType.
     */
    int getConnectionTypeValue();
    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     * @return The connectionType.
     */
    MspOuterClass.ConnectionType getConnectionType();

    /**
     * <code>string msp_name = 5;</code>
     * @return The mspName.
     */
    String getMspName();
    /**
     * <code>string msp_name = 5;</code>
     * @return The bytes for mspName.
     */
    ByteString
        getMspNameBytes();
  }
  /**
   * Protobuf type {@code mailbox.Mailbox2IdleMspService}
   */
  public  static final class Mailbox2IdleMspService extends
      GeneratedMessageLite<
          Mailbox2IdleMspService, Mailbox2IdleMspService.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.Mailbox2IdleMspService)
      Mailbox2IdleMspServiceOrBuilder {
    private Mailbox2IdleMspService() {
      host_ = "";
      connectionType_ = 0;
      mspName_ = "";
    }
    public static final int MSP_SERVICE_ID_FIELD_NUMBER = 1;
    private long mspServiceId_;
    /**
     * <code>int64 msp_service_id = 1;</code>
     * @return The mspServiceId.
     */
    @java.lang.Override
    public long getMspServiceId() {
      return mspServiceId_;
    }
    /**
     * <code>int64 msp_service_id = 1;</code>
     */
    private void setMspServiceId(long value) {
      
      mspServiceId_ = value;
    }
    /**
     * <code>int64 msp_service_id = 1;</code>
     */
    private void clearMspServiceId() {
      
      mspServiceId_ = 0L;
    }

    public static final int HOST_FIELD_NUMBER = 2;
    private String host_;
    /**
     * <code>string host = 2;</code>
     * @return The host.
     */
    @java.lang.Override
    public String getHost() {
      return host_;
    }
    /**
     * <code>string host = 2;</code>
     * @return The bytes for host.
     */
    @java.lang.Override
    public ByteString
        getHostBytes() {
      return ByteString.copyFromUtf8(host_);
    }
    /**
     * <code>string host = 2;</code>
     * @param value The host to set.
     */
    private void setHost(
        String value) {
      value.getClass();
    
      host_ = value;
    }
    /**
     * <code>string host = 2;</code>
     */
    private void clearHost() {
      
      host_ = getDefaultInstance().getHost();
    }
    /**
     * <code>string host = 2;</code>
     * @param value The bytes for host to set.
     */
    private void setHostBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      host_ = value.toStringUtf8();
      
    }

    public static final int PORT_FIELD_NUMBER = 3;
    private int port_;
    /**
     * <code>int32 port = 3;</code>
     * @return The port.
     */
    @java.lang.Override
    public int getPort() {
      return port_;
    }
    /**
     * <code>int32 port = 3;</code>
     */
    private void setPort(int value) {
      
      port_ = value;
    }
    /**
     * <code>int32 port = 3;</code>
     */
    private void clearPort() {
      
      port_ = 0;
    }

    public static final int CONNECTION_TYPE_FIELD_NUMBER = 4;
    private int connectionType_;
    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     * @return The enum numeric value on the wire for connectionType.
     */
    @java.lang.Override
    public int getConnectionTypeValue() {
      return connectionType_;
    }
    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     * @return The connectionType.
     */
    @java.lang.Override
    public MspOuterClass.ConnectionType getConnectionType() {
      MspOuterClass.ConnectionType result = MspOuterClass.ConnectionType.forNumber(connectionType_);
      return result == null ? MspOuterClass.ConnectionType.UNRECOGNIZED : result;
    }
    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     * @param value The enum numeric value on the wire for connectionType to set.
     */
    private void setConnectionTypeValue(int value) {
        connectionType_ = value;
    }
    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     * @param value The connectionType to set.
     */
    private void setConnectionType(MspOuterClass.ConnectionType value) {
      connectionType_ = value.getNumber();
      
    }
    /**
     * <code>.msp.ConnectionType connection_type = 4;</code>
     */
    private void clearConnectionType() {
      
      connectionType_ = 0;
    }

    public static final int MSP_NAME_FIELD_NUMBER = 5;
    private String mspName_;
    /**
     * <code>string msp_name = 5;</code>
     * @return The mspName.
     */
    @java.lang.Override
    public String getMspName() {
      return mspName_;
    }
    /**
     * <code>string msp_name = 5;</code>
     * @return The bytes for mspName.
     */
    @java.lang.Override
    public ByteString
        getMspNameBytes() {
      return ByteString.copyFromUtf8(mspName_);
    }
    /**
     * <code>string msp_name = 5;</code>
     * @param value The mspName to set.
     */
    private void setMspName(
        String value) {
      value.getClass();
    
      mspName_ = value;
    }
    /**
     * <code>string msp_name = 5;</code>
     */
    private void clearMspName() {
      
      mspName_ = getDefaultInstance().getMspName();
    }
    /**
     * <code>string msp_name = 5;</code>
     * @param value The bytes for mspName to set.
     */
    private void setMspNameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      mspName_ = value.toStringUtf8();
      
    }

    public static Mailbox2IdleMspService parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2IdleMspService parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2IdleMspService parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2IdleMspService parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2IdleMspService parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2IdleMspService parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2IdleMspService parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2IdleMspService parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2IdleMspService parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Mailbox2IdleMspService parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2IdleMspService parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2IdleMspService parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Mailbox2IdleMspService prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Mailbox2IdleMspService();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mspServiceId_",
              "host_",
              "port_",
              "connectionType_",
              "mspName_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "\u0003\u0004\u0004\f\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Mailbox2IdleMspService> parser = PARSER;
          if (parser == null) {
            synchronized (Mailbox2IdleMspService.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Mailbox2IdleMspService>(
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


    // @@protoc_insertion_point(class_scope:mailbox.Mailbox2IdleMspService)
    private static final Mailbox2IdleMspService DEFAULT_INSTANCE;
    static {
      Mailbox2IdleMspService defaultInstance = new Mailbox2IdleMspService();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Mailbox2IdleMspService.class, defaultInstance);
    }

    public static Mailbox2IdleMspService getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Mailbox2IdleMspService> PARSER;

    public static com.google.protobuf.Parser<Mailbox2IdleMspService> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.Mailbox2IdleMspService}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Mailbox2IdleMspService, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.Mailbox2IdleMspService)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2IdleMspServiceOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2IdleMspService.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 msp_service_id = 1;</code>
       * @return The mspServiceId.
       */
      @java.lang.Override
      public long getMspServiceId() {
        return instance.getMspServiceId();
      }
      /**
       * <code>int64 msp_service_id = 1;</code>
       */
      public Builder setMspServiceId(long value) {
        copyOnWrite();
        instance.setMspServiceId(value);
        return this;
      }
      /**
       * <code>int64 msp_service_id = 1;</code>
       */
      public Builder clearMspServiceId() {
        copyOnWrite();
        instance.clearMspServiceId();
        return this;
      }

      /**
       * <code>string host = 2;</code>
       * @return The host.
       */
      @java.lang.Override
      public String getHost() {
        return instance.getHost();
      }
      /**
       * <code>string host = 2;</code>
       * @return The bytes for host.
       */
      @java.lang.Override
      public ByteString
          getHostBytes() {
        return instance.getHostBytes();
      }
      /**
       * <code>string host = 2;</code>
       * @param value The host to set.
       * @return This builder for chaining.
       */
      public Builder setHost(
          String value) {
        copyOnWrite();
        instance.setHost(value);
        return this;
      }
      /**
       * <code>string host = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearHost() {
        copyOnWrite();
        instance.clearHost();
        return this;
      }
      /**
       * <code>string host = 2;</code>
       * @param value The bytes for host to set.
       * @return This builder for chaining.
       */
      public Builder setHostBytes(
          ByteString value) {
        copyOnWrite();
        instance.setHostBytes(value);
        return this;
      }

      /**
       * <code>int32 port = 3;</code>
       * @return The port.
       */
      @java.lang.Override
      public int getPort() {
        return instance.getPort();
      }
      /**
       * <code>int32 port = 3;</code>
       */
      public Builder setPort(int value) {
        copyOnWrite();
        instance.setPort(value);
        return this;
      }
      /**
       * <code>int32 port = 3;</code>
       */
      public Builder clearPort() {
        copyOnWrite();
        instance.clearPort();
        return this;
      }

      /**
       * <code>.msp.ConnectionType connection_type = 4;</code>
       * @return The enum numeric value on the wire for connectionType.
       */
      @java.lang.Override
      public int getConnectionTypeValue() {
        return instance.getConnectionTypeValue();
      }
      /**
       * <code>.msp.ConnectionType connection_type = 4;</code>
       * @param value The enum numeric value on the wire for connectionType to set.
       * @return This builder for chaining.
       */
      public Builder setConnectionTypeValue(int value) {
        copyOnWrite();
        instance.setConnectionTypeValue(value);
        return this;
      }
      /**
       * <code>.msp.ConnectionType connection_type = 4;</code>
       * @return The connectionType.
       */
      @java.lang.Override
      public MspOuterClass.ConnectionType getConnectionType() {
        return instance.getConnectionType();
      }
      /**
       * <code>.msp.ConnectionType connection_type = 4;</code>
       * @param value The connectionType to set.
       * @return This builder for chaining.
       */
      public Builder setConnectionType(MspOuterClass.ConnectionType value) {
        copyOnWrite();
        instance.setConnectionType(value);
        return this;
      }
      /**
       * <code>.msp.ConnectionType connection_type = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearConnectionType() {
        copyOnWrite();
        instance.clearConnectionType();
        return this;
      }

      /**
       * <code>string msp_name = 5;</code>
       * @return The mspName.
       */
      @java.lang.Override
      public String getMspName() {
        return instance.getMspName();
      }
      /**
       * <code>string msp_name = 5;</code>
       * @return The bytes for mspName.
       */
      @java.lang.Override
      public ByteString
          getMspNameBytes() {
        return instance.getMspNameBytes();
      }
      /**
       * <code>string msp_name = 5;</code>
       * @param value The mspName to set.
       * @return This builder for chaining.
       */
      public Builder setMspName(
          String value) {
        copyOnWrite();
        instance.setMspName(value);
        return this;
      }
      /**
       * <code>string msp_name = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearMspName() {
        copyOnWrite();
        instance.clearMspName();
        return this;
      }
      /**
       * <code>string msp_name = 5;</code>
       * @param value The bytes for mspName to set.
       * @return This builder for chaining.
       */
      public Builder setMspNameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setMspNameBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.Mailbox2IdleMspService)
    }

  }
  public interface Mailbox2ExchangeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.Mailbox2Exchange)
      MessageLiteOrBuilder {

    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     * @return Whether the commonInfo field is set.
     */
    boolean hasCommonInfo();
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     * @return The commonInfo.
     */
    Mailbox2EICommonInfo getCommonInfo();

    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     * @return Whether the accessConfig field is set.
     */
    boolean hasAccessConfig();
    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     * @return The accessConfig.
     */
    Mailbox2ExchangeMspService getAccessConfig();
  }
  /**
   * Protobuf type {@code mailbox.Mailbox2Exchange}
   */
  public  static final class Mailbox2Exchange extends
      GeneratedMessageLite<
          Mailbox2Exchange, Mailbox2Exchange.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.Mailbox2Exchange)
      Mailbox2ExchangeOrBuilder {
    private Mailbox2Exchange() {
    }
    public static final int COMMON_INFO_FIELD_NUMBER = 1;
    private Mailbox2EICommonInfo commonInfo_;
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    @java.lang.Override
    public boolean hasCommonInfo() {
      return commonInfo_ != null;
    }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    @java.lang.Override
    public Mailbox2EICommonInfo getCommonInfo() {
      return commonInfo_ == null ? Mailbox2EICommonInfo.getDefaultInstance() : commonInfo_;
    }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    private void setCommonInfo(Mailbox2EICommonInfo value) {
      value.getClass();
      commonInfo_ = value;
      
      }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    private void clearCommonInfo() {  commonInfo_ = null;
      
    }
    /**
     * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
     */
    private void mergeCommonInfo(Mailbox2EICommonInfo value) {
      value.getClass();
      if (commonInfo_ != null &&
          commonInfo_ != Mailbox2EICommonInfo.getDefaultInstance()) {
        commonInfo_ =
          Mailbox2EICommonInfo.newBuilder(commonInfo_).mergeFrom(value).buildPartial();
      } else {
        commonInfo_ = value;
      }
      
    }

    public static final int ACCESS_CONFIG_FIELD_NUMBER = 2;
    private Mailbox2ExchangeMspService accessConfig_;
    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     */
    @java.lang.Override
    public boolean hasAccessConfig() {
      return accessConfig_ != null;
    }
    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     */
    @java.lang.Override
    public Mailbox2ExchangeMspService getAccessConfig() {
      return accessConfig_ == null ? Mailbox2ExchangeMspService.getDefaultInstance() : accessConfig_;
    }
    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     */
    private void setAccessConfig(Mailbox2ExchangeMspService value) {
      value.getClass();
      accessConfig_ = value;
      
      }
    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     */
    private void clearAccessConfig() {  accessConfig_ = null;
      
    }
    /**
     * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
     */
    private void mergeAccessConfig(Mailbox2ExchangeMspService value) {
      value.getClass();
      if (accessConfig_ != null &&
          accessConfig_ != Mailbox2ExchangeMspService.getDefaultInstance()) {
        accessConfig_ =
          Mailbox2ExchangeMspService.newBuilder(accessConfig_).mergeFrom(value).buildPartial();
      } else {
        accessConfig_ = value;
      }
      
    }

    public static Mailbox2Exchange parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2Exchange parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2Exchange parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2Exchange parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2Exchange parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2Exchange parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2Exchange parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2Exchange parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2Exchange parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Mailbox2Exchange parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2Exchange parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2Exchange parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Mailbox2Exchange prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Mailbox2Exchange();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "commonInfo_",
              "accessConfig_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Mailbox2Exchange> parser = PARSER;
          if (parser == null) {
            synchronized (Mailbox2Exchange.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Mailbox2Exchange>(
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


    // @@protoc_insertion_point(class_scope:mailbox.Mailbox2Exchange)
    private static final Mailbox2Exchange DEFAULT_INSTANCE;
    static {
      Mailbox2Exchange defaultInstance = new Mailbox2Exchange();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Mailbox2Exchange.class, defaultInstance);
    }

    public static Mailbox2Exchange getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Mailbox2Exchange> PARSER;

    public static com.google.protobuf.Parser<Mailbox2Exchange> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.Mailbox2Exchange}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Mailbox2Exchange, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.Mailbox2Exchange)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2ExchangeOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2Exchange.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      @java.lang.Override
      public boolean hasCommonInfo() {
        return instance.hasCommonInfo();
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      @java.lang.Override
      public Mailbox2EICommonInfo getCommonInfo() {
        return instance.getCommonInfo();
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder setCommonInfo(Mailbox2EICommonInfo value) {
        copyOnWrite();
        instance.setCommonInfo(value);
        return this;
        }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder setCommonInfo(
          Mailbox2EICommonInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setCommonInfo(builderForValue.build());
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder mergeCommonInfo(Mailbox2EICommonInfo value) {
        copyOnWrite();
        instance.mergeCommonInfo(value);
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2EICommonInfo common_info = 1;</code>
       */
      public Builder clearCommonInfo() {  copyOnWrite();
        instance.clearCommonInfo();
        return this;
      }

      /**
       * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
       */
      @java.lang.Override
      public boolean hasAccessConfig() {
        return instance.hasAccessConfig();
      }
      /**
       * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
       */
      @java.lang.Override
      public Mailbox2ExchangeMspService getAccessConfig() {
        return instance.getAccessConfig();
      }
      /**
       * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
       */
      public Builder setAccessConfig(Mailbox2ExchangeMspService value) {
        copyOnWrite();
        instance.setAccessConfig(value);
        return this;
        }
      /**
       * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
       */
      public Builder setAccessConfig(
          Mailbox2ExchangeMspService.Builder builderForValue) {
        copyOnWrite();
        instance.setAccessConfig(builderForValue.build());
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
       */
      public Builder mergeAccessConfig(Mailbox2ExchangeMspService value) {
        copyOnWrite();
        instance.mergeAccessConfig(value);
        return this;
      }
      /**
       * <code>.mailbox.Mailbox2ExchangeMspService access_config = 2;</code>
       */
      public Builder clearAccessConfig() {  copyOnWrite();
        instance.clearAccessConfig();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.Mailbox2Exchange)
    }

  }
  public interface Mailbox2ExchangeMspServiceOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.Mailbox2ExchangeMspService)
      MessageLiteOrBuilder {

    /**
     * <code>int64 msp_service_id = 1;</code>
     * @return The mspServiceId.
     */
    long getMspServiceId();

    /**
     * <code>string server_uri = 2;</code>
     * @return The serverUri.
     */
    String getServerUri();
    /**
     * <code>string server_uri = 2;</code>
     * @return The bytes for serverUri.
     */
    ByteString
        getServerUriBytes();

    /**
     * <code>string domain = 3;</code>
     * @return The domain.
     */
    String getDomain();
    /**
     * <code>string domain = 3;</code>
     * @return The bytes for domain.
     */
    ByteString
        getDomainBytes();
  }
  /**
   * Protobuf type {@code mailbox.Mailbox2ExchangeMspService}
   */
  public  static final class Mailbox2ExchangeMspService extends
      GeneratedMessageLite<
          Mailbox2ExchangeMspService, Mailbox2ExchangeMspService.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.Mailbox2ExchangeMspService)
      Mailbox2ExchangeMspServiceOrBuilder {
    private Mailbox2ExchangeMspService() {
      serverUri_ = "";
      domain_ = "";
    }
    public static final int MSP_SERVICE_ID_FIELD_NUMBER = 1;
    private long mspServiceId_;
    /**
     * <code>int64 msp_service_id = 1;</code>
     * @return The mspServiceId.
     */
    @java.lang.Override
    public long getMspServiceId() {
      return mspServiceId_;
    }
    /**
     * <code>int64 msp_service_id = 1;</code>
     */
    private void setMspServiceId(long value) {
      
      mspServiceId_ = value;
    }
    /**
     * <code>int64 msp_service_id = 1;</code>
     */
    private void clearMspServiceId() {
      
      mspServiceId_ = 0L;
    }

    public static final int SERVER_URI_FIELD_NUMBER = 2;
    private String serverUri_;
    /**
     * <code>string server_uri = 2;</code>
     * @return The serverUri.
     */
    @java.lang.Override
    public String getServerUri() {
      return serverUri_;
    }
    /**
     * <code>string server_uri = 2;</code>
     * @return The bytes for serverUri.
     */
    @java.lang.Override
    public ByteString
        getServerUriBytes() {
      return ByteString.copyFromUtf8(serverUri_);
    }
    /**
     * <code>string server_uri = 2;</code>
     * @param value The serverUri to set.
     */
    private void setServerUri(
        String value) {
      value.getClass();
    
      serverUri_ = value;
    }
    /**
     * <code>string server_uri = 2;</code>
     */
    private void clearServerUri() {
      
      serverUri_ = getDefaultInstance().getServerUri();
    }
    /**
     * <code>string server_uri = 2;</code>
     * @param value The bytes for serverUri to set.
     */
    private void setServerUriBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      serverUri_ = value.toStringUtf8();
      
    }

    public static final int DOMAIN_FIELD_NUMBER = 3;
    private String domain_;
    /**
     * <code>string domain = 3;</code>
     * @return The domain.
     */
    @java.lang.Override
    public String getDomain() {
      return domain_;
    }
    /**
     * <code>string domain = 3;</code>
     * @return The bytes for domain.
     */
    @java.lang.Override
    public ByteString
        getDomainBytes() {
      return ByteString.copyFromUtf8(domain_);
    }
    /**
     * <code>string domain = 3;</code>
     * @param value The domain to set.
     */
    private void setDomain(
        String value) {
      value.getClass();
    
      domain_ = value;
    }
    /**
     * <code>string domain = 3;</code>
     */
    private void clearDomain() {
      
      domain_ = getDefaultInstance().getDomain();
    }
    /**
     * <code>string domain = 3;</code>
     * @param value The bytes for domain to set.
     */
    private void setDomainBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      domain_ = value.toStringUtf8();
      
    }

    public static Mailbox2ExchangeMspService parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2ExchangeMspService parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Mailbox2ExchangeMspService parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2ExchangeMspService parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Mailbox2ExchangeMspService parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Mailbox2ExchangeMspService parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Mailbox2ExchangeMspService prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Mailbox2ExchangeMspService();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mspServiceId_",
              "serverUri_",
              "domain_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Mailbox2ExchangeMspService> parser = PARSER;
          if (parser == null) {
            synchronized (Mailbox2ExchangeMspService.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Mailbox2ExchangeMspService>(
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


    // @@protoc_insertion_point(class_scope:mailbox.Mailbox2ExchangeMspService)
    private static final Mailbox2ExchangeMspService DEFAULT_INSTANCE;
    static {
      Mailbox2ExchangeMspService defaultInstance = new Mailbox2ExchangeMspService();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        Mailbox2ExchangeMspService.class, defaultInstance);
    }

    public static Mailbox2ExchangeMspService getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Mailbox2ExchangeMspService> PARSER;

    public static com.google.protobuf.Parser<Mailbox2ExchangeMspService> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.Mailbox2ExchangeMspService}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Mailbox2ExchangeMspService, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.Mailbox2ExchangeMspService)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2ExchangeMspServiceOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.Mailbox2ExchangeMspService.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 msp_service_id = 1;</code>
       * @return The mspServiceId.
       */
      @java.lang.Override
      public long getMspServiceId() {
        return instance.getMspServiceId();
      }
      /**
       * <code>int64 msp_service_id = 1;</code>
       */
      public Builder setMspServiceId(long value) {
        copyOnWrite();
        instance.setMspServiceId(value);
        return this;
      }
      /**
       * <code>int64 msp_service_id = 1;</code>
       */
      public Builder clearMspServiceId() {
        copyOnWrite();
        instance.clearMspServiceId();
        return this;
      }

      /**
       * <code>string server_uri = 2;</code>
       * @return The serverUri.
       */
      @java.lang.Override
      public String getServerUri() {
        return instance.getServerUri();
      }
      /**
       * <code>string server_uri = 2;</code>
       * @return The bytes for serverUri.
       */
      @java.lang.Override
      public ByteString
          getServerUriBytes() {
        return instance.getServerUriBytes();
      }
      /**
       * <code>string server_uri = 2;</code>
       * @param value The serverUri to set.
       * @return This builder for chaining.
       */
      public Builder setServerUri(
          String value) {
        copyOnWrite();
        instance.setServerUri(value);
        return this;
      }
      /**
       * <code>string server_uri = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearServerUri() {
        copyOnWrite();
        instance.clearServerUri();
        return this;
      }
      /**
       * <code>string server_uri = 2;</code>
       * @param value The bytes for serverUri to set.
       * @return This builder for chaining.
       */
      public Builder setServerUriBytes(
          ByteString value) {
        copyOnWrite();
        instance.setServerUriBytes(value);
        return this;
      }

      /**
       * <code>string domain = 3;</code>
       * @return The domain.
       */
      @java.lang.Override
      public String getDomain() {
        return instance.getDomain();
      }
      /**
       * <code>string domain = 3;</code>
       * @return The bytes for domain.
       */
      @java.lang.Override
      public ByteString
          getDomainBytes() {
        return instance.getDomainBytes();
      }
      /**
       * <code>string domain = 3;</code>
       * @param value The domain to set.
       * @return This builder for chaining.
       */
      public Builder setDomain(
          String value) {
        copyOnWrite();
        instance.setDomain(value);
        return this;
      }
      /**
       * <code>string domain = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDomain() {
        copyOnWrite();
        instance.clearDomain();
        return this;
      }
      /**
       * <code>string domain = 3;</code>
       * @param value The bytes for domain to set.
       * @return This builder for chaining.
       */
      public Builder setDomainBytes(
          ByteString value) {
        copyOnWrite();
        instance.setDomainBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.Mailbox2ExchangeMspService)
    }

  }
  public interface MBTokenOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.MBToken)
      MessageLiteOrBuilder {

    /**
     * <code>int64 mailbox_id = 1;</code>
     * @return The mailboxId.
     */
    long getMailboxId();

    /**
     * <code>string token = 2;</code>
     * @return The token.
     */
    String getToken();
    /**
     * <code>string token = 2;</code>
     * @return The bytes for token.
     */
    ByteString
        getTokenBytes();

    /**
     * <code>string refresh_token = 3;</code>
     * @return The refreshToken.
     */
    String getRefreshToken();
    /**
     * <code>string refresh_token = 3;</code>
     * @return The bytes for refreshToken.
     */
    ByteString
        getRefreshTokenBytes();

    /**
     * <code>int64 expire_time_interval = 4;</code>
     * @return The expireTimeInterval.
     */
    long getExpireTimeInterval();

    /**
     * <code>string identify = 5;</code>
     * @return The identify.
     */
    String getIdentify();
    /**
     * <code>string identify = 5;</code>
     * @return The bytes for identify.
     */
    ByteString
        getIdentifyBytes();

    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     * @return Whether the isIllegal field is set.
     */
    boolean hasIsIllegal();
    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     * @return The isIllegal.
     */
    BoolValue getIsIllegal();
  }
  /**
   * Protobuf type {@code mailbox.MBToken}
   */
  public  static final class MBToken extends
      GeneratedMessageLite<
          MBToken, MBToken.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.MBToken)
      MBTokenOrBuilder {
    private MBToken() {
      token_ = "";
      refreshToken_ = "";
      identify_ = "";
    }
    public static final int MAILBOX_ID_FIELD_NUMBER = 1;
    private long mailboxId_;
    /**
     * <code>int64 mailbox_id = 1;</code>
     * @return The mailboxId.
     */
    @java.lang.Override
    public long getMailboxId() {
      return mailboxId_;
    }
    /**
     * <code>int64 mailbox_id = 1;</code>
     */
    private void setMailboxId(long value) {
      
      mailboxId_ = value;
    }
    /**
     * <code>int64 mailbox_id = 1;</code>
     */
    private void clearMailboxId() {
      
      mailboxId_ = 0L;
    }

    public static final int TOKEN_FIELD_NUMBER = 2;
    private String token_;
    /**
     * <code>string token = 2;</code>
     * @return The token.
     */
    @java.lang.Override
    public String getToken() {
      return token_;
    }
    /**
     * <code>string token = 2;</code>
     * @return The bytes for token.
     */
    @java.lang.Override
    public ByteString
        getTokenBytes() {
      return ByteString.copyFromUtf8(token_);
    }
    /**
     * <code>string token = 2;</code>
     * @param value The token to set.
     */
    private void setToken(
        String value) {
      value.getClass();
    
      token_ = value;
    }
    /**
     * <code>string token = 2;</code>
     */
    private void clearToken() {
      
      token_ = getDefaultInstance().getToken();
    }
    /**
     * <code>string token = 2;</code>
     * @param value The bytes for token to set.
     */
    private void setTokenBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
      
    }

    public static final int REFRESH_TOKEN_FIELD_NUMBER = 3;
    private String refreshToken_;
    /**
     * <code>string refresh_token = 3;</code>
     * @return The refreshToken.
     */
    @java.lang.Override
    public String getRefreshToken() {
      return refreshToken_;
    }
    /**
     * <code>string refresh_token = 3;</code>
     * @return The bytes for refreshToken.
     */
    @java.lang.Override
    public ByteString
        getRefreshTokenBytes() {
      return ByteString.copyFromUtf8(refreshToken_);
    }
    /**
     * <code>string refresh_token = 3;</code>
     * @param value The refreshToken to set.
     */
    private void setRefreshToken(
        String value) {
      value.getClass();
    
      refreshToken_ = value;
    }
    /**
     * <code>string refresh_token = 3;</code>
     */
    private void clearRefreshToken() {
      
      refreshToken_ = getDefaultInstance().getRefreshToken();
    }
    /**
     * <code>string refresh_token = 3;</code>
     * @param value The bytes for refreshToken to set.
     */
    private void setRefreshTokenBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      refreshToken_ = value.toStringUtf8();
      
    }

    public static final int EXPIRE_TIME_INTERVAL_FIELD_NUMBER = 4;
    private long expireTimeInterval_;
    /**
     * <code>int64 expire_time_interval = 4;</code>
     * @return The expireTimeInterval.
     */
    @java.lang.Override
    public long getExpireTimeInterval() {
      return expireTimeInterval_;
    }
    /**
     * <code>int64 expire_time_interval = 4;</code>
     */
    private void setExpireTimeInterval(long value) {
      
      expireTimeInterval_ = value;
    }
    /**
     * <code>int64 expire_time_interval = 4;</code>
     */
    private void clearExpireTimeInterval() {
      
      expireTimeInterval_ = 0L;
    }

    public static final int IDENTIFY_FIELD_NUMBER = 5;
    private String identify_;
    /**
     * <code>string identify = 5;</code>
     * @return The identify.
     */
    @java.lang.Override
    public String getIdentify() {
      return identify_;
    }
    /**
     * <code>string identify = 5;</code>
     * @return The bytes for identify.
     */
    @java.lang.Override
    public ByteString
        getIdentifyBytes() {
      return ByteString.copyFromUtf8(identify_);
    }
    /**
     * <code>string identify = 5;</code>
     * @param value The identify to set.
     */
    private void setIdentify(
        String value) {
      value.getClass();
    
      identify_ = value;
    }
    /**
     * <code>string identify = 5;</code>
     */
    private void clearIdentify() {
      
      identify_ = getDefaultInstance().getIdentify();
    }
    /**
     * <code>string identify = 5;</code>
     * @param value The bytes for identify to set.
     */
    private void setIdentifyBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      identify_ = value.toStringUtf8();
      
    }

    public static final int IS_ILLEGAL_FIELD_NUMBER = 6;
    private BoolValue isIllegal_;
    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     */
    @java.lang.Override
    public boolean hasIsIllegal() {
      return isIllegal_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     */
    @java.lang.Override
    public BoolValue getIsIllegal() {
      return isIllegal_ == null ? BoolValue.getDefaultInstance() : isIllegal_;
    }
    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     */
    private void setIsIllegal(BoolValue value) {
      value.getClass();
      isIllegal_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     */
    private void clearIsIllegal() {  isIllegal_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
     */
    private void mergeIsIllegal(BoolValue value) {
      value.getClass();
      if (isIllegal_ != null &&
          isIllegal_ != BoolValue.getDefaultInstance()) {
        isIllegal_ =
          BoolValue.newBuilder(isIllegal_).mergeFrom(value).buildPartial();
      } else {
        isIllegal_ = value;
      }
      
    }

    public static MBToken parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MBToken parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MBToken parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MBToken parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MBToken parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MBToken parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MBToken parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MBToken parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MBToken parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MBToken parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MBToken parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MBToken parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MBToken prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MBToken();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mailboxId_",
              "token_",
              "refreshToken_",
              "expireTimeInterval_",
              "identify_",
              "isIllegal_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "\u0003\u0208\u0004\u0002\u0005\u0208\u0006\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MBToken> parser = PARSER;
          if (parser == null) {
            synchronized (MBToken.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MBToken>(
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


    // @@protoc_insertion_point(class_scope:mailbox.MBToken)
    private static final MBToken DEFAULT_INSTANCE;
    static {
      MBToken defaultInstance = new MBToken();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MBToken.class, defaultInstance);
    }

    public static MBToken getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MBToken> PARSER;

    public static com.google.protobuf.Parser<MBToken> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.MBToken}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MBToken, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.MBToken)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.MBTokenOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.MBToken.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 mailbox_id = 1;</code>
       * @return The mailboxId.
       */
      @java.lang.Override
      public long getMailboxId() {
        return instance.getMailboxId();
      }
      /**
       * <code>int64 mailbox_id = 1;</code>
       */
      public Builder setMailboxId(long value) {
        copyOnWrite();
        instance.setMailboxId(value);
        return this;
      }
      /**
       * <code>int64 mailbox_id = 1;</code>
       */
      public Builder clearMailboxId() {
        copyOnWrite();
        instance.clearMailboxId();
        return this;
      }

      /**
       * <code>string token = 2;</code>
       * @return The token.
       */
      @java.lang.Override
      public String getToken() {
        return instance.getToken();
      }
      /**
       * <code>string token = 2;</code>
       * @return The bytes for token.
       */
      @java.lang.Override
      public ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <code>string token = 2;</code>
       * @param value The token to set.
       * @return This builder for chaining.
       */
      public Builder setToken(
          String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      /**
       * <code>string token = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <code>string token = 2;</code>
       * @param value The bytes for token to set.
       * @return This builder for chaining.
       */
      public Builder setTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * <code>string refresh_token = 3;</code>
       * @return The refreshToken.
       */
      @java.lang.Override
      public String getRefreshToken() {
        return instance.getRefreshToken();
      }
      /**
       * <code>string refresh_token = 3;</code>
       * @return The bytes for refreshToken.
       */
      @java.lang.Override
      public ByteString
          getRefreshTokenBytes() {
        return instance.getRefreshTokenBytes();
      }
      /**
       * <code>string refresh_token = 3;</code>
       * @param value The refreshToken to set.
       * @return This builder for chaining.
       */
      public Builder setRefreshToken(
          String value) {
        copyOnWrite();
        instance.setRefreshToken(value);
        return this;
      }
      /**
       * <code>string refresh_token = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearRefreshToken() {
        copyOnWrite();
        instance.clearRefreshToken();
        return this;
      }
      /**
       * <code>string refresh_token = 3;</code>
       * @param value The bytes for refreshToken to set.
       * @return This builder for chaining.
       */
      public Builder setRefreshTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setRefreshTokenBytes(value);
        return this;
      }

      /**
       * <code>int64 expire_time_interval = 4;</code>
       * @return The expireTimeInterval.
       */
      @java.lang.Override
      public long getExpireTimeInterval() {
        return instance.getExpireTimeInterval();
      }
      /**
       * <code>int64 expire_time_interval = 4;</code>
       */
      public Builder setExpireTimeInterval(long value) {
        copyOnWrite();
        instance.setExpireTimeInterval(value);
        return this;
      }
      /**
       * <code>int64 expire_time_interval = 4;</code>
       */
      public Builder clearExpireTimeInterval() {
        copyOnWrite();
        instance.clearExpireTimeInterval();
        return this;
      }

      /**
       * <code>string identify = 5;</code>
       * @return The identify.
       */
      @java.lang.Override
      public String getIdentify() {
        return instance.getIdentify();
      }
      /**
       * <code>string identify = 5;</code>
       * @return The bytes for identify.
       */
      @java.lang.Override
      public ByteString
          getIdentifyBytes() {
        return instance.getIdentifyBytes();
      }
      /**
       * <code>string identify = 5;</code>
       * @param value The identify to set.
       * @return This builder for chaining.
       */
      public Builder setIdentify(
          String value) {
        copyOnWrite();
        instance.setIdentify(value);
        return this;
      }
      /**
       * <code>string identify = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearIdentify() {
        copyOnWrite();
        instance.clearIdentify();
        return this;
      }
      /**
       * <code>string identify = 5;</code>
       * @param value The bytes for identify to set.
       * @return This builder for chaining.
       */
      public Builder setIdentifyBytes(
          ByteString value) {
        copyOnWrite();
        instance.setIdentifyBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
       */
      @java.lang.Override
      public boolean hasIsIllegal() {
        return instance.hasIsIllegal();
      }
      /**
       * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
       */
      @java.lang.Override
      public BoolValue getIsIllegal() {
        return instance.getIsIllegal();
      }
      /**
       * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
       */
      public Builder setIsIllegal(BoolValue value) {
        copyOnWrite();
        instance.setIsIllegal(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
       */
      public Builder setIsIllegal(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsIllegal(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
       */
      public Builder mergeIsIllegal(BoolValue value) {
        copyOnWrite();
        instance.mergeIsIllegal(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_illegal = 6;</code>
       */
      public Builder clearIsIllegal() {  copyOnWrite();
        instance.clearIsIllegal();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.MBToken)
    }

  }
  public interface MBConfigOrBuilder extends
      // @@protoc_insertion_point(interface_extends:mailbox.MBConfig)
      MessageLiteOrBuilder {

    /**
     * <code>int64 mailbox_id = 1;</code>
     * @return The mailboxId.
     */
    long getMailboxId();

    /**
     * <code>string address = 2;</code>
     * @return The address.
     */
    String getAddress();
    /**
     * <code>string address = 2;</code>
     * @return The bytes for address.
     */
    ByteString
        getAddressBytes();

    /**
     * <code>string username = 3;</code>
     * @return The username.
     */
    String getUsername();
    /**
     * <code>string username = 3;</code>
     * @return The bytes for username.
     */
    ByteString
        getUsernameBytes();

    /**
     * <code>string password = 4;</code>
     * @return The password.
     */
    String getPassword();
    /**
     * <code>string password = 4;</code>
     * @return The bytes for password.
     */
    ByteString
        getPasswordBytes();

    /**
     * <code>string nickname = 5;</code>
     * @return The nickname.
     */
    String getNickname();
    /**
     * <code>string nickname = 5;</code>
     * @return The bytes for nickname.
     */
    ByteString
        getNicknameBytes();

    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     * @return Whether the default field is set.
     */
    boolean hasDefault();
    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     * @return The default.
     */
    BoolValue getDefault();

    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     * @return Whether the public field is set.
     */
    boolean hasPublic();
    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     * @return The public.
     */
    BoolValue getPublic();

    /**
     * <code>.msp.MspService in = 8;</code>
     * @return Whether the in field is set.
     */
    boolean hasIn();
    /**
     * <code>.msp.MspService in = 8;</code>
     * @return The in.
     */
    MspOuterClass.MspService getIn();

    /**
     * <code>.msp.MspService out = 9;</code>
     * @return Whether the out field is set.
     */
    boolean hasOut();
    /**
     * <code>.msp.MspService out = 9;</code>
     * @return The out.
     */
    MspOuterClass.MspService getOut();

    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     * @return Whether the deleted field is set.
     */
    boolean hasDeleted();
    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     * @return The deleted.
     */
    BoolValue getDeleted();

    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     * @return Whether the isExchange field is set.
     */
    boolean hasIsExchange();
    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     * @return The isExchange.
     */
    BoolValue getIsExchange();

    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     * @return Whether the isAuthorized field is set.
     */
    boolean hasIsAuthorized();
    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     * @return The isAuthorized.
     */
    BoolValue getIsAuthorized();

    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     * @return Whether the isEnterprise field is set.
     */
    boolean hasIsEnterprise();
    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     * @return The isEnterprise.
     */
    BoolValue getIsEnterprise();

    /**
     * <code>int32 max_attachment_size = 14;</code>
     * @return The maxAttachmentSize.
     */
    int getMaxAttachmentSize();

    /**
     * <code>string exchange_domain = 15;</code>
     * @return The exchangeDomain.
     */
    String getExchangeDomain();
    /**
     * <code>string exchange_domain = 15;</code>
     * @return The bytes for exchangeDomain.
     */
    ByteString
        getExchangeDomainBytes();

    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     * @return Whether the isInnerMailbox field is set.
     */
    boolean hasIsInnerMailbox();
    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     * @return The isInnerMailbox.
     */
    BoolValue getIsInnerMailbox();
  }
  /**
   * Protobuf type {@code mailbox.MBConfig}
   */
  public  static final class MBConfig extends
      GeneratedMessageLite<
          MBConfig, MBConfig.Builder> implements
      // @@protoc_insertion_point(message_implements:mailbox.MBConfig)
      MBConfigOrBuilder {
    private MBConfig() {
      address_ = "";
      username_ = "";
      password_ = "";
      nickname_ = "";
      exchangeDomain_ = "";
    }
    public static final int MAILBOX_ID_FIELD_NUMBER = 1;
    private long mailboxId_;
    /**
     * <code>int64 mailbox_id = 1;</code>
     * @return The mailboxId.
     */
    @java.lang.Override
    public long getMailboxId() {
      return mailboxId_;
    }
    /**
     * <code>int64 mailbox_id = 1;</code>
     */
    private void setMailboxId(long value) {
      
      mailboxId_ = value;
    }
    /**
     * <code>int64 mailbox_id = 1;</code>
     */
    private void clearMailboxId() {
      
      mailboxId_ = 0L;
    }

    public static final int ADDRESS_FIELD_NUMBER = 2;
    private String address_;
    /**
     * <code>string address = 2;</code>
     * @return The address.
     */
    @java.lang.Override
    public String getAddress() {
      return address_;
    }
    /**
     * <code>string address = 2;</code>
     * @return The bytes for address.
     */
    @java.lang.Override
    public ByteString
        getAddressBytes() {
      return ByteString.copyFromUtf8(address_);
    }
    /**
     * <code>string address = 2;</code>
     * @param value The address to set.
     */
    private void setAddress(
        String value) {
      value.getClass();
    
      address_ = value;
    }
    /**
     * <code>string address = 2;</code>
     */
    private void clearAddress() {
      
      address_ = getDefaultInstance().getAddress();
    }
    /**
     * <code>string address = 2;</code>
     * @param value The bytes for address to set.
     */
    private void setAddressBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      address_ = value.toStringUtf8();
      
    }

    public static final int USERNAME_FIELD_NUMBER = 3;
    private String username_;
    /**
     * <code>string username = 3;</code>
     * @return The username.
     */
    @java.lang.Override
    public String getUsername() {
      return username_;
    }
    /**
     * <code>string username = 3;</code>
     * @return The bytes for username.
     */
    @java.lang.Override
    public ByteString
        getUsernameBytes() {
      return ByteString.copyFromUtf8(username_);
    }
    /**
     * <code>string username = 3;</code>
     * @param value The username to set.
     */
    private void setUsername(
        String value) {
      value.getClass();
    
      username_ = value;
    }
    /**
     * <code>string username = 3;</code>
     */
    private void clearUsername() {
      
      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <code>string username = 3;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();
      
    }

    public static final int PASSWORD_FIELD_NUMBER = 4;
    private String password_;
    /**
     * <code>string password = 4;</code>
     * @return The password.
     */
    @java.lang.Override
    public String getPassword() {
      return password_;
    }
    /**
     * <code>string password = 4;</code>
     * @return The bytes for password.
     */
    @java.lang.Override
    public ByteString
        getPasswordBytes() {
      return ByteString.copyFromUtf8(password_);
    }
    /**
     * <code>string password = 4;</code>
     * @param value The password to set.
     */
    private void setPassword(
        String value) {
      value.getClass();
    
      password_ = value;
    }
    /**
     * <code>string password = 4;</code>
     */
    private void clearPassword() {
      
      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <code>string password = 4;</code>
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();
      
    }

    public static final int NICKNAME_FIELD_NUMBER = 5;
    private String nickname_;
    /**
     * <code>string nickname = 5;</code>
     * @return The nickname.
     */
    @java.lang.Override
    public String getNickname() {
      return nickname_;
    }
    /**
     * <code>string nickname = 5;</code>
     * @return The bytes for nickname.
     */
    @java.lang.Override
    public ByteString
        getNicknameBytes() {
      return ByteString.copyFromUtf8(nickname_);
    }
    /**
     * <code>string nickname = 5;</code>
     * @param value The nickname to set.
     */
    private void setNickname(
        String value) {
      value.getClass();
    
      nickname_ = value;
    }
    /**
     * <code>string nickname = 5;</code>
     */
    private void clearNickname() {
      
      nickname_ = getDefaultInstance().getNickname();
    }
    /**
     * <code>string nickname = 5;</code>
     * @param value The bytes for nickname to set.
     */
    private void setNicknameBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      nickname_ = value.toStringUtf8();
      
    }

    public static final int DEFAULT_FIELD_NUMBER = 6;
    private BoolValue default_;
    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     */
    @java.lang.Override
    public boolean hasDefault() {
      return default_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     */
    @java.lang.Override
    public BoolValue getDefault() {
      return default_ == null ? BoolValue.getDefaultInstance() : default_;
    }
    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     */
    private void setDefault(BoolValue value) {
      value.getClass();
      default_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     */
    private void clearDefault() {  default_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue default = 6;</code>
     */
    private void mergeDefault(BoolValue value) {
      value.getClass();
      if (default_ != null &&
          default_ != BoolValue.getDefaultInstance()) {
        default_ =
          BoolValue.newBuilder(default_).mergeFrom(value).buildPartial();
      } else {
        default_ = value;
      }
      
    }

    public static final int PUBLIC_FIELD_NUMBER = 7;
    private BoolValue public_;
    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     */
    @java.lang.Override
    public boolean hasPublic() {
      return public_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     */
    @java.lang.Override
    public BoolValue getPublic() {
      return public_ == null ? BoolValue.getDefaultInstance() : public_;
    }
    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     */
    private void setPublic(BoolValue value) {
      value.getClass();
      public_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     */
    private void clearPublic() {  public_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue public = 7;</code>
     */
    private void mergePublic(BoolValue value) {
      value.getClass();
      if (public_ != null &&
          public_ != BoolValue.getDefaultInstance()) {
        public_ =
          BoolValue.newBuilder(public_).mergeFrom(value).buildPartial();
      } else {
        public_ = value;
      }
      
    }

    public static final int IN_FIELD_NUMBER = 8;
    private MspOuterClass.MspService in_;
    /**
     * <code>.msp.MspService in = 8;</code>
     */
    @java.lang.Override
    public boolean hasIn() {
      return in_ != null;
    }
    /**
     * <code>.msp.MspService in = 8;</code>
     */
    @java.lang.Override
    public MspOuterClass.MspService getIn() {
      return in_ == null ? MspOuterClass.MspService.getDefaultInstance() : in_;
    }
    /**
     * <code>.msp.MspService in = 8;</code>
     */
    private void setIn(MspOuterClass.MspService value) {
      value.getClass();
      in_ = value;
      
      }
    /**
     * <code>.msp.MspService in = 8;</code>
     */
    private void clearIn() {  in_ = null;
      
    }
    /**
     * <code>.msp.MspService in = 8;</code>
     */
    private void mergeIn(MspOuterClass.MspService value) {
      value.getClass();
      if (in_ != null &&
          in_ != MspOuterClass.MspService.getDefaultInstance()) {
        in_ =
          MspOuterClass.MspService.newBuilder(in_).mergeFrom(value).buildPartial();
      } else {
        in_ = value;
      }
      
    }

    public static final int OUT_FIELD_NUMBER = 9;
    private MspOuterClass.MspService out_;
    /**
     * <code>.msp.MspService out = 9;</code>
     */
    @java.lang.Override
    public boolean hasOut() {
      return out_ != null;
    }
    /**
     * <code>.msp.MspService out = 9;</code>
     */
    @java.lang.Override
    public MspOuterClass.MspService getOut() {
      return out_ == null ? MspOuterClass.MspService.getDefaultInstance() : out_;
    }
    /**
     * <code>.msp.MspService out = 9;</code>
     */
    private void setOut(MspOuterClass.MspService value) {
      value.getClass();
      out_ = value;
      
      }
    /**
     * <code>.msp.MspService out = 9;</code>
     */
    private void clearOut() {  out_ = null;
      
    }
    /**
     * <code>.msp.MspService out = 9;</code>
     */
    private void mergeOut(MspOuterClass.MspService value) {
      value.getClass();
      if (out_ != null &&
          out_ != MspOuterClass.MspService.getDefaultInstance()) {
        out_ =
          MspOuterClass.MspService.newBuilder(out_).mergeFrom(value).buildPartial();
      } else {
        out_ = value;
      }
      
    }

    public static final int DELETED_FIELD_NUMBER = 10;
    private BoolValue deleted_;
    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     */
    @java.lang.Override
    public boolean hasDeleted() {
      return deleted_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     */
    @java.lang.Override
    public BoolValue getDeleted() {
      return deleted_ == null ? BoolValue.getDefaultInstance() : deleted_;
    }
    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     */
    private void setDeleted(BoolValue value) {
      value.getClass();
      deleted_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     */
    private void clearDeleted() {  deleted_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue deleted = 10;</code>
     */
    private void mergeDeleted(BoolValue value) {
      value.getClass();
      if (deleted_ != null &&
          deleted_ != BoolValue.getDefaultInstance()) {
        deleted_ =
          BoolValue.newBuilder(deleted_).mergeFrom(value).buildPartial();
      } else {
        deleted_ = value;
      }
      
    }

    public static final int IS_EXCHANGE_FIELD_NUMBER = 11;
    private BoolValue isExchange_;
    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     */
    @java.lang.Override
    public boolean hasIsExchange() {
      return isExchange_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     */
    @java.lang.Override
    public BoolValue getIsExchange() {
      return isExchange_ == null ? BoolValue.getDefaultInstance() : isExchange_;
    }
    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     */
    private void setIsExchange(BoolValue value) {
      value.getClass();
      isExchange_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     */
    private void clearIsExchange() {  isExchange_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
     */
    private void mergeIsExchange(BoolValue value) {
      value.getClass();
      if (isExchange_ != null &&
          isExchange_ != BoolValue.getDefaultInstance()) {
        isExchange_ =
          BoolValue.newBuilder(isExchange_).mergeFrom(value).buildPartial();
      } else {
        isExchange_ = value;
      }
      
    }

    public static final int IS_AUTHORIZED_FIELD_NUMBER = 12;
    private BoolValue isAuthorized_;
    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     */
    @java.lang.Override
    public boolean hasIsAuthorized() {
      return isAuthorized_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     */
    @java.lang.Override
    public BoolValue getIsAuthorized() {
      return isAuthorized_ == null ? BoolValue.getDefaultInstance() : isAuthorized_;
    }
    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     */
    private void setIsAuthorized(BoolValue value) {
      value.getClass();
      isAuthorized_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     */
    private void clearIsAuthorized() {  isAuthorized_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
     */
    private void mergeIsAuthorized(BoolValue value) {
      value.getClass();
      if (isAuthorized_ != null &&
          isAuthorized_ != BoolValue.getDefaultInstance()) {
        isAuthorized_ =
          BoolValue.newBuilder(isAuthorized_).mergeFrom(value).buildPartial();
      } else {
        isAuthorized_ = value;
      }
      
    }

    public static final int IS_ENTERPRISE_FIELD_NUMBER = 13;
    private BoolValue isEnterprise_;
    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     */
    @java.lang.Override
    public boolean hasIsEnterprise() {
      return isEnterprise_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     */
    @java.lang.Override
    public BoolValue getIsEnterprise() {
      return isEnterprise_ == null ? BoolValue.getDefaultInstance() : isEnterprise_;
    }
    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     */
    private void setIsEnterprise(BoolValue value) {
      value.getClass();
      isEnterprise_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     */
    private void clearIsEnterprise() {  isEnterprise_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
     */
    private void mergeIsEnterprise(BoolValue value) {
      value.getClass();
      if (isEnterprise_ != null &&
          isEnterprise_ != BoolValue.getDefaultInstance()) {
        isEnterprise_ =
          BoolValue.newBuilder(isEnterprise_).mergeFrom(value).buildPartial();
      } else {
        isEnterprise_ = value;
      }
      
    }

    public static final int MAX_ATTACHMENT_SIZE_FIELD_NUMBER = 14;
    private int maxAttachmentSize_;
    /**
     * <code>int32 max_attachment_size = 14;</code>
     * @return The maxAttachmentSize.
     */
    @java.lang.Override
    public int getMaxAttachmentSize() {
      return maxAttachmentSize_;
    }
    /**
     * <code>int32 max_attachment_size = 14;</code>
     */
    private void setMaxAttachmentSize(int value) {
      
      maxAttachmentSize_ = value;
    }
    /**
     * <code>int32 max_attachment_size = 14;</code>
     */
    private void clearMaxAttachmentSize() {
      
      maxAttachmentSize_ = 0;
    }

    public static final int EXCHANGE_DOMAIN_FIELD_NUMBER = 15;
    private String exchangeDomain_;
    /**
     * <code>string exchange_domain = 15;</code>
     * @return The exchangeDomain.
     */
    @java.lang.Override
    public String getExchangeDomain() {
      return exchangeDomain_;
    }
    /**
     * <code>string exchange_domain = 15;</code>
     * @return The bytes for exchangeDomain.
     */
    @java.lang.Override
    public ByteString
        getExchangeDomainBytes() {
      return ByteString.copyFromUtf8(exchangeDomain_);
    }
    /**
     * <code>string exchange_domain = 15;</code>
     * @param value The exchangeDomain to set.
     */
    private void setExchangeDomain(
        String value) {
      value.getClass();
    
      exchangeDomain_ = value;
    }
    /**
     * <code>string exchange_domain = 15;</code>
     */
    private void clearExchangeDomain() {
      
      exchangeDomain_ = getDefaultInstance().getExchangeDomain();
    }
    /**
     * <code>string exchange_domain = 15;</code>
     * @param value The bytes for exchangeDomain to set.
     */
    private void setExchangeDomainBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      exchangeDomain_ = value.toStringUtf8();
      
    }

    public static final int IS_INNER_MAILBOX_FIELD_NUMBER = 16;
    private BoolValue isInnerMailbox_;
    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     */
    @java.lang.Override
    public boolean hasIsInnerMailbox() {
      return isInnerMailbox_ != null;
    }
    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     */
    @java.lang.Override
    public BoolValue getIsInnerMailbox() {
      return isInnerMailbox_ == null ? BoolValue.getDefaultInstance() : isInnerMailbox_;
    }
    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     */
    private void setIsInnerMailbox(BoolValue value) {
      value.getClass();
      isInnerMailbox_ = value;
      
      }
    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     */
    private void clearIsInnerMailbox() {  isInnerMailbox_ = null;
      
    }
    /**
     * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
     */
    private void mergeIsInnerMailbox(BoolValue value) {
      value.getClass();
      if (isInnerMailbox_ != null &&
          isInnerMailbox_ != BoolValue.getDefaultInstance()) {
        isInnerMailbox_ =
          BoolValue.newBuilder(isInnerMailbox_).mergeFrom(value).buildPartial();
      } else {
        isInnerMailbox_ = value;
      }
      
    }

    public static MBConfig parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MBConfig parseFrom(
        ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MBConfig parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MBConfig parseFrom(
        ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MBConfig parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MBConfig parseFrom(
        byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MBConfig parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MBConfig parseFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MBConfig parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MBConfig parseDelimitedFrom(
        InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MBConfig parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MBConfig parseFrom(
        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MBConfig prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MBConfig();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "mailboxId_",
              "address_",
              "username_",
              "password_",
              "nickname_",
              "default_",
              "public_",
              "in_",
              "out_",
              "deleted_",
              "isExchange_",
              "isAuthorized_",
              "isEnterprise_",
              "maxAttachmentSize_",
              "exchangeDomain_",
              "isInnerMailbox_",
            };
            String info =
                "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t\u0007\t\b\t\t\t\n\t\u000b\t\f\t\r\t\u000e" +
                "\u0004\u000f\u0208\u0010\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MBConfig> parser = PARSER;
          if (parser == null) {
            synchronized (MBConfig.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MBConfig>(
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


    // @@protoc_insertion_point(class_scope:mailbox.MBConfig)
    private static final MBConfig DEFAULT_INSTANCE;
    static {
      MBConfig defaultInstance = new MBConfig();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MBConfig.class, defaultInstance);
    }

    public static MBConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MBConfig> PARSER;

    public static com.google.protobuf.Parser<MBConfig> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code mailbox.MBConfig}
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MBConfig, Builder> implements
        // @@protoc_insertion_point(builder_implements:mailbox.MBConfig)
        com.dalnonex.chirpmail.api.grpc.common.Mailbox.MBConfigOrBuilder {
      // Construct using com.dalnonex.chirpmail.api.grpc.common.Mailbox.MBConfig.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 mailbox_id = 1;</code>
       * @return The mailboxId.
       */
      @java.lang.Override
      public long getMailboxId() {
        return instance.getMailboxId();
      }
      /**
       * <code>int64 mailbox_id = 1;</code>
       */
      public Builder setMailboxId(long value) {
        copyOnWrite();
        instance.setMailboxId(value);
        return this;
      }
      /**
       * <code>int64 mailbox_id = 1;</code>
       */
      public Builder clearMailboxId() {
        copyOnWrite();
        instance.clearMailboxId();
        return this;
      }

      /**
       * <code>string address = 2;</code>
       * @return The address.
       */
      @java.lang.Override
      public String getAddress() {
        return instance.getAddress();
      }
      /**
       * <code>string address = 2;</code>
       * @return The bytes for address.
       */
      @java.lang.Override
      public ByteString
          getAddressBytes() {
        return instance.getAddressBytes();
      }
      /**
       * <code>string address = 2;</code>
       * @param value The address to set.
       * @return This builder for chaining.
       */
      public Builder setAddress(
          String value) {
        copyOnWrite();
        instance.setAddress(value);
        return this;
      }
      /**
       * <code>string address = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAddress() {
        copyOnWrite();
        instance.clearAddress();
        return this;
      }
      /**
       * <code>string address = 2;</code>
       * @param value The bytes for address to set.
       * @return This builder for chaining.
       */
      public Builder setAddressBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAddressBytes(value);
        return this;
      }

      /**
       * <code>string username = 3;</code>
       * @return The username.
       */
      @java.lang.Override
      public String getUsername() {
        return instance.getUsername();
      }
      /**
       * <code>string username = 3;</code>
       * @return The bytes for username.
       */
      @java.lang.Override
      public ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * <code>string username = 3;</code>
       * @param value The username to set.
       * @return This builder for chaining.
       */
      public Builder setUsername(
          String value) {
        copyOnWrite();
        instance.setUsername(value);
        return this;
      }
      /**
       * <code>string username = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * <code>string username = 3;</code>
       * @param value The bytes for username to set.
       * @return This builder for chaining.
       */
      public Builder setUsernameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUsernameBytes(value);
        return this;
      }

      /**
       * <code>string password = 4;</code>
       * @return The password.
       */
      @java.lang.Override
      public String getPassword() {
        return instance.getPassword();
      }
      /**
       * <code>string password = 4;</code>
       * @return The bytes for password.
       */
      @java.lang.Override
      public ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <code>string password = 4;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <code>string password = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <code>string password = 4;</code>
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
        return this;
      }

      /**
       * <code>string nickname = 5;</code>
       * @return The nickname.
       */
      @java.lang.Override
      public String getNickname() {
        return instance.getNickname();
      }
      /**
       * <code>string nickname = 5;</code>
       * @return The bytes for nickname.
       */
      @java.lang.Override
      public ByteString
          getNicknameBytes() {
        return instance.getNicknameBytes();
      }
      /**
       * <code>string nickname = 5;</code>
       * @param value The nickname to set.
       * @return This builder for chaining.
       */
      public Builder setNickname(
          String value) {
        copyOnWrite();
        instance.setNickname(value);
        return this;
      }
      /**
       * <code>string nickname = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearNickname() {
        copyOnWrite();
        instance.clearNickname();
        return this;
      }
      /**
       * <code>string nickname = 5;</code>
       * @param value The bytes for nickname to set.
       * @return This builder for chaining.
       */
      public Builder setNicknameBytes(
          ByteString value) {
        copyOnWrite();
        instance.setNicknameBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue default = 6;</code>
       */
      @java.lang.Override
      public boolean hasDefault() {
        return instance.hasDefault();
      }
      /**
       * <code>.google.protobuf.BoolValue default = 6;</code>
       */
      @java.lang.Override
      public BoolValue getDefault() {
        return instance.getDefault();
      }
      /**
       * <code>.google.protobuf.BoolValue default = 6;</code>
       */
      public Builder setDefault(BoolValue value) {
        copyOnWrite();
        instance.setDefault(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue default = 6;</code>
       */
      public Builder setDefault(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setDefault(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue default = 6;</code>
       */
      public Builder mergeDefault(BoolValue value) {
        copyOnWrite();
        instance.mergeDefault(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue default = 6;</code>
       */
      public Builder clearDefault() {  copyOnWrite();
        instance.clearDefault();
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue public = 7;</code>
       */
      @java.lang.Override
      public boolean hasPublic() {
        return instance.hasPublic();
      }
      /**
       * <code>.google.protobuf.BoolValue public = 7;</code>
       */
      @java.lang.Override
      public BoolValue getPublic() {
        return instance.getPublic();
      }
      /**
       * <code>.google.protobuf.BoolValue public = 7;</code>
       */
      public Builder setPublic(BoolValue value) {
        copyOnWrite();
        instance.setPublic(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue public = 7;</code>
       */
      public Builder setPublic(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setPublic(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue public = 7;</code>
       */
      public Builder mergePublic(BoolValue value) {
        copyOnWrite();
        instance.mergePublic(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue public = 7;</code>
       */
      public Builder clearPublic() {  copyOnWrite();
        instance.clearPublic();
        return this;
      }

      /**
       * <code>.msp.MspService in = 8;</code>
       */
      @java.lang.Override
      public boolean hasIn() {
        return instance.hasIn();
      }
      /**
       * <code>.msp.MspService in = 8;</code>
       */
      @java.lang.Override
      public MspOuterClass.MspService getIn() {
        return instance.getIn();
      }
      /**
       * <code>.msp.MspService in = 8;</code>
       */
      public Builder setIn(MspOuterClass.MspService value) {
        copyOnWrite();
        instance.setIn(value);
        return this;
        }
      /**
       * <code>.msp.MspService in = 8;</code>
       */
      public Builder setIn(
          MspOuterClass.MspService.Builder builderForValue) {
        copyOnWrite();
        instance.setIn(builderForValue.build());
        return this;
      }
      /**
       * <code>.msp.MspService in = 8;</code>
       */
      public Builder mergeIn(MspOuterClass.MspService value) {
        copyOnWrite();
        instance.mergeIn(value);
        return this;
      }
      /**
       * <code>.msp.MspService in = 8;</code>
       */
      public Builder clearIn() {  copyOnWrite();
        instance.clearIn();
        return this;
      }

      /**
       * <code>.msp.MspService out = 9;</code>
       */
      @java.lang.Override
      public boolean hasOut() {
        return instance.hasOut();
      }
      /**
       * <code>.msp.MspService out = 9;</code>
       */
      @java.lang.Override
      public MspOuterClass.MspService getOut() {
        return instance.getOut();
      }
      /**
       * <code>.msp.MspService out = 9;</code>
       */
      public Builder setOut(MspOuterClass.MspService value) {
        copyOnWrite();
        instance.setOut(value);
        return this;
        }
      /**
       * <code>.msp.MspService out = 9;</code>
       */
      public Builder setOut(
          MspOuterClass.MspService.Builder builderForValue) {
        copyOnWrite();
        instance.setOut(builderForValue.build());
        return this;
      }
      /**
       * <code>.msp.MspService out = 9;</code>
       */
      public Builder mergeOut(MspOuterClass.MspService value) {
        copyOnWrite();
        instance.mergeOut(value);
        return this;
      }
      /**
       * <code>.msp.MspService out = 9;</code>
       */
      public Builder clearOut() {  copyOnWrite();
        instance.clearOut();
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue deleted = 10;</code>
       */
      @java.lang.Override
      public boolean hasDeleted() {
        return instance.hasDeleted();
      }
      /**
       * <code>.google.protobuf.BoolValue deleted = 10;</code>
       */
      @java.lang.Override
      public BoolValue getDeleted() {
        return instance.getDeleted();
      }
      /**
       * <code>.google.protobuf.BoolValue deleted = 10;</code>
       */
      public Builder setDeleted(BoolValue value) {
        copyOnWrite();
        instance.setDeleted(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue deleted = 10;</code>
       */
      public Builder setDeleted(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setDeleted(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue deleted = 10;</code>
       */
      public Builder mergeDeleted(BoolValue value) {
        copyOnWrite();
        instance.mergeDeleted(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue deleted = 10;</code>
       */
      public Builder clearDeleted() {  copyOnWrite();
        instance.clearDeleted();
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
       */
      @java.lang.Override
      public boolean hasIsExchange() {
        return instance.hasIsExchange();
      }
      /**
       * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
       */
      @java.lang.Override
      public BoolValue getIsExchange() {
        return instance.getIsExchange();
      }
      /**
       * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
       */
      public Builder setIsExchange(BoolValue value) {
        copyOnWrite();
        instance.setIsExchange(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
       */
      public Builder setIsExchange(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsExchange(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
       */
      public Builder mergeIsExchange(BoolValue value) {
        copyOnWrite();
        instance.mergeIsExchange(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_exchange = 11;</code>
       */
      public Builder clearIsExchange() {  copyOnWrite();
        instance.clearIsExchange();
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
       */
      @java.lang.Override
      public boolean hasIsAuthorized() {
        return instance.hasIsAuthorized();
      }
      /**
       * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
       */
      @java.lang.Override
      public BoolValue getIsAuthorized() {
        return instance.getIsAuthorized();
      }
      /**
       * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
       */
      public Builder setIsAuthorized(BoolValue value) {
        copyOnWrite();
        instance.setIsAuthorized(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
       */
      public Builder setIsAuthorized(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsAuthorized(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
       */
      public Builder mergeIsAuthorized(BoolValue value) {
        copyOnWrite();
        instance.mergeIsAuthorized(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_authorized = 12;</code>
       */
      public Builder clearIsAuthorized() {  copyOnWrite();
        instance.clearIsAuthorized();
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
       */
      @java.lang.Override
      public boolean hasIsEnterprise() {
        return instance.hasIsEnterprise();
      }
      /**
       * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
       */
      @java.lang.Override
      public BoolValue getIsEnterprise() {
        return instance.getIsEnterprise();
      }
      /**
       * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
       */
      public Builder setIsEnterprise(BoolValue value) {
        copyOnWrite();
        instance.setIsEnterprise(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
       */
      public Builder setIsEnterprise(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsEnterprise(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
       */
      public Builder mergeIsEnterprise(BoolValue value) {
        copyOnWrite();
        instance.mergeIsEnterprise(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_enterprise = 13;</code>
       */
      public Builder clearIsEnterprise() {  copyOnWrite();
        instance.clearIsEnterprise();
        return this;
      }

      /**
       * <code>int32 max_attachment_size = 14;</code>
       * @return The maxAttachmentSize.
       */
      @java.lang.Override
      public int getMaxAttachmentSize() {
        return instance.getMaxAttachmentSize();
      }
      /**
       * <code>int32 max_attachment_size = 14;</code>
       */
      public Builder setMaxAttachmentSize(int value) {
        copyOnWrite();
        instance.setMaxAttachmentSize(value);
        return this;
      }
      /**
       * <code>int32 max_attachment_size = 14;</code>
       */
      public Builder clearMaxAttachmentSize() {
        copyOnWrite();
        instance.clearMaxAttachmentSize();
        return this;
      }

      /**
       * <code>string exchange_domain = 15;</code>
       * @return The exchangeDomain.
       */
      @java.lang.Override
      public String getExchangeDomain() {
        return instance.getExchangeDomain();
      }
      /**
       * <code>string exchange_domain = 15;</code>
       * @return The bytes for exchangeDomain.
       */
      @java.lang.Override
      public ByteString
          getExchangeDomainBytes() {
        return instance.getExchangeDomainBytes();
      }
      /**
       * <code>string exchange_domain = 15;</code>
       * @param value The exchangeDomain to set.
       * @return This builder for chaining.
       */
      public Builder setExchangeDomain(
          String value) {
        copyOnWrite();
        instance.setExchangeDomain(value);
        return this;
      }
      /**
       * <code>string exchange_domain = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearExchangeDomain() {
        copyOnWrite();
        instance.clearExchangeDomain();
        return this;
      }
      /**
       * <code>string exchange_domain = 15;</code>
       * @param value The bytes for exchangeDomain to set.
       * @return This builder for chaining.
       */
      public Builder setExchangeDomainBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExchangeDomainBytes(value);
        return this;
      }

      /**
       * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
       */
      @java.lang.Override
      public boolean hasIsInnerMailbox() {
        return instance.hasIsInnerMailbox();
      }
      /**
       * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
       */
      @java.lang.Override
      public BoolValue getIsInnerMailbox() {
        return instance.getIsInnerMailbox();
      }
      /**
       * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
       */
      public Builder setIsInnerMailbox(BoolValue value) {
        copyOnWrite();
        instance.setIsInnerMailbox(value);
        return this;
        }
      /**
       * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
       */
      public Builder setIsInnerMailbox(
          BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsInnerMailbox(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
       */
      public Builder mergeIsInnerMailbox(BoolValue value) {
        copyOnWrite();
        instance.mergeIsInnerMailbox(value);
        return this;
      }
      /**
       * <code>.google.protobuf.BoolValue is_inner_mailbox = 16;</code>
       */
      public Builder clearIsInnerMailbox() {  copyOnWrite();
        instance.clearIsInnerMailbox();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:mailbox.MBConfig)
    }

  }

  // @@protoc_insertion_point(outer_class_scope)
}

package com.dalnonex.chirpmail.api.grpc.common;

public final class AccountOuterClass {
  private AccountOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public enum AccountThirdPartyLoginType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>ThirdPartyLoginTypeUnknown = 0;</code>
     */
    ThirdPartyLoginTypeUnknown(0),
    /**
     * <code>ThirdPartyLoginTypeWeiXin = 1;</code>
     */
    ThirdPartyLoginTypeWeiXin(1),
    /**
     * <code>ThirdPartyLoginTypeWeiBo = 2;</code>
     */
    ThirdPartyLoginTypeWeiBo(2),
    /**
     * <code>ThirdPartyLoginTypeApple = 3;</code>
     */
    ThirdPartyLoginTypeApple(3),
    /**
     * <code>ThirdPartyLoginTypeGoogle = 4;</code>
     */
    ThirdPartyLoginTypeGoogle(4),
    /**
     * <code>ThirdPartyLoginTypeFacebook = 5;</code>
     */
    ThirdPartyLoginTypeFacebook(5),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>ThirdPartyLoginTypeUnknown = 0;</code>
     */
    public static final int ThirdPartyLoginTypeUnknown_VALUE = 0;
    /**
     * <code>ThirdPartyLoginTypeWeiXin = 1;</code>
     */
    public static final int ThirdPartyLoginTypeWeiXin_VALUE = 1;
    /**
     * <code>ThirdPartyLoginTypeWeiBo = 2;</code>
     */
    public static final int ThirdPartyLoginTypeWeiBo_VALUE = 2;
    /**
     * <code>ThirdPartyLoginTypeApple = 3;</code>
     */
    public static final int ThirdPartyLoginTypeApple_VALUE = 3;
    /**
     * <code>ThirdPartyLoginTypeGoogle = 4;</code>
     */
    public static final int ThirdPartyLoginTypeGoogle_VALUE = 4;
    /**
     * <code>ThirdPartyLoginTypeFacebook = 5;</code>
     */
    public static final int ThirdPartyLoginTypeFacebook_VALUE = 5;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AccountThirdPartyLoginType valueOf(int value) {
      return forNumber(value);
    }

    public static AccountThirdPartyLoginType forNumber(int value) {
      switch (value) {
        case 0: return ThirdPartyLoginTypeUnknown;
        case 1: return ThirdPartyLoginTypeWeiXin;
        case 2: return ThirdPartyLoginTypeWeiBo;
        case 3: return ThirdPartyLoginTypeApple;
        case 4: return ThirdPartyLoginTypeGoogle;
        case 5: return ThirdPartyLoginTypeFacebook;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AccountThirdPartyLoginType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AccountThirdPartyLoginType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AccountThirdPartyLoginType>() {
            public AccountThirdPartyLoginType findValueByNumber(int number) {
              return AccountThirdPartyLoginType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AccountThirdPartyLoginTypeVerifier.INSTANCE;
    }

    private static final class AccountThirdPartyLoginTypeVerifier 
             implements com.google.protobuf.Internal.EnumVerifier { 
      static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AccountThirdPartyLoginTypeVerifier();
      @Override
      public boolean isInRange(int number) {
        return AccountThirdPartyLoginType.forNumber(number) != null;
      }
    };

    private final int value;

    private AccountThirdPartyLoginType(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   *用户性别
   * </pre>
   */
  public enum AccountGender
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>GenderUnknown = 0;</code>
     */
    GenderUnknown(0),
    /**
     * <code>GenderMale = 1;</code>
     */
    GenderMale(1),
    /**
     * <code>GenderFemale = 2;</code>
     */
    GenderFemale(2),
    /**
     * <code>GenderSecret = 3;</code>
     */
    GenderSecret(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>GenderUnknown = 0;</code>
     */
    public static final int GenderUnknown_VALUE = 0;
    /**
     * <code>GenderMale = 1;</code>
     */
    public static final int GenderMale_VALUE = 1;
    /**
     * <code>GenderFemale = 2;</code>
     */
    public static final int GenderFemale_VALUE = 2;
    /**
     * <code>GenderSecret = 3;</code>
     */
    public static final int GenderSecret_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AccountGender valueOf(int value) {
      return forNumber(value);
    }

    public static AccountGender forNumber(int value) {
      switch (value) {
        case 0: return GenderUnknown;
        case 1: return GenderMale;
        case 2: return GenderFemale;
        case 3: return GenderSecret;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AccountGender>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AccountGender> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AccountGender>() {
            public AccountGender findValueByNumber(int number) {
              return AccountGender.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AccountGenderVerifier.INSTANCE;
    }

    private static final class AccountGenderVerifier 
             implements com.google.protobuf.Internal.EnumVerifier { 
      static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AccountGenderVerifier();
      @Override
      public boolean isInRange(int number) {
        return AccountGender.forNumber(number) != null;
      }
    };

    private final int value;

    private AccountGender(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * 会员类型
   * </pre>
   */
  public enum AccountPremiumLevel
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PremiumNone = 0;</code>
     */
    PremiumNone(0),
    /**
     * <code>PremiumElementary = 1;</code>
     */
    PremiumElementary(1),
    /**
     * <code>PremiumIntermediate = 2;</code>
     */
    PremiumIntermediate(2),
    /**
     * <code>PremiumAdvanced = 3;</code>
     */
    PremiumAdvanced(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PremiumNone = 0;</code>
     */
    public static final int PremiumNone_VALUE = 0;
    /**
     * <code>PremiumElementary = 1;</code>
     */
    public static final int PremiumElementary_VALUE = 1;
    /**
     * <code>PremiumIntermediate = 2;</code>
     */
    public static final int PremiumIntermediate_VALUE = 2;
    /**
     * <code>PremiumAdvanced = 3;</code>
     */
    public static final int PremiumAdvanced_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AccountPremiumLevel valueOf(int value) {
      return forNumber(value);
    }

    public static AccountPremiumLevel forNumber(int value) {
      switch (value) {
        case 0: return PremiumNone;
        case 1: return PremiumElementary;
        case 2: return PremiumIntermediate;
        case 3: return PremiumAdvanced;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AccountPremiumLevel>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AccountPremiumLevel> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AccountPremiumLevel>() {
            public AccountPremiumLevel findValueByNumber(int number) {
              return AccountPremiumLevel.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AccountPremiumLevelVerifier.INSTANCE;
    }

    private static final class AccountPremiumLevelVerifier 
             implements com.google.protobuf.Internal.EnumVerifier { 
      static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AccountPremiumLevelVerifier();
      @Override
      public boolean isInRange(int number) {
        return AccountPremiumLevel.forNumber(number) != null;
      }
    };

    private final int value;

    private AccountPremiumLevel(int value) {
      this.value = value;
    }
  }

  /**
   * <pre>
   * 会员支付平台
   * </pre>
   */
  public enum AccountPremiumPlatform
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PremiumPlatformUnknown = 0;</code>
     */
    PremiumPlatformUnknown(0),
    /**
     * <code>PremiumPlatformApple = 1;</code>
     */
    PremiumPlatformApple(1),
    /**
     * <code>PremiumPlatformGoogle = 2;</code>
     */
    PremiumPlatformGoogle(2),
    /**
     * <code>PremiumPlatformAmazon = 3;</code>
     */
    PremiumPlatformAmazon(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PremiumPlatformUnknown = 0;</code>
     */
    public static final int PremiumPlatformUnknown_VALUE = 0;
    /**
     * <code>PremiumPlatformApple = 1;</code>
     */
    public static final int PremiumPlatformApple_VALUE = 1;
    /**
     * <code>PremiumPlatformGoogle = 2;</code>
     */
    public static final int PremiumPlatformGoogle_VALUE = 2;
    /**
     * <code>PremiumPlatformAmazon = 3;</code>
     */
    public static final int PremiumPlatformAmazon_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AccountPremiumPlatform valueOf(int value) {
      return forNumber(value);
    }

    public static AccountPremiumPlatform forNumber(int value) {
      switch (value) {
        case 0: return PremiumPlatformUnknown;
        case 1: return PremiumPlatformApple;
        case 2: return PremiumPlatformGoogle;
        case 3: return PremiumPlatformAmazon;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AccountPremiumPlatform>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AccountPremiumPlatform> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AccountPremiumPlatform>() {
            public AccountPremiumPlatform findValueByNumber(int number) {
              return AccountPremiumPlatform.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AccountPremiumPlatformVerifier.INSTANCE;
    }

    private static final class AccountPremiumPlatformVerifier 
             implements com.google.protobuf.Internal.EnumVerifier { 
      static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AccountPremiumPlatformVerifier();
      @Override
      public boolean isInRange(int number) {
        return AccountPremiumPlatform.forNumber(number) != null;
      }
    };

    private final int value;

    private AccountPremiumPlatform(int value) {
      this.value = value;
    }
  }

  public interface AccountOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 1;</code>
     * @return The username.
     */
    java.lang.String getUsername();
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 1;</code>
     * @return The bytes for username.
     */
    com.google.protobuf.ByteString
        getUsernameBytes();

    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     * @return The password.
     */
    java.lang.String getPassword();
    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     * @return The bytes for password.
     */
    com.google.protobuf.ByteString
        getPasswordBytes();

    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     * @return The mobile.
     */
    java.lang.String getMobile();
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     * @return The bytes for mobile.
     */
    com.google.protobuf.ByteString
        getMobileBytes();

    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     * @return The avatarUrl.
     */
    java.lang.String getAvatarUrl();
    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     * @return The bytes for avatarUrl.
     */
    com.google.protobuf.ByteString
        getAvatarUrlBytes();

    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     * @return The signature.
     */
    java.lang.String getSignature();
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     * @return The bytes for signature.
     */
    com.google.protobuf.ByteString
        getSignatureBytes();

    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     * @return Whether the deleted field is set.
     */
    boolean hasDeleted();
    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     * @return The deleted.
     */
    com.google.protobuf.BoolValue getDeleted();

    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     * @return Whether the verified field is set.
     */
    boolean hasVerified();
    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     * @return The verified.
     */
    com.google.protobuf.BoolValue getVerified();

    /**
     * <pre>
     * 数据版本
     * </pre>
     *
     * <code>int32 version = 8;</code>
     * @return The version.
     */
    int getVersion();

    /**
     * <code>int64 diuu = 9;</code>
     * @return The diuu.
     */
    long getDiuu();

    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     * @return The chirpId.
     */
    java.lang.String getChirpId();
    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     * @return The bytes for chirpId.
     */
    com.google.protobuf.ByteString
        getChirpIdBytes();

    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     * @return The enum numeric value on the wire for gender.
     */
    int getGenderValue();
    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     * @return The gender.
     */
    AccountGender getGender();

    /**
     * <pre>
     * 职位
     * </pre>
     *
     * <code>int32 position = 12;</code>
     * @return The position.
     */
    int getPosition();

    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     * @return Whether the needVerifyToBuildFriendship field is set.
     */
    boolean hasNeedVerifyToBuildFriendship();
    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     * @return The needVerifyToBuildFriendship.
     */
    com.google.protobuf.BoolValue getNeedVerifyToBuildFriendship();

    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     * @return Whether the allowOthersToFindMyself field is set.
     */
    boolean hasAllowOthersToFindMyself();
    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     * @return The allowOthersToFindMyself.
     */
    com.google.protobuf.BoolValue getAllowOthersToFindMyself();

    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     * @return The enum numeric value on the wire for premiumLevel.
     */
    int getPremiumLevelValue();
    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     * @return The premiumLevel.
     */
    AccountPremiumLevel getPremiumLevel();

    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     * @return Whether the isPremiumValid field is set.
     */
    boolean hasIsPremiumValid();
    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     * @return The isPremiumValid.
     */
    com.google.protobuf.BoolValue getIsPremiumValid();

    /**
     * <pre>
     * 会员到期时间
     * </pre>
     *
     * <code>int64 premium_expired_at = 17;</code>
     * @return The premiumExpiredAt.
     */
    long getPremiumExpiredAt();

    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     * @return Whether the isMultiplePurchase field is set.
     */
    boolean hasIsMultiplePurchase();
    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     * @return The isMultiplePurchase.
     */
    com.google.protobuf.BoolValue getIsMultiplePurchase();

    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     * @return The qrcodeSignature.
     */
    java.lang.String getQrcodeSignature();
    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     * @return The bytes for qrcodeSignature.
     */
    com.google.protobuf.ByteString
        getQrcodeSignatureBytes();
  }
  /**
   * <pre>
   *用户账号具体信息
   * </pre>
   */
  public  static final class Account extends
      com.google.protobuf.GeneratedMessageLite<
          Account, Account.Builder> implements
      AccountOrBuilder {
    private Account() {
      username_ = "";
      password_ = "";
      mobile_ = "";
      avatarUrl_ = "";
      signature_ = "";
      chirpId_ = "";
      qrcodeSignature_ = "";
    }
    public static final int USERNAME_FIELD_NUMBER = 1;
    private java.lang.String username_;
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 1;</code>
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
     * <code>string username = 1;</code>
     * @return The bytes for username.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUsernameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(username_);
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 1;</code>
     * @param value The username to set.
     */
    private void setUsername(
        java.lang.String value) {
      value.getClass();
  
      username_ = value;
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 1;</code>
     */
    private void clearUsername() {

      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <pre>
     * 用户名
     * </pre>
     *
     * <code>string username = 1;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();

    }

    public static final int PASSWORD_FIELD_NUMBER = 2;
    private java.lang.String password_;
    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     * @return The password.
     */
    @java.lang.Override
    public java.lang.String getPassword() {
      return password_;
    }
    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     * @return The bytes for password.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPasswordBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(password_);
    }
    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     * @param value The password to set.
     */
    private void setPassword(
        java.lang.String value) {
      value.getClass();
  
      password_ = value;
    }
    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     */
    private void clearPassword() {

      password_ = getDefaultInstance().getPassword();
    }
    /**
     * <pre>
     * 密码
     * </pre>
     *
     * <code>string password = 2;</code>
     * @param value The bytes for password to set.
     */
    private void setPasswordBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      password_ = value.toStringUtf8();

    }

    public static final int MOBILE_FIELD_NUMBER = 3;
    private java.lang.String mobile_;
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     * @return The mobile.
     */
    @java.lang.Override
    public java.lang.String getMobile() {
      return mobile_;
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     * @return The bytes for mobile.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMobileBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mobile_);
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     * @param value The mobile to set.
     */
    private void setMobile(
        java.lang.String value) {
      value.getClass();
  
      mobile_ = value;
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     */
    private void clearMobile() {

      mobile_ = getDefaultInstance().getMobile();
    }
    /**
     * <pre>
     * 手机号
     * </pre>
     *
     * <code>string mobile = 3;</code>
     * @param value The bytes for mobile to set.
     */
    private void setMobileBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      mobile_ = value.toStringUtf8();

    }

    public static final int AVATAR_URL_FIELD_NUMBER = 4;
    private java.lang.String avatarUrl_;
    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     * @return The avatarUrl.
     */
    @java.lang.Override
    public java.lang.String getAvatarUrl() {
      return avatarUrl_;
    }
    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     * @return The bytes for avatarUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAvatarUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(avatarUrl_);
    }
    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     * @param value The avatarUrl to set.
     */
    private void setAvatarUrl(
        java.lang.String value) {
      value.getClass();
  
      avatarUrl_ = value;
    }
    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     */
    private void clearAvatarUrl() {

      avatarUrl_ = getDefaultInstance().getAvatarUrl();
    }
    /**
     * <pre>
     * 头像链接
     * </pre>
     *
     * <code>string avatar_url = 4;</code>
     * @param value The bytes for avatarUrl to set.
     */
    private void setAvatarUrlBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      avatarUrl_ = value.toStringUtf8();

    }

    public static final int SIGNATURE_FIELD_NUMBER = 5;
    private java.lang.String signature_;
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     * @return The signature.
     */
    @java.lang.Override
    public java.lang.String getSignature() {
      return signature_;
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     * @return The bytes for signature.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSignatureBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(signature_);
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     * @param value The signature to set.
     */
    private void setSignature(
        java.lang.String value) {
      value.getClass();
  
      signature_ = value;
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     */
    private void clearSignature() {

      signature_ = getDefaultInstance().getSignature();
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 5;</code>
     * @param value The bytes for signature to set.
     */
    private void setSignatureBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      signature_ = value.toStringUtf8();

    }

    public static final int DELETED_FIELD_NUMBER = 6;
    private com.google.protobuf.BoolValue deleted_;
    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     */
    @java.lang.Override
    public boolean hasDeleted() {
      return deleted_ != null;
    }
    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     * @return The deleted.
     */
    @java.lang.Override
    public com.google.protobuf.BoolValue getDeleted() {
      return deleted_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : deleted_;
    }
    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     */
    private void setDeleted(com.google.protobuf.BoolValue value) {
      value.getClass();
  deleted_ = value;
      
      }
    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     */
    private void mergeDeleted(com.google.protobuf.BoolValue value) {
      value.getClass();
  if (deleted_ != null &&
          deleted_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
        deleted_ =
          com.google.protobuf.BoolValue.newBuilder(deleted_).mergeFrom(value).buildPartial();
      } else {
        deleted_ = value;
      }
      
    }
    /**
     * <pre>
     * 是否被删除
     * </pre>
     *
     * <code>.google.protobuf.BoolValue deleted = 6;</code>
     */
    private void clearDeleted() {  deleted_ = null;
      
    }

    public static final int VERIFIED_FIELD_NUMBER = 7;
    private com.google.protobuf.BoolValue verified_;
    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     */
    @java.lang.Override
    public boolean hasVerified() {
      return verified_ != null;
    }
    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     * @return The verified.
     */
    @java.lang.Override
    public com.google.protobuf.BoolValue getVerified() {
      return verified_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : verified_;
    }
    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     */
    private void setVerified(com.google.protobuf.BoolValue value) {
      value.getClass();
  verified_ = value;
      
      }
    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     */
    private void mergeVerified(com.google.protobuf.BoolValue value) {
      value.getClass();
  if (verified_ != null &&
          verified_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
        verified_ =
          com.google.protobuf.BoolValue.newBuilder(verified_).mergeFrom(value).buildPartial();
      } else {
        verified_ = value;
      }
      
    }
    /**
     * <pre>
     * 是否被验证
     * </pre>
     *
     * <code>.google.protobuf.BoolValue verified = 7;</code>
     */
    private void clearVerified() {  verified_ = null;
      
    }

    public static final int VERSION_FIELD_NUMBER = 8;
    private int version_;
    /**
     * <pre>
     * 数据版本
     * </pre>
     *
     * <code>int32 version = 8;</code>
     * @return The version.
     */
    @java.lang.Override
    public int getVersion() {
      return version_;
    }
    /**
     * <pre>
     * 数据版本
     * </pre>
     *
     * <code>int32 version = 8;</code>
     * @param value The version to set.
     */
    private void setVersion(int value) {
      
      version_ = value;
    }
    /**
     * <pre>
     * 数据版本
     * </pre>
     *
     * <code>int32 version = 8;</code>
     */
    private void clearVersion() {

      version_ = 0;
    }

    public static final int DIUU_FIELD_NUMBER = 9;
    private long diuu_;
    /**
     * <code>int64 diuu = 9;</code>
     * @return The diuu.
     */
    @java.lang.Override
    public long getDiuu() {
      return diuu_;
    }
    /**
     * <code>int64 diuu = 9;</code>
     * @param value The diuu to set.
     */
    private void setDiuu(long value) {
      
      diuu_ = value;
    }
    /**
     * <code>int64 diuu = 9;</code>
     */
    private void clearDiuu() {

      diuu_ = 0L;
    }

    public static final int CHIRP_ID_FIELD_NUMBER = 10;
    private java.lang.String chirpId_;
    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     * @return The chirpId.
     */
    @java.lang.Override
    public java.lang.String getChirpId() {
      return chirpId_;
    }
    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     * @return The bytes for chirpId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getChirpIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(chirpId_);
    }
    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     * @param value The chirpId to set.
     */
    private void setChirpId(
        java.lang.String value) {
      value.getClass();
  
      chirpId_ = value;
    }
    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     */
    private void clearChirpId() {

      chirpId_ = getDefaultInstance().getChirpId();
    }
    /**
     * <pre>
     *@内部用户ID
     * </pre>
     *
     * <code>string chirp_id = 10;</code>
     * @param value The bytes for chirpId to set.
     */
    private void setChirpIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      chirpId_ = value.toStringUtf8();

    }

    public static final int GENDER_FIELD_NUMBER = 11;
    private int gender_;
    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     * @return The enum numeric value on the wire for gender.
     */
    @java.lang.Override
    public int getGenderValue() {
      return gender_;
    }
    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     * @return The gender.
     */
    @java.lang.Override
    public AccountGender getGender() {
      AccountGender result = AccountGender.forNumber(gender_);
      return result == null ? AccountGender.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     * @param value The enum numeric value on the wire for gender to set.
     */
    private void setGenderValue(int value) {
        gender_ = value;
    }
    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     * @param value The gender to set.
     */
    private void setGender(AccountGender value) {
      gender_ = value.getNumber();
        
    }
    /**
     * <pre>
     * 用户性别
     * </pre>
     *
     * <code>AccountGender gender = 11;</code>
     */
    private void clearGender() {
      
      gender_ = 0;
    }

    public static final int POSITION_FIELD_NUMBER = 12;
    private int position_;
    /**
     * <pre>
     * 职位
     * </pre>
     *
     * <code>int32 position = 12;</code>
     * @return The position.
     */
    @java.lang.Override
    public int getPosition() {
      return position_;
    }
    /**
     * <pre>
     * 职位
     * </pre>
     *
     * <code>int32 position = 12;</code>
     * @param value The position to set.
     */
    private void setPosition(int value) {
      
      position_ = value;
    }
    /**
     * <pre>
     * 职位
     * </pre>
     *
     * <code>int32 position = 12;</code>
     */
    private void clearPosition() {

      position_ = 0;
    }

    public static final int NEED_VERIFY_TO_BUILD_FRIENDSHIP_FIELD_NUMBER = 13;
    private com.google.protobuf.BoolValue needVerifyToBuildFriendship_;
    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     */
    @java.lang.Override
    public boolean hasNeedVerifyToBuildFriendship() {
      return needVerifyToBuildFriendship_ != null;
    }
    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     * @return The needVerifyToBuildFriendship.
     */
    @java.lang.Override
    public com.google.protobuf.BoolValue getNeedVerifyToBuildFriendship() {
      return needVerifyToBuildFriendship_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : needVerifyToBuildFriendship_;
    }
    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     */
    private void setNeedVerifyToBuildFriendship(com.google.protobuf.BoolValue value) {
      value.getClass();
  needVerifyToBuildFriendship_ = value;
      
      }
    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     */
    private void mergeNeedVerifyToBuildFriendship(com.google.protobuf.BoolValue value) {
      value.getClass();
  if (needVerifyToBuildFriendship_ != null &&
          needVerifyToBuildFriendship_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
        needVerifyToBuildFriendship_ =
          com.google.protobuf.BoolValue.newBuilder(needVerifyToBuildFriendship_).mergeFrom(value).buildPartial();
      } else {
        needVerifyToBuildFriendship_ = value;
      }
      
    }
    /**
     * <pre>
     *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
     * </pre>
     *
     * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
     */
    private void clearNeedVerifyToBuildFriendship() {  needVerifyToBuildFriendship_ = null;
      
    }

    public static final int ALLOW_OTHERS_TO_FIND_MYSELF_FIELD_NUMBER = 14;
    private com.google.protobuf.BoolValue allowOthersToFindMyself_;
    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     */
    @java.lang.Override
    public boolean hasAllowOthersToFindMyself() {
      return allowOthersToFindMyself_ != null;
    }
    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     * @return The allowOthersToFindMyself.
     */
    @java.lang.Override
    public com.google.protobuf.BoolValue getAllowOthersToFindMyself() {
      return allowOthersToFindMyself_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : allowOthersToFindMyself_;
    }
    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     */
    private void setAllowOthersToFindMyself(com.google.protobuf.BoolValue value) {
      value.getClass();
  allowOthersToFindMyself_ = value;
      
      }
    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     */
    private void mergeAllowOthersToFindMyself(com.google.protobuf.BoolValue value) {
      value.getClass();
  if (allowOthersToFindMyself_ != null &&
          allowOthersToFindMyself_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
        allowOthersToFindMyself_ =
          com.google.protobuf.BoolValue.newBuilder(allowOthersToFindMyself_).mergeFrom(value).buildPartial();
      } else {
        allowOthersToFindMyself_ = value;
      }
      
    }
    /**
     * <pre>
     * 允许其它人找到我
     * </pre>
     *
     * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
     */
    private void clearAllowOthersToFindMyself() {  allowOthersToFindMyself_ = null;
      
    }

    public static final int PREMIUM_LEVEL_FIELD_NUMBER = 15;
    private int premiumLevel_;
    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     * @return The enum numeric value on the wire for premiumLevel.
     */
    @java.lang.Override
    public int getPremiumLevelValue() {
      return premiumLevel_;
    }
    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     * @return The premiumLevel.
     */
    @java.lang.Override
    public AccountPremiumLevel getPremiumLevel() {
      AccountPremiumLevel result = AccountPremiumLevel.forNumber(premiumLevel_);
      return result == null ? AccountPremiumLevel.UNRECOGNIZED : result;
    }
    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     * @param value The enum numeric value on the wire for premiumLevel to set.
     */
    private void setPremiumLevelValue(int value) {
        premiumLevel_ = value;
    }
    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     * @param value The premiumLevel to set.
     */
    private void setPremiumLevel(AccountPremiumLevel value) {
      premiumLevel_ = value.getNumber();
        
    }
    /**
     * <code>AccountPremiumLevel premium_level = 15;</code>
     */
    private void clearPremiumLevel() {
      
      premiumLevel_ = 0;
    }

    public static final int IS_PREMIUM_VALID_FIELD_NUMBER = 16;
    private com.google.protobuf.BoolValue isPremiumValid_;
    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     */
    @java.lang.Override
    public boolean hasIsPremiumValid() {
      return isPremiumValid_ != null;
    }
    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     * @return The isPremiumValid.
     */
    @java.lang.Override
    public com.google.protobuf.BoolValue getIsPremiumValid() {
      return isPremiumValid_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : isPremiumValid_;
    }
    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     */
    private void setIsPremiumValid(com.google.protobuf.BoolValue value) {
      value.getClass();
  isPremiumValid_ = value;
      
      }
    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     */
    private void mergeIsPremiumValid(com.google.protobuf.BoolValue value) {
      value.getClass();
  if (isPremiumValid_ != null &&
          isPremiumValid_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
        isPremiumValid_ =
          com.google.protobuf.BoolValue.newBuilder(isPremiumValid_).mergeFrom(value).buildPartial();
      } else {
        isPremiumValid_ = value;
      }
      
    }
    /**
     * <pre>
     * 会员是否有效
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
     */
    private void clearIsPremiumValid() {  isPremiumValid_ = null;
      
    }

    public static final int PREMIUM_EXPIRED_AT_FIELD_NUMBER = 17;
    private long premiumExpiredAt_;
    /**
     * <pre>
     * 会员到期时间
     * </pre>
     *
     * <code>int64 premium_expired_at = 17;</code>
     * @return The premiumExpiredAt.
     */
    @java.lang.Override
    public long getPremiumExpiredAt() {
      return premiumExpiredAt_;
    }
    /**
     * <pre>
     * 会员到期时间
     * </pre>
     *
     * <code>int64 premium_expired_at = 17;</code>
     * @param value The premiumExpiredAt to set.
     */
    private void setPremiumExpiredAt(long value) {
      
      premiumExpiredAt_ = value;
    }
    /**
     * <pre>
     * 会员到期时间
     * </pre>
     *
     * <code>int64 premium_expired_at = 17;</code>
     */
    private void clearPremiumExpiredAt() {

      premiumExpiredAt_ = 0L;
    }

    public static final int IS_MULTIPLE_PURCHASE_FIELD_NUMBER = 18;
    private com.google.protobuf.BoolValue isMultiplePurchase_;
    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     */
    @java.lang.Override
    public boolean hasIsMultiplePurchase() {
      return isMultiplePurchase_ != null;
    }
    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     * @return The isMultiplePurchase.
     */
    @java.lang.Override
    public com.google.protobuf.BoolValue getIsMultiplePurchase() {
      return isMultiplePurchase_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : isMultiplePurchase_;
    }
    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     */
    private void setIsMultiplePurchase(com.google.protobuf.BoolValue value) {
      value.getClass();
  isMultiplePurchase_ = value;
      
      }
    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     */
    private void mergeIsMultiplePurchase(com.google.protobuf.BoolValue value) {
      value.getClass();
  if (isMultiplePurchase_ != null &&
          isMultiplePurchase_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
        isMultiplePurchase_ =
          com.google.protobuf.BoolValue.newBuilder(isMultiplePurchase_).mergeFrom(value).buildPartial();
      } else {
        isMultiplePurchase_ = value;
      }
      
    }
    /**
     * <pre>
     * 是否多次付费
     * </pre>
     *
     * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
     */
    private void clearIsMultiplePurchase() {  isMultiplePurchase_ = null;
      
    }

    public static final int QRCODE_SIGNATURE_FIELD_NUMBER = 19;
    private java.lang.String qrcodeSignature_;
    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     * @return The qrcodeSignature.
     */
    @java.lang.Override
    public java.lang.String getQrcodeSignature() {
      return qrcodeSignature_;
    }
    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     * @return The bytes for qrcodeSignature.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getQrcodeSignatureBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(qrcodeSignature_);
    }
    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     * @param value The qrcodeSignature to set.
     */
    private void setQrcodeSignature(
        java.lang.String value) {
      value.getClass();
  
      qrcodeSignature_ = value;
    }
    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     */
    private void clearQrcodeSignature() {

      qrcodeSignature_ = getDefaultInstance().getQrcodeSignature();
    }
    /**
     * <pre>
     * 二维码
     * </pre>
     *
     * <code>string qrcode_signature = 19;</code>
     * @param value The bytes for qrcodeSignature to set.
     */
    private void setQrcodeSignatureBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      qrcodeSignature_ = value.toStringUtf8();

    }

    public static Account parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Account parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Account parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Account parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Account parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Account parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Account parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Account parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Account parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Account parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Account parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Account parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Account prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *用户账号具体信息
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Account, Builder> implements
        AccountOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 用户名
       * </pre>
       *
       * <code>string username = 1;</code>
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
       * <code>string username = 1;</code>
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
       * <code>string username = 1;</code>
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
       * <code>string username = 1;</code>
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
       * <code>string username = 1;</code>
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
       * 密码
       * </pre>
       *
       * <code>string password = 2;</code>
       * @return The password.
       */
      @java.lang.Override
      public java.lang.String getPassword() {
        return instance.getPassword();
      }
      /**
       * <pre>
       * 密码
       * </pre>
       *
       * <code>string password = 2;</code>
       * @return The bytes for password.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPasswordBytes() {
        return instance.getPasswordBytes();
      }
      /**
       * <pre>
       * 密码
       * </pre>
       *
       * <code>string password = 2;</code>
       * @param value The password to set.
       * @return This builder for chaining.
       */
      public Builder setPassword(
          java.lang.String value) {
        copyOnWrite();
        instance.setPassword(value);
        return this;
      }
      /**
       * <pre>
       * 密码
       * </pre>
       *
       * <code>string password = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPassword() {
        copyOnWrite();
        instance.clearPassword();
        return this;
      }
      /**
       * <pre>
       * 密码
       * </pre>
       *
       * <code>string password = 2;</code>
       * @param value The bytes for password to set.
       * @return This builder for chaining.
       */
      public Builder setPasswordBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPasswordBytes(value);
        return this;
      }

      /**
       * <pre>
       * 手机号
       * </pre>
       *
       * <code>string mobile = 3;</code>
       * @return The mobile.
       */
      @java.lang.Override
      public java.lang.String getMobile() {
        return instance.getMobile();
      }
      /**
       * <pre>
       * 手机号
       * </pre>
       *
       * <code>string mobile = 3;</code>
       * @return The bytes for mobile.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMobileBytes() {
        return instance.getMobileBytes();
      }
      /**
       * <pre>
       * 手机号
       * </pre>
       *
       * <code>string mobile = 3;</code>
       * @param value The mobile to set.
       * @return This builder for chaining.
       */
      public Builder setMobile(
          java.lang.String value) {
        copyOnWrite();
        instance.setMobile(value);
        return this;
      }
      /**
       * <pre>
       * 手机号
       * </pre>
       *
       * <code>string mobile = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMobile() {
        copyOnWrite();
        instance.clearMobile();
        return this;
      }
      /**
       * <pre>
       * 手机号
       * </pre>
       *
       * <code>string mobile = 3;</code>
       * @param value The bytes for mobile to set.
       * @return This builder for chaining.
       */
      public Builder setMobileBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMobileBytes(value);
        return this;
      }

      /**
       * <pre>
       * 头像链接
       * </pre>
       *
       * <code>string avatar_url = 4;</code>
       * @return The avatarUrl.
       */
      @java.lang.Override
      public java.lang.String getAvatarUrl() {
        return instance.getAvatarUrl();
      }
      /**
       * <pre>
       * 头像链接
       * </pre>
       *
       * <code>string avatar_url = 4;</code>
       * @return The bytes for avatarUrl.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAvatarUrlBytes() {
        return instance.getAvatarUrlBytes();
      }
      /**
       * <pre>
       * 头像链接
       * </pre>
       *
       * <code>string avatar_url = 4;</code>
       * @param value The avatarUrl to set.
       * @return This builder for chaining.
       */
      public Builder setAvatarUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setAvatarUrl(value);
        return this;
      }
      /**
       * <pre>
       * 头像链接
       * </pre>
       *
       * <code>string avatar_url = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAvatarUrl() {
        copyOnWrite();
        instance.clearAvatarUrl();
        return this;
      }
      /**
       * <pre>
       * 头像链接
       * </pre>
       *
       * <code>string avatar_url = 4;</code>
       * @param value The bytes for avatarUrl to set.
       * @return This builder for chaining.
       */
      public Builder setAvatarUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAvatarUrlBytes(value);
        return this;
      }

      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 5;</code>
       * @return The signature.
       */
      @java.lang.Override
      public java.lang.String getSignature() {
        return instance.getSignature();
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 5;</code>
       * @return The bytes for signature.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSignatureBytes() {
        return instance.getSignatureBytes();
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 5;</code>
       * @param value The signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignature(
          java.lang.String value) {
        copyOnWrite();
        instance.setSignature(value);
        return this;
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearSignature() {
        copyOnWrite();
        instance.clearSignature();
        return this;
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 5;</code>
       * @param value The bytes for signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignatureBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignatureBytes(value);
        return this;
      }

      /**
       * <pre>
       * 是否被删除
       * </pre>
       *
       * <code>.google.protobuf.BoolValue deleted = 6;</code>
       */
      @java.lang.Override
      public boolean hasDeleted() {
        return instance.hasDeleted();
      }
      /**
       * <pre>
       * 是否被删除
       * </pre>
       *
       * <code>.google.protobuf.BoolValue deleted = 6;</code>
       * @return The deleted.
       */
      @java.lang.Override
      public com.google.protobuf.BoolValue getDeleted() {
        return instance.getDeleted();
      }
      /**
       * <pre>
       * 是否被删除
       * </pre>
       *
       * <code>.google.protobuf.BoolValue deleted = 6;</code>
       */
      public Builder setDeleted(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.setDeleted(value);
        return this;
        }
      /**
       * <pre>
       * 是否被删除
       * </pre>
       *
       * <code>.google.protobuf.BoolValue deleted = 6;</code>
       */
      public Builder setDeleted(
          com.google.protobuf.BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setDeleted(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 是否被删除
       * </pre>
       *
       * <code>.google.protobuf.BoolValue deleted = 6;</code>
       */
      public Builder mergeDeleted(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.mergeDeleted(value);
        return this;
      }
      /**
       * <pre>
       * 是否被删除
       * </pre>
       *
       * <code>.google.protobuf.BoolValue deleted = 6;</code>
       */
      public Builder clearDeleted() {  copyOnWrite();
        instance.clearDeleted();
        return this;
      }

      /**
       * <pre>
       * 是否被验证
       * </pre>
       *
       * <code>.google.protobuf.BoolValue verified = 7;</code>
       */
      @java.lang.Override
      public boolean hasVerified() {
        return instance.hasVerified();
      }
      /**
       * <pre>
       * 是否被验证
       * </pre>
       *
       * <code>.google.protobuf.BoolValue verified = 7;</code>
       * @return The verified.
       */
      @java.lang.Override
      public com.google.protobuf.BoolValue getVerified() {
        return instance.getVerified();
      }
      /**
       * <pre>
       * 是否被验证
       * </pre>
       *
       * <code>.google.protobuf.BoolValue verified = 7;</code>
       */
      public Builder setVerified(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.setVerified(value);
        return this;
        }
      /**
       * <pre>
       * 是否被验证
       * </pre>
       *
       * <code>.google.protobuf.BoolValue verified = 7;</code>
       */
      public Builder setVerified(
          com.google.protobuf.BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setVerified(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 是否被验证
       * </pre>
       *
       * <code>.google.protobuf.BoolValue verified = 7;</code>
       */
      public Builder mergeVerified(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.mergeVerified(value);
        return this;
      }
      /**
       * <pre>
       * 是否被验证
       * </pre>
       *
       * <code>.google.protobuf.BoolValue verified = 7;</code>
       */
      public Builder clearVerified() {  copyOnWrite();
        instance.clearVerified();
        return this;
      }

      /**
       * <pre>
       * 数据版本
       * </pre>
       *
       * <code>int32 version = 8;</code>
       * @return The version.
       */
      @java.lang.Override
      public int getVersion() {
        return instance.getVersion();
      }
      /**
       * <pre>
       * 数据版本
       * </pre>
       *
       * <code>int32 version = 8;</code>
       * @param value The version to set.
       * @return This builder for chaining.
       */
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <pre>
       * 数据版本
       * </pre>
       *
       * <code>int32 version = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      /**
       * <code>int64 diuu = 9;</code>
       * @return The diuu.
       */
      @java.lang.Override
      public long getDiuu() {
        return instance.getDiuu();
      }
      /**
       * <code>int64 diuu = 9;</code>
       * @param value The diuu to set.
       * @return This builder for chaining.
       */
      public Builder setDiuu(long value) {
        copyOnWrite();
        instance.setDiuu(value);
        return this;
      }
      /**
       * <code>int64 diuu = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiuu() {
        copyOnWrite();
        instance.clearDiuu();
        return this;
      }

      /**
       * <pre>
       *@内部用户ID
       * </pre>
       *
       * <code>string chirp_id = 10;</code>
       * @return The chirpId.
       */
      @java.lang.Override
      public java.lang.String getChirpId() {
        return instance.getChirpId();
      }
      /**
       * <pre>
       *@内部用户ID
       * </pre>
       *
       * <code>string chirp_id = 10;</code>
       * @return The bytes for chirpId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getChirpIdBytes() {
        return instance.getChirpIdBytes();
      }
      /**
       * <pre>
       *@内部用户ID
       * </pre>
       *
       * <code>string chirp_id = 10;</code>
       * @param value The chirpId to set.
       * @return This builder for chaining.
       */
      public Builder setChirpId(
          java.lang.String value) {
        copyOnWrite();
        instance.setChirpId(value);
        return this;
      }
      /**
       * <pre>
       *@内部用户ID
       * </pre>
       *
       * <code>string chirp_id = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearChirpId() {
        copyOnWrite();
        instance.clearChirpId();
        return this;
      }
      /**
       * <pre>
       *@内部用户ID
       * </pre>
       *
       * <code>string chirp_id = 10;</code>
       * @param value The bytes for chirpId to set.
       * @return This builder for chaining.
       */
      public Builder setChirpIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChirpIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 用户性别
       * </pre>
       *
       * <code>AccountGender gender = 11;</code>
       * @return The enum numeric value on the wire for gender.
       */
      @java.lang.Override
      public int getGenderValue() {
        return instance.getGenderValue();
      }
      /**
       * <pre>
       * 用户性别
       * </pre>
       *
       * <code>AccountGender gender = 11;</code>
       * @param value The enum numeric value on the wire for gender to set.
       * @return This builder for chaining.
       */
      public Builder setGenderValue(int value) {
        copyOnWrite();
        instance.setGenderValue(value);
        return this;
      }
      /**
       * <pre>
       * 用户性别
       * </pre>
       *
       * <code>AccountGender gender = 11;</code>
       * @return The gender.
       */
      @java.lang.Override
      public AccountGender getGender() {
        return instance.getGender();
      }
      /**
       * <pre>
       * 用户性别
       * </pre>
       *
       * <code>AccountGender gender = 11;</code>
       * @param value The gender to set.
       * @return This builder for chaining.
       */
      public Builder setGender(AccountGender value) {
        copyOnWrite();
        instance.setGender(value);
        return this;
      }
      /**
       * <pre>
       * 用户性别
       * </pre>
       *
       * <code>AccountGender gender = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearGender() {
        copyOnWrite();
        instance.clearGender();
        return this;
      }

      /**
       * <pre>
       * 职位
       * </pre>
       *
       * <code>int32 position = 12;</code>
       * @return The position.
       */
      @java.lang.Override
      public int getPosition() {
        return instance.getPosition();
      }
      /**
       * <pre>
       * 职位
       * </pre>
       *
       * <code>int32 position = 12;</code>
       * @param value The position to set.
       * @return This builder for chaining.
       */
      public Builder setPosition(int value) {
        copyOnWrite();
        instance.setPosition(value);
        return this;
      }
      /**
       * <pre>
       * 职位
       * </pre>
       *
       * <code>int32 position = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearPosition() {
        copyOnWrite();
        instance.clearPosition();
        return this;
      }

      /**
       * <pre>
       *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
       * </pre>
       *
       * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
       */
      @java.lang.Override
      public boolean hasNeedVerifyToBuildFriendship() {
        return instance.hasNeedVerifyToBuildFriendship();
      }
      /**
       * <pre>
       *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
       * </pre>
       *
       * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
       * @return The needVerifyToBuildFriendship.
       */
      @java.lang.Override
      public com.google.protobuf.BoolValue getNeedVerifyToBuildFriendship() {
        return instance.getNeedVerifyToBuildFriendship();
      }
      /**
       * <pre>
       *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
       * </pre>
       *
       * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
       */
      public Builder setNeedVerifyToBuildFriendship(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.setNeedVerifyToBuildFriendship(value);
        return this;
        }
      /**
       * <pre>
       *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
       * </pre>
       *
       * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
       */
      public Builder setNeedVerifyToBuildFriendship(
          com.google.protobuf.BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setNeedVerifyToBuildFriendship(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
       * </pre>
       *
       * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
       */
      public Builder mergeNeedVerifyToBuildFriendship(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.mergeNeedVerifyToBuildFriendship(value);
        return this;
      }
      /**
       * <pre>
       *是否需要找我验证，如果不需要，则不需要认证可直接加好友！
       * </pre>
       *
       * <code>.google.protobuf.BoolValue need_verify_to_build_friendship = 13;</code>
       */
      public Builder clearNeedVerifyToBuildFriendship() {  copyOnWrite();
        instance.clearNeedVerifyToBuildFriendship();
        return this;
      }

      /**
       * <pre>
       * 允许其它人找到我
       * </pre>
       *
       * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
       */
      @java.lang.Override
      public boolean hasAllowOthersToFindMyself() {
        return instance.hasAllowOthersToFindMyself();
      }
      /**
       * <pre>
       * 允许其它人找到我
       * </pre>
       *
       * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
       * @return The allowOthersToFindMyself.
       */
      @java.lang.Override
      public com.google.protobuf.BoolValue getAllowOthersToFindMyself() {
        return instance.getAllowOthersToFindMyself();
      }
      /**
       * <pre>
       * 允许其它人找到我
       * </pre>
       *
       * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
       */
      public Builder setAllowOthersToFindMyself(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.setAllowOthersToFindMyself(value);
        return this;
        }
      /**
       * <pre>
       * 允许其它人找到我
       * </pre>
       *
       * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
       */
      public Builder setAllowOthersToFindMyself(
          com.google.protobuf.BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setAllowOthersToFindMyself(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 允许其它人找到我
       * </pre>
       *
       * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
       */
      public Builder mergeAllowOthersToFindMyself(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.mergeAllowOthersToFindMyself(value);
        return this;
      }
      /**
       * <pre>
       * 允许其它人找到我
       * </pre>
       *
       * <code>.google.protobuf.BoolValue allow_others_to_find_myself = 14;</code>
       */
      public Builder clearAllowOthersToFindMyself() {  copyOnWrite();
        instance.clearAllowOthersToFindMyself();
        return this;
      }

      /**
       * <code>AccountPremiumLevel premium_level = 15;</code>
       * @return The enum numeric value on the wire for premiumLevel.
       */
      @java.lang.Override
      public int getPremiumLevelValue() {
        return instance.getPremiumLevelValue();
      }
      /**
       * <code>AccountPremiumLevel premium_level = 15;</code>
       * @param value The enum numeric value on the wire for premiumLevel to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumLevelValue(int value) {
        copyOnWrite();
        instance.setPremiumLevelValue(value);
        return this;
      }
      /**
       * <code>AccountPremiumLevel premium_level = 15;</code>
       * @return The premiumLevel.
       */
      @java.lang.Override
      public AccountPremiumLevel getPremiumLevel() {
        return instance.getPremiumLevel();
      }
      /**
       * <code>AccountPremiumLevel premium_level = 15;</code>
       * @param value The premiumLevel to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumLevel(AccountPremiumLevel value) {
        copyOnWrite();
        instance.setPremiumLevel(value);
        return this;
      }
      /**
       * <code>AccountPremiumLevel premium_level = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearPremiumLevel() {
        copyOnWrite();
        instance.clearPremiumLevel();
        return this;
      }

      /**
       * <pre>
       * 会员是否有效
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
       */
      @java.lang.Override
      public boolean hasIsPremiumValid() {
        return instance.hasIsPremiumValid();
      }
      /**
       * <pre>
       * 会员是否有效
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
       * @return The isPremiumValid.
       */
      @java.lang.Override
      public com.google.protobuf.BoolValue getIsPremiumValid() {
        return instance.getIsPremiumValid();
      }
      /**
       * <pre>
       * 会员是否有效
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
       */
      public Builder setIsPremiumValid(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.setIsPremiumValid(value);
        return this;
        }
      /**
       * <pre>
       * 会员是否有效
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
       */
      public Builder setIsPremiumValid(
          com.google.protobuf.BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsPremiumValid(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 会员是否有效
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
       */
      public Builder mergeIsPremiumValid(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.mergeIsPremiumValid(value);
        return this;
      }
      /**
       * <pre>
       * 会员是否有效
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_premium_valid = 16;</code>
       */
      public Builder clearIsPremiumValid() {  copyOnWrite();
        instance.clearIsPremiumValid();
        return this;
      }

      /**
       * <pre>
       * 会员到期时间
       * </pre>
       *
       * <code>int64 premium_expired_at = 17;</code>
       * @return The premiumExpiredAt.
       */
      @java.lang.Override
      public long getPremiumExpiredAt() {
        return instance.getPremiumExpiredAt();
      }
      /**
       * <pre>
       * 会员到期时间
       * </pre>
       *
       * <code>int64 premium_expired_at = 17;</code>
       * @param value The premiumExpiredAt to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumExpiredAt(long value) {
        copyOnWrite();
        instance.setPremiumExpiredAt(value);
        return this;
      }
      /**
       * <pre>
       * 会员到期时间
       * </pre>
       *
       * <code>int64 premium_expired_at = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearPremiumExpiredAt() {
        copyOnWrite();
        instance.clearPremiumExpiredAt();
        return this;
      }

      /**
       * <pre>
       * 是否多次付费
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
       */
      @java.lang.Override
      public boolean hasIsMultiplePurchase() {
        return instance.hasIsMultiplePurchase();
      }
      /**
       * <pre>
       * 是否多次付费
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
       * @return The isMultiplePurchase.
       */
      @java.lang.Override
      public com.google.protobuf.BoolValue getIsMultiplePurchase() {
        return instance.getIsMultiplePurchase();
      }
      /**
       * <pre>
       * 是否多次付费
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
       */
      public Builder setIsMultiplePurchase(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.setIsMultiplePurchase(value);
        return this;
        }
      /**
       * <pre>
       * 是否多次付费
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
       */
      public Builder setIsMultiplePurchase(
          com.google.protobuf.BoolValue.Builder builderForValue) {
        copyOnWrite();
        instance.setIsMultiplePurchase(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 是否多次付费
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
       */
      public Builder mergeIsMultiplePurchase(com.google.protobuf.BoolValue value) {
        copyOnWrite();
        instance.mergeIsMultiplePurchase(value);
        return this;
      }
      /**
       * <pre>
       * 是否多次付费
       * </pre>
       *
       * <code>.google.protobuf.BoolValue is_multiple_purchase = 18;</code>
       */
      public Builder clearIsMultiplePurchase() {  copyOnWrite();
        instance.clearIsMultiplePurchase();
        return this;
      }

      /**
       * <pre>
       * 二维码
       * </pre>
       *
       * <code>string qrcode_signature = 19;</code>
       * @return The qrcodeSignature.
       */
      @java.lang.Override
      public java.lang.String getQrcodeSignature() {
        return instance.getQrcodeSignature();
      }
      /**
       * <pre>
       * 二维码
       * </pre>
       *
       * <code>string qrcode_signature = 19;</code>
       * @return The bytes for qrcodeSignature.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getQrcodeSignatureBytes() {
        return instance.getQrcodeSignatureBytes();
      }
      /**
       * <pre>
       * 二维码
       * </pre>
       *
       * <code>string qrcode_signature = 19;</code>
       * @param value The qrcodeSignature to set.
       * @return This builder for chaining.
       */
      public Builder setQrcodeSignature(
          java.lang.String value) {
        copyOnWrite();
        instance.setQrcodeSignature(value);
        return this;
      }
      /**
       * <pre>
       * 二维码
       * </pre>
       *
       * <code>string qrcode_signature = 19;</code>
       * @return This builder for chaining.
       */
      public Builder clearQrcodeSignature() {
        copyOnWrite();
        instance.clearQrcodeSignature();
        return this;
      }
      /**
       * <pre>
       * 二维码
       * </pre>
       *
       * <code>string qrcode_signature = 19;</code>
       * @param value The bytes for qrcodeSignature to set.
       * @return This builder for chaining.
       */
      public Builder setQrcodeSignatureBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setQrcodeSignatureBytes(value);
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
          return new Account();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "username_",
              "password_",
              "mobile_",
              "avatarUrl_",
              "signature_",
              "deleted_",
              "verified_",
              "version_",
              "diuu_",
              "chirpId_",
              "gender_",
              "position_",
              "needVerifyToBuildFriendship_",
              "allowOthersToFindMyself_",
              "premiumLevel_",
              "isPremiumValid_",
              "premiumExpiredAt_",
              "isMultiplePurchase_",
              "qrcodeSignature_",
            };
            java.lang.String info =
                "\u0000\u0013\u0000\u0000\u0001\u0013\u0013\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t\u0007\t\b\u0004\t\u0002\n\u0208" +
                "\u000b\f\f\u0004\r\t\u000e\t\u000f\f\u0010\t\u0011\u0002\u0012\t\u0013\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Account> parser = PARSER;
          if (parser == null) {
            synchronized (Account.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Account>(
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


    private static final Account DEFAULT_INSTANCE;
    static {
      Account defaultInstance = new Account();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Account.class, defaultInstance);
    }

    public static Account getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Account> PARSER;

    public static com.google.protobuf.Parser<Account> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AccountSummaryOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 diuu = 1;</code>
     * @return The diuu.
     */
    long getDiuu();

    /**
     * <code>string username = 2;</code>
     * @return The username.
     */
    java.lang.String getUsername();
    /**
     * <code>string username = 2;</code>
     * @return The bytes for username.
     */
    com.google.protobuf.ByteString
        getUsernameBytes();

    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     * @return The avatarUrl.
     */
    java.lang.String getAvatarUrl();
    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     * @return The bytes for avatarUrl.
     */
    com.google.protobuf.ByteString
        getAvatarUrlBytes();

    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     * @return The signature.
     */
    java.lang.String getSignature();
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     * @return The bytes for signature.
     */
    com.google.protobuf.ByteString
        getSignatureBytes();

    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     * @return The chirpId.
     */
    java.lang.String getChirpId();
    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     * @return The bytes for chirpId.
     */
    com.google.protobuf.ByteString
        getChirpIdBytes();

    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     * @return The defaultAddress.
     */
    java.lang.String getDefaultAddress();
    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     * @return The bytes for defaultAddress.
     */
    com.google.protobuf.ByteString
        getDefaultAddressBytes();

    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     * @return The sendAddress.
     */
    java.lang.String getSendAddress();
    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     * @return The bytes for sendAddress.
     */
    com.google.protobuf.ByteString
        getSendAddressBytes();

    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     * @return The enum numeric value on the wire for gender.
     */
    int getGenderValue();
    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     * @return The gender.
     */
    AccountGender getGender();

    /**
     * <pre>
     * 工作
     * </pre>
     *
     * <code>int32 position = 9;</code>
     * @return The position.
     */
    int getPosition();

    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     * @return The mobile.
     */
    java.lang.String getMobile();
    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     * @return The bytes for mobile.
     */
    com.google.protobuf.ByteString
        getMobileBytes();
  }
  /**
   * <pre>
   * 用户账户（非敏感信息）
   * </pre>
   */
  public  static final class AccountSummary extends
      com.google.protobuf.GeneratedMessageLite<
          AccountSummary, AccountSummary.Builder> implements
      AccountSummaryOrBuilder {
    private AccountSummary() {
      username_ = "";
      avatarUrl_ = "";
      signature_ = "";
      chirpId_ = "";
      defaultAddress_ = "";
      sendAddress_ = "";
      mobile_ = "";
    }
    public static final int DIUU_FIELD_NUMBER = 1;
    private long diuu_;
    /**
     * <code>int64 diuu = 1;</code>
     * @return The diuu.
     */
    @java.lang.Override
    public long getDiuu() {
      return diuu_;
    }
    /**
     * <code>int64 diuu = 1;</code>
     * @param value The diuu to set.
     */
    private void setDiuu(long value) {
      
      diuu_ = value;
    }
    /**
     * <code>int64 diuu = 1;</code>
     */
    private void clearDiuu() {

      diuu_ = 0L;
    }

    public static final int USERNAME_FIELD_NUMBER = 2;
    private java.lang.String username_;
    /**
     * <code>string username = 2;</code>
     * @return The username.
     */
    @java.lang.Override
    public java.lang.String getUsername() {
      return username_;
    }
    /**
     * <code>string username = 2;</code>
     * @return The bytes for username.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUsernameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(username_);
    }
    /**
     * <code>string username = 2;</code>
     * @param value The username to set.
     */
    private void setUsername(
        java.lang.String value) {
      value.getClass();
  
      username_ = value;
    }
    /**
     * <code>string username = 2;</code>
     */
    private void clearUsername() {

      username_ = getDefaultInstance().getUsername();
    }
    /**
     * <code>string username = 2;</code>
     * @param value The bytes for username to set.
     */
    private void setUsernameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      username_ = value.toStringUtf8();

    }

    public static final int AVATAR_URL_FIELD_NUMBER = 3;
    private java.lang.String avatarUrl_;
    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     * @return The avatarUrl.
     */
    @java.lang.Override
    public java.lang.String getAvatarUrl() {
      return avatarUrl_;
    }
    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     * @return The bytes for avatarUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAvatarUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(avatarUrl_);
    }
    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     * @param value The avatarUrl to set.
     */
    private void setAvatarUrl(
        java.lang.String value) {
      value.getClass();
  
      avatarUrl_ = value;
    }
    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     */
    private void clearAvatarUrl() {

      avatarUrl_ = getDefaultInstance().getAvatarUrl();
    }
    /**
     * <pre>
     * 头像
     * </pre>
     *
     * <code>string avatar_url = 3;</code>
     * @param value The bytes for avatarUrl to set.
     */
    private void setAvatarUrlBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      avatarUrl_ = value.toStringUtf8();

    }

    public static final int SIGNATURE_FIELD_NUMBER = 4;
    private java.lang.String signature_;
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     * @return The signature.
     */
    @java.lang.Override
    public java.lang.String getSignature() {
      return signature_;
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     * @return The bytes for signature.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSignatureBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(signature_);
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     * @param value The signature to set.
     */
    private void setSignature(
        java.lang.String value) {
      value.getClass();
  
      signature_ = value;
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     */
    private void clearSignature() {

      signature_ = getDefaultInstance().getSignature();
    }
    /**
     * <pre>
     * 签名
     * </pre>
     *
     * <code>string signature = 4;</code>
     * @param value The bytes for signature to set.
     */
    private void setSignatureBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      signature_ = value.toStringUtf8();

    }

    public static final int CHIRP_ID_FIELD_NUMBER = 5;
    private java.lang.String chirpId_;
    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     * @return The chirpId.
     */
    @java.lang.Override
    public java.lang.String getChirpId() {
      return chirpId_;
    }
    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     * @return The bytes for chirpId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getChirpIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(chirpId_);
    }
    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     * @param value The chirpId to set.
     */
    private void setChirpId(
        java.lang.String value) {
      value.getClass();
  
      chirpId_ = value;
    }
    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     */
    private void clearChirpId() {

      chirpId_ = getDefaultInstance().getChirpId();
    }
    /**
     * <pre>
     * 唯一ID
     * </pre>
     *
     * <code>string chirp_id = 5;</code>
     * @param value The bytes for chirpId to set.
     */
    private void setChirpIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      chirpId_ = value.toStringUtf8();

    }

    public static final int DEFAULT_ADDRESS_FIELD_NUMBER = 6;
    private java.lang.String defaultAddress_;
    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     * @return The defaultAddress.
     */
    @java.lang.Override
    public java.lang.String getDefaultAddress() {
      return defaultAddress_;
    }
    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     * @return The bytes for defaultAddress.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDefaultAddressBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(defaultAddress_);
    }
    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     * @param value The defaultAddress to set.
     */
    private void setDefaultAddress(
        java.lang.String value) {
      value.getClass();
  
      defaultAddress_ = value;
    }
    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     */
    private void clearDefaultAddress() {

      defaultAddress_ = getDefaultInstance().getDefaultAddress();
    }
    /**
     * <pre>
     * 默认地址
     * </pre>
     *
     * <code>string default_address = 6;</code>
     * @param value The bytes for defaultAddress to set.
     */
    private void setDefaultAddressBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      defaultAddress_ = value.toStringUtf8();

    }

    public static final int SEND_ADDRESS_FIELD_NUMBER = 7;
    private java.lang.String sendAddress_;
    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     * @return The sendAddress.
     */
    @java.lang.Override
    public java.lang.String getSendAddress() {
      return sendAddress_;
    }
    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     * @return The bytes for sendAddress.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSendAddressBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sendAddress_);
    }
    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     * @param value The sendAddress to set.
     */
    private void setSendAddress(
        java.lang.String value) {
      value.getClass();
  
      sendAddress_ = value;
    }
    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     */
    private void clearSendAddress() {

      sendAddress_ = getDefaultInstance().getSendAddress();
    }
    /**
     * <pre>
     * 默认发件地址
     * </pre>
     *
     * <code>string send_address = 7;</code>
     * @param value The bytes for sendAddress to set.
     */
    private void setSendAddressBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sendAddress_ = value.toStringUtf8();

    }

    public static final int GENDER_FIELD_NUMBER = 8;
    private int gender_;
    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     * @return The enum numeric value on the wire for gender.
     */
    @java.lang.Override
    public int getGenderValue() {
      return gender_;
    }
    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     * @return The gender.
     */
    @java.lang.Override
    public AccountGender getGender() {
      AccountGender result = AccountGender.forNumber(gender_);
      return result == null ? AccountGender.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     * @param value The enum numeric value on the wire for gender to set.
     */
    private void setGenderValue(int value) {
        gender_ = value;
    }
    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     * @param value The gender to set.
     */
    private void setGender(AccountGender value) {
      gender_ = value.getNumber();
        
    }
    /**
     * <pre>
     * 性别
     * </pre>
     *
     * <code>AccountGender gender = 8;</code>
     */
    private void clearGender() {
      
      gender_ = 0;
    }

    public static final int POSITION_FIELD_NUMBER = 9;
    private int position_;
    /**
     * <pre>
     * 工作
     * </pre>
     *
     * <code>int32 position = 9;</code>
     * @return The position.
     */
    @java.lang.Override
    public int getPosition() {
      return position_;
    }
    /**
     * <pre>
     * 工作
     * </pre>
     *
     * <code>int32 position = 9;</code>
     * @param value The position to set.
     */
    private void setPosition(int value) {
      
      position_ = value;
    }
    /**
     * <pre>
     * 工作
     * </pre>
     *
     * <code>int32 position = 9;</code>
     */
    private void clearPosition() {

      position_ = 0;
    }

    public static final int MOBILE_FIELD_NUMBER = 10;
    private java.lang.String mobile_;
    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     * @return The mobile.
     */
    @java.lang.Override
    public java.lang.String getMobile() {
      return mobile_;
    }
    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     * @return The bytes for mobile.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMobileBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mobile_);
    }
    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     * @param value The mobile to set.
     */
    private void setMobile(
        java.lang.String value) {
      value.getClass();
  
      mobile_ = value;
    }
    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     */
    private void clearMobile() {

      mobile_ = getDefaultInstance().getMobile();
    }
    /**
     * <pre>
     * 手机
     * </pre>
     *
     * <code>string mobile = 10;</code>
     * @param value The bytes for mobile to set.
     */
    private void setMobileBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      mobile_ = value.toStringUtf8();

    }

    public static AccountSummary parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccountSummary parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccountSummary parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccountSummary parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccountSummary parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccountSummary parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccountSummary parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AccountSummary parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AccountSummary parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AccountSummary parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AccountSummary parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AccountSummary parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AccountSummary prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 用户账户（非敏感信息）
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AccountSummary, Builder> implements
        AccountSummaryOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 diuu = 1;</code>
       * @return The diuu.
       */
      @java.lang.Override
      public long getDiuu() {
        return instance.getDiuu();
      }
      /**
       * <code>int64 diuu = 1;</code>
       * @param value The diuu to set.
       * @return This builder for chaining.
       */
      public Builder setDiuu(long value) {
        copyOnWrite();
        instance.setDiuu(value);
        return this;
      }
      /**
       * <code>int64 diuu = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiuu() {
        copyOnWrite();
        instance.clearDiuu();
        return this;
      }

      /**
       * <code>string username = 2;</code>
       * @return The username.
       */
      @java.lang.Override
      public java.lang.String getUsername() {
        return instance.getUsername();
      }
      /**
       * <code>string username = 2;</code>
       * @return The bytes for username.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUsernameBytes() {
        return instance.getUsernameBytes();
      }
      /**
       * <code>string username = 2;</code>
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
       * <code>string username = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsername() {
        copyOnWrite();
        instance.clearUsername();
        return this;
      }
      /**
       * <code>string username = 2;</code>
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
       * 头像
       * </pre>
       *
       * <code>string avatar_url = 3;</code>
       * @return The avatarUrl.
       */
      @java.lang.Override
      public java.lang.String getAvatarUrl() {
        return instance.getAvatarUrl();
      }
      /**
       * <pre>
       * 头像
       * </pre>
       *
       * <code>string avatar_url = 3;</code>
       * @return The bytes for avatarUrl.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAvatarUrlBytes() {
        return instance.getAvatarUrlBytes();
      }
      /**
       * <pre>
       * 头像
       * </pre>
       *
       * <code>string avatar_url = 3;</code>
       * @param value The avatarUrl to set.
       * @return This builder for chaining.
       */
      public Builder setAvatarUrl(
          java.lang.String value) {
        copyOnWrite();
        instance.setAvatarUrl(value);
        return this;
      }
      /**
       * <pre>
       * 头像
       * </pre>
       *
       * <code>string avatar_url = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearAvatarUrl() {
        copyOnWrite();
        instance.clearAvatarUrl();
        return this;
      }
      /**
       * <pre>
       * 头像
       * </pre>
       *
       * <code>string avatar_url = 3;</code>
       * @param value The bytes for avatarUrl to set.
       * @return This builder for chaining.
       */
      public Builder setAvatarUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAvatarUrlBytes(value);
        return this;
      }

      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 4;</code>
       * @return The signature.
       */
      @java.lang.Override
      public java.lang.String getSignature() {
        return instance.getSignature();
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 4;</code>
       * @return The bytes for signature.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSignatureBytes() {
        return instance.getSignatureBytes();
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 4;</code>
       * @param value The signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignature(
          java.lang.String value) {
        copyOnWrite();
        instance.setSignature(value);
        return this;
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearSignature() {
        copyOnWrite();
        instance.clearSignature();
        return this;
      }
      /**
       * <pre>
       * 签名
       * </pre>
       *
       * <code>string signature = 4;</code>
       * @param value The bytes for signature to set.
       * @return This builder for chaining.
       */
      public Builder setSignatureBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignatureBytes(value);
        return this;
      }

      /**
       * <pre>
       * 唯一ID
       * </pre>
       *
       * <code>string chirp_id = 5;</code>
       * @return The chirpId.
       */
      @java.lang.Override
      public java.lang.String getChirpId() {
        return instance.getChirpId();
      }
      /**
       * <pre>
       * 唯一ID
       * </pre>
       *
       * <code>string chirp_id = 5;</code>
       * @return The bytes for chirpId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getChirpIdBytes() {
        return instance.getChirpIdBytes();
      }
      /**
       * <pre>
       * 唯一ID
       * </pre>
       *
       * <code>string chirp_id = 5;</code>
       * @param value The chirpId to set.
       * @return This builder for chaining.
       */
      public Builder setChirpId(
          java.lang.String value) {
        copyOnWrite();
        instance.setChirpId(value);
        return this;
      }
      /**
       * <pre>
       * 唯一ID
       * </pre>
       *
       * <code>string chirp_id = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearChirpId() {
        copyOnWrite();
        instance.clearChirpId();
        return this;
      }
      /**
       * <pre>
       * 唯一ID
       * </pre>
       *
       * <code>string chirp_id = 5;</code>
       * @param value The bytes for chirpId to set.
       * @return This builder for chaining.
       */
      public Builder setChirpIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setChirpIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 默认地址
       * </pre>
       *
       * <code>string default_address = 6;</code>
       * @return The defaultAddress.
       */
      @java.lang.Override
      public java.lang.String getDefaultAddress() {
        return instance.getDefaultAddress();
      }
      /**
       * <pre>
       * 默认地址
       * </pre>
       *
       * <code>string default_address = 6;</code>
       * @return The bytes for defaultAddress.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getDefaultAddressBytes() {
        return instance.getDefaultAddressBytes();
      }
      /**
       * <pre>
       * 默认地址
       * </pre>
       *
       * <code>string default_address = 6;</code>
       * @param value The defaultAddress to set.
       * @return This builder for chaining.
       */
      public Builder setDefaultAddress(
          java.lang.String value) {
        copyOnWrite();
        instance.setDefaultAddress(value);
        return this;
      }
      /**
       * <pre>
       * 默认地址
       * </pre>
       *
       * <code>string default_address = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearDefaultAddress() {
        copyOnWrite();
        instance.clearDefaultAddress();
        return this;
      }
      /**
       * <pre>
       * 默认地址
       * </pre>
       *
       * <code>string default_address = 6;</code>
       * @param value The bytes for defaultAddress to set.
       * @return This builder for chaining.
       */
      public Builder setDefaultAddressBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDefaultAddressBytes(value);
        return this;
      }

      /**
       * <pre>
       * 默认发件地址
       * </pre>
       *
       * <code>string send_address = 7;</code>
       * @return The sendAddress.
       */
      @java.lang.Override
      public java.lang.String getSendAddress() {
        return instance.getSendAddress();
      }
      /**
       * <pre>
       * 默认发件地址
       * </pre>
       *
       * <code>string send_address = 7;</code>
       * @return The bytes for sendAddress.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSendAddressBytes() {
        return instance.getSendAddressBytes();
      }
      /**
       * <pre>
       * 默认发件地址
       * </pre>
       *
       * <code>string send_address = 7;</code>
       * @param value The sendAddress to set.
       * @return This builder for chaining.
       */
      public Builder setSendAddress(
          java.lang.String value) {
        copyOnWrite();
        instance.setSendAddress(value);
        return this;
      }
      /**
       * <pre>
       * 默认发件地址
       * </pre>
       *
       * <code>string send_address = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearSendAddress() {
        copyOnWrite();
        instance.clearSendAddress();
        return this;
      }
      /**
       * <pre>
       * 默认发件地址
       * </pre>
       *
       * <code>string send_address = 7;</code>
       * @param value The bytes for sendAddress to set.
       * @return This builder for chaining.
       */
      public Builder setSendAddressBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSendAddressBytes(value);
        return this;
      }

      /**
       * <pre>
       * 性别
       * </pre>
       *
       * <code>AccountGender gender = 8;</code>
       * @return The enum numeric value on the wire for gender.
       */
      @java.lang.Override
      public int getGenderValue() {
        return instance.getGenderValue();
      }
      /**
       * <pre>
       * 性别
       * </pre>
       *
       * <code>AccountGender gender = 8;</code>
       * @param value The enum numeric value on the wire for gender to set.
       * @return This builder for chaining.
       */
      public Builder setGenderValue(int value) {
        copyOnWrite();
        instance.setGenderValue(value);
        return this;
      }
      /**
       * <pre>
       * 性别
       * </pre>
       *
       * <code>AccountGender gender = 8;</code>
       * @return The gender.
       */
      @java.lang.Override
      public AccountGender getGender() {
        return instance.getGender();
      }
      /**
       * <pre>
       * 性别
       * </pre>
       *
       * <code>AccountGender gender = 8;</code>
       * @param value The gender to set.
       * @return This builder for chaining.
       */
      public Builder setGender(AccountGender value) {
        copyOnWrite();
        instance.setGender(value);
        return this;
      }
      /**
       * <pre>
       * 性别
       * </pre>
       *
       * <code>AccountGender gender = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearGender() {
        copyOnWrite();
        instance.clearGender();
        return this;
      }

      /**
       * <pre>
       * 工作
       * </pre>
       *
       * <code>int32 position = 9;</code>
       * @return The position.
       */
      @java.lang.Override
      public int getPosition() {
        return instance.getPosition();
      }
      /**
       * <pre>
       * 工作
       * </pre>
       *
       * <code>int32 position = 9;</code>
       * @param value The position to set.
       * @return This builder for chaining.
       */
      public Builder setPosition(int value) {
        copyOnWrite();
        instance.setPosition(value);
        return this;
      }
      /**
       * <pre>
       * 工作
       * </pre>
       *
       * <code>int32 position = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearPosition() {
        copyOnWrite();
        instance.clearPosition();
        return this;
      }

      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>string mobile = 10;</code>
       * @return The mobile.
       */
      @java.lang.Override
      public java.lang.String getMobile() {
        return instance.getMobile();
      }
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>string mobile = 10;</code>
       * @return The bytes for mobile.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMobileBytes() {
        return instance.getMobileBytes();
      }
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>string mobile = 10;</code>
       * @param value The mobile to set.
       * @return This builder for chaining.
       */
      public Builder setMobile(
          java.lang.String value) {
        copyOnWrite();
        instance.setMobile(value);
        return this;
      }
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>string mobile = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearMobile() {
        copyOnWrite();
        instance.clearMobile();
        return this;
      }
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>string mobile = 10;</code>
       * @param value The bytes for mobile to set.
       * @return This builder for chaining.
       */
      public Builder setMobileBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMobileBytes(value);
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
          return new AccountSummary();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "diuu_",
              "username_",
              "avatarUrl_",
              "signature_",
              "chirpId_",
              "defaultAddress_",
              "sendAddress_",
              "gender_",
              "position_",
              "mobile_",
            };
            java.lang.String info =
                "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003" +
                "\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\f\t\u0004\n\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<AccountSummary> parser = PARSER;
          if (parser == null) {
            synchronized (AccountSummary.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AccountSummary>(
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


    private static final AccountSummary DEFAULT_INSTANCE;
    static {
      AccountSummary defaultInstance = new AccountSummary();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AccountSummary.class, defaultInstance);
    }

    public static AccountSummary getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AccountSummary> PARSER;

    public static com.google.protobuf.Parser<AccountSummary> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AccountPremiumChangedEventOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>int64 diuu = 1;</code>
     * @return The diuu.
     */
    long getDiuu();

    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     * @return The enum numeric value on the wire for premiumLevel.
     */
    int getPremiumLevelValue();
    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     * @return The premiumLevel.
     */
    AccountPremiumLevel getPremiumLevel();

    /**
     * <code>int64 premium_expired_at = 3;</code>
     * @return The premiumExpiredAt.
     */
    long getPremiumExpiredAt();

    /**
     * <code>int64 premium_grace_period_at = 4;</code>
     * @return The premiumGracePeriodAt.
     */
    long getPremiumGracePeriodAt();
  }
  /**
   * <pre>
   * 用户会员状态改变事件
   * </pre>
   */
  public  static final class AccountPremiumChangedEvent extends
      com.google.protobuf.GeneratedMessageLite<
          AccountPremiumChangedEvent, AccountPremiumChangedEvent.Builder> implements
      AccountPremiumChangedEventOrBuilder {
    private AccountPremiumChangedEvent() {
    }
    public static final int DIUU_FIELD_NUMBER = 1;
    private long diuu_;
    /**
     * <code>int64 diuu = 1;</code>
     * @return The diuu.
     */
    @java.lang.Override
    public long getDiuu() {
      return diuu_;
    }
    /**
     * <code>int64 diuu = 1;</code>
     * @param value The diuu to set.
     */
    private void setDiuu(long value) {
      
      diuu_ = value;
    }
    /**
     * <code>int64 diuu = 1;</code>
     */
    private void clearDiuu() {

      diuu_ = 0L;
    }

    public static final int PREMIUM_LEVEL_FIELD_NUMBER = 2;
    private int premiumLevel_;
    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     * @return The enum numeric value on the wire for premiumLevel.
     */
    @java.lang.Override
    public int getPremiumLevelValue() {
      return premiumLevel_;
    }
    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     * @return The premiumLevel.
     */
    @java.lang.Override
    public AccountPremiumLevel getPremiumLevel() {
      AccountPremiumLevel result = AccountPremiumLevel.forNumber(premiumLevel_);
      return result == null ? AccountPremiumLevel.UNRECOGNIZED : result;
    }
    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     * @param value The enum numeric value on the wire for premiumLevel to set.
     */
    private void setPremiumLevelValue(int value) {
        premiumLevel_ = value;
    }
    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     * @param value The premiumLevel to set.
     */
    private void setPremiumLevel(AccountPremiumLevel value) {
      premiumLevel_ = value.getNumber();
        
    }
    /**
     * <code>AccountPremiumLevel premium_level = 2;</code>
     */
    private void clearPremiumLevel() {
      
      premiumLevel_ = 0;
    }

    public static final int PREMIUM_EXPIRED_AT_FIELD_NUMBER = 3;
    private long premiumExpiredAt_;
    /**
     * <code>int64 premium_expired_at = 3;</code>
     * @return The premiumExpiredAt.
     */
    @java.lang.Override
    public long getPremiumExpiredAt() {
      return premiumExpiredAt_;
    }
    /**
     * <code>int64 premium_expired_at = 3;</code>
     * @param value The premiumExpiredAt to set.
     */
    private void setPremiumExpiredAt(long value) {
      
      premiumExpiredAt_ = value;
    }
    /**
     * <code>int64 premium_expired_at = 3;</code>
     */
    private void clearPremiumExpiredAt() {

      premiumExpiredAt_ = 0L;
    }

    public static final int PREMIUM_GRACE_PERIOD_AT_FIELD_NUMBER = 4;
    private long premiumGracePeriodAt_;
    /**
     * <code>int64 premium_grace_period_at = 4;</code>
     * @return The premiumGracePeriodAt.
     */
    @java.lang.Override
    public long getPremiumGracePeriodAt() {
      return premiumGracePeriodAt_;
    }
    /**
     * <code>int64 premium_grace_period_at = 4;</code>
     * @param value The premiumGracePeriodAt to set.
     */
    private void setPremiumGracePeriodAt(long value) {
      
      premiumGracePeriodAt_ = value;
    }
    /**
     * <code>int64 premium_grace_period_at = 4;</code>
     */
    private void clearPremiumGracePeriodAt() {

      premiumGracePeriodAt_ = 0L;
    }

    public static AccountPremiumChangedEvent parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccountPremiumChangedEvent parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccountPremiumChangedEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccountPremiumChangedEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccountPremiumChangedEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AccountPremiumChangedEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AccountPremiumChangedEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AccountPremiumChangedEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AccountPremiumChangedEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AccountPremiumChangedEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AccountPremiumChangedEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AccountPremiumChangedEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AccountPremiumChangedEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 用户会员状态改变事件
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AccountPremiumChangedEvent, Builder> implements
        AccountPremiumChangedEventOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int64 diuu = 1;</code>
       * @return The diuu.
       */
      @java.lang.Override
      public long getDiuu() {
        return instance.getDiuu();
      }
      /**
       * <code>int64 diuu = 1;</code>
       * @param value The diuu to set.
       * @return This builder for chaining.
       */
      public Builder setDiuu(long value) {
        copyOnWrite();
        instance.setDiuu(value);
        return this;
      }
      /**
       * <code>int64 diuu = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearDiuu() {
        copyOnWrite();
        instance.clearDiuu();
        return this;
      }

      /**
       * <code>AccountPremiumLevel premium_level = 2;</code>
       * @return The enum numeric value on the wire for premiumLevel.
       */
      @java.lang.Override
      public int getPremiumLevelValue() {
        return instance.getPremiumLevelValue();
      }
      /**
       * <code>AccountPremiumLevel premium_level = 2;</code>
       * @param value The enum numeric value on the wire for premiumLevel to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumLevelValue(int value) {
        copyOnWrite();
        instance.setPremiumLevelValue(value);
        return this;
      }
      /**
       * <code>AccountPremiumLevel premium_level = 2;</code>
       * @return The premiumLevel.
       */
      @java.lang.Override
      public AccountPremiumLevel getPremiumLevel() {
        return instance.getPremiumLevel();
      }
      /**
       * <code>AccountPremiumLevel premium_level = 2;</code>
       * @param value The premiumLevel to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumLevel(AccountPremiumLevel value) {
        copyOnWrite();
        instance.setPremiumLevel(value);
        return this;
      }
      /**
       * <code>AccountPremiumLevel premium_level = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPremiumLevel() {
        copyOnWrite();
        instance.clearPremiumLevel();
        return this;
      }

      /**
       * <code>int64 premium_expired_at = 3;</code>
       * @return The premiumExpiredAt.
       */
      @java.lang.Override
      public long getPremiumExpiredAt() {
        return instance.getPremiumExpiredAt();
      }
      /**
       * <code>int64 premium_expired_at = 3;</code>
       * @param value The premiumExpiredAt to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumExpiredAt(long value) {
        copyOnWrite();
        instance.setPremiumExpiredAt(value);
        return this;
      }
      /**
       * <code>int64 premium_expired_at = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearPremiumExpiredAt() {
        copyOnWrite();
        instance.clearPremiumExpiredAt();
        return this;
      }

      /**
       * <code>int64 premium_grace_period_at = 4;</code>
       * @return The premiumGracePeriodAt.
       */
      @java.lang.Override
      public long getPremiumGracePeriodAt() {
        return instance.getPremiumGracePeriodAt();
      }
      /**
       * <code>int64 premium_grace_period_at = 4;</code>
       * @param value The premiumGracePeriodAt to set.
       * @return This builder for chaining.
       */
      public Builder setPremiumGracePeriodAt(long value) {
        copyOnWrite();
        instance.setPremiumGracePeriodAt(value);
        return this;
      }
      /**
       * <code>int64 premium_grace_period_at = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPremiumGracePeriodAt() {
        copyOnWrite();
        instance.clearPremiumGracePeriodAt();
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
          return new AccountPremiumChangedEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "diuu_",
              "premiumLevel_",
              "premiumExpiredAt_",
              "premiumGracePeriodAt_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002" +
                "\f\u0003\u0002\u0004\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<AccountPremiumChangedEvent> parser = PARSER;
          if (parser == null) {
            synchronized (AccountPremiumChangedEvent.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AccountPremiumChangedEvent>(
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


    private static final AccountPremiumChangedEvent DEFAULT_INSTANCE;
    static {
      AccountPremiumChangedEvent defaultInstance = new AccountPremiumChangedEvent();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AccountPremiumChangedEvent.class, defaultInstance);
    }

    public static AccountPremiumChangedEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AccountPremiumChangedEvent> PARSER;

    public static com.google.protobuf.Parser<AccountPremiumChangedEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}

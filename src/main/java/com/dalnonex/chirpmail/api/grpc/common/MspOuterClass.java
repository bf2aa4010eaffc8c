package com.dalnonex.chirpmail.api.grpc.common;

public final class MspOuterClass {
    private MspOuterClass() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public  static final class Msp extends
            com.google.protobuf.GeneratedMessageLite<
                    Msp, Msp.Builder> implements
            MspOrBuilder {
        private Msp() {
            name_ = "";
            tokenizer_ = "";
        }
        public static final int MSP_ID_FIELD_NUMBER = 1;
        private long mspId_;
        @java.lang.Override
        public long getMspId() {
            return mspId_;
        }
        private void setMspId(long value) {

            mspId_ = value;
        }
        private void clearMspId() {

            mspId_ = 0L;
        }

        public static final int NAME_FIELD_NUMBER = 2;
        private String name_;
        @java.lang.Override
        public String getName() {
            return name_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }
        private void setName(
                String value) {
            value.getClass();

            name_ = value;
        }
        private void clearName() {

            name_ = getDefaultInstance().getName();
        }
        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();

        }

        public static final int PASSWORD_TYPE_FIELD_NUMBER = 3;
        private int passwordType_;
        @java.lang.Override
        public int getPasswordTypeValue() {
            return passwordType_;
        }
        @java.lang.Override
        public PasswordType getPasswordType() {
            PasswordType result = PasswordType.forNumber(passwordType_);
            return result == null ? PasswordType.UNRECOGNIZED : result;
        }
        private void setPasswordTypeValue(int value) {
            passwordType_ = value;
        }
        private void setPasswordType(PasswordType value) {
            passwordType_ = value.getNumber();

        }
        private void clearPasswordType() {

            passwordType_ = 0;
        }

        public static final int TOKENIZER_FIELD_NUMBER = 4;
        private String tokenizer_;
        @java.lang.Override
        public String getTokenizer() {
            return tokenizer_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTokenizerBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(tokenizer_);
        }
        private void setTokenizer(
                String value) {
            value.getClass();

            tokenizer_ = value;
        }
        private void clearTokenizer() {

            tokenizer_ = getDefaultInstance().getTokenizer();
        }
        private void setTokenizerBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            tokenizer_ = value.toStringUtf8();

        }

        public static final int DIUU_FIELD_NUMBER = 11;
        private long diuu_;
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

        public static final int USER_ID_FIELD_NUMBER = 12;
        private long userId_;
        @java.lang.Override
        public long getUserId() {
            return userId_;
        }
        private void setUserId(long value) {

            userId_ = value;
        }
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int CREATED_AT_FIELD_NUMBER = 13;
        private long createdAt_;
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

        public static final int UPDATED_AT_FIELD_NUMBER = 14;
        private long updatedAt_;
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

        public static final int MAX_ATTACHMENT_SIZE_FIELD_NUMBER = 15;
        private int maxAttachmentSize_;
        @java.lang.Override
        public int getMaxAttachmentSize() {
            return maxAttachmentSize_;
        }
        private void setMaxAttachmentSize(int value) {

            maxAttachmentSize_ = value;
        }
        private void clearMaxAttachmentSize() {

            maxAttachmentSize_ = 0;
        }

        public static final int IS_EXCHANGE_FIELD_NUMBER = 16;
        private com.google.protobuf.BoolValue isExchange_;
        @java.lang.Override
        public boolean hasIsExchange() {
            return isExchange_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getIsExchange() {
            return isExchange_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : isExchange_;
        }
        private void setIsExchange(com.google.protobuf.BoolValue value) {
            value.getClass();
            isExchange_ = value;

        }
        private void mergeIsExchange(com.google.protobuf.BoolValue value) {
            value.getClass();
            if (isExchange_ != null &&
                    isExchange_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
                isExchange_ =
                        com.google.protobuf.BoolValue.newBuilder(isExchange_).mergeFrom(value).buildPartial();
            } else {
                isExchange_ = value;
            }

        }
        private void clearIsExchange() {  isExchange_ = null;

        }

        public static final int IS_ENTERPRISE_FIELD_NUMBER = 17;
        private com.google.protobuf.BoolValue isEnterprise_;
        @java.lang.Override
        public boolean hasIsEnterprise() {
            return isEnterprise_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getIsEnterprise() {
            return isEnterprise_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : isEnterprise_;
        }
        private void setIsEnterprise(com.google.protobuf.BoolValue value) {
            value.getClass();
            isEnterprise_ = value;

        }
        private void mergeIsEnterprise(com.google.protobuf.BoolValue value) {
            value.getClass();
            if (isEnterprise_ != null &&
                    isEnterprise_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
                isEnterprise_ =
                        com.google.protobuf.BoolValue.newBuilder(isEnterprise_).mergeFrom(value).buildPartial();
            } else {
                isEnterprise_ = value;
            }

        }
        private void clearIsEnterprise() {  isEnterprise_ = null;

        }

        public static final int REQUIRE_IMAP_ENABLED_FIELD_NUMBER = 18;
        private com.google.protobuf.BoolValue requireImapEnabled_;
        @java.lang.Override
        public boolean hasRequireImapEnabled() {
            return requireImapEnabled_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getRequireImapEnabled() {
            return requireImapEnabled_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : requireImapEnabled_;
        }
        private void setRequireImapEnabled(com.google.protobuf.BoolValue value) {
            value.getClass();
            requireImapEnabled_ = value;

        }
        private void mergeRequireImapEnabled(com.google.protobuf.BoolValue value) {
            value.getClass();
            if (requireImapEnabled_ != null &&
                    requireImapEnabled_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
                requireImapEnabled_ =
                        com.google.protobuf.BoolValue.newBuilder(requireImapEnabled_).mergeFrom(value).buildPartial();
            } else {
                requireImapEnabled_ = value;
            }

        }
        private void clearRequireImapEnabled() {  requireImapEnabled_ = null;

        }

        public static final int AUDIT_STATE_FIELD_NUMBER = 19;
        private int auditState_;
        @java.lang.Override
        public int getAuditStateValue() {
            return auditState_;
        }
        @java.lang.Override
        public AuditStateType getAuditState() {
            AuditStateType result = AuditStateType.forNumber(auditState_);
            return result == null ? AuditStateType.UNRECOGNIZED : result;
        }
        private void setAuditStateValue(int value) {
            auditState_ = value;
        }
        private void setAuditState(AuditStateType value) {
            auditState_ = value.getNumber();

        }
        private void clearAuditState() {

            auditState_ = 0;
        }

        public static Msp parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Msp parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Msp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Msp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Msp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Msp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Msp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Msp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Msp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Msp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Msp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static Msp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Msp prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Msp, Builder> implements
                MspOrBuilder {
            // Construct using com.dalnonex.chirpmail.api.grpc.common.MspOuterClass.Msp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public long getMspId() {
                return instance.getMspId();
            }
            public Builder setMspId(long value) {
                copyOnWrite();
                instance.setMspId(value);
                return this;
            }
            public Builder clearMspId() {
                copyOnWrite();
                instance.clearMspId();
                return this;
            }

            @java.lang.Override
            public String getName() {
                return instance.getName();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            public Builder setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @java.lang.Override
            public int getPasswordTypeValue() {
                return instance.getPasswordTypeValue();
            }
            public Builder setPasswordTypeValue(int value) {
                copyOnWrite();
                instance.setPasswordTypeValue(value);
                return this;
            }
            @java.lang.Override
            public PasswordType getPasswordType() {
                return instance.getPasswordType();
            }
            public Builder setPasswordType(PasswordType value) {
                copyOnWrite();
                instance.setPasswordType(value);
                return this;
            }
            public Builder clearPasswordType() {
                copyOnWrite();
                instance.clearPasswordType();
                return this;
            }

            @java.lang.Override
            public String getTokenizer() {
                return instance.getTokenizer();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getTokenizerBytes() {
                return instance.getTokenizerBytes();
            }
            public Builder setTokenizer(
                    String value) {
                copyOnWrite();
                instance.setTokenizer(value);
                return this;
            }
            public Builder clearTokenizer() {
                copyOnWrite();
                instance.clearTokenizer();
                return this;
            }
            public Builder setTokenizerBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTokenizerBytes(value);
                return this;
            }

            @java.lang.Override
            public long getDiuu() {
                return instance.getDiuu();
            }
            public Builder setDiuu(long value) {
                copyOnWrite();
                instance.setDiuu(value);
                return this;
            }
            public Builder clearDiuu() {
                copyOnWrite();
                instance.clearDiuu();
                return this;
            }

            @java.lang.Override
            public long getUserId() {
                return instance.getUserId();
            }
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            @java.lang.Override
            public long getCreatedAt() {
                return instance.getCreatedAt();
            }
            public Builder setCreatedAt(long value) {
                copyOnWrite();
                instance.setCreatedAt(value);
                return this;
            }
            public Builder clearCreatedAt() {
                copyOnWrite();
                instance.clearCreatedAt();
                return this;
            }

            @java.lang.Override
            public long getUpdatedAt() {
                return instance.getUpdatedAt();
            }
            public Builder setUpdatedAt(long value) {
                copyOnWrite();
                instance.setUpdatedAt(value);
                return this;
            }
            public Builder clearUpdatedAt() {
                copyOnWrite();
                instance.clearUpdatedAt();
                return this;
            }

            @java.lang.Override
            public int getMaxAttachmentSize() {
                return instance.getMaxAttachmentSize();
            }
            public Builder setMaxAttachmentSize(int value) {
                copyOnWrite();
                instance.setMaxAttachmentSize(value);
                return this;
            }
            public Builder clearMaxAttachmentSize() {
                copyOnWrite();
                instance.clearMaxAttachmentSize();
                return this;
            }

            @java.lang.Override
            public boolean hasIsExchange() {
                return instance.hasIsExchange();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getIsExchange() {
                return instance.getIsExchange();
            }
            public Builder setIsExchange(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setIsExchange(value);
                return this;
            }
            public Builder setIsExchange(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setIsExchange(builderForValue.build());
                return this;
            }
            public Builder mergeIsExchange(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeIsExchange(value);
                return this;
            }

            public Builder clearIsExchange() { copyOnWrite();
                instance.clearIsExchange();
                return this;
            }

            @java.lang.Override
            public boolean hasIsEnterprise() {
                return instance.hasIsEnterprise();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getIsEnterprise() {
                return instance.getIsEnterprise();
            }
            public Builder setIsEnterprise(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setIsEnterprise(value);
                return this;
            }
            public Builder setIsEnterprise(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setIsEnterprise(builderForValue.build());
                return this;
            }
            public Builder mergeIsEnterprise(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeIsEnterprise(value);
                return this;
            }

            public Builder clearIsEnterprise() { copyOnWrite();
                instance.clearIsEnterprise();
                return this;
            }

            @java.lang.Override
            public boolean hasRequireImapEnabled() {
                return instance.hasRequireImapEnabled();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getRequireImapEnabled() {
                return instance.getRequireImapEnabled();
            }
            public Builder setRequireImapEnabled(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setRequireImapEnabled(value);
                return this;
            }
            public Builder setRequireImapEnabled(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setRequireImapEnabled(builderForValue.build());
                return this;
            }
            public Builder mergeRequireImapEnabled(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeRequireImapEnabled(value);
                return this;
            }

            public Builder clearRequireImapEnabled() { copyOnWrite();
                instance.clearRequireImapEnabled();
                return this;
            }

            @java.lang.Override
            public int getAuditStateValue() {
                return instance.getAuditStateValue();
            }
            public Builder setAuditStateValue(int value) {
                copyOnWrite();
                instance.setAuditStateValue(value);
                return this;
            }
            @java.lang.Override
            public AuditStateType getAuditState() {
                return instance.getAuditState();
            }
            public Builder setAuditState(AuditStateType value) {
                copyOnWrite();
                instance.setAuditState(value);
                return this;
            }
            public Builder clearAuditState() {
                copyOnWrite();
                instance.clearAuditState();
                return this;
            }

        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Msp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "mspId_",
                            "name_",
                            "passwordType_",
                            "tokenizer_",
                            "diuu_",
                            "userId_",
                            "createdAt_",
                            "updatedAt_",
                            "maxAttachmentSize_",
                            "isExchange_",
                            "isEnterprise_",
                            "requireImapEnabled_",
                            "auditState_",
                    };
                    String info =
                            "\0\r\0\0\u0001\u0013\r\0\0\0\u0001\u0002\u0002\u0208\u0003\f\u0004\u0208\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\u0004\u0010\t\u0011\t\u0012\t\u0013\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Msp> parser = PARSER;
                    if (parser == null) {
                        synchronized (Msp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Msp>(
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


        private static final Msp DEFAULT_INSTANCE;
        static {
            Msp defaultInstance = new Msp();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    Msp.class, defaultInstance);
        }

        public static Msp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Msp> PARSER;

        public static com.google.protobuf.Parser<Msp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public  static final class MspService extends
            com.google.protobuf.GeneratedMessageLite<
                    MspService, MspService.Builder> implements
            MspServiceOrBuilder {
        private MspService() {
            mspName_ = "";
            host_ = "";
            exchangeDomain_ = "";
            exchangeUrl_ = "";
        }
        public static final int MSP_SERVICE_ID_FIELD_NUMBER = 1;
        private long mspServiceId_;
        @java.lang.Override
        public long getMspServiceId() {
            return mspServiceId_;
        }
        private void setMspServiceId(long value) {

            mspServiceId_ = value;
        }
        private void clearMspServiceId() {

            mspServiceId_ = 0L;
        }

        public static final int MSP_ID_FIELD_NUMBER = 2;
        private long mspId_;
        @java.lang.Override
        public long getMspId() {
            return mspId_;
        }
        private void setMspId(long value) {

            mspId_ = value;
        }
        private void clearMspId() {

            mspId_ = 0L;
        }

        public static final int MSP_NAME_FIELD_NUMBER = 3;
        private String mspName_;
        @java.lang.Override
        public String getMspName() {
            return mspName_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMspNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(mspName_);
        }
        private void setMspName(
                String value) {
            value.getClass();

            mspName_ = value;
        }
        private void clearMspName() {

            mspName_ = getDefaultInstance().getMspName();
        }
        private void setMspNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            mspName_ = value.toStringUtf8();

        }

        public static final int HOST_FIELD_NUMBER = 4;
        private String host_;
        @java.lang.Override
        public String getHost() {
            return host_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getHostBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(host_);
        }
        private void setHost(
                String value) {
            value.getClass();

            host_ = value;
        }
        private void clearHost() {

            host_ = getDefaultInstance().getHost();
        }
        private void setHostBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            host_ = value.toStringUtf8();

        }

        public static final int PORT_FIELD_NUMBER = 5;
        private int port_;
        @java.lang.Override
        public int getPort() {
            return port_;
        }
        private void setPort(int value) {

            port_ = value;
        }
        private void clearPort() {

            port_ = 0;
        }

        public static final int CONNECTION_TYPE_FIELD_NUMBER = 6;
        private int connectionType_;
        @java.lang.Override
        public int getConnectionTypeValue() {
            return connectionType_;
        }
        @java.lang.Override
        public ConnectionType getConnectionType() {
            ConnectionType result = ConnectionType.forNumber(connectionType_);
            return result == null ? ConnectionType.UNRECOGNIZED : result;
        }
        private void setConnectionTypeValue(int value) {
            connectionType_ = value;
        }
        private void setConnectionType(ConnectionType value) {
            connectionType_ = value.getNumber();

        }
        private void clearConnectionType() {

            connectionType_ = 0;
        }

        public static final int LOGIN_TYPE_FIELD_NUMBER = 7;
        private int loginType_;
        @java.lang.Override
        public int getLoginTypeValue() {
            return loginType_;
        }
        @java.lang.Override
        public LoginType getLoginType() {
            LoginType result = LoginType.forNumber(loginType_);
            return result == null ? LoginType.UNRECOGNIZED : result;
        }
        private void setLoginTypeValue(int value) {
            loginType_ = value;
        }
        private void setLoginType(LoginType value) {
            loginType_ = value.getNumber();

        }
        private void clearLoginType() {

            loginType_ = 0;
        }

        public static final int SERVICE_TYPE_FIELD_NUMBER = 8;
        private int serviceType_;
        @java.lang.Override
        public int getServiceTypeValue() {
            return serviceType_;
        }
        @java.lang.Override
        public ServiceType getServiceType() {
            ServiceType result = ServiceType.forNumber(serviceType_);
            return result == null ? ServiceType.UNRECOGNIZED : result;
        }
        private void setServiceTypeValue(int value) {
            serviceType_ = value;
        }
        private void setServiceType(ServiceType value) {
            serviceType_ = value.getNumber();

        }
        private void clearServiceType() {

            serviceType_ = 0;
        }

        public static final int VERIFIED_FIELD_NUMBER = 9;
        private com.google.protobuf.BoolValue verified_;
        @java.lang.Override
        public boolean hasVerified() {
            return verified_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getVerified() {
            return verified_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : verified_;
        }
        private void setVerified(com.google.protobuf.BoolValue value) {
            value.getClass();
            verified_ = value;

        }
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
        private void clearVerified() {  verified_ = null;

        }

        public static final int DIUU_FIELD_NUMBER = 10;
        private long diuu_;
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

        public static final int USER_ID_FIELD_NUMBER = 11;
        private long userId_;
        @java.lang.Override
        public long getUserId() {
            return userId_;
        }
        private void setUserId(long value) {

            userId_ = value;
        }
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int CREATED_AT_FIELD_NUMBER = 12;
        private long createdAt_;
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

        public static final int UPDATED_AT_FIELD_NUMBER = 13;
        private long updatedAt_;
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

        public static final int EXCHANGE_DOMAIN_FIELD_NUMBER = 14;
        private String exchangeDomain_;
        @java.lang.Override
        public String getExchangeDomain() {
            return exchangeDomain_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExchangeDomainBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(exchangeDomain_);
        }
        private void setExchangeDomain(
                String value) {
            value.getClass();

            exchangeDomain_ = value;
        }
        private void clearExchangeDomain() {

            exchangeDomain_ = getDefaultInstance().getExchangeDomain();
        }
        private void setExchangeDomainBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            exchangeDomain_ = value.toStringUtf8();

        }

        public static final int EXCHANGE_URL_FIELD_NUMBER = 15;
        private String exchangeUrl_;
        @java.lang.Override
        public String getExchangeUrl() {
            return exchangeUrl_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExchangeUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(exchangeUrl_);
        }
        private void setExchangeUrl(
                String value) {
            value.getClass();

            exchangeUrl_ = value;
        }
        private void clearExchangeUrl() {

            exchangeUrl_ = getDefaultInstance().getExchangeUrl();
        }
        private void setExchangeUrlBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            exchangeUrl_ = value.toStringUtf8();

        }

        public static final int AUDIT_STATE_FIELD_NUMBER = 16;
        private int auditState_;
        @java.lang.Override
        public int getAuditStateValue() {
            return auditState_;
        }
        @java.lang.Override
        public AuditStateType getAuditState() {
            AuditStateType result = AuditStateType.forNumber(auditState_);
            return result == null ? AuditStateType.UNRECOGNIZED : result;
        }
        private void setAuditStateValue(int value) {
            auditState_ = value;
        }
        private void setAuditState(AuditStateType value) {
            auditState_ = value.getNumber();

        }
        private void clearAuditState() {

            auditState_ = 0;
        }

        public static MspService parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MspService parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MspService parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MspService parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MspService parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MspService parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MspService parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MspService parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MspService parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MspService parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MspService parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MspService parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(MspService prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MspService, Builder> implements
                MspServiceOrBuilder {
            // Construct using com.dalnonex.chirpmail.api.grpc.common.MspOuterClass.MspService.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public long getMspServiceId() {
                return instance.getMspServiceId();
            }
            public Builder setMspServiceId(long value) {
                copyOnWrite();
                instance.setMspServiceId(value);
                return this;
            }
            public Builder clearMspServiceId() {
                copyOnWrite();
                instance.clearMspServiceId();
                return this;
            }

            @java.lang.Override
            public long getMspId() {
                return instance.getMspId();
            }
            public Builder setMspId(long value) {
                copyOnWrite();
                instance.setMspId(value);
                return this;
            }
            public Builder clearMspId() {
                copyOnWrite();
                instance.clearMspId();
                return this;
            }

            @java.lang.Override
            public String getMspName() {
                return instance.getMspName();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getMspNameBytes() {
                return instance.getMspNameBytes();
            }
            public Builder setMspName(
                    String value) {
                copyOnWrite();
                instance.setMspName(value);
                return this;
            }
            public Builder clearMspName() {
                copyOnWrite();
                instance.clearMspName();
                return this;
            }
            public Builder setMspNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMspNameBytes(value);
                return this;
            }

            @java.lang.Override
            public String getHost() {
                return instance.getHost();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getHostBytes() {
                return instance.getHostBytes();
            }
            public Builder setHost(
                    String value) {
                copyOnWrite();
                instance.setHost(value);
                return this;
            }
            public Builder clearHost() {
                copyOnWrite();
                instance.clearHost();
                return this;
            }
            public Builder setHostBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setHostBytes(value);
                return this;
            }

            @java.lang.Override
            public int getPort() {
                return instance.getPort();
            }
            public Builder setPort(int value) {
                copyOnWrite();
                instance.setPort(value);
                return this;
            }
            public Builder clearPort() {
                copyOnWrite();
                instance.clearPort();
                return this;
            }

            @java.lang.Override
            public int getConnectionTypeValue() {
                return instance.getConnectionTypeValue();
            }
            public Builder setConnectionTypeValue(int value) {
                copyOnWrite();
                instance.setConnectionTypeValue(value);
                return this;
            }
            @java.lang.Override
            public ConnectionType getConnectionType() {
                return instance.getConnectionType();
            }
            public Builder setConnectionType(ConnectionType value) {
                copyOnWrite();
                instance.setConnectionType(value);
                return this;
            }
            public Builder clearConnectionType() {
                copyOnWrite();
                instance.clearConnectionType();
                return this;
            }

            @java.lang.Override
            public int getLoginTypeValue() {
                return instance.getLoginTypeValue();
            }
            public Builder setLoginTypeValue(int value) {
                copyOnWrite();
                instance.setLoginTypeValue(value);
                return this;
            }
            @java.lang.Override
            public LoginType getLoginType() {
                return instance.getLoginType();
            }
            public Builder setLoginType(LoginType value) {
                copyOnWrite();
                instance.setLoginType(value);
                return this;
            }
            public Builder clearLoginType() {
                copyOnWrite();
                instance.clearLoginType();
                return this;
            }

            @java.lang.Override
            public int getServiceTypeValue() {
                return instance.getServiceTypeValue();
            }
            public Builder setServiceTypeValue(int value) {
                copyOnWrite();
                instance.setServiceTypeValue(value);
                return this;
            }
            @java.lang.Override
            public ServiceType getServiceType() {
                return instance.getServiceType();
            }
            public Builder setServiceType(ServiceType value) {
                copyOnWrite();
                instance.setServiceType(value);
                return this;
            }
            public Builder clearServiceType() {
                copyOnWrite();
                instance.clearServiceType();
                return this;
            }

            @java.lang.Override
            public boolean hasVerified() {
                return instance.hasVerified();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getVerified() {
                return instance.getVerified();
            }
            public Builder setVerified(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setVerified(value);
                return this;
            }
            public Builder setVerified(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setVerified(builderForValue.build());
                return this;
            }
            public Builder mergeVerified(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeVerified(value);
                return this;
            }

            public Builder clearVerified() { copyOnWrite();
                instance.clearVerified();
                return this;
            }

            @java.lang.Override
            public long getDiuu() {
                return instance.getDiuu();
            }
            public Builder setDiuu(long value) {
                copyOnWrite();
                instance.setDiuu(value);
                return this;
            }
            public Builder clearDiuu() {
                copyOnWrite();
                instance.clearDiuu();
                return this;
            }

            @java.lang.Override
            public long getUserId() {
                return instance.getUserId();
            }
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            @java.lang.Override
            public long getCreatedAt() {
                return instance.getCreatedAt();
            }
            public Builder setCreatedAt(long value) {
                copyOnWrite();
                instance.setCreatedAt(value);
                return this;
            }
            public Builder clearCreatedAt() {
                copyOnWrite();
                instance.clearCreatedAt();
                return this;
            }

            @java.lang.Override
            public long getUpdatedAt() {
                return instance.getUpdatedAt();
            }
            public Builder setUpdatedAt(long value) {
                copyOnWrite();
                instance.setUpdatedAt(value);
                return this;
            }
            public Builder clearUpdatedAt() {
                copyOnWrite();
                instance.clearUpdatedAt();
                return this;
            }

            @java.lang.Override
            public String getExchangeDomain() {
                return instance.getExchangeDomain();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getExchangeDomainBytes() {
                return instance.getExchangeDomainBytes();
            }
            public Builder setExchangeDomain(
                    String value) {
                copyOnWrite();
                instance.setExchangeDomain(value);
                return this;
            }
            public Builder clearExchangeDomain() {
                copyOnWrite();
                instance.clearExchangeDomain();
                return this;
            }
            public Builder setExchangeDomainBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setExchangeDomainBytes(value);
                return this;
            }

            @java.lang.Override
            public String getExchangeUrl() {
                return instance.getExchangeUrl();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getExchangeUrlBytes() {
                return instance.getExchangeUrlBytes();
            }
            public Builder setExchangeUrl(
                    String value) {
                copyOnWrite();
                instance.setExchangeUrl(value);
                return this;
            }
            public Builder clearExchangeUrl() {
                copyOnWrite();
                instance.clearExchangeUrl();
                return this;
            }
            public Builder setExchangeUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setExchangeUrlBytes(value);
                return this;
            }

            @java.lang.Override
            public int getAuditStateValue() {
                return instance.getAuditStateValue();
            }
            public Builder setAuditStateValue(int value) {
                copyOnWrite();
                instance.setAuditStateValue(value);
                return this;
            }
            @java.lang.Override
            public AuditStateType getAuditState() {
                return instance.getAuditState();
            }
            public Builder setAuditState(AuditStateType value) {
                copyOnWrite();
                instance.setAuditState(value);
                return this;
            }
            public Builder clearAuditState() {
                copyOnWrite();
                instance.clearAuditState();
                return this;
            }

        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MspService();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "mspServiceId_",
                            "mspId_",
                            "mspName_",
                            "host_",
                            "port_",
                            "connectionType_",
                            "loginType_",
                            "serviceType_",
                            "verified_",
                            "diuu_",
                            "userId_",
                            "createdAt_",
                            "updatedAt_",
                            "exchangeDomain_",
                            "exchangeUrl_",
                            "auditState_",
                    };
                    String info =
                            "\0\u0010\0\0\u0001\u0010\u0010\0\0\0\u0001\u0002\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0004\u0006\f\u0007\f\b\f\t\t\n\u0002\u000b\u0002\f\u0002\r\u0002\u000e\u0208\u000f\u0208\u0010\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MspService> parser = PARSER;
                    if (parser == null) {
                        synchronized (MspService.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MspService>(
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


        private static final MspService DEFAULT_INSTANCE;
        static {
            MspService defaultInstance = new MspService();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    MspService.class, defaultInstance);
        }

        public static MspService getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MspService> PARSER;

        public static com.google.protobuf.Parser<MspService> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public  static final class DomainMatcher extends
            com.google.protobuf.GeneratedMessageLite<
                    DomainMatcher, DomainMatcher.Builder> implements
            DomainMatcherOrBuilder {
        private DomainMatcher() {
            match_ = "";
        }
        public static final int DOMAIN_MATCHER_ID_FIELD_NUMBER = 1;
        private long domainMatcherId_;
        @java.lang.Override
        public long getDomainMatcherId() {
            return domainMatcherId_;
        }
        private void setDomainMatcherId(long value) {

            domainMatcherId_ = value;
        }
        private void clearDomainMatcherId() {

            domainMatcherId_ = 0L;
        }

        public static final int MSP_ID_FIELD_NUMBER = 2;
        private long mspId_;
        @java.lang.Override
        public long getMspId() {
            return mspId_;
        }
        private void setMspId(long value) {

            mspId_ = value;
        }
        private void clearMspId() {

            mspId_ = 0L;
        }

        public static final int MATCH_FIELD_NUMBER = 3;
        private String match_;
        @java.lang.Override
        public String getMatch() {
            return match_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMatchBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(match_);
        }
        private void setMatch(
                String value) {
            value.getClass();

            match_ = value;
        }
        private void clearMatch() {

            match_ = getDefaultInstance().getMatch();
        }
        private void setMatchBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            match_ = value.toStringUtf8();

        }

        public static final int DIUU_FIELD_NUMBER = 11;
        private long diuu_;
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

        public static final int USER_ID_FIELD_NUMBER = 12;
        private long userId_;
        @java.lang.Override
        public long getUserId() {
            return userId_;
        }
        private void setUserId(long value) {

            userId_ = value;
        }
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int CREATED_AT_FIELD_NUMBER = 13;
        private long createdAt_;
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

        public static final int UPDATED_AT_FIELD_NUMBER = 14;
        private long updatedAt_;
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

        public static final int AUDIT_STATE_FIELD_NUMBER = 15;
        private int auditState_;
        @java.lang.Override
        public int getAuditStateValue() {
            return auditState_;
        }
        @java.lang.Override
        public AuditStateType getAuditState() {
            AuditStateType result = AuditStateType.forNumber(auditState_);
            return result == null ? AuditStateType.UNRECOGNIZED : result;
        }
        private void setAuditStateValue(int value) {
            auditState_ = value;
        }
        private void setAuditState(AuditStateType value) {
            auditState_ = value.getNumber();

        }
        private void clearAuditState() {

            auditState_ = 0;
        }

        public static DomainMatcher parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DomainMatcher parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DomainMatcher parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DomainMatcher parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DomainMatcher parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static DomainMatcher parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static DomainMatcher parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static DomainMatcher parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DomainMatcher parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static DomainMatcher parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static DomainMatcher parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static DomainMatcher parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(DomainMatcher prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        DomainMatcher, Builder> implements
                DomainMatcherOrBuilder {
            // Construct using com.dalnonex.chirpmail.api.grpc.common.MspOuterClass.DomainMatcher.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public long getDomainMatcherId() {
                return instance.getDomainMatcherId();
            }
            public Builder setDomainMatcherId(long value) {
                copyOnWrite();
                instance.setDomainMatcherId(value);
                return this;
            }
            public Builder clearDomainMatcherId() {
                copyOnWrite();
                instance.clearDomainMatcherId();
                return this;
            }

            @java.lang.Override
            public long getMspId() {
                return instance.getMspId();
            }
            public Builder setMspId(long value) {
                copyOnWrite();
                instance.setMspId(value);
                return this;
            }
            public Builder clearMspId() {
                copyOnWrite();
                instance.clearMspId();
                return this;
            }

            @java.lang.Override
            public String getMatch() {
                return instance.getMatch();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getMatchBytes() {
                return instance.getMatchBytes();
            }
            public Builder setMatch(
                    String value) {
                copyOnWrite();
                instance.setMatch(value);
                return this;
            }
            public Builder clearMatch() {
                copyOnWrite();
                instance.clearMatch();
                return this;
            }
            public Builder setMatchBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchBytes(value);
                return this;
            }

            @java.lang.Override
            public long getDiuu() {
                return instance.getDiuu();
            }
            public Builder setDiuu(long value) {
                copyOnWrite();
                instance.setDiuu(value);
                return this;
            }
            public Builder clearDiuu() {
                copyOnWrite();
                instance.clearDiuu();
                return this;
            }

            @java.lang.Override
            public long getUserId() {
                return instance.getUserId();
            }
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            @java.lang.Override
            public long getCreatedAt() {
                return instance.getCreatedAt();
            }
            public Builder setCreatedAt(long value) {
                copyOnWrite();
                instance.setCreatedAt(value);
                return this;
            }
            public Builder clearCreatedAt() {
                copyOnWrite();
                instance.clearCreatedAt();
                return this;
            }

            @java.lang.Override
            public long getUpdatedAt() {
                return instance.getUpdatedAt();
            }
            public Builder setUpdatedAt(long value) {
                copyOnWrite();
                instance.setUpdatedAt(value);
                return this;
            }
            public Builder clearUpdatedAt() {
                copyOnWrite();
                instance.clearUpdatedAt();
                return this;
            }

            @java.lang.Override
            public int getAuditStateValue() {
                return instance.getAuditStateValue();
            }
            public Builder setAuditStateValue(int value) {
                copyOnWrite();
                instance.setAuditStateValue(value);
                return this;
            }
            @java.lang.Override
            public AuditStateType getAuditState() {
                return instance.getAuditState();
            }
            public Builder setAuditState(AuditStateType value) {
                copyOnWrite();
                instance.setAuditState(value);
                return this;
            }
            public Builder clearAuditState() {
                copyOnWrite();
                instance.clearAuditState();
                return this;
            }

        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DomainMatcher();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "domainMatcherId_",
                            "mspId_",
                            "match_",
                            "diuu_",
                            "userId_",
                            "createdAt_",
                            "updatedAt_",
                            "auditState_",
                    };
                    String info =
                            "\0\b\0\0\u0001\u000f\b\0\0\0\u0001\u0002\u0002\u0002\u0003\u0208\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<DomainMatcher> parser = PARSER;
                    if (parser == null) {
                        synchronized (DomainMatcher.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DomainMatcher>(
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


        private static final DomainMatcher DEFAULT_INSTANCE;
        static {
            DomainMatcher defaultInstance = new DomainMatcher();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    DomainMatcher.class, defaultInstance);
        }

        public static DomainMatcher getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<DomainMatcher> PARSER;

        public static com.google.protobuf.Parser<DomainMatcher> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public  static final class MxMatcher extends
            com.google.protobuf.GeneratedMessageLite<
                    MxMatcher, MxMatcher.Builder> implements
            MxMatcherOrBuilder {
        private MxMatcher() {
            match_ = "";
        }
        public static final int MX_MATCHER_ID_FIELD_NUMBER = 1;
        private long mxMatcherId_;
        @java.lang.Override
        public long getMxMatcherId() {
            return mxMatcherId_;
        }
        private void setMxMatcherId(long value) {

            mxMatcherId_ = value;
        }
        private void clearMxMatcherId() {

            mxMatcherId_ = 0L;
        }

        public static final int MSP_ID_FIELD_NUMBER = 2;
        private long mspId_;
        @java.lang.Override
        public long getMspId() {
            return mspId_;
        }
        private void setMspId(long value) {

            mspId_ = value;
        }
        private void clearMspId() {

            mspId_ = 0L;
        }

        public static final int MATCH_FIELD_NUMBER = 3;
        private String match_;
        @java.lang.Override
        public String getMatch() {
            return match_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMatchBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(match_);
        }
        private void setMatch(
                String value) {
            value.getClass();

            match_ = value;
        }
        private void clearMatch() {

            match_ = getDefaultInstance().getMatch();
        }
        private void setMatchBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            match_ = value.toStringUtf8();

        }

        public static final int DIUU_FIELD_NUMBER = 11;
        private long diuu_;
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

        public static final int USER_ID_FIELD_NUMBER = 12;
        private long userId_;
        @java.lang.Override
        public long getUserId() {
            return userId_;
        }
        private void setUserId(long value) {

            userId_ = value;
        }
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int CREATED_AT_FIELD_NUMBER = 13;
        private long createdAt_;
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

        public static final int UPDATED_AT_FIELD_NUMBER = 14;
        private long updatedAt_;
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

        public static final int AUDIT_STATE_FIELD_NUMBER = 15;
        private int auditState_;
        @java.lang.Override
        public int getAuditStateValue() {
            return auditState_;
        }
        @java.lang.Override
        public AuditStateType getAuditState() {
            AuditStateType result = AuditStateType.forNumber(auditState_);
            return result == null ? AuditStateType.UNRECOGNIZED : result;
        }
        private void setAuditStateValue(int value) {
            auditState_ = value;
        }
        private void setAuditState(AuditStateType value) {
            auditState_ = value.getNumber();

        }
        private void clearAuditState() {

            auditState_ = 0;
        }

        public static MxMatcher parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MxMatcher parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MxMatcher parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MxMatcher parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MxMatcher parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MxMatcher parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MxMatcher parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MxMatcher parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MxMatcher parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MxMatcher parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MxMatcher parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MxMatcher parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(MxMatcher prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MxMatcher, Builder> implements
                MxMatcherOrBuilder {
            // Construct using com.dalnonex.chirpmail.api.grpc.common.MspOuterClass.MxMatcher.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public long getMxMatcherId() {
                return instance.getMxMatcherId();
            }
            public Builder setMxMatcherId(long value) {
                copyOnWrite();
                instance.setMxMatcherId(value);
                return this;
            }
            public Builder clearMxMatcherId() {
                copyOnWrite();
                instance.clearMxMatcherId();
                return this;
            }

            @java.lang.Override
            public long getMspId() {
                return instance.getMspId();
            }
            public Builder setMspId(long value) {
                copyOnWrite();
                instance.setMspId(value);
                return this;
            }
            public Builder clearMspId() {
                copyOnWrite();
                instance.clearMspId();
                return this;
            }

            @java.lang.Override
            public String getMatch() {
                return instance.getMatch();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getMatchBytes() {
                return instance.getMatchBytes();
            }
            public Builder setMatch(
                    String value) {
                copyOnWrite();
                instance.setMatch(value);
                return this;
            }
            public Builder clearMatch() {
                copyOnWrite();
                instance.clearMatch();
                return this;
            }
            public Builder setMatchBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMatchBytes(value);
                return this;
            }

            @java.lang.Override
            public long getDiuu() {
                return instance.getDiuu();
            }
            public Builder setDiuu(long value) {
                copyOnWrite();
                instance.setDiuu(value);
                return this;
            }
            public Builder clearDiuu() {
                copyOnWrite();
                instance.clearDiuu();
                return this;
            }

            @java.lang.Override
            public long getUserId() {
                return instance.getUserId();
            }
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            @java.lang.Override
            public long getCreatedAt() {
                return instance.getCreatedAt();
            }
            public Builder setCreatedAt(long value) {
                copyOnWrite();
                instance.setCreatedAt(value);
                return this;
            }
            public Builder clearCreatedAt() {
                copyOnWrite();
                instance.clearCreatedAt();
                return this;
            }

            @java.lang.Override
            public long getUpdatedAt() {
                return instance.getUpdatedAt();
            }
            public Builder setUpdatedAt(long value) {
                copyOnWrite();
                instance.setUpdatedAt(value);
                return this;
            }
            public Builder clearUpdatedAt() {
                copyOnWrite();
                instance.clearUpdatedAt();
                return this;
            }

            @java.lang.Override
            public int getAuditStateValue() {
                return instance.getAuditStateValue();
            }
            public Builder setAuditStateValue(int value) {
                copyOnWrite();
                instance.setAuditStateValue(value);
                return this;
            }
            @java.lang.Override
            public AuditStateType getAuditState() {
                return instance.getAuditState();
            }
            public Builder setAuditState(AuditStateType value) {
                copyOnWrite();
                instance.setAuditState(value);
                return this;
            }
            public Builder clearAuditState() {
                copyOnWrite();
                instance.clearAuditState();
                return this;
            }

        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MxMatcher();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "mxMatcherId_",
                            "mspId_",
                            "match_",
                            "diuu_",
                            "userId_",
                            "createdAt_",
                            "updatedAt_",
                            "auditState_",
                    };
                    String info =
                            "\0\b\0\0\u0001\u000f\b\0\0\0\u0001\u0002\u0002\u0002\u0003\u0208\u000b\u0002\f\u0002\r\u0002\u000e\u0002\u000f\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MxMatcher> parser = PARSER;
                    if (parser == null) {
                        synchronized (MxMatcher.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MxMatcher>(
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


        private static final MxMatcher DEFAULT_INSTANCE;
        static {
            MxMatcher defaultInstance = new MxMatcher();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    MxMatcher.class, defaultInstance);
        }

        public static MxMatcher getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MxMatcher> PARSER;

        public static com.google.protobuf.Parser<MxMatcher> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public  static final class MailConfig extends
            com.google.protobuf.GeneratedMessageLite<
                    MailConfig, MailConfig.Builder> implements
            MailConfigOrBuilder {
        private MailConfig() {
            tokenizer_ = "";
            imaps_ = emptyProtobufList();
            pop3S_ = emptyProtobufList();
            smtps_ = emptyProtobufList();
            exchanges_ = emptyProtobufList();
        }
        public static final int PASSWORD_TYPE_FIELD_NUMBER = 1;
        private int passwordType_;
        @java.lang.Override
        public int getPasswordTypeValue() {
            return passwordType_;
        }
        @java.lang.Override
        public PasswordType getPasswordType() {
            PasswordType result = PasswordType.forNumber(passwordType_);
            return result == null ? PasswordType.UNRECOGNIZED : result;
        }
        private void setPasswordTypeValue(int value) {
            passwordType_ = value;
        }
        private void setPasswordType(PasswordType value) {
            passwordType_ = value.getNumber();

        }
        private void clearPasswordType() {

            passwordType_ = 0;
        }

        public static final int TOKENIZER_FIELD_NUMBER = 2;
        private String tokenizer_;
        @java.lang.Override
        public String getTokenizer() {
            return tokenizer_;
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTokenizerBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(tokenizer_);
        }
        private void setTokenizer(
                String value) {
            value.getClass();

            tokenizer_ = value;
        }
        private void clearTokenizer() {

            tokenizer_ = getDefaultInstance().getTokenizer();
        }
        private void setTokenizerBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            tokenizer_ = value.toStringUtf8();

        }

        public static final int IMAPS_FIELD_NUMBER = 3;
        private com.google.protobuf.Internal.ProtobufList<MspService> imaps_;
        @java.lang.Override
        public java.util.List<MspService> getImapsList() {
            return imaps_;
        }
        public java.util.List<? extends MspServiceOrBuilder>
        getImapsOrBuilderList() {
            return imaps_;
        }
        @java.lang.Override
        public int getImapsCount() {
            return imaps_.size();
        }
        @java.lang.Override
        public MspService getImaps(int index) {
            return imaps_.get(index);
        }
        public MspServiceOrBuilder getImapsOrBuilder(
                int index) {
            return imaps_.get(index);
        }
        private void ensureImapsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<MspService> tmp = imaps_;
            if (!tmp.isModifiable()) {
                imaps_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setImaps(
                int index, MspService value) {
            value.getClass();
            ensureImapsIsMutable();
            imaps_.set(index, value);
        }
        private void addImaps(MspService value) {
            value.getClass();
            ensureImapsIsMutable();
            imaps_.add(value);
        }
        private void addImaps(
                int index, MspService value) {
            value.getClass();
            ensureImapsIsMutable();
            imaps_.add(index, value);
        }
        private void addAllImaps(
                Iterable<? extends MspService> values) {
            ensureImapsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, imaps_);
        }
        private void clearImaps() {
            imaps_ = emptyProtobufList();
        }
        private void removeImaps(int index) {
            ensureImapsIsMutable();
            imaps_.remove(index);
        }

        public static final int POP3S_FIELD_NUMBER = 4;
        private com.google.protobuf.Internal.ProtobufList<MspService> pop3S_;
        @java.lang.Override
        public java.util.List<MspService> getPop3SList() {
            return pop3S_;
        }
        public java.util.List<? extends MspServiceOrBuilder>
        getPop3SOrBuilderList() {
            return pop3S_;
        }
        @java.lang.Override
        public int getPop3SCount() {
            return pop3S_.size();
        }
        @java.lang.Override
        public MspService getPop3S(int index) {
            return pop3S_.get(index);
        }
        public MspServiceOrBuilder getPop3SOrBuilder(
                int index) {
            return pop3S_.get(index);
        }
        private void ensurePop3SIsMutable() {
            com.google.protobuf.Internal.ProtobufList<MspService> tmp = pop3S_;
            if (!tmp.isModifiable()) {
                pop3S_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setPop3S(
                int index, MspService value) {
            value.getClass();
            ensurePop3SIsMutable();
            pop3S_.set(index, value);
        }
        private void addPop3S(MspService value) {
            value.getClass();
            ensurePop3SIsMutable();
            pop3S_.add(value);
        }
        private void addPop3S(
                int index, MspService value) {
            value.getClass();
            ensurePop3SIsMutable();
            pop3S_.add(index, value);
        }
        private void addAllPop3S(
                Iterable<? extends MspService> values) {
            ensurePop3SIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, pop3S_);
        }
        private void clearPop3S() {
            pop3S_ = emptyProtobufList();
        }
        private void removePop3S(int index) {
            ensurePop3SIsMutable();
            pop3S_.remove(index);
        }

        public static final int SMTPS_FIELD_NUMBER = 5;
        private com.google.protobuf.Internal.ProtobufList<MspService> smtps_;
        @java.lang.Override
        public java.util.List<MspService> getSmtpsList() {
            return smtps_;
        }
        public java.util.List<? extends MspServiceOrBuilder>
        getSmtpsOrBuilderList() {
            return smtps_;
        }
        @java.lang.Override
        public int getSmtpsCount() {
            return smtps_.size();
        }
        @java.lang.Override
        public MspService getSmtps(int index) {
            return smtps_.get(index);
        }
        public MspServiceOrBuilder getSmtpsOrBuilder(
                int index) {
            return smtps_.get(index);
        }
        private void ensureSmtpsIsMutable() {
            com.google.protobuf.Internal.ProtobufList<MspService> tmp = smtps_;
            if (!tmp.isModifiable()) {
                smtps_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setSmtps(
                int index, MspService value) {
            value.getClass();
            ensureSmtpsIsMutable();
            smtps_.set(index, value);
        }
        private void addSmtps(MspService value) {
            value.getClass();
            ensureSmtpsIsMutable();
            smtps_.add(value);
        }
        private void addSmtps(
                int index, MspService value) {
            value.getClass();
            ensureSmtpsIsMutable();
            smtps_.add(index, value);
        }
        private void addAllSmtps(
                Iterable<? extends MspService> values) {
            ensureSmtpsIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, smtps_);
        }
        private void clearSmtps() {
            smtps_ = emptyProtobufList();
        }
        private void removeSmtps(int index) {
            ensureSmtpsIsMutable();
            smtps_.remove(index);
        }

        public static final int EXCHANGES_FIELD_NUMBER = 6;
        private com.google.protobuf.Internal.ProtobufList<MspService> exchanges_;
        @java.lang.Override
        public java.util.List<MspService> getExchangesList() {
            return exchanges_;
        }
        public java.util.List<? extends MspServiceOrBuilder>
        getExchangesOrBuilderList() {
            return exchanges_;
        }
        @java.lang.Override
        public int getExchangesCount() {
            return exchanges_.size();
        }
        @java.lang.Override
        public MspService getExchanges(int index) {
            return exchanges_.get(index);
        }
        public MspServiceOrBuilder getExchangesOrBuilder(
                int index) {
            return exchanges_.get(index);
        }
        private void ensureExchangesIsMutable() {
            com.google.protobuf.Internal.ProtobufList<MspService> tmp = exchanges_;
            if (!tmp.isModifiable()) {
                exchanges_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        private void setExchanges(
                int index, MspService value) {
            value.getClass();
            ensureExchangesIsMutable();
            exchanges_.set(index, value);
        }
        private void addExchanges(MspService value) {
            value.getClass();
            ensureExchangesIsMutable();
            exchanges_.add(value);
        }
        private void addExchanges(
                int index, MspService value) {
            value.getClass();
            ensureExchangesIsMutable();
            exchanges_.add(index, value);
        }
        private void addAllExchanges(
                Iterable<? extends MspService> values) {
            ensureExchangesIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, exchanges_);
        }
        private void clearExchanges() {
            exchanges_ = emptyProtobufList();
        }
        private void removeExchanges(int index) {
            ensureExchangesIsMutable();
            exchanges_.remove(index);
        }

        public static final int IS_EXCHANGE_FIELD_NUMBER = 7;
        private com.google.protobuf.BoolValue isExchange_;
        @java.lang.Override
        public boolean hasIsExchange() {
            return isExchange_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getIsExchange() {
            return isExchange_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : isExchange_;
        }
        private void setIsExchange(com.google.protobuf.BoolValue value) {
            value.getClass();
            isExchange_ = value;

        }
        private void mergeIsExchange(com.google.protobuf.BoolValue value) {
            value.getClass();
            if (isExchange_ != null &&
                    isExchange_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
                isExchange_ =
                        com.google.protobuf.BoolValue.newBuilder(isExchange_).mergeFrom(value).buildPartial();
            } else {
                isExchange_ = value;
            }

        }
        private void clearIsExchange() {  isExchange_ = null;

        }

        public static final int MAX_ATTACHMENT_SIZE_FIELD_NUMBER = 8;
        private int maxAttachmentSize_;
        @java.lang.Override
        public int getMaxAttachmentSize() {
            return maxAttachmentSize_;
        }
        private void setMaxAttachmentSize(int value) {

            maxAttachmentSize_ = value;
        }
        private void clearMaxAttachmentSize() {

            maxAttachmentSize_ = 0;
        }

        public static final int IS_ENTERPRISE_FIELD_NUMBER = 9;
        private com.google.protobuf.BoolValue isEnterprise_;
        @java.lang.Override
        public boolean hasIsEnterprise() {
            return isEnterprise_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getIsEnterprise() {
            return isEnterprise_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : isEnterprise_;
        }
        private void setIsEnterprise(com.google.protobuf.BoolValue value) {
            value.getClass();
            isEnterprise_ = value;

        }
        private void mergeIsEnterprise(com.google.protobuf.BoolValue value) {
            value.getClass();
            if (isEnterprise_ != null &&
                    isEnterprise_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
                isEnterprise_ =
                        com.google.protobuf.BoolValue.newBuilder(isEnterprise_).mergeFrom(value).buildPartial();
            } else {
                isEnterprise_ = value;
            }

        }
        private void clearIsEnterprise() {  isEnterprise_ = null;

        }

        public static final int REQUIRE_IMAP_ENABLED_FIELD_NUMBER = 10;
        private com.google.protobuf.BoolValue requireImapEnabled_;
        @java.lang.Override
        public boolean hasRequireImapEnabled() {
            return requireImapEnabled_ != null;
        }
        @java.lang.Override
        public com.google.protobuf.BoolValue getRequireImapEnabled() {
            return requireImapEnabled_ == null ? com.google.protobuf.BoolValue.getDefaultInstance() : requireImapEnabled_;
        }
        private void setRequireImapEnabled(com.google.protobuf.BoolValue value) {
            value.getClass();
            requireImapEnabled_ = value;

        }
        private void mergeRequireImapEnabled(com.google.protobuf.BoolValue value) {
            value.getClass();
            if (requireImapEnabled_ != null &&
                    requireImapEnabled_ != com.google.protobuf.BoolValue.getDefaultInstance()) {
                requireImapEnabled_ =
                        com.google.protobuf.BoolValue.newBuilder(requireImapEnabled_).mergeFrom(value).buildPartial();
            } else {
                requireImapEnabled_ = value;
            }

        }
        private void clearRequireImapEnabled() {  requireImapEnabled_ = null;

        }

        public static MailConfig parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MailConfig parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MailConfig parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MailConfig parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MailConfig parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static MailConfig parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static MailConfig parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MailConfig parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MailConfig parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static MailConfig parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static MailConfig parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static MailConfig parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(MailConfig prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MailConfig, Builder> implements
                MailConfigOrBuilder {
            // Construct using com.dalnonex.chirpmail.api.grpc.common.MspOuterClass.MailConfig.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @java.lang.Override
            public int getPasswordTypeValue() {
                return instance.getPasswordTypeValue();
            }
            public Builder setPasswordTypeValue(int value) {
                copyOnWrite();
                instance.setPasswordTypeValue(value);
                return this;
            }
            @java.lang.Override
            public PasswordType getPasswordType() {
                return instance.getPasswordType();
            }
            public Builder setPasswordType(PasswordType value) {
                copyOnWrite();
                instance.setPasswordType(value);
                return this;
            }
            public Builder clearPasswordType() {
                copyOnWrite();
                instance.clearPasswordType();
                return this;
            }

            @java.lang.Override
            public String getTokenizer() {
                return instance.getTokenizer();
            }
            @java.lang.Override
            public com.google.protobuf.ByteString
            getTokenizerBytes() {
                return instance.getTokenizerBytes();
            }
            public Builder setTokenizer(
                    String value) {
                copyOnWrite();
                instance.setTokenizer(value);
                return this;
            }
            public Builder clearTokenizer() {
                copyOnWrite();
                instance.clearTokenizer();
                return this;
            }
            public Builder setTokenizerBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTokenizerBytes(value);
                return this;
            }

            @java.lang.Override
            public java.util.List<MspService> getImapsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getImapsList());
            }
            @java.lang.Override
            public int getImapsCount() {
                return instance.getImapsCount();
            }
            @java.lang.Override
            public MspService getImaps(int index) {
                return instance.getImaps(index);
            }
            public Builder setImaps(
                    int index, MspService value) {
                copyOnWrite();
                instance.setImaps(index, value);
                return this;
            }
            public Builder setImaps(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.setImaps(index,
                        builderForValue.build());
                return this;
            }
            public Builder addImaps(MspService value) {
                copyOnWrite();
                instance.addImaps(value);
                return this;
            }
            public Builder addImaps(
                    int index, MspService value) {
                copyOnWrite();
                instance.addImaps(index, value);
                return this;
            }
            public Builder addImaps(
                    MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addImaps(builderForValue.build());
                return this;
            }
            public Builder addImaps(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addImaps(index,
                        builderForValue.build());
                return this;
            }
            public Builder addAllImaps(
                    Iterable<? extends MspService> values) {
                copyOnWrite();
                instance.addAllImaps(values);
                return this;
            }
            public Builder clearImaps() {
                copyOnWrite();
                instance.clearImaps();
                return this;
            }
            public Builder removeImaps(int index) {
                copyOnWrite();
                instance.removeImaps(index);
                return this;
            }

            @java.lang.Override
            public java.util.List<MspService> getPop3SList() {
                return java.util.Collections.unmodifiableList(
                        instance.getPop3SList());
            }
            @java.lang.Override
            public int getPop3SCount() {
                return instance.getPop3SCount();
            }
            @java.lang.Override
            public MspService getPop3S(int index) {
                return instance.getPop3S(index);
            }
            public Builder setPop3S(
                    int index, MspService value) {
                copyOnWrite();
                instance.setPop3S(index, value);
                return this;
            }
            public Builder setPop3S(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.setPop3S(index,
                        builderForValue.build());
                return this;
            }
            public Builder addPop3S(MspService value) {
                copyOnWrite();
                instance.addPop3S(value);
                return this;
            }
            public Builder addPop3S(
                    int index, MspService value) {
                copyOnWrite();
                instance.addPop3S(index, value);
                return this;
            }
            public Builder addPop3S(
                    MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addPop3S(builderForValue.build());
                return this;
            }
            public Builder addPop3S(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addPop3S(index,
                        builderForValue.build());
                return this;
            }
            public Builder addAllPop3S(
                    Iterable<? extends MspService> values) {
                copyOnWrite();
                instance.addAllPop3S(values);
                return this;
            }
            public Builder clearPop3S() {
                copyOnWrite();
                instance.clearPop3S();
                return this;
            }
            public Builder removePop3S(int index) {
                copyOnWrite();
                instance.removePop3S(index);
                return this;
            }

            @java.lang.Override
            public java.util.List<MspService> getSmtpsList() {
                return java.util.Collections.unmodifiableList(
                        instance.getSmtpsList());
            }
            @java.lang.Override
            public int getSmtpsCount() {
                return instance.getSmtpsCount();
            }
            @java.lang.Override
            public MspService getSmtps(int index) {
                return instance.getSmtps(index);
            }
            public Builder setSmtps(
                    int index, MspService value) {
                copyOnWrite();
                instance.setSmtps(index, value);
                return this;
            }
            public Builder setSmtps(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.setSmtps(index,
                        builderForValue.build());
                return this;
            }
            public Builder addSmtps(MspService value) {
                copyOnWrite();
                instance.addSmtps(value);
                return this;
            }
            public Builder addSmtps(
                    int index, MspService value) {
                copyOnWrite();
                instance.addSmtps(index, value);
                return this;
            }
            public Builder addSmtps(
                    MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addSmtps(builderForValue.build());
                return this;
            }
            public Builder addSmtps(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addSmtps(index,
                        builderForValue.build());
                return this;
            }
            public Builder addAllSmtps(
                    Iterable<? extends MspService> values) {
                copyOnWrite();
                instance.addAllSmtps(values);
                return this;
            }
            public Builder clearSmtps() {
                copyOnWrite();
                instance.clearSmtps();
                return this;
            }
            public Builder removeSmtps(int index) {
                copyOnWrite();
                instance.removeSmtps(index);
                return this;
            }

            @java.lang.Override
            public java.util.List<MspService> getExchangesList() {
                return java.util.Collections.unmodifiableList(
                        instance.getExchangesList());
            }
            @java.lang.Override
            public int getExchangesCount() {
                return instance.getExchangesCount();
            }
            @java.lang.Override
            public MspService getExchanges(int index) {
                return instance.getExchanges(index);
            }
            public Builder setExchanges(
                    int index, MspService value) {
                copyOnWrite();
                instance.setExchanges(index, value);
                return this;
            }
            public Builder setExchanges(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.setExchanges(index,
                        builderForValue.build());
                return this;
            }
            public Builder addExchanges(MspService value) {
                copyOnWrite();
                instance.addExchanges(value);
                return this;
            }
            public Builder addExchanges(
                    int index, MspService value) {
                copyOnWrite();
                instance.addExchanges(index, value);
                return this;
            }
            public Builder addExchanges(
                    MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addExchanges(builderForValue.build());
                return this;
            }
            public Builder addExchanges(
                    int index, MspService.Builder builderForValue) {
                copyOnWrite();
                instance.addExchanges(index,
                        builderForValue.build());
                return this;
            }
            public Builder addAllExchanges(
                    Iterable<? extends MspService> values) {
                copyOnWrite();
                instance.addAllExchanges(values);
                return this;
            }
            public Builder clearExchanges() {
                copyOnWrite();
                instance.clearExchanges();
                return this;
            }
            public Builder removeExchanges(int index) {
                copyOnWrite();
                instance.removeExchanges(index);
                return this;
            }

            @java.lang.Override
            public boolean hasIsExchange() {
                return instance.hasIsExchange();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getIsExchange() {
                return instance.getIsExchange();
            }
            public Builder setIsExchange(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setIsExchange(value);
                return this;
            }
            public Builder setIsExchange(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setIsExchange(builderForValue.build());
                return this;
            }
            public Builder mergeIsExchange(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeIsExchange(value);
                return this;
            }

            public Builder clearIsExchange() { copyOnWrite();
                instance.clearIsExchange();
                return this;
            }

            @java.lang.Override
            public int getMaxAttachmentSize() {
                return instance.getMaxAttachmentSize();
            }
            public Builder setMaxAttachmentSize(int value) {
                copyOnWrite();
                instance.setMaxAttachmentSize(value);
                return this;
            }
            public Builder clearMaxAttachmentSize() {
                copyOnWrite();
                instance.clearMaxAttachmentSize();
                return this;
            }

            @java.lang.Override
            public boolean hasIsEnterprise() {
                return instance.hasIsEnterprise();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getIsEnterprise() {
                return instance.getIsEnterprise();
            }
            public Builder setIsEnterprise(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setIsEnterprise(value);
                return this;
            }
            public Builder setIsEnterprise(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setIsEnterprise(builderForValue.build());
                return this;
            }
            public Builder mergeIsEnterprise(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeIsEnterprise(value);
                return this;
            }

            public Builder clearIsEnterprise() { copyOnWrite();
                instance.clearIsEnterprise();
                return this;
            }

            @java.lang.Override
            public boolean hasRequireImapEnabled() {
                return instance.hasRequireImapEnabled();
            }
            @java.lang.Override
            public com.google.protobuf.BoolValue getRequireImapEnabled() {
                return instance.getRequireImapEnabled();
            }
            public Builder setRequireImapEnabled(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.setRequireImapEnabled(value);
                return this;
            }
            public Builder setRequireImapEnabled(
                    com.google.protobuf.BoolValue.Builder builderForValue) {
                copyOnWrite();
                instance.setRequireImapEnabled(builderForValue.build());
                return this;
            }
            public Builder mergeRequireImapEnabled(com.google.protobuf.BoolValue value) {
                copyOnWrite();
                instance.mergeRequireImapEnabled(value);
                return this;
            }

            public Builder clearRequireImapEnabled() { copyOnWrite();
                instance.clearRequireImapEnabled();
                return this;
            }

        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MailConfig();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "passwordType_",
                            "tokenizer_",
                            "imaps_",
                            MspService.class,
                            "pop3S_",
                            MspService.class,
                            "smtps_",
                            MspService.class,
                            "exchanges_",
                            MspService.class,
                            "isExchange_",
                            "maxAttachmentSize_",
                            "isEnterprise_",
                            "requireImapEnabled_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0004\u0000\u0001\f\u0002\u0208\u0003"
                                    + "\u001b\u0004\u001b\u0005\u001b\u0006\u001b\u0007\t\b\u0004\t\t\n\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<MailConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (MailConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<MailConfig>(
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


        private static final MailConfig DEFAULT_INSTANCE;
        static {
            MailConfig defaultInstance = new MailConfig();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    MailConfig.class, defaultInstance);
        }

        public static MailConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<MailConfig> PARSER;

        public static com.google.protobuf.Parser<MailConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MspOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getMspId();

        String getName();
        com.google.protobuf.ByteString
        getNameBytes();

        int getPasswordTypeValue();
        PasswordType getPasswordType();

        String getTokenizer();
        com.google.protobuf.ByteString
        getTokenizerBytes();

        long getDiuu();

        long getUserId();

        long getCreatedAt();

        long getUpdatedAt();

        int getMaxAttachmentSize();

        boolean hasIsExchange();
        com.google.protobuf.BoolValue getIsExchange();

        boolean hasIsEnterprise();
        com.google.protobuf.BoolValue getIsEnterprise();

        boolean hasRequireImapEnabled();
        com.google.protobuf.BoolValue getRequireImapEnabled();

        int getAuditStateValue();
        AuditStateType getAuditState();
    }

    public interface MspServiceOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getMspServiceId();

        long getMspId();

        String getMspName();
        com.google.protobuf.ByteString
        getMspNameBytes();

        String getHost();
        com.google.protobuf.ByteString
        getHostBytes();

        int getPort();

        int getConnectionTypeValue();
        ConnectionType getConnectionType();

        int getLoginTypeValue();
        LoginType getLoginType();

        int getServiceTypeValue();
        ServiceType getServiceType();

        boolean hasVerified();
        com.google.protobuf.BoolValue getVerified();

        long getDiuu();

        long getUserId();

        long getCreatedAt();

        long getUpdatedAt();

        String getExchangeDomain();
        com.google.protobuf.ByteString
        getExchangeDomainBytes();

        String getExchangeUrl();
        com.google.protobuf.ByteString
        getExchangeUrlBytes();

        int getAuditStateValue();
        AuditStateType getAuditState();
    }

    public interface DomainMatcherOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getDomainMatcherId();

        long getMspId();

        String getMatch();
        com.google.protobuf.ByteString
        getMatchBytes();

        long getDiuu();

        long getUserId();

        long getCreatedAt();

        long getUpdatedAt();

        int getAuditStateValue();
        AuditStateType getAuditState();
    }

    public interface MxMatcherOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        long getMxMatcherId();

        long getMspId();

        String getMatch();
        com.google.protobuf.ByteString
        getMatchBytes();

        long getDiuu();

        long getUserId();

        long getCreatedAt();

        long getUpdatedAt();

        int getAuditStateValue();
        AuditStateType getAuditState();
    }

    public interface MailConfigOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        int getPasswordTypeValue();
        PasswordType getPasswordType();

        String getTokenizer();
        com.google.protobuf.ByteString
        getTokenizerBytes();

        java.util.List<MspService>
        getImapsList();
        MspService getImaps(int index);
        int getImapsCount();

        java.util.List<MspService>
        getPop3SList();
        MspService getPop3S(int index);
        int getPop3SCount();

        java.util.List<MspService>
        getSmtpsList();
        MspService getSmtps(int index);
        int getSmtpsCount();

        java.util.List<MspService>
        getExchangesList();
        MspService getExchanges(int index);
        int getExchangesCount();

        boolean hasIsExchange();
        com.google.protobuf.BoolValue getIsExchange();

        int getMaxAttachmentSize();

        boolean hasIsEnterprise();
        com.google.protobuf.BoolValue getIsEnterprise();

        boolean hasRequireImapEnabled();
        com.google.protobuf.BoolValue getRequireImapEnabled();
    }

    public enum PasswordType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>PasswordUnknown = 0;</code>
         */
        PasswordUnknown(0),
        /**
         * <code>PasswordNormal = 1;</code>
         */
        PasswordNormal(1),
        /**
         * <code>PasswordSpecific = 2;</code>
         */
        PasswordSpecific(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>PasswordUnknown = 0;</code>
         */
        public static final int PasswordUnknown_VALUE = 0;
        /**
         * <code>PasswordNormal = 1;</code>
         */
        public static final int PasswordNormal_VALUE = 1;
        /**
         * <code>PasswordSpecific = 2;</code>
         */
        public static final int PasswordSpecific_VALUE = 2;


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
        public static PasswordType valueOf(int value) {
            return forNumber(value);
        }

        public static PasswordType forNumber(int value) {
            switch (value) {
                case 0: return PasswordUnknown;
                case 1: return PasswordNormal;
                case 2: return PasswordSpecific;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<PasswordType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                PasswordType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<PasswordType>() {
                    @java.lang.Override
                    public PasswordType findValueByNumber(int number) {
                        return PasswordType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return PasswordTypeVerifier.INSTANCE;
        }

        private static final class PasswordTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new PasswordTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
                return PasswordType.forNumber(number) != null;
            }
        };

        private final int value;

        private PasswordType(int value) {
            this.value = value;
        }

    }

    public enum LoginType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>LoginFull = 0;</code>
         */
        LoginFull(0),
        /**
         * <code>LoginUsername = 1;</code>
         */
        LoginUsername(1),
        /**
         * <code>LoginEither = 2;</code>
         */
        LoginEither(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>LoginFull = 0;</code>
         */
        public static final int LoginFull_VALUE = 0;
        /**
         * <code>LoginUsername = 1;</code>
         */
        public static final int LoginUsername_VALUE = 1;
        /**
         * <code>LoginEither = 2;</code>
         */
        public static final int LoginEither_VALUE = 2;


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
        public static LoginType valueOf(int value) {
            return forNumber(value);
        }

        public static LoginType forNumber(int value) {
            switch (value) {
                case 0: return LoginFull;
                case 1: return LoginUsername;
                case 2: return LoginEither;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<LoginType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                LoginType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<LoginType>() {
                    @java.lang.Override
                    public LoginType findValueByNumber(int number) {
                        return LoginType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return LoginTypeVerifier.INSTANCE;
        }

        private static final class LoginTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new LoginTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
                return LoginType.forNumber(number) != null;
            }
        };

        private final int value;

        private LoginType(int value) {
            this.value = value;
        }

    }

    public enum ConnectionType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>ConnectionPlain = 0;</code>
         */
        ConnectionPlain(0),
        /**
         * <code>ConnectionSsl = 1;</code>
         */
        ConnectionSsl(1),
        /**
         * <code>ConnectionStarttls = 2;</code>
         */
        ConnectionStarttls(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>ConnectionPlain = 0;</code>
         */
        public static final int ConnectionPlain_VALUE = 0;
        /**
         * <code>ConnectionSsl = 1;</code>
         */
        public static final int ConnectionSsl_VALUE = 1;
        /**
         * <code>ConnectionStarttls = 2;</code>
         */
        public static final int ConnectionStarttls_VALUE = 2;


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
        public static ConnectionType valueOf(int value) {
            return forNumber(value);
        }

        public static ConnectionType forNumber(int value) {
            switch (value) {
                case 0: return ConnectionPlain;
                case 1: return ConnectionSsl;
                case 2: return ConnectionStarttls;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ConnectionType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                ConnectionType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ConnectionType>() {
                    @java.lang.Override
                    public ConnectionType findValueByNumber(int number) {
                        return ConnectionType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ConnectionTypeVerifier.INSTANCE;
        }

        private static final class ConnectionTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new ConnectionTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
                return ConnectionType.forNumber(number) != null;
            }
        };

        private final int value;

        private ConnectionType(int value) {
            this.value = value;
        }

    }

    public enum ServiceType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>UnknownService = 0;</code>
         */
        UnknownService(0),
        /**
         * <code>ServiceImap = 1;</code>
         */
        ServiceImap(1),
        /**
         * <code>ServicePop3 = 2;</code>
         */
        ServicePop3(2),
        /**
         * <code>ServiceSmtp = 3;</code>
         */
        ServiceSmtp(3),
        /**
         * <code>ServiceExchange = 4;</code>
         */
        ServiceExchange(4),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UnknownService = 0;</code>
         */
        public static final int UnknownService_VALUE = 0;
        /**
         * <code>ServiceImap = 1;</code>
         */
        public static final int ServiceImap_VALUE = 1;
        /**
         * <code>ServicePop3 = 2;</code>
         */
        public static final int ServicePop3_VALUE = 2;
        /**
         * <code>ServiceSmtp = 3;</code>
         */
        public static final int ServiceSmtp_VALUE = 3;
        /**
         * <code>ServiceExchange = 4;</code>
         */
        public static final int ServiceExchange_VALUE = 4;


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
        public static ServiceType valueOf(int value) {
            return forNumber(value);
        }

        public static ServiceType forNumber(int value) {
            switch (value) {
                case 0: return UnknownService;
                case 1: return ServiceImap;
                case 2: return ServicePop3;
                case 3: return ServiceSmtp;
                case 4: return ServiceExchange;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<ServiceType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                ServiceType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<ServiceType>() {
                    @java.lang.Override
                    public ServiceType findValueByNumber(int number) {
                        return ServiceType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return ServiceTypeVerifier.INSTANCE;
        }

        private static final class ServiceTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new ServiceTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
                return ServiceType.forNumber(number) != null;
            }
        };

        private final int value;

        private ServiceType(int value) {
            this.value = value;
        }

    }

    /**
     * <pre>
     * MSP 审核状态
     * </pre>
     */
    public enum AuditStateType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>AuditUnknown = 0;</code>
         */
        AuditUnknown(0),
        /**
         * <code>AuditFailed = 1;</code>
         */
        AuditFailed(1),
        /**
         * <code>AuditOK = 2;</code>
         */
        AuditOK(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>AuditUnknown = 0;</code>
         */
        public static final int AuditUnknown_VALUE = 0;
        /**
         * <code>AuditFailed = 1;</code>
         */
        public static final int AuditFailed_VALUE = 1;
        /**
         * <code>AuditOK = 2;</code>
         */
        public static final int AuditOK_VALUE = 2;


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
        public static AuditStateType valueOf(int value) {
            return forNumber(value);
        }

        public static AuditStateType forNumber(int value) {
            switch (value) {
                case 0: return AuditUnknown;
                case 1: return AuditFailed;
                case 2: return AuditOK;
                default: return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<AuditStateType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
                AuditStateType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<AuditStateType>() {
                    @java.lang.Override
                    public AuditStateType findValueByNumber(int number) {
                        return AuditStateType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
            return AuditStateTypeVerifier.INSTANCE;
        }

        private static final class AuditStateTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new AuditStateTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
                return AuditStateType.forNumber(number) != null;
            }
        };

        private final int value;

        private AuditStateType(int value) {
            this.value = value;
        }

    }
}

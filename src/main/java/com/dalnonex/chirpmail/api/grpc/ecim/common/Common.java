package com.dalnonex.chirpmail.api.grpc.ecim.common;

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
import java.util.Objects;

public final class Common {
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    private Common() {
    }

    public enum EventType implements Internal.EnumLite {
        event_unknown(0),
        event_message(1),
        event_acc_notify(2),
        event_sync_unread_count(3),
        event_sync_muted_target(4),
        event_sync_mute_option(5),
        event_sync_pinned_target(6),
        event_sync_device_removed(7),
        UNRECOGNIZED(-1),;

        public static final int event_unknown_VALUE = 0;
        public static final int event_message_VALUE = 1;
        public static final int event_acc_notify_VALUE = 2;
        public static final int event_sync_unread_count_VALUE = 3;
        public static final int event_sync_muted_target_VALUE = 4;
        public static final int event_sync_mute_option_VALUE = 5;
        public static final int event_sync_pinned_target_VALUE = 6;
        public static final int event_sync_device_removed_VALUE = 7;

        private final int value;

        private EventType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static EventType valueOf(int value) {
            return forNumber(value);
        }

        public static EventType forNumber(int value) {
            switch (value) {
                case 0:
                    return event_unknown;
                case 1:
                    return event_message;
                case 2:
                    return event_acc_notify;
                case 3:
                    return event_sync_unread_count;
                case 4:
                    return event_sync_muted_target;
                case 5:
                    return event_sync_mute_option;
                case 6:
                    return event_sync_pinned_target;
                case 7:
                    return event_sync_device_removed;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {
            public EventType findValueByNumber(int number) {
                return EventType.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return EventTypeVerifier.INSTANCE;
        }

        private static final class EventTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();

            private EventTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return EventType.forNumber(number) != null;
            }
        }
    }

    public enum DeliveryType implements Internal.EnumLite {
        delivery_unknown(0),
        delivery_delivered(1),
        delivery_fail(2),
        delivery_invitation(3),
        delivery_forbidden(4),
        delivery_invalid(5),
        delivery_quota_exceeded(6),
        UNRECOGNIZED(-1),;

        public static final int delivery_unknown_VALUE = 0;
        public static final int delivery_delivered_VALUE = 1;
        public static final int delivery_fail_VALUE = 2;
        public static final int delivery_invitation_VALUE = 3;
        public static final int delivery_forbidden_VALUE = 4;
        public static final int delivery_invalid_VALUE = 5;
        public static final int delivery_quota_exceeded_VALUE = 6;

        private final int value;

        private DeliveryType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static DeliveryType valueOf(int value) {
            return forNumber(value);
        }

        public static DeliveryType forNumber(int value) {
            switch (value) {
                case 0:
                    return delivery_unknown;
                case 1:
                    return delivery_delivered;
                case 2:
                    return delivery_fail;
                case 3:
                    return delivery_invitation;
                case 4:
                    return delivery_forbidden;
                case 5:
                    return delivery_invalid;
                case 6:
                    return delivery_quota_exceeded;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<DeliveryType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<DeliveryType> internalValueMap = new Internal.EnumLiteMap<DeliveryType>() {
            public DeliveryType findValueByNumber(int number) {
                return DeliveryType.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return DeliveryTypeVerifier.INSTANCE;
        }

        private static final class DeliveryTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new DeliveryTypeVerifier();

            private DeliveryTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return DeliveryType.forNumber(number) != null;
            }
        }
    }

    public enum EventFeedbackType implements Internal.EnumLite {
        FeedbackType_Unknown(0),
        FeedbackType_Agree(1),
        FeedbackType_Reject(2),
        FeedbackType_Ignore(3),
        UNRECOGNIZED(-1),;

        public static final int FeedbackType_Unknown_VALUE = 0;
        public static final int FeedbackType_Agree_VALUE = 1;
        public static final int FeedbackType_Reject_VALUE = 2;
        public static final int FeedbackType_Ignore_VALUE = 3;

        private final int value;

        private EventFeedbackType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static EventFeedbackType valueOf(int value) {
            return forNumber(value);
        }

        public static EventFeedbackType forNumber(int value) {
            switch (value) {
                case 0:
                    return FeedbackType_Unknown;
                case 1:
                    return FeedbackType_Agree;
                case 2:
                    return FeedbackType_Reject;
                case 3:
                    return FeedbackType_Ignore;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<EventFeedbackType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<EventFeedbackType> internalValueMap = new Internal.EnumLiteMap<EventFeedbackType>() {
            public EventFeedbackType findValueByNumber(int number) {
                return EventFeedbackType.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return EventFeedbackTypeVerifier.INSTANCE;
        }

        private static final class EventFeedbackTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new EventFeedbackTypeVerifier();

            private EventFeedbackTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return EventFeedbackType.forNumber(number) != null;
            }
        }
    }

    public enum AccOperationType implements Internal.EnumLite {
        AccOperationType_Unknown(0),
        AccOperationType_FriendApplication(1),
        AccOperationType_GroupMemberApplication(2),
        AccOperationType_GroupMemberInvited(3),
        AccOperationType_FriendVersionChanged(101),
        AccOperationType_GroupMemberApplication_Agree(201),
        AccOperationType_GroupMemberInvited_Agree(202),
        AccOperationType_GroupMemberExit(203),
        AccOperationType_GroupMemberKickOut(204),
        UNRECOGNIZED(-1),;

        public static final int AccOperationType_Unknown_VALUE = 0;
        public static final int AccOperationType_FriendApplication_VALUE = 1;
        public static final int AccOperationType_GroupMemberApplication_VALUE = 2;
        public static final int AccOperationType_GroupMemberInvited_VALUE = 3;
        public static final int AccOperationType_FriendVersionChanged_VALUE = 101;
        public static final int AccOperationType_GroupMemberApplication_Agree_VALUE = 201;
        public static final int AccOperationType_GroupMemberInvited_Agree_VALUE = 202;
        public static final int AccOperationType_GroupMemberExit_VALUE = 203;
        public static final int AccOperationType_GroupMemberKickOut_VALUE = 204;

        private final int value;

        private AccOperationType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static AccOperationType valueOf(int value) {
            return forNumber(value);
        }

        public static AccOperationType forNumber(int value) {
            switch (value) {
                case 0:
                    return AccOperationType_Unknown;
                case 1:
                    return AccOperationType_FriendApplication;
                case 2:
                    return AccOperationType_GroupMemberApplication;
                case 3:
                    return AccOperationType_GroupMemberInvited;
                case 101:
                    return AccOperationType_FriendVersionChanged;
                case 201:
                    return AccOperationType_GroupMemberApplication_Agree;
                case 202:
                    return AccOperationType_GroupMemberInvited_Agree;
                case 203:
                    return AccOperationType_GroupMemberExit;
                case 204:
                    return AccOperationType_GroupMemberKickOut;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AccOperationType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<AccOperationType> internalValueMap = new Internal.EnumLiteMap<AccOperationType>() {
            public AccOperationType findValueByNumber(int number) {
                return AccOperationType.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return AccOperationTypeVerifier.INSTANCE;
        }

        private static final class AccOperationTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new AccOperationTypeVerifier();

            private AccOperationTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return AccOperationType.forNumber(number) != null;
            }
        }
    }

    public enum AccMsgEventType implements Internal.EnumLite {
        AccMsgEventType_Unknown(0),
        AccMsgEventType_FriendApplication_Agree(1),
        AccMsgEventType_FriendFromInvitationCode(2),
        AccMsgEventType_FriendDelete(3),
        AccMsgEventType_GroupNew(101),
        AccMsgEventType_GroupDelete(102),
        AccMsgEventType_GroupNameChanged(103),
        AccMsgEventType_GroupAnncChanged(104),
        AccMsgEventType_GroupAvatarChanged(105),
        AccMsgEventType_GroupJoinStrategyChanged(106),
        AccMsgEventType_TalksUpgrade(107),
        AccMsgEventType_GroupMemberApplication(201),
        AccMsgEventType_GroupMemberApplication_Agree(202),
        AccMsgEventType_GroupMemberInvited(203),
        AccMsgEventType_GroupMemberInvited_Agree(204),
        AccMsgEventType_GroupMemberExit(205),
        AccMsgEventType_GroupMemberKickOut(206),
        AccMsgEventType_GroupMemberRole_OwnerChanged(207),
        AccMsgEventType_GroupMemberRole_SetAdmin(208),
        AccMsgEventType_GroupMemberRole_CancelAdmin(209),
        AccMsgEventType_GroupMemberReplaced(210),
        AccMsgEventType_GroupMemberNicknameChanged(211),
        AccMsgEventType_NeedFriendApplication(1001),
        AccMsgEventType_Blacklisted(1002),
        UNRECOGNIZED(-1),;

        public static final int AccMsgEventType_Unknown_VALUE = 0;
        public static final int AccMsgEventType_FriendApplication_Agree_VALUE = 1;
        public static final int AccMsgEventType_FriendFromInvitationCode_VALUE = 2;
        public static final int AccMsgEventType_FriendDelete_VALUE = 3;
        public static final int AccMsgEventType_GroupNew_VALUE = 101;
        public static final int AccMsgEventType_GroupDelete_VALUE = 102;
        public static final int AccMsgEventType_GroupNameChanged_VALUE = 103;
        public static final int AccMsgEventType_GroupAnncChanged_VALUE = 104;
        public static final int AccMsgEventType_GroupAvatarChanged_VALUE = 105;
        public static final int AccMsgEventType_GroupJoinStrategyChanged_VALUE = 106;
        public static final int AccMsgEventType_TalksUpgrade_VALUE = 107;
        public static final int AccMsgEventType_GroupMemberApplication_VALUE = 201;
        public static final int AccMsgEventType_GroupMemberApplication_Agree_VALUE = 202;
        public static final int AccMsgEventType_GroupMemberInvited_VALUE = 203;
        public static final int AccMsgEventType_GroupMemberInvited_Agree_VALUE = 204;
        public static final int AccMsgEventType_GroupMemberExit_VALUE = 205;
        public static final int AccMsgEventType_GroupMemberKickOut_VALUE = 206;
        public static final int AccMsgEventType_GroupMemberRole_OwnerChanged_VALUE = 207;
        public static final int AccMsgEventType_GroupMemberRole_SetAdmin_VALUE = 208;
        public static final int AccMsgEventType_GroupMemberRole_CancelAdmin_VALUE = 209;
        public static final int AccMsgEventType_GroupMemberReplaced_VALUE = 210;
        public static final int AccMsgEventType_GroupMemberNicknameChanged_VALUE = 211;
        public static final int AccMsgEventType_NeedFriendApplication_VALUE = 1001;
        public static final int AccMsgEventType_Blacklisted_VALUE = 1002;

        private final int value;

        private AccMsgEventType(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static AccMsgEventType valueOf(int value) {
            return forNumber(value);
        }

        public static AccMsgEventType forNumber(int value) {
            switch (value) {
                case 0:
                    return AccMsgEventType_Unknown;
                case 1:
                    return AccMsgEventType_FriendApplication_Agree;
                case 2:
                    return AccMsgEventType_FriendFromInvitationCode;
                case 3:
                    return AccMsgEventType_FriendDelete;
                case 101:
                    return AccMsgEventType_GroupNew;
                case 102:
                    return AccMsgEventType_GroupDelete;
                case 103:
                    return AccMsgEventType_GroupNameChanged;
                case 104:
                    return AccMsgEventType_GroupAnncChanged;
                case 105:
                    return AccMsgEventType_GroupAvatarChanged;
                case 106:
                    return AccMsgEventType_GroupJoinStrategyChanged;
                case 107:
                    return AccMsgEventType_TalksUpgrade;
                case 201:
                    return AccMsgEventType_GroupMemberApplication;
                case 202:
                    return AccMsgEventType_GroupMemberApplication_Agree;
                case 203:
                    return AccMsgEventType_GroupMemberInvited;
                case 204:
                    return AccMsgEventType_GroupMemberInvited_Agree;
                case 205:
                    return AccMsgEventType_GroupMemberExit;
                case 206:
                    return AccMsgEventType_GroupMemberKickOut;
                case 207:
                    return AccMsgEventType_GroupMemberRole_OwnerChanged;
                case 208:
                    return AccMsgEventType_GroupMemberRole_SetAdmin;
                case 209:
                    return AccMsgEventType_GroupMemberRole_CancelAdmin;
                case 210:
                    return AccMsgEventType_GroupMemberReplaced;
                case 211:
                    return AccMsgEventType_GroupMemberNicknameChanged;
                case 1001:
                    return AccMsgEventType_NeedFriendApplication;
                case 1002:
                    return AccMsgEventType_Blacklisted;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<AccMsgEventType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<AccMsgEventType> internalValueMap = new Internal.EnumLiteMap<AccMsgEventType>() {
            public AccMsgEventType findValueByNumber(int number) {
                return AccMsgEventType.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return AccMsgEventTypeVerifier.INSTANCE;
        }

        private static final class AccMsgEventTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new AccMsgEventTypeVerifier();

            private AccMsgEventTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return AccMsgEventType.forNumber(number) != null;
            }
        }
    }

    public interface EventStreamEventOrBuilder extends MessageLiteOrBuilder {
        String getEventId();

        ByteString getEventIdBytes();

        long getSeqId();

        int getTypeValue();

        EventType getType();

        ByteString getData();

        String getIgnoreDevice();

        ByteString getIgnoreDeviceBytes();
    }

    public static final class EventStreamEvent extends GeneratedMessageLite<EventStreamEvent, EventStreamEvent.Builder> implements EventStreamEventOrBuilder {
        public static final int EVENT_ID_FIELD_NUMBER = 1;
        private String eventId_ = "";
        public static final int SEQ_ID_FIELD_NUMBER = 2;
        private long seqId_;
        public static final int TYPE_FIELD_NUMBER = 3;
        private int type_;
        public static final int DATA_FIELD_NUMBER = 4;
        private ByteString data_;
        public static final int IGNORE_DEVICE_FIELD_NUMBER = 5;
        private String ignoreDevice_ = "";
        private static volatile Parser<EventStreamEvent> PARSER;
        private static final EventStreamEvent DEFAULT_INSTANCE = new EventStreamEvent();

        private EventStreamEvent() {
            this.data_ = ByteString.EMPTY;
        }

        public String getEventId() {
            return this.eventId_;
        }

        public ByteString getEventIdBytes() {
            return ByteString.copyFromUtf8(this.eventId_);
        }

        private void setEventId(String value) {
            Objects.requireNonNull(value);
            this.eventId_ = value;
        }

        private void clearEventId() {
            this.eventId_ = getDefaultInstance().getEventId();
        }

        private void setEventIdBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.eventId_ = value.toStringUtf8();
        }

        public long getSeqId() {
            return this.seqId_;
        }

        private void setSeqId(long value) {
            this.seqId_ = value;
        }

        private void clearSeqId() {
            this.seqId_ = 0L;
        }

        public int getTypeValue() {
            return this.type_;
        }

        public EventType getType() {
            EventType result = EventType.forNumber(this.type_);
            return result == null ? EventType.UNRECOGNIZED : result;
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        private void setType(EventType value) {
            this.type_ = value.getNumber();
        }

        private void clearType() {
            this.type_ = 0;
        }

        public ByteString getData() {
            return this.data_;
        }

        private void setData(ByteString value) {
            Objects.requireNonNull(value);
            this.data_ = value;
        }

        private void clearData() {
            this.data_ = getDefaultInstance().getData();
        }

        public String getIgnoreDevice() {
            return this.ignoreDevice_;
        }

        public ByteString getIgnoreDeviceBytes() {
            return ByteString.copyFromUtf8(this.ignoreDevice_);
        }

        private void setIgnoreDevice(String value) {
            Objects.requireNonNull(value);
            this.ignoreDevice_ = value;
        }

        private void clearIgnoreDevice() {
            this.ignoreDevice_ = getDefaultInstance().getIgnoreDevice();
        }

        private void setIgnoreDeviceBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.ignoreDevice_ = value.toStringUtf8();
        }

        public static EventStreamEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(EventStreamEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static EventStreamEvent parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static EventStreamEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventStreamEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventStreamEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventStreamEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventStreamEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventStreamEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EventStreamEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EventStreamEvent parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventStreamEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EventStreamEvent parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EventStreamEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<EventStreamEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EventStreamEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"eventId_", "seqId_", "type_", "data_", "ignoreDevice_"};
                    String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\f\u0004\n\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<EventStreamEvent> tmpPARSER = PARSER;
                    if (tmpPARSER == null) {
                        synchronized (EventStreamEvent.class) {
                            tmpPARSER = PARSER;
                            if (tmpPARSER == null) {
                                PARSER = tmpPARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return tmpPARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(EventStreamEvent.class, DEFAULT_INSTANCE);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<EventStreamEvent, Builder> implements EventStreamEventOrBuilder {
            private Builder() {
                super(EventStreamEvent.DEFAULT_INSTANCE);
            }

            public String getEventId() {
                return ((EventStreamEvent) this.instance).getEventId();
            }

            public ByteString getEventIdBytes() {
                return ((EventStreamEvent) this.instance).getEventIdBytes();
            }

            public Builder setEventId(String value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setEventId(value);
                return this;
            }

            public Builder clearEventId() {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).clearEventId();
                return this;
            }

            public Builder setEventIdBytes(ByteString value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setEventIdBytes(value);
                return this;
            }

            public long getSeqId() {
                return ((EventStreamEvent) this.instance).getSeqId();
            }

            public Builder setSeqId(long value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setSeqId(value);
                return this;
            }

            public Builder clearSeqId() {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).clearSeqId();
                return this;
            }

            public int getTypeValue() {
                return ((EventStreamEvent) this.instance).getTypeValue();
            }

            public Builder setTypeValue(int value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setTypeValue(value);
                return this;
            }

            public EventType getType() {
                return ((EventStreamEvent) this.instance).getType();
            }

            public Builder setType(EventType value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).clearType();
                return this;
            }

            public ByteString getData() {
                return ((EventStreamEvent) this.instance).getData();
            }

            public Builder setData(ByteString value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setData(value);
                return this;
            }

            public Builder clearData() {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).clearData();
                return this;
            }

            public String getIgnoreDevice() {
                return ((EventStreamEvent) this.instance).getIgnoreDevice();
            }

            public ByteString getIgnoreDeviceBytes() {
                return ((EventStreamEvent) this.instance).getIgnoreDeviceBytes();
            }

            public Builder setIgnoreDevice(String value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setIgnoreDevice(value);
                return this;
            }

            public Builder clearIgnoreDevice() {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).clearIgnoreDevice();
                return this;
            }

            public Builder setIgnoreDeviceBytes(ByteString value) {
                this.copyOnWrite();
                ((EventStreamEvent) this.instance).setIgnoreDeviceBytes(value);
                return this;
            }
        }
    }

    public enum GroupRole implements Internal.EnumLite {
        Role_Unknown(0),
        Role_Owner(1),
        Role_Admin(2),
        Role_Others(3),
        UNRECOGNIZED(-1),;

        public static final int Role_Unknown_VALUE = 0;
        public static final int Role_Owner_VALUE = 1;
        public static final int Role_Admin_VALUE = 2;
        public static final int Role_Others_VALUE = 3;

        private final int value;

        private GroupRole(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static GroupRole valueOf(int value) {
            return forNumber(value);
        }

        public static GroupRole forNumber(int value) {
            switch (value) {
                case 0:
                    return Role_Unknown;
                case 1:
                    return Role_Owner;
                case 2:
                    return Role_Admin;
                case 3:
                    return Role_Others;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<GroupRole> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<GroupRole> internalValueMap = new Internal.EnumLiteMap<GroupRole>() {
            public GroupRole findValueByNumber(int number) {
                return GroupRole.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return GroupRoleVerifier.INSTANCE;
        }

        private static final class GroupRoleVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new GroupRoleVerifier();

            private GroupRoleVerifier() {
            }

            public boolean isInRange(int number) {
                return GroupRole.forNumber(number) != null;
            }
        }
    }

    public enum GroupExitStrategy implements Internal.EnumLite {
        ExitStrategy_Unknown(0),
        ExitStrategy_Owner(1),
        ExitStrategy_Admin(2),
        ExitStrategy_Others(3),
        UNRECOGNIZED(-1),;

        public static final int ExitStrategy_Unknown_VALUE = 0;
        public static final int ExitStrategy_Owner_VALUE = 1;
        public static final int ExitStrategy_Admin_VALUE = 2;
        public static final int ExitStrategy_Others_VALUE = 3;

        private final int value;

        private GroupExitStrategy(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static GroupExitStrategy valueOf(int value) {
            return forNumber(value);
        }

        public static GroupExitStrategy forNumber(int value) {
            switch (value) {
                case 0:
                    return ExitStrategy_Unknown;
                case 1:
                    return ExitStrategy_Owner;
                case 2:
                    return ExitStrategy_Admin;
                case 3:
                    return ExitStrategy_Others;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<GroupExitStrategy> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<GroupExitStrategy> internalValueMap = new Internal.EnumLiteMap<GroupExitStrategy>() {
            public GroupExitStrategy findValueByNumber(int number) {
                return GroupExitStrategy.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return GroupExitStrategyVerifier.INSTANCE;
        }

        private static final class GroupExitStrategyVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new GroupExitStrategyVerifier();

            private GroupExitStrategyVerifier() {
            }

            public boolean isInRange(int number) {
                return GroupExitStrategy.forNumber(number) != null;
            }
        }
    }

    public enum GroupJoinStrategy implements Internal.EnumLite {
        JoinStrategy_Unknown(0),
        JoinStrategy_Owner(1),
        JoinStrategy_Admin(2),
        JoinStrategy_Others(3),
        UNRECOGNIZED(-1),;

        public static final int JoinStrategy_Unknown_VALUE = 0;
        public static final int JoinStrategy_Owner_VALUE = 1;
        public static final int JoinStrategy_Admin_VALUE = 2;
        public static final int JoinStrategy_Others_VALUE = 3;

        private final int value;

        private GroupJoinStrategy(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static GroupJoinStrategy valueOf(int value) {
            return forNumber(value);
        }

        public static GroupJoinStrategy forNumber(int value) {
            switch (value) {
                case 0:
                    return JoinStrategy_Unknown;
                case 1:
                    return JoinStrategy_Owner;
                case 2:
                    return JoinStrategy_Admin;
                case 3:
                    return JoinStrategy_Others;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<GroupJoinStrategy> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<GroupJoinStrategy> internalValueMap = new Internal.EnumLiteMap<GroupJoinStrategy>() {
            public GroupJoinStrategy findValueByNumber(int number) {
                return GroupJoinStrategy.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return GroupJoinStrategyVerifier.INSTANCE;
        }

        private static final class GroupJoinStrategyVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new GroupJoinStrategyVerifier();

            private GroupJoinStrategyVerifier() {
            }

            public boolean isInRange(int number) {
                return GroupJoinStrategy.forNumber(number) != null;
            }
        }
    }

    public enum GroupLimit implements Internal.EnumLite {
        GroupLimit_Unknown(0),
        GroupLimit_High(1),
        GroupLimit_Medium(2),
        GroupLimit_Low(3),
        UNRECOGNIZED(-1),;

        public static final int GroupLimit_Unknown_VALUE = 0;
        public static final int GroupLimit_High_VALUE = 1;
        public static final int GroupLimit_Medium_VALUE = 2;
        public static final int GroupLimit_Low_VALUE = 3;

        private final int value;

        private GroupLimit(int value) {
            this.value = value;
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static GroupLimit valueOf(int value) {
            return forNumber(value);
        }

        public static GroupLimit forNumber(int value) {
            switch (value) {
                case 0:
                    return GroupLimit_Unknown;
                case 1:
                    return GroupLimit_High;
                case 2:
                    return GroupLimit_Medium;
                case 3:
                    return GroupLimit_Low;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<GroupLimit> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<GroupLimit> internalValueMap = new Internal.EnumLiteMap<GroupLimit>() {
            public GroupLimit findValueByNumber(int number) {
                return GroupLimit.forNumber(number);
            }
        };

        public static Internal.EnumVerifier internalGetVerifier() {
            return GroupLimitVerifier.INSTANCE;
        }

        private static final class GroupLimitVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new GroupLimitVerifier();

            private GroupLimitVerifier() {
            }

            public boolean isInRange(int number) {
                return GroupLimit.forNumber(number) != null;
            }
        }
    }
}

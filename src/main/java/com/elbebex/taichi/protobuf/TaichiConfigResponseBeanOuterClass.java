/*
 * Holds a protocol buffer lite response message with a version number, an all flag, three long ids
 * and a repeated list of Config entries, each with a string key, int type, int op and string
 * value. Reading starts at the static parseFrom or parseDelimitedFrom methods, which pass
 * DEFAULT_INSTANCE to GeneratedMessageLite; the library then calls dynamicMethod to create an
 * empty instance and fill it tag by tag in MERGE_FROM_STREAM. Writing goes through writeTo, and
 * getSerializedSize mirrors its field checks so the cached size matches the bytes written. Callers
 * change values only through the nested Builders, which call copyOnWrite and then the message's
 * private setters.
 */
package com.elbebex.taichi.protobuf;

import com.elbebex.taichi.google.protobuf.AbstractMessageLite;
import com.elbebex.taichi.google.protobuf.ByteString;
import com.elbebex.taichi.google.protobuf.CodedInputStream;
import com.elbebex.taichi.google.protobuf.CodedOutputStream;
import com.elbebex.taichi.google.protobuf.ExtensionRegistryLite;
import com.elbebex.taichi.google.protobuf.GeneratedMessageLite;
import com.elbebex.taichi.google.protobuf.Internal;
import com.elbebex.taichi.google.protobuf.InvalidProtocolBufferException;
import com.elbebex.taichi.google.protobuf.MessageLiteOrBuilder;
import com.elbebex.taichi.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class TaichiConfigResponseBeanOuterClass {
    /**
     * Private, so the holder class is never instantiated; all use goes through its static nested
     * types.
     */
    private TaichiConfigResponseBeanOuterClass() {
    }

    /**
     * Empty because neither message declares extensions; a registry passed to the parse methods is
     * still forwarded to nested Config parsing in MERGE_FROM_STREAM.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both TaichiConfigResponseBean and its Builder, so code that
     * only reads values can accept either one.
     */
    public interface TaichiConfigResponseBeanOrBuilder extends MessageLiteOrBuilder {
        /**
         * Unset and zero cannot be told apart: a value of 0 is neither written nor kept as
         * present, so a reader always gets 0 back.
         */
        long getVersion();

        boolean getAll();

        long getExpId();

        long getGroupId();

        long getBucketId();

        /**
         * On the message this is the backing list itself; on the Builder it is wrapped with
         * Collections.unmodifiableList.
         */
        List<TaichiConfigResponseBean.Config> getConfigsList();

        /**
         * Index must be from 0 to getConfigsCount() minus one, or the list's get throws
         * IndexOutOfBoundsException.
         */
        TaichiConfigResponseBean.Config getConfigs(int index);

        int getConfigsCount();
    }

    /**
     * Response message whose scalar fields default to 0 or false and whose configs list defaults
     * to empty; once built or parsed it is meant to be read, with changes routed through Builder.
     */
    public static final class TaichiConfigResponseBean extends GeneratedMessageLite<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Builder> implements TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBeanOrBuilder {
        /**
         * ORed with the other message's bits when VISIT runs with the merge visitor.
         */
        private int bitField0_;
        /**
         * Wire field number; shifted left three bits and combined with the wire type it gives the
         * tag matched in MERGE_FROM_STREAM, so field 1 with varint type 0 gives tag 8.
         */
        public static final int VERSION_FIELD_NUMBER = 1;
        private long version_;
        public static final int ALL_FIELD_NUMBER = 2;
        private boolean all_;
        public static final int EXPID_FIELD_NUMBER = 3;
        private long expId_;
        public static final int GROUPID_FIELD_NUMBER = 4;
        private long groupId_;
        public static final int BUCKETID_FIELD_NUMBER = 5;
        private long bucketId_;
        /**
         * Field 6 uses wire type 2 (length-delimited), so its tag is 6 shifted left three, plus 2,
         * which is 50.
         */
        public static final int CONFIGS_FIELD_NUMBER = 6;
        /**
         * Starts as the library's empty list, which refuses writes; ensureConfigsIsMutable or the
         * copy in MERGE_FROM_STREAM swaps in a writable copy before the first element is stored.
         */
        private Internal.ProtobufList<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> configs_;
        /**
         * Built once in the static block with every field at its default and then frozen; it
         * serves as the parse prototype, the Builder's starting instance and the reference for
         * clear methods.
         */
        private static final TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER; volatile so a thread that sees a non-null value also sees
         * a fully built parser.
         */
        private static volatile Parser<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean> PARSER;

        /**
         * Private, so new instances come only from the static block and from NEW_MUTABLE_INSTANCE
         * in dynamicMethod.
         */
        private TaichiConfigResponseBean() {
            this.configs_ = emptyProtobufList();
        }

        public long getVersion() {
            return this.version_;
        }

        /**
         * Private; called only from Builder.setVersion after copyOnWrite, so the shared
         * DEFAULT_INSTANCE is not written.
         */
        private void setVersion(long value) {
            this.version_ = value;
        }

        /**
         * Resets to 0, the same value a new instance has, so writeTo then omits field 1 entirely.
         */
        private void clearVersion() {
            this.version_ = 0L;
        }

        public boolean getAll() {
            return this.all_;
        }

        /**
         * Setting false has the same effect as clearAll, since writeTo writes field 2 only when it
         * is true.
         */
        private void setAll(boolean value) {
            this.all_ = value;
        }

        private void clearAll() {
            this.all_ = false;
        }

        public long getExpId() {
            return this.expId_;
        }

        private void setExpId(long value) {
            this.expId_ = value;
        }

        private void clearExpId() {
            this.expId_ = 0L;
        }

        public long getGroupId() {
            return this.groupId_;
        }

        private void setGroupId(long value) {
            this.groupId_ = value;
        }

        private void clearGroupId() {
            this.groupId_ = 0L;
        }

        public long getBucketId() {
            return this.bucketId_;
        }

        private void setBucketId(long value) {
            this.bucketId_ = value;
        }

        private void clearBucketId() {
            this.bucketId_ = 0L;
        }

        /**
         * Returns the backing list itself, not a copy; after MAKE_IMMUTABLE that list rejects
         * changes.
         */
        public List<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> getConfigsList() {
            return this.configs_;
        }

        /**
         * The same list seen as ConfigOrBuilder values, which works because Config implements
         * ConfigOrBuilder.
         */
        public List<? extends TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.ConfigOrBuilder> getConfigsOrBuilderList() {
            return this.configs_;
        }

        public int getConfigsCount() {
            return this.configs_.size();
        }

        public TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config getConfigs(int index) {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.configs_.get(index);
        }

        public TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.ConfigOrBuilder getConfigsOrBuilder(int index) {
            // A widening cast; every stored element is a Config, which implements ConfigOrBuilder.
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.ConfigOrBuilder)this.configs_.get(index);
        }

        /**
         * A list that refuses changes is replaced with the result of mutableCopy before any write. Every
         * list mutator below calls this first, so none of them writes into a frozen list.
         */
        private void ensureConfigsIsMutable() {
            if (!this.configs_.isModifiable()) {
                this.configs_ = mutableCopy(this.configs_);
            }

        }

        private void setConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config value) {
            // getClass on a null value throws NullPointerException before the list is touched, so
            // null never enters configs_.
            value.getClass();
            this.ensureConfigsIsMutable();
            // Index must already exist (0 to size minus one); set replaces in place and keeps the
            // list length.
            this.configs_.set(index, value);
        }

        private void setConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder builderForValue) {
            this.ensureConfigsIsMutable();
            // Stores the Config returned by build(); a null builder fails on the build() call
            // before anything is stored.
            this.configs_.set(index, builderForValue.build());
        }

        private void addConfigs(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config value) {
            value.getClass();
            this.ensureConfigsIsMutable();
            // Appends at the end, so the element is written after all earlier ones by writeTo.
            this.configs_.add(value);
        }

        private void addConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config value) {
            value.getClass();
            this.ensureConfigsIsMutable();
            // Index may be 0 to size inclusive; later elements shift one place right.
            this.configs_.add(index, value);
        }

        private void addConfigs(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder builderForValue) {
            this.ensureConfigsIsMutable();
            this.configs_.add(builderForValue.build());
        }

        private void addConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder builderForValue) {
            this.ensureConfigsIsMutable();
            this.configs_.add(index, builderForValue.build());
        }

        private void addAllConfigs(Iterable<? extends TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> values) {
            this.ensureConfigsIsMutable();
            // The library's addAll copies every element of values into the now-writable list in
            // iteration order.
            AbstractMessageLite.addAll(values, this.configs_);
        }

        private void clearConfigs() {
            // Swaps in the empty list rather than clearing in place, so no mutable copy is needed
            // for this step.
            this.configs_ = emptyProtobufList();
        }

        private void removeConfigs(int index) {
            this.ensureConfigsIsMutable();
            // Later elements shift one place left; an index outside 0 to size minus one throws
            // IndexOutOfBoundsException.
            this.configs_.remove(index);
        }

        /**
         * Writes fields in ascending number order and skips any that are 0 or false; for example
         * with only version set to 300 the output is the three bytes 0x08, 0xAC, 0x02 (tag 8 then
         * the two-byte varint of 300).
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.version_ != 0L) {
                output.writeInt64(1, this.version_);
            }

            if (this.all_) {
                output.writeBool(2, this.all_);
            }

            if (this.expId_ != 0L) {
                output.writeInt64(3, this.expId_);
            }

            if (this.groupId_ != 0L) {
                output.writeInt64(4, this.groupId_);
            }

            if (this.bucketId_ != 0L) {
                output.writeInt64(5, this.bucketId_);
            }

            for (int i = 0; i < this.configs_.size(); ++i) {
                // Each element gets its own tag 50 and a length prefix taken from that Config's
                // getSerializedSize; an empty list writes nothing for field 6.
                output.writeMessage(6, this.configs_.get(i));
            }

        }

        public int getSerializedSize() {
            // The size is computed once and kept in memoizedSerializedSize, where -1 means not yet computed. Every
            // condition below must match writeTo exactly, or the kept size will disagree with the
            // bytes actually written.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.version_ != 0L) {
                    // Tag byte plus varint, for example computeInt64Size(1, 300) is 1 + 2 = 3; a
                    // negative value such as -1 needs a ten-byte varint, so it costs 11 bytes.
                    size += CodedOutputStream.computeInt64Size(1, this.version_);
                }

                if (this.all_) {
                    // Always 2 when reached: one tag byte and one byte for true.
                    size += CodedOutputStream.computeBoolSize(2, this.all_);
                }

                if (this.expId_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(3, this.expId_);
                }

                if (this.groupId_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(4, this.groupId_);
                }

                if (this.bucketId_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(5, this.bucketId_);
                }

                for (int i = 0; i < this.configs_.size(); ++i) {
                    // One tag byte, the varint length, then the nested bytes; a Config with only
                    // key "ab" is 4 bytes, so it adds 1 + 1 + 4 = 6.
                    size += CodedOutputStream.computeMessageSize(6, this.configs_.get(i));
                }

                // Later calls return this stored value without walking the fields again.
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(ByteString data) throws InvalidProtocolBufferException {
            // Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype,
            // which creates a fresh instance through dynamicMethod; malformed input throws
            // InvalidProtocolBufferException, and the cast holds because the prototype is of this
            // type.
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            // Reads a varint length prefix and then exactly that many bytes as one message, so
            // several messages can follow each other on one stream; at end of stream the library
            // returns null.
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            // Reads from the stream's current position until a zero tag or the stream's end.
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Builder newBuilder() {
            // DEFAULT_INSTANCE.toBuilder reaches NEW_BUILDER, so the new Builder starts from the
            // frozen default and copies it on its first change.
            return (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Builder)((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Builder)DEFAULT_INSTANCE.toBuilder());
        }

        public static TaichiConfigResponseBean.Builder newBuilder(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean prototype) {
            // mergeFrom runs VISIT with the merge visitor: non-zero scalars and a true all flag
            // are copied from prototype, and its configs are appended to the empty list.
            return (TaichiConfigResponseBean.Builder)((TaichiConfigResponseBean.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Single dispatch point the library calls for creating, freezing, merging, parsing and
         * parser lookup of this message type.
         */
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh, writable instance with default values, used by the library as a parse
                    // target and by copyOnWrite.
                    return new TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean();
                case IS_INITIALIZED:
                    // A non-null result tells the library the message is always initialized; it
                    // has no required fields.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the configs list so later writes must copy it first; the scalar
                    // fields need no step.
                    this.configs_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new TaichiConfigResponseBean.Builder();
                case VISIT:
                    // arg0 is the visitor and arg1 the message being merged or compared with this
                    // one.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                    TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean other = (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)arg1;
                    // Each call gets a has-flag and value for both sides; with the merge visitor a
                    // non-zero other value wins, so this version 5 merged with other 0 stays 5 and
                    // with other 7 becomes 7.
                    this.version_ = visitor.visitLong(this.version_ != 0L, this.version_, other.version_ != 0L, other.version_);
                    // all_ doubles as its own has-flag, so a merge can turn false into true but
                    // never true into false.
                    this.all_ = visitor.visitBoolean(this.all_, this.all_, other.all_, other.all_);
                    this.expId_ = visitor.visitLong(this.expId_ != 0L, this.expId_, other.expId_ != 0L, other.expId_);
                    this.groupId_ = visitor.visitLong(this.groupId_ != 0L, this.groupId_, other.groupId_ != 0L, other.groupId_);
                    this.bucketId_ = visitor.visitLong(this.bucketId_ != 0L, this.bucketId_, other.bucketId_ != 0L, other.bucketId_);
                    // With the merge visitor, other's elements are added after this message's own,
                    // keeping both orders.
                    this.configs_ = visitor.visitList(this.configs_, other.configs_);
                    // The bit OR happens only when merging, not for other visitors the library may
                    // pass in.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }

                    return this;
                case MERGE_FROM_STREAM:
                    // Fills this instance in place; arg0 is the stream and arg1 the registry
                    // handed on to nested Config parsing.
                    CodedInputStream input = (CodedInputStream)arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                    boolean done = false;

                    while(true) {
                        while(!done) {
                            try {
                                // readTag returns 0 at the end of input, which ends the loop in
                                // case 0.
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 8:
                                        // A repeated scalar tag overwrites the earlier value, so
                                        // the last occurrence in the input wins.
                                        this.version_ = input.readInt64();
                                        break;
                                    case 16:
                                        this.all_ = input.readBool();
                                        break;
                                    case 24:
                                        this.expId_ = input.readInt64();
                                        break;
                                    case 32:
                                        this.groupId_ = input.readInt64();
                                        break;
                                    case 40:
                                        this.bucketId_ = input.readInt64();
                                        break;
                                    case 50:
                                        if (!this.configs_.isModifiable()) {
                                            // Same copy step as ensureConfigsIsMutable, needed
                                            // because a fresh instance starts with the refusing
                                            // empty list.
                                            this.configs_ = mutableCopy(this.configs_);
                                        }

                                        // Reads a length prefix and parses that many bytes as one
                                        // Config; each tag 50 in the input adds exactly one
                                        // element.
                                        this.configs_.add((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)input.readMessage(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.parser(), extensionRegistry));
                                        break;
                                    default:
                                        // Unknown tags are skipped and their data dropped;
                                        // skipField returns false on an end-group tag, which also
                                        // ends the loop.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // dynamicMethod declares no checked exceptions, so the parse error
                                // is wrapped in a RuntimeException while still carrying the partly
                                // filled message.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                // Plain I/O errors are first turned into
                                // InvalidProtocolBufferException with the same message so callers
                                // see one exception type.
                                throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                            }
                        }

                        // The parsed values live in this instance; the returned DEFAULT_INSTANCE
                        // is only the method's result value.
                        return DEFAULT_INSTANCE;
                    }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the unlocked check avoids taking the lock once
                    // PARSER is set, and the second check inside the lock keeps two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    // Any other MethodToInvoke value is not handled by this message.
                    throw new UnsupportedOperationException();
            }
        }

        public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean getDefaultInstance() {
            // All fields 0 or false, an empty frozen configs list.
            return DEFAULT_INSTANCE;
        }

        public static Parser<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean> parser() {
            // getParserForType goes back into dynamicMethod with GET_PARSER, so this returns the
            // same lazily created PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            DEFAULT_INSTANCE = new TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean();
            // Freezes the default's configs list so shared use never changes it; Builders and
            // setters copy before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Read-only view implemented by Config and Config.Builder.
         */
        public interface ConfigOrBuilder extends MessageLiteOrBuilder {
            String getKey();

            ByteString getKeyBytes();

            int getType();

            int getOp();

            String getValue();

            ByteString getValueBytes();
        }

        /**
         * Single config entry with four scalar fields and no lists, so freezing it needs no work.
         */
        public static final class Config extends GeneratedMessageLite<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder> implements TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.ConfigOrBuilder {
            public static final int KEY_FIELD_NUMBER = 1;
            /**
             * Empty string means unset; setters reject null and parsing yields non-null strings,
             * so the field is kept non-null.
             */
            private String key_ = "";
            public static final int TYPE_FIELD_NUMBER = 2;
            private int type_;
            public static final int OP_FIELD_NUMBER = 3;
            private int op_;
            public static final int VALUE_FIELD_NUMBER = 4;
            private String value_ = "";
            private static final TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config DEFAULT_INSTANCE;
            private static volatile Parser<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> PARSER;

            private Config() {
            }

            public String getKey() {
                return this.key_;
            }

            public ByteString getKeyBytes() {
                // Encodes the String as UTF-8 on each call, returning a new ByteString; a two-byte
                // character such as é yields two bytes.
                return ByteString.copyFromUtf8(this.key_);
            }

            private void setKey(String value) {
                // Throws NullPointerException on null before key_ is changed.
                value.getClass();
                this.key_ = value;
            }

            private void setKeyBytes(ByteString value) {
                value.getClass();
                // Invalid UTF-8 throws here before decoding, leaving key_ unchanged.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.key_ = value.toStringUtf8();
            }

            private void clearKey() {
                // Takes the frozen default's key, which is the same empty value a new instance
                // starts with.
                this.key_ = getDefaultInstance().getKey();
            }

            public int getType() {
                return this.type_;
            }

            private void setType(int value) {
                // Any int is accepted; negative values are valid but cost more on the wire, as
                // writeTo shows.
                this.type_ = value;
            }

            private void clearType() {
                this.type_ = 0;
            }

            public int getOp() {
                return this.op_;
            }

            private void setOp(int value) {
                this.op_ = value;
            }

            private void clearOp() {
                this.op_ = 0;
            }

            public String getValue() {
                return this.value_;
            }

            public ByteString getValueBytes() {
                return ByteString.copyFromUtf8(this.value_);
            }

            private void setValue(String value) {
                // Throws NullPointerException on null before value_ is changed.
                value.getClass();
                this.value_ = value;
            }

            private void setValueBytes(ByteString value) {
                value.getClass();
                // Invalid UTF-8 throws here before decoding, leaving value_ unchanged.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.value_ = value.toStringUtf8();
            }

            private void clearValue() {
                // Takes the frozen default's value, the same empty value a new instance starts
                // with.
                this.value_ = getDefaultInstance().getValue();
            }

            /**
             * Writes fields in ascending number order, skipping empty strings and zero ints, so a
             * Config with every field at its default serializes to zero bytes.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                if (!this.key_.isEmpty()) {
                    // Tag 10, a varint byte length, then the UTF-8 bytes; key "ab" becomes 0x0A,
                    // 0x02 and the two characters.
                    output.writeString(1, this.getKey());
                }

                if (this.type_ != 0) {
                    // A negative int32 is sign-extended to a ten-byte varint, so type -1 takes 11
                    // bytes with its tag.
                    output.writeInt32(2, this.type_);
                }

                if (this.op_ != 0) {
                    output.writeInt32(3, this.op_);
                }

                if (!this.value_.isEmpty()) {
                    output.writeString(4, this.getValue());
                }

            }

            public int getSerializedSize() {
                // Same caching as the outer message: -1 means not yet computed, and the checks
                // below must match writeTo exactly.
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                } else {
                    size = 0;
                    if (!this.key_.isEmpty()) {
                        // computeStringSize(1, "ab") is 1 tag byte + 1 length byte + 2 data bytes
                        // = 4.
                        size += CodedOutputStream.computeStringSize(1, this.getKey());
                    }

                    if (this.type_ != 0) {
                        // computeInt32Size(2, 5) is 2; with -1 it is 11, matching the ten-byte
                        // varint written for negatives.
                        size += CodedOutputStream.computeInt32Size(2, this.type_);
                    }

                    if (this.op_ != 0) {
                        size += CodedOutputStream.computeInt32Size(3, this.op_);
                    }

                    if (!this.value_.isEmpty()) {
                        size += CodedOutputStream.computeStringSize(4, this.getValue());
                    }

                    this.memoizedSerializedSize = size;
                    return size;
                }
            }

            public static Config parseFrom(ByteString data) throws InvalidProtocolBufferException {
                // Like the outer parse methods, each overload passes DEFAULT_INSTANCE as the
                // prototype and throws InvalidProtocolBufferException on malformed input.
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Config parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Config parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static Config parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static Config parseFrom(InputStream input) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Config parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Config parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
                // Reads a varint length prefix first, then one Config of that many bytes; returns
                // null at end of stream.
                return (Config)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static Config parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Config parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static Config parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (Config)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Config.Builder newBuilder() {
                return (Config.Builder)((Config.Builder)DEFAULT_INSTANCE.toBuilder());
            }

            public static Config.Builder newBuilder(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config prototype) {
                // The merge copies non-empty strings and non-zero ints from prototype onto the
                // empty default copy.
                return (Config.Builder)((Config.Builder)DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
            }

            /**
             * Same dispatch scheme as the outer message, for the Config type.
             */
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        // Nothing to freeze: Config holds only strings and ints.
                        return null;
                    case NEW_BUILDER:
                        return new Config.Builder();
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg0;
                        TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config other = (TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)arg1;
                        // With the merge visitor a non-empty other string wins, so key "a" merged
                        // with "" stays "a" and with "b" becomes "b".
                        this.key_ = visitor.visitString(!this.key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
                        // Non-zero other ints win in a merge; zero in other leaves this value as
                        // it is.
                        this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                        this.op_ = visitor.visitInt(this.op_ != 0, this.op_, other.op_ != 0, other.op_);
                        this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
                        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream)arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg1;
                        boolean done = false;

                        while(true) {
                            while(!done) {
                                try {
                                    // Tag values are field number shifted left three plus wire
                                    // type: 10 and 34 are strings (type 2) for fields 1 and 4, 16
                                    // and 24 are varints for fields 2 and 3.
                                    int tag = input.readTag();
                                    switch (tag) {
                                        case 0:
                                            done = true;
                                            break;
                                        case 10:
                                            // Rejects invalid UTF-8 with
                                            // InvalidProtocolBufferException instead of storing a
                                            // broken string.
                                            this.key_ = input.readStringRequireUtf8();
                                            break;
                                        case 16:
                                            this.type_ = input.readInt32();
                                            break;
                                        case 24:
                                            this.op_ = input.readInt32();
                                            break;
                                        case 34:
                                            this.value_ = input.readStringRequireUtf8();
                                            break;
                                        default:
                                            // Unknown fields are skipped and discarded; a false
                                            // result marks an end-group tag and stops reading.
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    // Wrapped because dynamicMethod declares no checked
                                    // exceptions; the partly filled Config travels with the error.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                                }
                            }

                            return DEFAULT_INSTANCE;
                        }
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            // Locks on Config.class, separate from the outer message's lock, so
                            // each type builds its own parser once.
                            synchronized(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }

                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            public static TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            static {
                DEFAULT_INSTANCE = new TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config();
                // Freezes the shared default; Builders copy it before their first change.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Mutable front for Config: getters read the current instance, and each setter calls
             * copyOnWrite first and returns this for chaining.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config, Config.Builder> implements TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.ConfigOrBuilder {
                private Builder() {
                    // Starts out pointing at the shared default; the first copyOnWrite replaces it
                    // with a private copy.
                    super(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.DEFAULT_INSTANCE);
                }

                public String getKey() {
                    return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).getKey();
                }

                public ByteString getKeyBytes() {
                    return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).getKeyBytes();
                }

                public Config.Builder setKey(String value) {
                    // copyOnWrite runs before the private setter so the write lands on the
                    // builder's own instance, not on the default or an already built Config.
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).setKey(value);
                    return this;
                }

                public Config.Builder setKeyBytes(ByteString value) {
                    // A null or invalid UTF-8 value throws from the instance's setter after the
                    // copy, leaving the key as it was.
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).setKeyBytes(value);
                    return this;
                }

                public Config.Builder clearKey() {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).clearKey();
                    return this;
                }

                public int getType() {
                    return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).getType();
                }

                public Config.Builder setType(int value) {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).setType(value);
                    return this;
                }

                public Config.Builder clearType() {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).clearType();
                    return this;
                }

                public int getOp() {
                    return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).getOp();
                }

                public Config.Builder setOp(int value) {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).setOp(value);
                    return this;
                }

                public Config.Builder clearOp() {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).clearOp();
                    return this;
                }

                public String getValue() {
                    return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).getValue();
                }

                public ByteString getValueBytes() {
                    return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).getValueBytes();
                }

                public Config.Builder setValue(String value) {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).setValue(value);
                    return this;
                }

                public Config.Builder setValueBytes(ByteString value) {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).setValueBytes(value);
                    return this;
                }

                public Config.Builder clearValue() {
                    this.copyOnWrite();
                    ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config)this.instance).clearValue();
                    return this;
                }
            }
        }

        /**
         * Mutable front for the response message: reads go to the current instance, and every
         * change calls copyOnWrite first and then the matching private method.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean, TaichiConfigResponseBean.Builder> implements TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBeanOrBuilder {
            private Builder() {
                // Begins at the frozen DEFAULT_INSTANCE; nothing is copied until the first change.
                super(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.DEFAULT_INSTANCE);
            }

            public long getVersion() {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getVersion();
            }

            public TaichiConfigResponseBean.Builder setVersion(long value) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setVersion(value);
                return this;
            }

            public TaichiConfigResponseBean.Builder clearVersion() {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).clearVersion();
                return this;
            }

            public boolean getAll() {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getAll();
            }

            public TaichiConfigResponseBean.Builder setAll(boolean value) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setAll(value);
                return this;
            }

            public TaichiConfigResponseBean.Builder clearAll() {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).clearAll();
                return this;
            }

            public long getExpId() {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getExpId();
            }

            public TaichiConfigResponseBean.Builder setExpId(long value) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setExpId(value);
                return this;
            }

            public TaichiConfigResponseBean.Builder clearExpId() {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).clearExpId();
                return this;
            }

            public long getGroupId() {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getGroupId();
            }

            public TaichiConfigResponseBean.Builder setGroupId(long value) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setGroupId(value);
                return this;
            }

            public TaichiConfigResponseBean.Builder clearGroupId() {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).clearGroupId();
                return this;
            }

            public long getBucketId() {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getBucketId();
            }

            public TaichiConfigResponseBean.Builder setBucketId(long value) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setBucketId(value);
                return this;
            }

            public TaichiConfigResponseBean.Builder clearBucketId() {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).clearBucketId();
                return this;
            }

            public List<TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> getConfigsList() {
                // Wraps the instance's list so callers cannot change it behind copyOnWrite; use
                // the add, set and remove methods instead.
                return Collections.unmodifiableList(((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getConfigsList());
            }

            public int getConfigsCount() {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getConfigsCount();
            }

            public TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config getConfigs(int index) {
                return ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).getConfigs(index);
            }

            public TaichiConfigResponseBean.Builder setConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config value) {
                // Index must already exist; a null value throws NullPointerException from the
                // instance's null check.
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setConfigs(index, value);
                return this;
            }

            public TaichiConfigResponseBean.Builder setConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder builderForValue) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).setConfigs(index, builderForValue);
                return this;
            }

            public TaichiConfigResponseBean.Builder addConfigs(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config value) {
                // Appends one Config; the instance copies its list first if it is frozen.
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).addConfigs(value);
                return this;
            }

            public TaichiConfigResponseBean.Builder addConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config value) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).addConfigs(index, value);
                return this;
            }

            public TaichiConfigResponseBean.Builder addConfigs(TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder builderForValue) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).addConfigs(builderForValue);
                return this;
            }

            public TaichiConfigResponseBean.Builder addConfigs(int index, TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config.Builder builderForValue) {
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).addConfigs(index, builderForValue);
                return this;
            }

            public TaichiConfigResponseBean.Builder addAllConfigs(Iterable<? extends TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean.Config> values) {
                // Adds every element of values in iteration order after the existing ones.
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).addAllConfigs(values);
                return this;
            }

            public TaichiConfigResponseBean.Builder clearConfigs() {
                // Replaces the list with the empty one rather than removing elements one by one.
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).clearConfigs();
                return this;
            }

            public TaichiConfigResponseBean.Builder removeConfigs(int index) {
                // Removes one element and shifts later ones left; an out-of-range index throws
                // IndexOutOfBoundsException.
                this.copyOnWrite();
                ((TaichiConfigResponseBeanOuterClass.TaichiConfigResponseBean)this.instance).removeConfigs(index);
                return this;
            }
        }
    }
}

package com.jaltabex.ssp.openrtb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdxRspProto {

    public interface NativeGifOrBuilder extends MessageLiteOrBuilder {

        /**
         * @return {@code true} if the image field is set.
         */
        boolean hasImage();

        /**
         * @return The image of gif.
         */
        Image getImage();

        /**
         * @return The cover.
         */
        Image getCover();

        /**
         * @return {@code true} if the cover field is set.
         */
        boolean hasCover();

        /**
         * @return The autoplay.
         */
        String getAutoplay();

        /**
         * @return The bytes for autoplay.
         */
        ByteString
                 getAutoplayBytes();
    }

    public interface NativeVideoOrBuilder extends MessageLiteOrBuilder {

        /**
         * @return The cover.
         */
        Image getCover();

        /**
         * @return {@code true} if the cover field is set.
         */
        boolean hasCover();

        /**
         * @return The postCover.
         */
        Image getPostCover();

        /**
         * @return {@code true} if the postCover field is set.
         */
        boolean hasPostCover();

        /**
         * @return The autoplay.
         */
        String getAutoplay();

        /**
         * @return The bytes for autoplay.
         */
        ByteString
                 getAutoplayBytes();

        /**
         * @return The adm.
         */
        ByteString getAdm();
    }

    /**
     * <pre>
     * 原生物料-Gif
     * </pre>
     */
    public static final class NativeGif extends
            GeneratedMessageLite<NativeGif, NativeGif.Builder> implements
            NativeGifOrBuilder {
        private NativeGif() {
        }

        public static final int IMAGE_FIELD_NUMBER = 3;
        private Image image_;

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        @Override
        public boolean hasImage() {
            return image_ != null;
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        @Override
        public Image getImage() {
            return image_ == null ? Image.getDefaultInstance() : image_;
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        private void setImage(Image value) {
            value.getClass();
            image_ = value;
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        private void mergeImage(Image value) {
            value.getClass();
            if (image_ != null &&
                    image_ != Image.getDefaultInstance()) {
                image_ =
                        Image.newBuilder(image_).mergeFrom(value).buildPartial();
            } else {
                image_ = value;
            }
        }

        /**
         * <pre>
         * gif图片
         * </pre>
         *
         * <code>Image image = 3;</code>
         */
        private void clearImage() {
            image_ = null;
        }

        public static final int COVER_FIELD_NUMBER = 2;
        private Image cover_;

        /**
         * @return The cover.
         */
        @Override
        public Image getCover() {
            return cover_ == null ? Image.getDefaultInstance() : cover_;
        }

        /**
         * @param value The cover to set.
         */
        private void setCover(Image value) {
            value.getClass();
            cover_ = value;
        }

        /**
         * @param value The cover to merge from.
         */
        private void mergeCover(Image value) {
            value.getClass();
            if (cover_ != null &&
                    cover_ != Image.getDefaultInstance()) {
                cover_ =
                        Image.newBuilder(cover_).mergeFrom(value).buildPartial();
            } else {
                cover_ = value;
            }
        }

        private void clearCover() {
            cover_ = null;
        }

        /**
         * @return {@code true} if the cover field is set.
         */
        @Override
        public boolean hasCover() {
            return cover_ != null;
        }

        public static final int AUTOPLAY_FIELD_NUMBER = 1;
        private String autoplay_ = "";

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The autoplay.
         */
        @Override
        public String getAutoplay() {
            return autoplay_;
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The bytes for autoplay.
         */
        @Override
        public ByteString
                 getAutoplayBytes() {
            return ByteString.copyFromUtf8(autoplay_);
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @param value The autoplay to set.
         */
        private void setAutoplay(
                String value) {
            value.getClass();
            autoplay_ = value;
        }

        /**
         * @param value The bytes for autoplay to set.
         */
        private void setAutoplayBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            autoplay_ = value.toStringUtf8();
        }

        private void clearAutoplay() {
            autoplay_ = getDefaultInstance().getAutoplay();
        }

        public static NativeGif parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeGif parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeGif parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeGif parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeGif parseFrom(InputStream input)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeGif parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeGif parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NativeGif parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeGif parseFrom(
                CodedInputStream input)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeGif parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeGif parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NativeGif parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<NativeGif> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NativeGif prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * <pre>
         * 原生物料-Gif
         * </pre>
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NativeGif, Builder> implements
                NativeGifOrBuilder {
            // Construct using NativeGif.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            @Override
            public boolean hasImage() {
                return instance.hasImage();
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            @Override
            public Image getImage() {
                return instance.getImage();
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder setImage(Image value) {
                copyOnWrite();
                instance.setImage(value);
                return this;
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder setImage(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setImage(builderForValue.build());
                return this;
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder mergeImage(Image value) {
                copyOnWrite();
                instance.mergeImage(value);
                return this;
            }

            /**
             * <pre>
             * gif图片
             * </pre>
             *
             * <code>Image image = 3;</code>
             */
            public Builder clearImage() {
                copyOnWrite();
                instance.clearImage();
                return this;
            }

            /**
             * @return The cover.
             */
            @Override
            public Image getCover() {
                return instance.getCover();
            }

            /**
             * @param value The cover to set.
             */
            public Builder setCover(Image value) {
                copyOnWrite();
                instance.setCover(value);
                return this;
            }

            /**
             * @param builderForValue Builder of the cover to set.
             */
            public Builder setCover(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setCover(builderForValue.build());
                return this;
            }

            public Builder mergeCover(Image value) {
                copyOnWrite();
                instance.mergeCover(value);
                return this;
            }

            public Builder clearCover() {
                copyOnWrite();
                instance.clearCover();
                return this;
            }

            /**
             * @return {@code true} if the cover field is set.
             */
            @Override
            public boolean hasCover() {
                return instance.hasCover();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The autoplay.
             */
            @Override
            public String getAutoplay() {
                return instance.getAutoplay();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The bytes for autoplay.
             */
            @Override
            public ByteString
                     getAutoplayBytes() {
                return instance.getAutoplayBytes();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @param value The autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplay(
                    String value) {
                copyOnWrite();
                instance.setAutoplay(value);
                return this;
            }

            /**
             * @param value The bytes for autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplayBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAutoplayBytes(value);
                return this;
            }

            public Builder clearAutoplay() {
                copyOnWrite();
                instance.clearAutoplay();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NativeGif();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "autoplay_",
                            "cover_",
                            "image_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\t" + "\u0003\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<NativeGif> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (NativeGif.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<NativeGif>(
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


        private static final NativeGif DEFAULT_INSTANCE;

        static {
            NativeGif defaultInstance = new NativeGif();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(NativeGif.class, defaultInstance);
        }

        public static NativeGif getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NativeGif> PARSER;
    }

    public static final class NativeVideo extends
            GeneratedMessageLite<
                    NativeVideo, NativeVideo.Builder> implements
            NativeVideoOrBuilder {
        private NativeVideo() {
            autoplay_ = "";
            adm_ = ByteString.EMPTY;
        }

        public static final int COVER_FIELD_NUMBER = 2;
        private Image cover_;

        /**
         * @return The cover.
         */
        @Override
        public Image getCover() {
            return cover_ == null ? Image.getDefaultInstance() : cover_;
        }

        /**
         * @param value The cover to set.
         */
        private void setCover(Image value) {
            value.getClass();
            cover_ = value;
        }

        /**
         * @param value The cover to merge from.
         */
        private void mergeCover(Image value) {
            value.getClass();
            if (cover_ != null &&
                    cover_ != Image.getDefaultInstance()) {
                cover_ =
                        Image.newBuilder(cover_)
                                .mergeFrom(value).buildPartial();
            } else {
                cover_ = value;
            }
        }

        private void clearCover() {
            cover_ = null;
        }

        /**
         * @return {@code true} if the cover field is set.
         */
        @Override
        public boolean hasCover() {
            return cover_ != null;
        }

        public static final int POSTCOVER_FIELD_NUMBER = 3;
        private Image postCover_;

        /**
         * <code>Image postCover = 3;</code>
         *
         * @return The postCover.
         */
        @Override
        public Image getPostCover() {
            return postCover_ == null ? Image.getDefaultInstance() : postCover_;
        }

        /**
         * @param value The postCover to set.
         */
        private void setPostCover(Image value) {
            value.getClass();
            postCover_ = value;
        }

        /**
         * @param value The postCover to merge from.
         */
        private void mergePostCover(Image value) {
            value.getClass();
            if (postCover_ != null &&
                    postCover_ != Image.getDefaultInstance()) {
                postCover_ =
                        Image.newBuilder(postCover_).mergeFrom(value).buildPartial();
            } else {
                postCover_ = value;
            }
        }

        private void clearPostCover() {
            postCover_ = null;
        }

        /**
         * <code>Image postCover = 3;</code>
         *
         * @return {@code true} if the postCover field is set.
         */
        @Override
        public boolean hasPostCover() {
            return postCover_ != null;
        }

        public static final int AUTOPLAY_FIELD_NUMBER = 1;
        private String autoplay_;

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The autoplay.
         */
        @Override
        public String getAutoplay() {
            return autoplay_;
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @return The bytes for autoplay.
         */
        @Override
        public ByteString
                 getAutoplayBytes() {
            return ByteString.copyFromUtf8(autoplay_);
        }

        /**
         * <code>string autoplay = 1;</code>
         *
         * @param value The autoplay to set.
         */
        private void setAutoplay(
                String value) {
            value.getClass();
            autoplay_ = value;
        }

        /**
         * @param value The bytes for autoplay to set.
         */
        private void setAutoplayBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            autoplay_ = value.toStringUtf8();
        }

        private void clearAutoplay() {
            autoplay_ = getDefaultInstance().getAutoplay();
        }

        public static final int ADM_FIELD_NUMBER = 4;
        private ByteString adm_;

        /**
         * @return The adm.
         */
        @Override
        public ByteString getAdm() {
            return adm_;
        }

        /**
         * @param value The adm to set.
         */
        private void setAdm(ByteString value) {
            value.getClass();
            adm_ = value;
        }

        private void clearAdm() {

            adm_ = getDefaultInstance().getAdm();
        }


        public static NativeVideo parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeVideo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeVideo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NativeVideo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NativeVideo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeVideo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeVideo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NativeVideo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeVideo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NativeVideo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NativeVideo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NativeVideo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<NativeVideo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(NativeVideo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NativeVideo, Builder> implements
                NativeVideoOrBuilder {
            // Construct using NativeVideo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @return The cover.
             */
            @Override
            public Image getCover() {
                return instance.getCover();
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @param value The cover to set.
             */
            public Builder setCover(Image value) {
                copyOnWrite();
                instance.setCover(value);
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @param builderForValue Builder of the cover to set.
             */
            public Builder setCover(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setCover(builderForValue.build());
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             */
            public Builder mergeCover(Image value) {
                copyOnWrite();
                instance.mergeCover(value);
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             */
            public Builder clearCover() {
                copyOnWrite();
                instance.clearCover();
                return this;
            }

            /**
             * <code>Image cover = 2;</code>
             *
             * @return {@code true} if the cover field is set.
             */
            @Override
            public boolean hasCover() {
                return instance.hasCover();
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @return The postCover.
             */
            @Override
            public Image getPostCover() {
                return instance.getPostCover();
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @param value The postCover to set.
             * @return This builder for chaining.
             */
            public Builder setPostCover(Image value) {
                copyOnWrite();
                instance.setPostCover(value);
                return this;
            }

            /**
             * <code>Image postCover = 3;</code>
             *
             * @param builderForValue The postCover to set.
             * @return This builder for chaining.
             */
            public Builder setPostCover(
                    Image.Builder builderForValue) {
                copyOnWrite();
                instance.setPostCover(builderForValue.build());
                return this;
            }

            /**
             * <code>Image postCover = 3;</code>
             */
            public Builder mergePostCover(Image value) {
                copyOnWrite();
                instance.mergePostCover(value);
                return this;
            }

            /**
             * <code>Image postCover = 3;</code>
             */
            public Builder clearPostCover() {
                copyOnWrite();
                instance.clearPostCover();
                return this;
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The autoplay.
             */
            @Override
            public String getAutoplay() {
                return instance.getAutoplay();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @return The bytes for autoplay.
             */
            @Override
            public ByteString
                     getAutoplayBytes() {
                return instance.getAutoplayBytes();
            }

            /**
             * <code>string autoplay = 1;</code>
             *
             * @param value The autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplay(
                    String value) {
                copyOnWrite();
                instance.setAutoplay(value);
                return this;
            }

            /**
             * @param value The bytes for autoplay to set.
             * @return This builder for chaining.
             */
            public Builder setAutoplayBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAutoplayBytes(value);
                return this;
            }

            public Builder clearAutoplay() {
                copyOnWrite();
                instance.clearAutoplay();
                return this;
            }

            /**
             * @return The adm.
             */
            @Override
            public ByteString getAdm() {
                return instance.getAdm();
            }

            /**
             * @param value The adm to set.
             * @return This builder for chaining.
             */
            public Builder setAdm(ByteString value) {
                copyOnWrite();
                instance.setAdm(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearAdm() {
                copyOnWrite();
                instance.clearAdm();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NativeVideo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "autoplay_",
                            "cover_",
                            "postCover_",
                            "adm_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\t" + "\u0003\t\u0004\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<NativeVideo> parser =
                            PARSER;
                    if (parser == null) {
                        synchronized (NativeVideo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<NativeVideo>(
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


        private static final NativeVideo DEFAULT_INSTANCE;

        static {
            NativeVideo defaultInstance = new NativeVideo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    NativeVideo.class, defaultInstance);
        }

        public static NativeVideo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NativeVideo> PARSER;
    }
}

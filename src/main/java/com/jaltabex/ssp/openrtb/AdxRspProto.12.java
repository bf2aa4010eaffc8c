package com.jaltabex.ssp.openrtb;

import com.google.protobuf.GeneratedMessageLite;

public final class AdxRspProto {

  public static final class AdRequest extends
      com.google.protobuf.GeneratedMessageLite<
          AdRequest, AdRequest.Builder> implements
      AdRequestOrBuilder {
    private static volatile com.google.protobuf.Parser<AdRequest> PARSER;
    private static final AdRequest DEFAULT_INSTANCE = new AdRequest();

    /**
     * <pre>
     * 用户地围
     * </pre>
     */
    public static final class Geo extends
        com.google.protobuf.GeneratedMessageLite<
            Geo, Geo.Builder> implements
        GeoOrBuilder {
      private Geo() {
        lat_ = "";
        lon_ = "";
        lalotype_ = "";
      }
      public static final int LAT_FIELD_NUMBER = 1;
      private String lat_;
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The lat.
       */
      @Override
      public String getLat() {
        return lat_;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The bytes for lat.
       */
      @Override
      public com.google.protobuf.ByteString
          getLatBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lat_);
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @param value The lat to set.
       */
      private void setLat(
          String value) {
        value.getClass();
        lat_ = value;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       */
      private void clearLat() {

        lat_ = getDefaultInstance().getLat();
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @param value The bytes for lat to set.
       */
      private void setLatBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lat_ = value.toStringUtf8();
        
      }

      public static final int LON_FIELD_NUMBER = 2;
      private String lon_;
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The lon.
       */
      @Override
      public String getLon() {
        return lon_;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The bytes for lon.
       */
      @Override
      public com.google.protobuf.ByteString
          getLonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lon_);
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @param value The lon to set.
       */
      private void setLon(
          String value) {
        value.getClass();
        lon_ = value;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       */
      private void clearLon() {

        lon_ = getDefaultInstance().getLon();
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @param value The bytes for lon to set.
       */
      private void setLonBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lon_ = value.toStringUtf8();
        
      }

      public static final int LALOTYPE_FIELD_NUMBER = 3;
      private String lalotype_;
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The lalotype.
       */
      @Override
      public String getLalotype() {
        return lalotype_;
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The bytes for lalotype.
       */
      @Override
      public com.google.protobuf.ByteString
          getLalotypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lalotype_);
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @param value The lalotype to set.
       */
      private void setLalotype(
          String value) {
        value.getClass();
        lalotype_ = value;
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       */
      private void clearLalotype() {

        lalotype_ = getDefaultInstance().getLalotype();
      }
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @param value The bytes for lalotype to set.
       */
      private void setLalotypeBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lalotype_ = value.toStringUtf8();
        
      }

      public static Geo parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Geo parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Geo parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Geo parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Geo parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Geo parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Geo parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Geo parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Geo parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Geo parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Geo parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Geo parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Geo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }
      /**
       * <pre>
       * 用户地围
       * </pre>
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Geo, Builder>
          implements
          GeoOrBuilder {
        // Construct using com.jaltabex.ssp.openrtb.AdxRspProto.AdRequest.Geo.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @return The lat.
         */
        @Override
        public String getLat() {
          return instance.getLat();
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @return The bytes for lat.
         */
        @Override
        public com.google.protobuf.ByteString
            getLatBytes() {
          return instance.getLatBytes();
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(
            String value) {
          copyOnWrite();
          instance.setLat(value);
          return this;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearLat() {
          copyOnWrite();
          instance.clearLat();
          return this;
        }
        /**
         * <pre>
         * 纬度
         * </pre>
         *
         * @param value The bytes for lat to set.
         * @return This builder for chaining.
         */
        public Builder setLatBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLatBytes(value);
          return this;
        }

        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @return The lon.
         */
        @Override
        public String getLon() {
          return instance.getLon();
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @return The bytes for lon.
         */
        @Override
        public com.google.protobuf.ByteString
            getLonBytes() {
          return instance.getLonBytes();
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @param value The lon to set.
         * @return This builder for chaining.
         */
        public Builder setLon(
            String value) {
          copyOnWrite();
          instance.setLon(value);
          return this;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearLon() {
          copyOnWrite();
          instance.clearLon();
          return this;
        }
        /**
         * <pre>
         * 经度
         * </pre>
         *
         * @param value The bytes for lon to set.
         * @return This builder for chaining.
         */
        public Builder setLonBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLonBytes(value);
          return this;
        }

        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @return The lalotype.
         */
        @Override
        public String getLalotype() {
          return instance.getLalotype();
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @return The bytes for lalotype.
         */
        @Override
        public com.google.protobuf.ByteString
            getLalotypeBytes() {
          return instance.getLalotypeBytes();
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @param value The lalotype to set.
         * @return This builder for chaining.
         */
        public Builder setLalotype(
            String value) {
          copyOnWrite();
          instance.setLalotype(value);
          return this;
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearLalotype() {
          copyOnWrite();
          instance.clearLalotype();
          return this;
        }
        /**
         * <pre>
         * 坐标系
         * </pre>
         *
         * @param value The bytes for lalotype to set.
         * @return This builder for chaining.
         */
        public Builder setLalotypeBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setLalotypeBytes(value);
          return this;
        }
      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Geo();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "lat_",
                "lon_",
                "lalotype_",
              };
              String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002"
                  + "\u0208\u0003\u0208";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Geo> parser = PARSER;
            if (parser == null) {
              synchronized (Geo.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Geo>(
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


      private static final Geo DEFAULT_INSTANCE;
      static {
        Geo defaultInstance = new Geo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          Geo.class, defaultInstance);
      }

      public static Geo getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Geo> PARSER;

      public static com.google.protobuf.Parser<Geo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface GeoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The lat.
       */
      String getLat();
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * @return The bytes for lat.
       */
      com.google.protobuf.ByteString
          getLatBytes();

      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The lon.
       */
      String getLon();
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * @return The bytes for lon.
       */
      com.google.protobuf.ByteString
          getLonBytes();

      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The lalotype.
       */
      String getLalotype();
      /**
       * <pre>
       * 坐标系
       * </pre>
       *
       * @return The bytes for lalotype.
       */
      com.google.protobuf.ByteString
          getLalotypeBytes();
    }

    public enum ConnectionType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 未知
       * </pre>
       *
       * <code>UNKNOWN = 0;</code>
       */
      UNKNOWN(0),
      /**
       * <pre>
       * 有线网
       * </pre>
       *
       * <code>ETHERNET = 1;</code>
       */
      ETHERNET(1),
      /**
       * <pre>
       * 无线网
       * </pre>
       *
       * <code>WIFI = 2;</code>
       */
      WIFI(2),
      /**
       * <pre>
       * 未知网络
       * </pre>
       *
       * <code>UNKNOW_CELLULAR_NET = 3;</code>
       */
      UNKNOW_CELLULAR_NET(3),
      /**
       * <pre>
       * 2g
       * </pre>
       *
       * <code>CELLULAR_NET_2G = 4;</code>
       */
      CELLULAR_NET_2G(4),
      /**
       * <pre>
       * 3g
       * </pre>
       *
       * <code>CELLULAR_NET_3G = 5;</code>
       */
      CELLULAR_NET_3G(5),
      /**
       * <pre>
       * 4g
       * </pre>
       *
       * <code>CELLULAR_NET_4G = 6;</code>
       */
      CELLULAR_NET_4G(6),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 未知
       * </pre>
       *
       * <code>UNKNOWN = 0;</code>
       */
      public static final int UNKNOWN_VALUE = 0;
      /**
       * <pre>
       * 有线网
       * </pre>
       *
       * <code>ETHERNET = 1;</code>
       */
      public static final int ETHERNET_VALUE = 1;
      /**
       * <pre>
       * 无线网
       * </pre>
       *
       * <code>WIFI = 2;</code>
       */
      public static final int WIFI_VALUE = 2;
      /**
       * <pre>
       * 未知网络
       * </pre>
       *
       * <code>UNKNOW_CELLULAR_NET = 3;</code>
       */
      public static final int UNKNOW_CELLULAR_NET_VALUE = 3;
      /**
       * <pre>
       * 2g
       * </pre>
       *
       * <code>CELLULAR_NET_2G = 4;</code>
       */
      public static final int CELLULAR_NET_2G_VALUE = 4;
      /**
       * <pre>
       * 3g
       * </pre>
       *
       * <code>CELLULAR_NET_3G = 5;</code>
       */
      public static final int CELLULAR_NET_3G_VALUE = 5;
      /**
       * <pre>
       * 4g
       * </pre>
       *
       * <code>CELLULAR_NET_4G = 6;</code>
       */
      public static final int CELLULAR_NET_4G_VALUE = 6;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ConnectionType valueOf(int value) {
        return forNumber(value);
      }

      public static ConnectionType forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return ETHERNET;
          case 2: return WIFI;
          case 3: return UNKNOW_CELLULAR_NET;
          case 4: return CELLULAR_NET_2G;
          case 5: return CELLULAR_NET_3G;
          case 6: return CELLULAR_NET_4G;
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
              @Override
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
              @Override
              public boolean isInRange(int number) {
                return ConnectionType.forNumber(number) != null;
              }
            };

      private final int value;

      private ConnectionType(int value) {
        this.value = value;
      }
    }

    public enum OrientationType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 竖屏
       * </pre>
       *
       * <code>VERTICAL = 0;</code>
       */
      VERTICAL(0),
      /**
       * <pre>
       * 横屏
       * </pre>
       *
       * <code>HORIZONTAL = 1;</code>
       */
      HORIZONTAL(1),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 竖屏
       * </pre>
       *
       * <code>VERTICAL = 0;</code>
       */
      public static final int VERTICAL_VALUE = 0;
      /**
       * <pre>
       * 横屏
       * </pre>
       *
       * <code>HORIZONTAL = 1;</code>
       */
      public static final int HORIZONTAL_VALUE = 1;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static OrientationType valueOf(int value) {
        return forNumber(value);
      }

      public static OrientationType forNumber(int value) {
        switch (value) {
          case 0: return VERTICAL;
          case 1: return HORIZONTAL;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<OrientationType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          OrientationType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<OrientationType>() {
              @Override
              public OrientationType findValueByNumber(int number) {
                return OrientationType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return OrientationTypeVerifier.INSTANCE;
      }

      private static final class OrientationTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new OrientationTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return OrientationType.forNumber(number) != null;
              }
            };

      private final int value;

      private OrientationType(int value) {
        this.value = value;
      }
    }

    public enum DeviceType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       * 未知设备
       * </pre>
       *
       * <code>OTHER = 0;</code>
       */
      OTHER(0),
      /**
       * <pre>
       * 电脑
       * </pre>
       *
       * <code>PC = 1;</code>
       */
      PC(1),
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>MOBILE = 2;</code>
       */
      MOBILE(2),
      /**
       * <pre>
       * 平板
       * </pre>
       *
       * <code>TABLET = 3;</code>
       */
      TABLET(3),
      /**
       * <pre>
       * 电视
       * </pre>
       *
       * <code>TV = 4;</code>
       */
      TV(4),
      /**
       * <pre>
       * 手机网页
       * </pre>
       *
       * <code>MOBILE_WEB = 5;</code>
       */
      MOBILE_WEB(5),
      UNRECOGNIZED(-1),
      ;

      /**
       * <pre>
       * 未知设备
       * </pre>
       *
       * <code>OTHER = 0;</code>
       */
      public static final int OTHER_VALUE = 0;
      /**
       * <pre>
       * 电脑
       * </pre>
       *
       * <code>PC = 1;</code>
       */
      public static final int PC_VALUE = 1;
      /**
       * <pre>
       * 手机
       * </pre>
       *
       * <code>MOBILE = 2;</code>
       */
      public static final int MOBILE_VALUE = 2;
      /**
       * <pre>
       * 平板
       * </pre>
       *
       * <code>TABLET = 3;</code>
       */
      public static final int TABLET_VALUE = 3;
      /**
       * <pre>
       * 电视
       * </pre>
       *
       * <code>TV = 4;</code>
       */
      public static final int TV_VALUE = 4;
      /**
       * <pre>
       * 手机网页
       * </pre>
       *
       * <code>MOBILE_WEB = 5;</code>
       */
      public static final int MOBILE_WEB_VALUE = 5;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static DeviceType valueOf(int value) {
        return forNumber(value);
      }

      public static DeviceType forNumber(int value) {
        switch (value) {
          case 0: return OTHER;
          case 1: return PC;
          case 2: return MOBILE;
          case 3: return TABLET;
          case 4: return TV;
          case 5: return MOBILE_WEB;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DeviceType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          DeviceType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DeviceType>() {
              @Override
              public DeviceType findValueByNumber(int number) {
                return DeviceType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return DeviceTypeVerifier.INSTANCE;
      }

      private static final class DeviceTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new DeviceTypeVerifier();
              @Override
              public boolean isInRange(int number) {
                return DeviceType.forNumber(number) != null;
              }
            };

      private final int value;

      private DeviceType(int value) {
        this.value = value;
      }
    }

  }

  public interface AdRequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @return A list containing the adslotid.
     */
    java.util.List<String>
        getAdslotidList();
    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @return The count of adslotid.
     */
    int getAdslotidCount();
    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @param index The index of the element to return.
     * @return The adslotid at the given index.
     */
    String getAdslotid(int index);
    /**
     * <pre>
     * 广告位id
     * </pre>
     *
     * @param index The index of the value to return.
     * @return The bytes of the adslotid at the given index.
     */
    com.google.protobuf.ByteString
        getAdslotidBytes(int index);

    /**
     * <pre>
     * app id
     * </pre>
     *
     * @return The appid.
     */
    String getAppid();
    /**
     * <pre>
     * app id
     * </pre>
     *
     * @return The bytes for appid.
     */
    com.google.protobuf.ByteString
        getAppidBytes();

    /**
     * <pre>
     * 渠道ID
     * </pre>
     *
     * @return The chanId.
     */
    String getChanId();
    /**
     * <pre>
     * 渠道ID
     * </pre>
     *
     * @return The bytes for chanId.
     */
    com.google.protobuf.ByteString
        getChanIdBytes();

    /**
     * <pre>
     * 原始渠道ID
     * </pre>
     *
     * @return The origChanId.
     */
    String getOrigChanId();
    /**
     * <pre>
     * 原始渠道ID
     * </pre>
     *
     * @return The bytes for origChanId.
     */
    com.google.protobuf.ByteString
        getOrigChanIdBytes();

    /**
     * <pre>
     * 用户地围
     * </pre>
     *
     * @return Whether the geo field is set.
     */
    boolean hasGeo();
    /**
     * <pre>
     * 用户地围
     * </pre>
     *
     * @return The geo.
     */
    AdRequest.Geo getGeo();

    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * @return The reqid.
     */
    String getReqid();
    /**
     * <pre>
     * 请求ID
     * </pre>
     *
     * @return The bytes for reqid.
     */
    com.google.protobuf.ByteString
        getReqidBytes();

    /**
     * <pre>
     * 功能id
     * </pre>
     *
     * @return The funId.
     */
    String getFunId();
    /**
     * <pre>
     * 功能id
     * </pre>
     *
     * @return The bytes for funId.
     */
    com.google.protobuf.ByteString
        getFunIdBytes();

    /**
     * <pre>
     * 设备标识符
     * </pre>
     *
     * @return The ifa.
     */
    String getIfa();
    /**
     * <pre>
     * 设备标识符
     * </pre>
     *
     * @return The bytes for ifa.
     */
    com.google.protobuf.ByteString
        getIfaBytes();

    /**
     * <pre>
     * Mac地址
     * </pre>
     *
     * @return The mac.
     */
    String getMac();
    /**
     * <pre>
     * Mac地址
     * </pre>
     *
     * @return The bytes for mac.
     */
    com.google.protobuf.ByteString
        getMacBytes();

    /**
     * @return The uhid.
     */
    String getUhid();
    /**
     * @return The bytes for uhid.
     */
    com.google.protobuf.ByteString
        getUhidBytes();

    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The ts.
     */
    String getTs();
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The bytes for ts.
     */
    com.google.protobuf.ByteString
        getTsBytes();

    /**
     * <pre>
     * 网络类型
     * </pre>
     *
     * @return The enum numeric value on the wire for connectiontype.
     */
    int getConnectiontypeValue();
    /**
     * <pre>
     * 网络类型
     * </pre>
     *
     * @return The connectiontype.
     */
    AdRequest.ConnectionType getConnectiontype();

    /**
     * @return The count.
     */
    String getCount();
    /**
     * @return The bytes for count.
     */
    com.google.protobuf.ByteString
        getCountBytes();

    /**
     * @return The ext.
     */
    String getExt();
    /**
     * @return The bytes for ext.
     */
    com.google.protobuf.ByteString
        getExtBytes();

    /**
     * @return The dhid.
     */
    String getDhid();
    /**
     * @return The bytes for dhid.
     */
    com.google.protobuf.ByteString
        getDhidBytes();

    /**
     * <pre>
     * 生产厂商
     * </pre>
     *
     * @return The make.
     */
    String getMake();
    /**
     * <pre>
     * 生产厂商
     * </pre>
     *
     * @return The bytes for make.
     */
    com.google.protobuf.ByteString
        getMakeBytes();

    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * @return The enum numeric value on the wire for devicetype.
     */
    int getDevicetypeValue();
    /**
     * <pre>
     * 设备类型
     * </pre>
     *
     * @return The devicetype.
     */
    AdRequest.DeviceType getDevicetype();

    /**
     * <pre>
     * 屏幕方向
     * </pre>
     *
     * @return The enum numeric value on the wire for orientation.
     */
    int getOrientationValue();
    /**
     * <pre>
     * 屏幕方向
     * </pre>
     *
     * @return The orientation.
     */
    AdRequest.OrientationType getOrientation();

    /**
     * @return The w.
     */
    String getW();
    /**
     * @return The bytes for w.
     */
    com.google.protobuf.ByteString
        getWBytes();

    /**
     * @return The h.
     */
    String getH();
    /**
     * @return The bytes for h.
     */
    com.google.protobuf.ByteString
        getHBytes();

    /**
     * <pre>
     * 设备语种
     * </pre>
     *
     * @return The language.
     */
    String getLanguage();
    /**
     * <pre>
     * 设备语种
     * </pre>
     *
     * @return The bytes for language.
     */
    com.google.protobuf.ByteString
        getLanguageBytes();

    /**
     * @return The did.
     */
    String getDid();
    /**
     * @return The bytes for did.
     */
    com.google.protobuf.ByteString
        getDidBytes();

    /**
     * @return The esi.
     */
    String getEsi();
    /**
     * @return The bytes for esi.
     */
    com.google.protobuf.ByteString
        getEsiBytes();

    /**
     * <pre>
     * 机型
     * </pre>
     *
     * @return The model.
     */
    String getModel();
    /**
     * <pre>
     * 机型
     * </pre>
     *
     * @return The bytes for model.
     */
    com.google.protobuf.ByteString
        getModelBytes();

    /**
     * <pre>
     * 系统版本
     * </pre>
     *
     * @return The osv.
     */
    String getOsv();
    /**
     * <pre>
     * 系统版本
     * </pre>
     *
     * @return The bytes for osv.
     */
    com.google.protobuf.ByteString
        getOsvBytes();

    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * @return The os.
     */
    String getOs();
    /**
     * <pre>
     * 操作系统
     * </pre>
     *
     * @return The bytes for os.
     */
    com.google.protobuf.ByteString
        getOsBytes();

    /**
     * <pre>
     * dpl
     * </pre>
     *
     * @return The dpl.
     */
    String getDpl();
    /**
     * <pre>
     * dpl
     * </pre>
     *
     * @return The bytes for dpl.
     */
    com.google.protobuf.ByteString
        getDplBytes();

    /**
     * <pre>
     * sdk 版本
     * </pre>
     *
     * @return The sdkver.
     */
    String getSdkver();
    /**
     * <pre>
     * sdk 版本
     * </pre>
     *
     * @return The bytes for sdkver.
     */
    com.google.protobuf.ByteString
        getSdkverBytes();

    /**
     * <pre>
     * openudid
     * </pre>
     *
     * @return The openUDID.
     */
    String getOpenUDID();
    /**
     * <pre>
     * openudid
     * </pre>
     *
     * @return The bytes for openUDID.
     */
    com.google.protobuf.ByteString
        getOpenUDIDBytes();

    /**
     * <pre>
     * android id
     * </pre>
     *
     * @return The androidadid.
     */
    String getAndroidadid();
    /**
     * <pre>
     * android id
     * </pre>
     *
     * @return The bytes for androidadid.
     */
    com.google.protobuf.ByteString
        getAndroidadidBytes();

    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * @return The appversion.
     */
    String getAppversion();
    /**
     * <pre>
     * app 版本号
     * </pre>
     *
     * @return The bytes for appversion.
     */
    com.google.protobuf.ByteString
        getAppversionBytes();

    /**
     * <pre>
     * app market
     * </pre>
     *
     * @return The appmarket.
     */
    String getAppmarket();
    /**
     * <pre>
     * app market
     * </pre>
     *
     * @return The bytes for appmarket.
     */
    com.google.protobuf.ByteString
        getAppmarketBytes();

    /**
     * <pre>
     * 运营商 carrier 
     * </pre>
     *
     * @return The carrier.
     */
    String getCarrier();
    /**
     * <pre>
     * 运营商 carrier 
     * </pre>
     *
     * @return The bytes for carrier.
     */
    com.google.protobuf.ByteString
        getCarrierBytes();

    /**
     * <pre>
     * 硬件版本
     * </pre>
     *
     * @return The hwv.
     */
    String getHwv();
    /**
     * <pre>
     * 硬件版本
     * </pre>
     *
     * @return The bytes for hwv.
     */
    com.google.protobuf.ByteString
        getHwvBytes();

    /**
     * @return The pxratio.
     */
    String getPxratio();
    /**
     * @return The bytes for pxratio.
     */
    com.google.protobuf.ByteString
        getPxratioBytes();

    /**
     * @return The page.
     */
    String getPage();
    /**
     * @return The bytes for page.
     */
    com.google.protobuf.ByteString
        getPageBytes();

    /**
     * @return The from.
     */
    String getFrom();
    /**
     * @return The bytes for from.
     */
    com.google.protobuf.ByteString
        getFromBytes();

    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * @return The errorCode.
     */
    String getErrorCode();
    /**
     * <pre>
     * 错误码
     * </pre>
     *
     * @return The bytes for errorCode.
     */
    com.google.protobuf.ByteString
        getErrorCodeBytes();

    /**
     * <pre>
     * 应用包名
     * </pre>
     *
     * @return The bundleId.
     */
    String getBundleId();
    /**
     * <pre>
     * 应用包名
     * </pre>
     *
     * @return The bytes for bundleId.
     */
    com.google.protobuf.ByteString
        getBundleIdBytes();

    /**
     * @return The source.
     */
    String getSource();
    /**
     * @return The bytes for source.
     */
    com.google.protobuf.ByteString
        getSourceBytes();

    /**
     * @return The thirdId.
     */
    String getThirdId();
    /**
     * @return The bytes for thirdId.
     */
    com.google.protobuf.ByteString
        getThirdIdBytes();

    /**
     * @return The thirdadId.
     */
    String getThirdadId();
    /**
     * @return The bytes for thirdadId.
     */
    com.google.protobuf.ByteString
        getThirdadIdBytes();

    /**
     * <pre>
     * wifiaprefid
     * </pre>
     *
     * @return The wifiAprefId.
     */
    String getWifiAprefId();
    /**
     * <pre>
     * wifiaprefid
     * </pre>
     *
     * @return The bytes for wifiAprefId.
     */
    com.google.protobuf.ByteString
        getWifiAprefIdBytes();

    /**
     * <pre>
     * wifibssid
     * </pre>
     *
     * @return The wifiBssId.
     */
    String getWifiBssId();
    /**
     * <pre>
     * wifibssid
     * </pre>
     *
     * @return The bytes for wifiBssId.
     */
    com.google.protobuf.ByteString
        getWifiBssIdBytes();

    /**
     * <pre>
     * ssid
     * </pre>
     *
     * @return The wifiSsid.
     */
    String getWifiSsid();
    /**
     * <pre>
     * ssid
     * </pre>
     *
     * @return The bytes for wifiSsid.
     */
    com.google.protobuf.ByteString
        getWifiSsidBytes();
  }

}

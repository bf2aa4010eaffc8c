package com.jaltabex.ssp.openrtb;

/**
 * Outer holder for the protobuf-lite message types. It has no state of its own; everything useful
 * lives in the nested message and builder classes.
 */
public final class AdxRspProto {
  /**
   * Protobuf-lite message. Code outside this file changes fields only through Builder: each
   * builder method first calls copyOnWrite() and then calls the instance setter of the same name.
   */
  public static final class AdRequest extends
      com.google.protobuf.GeneratedMessageLite<
          AdRequest, AdRequest.Builder> implements
      AdRequestOrBuilder {
    /**
     * Shared empty instance for this message type. It is handed to every new Builder as its
     * starting point, so it must never be changed in place. Only the copy-on-write step in each
     * setter keeps it unchanged.
     */
    private static final AdRequest DEFAULT_INSTANCE = new AdRequest();

    /**
     * Builder for {@link AdRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AdRequest, Builder> implements
        AdRequestOrBuilder {
      /**
       * Private, so builders come from the message type rather than being built directly. The
       * builder starts out pointing at the shared DEFAULT_INSTANCE. Nothing in it may be mutated
       * until copyOnWrite() has swapped in a private copy.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Merges into any Geo already set, unlike setGeo, which replaces it. Under protobuf merge
       * rules, fields set in value overwrite the matching fields, and fields left unset in value
       * keep their current contents. Example: if the current Geo has two fields set and value sets
       * only the second, the first is kept and the second is replaced.
       */
      public Builder mergeGeo(Geo value) {
        // Must run before the instance is touched. Without it, the first setter would write into
        // the shared default instance or into a message an earlier build() already returned. Every
        // later builder and every holder of that message would then see the change. The same
        // order, copy and then mutate, holds in every setter below.
        copyOnWrite();
        ((AdRequest) instance).mergeGeo(value);
        return this;
      }
      /**
       * Replaces the element at index in the repeated adslotid field; it does not append. The
       * index must name an element that already exists. Setting index 2 on a list of two entries
       * fails instead of growing the list to three.
       */
      public Builder setAdslotid(
          int index, java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAdslotid(index, value);
        return this;
      }
      /**
       * Every setter pair below follows one pattern. The String form and the ByteString form write
       * the same field, and each returns this so calls can be chained on one builder.
       */
      public Builder setAndroidadid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAndroidadid(value);
        return this;
      }
      /**
       * Same field as setAndroidadid, taken as a ByteString. This suits callers that already hold
       * the raw bytes. The other *Bytes setters below follow the same rule for their String
       * counterparts.
       */
      public Builder setAndroidadidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAndroidadidBytes(value);
        return this;
      }
      public Builder setAppid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAppid(value);
        return this;
      }
      public Builder setAppidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAppidBytes(value);
        return this;
      }
      public Builder setAppmarket(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAppmarket(value);
        return this;
      }
      public Builder setAppmarketBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAppmarketBytes(value);
        return this;
      }
      public Builder setAppversion(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setAppversion(value);
        return this;
      }
      public Builder setAppversionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setAppversionBytes(value);
        return this;
      }
      public Builder setBundleId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setBundleId(value);
        return this;
      }
      public Builder setBundleIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setBundleIdBytes(value);
        return this;
      }
      public Builder setCarrier(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setCarrier(value);
        return this;
      }
      public Builder setCarrierBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setCarrierBytes(value);
        return this;
      }
      public Builder setChanId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setChanId(value);
        return this;
      }
      public Builder setChanIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setChanIdBytes(value);
        return this;
      }
      /**
       * Takes a ConnectionType constant. setConnectiontypeValue writes the same field from the raw
       * enum number instead.
       */
      public Builder setConnectiontype(ConnectionType value) {
        copyOnWrite();
        ((AdRequest) instance).setConnectiontype(value);
        return this;
      }
      /**
       * Stores the raw wire number of the enum field. This lets a number with no matching
       * ConnectionType constant be kept as is rather than lost. setDevicetypeValue and
       * setOrientationValue behave the same way for their fields.
       */
      public Builder setConnectiontypeValue(int value) {
        copyOnWrite();
        ((AdRequest) instance).setConnectiontypeValue(value);
        return this;
      }
      public Builder setCount(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setCount(value);
        return this;
      }
      public Builder setCountBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setCountBytes(value);
        return this;
      }
      /**
       * Takes a DeviceType constant. setDevicetypeValue writes the same field from its raw number.
       */
      public Builder setDevicetype(DeviceType value) {
        copyOnWrite();
        ((AdRequest) instance).setDevicetype(value);
        return this;
      }
      public Builder setDevicetypeValue(int value) {
        copyOnWrite();
        ((AdRequest) instance).setDevicetypeValue(value);
        return this;
      }
      public Builder setDhid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setDhid(value);
        return this;
      }
      public Builder setDhidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setDhidBytes(value);
        return this;
      }
      public Builder setDid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setDid(value);
        return this;
      }
      public Builder setDidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setDidBytes(value);
        return this;
      }
      public Builder setDpl(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setDpl(value);
        return this;
      }
      public Builder setDplBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setDplBytes(value);
        return this;
      }
      public Builder setErrorCode(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setErrorCode(value);
        return this;
      }
      public Builder setErrorCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setErrorCodeBytes(value);
        return this;
      }
      public Builder setEsi(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setEsi(value);
        return this;
      }
      public Builder setEsiBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setEsiBytes(value);
        return this;
      }
      public Builder setExt(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setExt(value);
        return this;
      }
      public Builder setExtBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setExtBytes(value);
        return this;
      }
      public Builder setFrom(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setFrom(value);
        return this;
      }
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setFromBytes(value);
        return this;
      }
      public Builder setFunId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setFunId(value);
        return this;
      }
      public Builder setFunIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setFunIdBytes(value);
        return this;
      }
      /**
       * Replaces the whole Geo. Fields of the old Geo that are not set in value do not survive,
       * unlike with mergeGeo.
       */
      public Builder setGeo(Geo value) {
        copyOnWrite();
        ((AdRequest) instance).setGeo(value);
        return this;
      }
      /**
       * builderForValue.build() runs now, so this message keeps a snapshot of the Geo. Changes
       * made to builderForValue after this call do not reach this message. Call setGeo again, or
       * use mergeGeo, to apply them.
       */
      public Builder setGeo(
          Geo.Builder builderForValue) {
        // Even the builder overload copies first. The nested build() may succeed and still leave
        // the shared or already-built instance unchanged only if the copy happened before the
        // write.
        copyOnWrite();
        ((AdRequest) instance).setGeo(builderForValue.build());
        return this;
      }
      public Builder setH(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setH(value);
        return this;
      }
      public Builder setHBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setHBytes(value);
        return this;
      }
      public Builder setHwv(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setHwv(value);
        return this;
      }
      public Builder setHwvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setHwvBytes(value);
        return this;
      }
      public Builder setIfa(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setIfa(value);
        return this;
      }
      public Builder setIfaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setIfaBytes(value);
        return this;
      }
      public Builder setLanguage(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setLanguage(value);
        return this;
      }
      public Builder setLanguageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setLanguageBytes(value);
        return this;
      }
      public Builder setMac(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setMac(value);
        return this;
      }
      public Builder setMacBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setMacBytes(value);
        return this;
      }
      public Builder setMake(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setMake(value);
        return this;
      }
      public Builder setMakeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setMakeBytes(value);
        return this;
      }
      public Builder setModel(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setModel(value);
        return this;
      }
      public Builder setModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setModelBytes(value);
        return this;
      }
      public Builder setOpenUDID(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOpenUDID(value);
        return this;
      }
      public Builder setOpenUDIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOpenUDIDBytes(value);
        return this;
      }
      /**
       * Takes an OrientationType constant. setOrientationValue writes the same field from its raw
       * number.
       */
      public Builder setOrientation(OrientationType value) {
        copyOnWrite();
        ((AdRequest) instance).setOrientation(value);
        return this;
      }
      public Builder setOrientationValue(int value) {
        copyOnWrite();
        ((AdRequest) instance).setOrientationValue(value);
        return this;
      }
      public Builder setOrigChanId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOrigChanId(value);
        return this;
      }
      public Builder setOrigChanIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOrigChanIdBytes(value);
        return this;
      }
      public Builder setOs(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOs(value);
        return this;
      }
      public Builder setOsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOsBytes(value);
        return this;
      }
      public Builder setOsv(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setOsv(value);
        return this;
      }
      public Builder setOsvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setOsvBytes(value);
        return this;
      }
      public Builder setPage(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setPage(value);
        return this;
      }
      public Builder setPageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setPageBytes(value);
        return this;
      }
      public Builder setPxratio(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setPxratio(value);
        return this;
      }
      public Builder setPxratioBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setPxratioBytes(value);
        return this;
      }
      public Builder setReqid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setReqid(value);
        return this;
      }
      public Builder setReqidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setReqidBytes(value);
        return this;
      }
      public Builder setSdkver(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setSdkver(value);
        return this;
      }
      public Builder setSdkverBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setSdkverBytes(value);
        return this;
      }
      public Builder setSource(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setSource(value);
        return this;
      }
      public Builder setSourceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setSourceBytes(value);
        return this;
      }
      public Builder setThirdId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdId(value);
        return this;
      }
      public Builder setThirdIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdIdBytes(value);
        return this;
      }
      public Builder setThirdadId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdadId(value);
        return this;
      }
      public Builder setThirdadIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setThirdadIdBytes(value);
        return this;
      }
      public Builder setTs(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setTs(value);
        return this;
      }
      public Builder setTsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setTsBytes(value);
        return this;
      }
      public Builder setUhid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setUhid(value);
        return this;
      }
      public Builder setUhidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setUhidBytes(value);
        return this;
      }
      public Builder setW(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setW(value);
        return this;
      }
      public Builder setWBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWBytes(value);
        return this;
      }
      public Builder setWifiAprefId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiAprefId(value);
        return this;
      }
      public Builder setWifiAprefIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiAprefIdBytes(value);
        return this;
      }
      public Builder setWifiBssId(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiBssId(value);
        return this;
      }
      public Builder setWifiBssIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiBssIdBytes(value);
        return this;
      }
      public Builder setWifiSsid(
          java.lang.String value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiSsid(value);
        return this;
      }
      public Builder setWifiSsidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        ((AdRequest) instance).setWifiSsidBytes(value);
        return this;
      }
    }
  }
}

/*
 * Extends BusinessBean with string fields plus one primitive int lat, which defaults to 0 rather
 * than null; timestamp is held as a string, not a number.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GoogleAdCollectReq extends BusinessBean {
    public String osVersion;
    public String sdkVersion;
    public String appVersion;
    public String userAgent;
    public String timestamp;
    public String rdid;
    public int lat;
    public String idType;
    public String appEventType;
}

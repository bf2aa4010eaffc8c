/*
 * A time given both as a numeric epoch value and as a string.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class TimeStampForExchange extends BusinessBean {
    public long epoch;
    public String str;
}

/*
 * A sent message's eid and ekey together with its uid and size.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SendMessageInfoForExchange extends BusinessBean {
    public String eid;
    public String ekey;
    public long uid;
    public long size;
}

/*
 * Identifies an item by its eid and ekey strings.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class IdForExchange extends BusinessBean {
    public String eid;
    public String ekey;
}

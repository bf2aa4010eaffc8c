/*
 * Pairs an item's old id with its new id after a change.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ChangesForExchange extends BusinessBean {
    public IdForExchange oldId;
    public IdForExchange newId;
}

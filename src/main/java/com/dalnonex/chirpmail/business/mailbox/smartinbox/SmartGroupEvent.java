/*
 * Value object carrying a smart group code and an address; both are fixed at construction and can
 * only be read afterwards.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SmartGroupEvent extends BusinessBean {
    private int subType;
    private String address;

    public SmartGroupEvent(int subType, String address) {
        this.subType = subType;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public int getSubType() {
        return subType;
    }
}

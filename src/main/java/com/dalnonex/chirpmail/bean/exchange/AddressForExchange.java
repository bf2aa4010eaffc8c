/*
 * Holds a name and an email address, with equality and hashing based only on the address, so two
 * entries that differ only in name count as the same.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class AddressForExchange extends BusinessBean {
    public String name;
    public String address;

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AddressForExchange) {
            AddressForExchange o = (AddressForExchange)obj;
            return address.equals(o.address);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null address hashes to 0, keeping the hash tied to the address alone like equals.
        return address == null ? 0 : address.hashCode();
    }
}

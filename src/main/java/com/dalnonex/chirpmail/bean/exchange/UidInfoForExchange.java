/*
 * Entry with eid, ekey, uid and size whose equality, ordering and hash all use only uid, so sorted
 * or hashed collections treat entries with equal uids as one item.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UidInfoForExchange extends BusinessBean implements Comparable<UidInfoForExchange> {
    public String eid;
    public String ekey;
    public long uid;
    public long size;

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof UidInfoForExchange) {
            UidInfoForExchange o = (UidInfoForExchange) obj;
            return uid == o.uid;
        }
        return super.equals(obj);
    }

    @Override
    public int compareTo(UidInfoForExchange o) {
        // Long.compare avoids the overflow that subtracting two uids could hit.
        return Long.compare(uid, o.uid);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(uid);
    }
}

/*
 * Exposes a private int effected only through a getter and setter, and it reads zero until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class RemoveAccountResp extends BusinessBean {
    private int effected;

    public int getEffected() {
        return effected;
    }

    public void setEffected(int effected) {
        this.effected = effected;
    }
}

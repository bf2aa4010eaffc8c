/*
 * Read-only response: Gson fills the private flags from is_exist and is_reserved, callers read
 * them through the getters, and either flag reads false when the reply omits it.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.google.gson.annotations.SerializedName;

/**
 * Whether a mail bus address is already registered or reserved.
 */
public class CheckEmailResp extends BusinessBean {
    @SerializedName("is_exist")
    private boolean exist;
    @SerializedName("is_reserved")
    private boolean reserved;

    public boolean isExist() {
        return exist;
    }

    public boolean isReserved() {
        return reserved;
    }
}

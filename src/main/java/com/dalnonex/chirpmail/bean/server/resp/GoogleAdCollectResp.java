/*
 * Holds an int retCode and a retMsg string. Its data field is typed as Object, so readers must
 * check the runtime type before casting.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GoogleAdCollectResp extends BusinessBean {
    public int retCode;
    public String retMsg;
    public Object data;

}

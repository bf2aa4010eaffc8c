/*
 * Holds one boxed ok flag, so a missing value shows as null.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetTalkKeyInfoResp extends BusinessBean {

    public Boolean ok;
}

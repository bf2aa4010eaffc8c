/*
 * Holds a boxed muted flag; null means no value was assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetAccountMuteResp extends BusinessBean {
    public Boolean muted;
}

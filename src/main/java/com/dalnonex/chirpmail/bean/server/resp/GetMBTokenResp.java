/*
 * Holds one MBToken, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.MBToken;

public class GetMBTokenResp extends BusinessBean {
    public MBToken token;
}

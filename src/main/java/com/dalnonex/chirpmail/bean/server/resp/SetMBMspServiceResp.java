/*
 * Holds one boxed msp_id value, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetMBMspServiceResp extends BusinessBean {
    public Long msp_id;
}

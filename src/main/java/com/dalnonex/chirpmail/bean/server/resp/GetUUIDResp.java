/*
 * Pairs a uuid string with a ChirpMBInfo, and both are null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.bean.server.module.ChirpMBInfo;

public class GetUUIDResp extends BusinessBean {

    public String uuid;
    public ChirpMBInfo chirp_mailbox_info;
}

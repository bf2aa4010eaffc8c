/*
 * Holds one boxed ok flag, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetStrangerPushOptResp extends BusinessBean {

    public Boolean ok;
}

/*
 * Holds a boxed effected count, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class NotifyResp extends BusinessBean {

    public Integer effected;
}

/*
 * Holds a boxed version number, which is null until assigned.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UnBindMailboxResp extends BusinessBean {
    public Integer version;
}

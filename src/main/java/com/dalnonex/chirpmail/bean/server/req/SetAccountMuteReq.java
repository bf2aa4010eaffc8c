/*
 * Extends BusinessBean with a boxed Boolean muted, null when unset.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetAccountMuteReq extends BusinessBean {

    public Boolean muted;
}

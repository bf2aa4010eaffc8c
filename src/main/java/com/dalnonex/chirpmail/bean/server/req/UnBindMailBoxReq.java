/*
 * Extends BusinessBean with a boxed deleted flag and a boxed mailbox_id, both null when unset.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class UnBindMailBoxReq extends BusinessBean {

    public Boolean deleted;
    public Long mailbox_id;
}

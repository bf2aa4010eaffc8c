/*
 * Extends BusinessBean with a boxed muted flag, a boxed mailbox_id and an address string.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetMailboxMuteReq extends BusinessBean {

    public Boolean muted;
    public Long mailbox_id;
    public String address;

}

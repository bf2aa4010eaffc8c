/*
 * Extends BusinessBean with a boxed mailbox_id, an address and a boxed push_detail flag.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class SetPushDetailReq extends BusinessBean {

    public Long mailbox_id;
    public String address;
    public Boolean push_detail;

}

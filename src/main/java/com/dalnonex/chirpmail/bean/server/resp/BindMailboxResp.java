/*
 * Groups diuu, mailbox_id and msp_id with an integer version; all four are boxed, so any of them
 * may be null.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class BindMailboxResp extends BusinessBean {
    public Long diuu;
    public Long mailbox_id;
    public Long msp_id;
    public Integer version;
}

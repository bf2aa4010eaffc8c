/*
 * Extends BusinessBean with a boxed mailbox_id, the same shape as GetMBTokenReq.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetMailboxNotifyInfoReq extends BusinessBean {
    public Long mailbox_id;
}

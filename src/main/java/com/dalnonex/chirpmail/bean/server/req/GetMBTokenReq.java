/*
 * Extends BusinessBean with a boxed mailbox_id that is null until set.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetMBTokenReq extends BusinessBean {

    public Long mailbox_id;
}

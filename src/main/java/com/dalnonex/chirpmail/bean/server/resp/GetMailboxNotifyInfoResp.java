/*
 * Holds two boxed flags, muted and push_detail, and each is null until set.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class GetMailboxNotifyInfoResp extends BusinessBean {

    public Boolean muted;
    public Boolean push_detail;
}

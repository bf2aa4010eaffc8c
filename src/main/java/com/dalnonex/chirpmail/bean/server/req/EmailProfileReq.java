/*
 * Request body naming the mailbox whose profile EmailProfileResp returns.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks for the profile (backup address) of a mail bus mailbox.
 */
public class EmailProfileReq extends BusinessBean {
    public String mailbox;
}

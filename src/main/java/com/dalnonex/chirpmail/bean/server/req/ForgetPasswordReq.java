/*
 * Request body that carries only the mailbox; the backup address itself is not sent.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks for a password reset of a mail bus mailbox, sent to its backup address.
 */
public class ForgetPasswordReq extends BusinessBean {
    public String mailbox;
}

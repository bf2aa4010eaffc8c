/*
 * Request body serialized field by field; mailbox names the account whose password is replaced.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Changes a mail bus mailbox password; both passwords Base64 encoded.
 */
public class ChangeMailBusPasswordReq extends BusinessBean {
    public String mailbox;
    public String password;
    public String new_password;
}

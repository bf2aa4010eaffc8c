/*
 * Request body for registration; backup_email names the address that later password resets are
 * sent to.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Registers a mail bus address. The password goes as typed.
 */
public class CreateEmailReq extends BusinessBean {
    public String user;
    public String domain;
    public String password;
    public String backup_email;
}

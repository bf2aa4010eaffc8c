/*
 * Request body whose mailbox and backup_email fields are serialized under those same names.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Sets (or, sent again with the same address, confirms) a mailbox's backup address.
 */
public class SetBackupEmailReq extends BusinessBean {
    public String mailbox;
    public String backup_email;
}

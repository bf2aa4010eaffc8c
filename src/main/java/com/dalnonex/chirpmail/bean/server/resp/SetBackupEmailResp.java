/*
 * Response body; effected is boxed, so it stays null when the reply omits it.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Result of setting a mail bus backup address.
 */
public class SetBackupEmailResp extends BusinessBean {
    public Integer effected;
}

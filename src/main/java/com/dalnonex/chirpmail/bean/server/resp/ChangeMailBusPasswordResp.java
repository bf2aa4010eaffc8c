/*
 * Response body; effected is a boxed Integer, so it stays null when absent.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Result of a mail bus password change.
 */
public class ChangeMailBusPasswordResp extends BusinessBean {
    public Integer effected;
}

/*
 * Carries a numeric error code and a message text.
 */
package com.dalnonex.chirpmail.api.server;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class MailApiErrorBody extends BusinessBean {
    public int code;
    public String message;
}

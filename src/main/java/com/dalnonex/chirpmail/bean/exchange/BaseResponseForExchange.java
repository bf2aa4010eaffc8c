/*
 * Common result fields for responses: an authentication-error flag, a general error flag and an
 * error message.
 */
package com.dalnonex.chirpmail.bean.exchange;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class BaseResponseForExchange extends BusinessBean {
    public boolean auth_error;
    public boolean error;
    public String error_message;
}

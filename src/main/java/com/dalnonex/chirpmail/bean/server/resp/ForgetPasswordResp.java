/*
 * Response body; effected is boxed, so a missing value stays null.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Result of a mail bus password reset request.
 */
public class ForgetPasswordResp extends BusinessBean {
    public Integer effected;
}

/*
 * Extends BusinessBean with five strings, each also declared in LoginWithAuthCodeReq, which adds
 * auth_code.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class LoginWithPasswordReq extends BusinessBean {

    public String mobile;
    public String uuid;
    public String password;
    public String device_code;
    public String device_secret_code;
}

/*
 * Extends BusinessBean with every field of LoginWithPasswordReq plus auth_code, six strings in
 * total.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class LoginWithAuthCodeReq extends BusinessBean {

    public String mobile;
    public String uuid;
    public String auth_code;
    public String device_code;
    public String device_secret_code;

    public String password;
}

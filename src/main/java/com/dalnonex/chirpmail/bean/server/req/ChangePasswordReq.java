/*
 * Extends BusinessBean with two public strings, auth_code and new_password.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

public class ChangePasswordReq extends BusinessBean {

    public String auth_code;
    public String new_password;
}

/*
 * Request body in which user and domain travel as separate fields rather than as one joined
 * address.
 */
package com.dalnonex.chirpmail.bean.server.req;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * Asks whether a mail bus address (user@domain) is free.
 */
public class CheckEmailReq extends BusinessBean {
    public String user;
    public String domain;
}

/*
 * Response body whose only field, config, holds the MailConfig returned for the newly registered
 * address.
 */
package com.dalnonex.chirpmail.bean.server.resp;

import com.dalnonex.chirpmail.bean.server.module.MailConfig;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;

/**
 * The created mail bus address and the server settings to sign in to it.
 */
public class CreateEmailResp extends BusinessBean {
    public MailConfig config;
}

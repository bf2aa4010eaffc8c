/*
 * Gives one base-address constant; because it is static final, it is chosen once per process and a
 * later change of Config.isProduct() does not alter it.
 */
package com.dalnonex.chirpmail.api.server;

import com.dalnonex.chirpmail.baselibrary.environment.Config;

/**
 * The JaltaBex SSP server. HOST has no trailing slash (callers append "/path") and is fixed at
 * class load from Config.isProduct(), like MailUrl.
 */
public class JaltaBexUrl {

    private static final String HOST_RELEASE = "https://ssp.jaltabex.example";
    private static final String HOST_DEV = "https://ssp-testing.jaltabex.example";
    public static final String HOST = Config.isProduct() ? HOST_RELEASE : HOST_DEV;
}

/*
 * Holds two compile-time constants, the client id and the client secret, read statically by name.
 */
package com.dalnonex.chirpmail.bean.token;

/**
 * OAuth client registration used for Yahoo sign-in.
 */
public class YahooTokenConfig {
    public static final String clientID = "YOUR_YAHOO_CLIENT_ID";
    public static final String clientSecret = "YOUR_YAHOO_CLIENT_SECRET";
}

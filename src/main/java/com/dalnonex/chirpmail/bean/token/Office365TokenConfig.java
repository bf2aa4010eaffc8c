/*
 * Holds a single compile-time constant, the client id, read statically by name.
 */
package com.dalnonex.chirpmail.bean.token;

/**
 * OAuth client registration used for Office 365 sign-in.
 */
public class Office365TokenConfig {
    public static final String clientID = "YOUR_OFFICE365_CLIENT_ID";
}

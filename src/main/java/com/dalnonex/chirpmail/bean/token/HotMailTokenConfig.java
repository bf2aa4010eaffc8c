/*
 * Holds a single compile-time constant, the client id, read statically by name.
 */
package com.dalnonex.chirpmail.bean.token;

/**
 * OAuth client registration used for Outlook/Hotmail sign-in.
 */
public class HotMailTokenConfig {
    public static final String clientID = "YOUR_HOTMAIL_CLIENT_ID";
}

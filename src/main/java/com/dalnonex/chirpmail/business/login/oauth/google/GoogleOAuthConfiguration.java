/*
 * Supplies the fixed OAuth settings for Gmail sign-in through the OAuthConfiguration interface:
 * client id and secret, the redirect, the requested scopes and Google's authorization and token
 * endpoints. Each getter returns a constant, so every instance gives the same values, and
 * GoogleSignInHelper builds one whenever it needs the client id, secret or token URL.
 */
package com.dalnonex.chirpmail.business.login.oauth.google;

import com.dalnonex.chirpmail.business.login.oauth.OAuthConfiguration;

import java.util.Arrays;
import java.util.List;

/**
 * OAuth client registration and endpoints for Gmail. The mail scope lets the token sign in to
 * IMAP and SMTP (XOAUTH2); openid and email put the address into the id token.
 */
public class GoogleOAuthConfiguration implements OAuthConfiguration {

    private static final String CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_GOOGLE_CLIENT_SECRET";

    /**
     * A custom-scheme redirect of the app's own package, received by AppAuth's
     * RedirectUriReceiverActivity.
     */
    private static final String REDIRECT_URL = "com.dalnonex.chirpmail:/oauth2redirect";

    @Override
    public String getClientId() {
        return CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        return CLIENT_SECRET;
    }

    @Override
    public String getRedirectURL() {
        return REDIRECT_URL;
    }

    @Override
    public List<String> getScopes() {
        // A new list is returned on each call, fixed in size because it comes from Arrays.asList,
        // so callers cannot add or remove scopes.
        return Arrays.asList("https://mail.google.com/", "openid", "email", "profile");
    }

    @Override
    public String getAuthorizationURL() {
        return "https://accounts.google.com/o/oauth2/v2/auth";
    }

    @Override
    public String getTokenURL() {
        return "https://oauth2.googleapis.com/token";
    }
}

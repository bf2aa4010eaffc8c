/*
 * Wraps an access token and renders it as a Bearer authorization value; for example, the token abc
 * becomes "Bearer abc".
 */
package com.dalnonex.chirpmail.business.login.oauth;

import androidx.annotation.NonNull;

public class AuthorizationHeader {

    private String accessToken;

    public AuthorizationHeader(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    @NonNull
    public String toString() {
        return "Bearer " + accessToken;
    }
}

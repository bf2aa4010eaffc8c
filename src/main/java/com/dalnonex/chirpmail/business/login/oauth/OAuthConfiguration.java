/*
 * Describes one OAuth provider: client credentials, redirect, requested scopes, and its
 * authorization and token endpoints.
 */
package com.dalnonex.chirpmail.business.login.oauth;

import java.util.List;

public interface OAuthConfiguration {

  String getClientId();

  String getClientSecret();

  String getRedirectURL();

  List<String> getScopes();

  String getAuthorizationURL();

  String getTokenURL();
}

package com.dalnonex.chirpmail.business.login.oauth.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the Google OAuth configuration among the provided OAuthConfiguration bindings.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Google {
}

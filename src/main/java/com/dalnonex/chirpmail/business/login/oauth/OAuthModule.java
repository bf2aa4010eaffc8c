/*
 * Binds OAuthConfiguration, qualified as Google, to a new GoogleOAuthConfiguration. The singleton
 * scope keeps one instance per component.
 */
package com.dalnonex.chirpmail.business.login.oauth;

import com.dalnonex.chirpmail.business.login.oauth.google.GoogleOAuthConfiguration;
import com.dalnonex.chirpmail.business.login.oauth.qualifiers.Google;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class OAuthModule {

    @Provides
    @Singleton
    @Google
    OAuthConfiguration provideGoogleConfiguration() {
        return new GoogleOAuthConfiguration();
    }

}

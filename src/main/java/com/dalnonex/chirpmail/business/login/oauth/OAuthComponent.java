/*
 * Declares the singleton-scoped entry point that fills OAuthActivity's fields from OAuthModule's
 * bindings.
 */
package com.dalnonex.chirpmail.business.login.oauth;

import com.dalnonex.chirpmail.business.mailbox.addmailbox.OAuthActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = OAuthModule.class)
public interface OAuthComponent {
  void inject(OAuthActivity oAuthActivity);
}

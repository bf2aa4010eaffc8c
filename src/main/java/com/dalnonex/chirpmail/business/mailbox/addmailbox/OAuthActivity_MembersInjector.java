/*
 * Dagger members injector that sets the package-private googleConfiguration field of an
 * OAuthActivity. injectMembers asks the provider for a value on each call and assigns it through
 * the static injectGoogleConfiguration.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import com.dalnonex.chirpmail.business.login.oauth.OAuthConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OAuthActivity_MembersInjector implements MembersInjector<OAuthActivity> {
  private final Provider<OAuthConfiguration> googleConfigurationProvider;

  public OAuthActivity_MembersInjector(Provider<OAuthConfiguration> googleConfigurationProvider) {
    this.googleConfigurationProvider = googleConfigurationProvider;
  }

  public static MembersInjector<OAuthActivity> create(
      Provider<OAuthConfiguration> googleConfigurationProvider) {
    return new OAuthActivity_MembersInjector(googleConfigurationProvider);
  }

  @Override
  public void injectMembers(OAuthActivity instance) {
    injectGoogleConfiguration(instance, googleConfigurationProvider.get());
  }

  public static void injectGoogleConfiguration(
      OAuthActivity instance, OAuthConfiguration googleConfiguration) {
    // Direct assignment works only because the field is package-private and this class is in the
    // same package.
    instance.googleConfiguration = googleConfiguration;
  }
}

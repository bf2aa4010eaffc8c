/*
 * Provides the module's Google configuration as a factory. get and provideInstance both end in
 * proxyProvideGoogleConfiguration, which calls the module method each time with no caching, so
 * reuse depends on the wrapping provider.
 */
package com.dalnonex.chirpmail.business.login.oauth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OAuthModule_ProvideGoogleConfigurationFactory
    implements Factory<OAuthConfiguration> {
  private final OAuthModule module;

  public OAuthModule_ProvideGoogleConfigurationFactory(OAuthModule module) {
    this.module = module;
  }

  @Override
  public OAuthConfiguration get() {
    return provideInstance(module);
  }

  public static OAuthConfiguration provideInstance(OAuthModule module) {
    return proxyProvideGoogleConfiguration(module);
  }

  public static OAuthModule_ProvideGoogleConfigurationFactory create(OAuthModule module) {
    return new OAuthModule_ProvideGoogleConfigurationFactory(module);
  }

  public static OAuthConfiguration proxyProvideGoogleConfiguration(OAuthModule instance) {
    // A null return from provideGoogleConfiguration throws a NullPointerException carrying this
    // message instead of being handed to the activity.
    return Preconditions.checkNotNull(
        instance.provideGoogleConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

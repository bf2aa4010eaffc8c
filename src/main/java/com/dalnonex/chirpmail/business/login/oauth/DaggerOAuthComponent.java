/*
 * Supplies OAuthActivity with its Google OAuth configuration. The Builder takes or defaults the
 * module, initialize wraps the module's factory so one configuration is created and then reused,
 * and inject passes that instance to the activity's members injector.
 */
package com.dalnonex.chirpmail.business.login.oauth;

import com.dalnonex.chirpmail.business.mailbox.addmailbox.OAuthActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.OAuthActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOAuthComponent implements OAuthComponent {
  private Provider<OAuthConfiguration> provideGoogleConfigurationProvider;

  private DaggerOAuthComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static OAuthComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider creates the configuration on the first get and caches it, so repeated
    // inject calls on one component share a single instance.
    this.provideGoogleConfigurationProvider =
        DoubleCheck.provider(
            OAuthModule_ProvideGoogleConfigurationFactory.create(builder.oAuthModule));
  }

  @Override
  public void inject(OAuthActivity activity) {
    injectOAuthActivity(activity);
  }

  private OAuthActivity injectOAuthActivity(OAuthActivity instance) {
    OAuthActivity_MembersInjector.injectGoogleConfiguration(
        instance, provideGoogleConfigurationProvider.get());
    return instance;
  }

  public static final class Builder {
    private OAuthModule oAuthModule;

    private Builder() {}

    public OAuthComponent build() {
      // If no module was given, a default one is created. An explicit oAuthModule(null) fails at
      // checkNotNull instead.
      if (oAuthModule == null) {
        this.oAuthModule = new OAuthModule();
      }
      return new DaggerOAuthComponent(this);
    }

    public Builder oAuthModule(OAuthModule oAuthModule) {
      this.oAuthModule = Preconditions.checkNotNull(oAuthModule);
      return this;
    }
  }
}

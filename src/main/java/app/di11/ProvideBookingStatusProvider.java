/*
 * Creates an AuthService with NetworkModule.createAuthService. Unlike the other service providers
 * here, it also passes a LocalizationSettingProvider alongside the ApiClientFactory and
 * HostConfig; a null result throws NullPointerException.
 */
package app.di11;

import app.account.api2.AuthService;
import net.selberex.HostConfig;
import app.localization2.LocalizationSettingProvider;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideBookingStatusProvider {
  public static AuthService provideBookingStatus(ApiClientFactory apiClientFactory,
      HostConfig hostKeeper, LocalizationSettingProvider localizationSettingsController) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.createAuthService(apiClientFactory, hostKeeper, localizationSettingsController));
  }
}

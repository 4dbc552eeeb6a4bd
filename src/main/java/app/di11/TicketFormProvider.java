/*
 * Builds the FeatureApi by forwarding the ApiClientFactory, localization setting provider,
 * HostConfig, AppInfo and GetBrandUseCase to
 * StaticTextsModuleProvider.provideStaticTextsComponent. BookingFormProvider derives a
 * RemoteConfigSource from a FeatureApi, and null raises NullPointerException.
 */
package app.di11;

import appinfo.AppInfo;
import brand.GetBrandUseCase;
import featureapi.FeatureApi;
import net.selberex.HostConfig;
import app.localization2.LocalizationSettingProvider;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class TicketFormProvider {
  public static FeatureApi provide(ApiClientFactory api, LocalizationSettingProvider setting,
      HostConfig hostConfig, AppInfo appInfo, GetBrandUseCase getBrandUseCase) {
    return Preconditions.checkNotNullFromProvides(StaticTextsModuleProvider.provideStaticTextsComponent(api, setting, hostConfig, appInfo, getBrandUseCase));
  }
}

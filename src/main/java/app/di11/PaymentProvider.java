/*
 * Creates the AnalyticsDeps by passing seven inputs, in this order, to
 * LocalizationModule.provideLocalizationComponent: the ApiClientFactory, HostConfig, AuthSession,
 * localization setting provider, IsCountryAvailableUseCase, CurrencyEnabledPredicate and
 * localization settings updater. The IsCountryAvailableUseCase here comes from app.usecases, not
 * the country package used for FeatureDeps. A null result raises NullPointerException.
 */
package app.di11;

import app.analytics.deps.AnalyticsDeps;
import app.usecases.IsCountryAvailableUseCase;
import app.currency.CurrencyEnabledPredicate;
import net.selberex.HostConfig;
import app.localization2.LocalizationSettingProvider;
import app.localization2.LocalizationSettingsUpdater;
import network.client.ApiClientFactory;
import app.session.AuthSession;
import dagger.internal.Preconditions;

public final class PaymentProvider {
  public static AnalyticsDeps provide(ApiClientFactory apiClientFactory, HostConfig hostConfig,
      AuthSession authSession, LocalizationSettingProvider localizationSettingProvider,
      IsCountryAvailableUseCase isCountryAvailableUseCase,
      CurrencyEnabledPredicate currencyEnabledPredicate,
      LocalizationSettingsUpdater localizationSettingsUpdater) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationComponent(apiClientFactory, hostConfig, authSession, localizationSettingProvider, isCountryAvailableUseCase, currencyEnabledPredicate, localizationSettingsUpdater));
  }
}

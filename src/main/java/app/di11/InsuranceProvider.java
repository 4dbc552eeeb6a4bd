/*
 * Assembles the FeatureDeps from ten inputs by passing them in order to
 * AppDecorator.createFeatureDeps: the Context, an AppLog, the geolocation repository, the
 * last-known-country, default-currency and country-availability use cases, the locale provider,
 * the localization setting provider and updater, and the AuthSession. The GeoUnitAction,
 * LocalizationUnitAction and GeoPermissionHandler providers here take this FeatureDeps as input. A
 * null result raises NullPointerException.
 */
package app.di11;

import android.content.Context;

import country.GetDefaultCurrencyCodeUseCase;
import country.IsCountryAvailableUseCase;
import app.di.FeatureDeps;
import geolocation2.GeoLocationRepository;
import app.localization2.LocalizationSettingProvider;
import app.localization2.LocalizationSettingsUpdater;
import logging.AppLog;
import app.location.SearchLastKnownCountryUseCase;
import app.session.AuthSession;
import startup.AppLocaleProvider;

public final class InsuranceProvider {
  public static FeatureDeps provide(Context context, AppLog reporter,
      GeoLocationRepository geoPositionRepository,
      SearchLastKnownCountryUseCase searchLastKnownCountryUseCase,
      GetDefaultCurrencyCodeUseCase getDefaultCurrencyCodeUseCase, AppLocaleProvider localeProvider,
      LocalizationSettingProvider localizationSettingProvider,
      LocalizationSettingsUpdater localizationSettingsUpdater,
      IsCountryAvailableUseCase isCountryAvailableUseCase, AuthSession authSession) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppDecorator.createFeatureDeps(context, reporter, geoPositionRepository, searchLastKnownCountryUseCase, getDefaultCurrencyCodeUseCase, localeProvider, localizationSettingProvider, localizationSettingsUpdater, isCountryAvailableUseCase, authSession));
  }
}

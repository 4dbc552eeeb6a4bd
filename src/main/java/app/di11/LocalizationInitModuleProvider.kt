/*
 * Builds the localization-init feature component from app-level services and exposes four of its
 * members as separate bindings. createLocalizationInitComponent wraps its ten arguments in an
 * anonymous ExternalDeps and passes it to DepsFactory.create. The four provide functions read
 * repository, navigation, storage and resources from the resulting FeatureDeps, so that component
 * must be created first. None of them builds a new object.
 */
package app.di11

import android.content.Context
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.session.AuthSession
import app.startup.LocaleProvider
import app.di.ExternalDeps
import app.di.FeatureDeps
import app.di.DepsFactory
import logging.AppLog
import geolocation.BooleanProvider
import geolocation.GeoPermissionHandler
import geolocation.GeoUnitAction
import geolocation.LocalizationUnitAction
import geolocation2.GeoLocationRepository
import app.location.SearchLastKnownCountryUseCase
import app.usecases.GetDefaultCurrencyCodeUseCase
import app.usecases.IsCountryAvailableUseCase

object LocalizationInitModuleProvider {

    /**
     * Returns the component's repository property as a GeoPermissionHandler.
     */
    @JvmStatic
    fun provideLocalizationInitDataSource(localizationInitComponent: FeatureDeps): GeoPermissionHandler =
        localizationInitComponent.repository

    /**
     * Returns the component's navigation property as a LocalizationUnitAction.
     */
    @JvmStatic
    fun provideLocalizationInitSettings(localizationInitComponent: FeatureDeps): LocalizationUnitAction =
        localizationInitComponent.navigation

    /**
     * Returns the component's storage property as a GeoUnitAction.
     */
    @JvmStatic
    fun provideLocalizationInitStorage(localizationInitComponent: FeatureDeps): GeoUnitAction =
        localizationInitComponent.storage

    /**
     * Returns the component's resources property as a BooleanProvider.
     */
    @JvmStatic
    fun provideLocalizationInitHolder(localizationInitComponent: FeatureDeps): BooleanProvider =
        localizationInitComponent.resources

    @JvmStatic
    fun createLocalizationInitComponent(
        appContext: Context,
        appLog: AppLog,
        geoLocationRepository: GeoLocationRepository,
        searchLastKnownCountryUseCase: SearchLastKnownCountryUseCase,
        getDefaultCurrencyCodeUseCase: GetDefaultCurrencyCodeUseCase,
        getSystemLocaleUseCase: LocaleProvider,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        updateAppLocalizationUseCase: LocalizationSettingsUpdater,
        isCountryAvailableUseCase: IsCountryAvailableUseCase,
        localizationAccountDataSource: AuthSession,
    ): FeatureDeps {
        // Each property is a getter that returns one captured argument. Property names do not
        // match the types they carry: imageLoader is the AppLog, navigator the last-known-country
        // use case, crashReporter the locale provider, apiClient the localization setting
        // provider, analyticsTracker the geolocation repository and featureFlags the auth session.
        // When editing this mapping, match by type, not by name.
        val dependencies = object : ExternalDeps {
            override val context: Context
                get() = appContext

            override val imageLoader: AppLog
                get() = appLog

            override val navigator: SearchLastKnownCountryUseCase
                get() = searchLastKnownCountryUseCase

            override val settings: GetDefaultCurrencyCodeUseCase
                get() = getDefaultCurrencyCodeUseCase

            override val crashReporter: LocaleProvider
                get() = getSystemLocaleUseCase

            override val apiClient: LocalizationSettingProvider
                get() = getLocalizationStateUseCase

            override val sessionStorage: LocalizationSettingsUpdater
                get() = updateAppLocalizationUseCase

            override val preferences: IsCountryAvailableUseCase
                get() = isCountryAvailableUseCase

            override val analyticsTracker: GeoLocationRepository
                get() = geoLocationRepository

            override val featureFlags: AuthSession
                get() = localizationAccountDataSource
        }

        // Only the anonymous dependencies object is passed. The returned FeatureDeps is what the
        // provide functions above read from.
        return DepsFactory.create(
            deps = dependencies,
        )
    }
}

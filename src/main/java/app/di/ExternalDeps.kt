/*
 * Supplies the ten collaborators that DepsFactory hands to ContainerFactory to build FeatureDeps.
 * Each property is defined by its declared type rather than its name: featureFlags yields an
 * AuthSession, imageLoader an AppLog and apiClient a LocalizationSettingProvider.
 */
package app.di

import android.content.Context
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.session.AuthSession
import app.startup.LocaleProvider
import app.location.SearchLastKnownCountryUseCase
import applog.AppLog
import geolocation2.GeoLocationRepository
import app.usecases.GetDefaultCurrencyCodeUseCase
import app.usecases.IsCountryAvailableUseCase

/**
 * Dependencies from which DepsFactory builds [FeatureDeps].
 */
interface ExternalDeps {
    val apiClient: LocalizationSettingProvider
    val context: Context
    val sessionStorage: LocalizationSettingsUpdater
    val featureFlags: AuthSession
    val settings: GetDefaultCurrencyCodeUseCase
    val navigator: SearchLastKnownCountryUseCase
    val crashReporter: LocaleProvider
    val analyticsTracker: GeoLocationRepository
    val imageLoader: AppLog
    val preferences: IsCountryAvailableUseCase
}

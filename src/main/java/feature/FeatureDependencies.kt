/*
 * Lists what the onboarding feature needs from the host app: geo and localization actions,
 * language and currency changes, resources and icons, routing, brand and app info, logging, and
 * notification settings and permission storage. FeatureInjector takes one instance of this
 * interface and passes it to its component factory.
 */
package feature

import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.localization.LanguagesProvider
import app.localization2.LocalizationFlowProvider
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.navigation3.AppRouter
import appinfo.AppInfo
import brand.GetBrandUseCase
import callback.Callback
import di.ComponentHolder
import geolocation.GeoPermissionHandler
import geolocation.GeoUnitAction
import geolocation.LocalizationUnitAction
import app.android.resources.AppIconResources
import localization2.ChangeCurrency
import localization2.ChangeLanguage
import logging.AppLog
import onboarding.OnboardingActions
import resources.Resources2

interface FeatureDependencies {

    /**
     * An object that holds the feature's dependencies implements this alongside ComponentHolder,
     * so callers can read them through selfDependencies.
     */
    interface DependenciesProvider : ComponentHolder {
        val selfDependencies: FeatureDependencies
    }

    val geoUnitAction: GeoUnitAction

    val changeLanguage: ChangeLanguage

    val onboardingActions: OnboardingActions

    val localizationFlowProvider: LocalizationFlowProvider

    val resources: Resources2

    val currencySignMapper: CurrencySignMapper

    val router: AppRouter

    val currencyListSupplier: CurrencyListSupplier

    val appIconResources: AppIconResources

    val getBrandUseCase: GetBrandUseCase

    val appInfo: AppInfo

    val geoPermissionHandler: GeoPermissionHandler

    val callback: Callback

    val languagesProvider: LanguagesProvider

    val changeCurrency: ChangeCurrency

    val appLog: AppLog

    val notificationSettingsRepository: NotificationSettingsRepository

    val notificationPermissionStore: NotificationPermissionStore

    val localizationUnitAction: LocalizationUnitAction

}

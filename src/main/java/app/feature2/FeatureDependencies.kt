/*
 * Lists the objects the feature component takes from outside, as Dagger component-dependency
 * provision methods plus one property. Dagger matches these by return type, so the accessor names
 * play no part in binding. A host hands out an implementation through DependenciesProvider.
 */
package app.feature2

import api.contract.AbTestsConfig
import account.session.AccountView
import api.contract.AppConfiguration2
import app.accountlinks2.AccountLinksComponent
import app.analytics.events3.SettingsChangeEvents
import app.core.NetworkState
import app.countrycodes.CountryCodesProvider
import app.countries.CountryCodeRepository
import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.localization.LanguagesProvider
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.marketing.LocaleStateSource
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.marketing.RussianLocaleFlow
import app.navigation3.AppRouter
import app.roaming.RoamingOrders
import app.suggest.CountryByCodeSource
import di.ComponentHolder
import geolocation.GeoUnitAction
import localization2.ChangeCountry
import localization2.ChangeCurrency
import localization2.ChangeLanguage
import subscription.api.SubscriptionService
import widget.tracking.AnalyticsTracker

/**
 * Every member takes no arguments and returns a single object, which is the shape Dagger requires
 * of a provision method.
 */
interface FeatureDependencies {
    fun abTestProvider(): AbTestsConfig
    /**
     * This is declared as a property rather than a function, but Dagger still treats its getter as
     * the provision for AccountView.
     */
    val account: AccountView
    fun analytics7(): ChangeCountry
    fun appInfo(): LocaleStateSource
    fun cacheProvider(): CurrencyListSupplier
    fun clock3(): CountryCodeRepository
    fun countryCodes(): CountryCodesProvider
    fun config2(): AppConfiguration2
    fun database(): AccountLinksComponent
    fun deviceInfo(): SubscriptionService
    fun dispatchers(): CountryByCodeSource
    fun environment(): NotificationPermissionStore
    fun featureFlags2(): NotificationSettingsRepository
    fun httpClient(): GeoUnitAction
    fun localeProvider(): RussianLocaleFlow
    fun logger(): NetworkState
    fun networkConfig(): LocalizationSettingProvider
    fun preferences(): LocalizationFlowProvider
    fun pushRegistry(): AnalyticsTracker
    fun repository4(): ChangeCurrency
    fun resourceProvider3(): RoamingOrders
    fun router7(): SettingsChangeEvents
    fun sessionStore3(): LanguagesProvider
    fun storage(): AppRouter
    fun tracker2(): ChangeLanguage
    fun userRepository2(): CurrencySignMapper

    /**
     * Implemented by a ComponentHolder that can hand out this dependency set; getDependencies20 is
     * the only accessor it adds.
     */
    interface DependenciesProvider : ComponentHolder {

        fun getDependencies20(): FeatureDependencies
    }

}

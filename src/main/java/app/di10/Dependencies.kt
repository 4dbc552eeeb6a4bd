/*
 * Declares the services handed to the dependency graph from outside: AppComponent.Factory.create
 * and AppComponent.create both take a Dependencies instance and build the component from it. Each
 * entry is a read-only, non-null property, so any implementation must supply every one before the
 * component is created. DependenciesHolder lets an object that is a ComponentHolder expose one
 * such instance, which is the usual way callers reach it.
 */
package app.di10

import account.session.AccountView
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.analytics.events3.HotelSearchEvents
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.hotel.link.CityAvailabilityChecker
import app.hotel.link.LinkFactory
import app.hotel.link.SearchTargetProvider
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationPromptSource
import app.marketing.PermissionStateAction
import app.marketing.PermissionStateSkipAction
import app.navigation3.AppRouter
import app.search.filters.DateFormatter
import app.search.filters.DateMapper
import app.search.filters.SearchViewModel
import appinfo.AppInfo
import banner.BannerVisibilityAction
import utm.UtmParamsManager
import gateway.Gateway
import promo.OpenCounter
import push.api.PushMessageActions
import whatsnew2.CatalogRepository
import whatsnew2.CatalogSource
import search.form.SearchFormStore
import searchhistory.SearchHistory
import support.SolsaZa
import brand.GetBrandUseCase
import ui.view.ViewCallbacks
import app.search.suggest.SuggestRepository
import component.ComponentHolder

interface Dependencies {

    /**
     * Read each entry by its declared type rather than its property name; for example, this one
     * supplies the AccountService.
     */
    val userPrefs: AccountService

    val widgetFactory: CityAvailabilityChecker
    val config2: AppConfiguration2
    val resourceProvider: SuggestRepository
    val preferences2: PermissionStateAction
    val preferences: LocalizationFlowProvider
    val notifications: HotelSearchEvents
    val tokenStore: CatalogRepository
    val offerRepository: AppInfo
    val messaging: SolsaZa
    val localStorage: NotificationPermissionStore
    val resourceProvider2: DateFormatter
    val trackingService: BannerVisibilityAction
    val updater: LinkFactory
    val navigator2: CatalogSource
    val storage: AppRouter
    val jwtProvider: ViewCallbacks
    val identityStore: NotificationPromptSource

    val sessionStore: AnalyticsService
    val currencyFormatter: GetBrandUseCase
    val networkStatus: PermissionStateSkipAction
    val timeProvider: DateMapper
    val searchSession: SearchViewModel
    val logger: NetworkState
    val userRepository: PushMessageActions
    val remoteConfig: OpenCounter
    val sessionManager: SearchTargetProvider
    val bankingApi: SearchHistory
    val gateway: Gateway
    val account: AccountView
    val eventsLogger: UtmParamsManager
    val featureFlags: SearchFormStore
    val networkConfig: LocalizationSettingProvider

    /**
     * Implemented by the owner of the dependencies so that code holding a ComponentHolder can
     * obtain them.
     */
    interface DependenciesHolder : ComponentHolder {

        /**
         * Non-null, so the holder must have its Dependencies ready before anything reads this
         * property.
         */
        val dependencies17: Dependencies
    }
}

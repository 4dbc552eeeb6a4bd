/*
 * Declares the thirty objects MainScreenComponent hands to MainScreenViewModel and
 * SearchHistoryViewModel, and each is passed to at least one of them. Most go only to
 * MainScreenViewModel, the last five only to SearchHistoryViewModel, and a few reach both.
 */
package di

import account.session.AccountView
import api.contract.AppConfiguration
import app.account.api2.AccountService
import app.analytics.events3.HotelSearchEvents
import app.brand.GetBrandUseCase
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
import app.search.filters.SearchViewModel
import app.search7.SearchInteractor
import app.search7.SearchSuggestionsProvider
import app.utm.UtmParamsManager
import appinfo.AppInfo
import banner.BannerVisibilityAction
import promo.OpenCounter
import push.api.PushMessageActions
import search.form.SearchFormStore
import support.SolsaZa
import ui.view.ViewCallbacks
import whatsnew2.CatalogRepository
import whatsnew2.CatalogSource

/**
 * What the search tab (MainScreenFragment) takes from its host.
 */
interface MainScreenDependencies {
    val remoteAppConfiguration: AppConfiguration
    val bannerVisibilityAction: BannerVisibilityAction
    val linkFactory: LinkFactory
    val searchTargetProvider: SearchTargetProvider
    val connectivityMonitor: NetworkState
    val utmParamsManager: UtmParamsManager
    /**
     * Goes to MainScreenViewModel twice: directly, and inside the
     * NeedToShowNotificationBannerUseCase built beside it.
     */
    val account: AccountView
    val hotelSearchEvents: HotelSearchEvents
    val supportAnalytics: SolsaZa
    /**
     * Typed as PushMessageActions; both view models receive it.
     */
    val mainScreenAnalytics: PushMessageActions
    /**
     * Also given to SearchHistoryViewModel, like mainScreenAnalytics and localizationFlowProvider.
     */
    val appRouter: AppRouter
    val accountDataSource: AccountService
    val appInfo: AppInfo
    val localizationFlowProvider: LocalizationFlowProvider
    val localizationSettingProvider: LocalizationSettingProvider
    val getBrandUseCase: GetBrandUseCase
    val searchSession: SearchViewModel
    val permissionStateAction: PermissionStateAction
    val permissionStateSkipAction: PermissionStateSkipAction
    val notificationPromptSource: NotificationPromptSource
    val catalogRepository: CatalogRepository
    val catalogSource: CatalogSource
    val viewCallbacks: ViewCallbacks
    val openCounter: OpenCounter
    /**
     * Like account, used twice: passed to MainScreenViewModel and to the banner use case built in
     * MainScreenComponent.
     */
    val notificationPermissionStore: NotificationPermissionStore
    val searchFormStore: SearchFormStore
    val cityAvailabilityChecker: CityAvailabilityChecker
    val searchSuggestionsProvider: SearchSuggestionsProvider
    val searchInteractor: SearchInteractor
    /**
     * A DateFormatter that only SearchHistoryViewModel receives.
     */
    val searchDateFormatter: DateFormatter

    /** The search tab's host: MainActivity, or the application when the activity is not one. */
    interface Provider : ComponentHolder {
        /**
         * Extends ComponentHolder, so code holding a ComponentHolder can cast it to this interface
         * to get the set.
         */
        fun getMainScreenDependencies(): MainScreenDependencies
    }
}

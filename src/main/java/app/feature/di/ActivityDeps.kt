/*
 * Declares the app-level services that an activity hands to the railway booking graph, on top of
 * everything BookingDependencies already requires. RailwayViewModel reads individual members
 * (configuration, account view, app info, analytics, logging, the traveller component) to build
 * the booking, cyrovia and orders components. It then binds the whole instance into
 * RailwayComponent through its factory. DepsProvider is how a ComponentHolder exposes one such
 * instance.
 */
package app.feature.di

import app.booking3.BookingDependencies
import zenvelin.AirlineLookup
import zenvelin.AirlinesByCodesLookup
import zenvelin.AirlineCodesSource
import zenvelin.ZenveLinService
import app.analytics8.AnalyticsService
import app.analytics8.AnalyticsEventLogger
import app.analytics8.EventTracker
import app.analytics8.MessageLogger
import app.analytics.events.ActionEvents
import app.analytics.events.AnalyticsTracker
import app.analytics.events.FlowEvents
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import airlines.AirlinesRepo
import app.params.ListProvider
import app.account.api2.AccountService
import navigation.LoginFragmentFactory as AirPassengerUiMapper
import app.ui.helpers.OrderNavigator
import app.AppConfig
import app.navigation3.AppRouter
import app.res.layout.StateListener
import app.social.SocialAuthStrategyFactory
import launcher.WebViewLauncher
import launcher.StandalonePdfRendererLauncher
import app.format.PriceFormatter
import net.selberex.HostConfig
import password.auth.PasswordService
import app.marketing.PermissionStateResetAction
import text.ActivityHandler
import app.search.filters.SearchViewModel
import account.session.AccountView
import account.session.CredentialValidator
import api.contract.AppConfigurationRepository
import app.core.NetworkState
import app.startup.Initializer
import geolocation2.GeoLocationRepository
import app.configsource.RemoteConfigSource
import app.brand.GetBrandUseCase
import app.accountlinks2.AccountLinksComponent
import app.search.suggest.SuggestRepository
import app.traveller2.TravellerComponent
import appinfo.AppInfo
import app.utm.UtmParamsManager
import app.itinerary.ItineraryAnalytics
import app.suggest.BookingCountriesSource
import app.suggest.CountryByCodeSource
import smartlock.SmartLockHelper
import app.settings2.AppModules
import app.logging.AppLog
import app.tracking.FeatureAnalytics
import app.holder.ComponentHolder

interface ActivityDeps : BookingDependencies {

    val airlineLookup: AirlineLookup

    val messageLogger: MessageLogger

    val localizationSettingsUpdater: LocalizationSettingsUpdater

    val analyticsService: AnalyticsService

    val airlinesRepo: AirlinesRepo

    val eventTracker: EventTracker

    val analyticsEventLogger: AnalyticsEventLogger

    val flowEvents: FlowEvents

    val listProvider: ListProvider

    val accountService: AccountService

    /**
     * The type is an import alias of LoginFragmentFactory, so this property holds a
     * LoginFragmentFactory.
     */
    val airPassengerUiMapper: AirPassengerUiMapper

    val orderNavigator: OrderNavigator

    val appConfig: AppConfig

    val zenveLinService: ZenveLinService

    val stateListener: StateListener

    val appRouter: AppRouter

    /**
     * RailwayViewModel takes bookingApi from appModules, not from this property, when it builds
     * the booking and orders components.
     */
    val bookingApi: booking.BookingApi

    val socialAuthStrategyFactory: SocialAuthStrategyFactory

    val webViewLauncher: WebViewLauncher

    val priceFormatter: PriceFormatter

    val hostConfig: HostConfig

    /**
     * This and hostConfig have the same HostConfig type, so only the property name tells them
     * apart; pick by name when reading either.
     */
    val hostConfig2: HostConfig

    val passwordService: PasswordService

    val standalonePdfRendererLauncher: StandalonePdfRendererLauncher

    val permissionStateResetAction: PermissionStateResetAction

    val activityHandler: ActivityHandler

    val searchViewModel: SearchViewModel

    val credentialValidator: CredentialValidator

    /**
     * RailwayViewModel passes this repository to the booking component's configuration lambda, to
     * CyroviaDepsImpl and to the orders component. Its appConfig.isDocumentOptional flag decides
     * whether passenger documents are required.
     */
    val appConfiguration: AppConfigurationRepository

    val actionEvents: ActionEvents

    val initializer: Initializer

    val networkState: NetworkState

    val geoLocationRepository: GeoLocationRepository

    val remoteConfigSource: RemoteConfigSource

    /**
     * Wrapped in an AccountTokenProvider before it is passed to the booking component.
     */
    val accountView: AccountView

    val getBrandUseCase: GetBrandUseCase

    val accountLinksComponent: AccountLinksComponent

    val suggestRepository: SuggestRepository

    val localizationFlowProvider: LocalizationFlowProvider

    val travellerComponent: TravellerComponent

    /**
     * Passed to AppInfoSessionProvider for the booking component, and its isTablet flag is passed
     * to the orders component.
     */
    val appInfo: AppInfo

    val utmParamsManager: UtmParamsManager

    val localizationSettingProvider: LocalizationSettingProvider

    val itineraryAnalytics: ItineraryAnalytics

    val bookingCountriesSource: BookingCountriesSource

    val airlineCodesSource: AirlineCodesSource

    val countryByCodeSource: CountryByCodeSource

    val smartLockHelper: SmartLockHelper

    /**
     * RailwayViewModel reads bookingApi from here and also passes the whole object to
     * CyroviaDepsImpl.
     */
    val appModules: AppModules

    val appLog: AppLog
    val airlinesByCodesLookup: AirlinesByCodesLookup
    val analyticsTracker: AnalyticsTracker
    val featureAnalytics: FeatureAnalytics

   /**
    * A ComponentHolder that also hands out a single ActivityDeps instance.
    */
   interface DepsProvider : ComponentHolder{
       val activityDeps: ActivityDeps
    }
}

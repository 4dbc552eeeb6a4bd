/*
 * Exposes the railway graph's remaining objects as getters and create functions, so the component
 * extending this interface can hand them on. Getter names do not follow their types. Several
 * getters share one type, and two return types come from different packages under the same simple
 * name. The interface holds no state. Each member only declares what the implementing graph must
 * return.
 */
package app.appdeps

import account.session.AccountView
import account.session.CredentialValidator
import action.BaseAction
import action.ValueProvider
import airlines.AirlinesRepo
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.analytics8.MessageLogger
import app.base.BaseScreen
import app.bonuses.BonusesStore
import app.booking.passengers2.TravellerViewModel
import app.booking.passengers2.ValidationErrorsStore
import app.booking12.ItineraryListener
import app.configsource.RemoteConfigSource
import app.itinerary.ItineraryAnalytics
import app.localization2.LocalizationSettingProvider
import app.marketing.PermissionStateResetAction
import app.messages.MessageSource
import app.orders.di.OrdersComponent
import app.payment.flow.DevicePaymentSubmitter
import app.res.layout.StateListener
import app.search.Labeled
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import app.seatprice.SeatPriceProvider
import app.seatselection.gateway.OrderDetails
import app.selection2.SelectionStore
import app.settings2.AppModules
import app.traveller2.TravellerComponent
import app.ui.helpers.OrderNavigator
import app.ui.state.StatefulController
import booking.flow.ReservationCoordinator
import brand.GetBrandUseCase
import citizenship.CountryClickListener
import com.github.terrakok.cicerone.Router
import cynevan.FareSelector
import feature.callbacks.ProgressView
import geolocation2.GeoLocationRepository
import help.route.RouteHolder
import insurance.InsuranceProvider
import itinerary.navigation.ItineraryNavigationService
import launcher.StandalonePdfRendererLauncher
import launcher.WebViewLauncher
import logging.AppLog
import logging.ErrorLogger
import navigation.LoginFragmentFactory
import net.selberex.HostConfig
import network.client.ApiClientFactory
import order.results.SearchResultsSource
import order.results.SearchResultsWriter
import payment4.PaymentHandler
import presentation.BaseController
import promocode2.PromocodePresenter
import railway.analytics.CarEventBus
import ru.TemplateAction
import search.model.BaseSearchModel
import seatsstatusapi.SeatsStatusSource

/**
 * What the railway graph supplies beyond the other dependency interfaces RailwayComponent extends: the
 * getters of its generated graph (app.feature.di.FeatureComponentFactory) that no other supertype declares.
 */
interface AppComponentDependencies {
    /**
     * router4, walletRemote, walletLocal and router3 all return AppConfiguration2; which instance
     * each yields is up to the implementing graph.
     */
    val router4: AppConfiguration2
    val httpRouter: ValidationErrorsStore
    /**
     * preferences and trackerPrimary share SearchResultsWriter, just as networkInfo and
     * sessionStore2 share SearchResultsSource.
     */
    val preferences: SearchResultsWriter
    val walletRemote: AppConfiguration2
    /**
     * Typed action2.BaseAction, not the imported action.BaseAction that timeSource returns.
     */
    val userStore: action2.BaseAction
    val networkInfo: SearchResultsSource
    /**
     * paymentStore and networkClient2 both return AirlinesRepo.
     */
    val paymentStore: AirlinesRepo
    /**
     * secureStore, notificationsService and keyStore all return PaymentHandler.
     */
    val secureStore: PaymentHandler
    val analytics2: TemplateAction
    /**
     * clock2 and scheduler both return HostConfig.
     */
    val clock2: HostConfig
    val scheduler: HostConfig
    /**
     * imageLoader and databaseHandle both return TravellerComponent.
     */
    val imageLoader: TravellerComponent
    val sensorStore: FareSelector
    val userProfile: LoginFragmentFactory
    val paymentTokens: ErrorLogger
    /**
     * The create members are functions rather than properties; whether each call builds a new
     * object depends on the implementing graph.
     */
    fun createBadgeHelper(): SeatPriceProvider
    /**
     * cacheStorage and taskQueue both return SelectionStore.
     */
    val cacheStorage: SelectionStore
    val notificationsService: PaymentHandler
    val timeSource: BaseAction
    val countryRules: BaseScreen
    /**
     * imageLoader3 and imageCache both return InsuranceProvider.
     */
    val imageLoader3: InsuranceProvider
    val trackerPrimary: SearchResultsWriter
    fun createLinkHandler(): ItineraryListener
    val eventBus2: MessageSource<BaseSearchModel>
    val accountProvider: BonusesStore
    val backupStore: ReservationCoordinator
    val urlBuilder: StandalonePdfRendererLauncher
    val clockSkew: ValueProvider
    /**
     * mediaStore and searchService both return BaseController.
     */
    val mediaStore: BaseController
    val filters: ItineraryAnalytics
    val walletLocal: AppConfiguration2
    /**
     * threadRunner and searchSession both return SearchViewModel.
     */
    val threadRunner: SearchViewModel
    /**
     * router9 and jobExecutor both return RemoteConfigSource.
     */
    val router9: RemoteConfigSource
    /**
     * networkConfig and cartStore both return LocalizationSettingProvider.
     */
    val networkConfig: LocalizationSettingProvider
    val urlHandler: WebViewLauncher
    val adsStore: GeoLocationRepository
    val cookieStore: StatefulController
    /**
     * createLayoutHelper and createBadgeRenderer both return SeatsStatusSource.
     */
    fun createLayoutHelper(): SeatsStatusSource
    val schemaRegistry: PromocodePresenter
    val jobExecutor: RemoteConfigSource
    val router3: AppConfiguration2
    val accountSettings: AccountView
    fun createBillingHelper(): OrderDetails
    val syncEngine: Labeled
    val searchIndex: GetBrandUseCase
    val taskQueue: SelectionStore
    val clock: ApiClientFactory
    val featureToggle: SuggestRepository
    val searchSession: SearchViewModel
    val displayStore: AppModules
    val storage4: AccountService
    val keyStore: PaymentHandler
    val databaseHandle: TravellerComponent
    fun createLocaleResolver(): ProgressView
    val searchService: BaseController
    val imageCache: InsuranceProvider
    val accountRepo: CredentialValidator
    val currencyStore: CarEventBus
    val dispatchers2: PermissionStateResetAction
    val sessionStore2: SearchResultsSource
    val repository2: TravellerViewModel
    val headerProvider: OrderNavigator
    val cartStore: LocalizationSettingProvider
    fun createBadgeRenderer(): SeatsStatusSource
    /**
     * createRequestQueue returns the imported Cicerone Router, while createSyncHelper2 returns
     * prirera.Router, a different type with the same simple name.
     */
    fun createRequestQueue(): Router
    fun createSyncHelper2(): prirera.Router
    val networkClient2: AirlinesRepo
    val paymentRouter: MessageLogger
    val sessionCache: AppLog
    fun createMessenger2(): CountryClickListener
    val localStore: RouteHolder
    val storage3: ItineraryNavigationService
    val navigatorBridge: OrdersComponent
    val analytics3: StateListener
    /**
     * Written with its full package because it is not imported.
     */
    val interactor: app.seatselection.SeatSelectionStateProvider
    val paymentService: DevicePaymentSubmitter
}

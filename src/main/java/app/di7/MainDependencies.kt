/*
 * Declares, as plain getters, every object that the main DI graph takes from outside.
 * MainComponent lists this interface as a component dependency, so Dagger turns each getter's
 * return type into a binding that modules and injected classes can request. An implementation is
 * passed to MainComponent.Factory.create, and Holder lets a ComponentHolder expose that
 * implementation. UiModule builds two of its providers from getters declared here, AppRouter and
 * FeatureApi.
 */
package app.di7

import zenvelin.AirlineCodesSource
import zenvelin.AirlineLookup
import zenvelin.ZenveLinService
import zenvelin.AirlinesByCodesLookup
import android.app.Application
import app.account.api2.AccountService
import auth.account.AccountViewModel
import app.account.api2.AuthService
import app.social.SocialAuthStrategyFactory
import account.session.AccountView
import account.session.CredentialValidator
import app.accountlinks2.AccountLinksComponent
import app.accountlinks.AccountLinksNavigator
import app.airlines.AirlinesApi
import airlines.AirlinesRepo
import app.analytics.events.ActionEvents
import app.analytics.events.AnalyticsTracker
import app.analytics.events.FlowEvents
import app.analytics.events.ScreenEvents
import app.analytics8.AnalyticsService
import app.analytics8.EventTracker
import app.analytics.events3.HotelSearchEvents
import app.analytics.events3.ResultListEvents
import app.analytics.events3.SessionEvents
import app.analytics.events3.SettingsChangeEvents
import appinfo.AppInfo
import banner.BannerVisibilityAction
import app.bonuses.BonusesApi
import app.brand.BrandRepository
import app.brand.GetBrandUseCase
import app.callbacks.TextListener
import whatsnew2.CatalogRepository
import app.commonparams.CommonParams
import app.core.NetworkState
import app.core.PreferenceStore
import app.countries.CountryCodeRepository
import localization2.ChangeCurrency
import app.currency.CurrencyConverter
import app.currency.CurrencyListSupplier
import app.currency.CurrencySignMapper
import app.di.ComponentHolder
import app.errors.ErrorEvent
import app.external.ExternalSource
import featureapi.FeatureApi
import app.features.FeaturesApi
import app.flags.FeatureFlags
import app.format.PriceFormatter
import geolocation.GeoUnitAction
import app.giftcards.GiftCardsApi
import app.hotels.HotelsApi
import app.initializer.Initializable
import app.insurance.InsuranceApi
import app.international.International
import app.json.JsonTags
import app.localization.LanguagesProvider
import app.push2.PlatformLinkHandler
import app.params.ListProvider
import app.params.OptionsProvider
import app.res.layout.StateListener
import app.marketing.LocaleStateSource
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import location.LocationController
import app.logs.AppLog
import app.markers.MarkAsSeen
import app.marketing.NotificationPermissionStore
import app.marketing.NotificationSettingsRepository
import app.marketing.PermissionStateAction
import app.navigation.AppDecorator
import app.navigation.Navigation
import app.navigation.NavigationEvents
import app.navigation3.AppRouter
import app.navigation3.TabsHost
import onboarding.OnboardingActions
import app.orders2.OrderApi as OrdersApi
import app.params.ItemProvider
import app.passenger.edit.PassengerEditListener
import app.passengers.PaxGroupViewBinder
import app.passengers.ui.PersonsAndRoomsInteractor
import app.payments.PaymentsApi
import app.pdf.PdfFileFactory
import app.pdf.PdfRepository
import app.permissions.PermissionsConfigRepository
import app.pricealerts.PriceAlertsApi
import promo.BannerState
import promo.OpenCounter
import app.promotions.PromotionsApi
import push.api.PushMessageActions
import app.rateapp.RateAppComponent
import app.rateapp.data.RateAppRepository
import reviews.RateAppSettings
import app.receipt.ReceiptActionListener
import app.reviews.ReviewsApi
import app.roaming.RoamingOrders
import app.search.filters.DateMapper
import search.form.SearchFormStore
import app.search.history2.SearchHistoryRepository
import search.SearchQueryStatusMapper
import app.search.filters.SearchRepository
import app.hotel.link.SearchTargetProvider
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import searchhistory.SearchHistory
import app.segmentation.CustomerSegmentation
import smartlock.SmartLockHelper
import app.subscriptions2.MessageButtonPort
import app.subscriptions2.RecentSearchesSource
import app.suggest.BookingCountriesSource
import app.suggest.CountryByCodeSource
import support.SolsaZa
import app.systeminfo.SystemInfo
import text.ActivityHandler
import app.trains.TrainsApi
import ui.view.ViewCallbacks
import app.utm.UtmParamsManager
import app.utm.UtmParamsStore
import ru.zenvinex.checking.PendingCheckingManager
import ru.zenvinex.rateapp.domain.InAppReviewService

/**
 * Binding keys are the return types, not the property names. Two getters with the same unqualified
 * type would be bound twice when MainComponent is built. Renaming a getter does not affect classes
 * that request it by type.
 */
interface MainDependencies {
    val bonusesApi: BonusesApi
    val actionEvents: ActionEvents
    val zenveLinService: ZenveLinService
    val preferenceStore: PreferenceStore
    val permissionStateAction: PermissionStateAction
    val promotionsApi: PromotionsApi
    val notificationSettingsRepository: NotificationSettingsRepository
    val localizationSettingsUpdater: LocalizationSettingsUpdater
    val itemProvider: ItemProvider
    val searchTargetProvider: SearchTargetProvider
    /**
     * Only the RateAppComponent object itself becomes injectable through this getter; its own
     * bindings do not join MainComponent's graph.
     */
    val rateAppComponent: RateAppComponent
    val languagesProvider: LanguagesProvider
    val geoUnitAction: GeoUnitAction
    val openCounter: OpenCounter
    val pendingCheckingManager: PendingCheckingManager
    val analyticsTracker: AnalyticsTracker
    val searchQueryStatusMapper: SearchQueryStatusMapper
    val pdfFileFactory: PdfFileFactory
    val textListener: TextListener
    val screenEvents: ScreenEvents
    val smartLockHelper: SmartLockHelper
    val hotelsApi: HotelsApi
    val appInfo: AppInfo
    val flowEvents: FlowEvents
    val currencySignMapper: CurrencySignMapper
    val authService: AuthService
    val suggestRepository: SuggestRepository
    val onboardingActions: OnboardingActions
    val roamingOrders: RoamingOrders
    val socialAuthStrategyFactory: SocialAuthStrategyFactory
    val notificationPermissionStore: NotificationPermissionStore
    val searchRepository: SearchRepository
    /**
     * OrdersApi is an import alias, so the binding is for app.orders2.OrderApi.
     */
    val ordersApi: OrdersApi
    val countryByCodeSource: CountryByCodeSource
    val pushMessageActions: PushMessageActions
    val navigation: Navigation
    val locationController: LocationController
    val currencyListSupplier: CurrencyListSupplier
    val viewCallbacks: ViewCallbacks
    val receiptActionListener: ReceiptActionListener
    val passengerEditListener: PassengerEditListener
    val solsaZa: SolsaZa
    val activityHandler: ActivityHandler
    val searchHistory: SearchHistory
    val sessionEvents: SessionEvents
    val appDecorator: AppDecorator
    val networkState: NetworkState
    val recentSearchesSource: RecentSearchesSource
    val searchViewModel: SearchViewModel
    val optionsProvider: OptionsProvider
    val hotelSearchEvents: HotelSearchEvents
    /**
     * Requested by UiModule.provideRouterUi, whose PdfRouter forwards goBack and the no-connection
     * dialog to this router.
     */
    val appRouter: AppRouter
    val settingsChangeEvents: SettingsChangeEvents
    val tabsHost: TabsHost
    val accountLinksNavigator: AccountLinksNavigator
    /**
     * AirlineLookup, AirlinesByCodesLookup and AirlineCodesSource are three distinct types, so
     * each one is its own binding.
     */
    val airlineLookup: AirlineLookup
    val searchFormStore: SearchFormStore
    val searchHistoryRepository: SearchHistoryRepository
    val initializable: Initializable
    val inAppReviewService: InAppReviewService
    val countryCodeRepository: CountryCodeRepository
    val accountViewModel: AccountViewModel
    val analyticsService: AnalyticsService
    val messageButtonPort: MessageButtonPort
    /**
     * FeaturesApi here and FeatureApi below come from different packages, so they are separate
     * bindings despite their similar names.
     */
    val featuresApi: FeaturesApi
    val airlinesRepo: AirlinesRepo
    val pdfRepository: PdfRepository
    /**
     * Exposed under the name account, but consumers receive it by requesting AccountView.
     */
    val account: AccountView
    val priceFormatter: PriceFormatter
    val appLog: AppLog
    val bannerVisibilityAction: BannerVisibilityAction
    val changeCurrency: ChangeCurrency
    val trainsApi: TrainsApi
    val eventTracker: EventTracker
    val localizationFlowProvider: LocalizationFlowProvider
    /**
     * Binds Application. Activity is bound separately by the factory, so both can be injected side
     * by side.
     */
    val app: Application
    val featureFlags: FeatureFlags
    /**
     * Read by UiModule.provideStaticTexts, which exposes this object's navigationApi as the
     * RemoteConfigSource.
     */
    val featureApi: FeatureApi
    val paymentsApi: PaymentsApi
    val insuranceApi: InsuranceApi
    val accountService: AccountService
    val listProvider: ListProvider
    /**
     * A bare String with no qualifier, so every unqualified String request in MainComponent
     * receives this single value. A second unqualified String binding anywhere in the graph would
     * conflict with it.
     */
    val stringValue: String
    val airlinesByCodesLookup: AirlinesByCodesLookup
    val platformLinkHandler: PlatformLinkHandler
    val credentialValidator: CredentialValidator
    val utmParamsManager: UtmParamsManager
    val getBrandUseCase: GetBrandUseCase
    val bookingCountriesSource: BookingCountriesSource
    val errorEvent: ErrorEvent
    val rateAppSettings: RateAppSettings
    val brandRepository: BrandRepository
    val customerSegmentation: CustomerSegmentation
    val dateMapper: DateMapper
    val permissionsConfigRepository: PermissionsConfigRepository
    val priceAlertsApi: PriceAlertsApi
    val catalogRepository: CatalogRepository
    val currencyConverter: CurrencyConverter
    val rateAppRepository: RateAppRepository
    val airlineCodesSource: AirlineCodesSource
    val localizationSettingProvider: LocalizationSettingProvider
    val systemInfo: SystemInfo
    val personsAndRoomsInteractor: PersonsAndRoomsInteractor
    val stateListener: StateListener
    val reviewsApi: ReviewsApi
    val utmParamsStore: UtmParamsStore
    val navigationEvents: NavigationEvents
    val externalSource: ExternalSource
    val commonParams: CommonParams
    val localeStateSource: LocaleStateSource
    val paxGroupViewBinder: PaxGroupViewBinder
    val bannerState: BannerState
    val giftCardsApi: GiftCardsApi
    val resultListEvents: ResultListEvents
    /**
     * As with rateAppComponent, only the AccountLinksComponent object becomes injectable here, not
     * the bindings it holds.
     */
    val accountLinksComponent: AccountLinksComponent
    val airlinesApi: AirlinesApi
    val international: International
    val markAsSeen: MarkAsSeen
    val jsonTags: JsonTags

    /**
     * Lets code that holds a ComponentHolder reach the MainDependencies instance required by
     * MainComponent.Factory.create.
     */
    interface Holder : ComponentHolder {
        val dependencies: app.di7.MainDependencies
    }
}

/*
 * Declares, as read-only properties, every service that OrderActivityComponent.Factory.create
 * needs through its deps argument: repositories, analytics, routers, formatters and platform
 * objects such as Application and ContentResolver. An implementation supplies each value and the
 * order component reads them; the interface holds no state and requires no call order. Several
 * properties share a type, so consumers must choose by property name rather than by type. The
 * nested Provider lets a ComponentHolder hand out the whole set through one property.
 */
package app.di.module

import android.app.Application
import android.content.ContentResolver
import app.account.api2.AccountService
import account.session.AccountView
import app.agreement.AgreementAnalytics
import app.agreement.AgreementDecorator
import app.agreement.AgreementRepository
import airlines.AirlinesRepo
import app.analytics.events.AnalyticsTracker
import app.cyrovia.CyroviaAnalytics
import app.cyrovia.CyroviaCartStore
import app.cyrovia.CyroviaInteractor
import app.cyrovia.CyroviaPriceProvider
import app.ancillary2.CyroviaRepository
import app.auth.AuthRepository
import account.session.CredentialValidator
import app.auth.SessionManager
import app.auth.TokenStorage
import app.baggage.BaggageRepository
import ru.zenvinex.account.data_impl.BonusRepository
import app.booking.api.BookingRepository
import app.booking.BookingStore
import app.cart.CartStorage
import app.checkout.CheckoutRepository
import app.config.RemoteConfig
import app.countries.CountryRepository
import app.payment3.CrossSaleAnalytics
import app.currency.CurrencyRates
import app.deeplinks.DeepLinkRouter
import di.ComponentHolder
import app.events.EventBus
import app.navigation3.FileChooser
import app.filters.FiltersRepository
import app.hoteldetails.HotelDetailsRepository
import app.hotel.link.LinkFactory as HotelLinkFactory
import app.hotels.HotelsRepository
import app.analytics.events3.HotelSearchEvents
import app.insurance2.InsuranceRepository
import app.insurance.InsuranceTypeRepository
import app.itinerary.ItineraryAnalytics
import app.account.api.BookingLinkBuilder as LinkBuilder
import app.navigation3.LinkOpener
import app.localization2.LocalizationSettingProvider as LocalizationProvider
import location.LocationController
import app.loyalty.LoyaltyRepository
import app.analytics.events3.MainFlowEvents
import app.marketing.MarketingService
import app.meals.MealRepository
import app.navigation3.AppRouter
import app.navigation3.AsyncRouter
import app.core.NetworkState
import app.notifications.NotificationService
import app.onboarding.OnboardingRepository
import app.order2.OrderRepository
import app.orders.OrderStatusRepository
import app.passenger.edit.PassengerEditListener
import app.passengers.PassengerRepository
import app.payment.PaymentAnalytics
import booking.flow2.PaymentDetailsProvider
import app.payment.PaymentRepository
import app.pdf.PdfRepository
import app.format.PriceFormatter
import app.profile.ProfileRepository
import reviews.ReviewRepository
import search.form.SearchFormStore
import app.search.filters.SearchRepository
import app.seatmap.SeatMapService
import app.settings.SettingsStore
import smartlock.SmartLockHelper
import app.social.SocialAccountStore
import app.social.SocialAuthStrategyFactory
import app.social.SocialLogin
import ru.zenvinex.account.data_impl.SubscriptionRepository
import app.search.suggest.SuggestRepository
import support.SolsaZa
import api.contract.AppThemeStore
import app.theme.ThemeSettings
import app.transactions.TransactionRepository
import app.travel.TravelFormatter
import app.travellers.TravellerRepository
import app.user.UserRepository
import app.user.UserSettings
import app.wallet.PaymentMethodsRepository
import app.wallet.WalletRepository
import ru.zenvinex.checking.PendingCheckingManager
import ru.zenvinex.rateapp.domain.InAppReviewService

interface OrderDependencies {
    /**
     * Every member is an abstract val, so a class implementing this interface must provide all of
     * them or it will not compile.
     */
    val orderRepository: OrderRepository
    val authRepository: AuthRepository
    val userRepository: UserRepository
    val walletRepository: WalletRepository
    val orderStatusRepository: OrderStatusRepository
    /**
     * LinkBuilder is an import alias of app.account.api.BookingLinkBuilder; search for that name
     * to find its implementation.
     */
    val linkBuilder: LinkBuilder
    val notificationService: NotificationService
    val bookingRepository: BookingRepository
    val pendingCheckingManager: PendingCheckingManager
    val tokenStorage: TokenStorage
    /**
     * dateFormatter, timeFormatter and durationFormatter are all TravelFormatter, so an
     * implementation binds each one by property name and may return distinct or identical
     * instances; passing one in place of another changes output with no compile error.
     */
    val dateFormatter: TravelFormatter
    val loyaltyRepository: LoyaltyRepository
    val cyroviaRepository: CyroviaRepository
    /**
     * analyticsTracker, cyroviaAnalytics, paymentAnalytics, agreementAnalytics,
     * crossSaleAnalytics, itineraryAnalytics, mainFlowEvents and hotelSearchEvents are separate
     * members, each with its own type.
     */
    val analyticsTracker: AnalyticsTracker
    val sessionManager: SessionManager
    val hotelsRepository: HotelsRepository
    val passengerRepository: PassengerRepository
    val solsaZa: SolsaZa
    val subscriptionRepository: SubscriptionRepository
    /**
     * CredentialValidator comes from account.session, not from the app.auth package that supplies
     * AuthRepository, SessionManager and TokenStorage.
     */
    val credentialValidator: CredentialValidator
    val cyroviaAnalytics: CyroviaAnalytics
    val remoteConfig: RemoteConfig
    val paymentMethodsRepository: PaymentMethodsRepository
    val searchRepository: SearchRepository
    val contentResolver: ContentResolver
    /**
     * LocalizationProvider aliases app.localization2.LocalizationSettingProvider;
     * contentLocalizationProvider has the same type and is told apart only by its name.
     */
    val localizationProvider: LocalizationProvider
    val timeFormatter: TravelFormatter
    val travellerRepository: TravellerRepository
    val insuranceRepository: InsuranceRepository
    val pdfRepository: PdfRepository
    val cyroviaPriceProvider: CyroviaPriceProvider
    val marketingService: MarketingService
    val onboardingRepository: OnboardingRepository
    val networkState: NetworkState
    val priceFormatter: PriceFormatter
    val reviewRepository: ReviewRepository
    /**
     * This is a second PdfRepository next to pdfRepository; the type alone cannot tell the two
     * apart, so keep the property names when rewiring.
     */
    val orderPdfRepository: PdfRepository
    val appRouter: AppRouter
    val agreementRepository: AgreementRepository
    val userSettings: UserSettings
    val durationFormatter: TravelFormatter
    val paymentRepository: PaymentRepository
    val agreementDecorator: AgreementDecorator
    val bonusRepository: BonusRepository
    val locationController: LocationController
    /**
     * router and appRouter share the AppRouter type, so the compiler will not catch one passed in
     * place of the other.
     */
    val router: AppRouter
    val smartLockHelper: SmartLockHelper
    val agreementAnalytics: AgreementAnalytics
    val linkOpener: LinkOpener
    /**
     * Application is supplied directly, so consumers need not derive it from the Activity passed
     * to Factory.create.
     */
    val application: Application
    val deepLinkRouter: DeepLinkRouter
    val inAppReviewService: InAppReviewService
    val currencyRates: CurrencyRates
    val settingsStore: SettingsStore
    val socialLogin: SocialLogin
    val eventBus: EventBus
    val paymentAnalytics: PaymentAnalytics
    val asyncRouter: AsyncRouter
    val contentLocalizationProvider: LocalizationProvider
    val account: AccountView
    val cartStorage: CartStorage
    val fileChooser: FileChooser
    val seatMapService: SeatMapService
    val mealRepository: MealRepository
    val airlinesRepo: AirlinesRepo
    val suggestRepository: SuggestRepository
    val transactionRepository: TransactionRepository
    val socialAuthStrategyFactory: SocialAuthStrategyFactory
    val appThemeStore: AppThemeStore
    /**
     * HotelLinkFactory aliases app.hotel.link.LinkFactory, which keeps it distinct from the
     * booking LinkBuilder above.
     */
    val hotelLinkFactory: HotelLinkFactory
    val filtersRepository: FiltersRepository
    val paymentDetailsProvider: PaymentDetailsProvider
    /**
     * buildVariant is a bare String, with no type check on the values it may hold.
     */
    val buildVariant: String
    val cyroviaCartStore: CyroviaCartStore
    val checkoutRepository: CheckoutRepository
    val itineraryAnalytics: ItineraryAnalytics
    val accountService: AccountService
    val searchFormStore: SearchFormStore
    val crossSaleAnalytics: CrossSaleAnalytics
    val cyroviaInteractor: CyroviaInteractor
    val passengerEditListener: PassengerEditListener
    val countryRepository: CountryRepository
    val mainFlowEvents: MainFlowEvents
    val hotelSearchEvents: HotelSearchEvents
    val insuranceTypeRepository: InsuranceTypeRepository
    val socialAccountStore: SocialAccountStore
    val themeSettings: ThemeSettings
    val hotelDetailsRepository: HotelDetailsRepository
    val bookingStore: BookingStore
    val profileRepository: ProfileRepository
    val baggageRepository: BaggageRepository

    /**
     * Lets code holding a ComponentHolder reach OrderDependencies through a single property.
     */
    interface Provider : ComponentHolder {
        /**
         * Provider adds this one member to ComponentHolder, so any holder that implements it can
         * be asked for the full dependency set.
         */
        val orderDependencies: OrderDependencies
    }
}

/*
 * Lists the objects OrderComponent draws on through its component dependency. Dagger turns each
 * property into a binding keyed by its return type, so the property names do not matter. For
 * example, the PushSettingsViewModel that OrderComponent exposes can be satisfied by the
 * errorReporter property here. Each type appears only once, which keeps every binding unambiguous.
 */
package order2

import app.account.api.BookingLinkBuilder
import app.analytics.events3.HotelSearchEvents
import app.analytics.events3.MainFlowEvents
import app.analytics.events3.PriceChangeEvents
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.format.PriceFormatter
import app.hotel.link.SearchTargetProvider
import app.localization2.LocalizationSettingProvider
import app.marketing.NotificationPermissionStore
import app.navigation3.AppRouter
import app.orders2.OrderApi
import ancillary5.OrderStatus
import app.refund.analytics2.RefundEvents
import app.search.filters.SearchViewModel
import appinfo.AppInfo
import account.session.AccountView
import anc.booking.BookingPaymentView
import anc.booking.PostsaleOffers
import anc.booking.SummarySource
import api.contract.AppConfiguration2
import baggage2.RalveNexView
import booking.AdditionalServicesState
import booking.BookingState
import ancillary5.PaymentStatus
import booking.flow2.InsuranceMapper
import booking.flow2.PaymentDetailsProvider
import booking.management.BookingActions
import booking.thanks.deps.ThanksComponent
import brand.GetBrandUseCase
import di.ComponentHolder
import featureapi.FeatureApi
import googlepay.GooglePayGateway
import net.selberex.HostConfig
import network.client.ApiClientFactory
import registration.OnlineRegistrationDelegateBase as ZendaRioDelegateBase
import payment.PaymentMethodsUseCase
import pushsettings.ui.PushSettingsViewModel
import railway.mapping.CarriagePlaceTypeMapper
import railway.mapping.CarriageTypeMapper
import railway.mapping.RailwayTariffCodes
import ru.zenvinex.checking.PendingCheckingManager
import ru.zenvinex.rateapp.domain.InAppReviewService
import search.form.SearchFormStore
import support.SolsaZa
import ticket.booking.TicketBookingCallback
import app.ticket.action.TicketActionHandler

/**
 * Adding a second unqualified property whose type already appears here would give Dagger two
 * bindings for that type, and the component would fail to compile. Removing a property fails only
 * if some injected class still needs that type.
 */
interface OrderDependencies {
    val userSession: PriceChangeEvents
    val searchSession: SearchViewModel
    val searchHistory: PaymentMethodsUseCase
    val localeProvider: PaymentDetailsProvider
    val locationProvider: BookingActions
    val dateFormatter: RefundEvents
    val dateFormatter2: SearchTargetProvider
    val priceFormatter: NotificationPermissionStore
    val currencyFormatter: RalveNexView
    val cartRepository2: InsuranceMapper
    val upsellService: TicketBookingCallback
    val refundComponent: ThanksComponent
    val checkingService: PendingCheckingManager
    val offerRepository: AppInfo
    val feedbackService: OrderStatus
    val paymentGateway: AdditionalServicesState
    val networkClient3: SolsaZa
    val networkConfig: LocalizationSettingProvider
    val logger: NetworkState
    val clock: ApiClientFactory
    /**
     * This property's PushSettingsViewModel is the type behind
     * OrderComponent.priceCalculatorProvider.
     */
    val errorReporter: PushSettingsViewModel
    val retryPolicy: SearchFormStore
    val loyaltyService: CarriageTypeMapper
    val passengerValidator: HostConfig
    val analyticsTracker: AppConfiguration2
    val storage: AppRouter
    val billingRepository: CarriagePlaceTypeMapper
    val notificationService: TicketActionHandler
    val checkoutTracker: SummarySource
    val postsaleOffers: PostsaleOffers
    val account: AccountView
    val inAppReviewService: InAppReviewService
    val promoCodeService: OrderApi
    val resourceProvider: BookingState
    val navigator: PriceFormatter
    val paymentRepository: GooglePayGateway
    val sessionTimer: MainFlowEvents
    val remoteConfig: GetBrandUseCase
    val remoteConfig2: PaymentStatus
    val remoteConfig3: BookingPaymentView
    val ticketMapper: RailwayTariffCodes
    val configRepository: HotelSearchEvents
    val sessionStore: AnalyticsService
    val jsonConfig: FeatureApi
    val flightSearchRepository: BookingLinkBuilder
    /**
     * The binding key is the aliased ZendaRioDelegateBase type, not the property name.
     */
    val insuranceService: ZendaRioDelegateBase

    /**
     * An implementer supplies the OrderDependencies instance that OrderComponent.create expects,
     * alongside whatever ComponentHolder requires.
     */
    interface OrderDependenciesProvider : ComponentHolder {
        val orderDependencies: OrderDependencies
    }
}

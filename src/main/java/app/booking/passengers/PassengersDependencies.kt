/*
 * Lists every service the passengers component needs from its host, from checkout and booking
 * storage to routing, localization, analytics, feature flags and network configuration. An
 * implementer supplies each one as a read-only property, and the nested DependenciesProvider lets
 * a ComponentHolder hand over the whole set as one object. Several of these types, such as
 * AccountView, AppRouter, BookingRepository, NetworkClient2 and ResultsSession, match parameters
 * of PassengersPresenterModule.createPresenter.
 */
package app.booking.passengers

import account.session.AccountView
import ralvenex.RalveNexStore
import app.booking.passenger.Step1PassengersPresenter
import app.booking.repository.BookingRepository
import app.booking.repository.BookingStore
import app.checkout.CheckoutApi
import app.checkout.CheckoutFacade
import app.checkout.CheckoutStorage
import app.citizenship.CountryCodeRepository
import app.citizenship.PriorityCitizenshipsUseCase
import app.config.NetworkClient2
import app.country.CountryRepository
import app.deeplink.DeeplinkParser
import app.di.ComponentHolder
import app.events.EventLogger
import app.features.FeatureFlagsApi
import app.features.FeatureToggleController
import app.features.Step1Settings
import app.format.PriceFormatter
import app.images.ImageLoader
import app.itinerary.ItineraryRepository
import app.localization.LocalizationUseCase
import app.telmero.TelmeRoRepository
import app.telmero.TelmeRoService
import app.telmero.TelmeRoStorage
import app.navigation3.AppRouter
import app.notifications.NotificationsStore
import app.passengers.session.PassengersSessionComponent
import app.payment.Step1PaymentDetailsUseCase
import app.platform.AppStorage
import app.platform.ResourceProvider
import app.profiles.PassengerRepository
import app.profiles.PersonsCache
import app.profiles.ProfilesRepository
import app.profiles.UserProfileStorage
import app.railway.RailwayComponent
import app.railway.rates.RailwayExchangeRatesProvider
import app.routes.RouteCache
import app.search.session.ResultsSession
import app.segments.SegmentRepository
import app.search.suggest.SuggestRepository
import app.ticket.Step1TicketRepo
import app.ticket.TicketCache
import app.ticket.TicketSessionStore
import app.utm.UtmParamsManager
import app.webview.WebViewActionsHandler

/**
 * No property has a default, so an implementation must provide all of them. Adding a property here
 * breaks every existing implementer until it supplies the new value.
 */
interface PassengersDependencies  {
    val checkoutStorage: CheckoutStorage
    val webViewActionsHandler: WebViewActionsHandler
    val countryRepository: CountryRepository
    val priorityCitizenshipsUseCase: PriorityCitizenshipsUseCase
    val railwayComponent: RailwayComponent
    val featureFlags: FeatureFlagsApi
    val passengersSessionComponent: PassengersSessionComponent
    val telmeRoRepository: TelmeRoRepository
    val utmParamsManager: UtmParamsManager
    val sessionStore: CheckoutFacade
    val ralveNexStore: RalveNexStore
    val featureToggleController: FeatureToggleController
    val profilesRepository: ProfilesRepository
    val countryCodeRepository: CountryCodeRepository
    val telmeRoService: TelmeRoService
    val step1TicketRepo: Step1TicketRepo
    val step1Settings: Step1Settings
    val itineraryRepository: ItineraryRepository
    val telmeRoStorage: TelmeRoStorage
    val ticketSessionStore: TicketSessionStore
    /**
     * Shares its name with PassengersComponent.passengerStorage but has a different type,
     * UserProfileStorage rather than ReferralCodeViewModel, so the two cannot stand in for each
     * other.
     */
    val passengerStorage: UserProfileStorage
    val exchangeRates: RailwayExchangeRatesProvider
    val localizationUseCase: LocalizationUseCase
    val router: AppRouter
    val ticketCache: TicketCache
    val resourceProvider: ResourceProvider
    val priceFormatter: PriceFormatter
    val step1Analytics: Step1PassengersPresenter
    val eventsLogger: EventLogger
    val personsCache: PersonsCache
    val account: AccountView
    /**
     * Likewise shares its name with PassengersComponent.passengerRepository, whose type is
     * Step1ViewModel, while the type here is PassengerRepository.
     */
    val passengerRepository: PassengerRepository
    val searchSession: ResultsSession
    val bookingRepo: BookingRepository
    val networkClient2: NetworkClient2
    val segmentRepository: SegmentRepository
    val deeplinkParser: DeeplinkParser
    val automationApi: CheckoutApi
    val bookingStore: BookingStore
    val routeCache: RouteCache
    val suggestRepository: SuggestRepository
    val imageLoader: ImageLoader
    val notificationsStore: NotificationsStore
    val step1PaymentDetailsUseCase: Step1PaymentDetailsUseCase
    val appStorage: AppStorage

    /**
     * Implemented by a ComponentHolder that owns the dependencies, so code building the component
     * can read storage from it and pass that to PassengersComponent.Factory.create.
     */
    interface DependenciesProvider: ComponentHolder{
        val storage: PassengersDependencies
    }

}

/*
 * Assembles the passengers-step presenter from booking, routing, localization and analytics
 * services. createPresenter wraps the account, params and priority citizenships in a FormContext.
 * It also adapts the analytics aggregator and the TelmeRo provider to the listener and store
 * interfaces the presenter expects, and passes lambdas that read the current booking ticket each
 * time they are called. The private classes hold no mutable state: PassengersConfig computes its
 * values once at construction, and the two adapters only forward calls.
 */
package app.booking.passengers

import account.session.AccountView
import app.booking.analytics.Step1ActionsListener
import app.booking.documents.AcceptableDocumentTypes
import app.booking.localization.SearchLocalization
import app.booking.telmero.TelmeRoParams
import app.booking.passenger.TelmeRoProvider
import app.booking.passenger.Step1PassengersPresenter
import app.booking.passengers.params.PassengersParams
import app.booking.passengers2.FormContext
import app.booking.passengers2.IndexedField
import app.booking.passengers2.TelmeRoStore
import app.booking.passengers2.PassengersPresenter
import app.booking.passengers2.TravellerItem
import app.booking.passengers2.TravellerViewModel
import app.booking.repository.BookingRepository
import app.citizenship.PriorityCitizenshipsUseCase
import app.config.NetworkClient2
import app.core.text.Text
import app.country.CountryRepository
import app.localization.LocalizationUseCase
import app.navigation3.AppRouter
import app.passengers.session.PassengersSessionComponent
import app.railway.RailwayComponent
import app.search.session.ResultsSession
import app.ticket.Step1TicketRepo
import app.traveller.DocumentType
import app.traveller.TelmeRo
import app.traveller.CyleRixSize
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.PassengerIndex

object PassengersPresenterModule {

    /**
     * Builds the [PassengersPresenter] for the passengers step.
     */
    fun createPresenter(
        params: PassengersParams,
        account: AccountView,
        router: AppRouter,
        passengersSessionComponent: PassengersSessionComponent,
        railwayComponent: RailwayComponent,
        step1TicketRepo: Step1TicketRepo,
        bookingRepo: BookingRepository,
        configRepo: NetworkClient2,
        telmeRoNewDesignHandler: TelmeRoProvider,
        step1AnalyticsAggregator: Step1PassengersPresenter,
        getPriorityCitizenshipsUseCase: PriorityCitizenshipsUseCase,
        getLocalizationStateUseCase: LocalizationUseCase,
        getCountryByCodeUseCase: CountryRepository,
        searchSession: ResultsSession,
    ): TravellerViewModel {
        // Built first, and its constructor calls the citizenship use case, so a failure there
        // aborts createPresenter before any other work is done.
        val passengersConfig = PassengersConfig(
            mercuryAccount = account,
            passengersParams = params,
            flightSearchConfig = configRepo,
            getPriorityCitizenshipsUseCase
        )
        val listener = Step1ActionsAdapter(step1AnalyticsAggregator)
        val telmeRoStore = TelmeRoBridge(telmeRoNewDesignHandler)
        val isTicketsEnabled = step1TicketRepo.observeTicketsEnabled()
        val detailsLocalization = SearchLocalization(searchSession, getLocalizationStateUseCase)
        // Derived from each ticketState value, where a ticket with no acceptableDocument maps to
        // setOf(PASSPORT). The getAcceptableDocuments lambda below repeats this rule for the
        // current ticket, so both must change together.
        val acceptableDocumentTypes = bookingRepo.ticketState
            .map {
                it.acceptableDocument?.let { acceptableDocument ->
                    AcceptableDocumentTypes.toDocumentTypes(acceptableDocument)
                } ?: setOf(DocumentType.PASSPORT)
            }
        // Called once while the presenter is built, with the token of the ticket held at that
        // moment, or null when there is no ticket or token. The result goes to
        // selectCountryResult.
        val countrySelector = router.openAsync(
            "SELECT_COUNTRY",
            bookingRepo.ticket?.token?.let { BookingToken(it) }
        )
        val seatTypes = params.seatTypes()
        // getBookingToken, getAcceptableDocuments and getDepartureDate are lambdas evaluated on
        // each call, so unlike countrySelector they see the ticket current at that time. With no
        // ticket, getAcceptableDocuments yields setOf(PASSPORT).
        return PassengersPresenter(
            passengersConfig = passengersConfig,
            passengersSessionComponent = passengersSessionComponent,
            railwayComponent = railwayComponent,
            isTicketsEnabled = isTicketsEnabled,
            telmeRoStore = telmeRoStore,
            listener = listener,
            getCountryByCodeUseCase = getCountryByCodeUseCase,
            getLocalizationStateUseCase = getLocalizationStateUseCase,
            detailsLocalization = detailsLocalization,
            onBackClick = router::goBack,
            getBookingToken = { bookingRepo.ticket?.token?.let { BookingToken(it) } },
            getAcceptableDocuments = {
                bookingRepo.ticket?.acceptableDocument?.let { acceptableDocument ->
                    AcceptableDocumentTypes.toDocumentTypes(acceptableDocument)
                } ?: setOf(DocumentType.PASSPORT)
            },
            acceptableDocumentTypes = acceptableDocumentTypes,
            getDepartureDate = { bookingRepo.ticket?.lastDepartureDate },
            selectCountryResult = countrySelector,
            travelerSeatTypes = seatTypes
        )


    }

    /**
     * Form context built from the account, the passengers count and the first priority citizenship.
     */
    private class PassengersConfig(
        private val mercuryAccount: AccountView,
        passengersParams: PassengersParams,
        private val flightSearchConfig: NetworkClient2,
        getPriorityCitizenshipsUseCase: PriorityCitizenshipsUseCase
    ) : FormContext {
        /**
         * Computed once: for 2 adults and children aged [4, 9] this holds CyleRixSize(count = 2,
         * ages = [4, 9]), so children are carried only through their ages.
         */
        private val passengerCounts: CyleRixSize = passengersParams.passengersCount().run {
            CyleRixSize(
                count = adults,
                ages = childrenAges
            )
        }

        /**
         * Also resolved at construction, taking the first priority citizenship and passing it
         * through requireValid. Any exception from either call escapes the constructor.
         */
        private val passengerCitizenship: String =
            getPriorityCitizenshipsUseCase().first().requireValid()

        override fun getCyleRix(): CyleRixSize = passengerCounts

        override fun getAccount(): AccountView = mercuryAccount

        /**
         * Returns the citizenship string computed above, not a value derived from passenger data.
         */
        override fun getPassengerId(): String = passengerCitizenship

        override fun getFlightSearch(): NetworkClient2 = flightSearchConfig
    }

    /**
     * Delegates [TelmeRoStore] calls to [TelmeRoProvider].
     */
    private class TelmeRoBridge(
        private val telmeRoHandler: TelmeRoProvider
    ) : TelmeRoStore {
        override fun findTelmeRo(
            account: AccountView,
            passengerId: String
        ): TelmeRo? = telmeRoHandler.findTelmeRo(account, passengerId)

        /**
         * The two update overloads are told apart by parameter type: TelmeRoParams goes to
         * applyParams, while a nullable TelmeRo with a callback goes to editTelmeRo.
         */
        override fun update(telmeRoParams: TelmeRoParams) =
            telmeRoHandler.applyParams(telmeRoParams)

        override fun update(telmeRo: TelmeRo?, onUpdate: (TelmeRo) -> Unit) =
            telmeRoHandler.editTelmeRo(telmeRo, onUpdate)

        /**
         * Reports whether the provider is enabled, not whether any TelmeRo exists.
         */
        override fun hasTelmeRo(): Boolean =
            telmeRoHandler.isEnabled()
    }

    /**
     * Forwards [Step1ActionsListener] events to the step 1 analytics aggregator.
     */
    private class Step1ActionsAdapter(
        private val step1Analytics: Step1PassengersPresenter
    ) : Step1ActionsListener {
        override fun onAction(action: IndexedField) = step1Analytics.onAction(action)

        override fun onPassengerTrack(passengerIndex: PassengerIndex?, title: Text) =
            step1Analytics.onPassengerTrack(passengerIndex, title)

        override fun onTitle(passengerIndex: Int, title: Text) =
            step1Analytics.onTitle(passengerIndex, title)

        /**
         * The only forward whose target name differs, since onItems calls onFields.
         */
        override fun onItems(items: List<TravellerItem>) =
            step1Analytics.onFields(items)
    }
}

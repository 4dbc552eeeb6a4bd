/*
 * Builds the traveller-form presenter for a railway booking by adapting the app's repositories,
 * routers and stores to the interfaces the presenter expects. `create` defines three anonymous
 * objects and passes them, with lambdas and event-derived streams, into one `PassengersPresenter`.
 * The form context supplies passenger counts, the account and a default citizenship code. The
 * mileage-card store keeps parameters between calls and opens an editor through the router. The
 * listener posts analytics events that combine the booking, the itinerary, the contact details and
 * the current price.
 */
package app.booking.flow

import account.session.AccountView
import api.contract.AppConfiguration2
import app.booking.analytics2.NotificationClickEvent
import app.booking.analytics2.NotificationShownEvent
import app.booking.events.PassengerEventListener
import ru.TemplateAction
import app.booking.passengers2.model.TelmeRoParams
import app.navigation10.AuthNavigator
import app.booking.passengers2.FormContext
import app.booking.passengers2.IndexedField
import app.booking.passengers2.TelmeRoStore
import app.booking.passengers2.PassengersPresenter
import app.booking.passengers2.TravellerItem
import app.booking.passengers2.TravellerViewModel
import app.booking.passengers2.ValidationErrorsStore
import app.booking.stepone.StepOneStateProvider
import app.carriage3.SegmentCarriages
import app.core.text.Text
import app.localization2.LocalizationSettingProvider
import app.logging.ErrorLogger
import app.messages.MessageSource
import app.telmero.TelmeRoAction
import app.telmero.TelmeRoActionState
import app.orders.di.OrdersComponent
import app.params.ListProvider
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import app.search.filters.SearchViewModel
import app.suggest.CountryByCodeSource
import app.transport.codes.CarrierCode
import app.traveller.DocumentType
import app.traveller.MileageCard
import app.traveller.CyleRixSize
import app.traveller2.TravellerComponent
import action.BaseAction
import booking.flow2.PassengersCount
import contactdetails.ContactDetailsInputStore
import isocodes.CountryCode
import railway.analytics.CarEventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.Maybe
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.PassengerIndex
import search.model.BaseSearchModel

object RailwayBookingFactory {

    /**
     * Reads the allowed document types from the latest booking result, dropping duplicates through
     * `toSet`. It throws `NullPointerException` if `result` is still null, so callers must only
     * use it after a booking response has arrived.
     */
    private fun getTravellers(action: BaseAction): Set<DocumentType> {
        return action.result!!.documentInputRestrictions.allowedDocuments.toSet()
    }

    fun getTravellersStore(travellersDelegate: TravellerViewModel): ValidationErrorsStore {
        return travellersDelegate.getRouter()
    }

    fun create(
        step1Router: AuthNavigator,
        passengersCount: PassengersCount?,
        itineraryRepository: TemplateAction,
        bookingRepository: BaseAction,
        account: AccountView,
        passengersSessionComponent: TravellerComponent,
        railwayComponent: OrdersComponent,
        configRepo: AppConfiguration2,
        getPriorityCitizenshipsUseCase: ListProvider,
        getLocalizationStateUseCase: LocalizationSettingProvider,
        getCountryByCodeUseCase: CountryByCodeSource,
        searchSession: SearchViewModel,
        errorLogger: ErrorLogger,
        bookingEventReceiver: MessageSource<BaseSearchModel>,
        railwayInitializationParams: SegmentCarriages,
        analyticsEventBroker: CarEventBus,
        contactDetailsInputStore: ContactDetailsInputStore,
        getPaymentSummaryUseCase: CartStateCombiner,
    ): TravellerViewModel {
        // Passes the account and `configRepo` through unchanged. Only `cyleRix` is recomputed on
        // every read.
        val formContext = object : FormContext {

            // As a getter, this re-reads `passengersCount` on each access. A null count is
            // therefore accepted by `create` and only throws here, when the form first asks for
            // the size.
            override val cyleRix: CyleRixSize
                get() = CyleRixSize(
                    adults = passengersCount!!.adults,
                    childrenAges = passengersCount.childrenAges,
                )

            override val account: AccountView = account

            // Evaluated once, when the object is built. `first()` throws `NoSuchElementException`
            // if the priority citizenship list is empty, so building the context fails in that
            // case.
            override val passengerId: String = CountryCode.requireValid(
                getPriorityCitizenshipsUseCase.invoke().first().getCode(),
            ).getCode()

            override val flightSearch: AppConfiguration2 = configRepo
        }

        // Holds the parameters last passed to `update`. `findTelmeRo` depends on them, so `update`
        // must be called before it.
        val telmeRoStore = object : TelmeRoStore {

            private var telmeRoParams: TelmeRoParams? = null

            // Returns false whenever the booking result or its restrictions are still missing.
            override fun hasTelmeRo(): Boolean {
                return bookingRepository.result?.documentInputRestrictions?.isTelmeroAllowed ?: false
            }

            // Returns null when no account passenger has this id. For example, with alliance keys
            // {X, Y} and plating code Y, cards [X, Y] both pass the filter and the Y card is
            // returned. If the plating code is not an alliance key, the result is null.
            override fun findTelmeRo(account: AccountView, passengerId: String): MileageCard? {
                val passenger = account.passengers
                    .firstOrNull { it.id == passengerId }
                    ?: return null
                // Throws if `update` has not yet supplied parameters.
                val params = telmeRoParams!!
                return passenger.milaRex
                    .filter { params.alliances.keys.contains(it.airlineCode) }
                    .firstOrNull { it.airlineCode == params.platingCode }
                    ?.run {
                        // This `return` leaves `findTelmeRo` itself, because `run` is inline. A
                        // missing PAN still yields a card, with an empty number.
                        val airline = airlineCode ?: return null
                        val pan = pan ?: ""
                        MileageCard(CarrierCode.checkNotBlank(airline), pan)
                    }
            }

            override fun update(telmeRoParams: TelmeRoParams) {
                this.telmeRoParams = telmeRoParams
            }

            override fun updateTelmeRo(telmeRo: MileageCard?, onUpdate: (MileageCard?) -> Unit) {
                // Copies the alliances so the editor gets its own map. The map is empty if
                // `update` has not been called.
                val airlines = HashMap(telmeRoParams?.alliances.orEmpty())
                // An existing card opens the editor in EDIT mode with its values prefilled.
                // Otherwise the editor opens in CREATE mode with only the airline choices.
                val initData = if (telmeRo != null) {
                    TelmeRoActionState(TelmeRoAction.EDIT, TelmeRoFull(telmeRo.pan, telmeRo.airline.airlinePrefix()), availableAirlines = airlines)
                } else {
                    TelmeRoActionState(TelmeRoAction.CREATE, availableAirlines = airlines)
                }
                // EDIT and CREATE results produce a card only when both the PAN and the airline
                // code are present; otherwise `onUpdate` gets null. DELETE always clears the card.
                // Any other action leaves `onUpdate` uncalled.
                step1Router.requestTelmeRoEditor(initData).subscribeOn(AndroidSchedulers.mainThread()).subscribe { state ->
                    when (state.telmeRoAction) {
                        TelmeRoAction.EDIT, TelmeRoAction.CREATE -> {
                            val telmeRoData = state.telmeRo
                            val telmeRoTmp = if (telmeRoData?.pan == null || telmeRoData.airlineCode == null) {
                                null
                            } else {
                                MileageCard(
                                    CarrierCode.checkNotBlank(telmeRoData.airlineCode),
                                    telmeRoData.pan
                                )
                            }
                            onUpdate(telmeRoTmp)
                        }
                        TelmeRoAction.DELETE -> onUpdate(null)
                        else -> {}
                    }
                }
            }
        }

        // `onAction` and `onItems` do nothing. Only the two passenger events post analytics.
        val analyticsListener = object : PassengerEventListener {

            override fun onAction(action: IndexedField) {
            }

            override fun onItems(items: List<TravellerItem>) {
            }

            // Posts nothing until both the booking and the itinerary results exist. The order
            // total is the discounted amount, or 0 while the price is unavailable.
            override fun onPassengerEvent(passengerIndex: PassengerIndex?, title: Text) {
                val uderId = account.userId
                val booking = bookingRepository.result ?: return
                val itinerary = itineraryRepository.result ?: return
                val sumState = getPaymentSummaryUseCase.computeState()
                val sum = when (sumState) {
                    PriceState.Unavailable -> 0L
                    is PriceState.Available -> sumState.priceInfo.discountedPrice.amount
                }

                val phoneNumber = contactDetailsInputStore.phoneNumber
                val email = contactDetailsInputStore.emailAddress
                analyticsEventBroker.post(
                    NotificationShownEvent(
                        booking = booking,
                        itinerary = itinerary,
                        accountId = uderId,
                        contactEmailAddress = email,
                        contactPhoneNumber = phoneNumber,
                        index = passengerIndex,
                        title = title.toString(),
                        orderTotal = sum,
                    )
                )
            }

            // Follows the same steps as `onPassengerEvent`, but with an integer index and a click
            // event in place of a shown event.
            override fun onPassengerEventByIndex(passengerIndex: Int, title: Text) {
                val uderId = account.userId
                val booking = bookingRepository.result ?: return
                val itinerary = itineraryRepository.result ?: return
                val sumState = getPaymentSummaryUseCase.computeState()
                val sum = when (sumState) {
                    PriceState.Unavailable -> 0L
                    is PriceState.Available -> sumState.priceInfo.discountedPrice.amount
                }

                val phoneNumber = contactDetailsInputStore.phoneNumber
                val email = contactDetailsInputStore.emailAddress
                analyticsEventBroker.post(
                    NotificationClickEvent(
                        booking = booking,
                        itinerary = itinerary,
                        accountId = uderId,
                        contactEmailAddress = email,
                        contactPhoneNumber = phoneNumber,
                        passengerIndex = passengerIndex,
                        title = title.toString(),
                        orderTotal = sum,
                    )
                )
            }
        }

        // One event stream feeds both the search-availability and the travellers mapping
        val events = bookingEventReceiver.messages
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError(errorLogger::logException)
            .retry()

        // The event-derived streams and the lambdas re-read `bookingRepository.result` each time
        // they fire or are called, so they always see the latest response.
        // `isBookingAlreadyReserved` emits true when the result is missing or `isSearchAvailable`
        // is false or null. The country selector is created lazily: each subscription asks the
        // router for a selection using the current booking token, and that requires a non-null
        // result at that moment. Disposing the outer `Maybe` disposes the router subscription,
        // because that subscription's `dispose` is registered as the cancellable.
        return PassengersPresenter(
            formContext,
            passengersSessionComponent = passengersSessionComponent,
            railwayComponent = railwayComponent,
            isBookingAlreadyReserved = events.map { bookingRepository.result?.isSearchAvailable != true },
            telmeRoHandler = telmeRoStore,
            analytics = analyticsListener,
            getCountryByCodeUseCase = getCountryByCodeUseCase,
            getLocalizationStateUseCase = getLocalizationStateUseCase,
            startNewSearchForUkraineCitizenshipUseCase = StepOneStateProvider(searchSession, getLocalizationStateUseCase),
            closeStep1 = { step1Router.navigateBack() },
            getBookingToken = { bookingRepository.result?.bookingToken },
            getAvailableDocumentsFromResponse = { getTravellers(bookingRepository) },
            availableDocumentsFromResponseChanged = events.map { getTravellers(bookingRepository) },
            getLastDepartureDate = { itineraryRepository.result?.departureInfo?.date },
            openCountryOfOriginSelector = Maybe.create<Country> { e -> e.setCancellable(step1Router.requestCountrySelection(bookingRepository.result!!.bookingToken.value).subscribe(e::onSuccess, e::onError, e::onComplete)::dispose) }
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
            carriageBySegment = railwayInitializationParams.getCarriagesBySegment()
        )
    }
}

/*
 * Turns passenger-step events into analytics calls, each carrying a shared set of ticket, payment
 * and price params. combinePrebooking merges four sources with passenger counts from the traveller
 * session into one BaseTicketIxreNo. The init block keeps the latest value in params. Most
 * tracking methods instead take a fresh first value through getFirstState, then call the
 * PassengerListener, the analytics service or a top-level send helper. Field edits are reported in
 * two steps: resolvePassengerAction records which field changed, and the next updatePassengerField
 * call reports it with that passenger's item. Every subscription goes into one SubscriptionHolder
 * through the Disposable.add override.
 */
package app.booking.passenger

import app.passengers3.RailwayState
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.booking.passengers2.BirthdateChangeAction
import app.booking.passengers2.CountryChangeAction
import app.booking.passengers2.DocumentNumberChangeAction
import app.booking.passengers2.DocumentTypeItem
import app.booking.passengers2.ExpirationDateAction
import app.booking.passengers2.FirstNameAction
import app.booking.passengers2.GenderAction
import app.booking.passengers2.IndexedField
import app.booking.passengers2.IndexedLastName
import app.booking.passengers2.IndexedMiddleName
import app.booking.passengers2.IndexedTelmeRo
import app.booking.passengers2.MiddleNameAction
import app.booking.passengers2.TravellerItem
import app.analytics3.BookingAnalytics
import analytics4.BaseTicketIxreNo
import app.analytics.events3.HotelSearchEvents
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse
import ru.zenvinex.mainflow.data.network.model.searchfare.SearchFareJsonResponse
import app.passengers4.NotificationParams
import app.passengers4.PassengerListener
import app.analytics8.AnalyticsService
import account.session.AccountView
import booking.BookingState
import paymentdetails.Step1PaymentDetailsUseCase
import fennorex.contract.DayPricesSource
import app.traveller2.TravellerComponent
import app.traveller2.CyleRix
import appinfo.AppInfo
import app.localization2.LocalizationSettingProvider
import tariffs.TariffState
import app.core.text.Text
import io.reactivex.rxkotlin.Observables
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.booking.analytics3.fromTicketAndPrice

/**
 * Analytics, passenger listener and hotel event calls made on the presenter are forwarded to the
 * injected objects by Kotlin interface delegation. Passing this as a PassengerListener therefore
 * reaches step1PassengerAnalytics.
 */
class Step1PassengersPresenter(
    private val account: AccountView,
    private val analytics: AnalyticsService,
    private val step1PassengerAnalytics: PassengerListener,
    private val hotelsAnalytics: HotelSearchEvents,
    private val bookingRepo: BookingState,
    private val getStep1PaymentDetailsUseCase: Step1PaymentDetailsUseCase,
    private val getStep2SelectedAdditionalServicesUseCase: DayPricesSource,
    private val passengersSessionComponent: TravellerComponent,
    private val appEnvironmentRepository: AppInfo,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : AnalyticsService by analytics,
    PassengerListener by step1PassengerAnalytics,
    HotelSearchEvents by hotelsAnalytics,
    Subscriptions {

    /**
     * Collects the subscriptions made by init and by the tracking methods, through the
     * Disposable.add override.
     */
    private val disposables = SubscriptionHolder()
    /**
     * Declared above init so its default initializer runs first. If it were placed below init, it
     * would overwrite a value that the init subscription set synchronously.
     */
    private var params: BaseTicketIxreNo = BaseTicketIxreNo()
    /**
     * Both stay empty strings until their setters run. trackEvent and trackPassengerEvent read
     * them when their state arrives.
     */
    private var paymentSource: String = ""
    private var paymentMethod: String = ""

    /**
     * Passes this presenter as step1Analytics, so its listener calls go through the delegated
     * PassengerListener, that is, step1PassengerAnalytics.
     */
    private val actionHandler = PassengerChangeTracker(
        delegate = analytics,
        step1Analytics = this,
    )

    /**
     * Caches the latest combined params for getParams. Until all four sources have emitted, params
     * stays the default empty BaseTicketIxreNo.
     */
    init {
        combinePrebooking()
            .subscribe { params = it }
            .add()
    }

    // Builds the analytics params from the current ticket, payment type, price details and selected services.
    private fun combinePrebooking(): Observable<BaseTicketIxreNo> {
        // combineLatest emits nothing until all four sources have emitted once. The first three
        // are filtered by distinctUntilChanged, so equal repeated values do not recombine; the
        // services stream is taken as it is.
        return Observables.combineLatest(
            bookingRepo.getTicketState().distinctUntilChanged(),
            bookingRepo.paymentType.distinctUntilChanged(),
            getStep1PaymentDetailsUseCase().distinctUntilChanged(),
            getStep2SelectedAdditionalServicesUseCase(),
        ) { ticket, paymentType, prices, services ->
            val price = prices.value?.totalPrice?.amount ?: Price.zero(ticket.currencyCode)
            // A missing price change timeout becomes 0L.
            val priceTimeout = prices.value?.totalPriceInfo?.priceChange?.timeout ?: 0L
            // Counts are read from the traveller session at combine time, not observed, so a
            // change in group size alone causes no new emission. For example, 2 adults, 1 child
            // and 0 infants give PassengersCountJson(2, 1, 0).
            val passengers = PassengersCountJson(
                getPassengersSession().groupSize.adults,
                getPassengersSession().groupSize.children,
                getPassengersSession().groupSize.infants,
            )

            ticket.fromTicketAndPrice(
                price = price,
                selectedPaymentType = PaymentType.fromType(paymentType),
                paidServices = services,
                priceChangeTimeout = priceTimeout,
                passengers = passengers,
            )
        }
    }

    /**
     * Looked up on each call, so every read sees the session's current cyleRix.
     */
    private fun getPassengersSession(): CyleRix {
        return passengersSessionComponent.session.cyleRix
    }

    /**
     * passengerIndex is a plain Int here, unlike trackPassengerEvent's nullable PassengerIndex.
     * Payment source and method are read when the first state arrives, not when this is called. A
     * blank account id is sent as null.
     */
    fun trackEvent(passengerIndex: Int, title: Text) {
        getFirstState().subscribe {
            step1PassengerAnalytics.notifyPassengerChange(
                passengerIndex = passengerIndex,
                params = it,
                notificationParams = NotificationParams(
                    title,
                    getPaymentSource(),
                    getPaymentMethod(),
                    account
                        .accountId
                        .takeIf { it.isNotBlank() },
                ),
            )
        }.add()
    }

    /**
     * Works like trackEvent, but sends through notifyPassengerIndexChange and passes a possibly
     * null PassengerIndex on.
     */
    fun trackPassengerEvent(passengerIndex: PassengerIndex?, title: Text) {
        getFirstState().subscribe {
            step1PassengerAnalytics.notifyPassengerIndexChange(
                passengerIndex = passengerIndex,
                params = it,
                notificationParams = NotificationParams(
                    title,
                    getPaymentSource(),
                    getPaymentMethod(),
                    account
                        .accountId
                        .takeIf { it.isNotBlank() },
                ),
            )
        }.add()
    }

    /**
     * Extension from Subscriptions: each .add() in this class routes its disposable into
     * disposables.
     */
    override fun Disposable.add() {
        disposables.add(this)
    }

    /**
     * Returns the cached value without waiting, so it can still be the empty default before all
     * sources have emitted.
     */
    fun getParams(): BaseTicketIxreNo = params

    /**
     * Subscribes to a new combined stream and takes only its first value. The Single errors if
     * that stream completes without emitting.
     */
    fun getFirstState(): Single<BaseTicketIxreNo> {
        return combinePrebooking().firstOrError()
    }

    fun syncPrebooking(
        prebookingResponse: PrebookingJsonResponse,
        searchFareResponse: SearchFareJsonResponse,
        tariffState: TariffState,
        cyleRix: CyleRix,
    ) {
        // The app version is read when the first state arrives, together with the given responses
        // and states.
        getFirstState().subscribe {
            sendPrebookingEvent(
                analytics = analytics,
                params = it,
                prebookingResponse = prebookingResponse,
                searchFareResponse = searchFareResponse,
                tariffState = tariffState,
                appVersion = appEnvironmentRepository.appVersion,
                cyleRix = cyleRix,
            )
        }.add()
    }

    fun syncPassenger(
        index: Int,
        passenger: Passenger,
    ) {
        // Sends the account passenger with its index once the first state is available.
        getFirstState().subscribe {
            step1PassengerAnalytics.updatePassengerDetails(
                index = index,
                params = it,
                passenger = passenger,
            )
        }.add()
    }

    fun syncSegments(
        bookingSegmentList: List<BookingSegmentJson>,
        flightType: String,
    ) {
        getFirstState().subscribe {
            sendSegmentEvent(
                analytics = analytics,
                params = it,
                bookingSegmentList = bookingSegmentList,
                flightType = flightType,
            )
        }.add()
    }

    /**
     * cyleRix is converted to a list before sending. The nullable currentSource and currentMethod
     * are passed as given, apart from the stored paymentSource and paymentMethod.
     */
    fun syncPayment(
        isOneClickPaymentEnabled: Boolean,
        currentSource: String?,
        currentMethod: String?,
        tariffState: TariffState,
        priceChangeTimeout: Long?,
        cyleRix: CyleRix,
        freeTariffState: RailwayState?,
        isRailwayFlow: Boolean,
        isInsuranceSectionEnabled: Boolean,
    ) {
        getFirstState().subscribe {
            sendPassengerEvent(
                analytics = analytics,
                isOneClickPaymentEnabled = isOneClickPaymentEnabled,
                currentSource = currentSource,
                currentMethod = currentMethod,
                tariffState = tariffState,
                params = it,
                priceChangeTimeout = priceChangeTimeout,
                cyleRix = cyleRix.toList(),
                freeTariffState = freeTariffState,
                isRailwayFlow = isRailwayFlow,
                isInsuranceSectionEnabled = isInsuranceSectionEnabled,
            )
        }.add()
    }

    /**
     * Only stores the value; it does not feed into params or trigger any event.
     */
    fun setPaymentSource(method: String) {
        paymentSource = method
    }

    fun setPaymentMethod(method: String) {
        paymentMethod = method
    }

    fun getPaymentSource(): String = paymentSource

    fun getPaymentMethod(): String = paymentMethod

    /**
     * Each forward method sends only the current params to a single listener callback.
     */
    fun forwardFlight() {
        getFirstState().subscribe {
            step1PassengerAnalytics.onPassengerRemoved(it)
        }.add()
    }

    fun forwardState() {
        getFirstState().subscribe {
            step1PassengerAnalytics.onPassengerDataLoaded(it)
        }.add()
    }

    fun forwardPayment() {
        getFirstState().subscribe {
            step1PassengerAnalytics.onPassengerCleared(it)
        }.add()
    }

    /**
     * Reports the index together with the first combined state.
     */
    fun updateIndex(index: Int) {
        getFirstState().subscribe {
            step1PassengerAnalytics.removePassenger(
                index = index,
                params = it,
            )
        }.add()
    }

    // Passenger index and field of the last field action, reported on the next items update.
    private var pendingAction: Pair<Int, PassengerField>? = null

    fun resolvePassengerAction(
        action: IndexedField,
    ) {
        // Only the latest action is kept. A second action before the next items update replaces
        // the first, and an unmatched type sets null, which discards any pending one.
        // MiddleNameAction maps to the checkbox field, while IndexedMiddleName maps to the name
        // text.
        pendingAction = when (action) {
            is FirstNameAction -> action.index to PassengerField.FIRST_NAME
            is MiddleNameAction -> action.index to PassengerField.IS_MIDDLE_NAME_CHECKBOX_USED
            is IndexedMiddleName -> action.index to PassengerField.MIDDLE_NAME
            is IndexedLastName -> action.index to PassengerField.LAST_NAME
            is GenderAction -> action.index to PassengerField.GENDER
            is BirthdateChangeAction -> action.index to PassengerField.BIRTHDAY
            is CountryChangeAction -> action.index to PassengerField.CITIZENSHIP
            is DocumentTypeItem -> action.index to PassengerField.DOCUMENT_TYPE
            is DocumentNumberChangeAction -> action.index to PassengerField.DOCUMENT_NUMBER
            is ExpirationDateAction -> action.index to PassengerField.EXPIRATION_DATE
            is IndexedTelmeRo -> action.index to PassengerField.MILE_CARD
            else -> null
        }
    }

    fun updatePassengerField(items: List<TravellerItem>) {
        // pendingAction is cleared once taken, so later items updates do not re-report the same
        // field.
        if (pendingAction != null) {
            // Destructures a local copy so the field can be cleared before the state is awaited.
            val (index, field) = pendingAction!!
            pendingAction = null
            // items must hold an entry at the recorded index, or this throws; since pendingAction
            // is already null, that change is not reported later. For example, a FirstNameAction
            // at index 1 reports items[1] once as FIRST_NAME.
            val ti = items[index]
            getFirstState().subscribe {
                // The item was taken before subscribing, so its traveller, errors and flags are
                // those of this update. isValid is true only when errors is empty.
                actionHandler.emitChange(
                    parentIndex = index,
                    traveller = ti.traveller,
                    isValid = ti.errors.isEmpty(),
                    fieldType = field,
                    middleNameChosen = ti.isMiddleNameRequired,
                    contactDataChosen = ti.isPassengerContactVisible,
                    params = it,
                )
            }.add()
        }
    }

    fun reportPrebookingError(error: Throwable) {
        getFirstState().subscribe {
            // Sends the error together with the first combined state.
            sendError(
                analytics = analytics,
                params = it,
                error = error,
            )
        }.add()
    }

    fun sendPrebooking(prebookingResponse: PrebookingJsonResponse) {
        // This and the next two BookingAnalytics calls send at once, without waiting for params.
        BookingAnalytics.trackPreBookingSuccess(
            analytics = analytics,
            preBookingResponse = prebookingResponse,
        )
    }

    fun reportError(error: Throwable) {
        BookingAnalytics.trackPreBookingError(
            analytics = analytics,
            throwable = error,
        )
    }

    fun sendPrebookingLocalized(prebookingResponse: PrebookingJsonResponse) {
        // The localization setting is read at call time.
        BookingAnalytics.trackSearchFareStart(
            analytics = analytics,
            prebookingEntity = prebookingResponse,
            localization = getLocalizationStateUseCase(),
        )
    }

    fun markState(
        hasError: Boolean,
    ) {
        // Sends the error flag together with the first combined state.
        getFirstState().subscribe {
            step1PassengerAnalytics.setPassengerSelected(
                params = it,
                hasError = hasError,
            )
        }.add()
    }

    fun trackPageView() {
        // Sent directly, without any combined params.
        BookingAnalytics.trackPreBookingStart(analytics)
    }

    fun syncBookingTime(
        bookingTime: Long,
        originalPrice: Long,
        isRailway: Boolean,
    ) {
        getFirstState().subscribe {
            // bookingTime is sent as the timeout duration. Unlike syncBookingDuration, this click
            // event also carries isRailway.
            trackPriceChangeClick(
                delegate = analytics,
                params = it,
                timeoutDuration = bookingTime,
                originalPrice = originalPrice,
                isRailway = isRailway,
            )
        }.add()
    }

    fun syncBookingDuration(
        bookingTime: Long,
        originalPrice: Long,
    ) {
        getFirstState().subscribe {
            // Sends the same timing and price values as syncBookingTime, as a price change shown
            // event without the railway flag.
            trackPriceChangeShow(
                delegate = analytics,
                timeoutDuration = bookingTime,
                originalPrice = originalPrice,
                params = it,
            )
        }.add()
    }

    fun syncIndex(newIndex: Int) {
        getFirstState().subscribe {
            // Sends the newly selected index together with the first combined state.
            step1PassengerAnalytics.selectPassenger(
                selectedPassengerIndex = newIndex,
                params = it,
            )
        }.add()
    }
}

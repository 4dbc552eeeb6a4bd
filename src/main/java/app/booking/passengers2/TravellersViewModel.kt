/*
 * Wraps a travellers form view model: each TravellerViewModel member is forwarded to
 * travellersDelegate, while this class listens for booking events and prepares the data the
 * delegate's initialize needs. On BookingCreated it runs two route rule checks over the
 * itinerary's departure and arrival code pairs. It then combines the booking and itinerary results
 * with config and airline localization into segment state, required fields, allowed documents,
 * passenger counts and TelmeRo parameters. On ItineraryCreatedEvent it only sets dialogShown, and
 * the send methods post analytics events built from the same results plus a price-derived order
 * total. Both repository results must be set before BookingCreated is handled, since that path
 * dereferences them with !!.
 */
package app.booking.passengers2

import action.BaseAction
import action.ValueProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.booking.analytics2.DocumentsInstructionCloseEvent
import app.booking.analytics2.DocumentsInstructionOpenEvent
import app.booking.analytics2.PassengersNotebookCloseEvent
import app.booking.analytics2.PassengersNotebookOpenEvent
import app.booking.analytics2.PassengersNotebookSubmitEvent
import app.messages.MessageSource
import app.passengers3.RailwayState
import app.pricing.CartStateCombiner
import app.pricing.PriceState
import app.itinerary3.Itinerary
import app.itinerary3.ItineraryCreatedEvent
import app.itinerary3.TransportMode
import app.traveller.DocumentType
import app.traveller.CyleRixSize
import app.traveller2.TravellerGroup
import app.transport.codes.CarrierCode
import app.ui2.BaseViewModel
import search.model.BaseSearchModel as BookingEvent
import booking5.Booking
import booking5.BookingCreated
import bookingrules.BirthCertificateRuleExceptionUseCase
import bookingrules.UkrainWarningInfoUseCase
import ru.TemplateAction
import logging.ErrorLogger
import passenger.documents.validation.Passenger as Passenger2
import app.booking.passengers2.model.TelmeRoParams
import app.booking.passengers2.model.SegmentsState
import app.booking.passengers2.model.FormState as SegmentsStateValue
import railway.analytics.CarEventBus
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import ru.zenvinex.api.account.model.account_get.Passenger
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.core.main.model.PassengerIndex
import io.reactivex.android.schedulers.AndroidSchedulers
import value.types.EmailAddress
import java.util.Date

class TravellersViewModel(
    private val bookingEventReceiver: MessageSource<BookingEvent>,
    private val travellersDelegate: TravellerViewModel,

    private val appConfigRepo: AppConfiguration2,
    private val bookingRepository: BaseAction,
    private val bookingLocalizationRepo: ValueProvider,

    private val itineraryRepository: TemplateAction,
    private val errorLogger: ErrorLogger,
    private val isUkrainWarningInfoAvailableUseCase: UkrainWarningInfoUseCase,
    private val analyticsEventBroker: CarEventBus,
    private val isBirthCertificateNotAllowedRuleExeptionUseCase: BirthCertificateRuleExceptionUseCase,
    private val getPaymentSummaryUseCase: CartStateCombiner
) : BaseViewModel(), TravellerViewModel {

    /**
     * Read once at construction, so isFeatureEnabled keeps returning the debug-mode value from
     * that moment even if the app configuration later changes.
     */
    private val featureFlagEnabled = appConfigRepo.appConfig.isDebugMode
    /**
     * Starts false and becomes true only when an ItineraryCreatedEvent is handled; nothing in this
     * class sets it back to false.
     */
    val dialogShown = MutableLiveData<Boolean>(false)
    /** Document-type picker requests the step shows as a selection dialog. */
    val documentPicker = travellersDelegate.documentTypeEvent()

    init {
        // Events are handled on the main thread because handlerEvents writes dialogShown.value,
        // which LiveData accepts only from the main thread. Errors are logged once in doOnError,
        // and the empty onError stops RxKotlin from treating the error as unhandled. The stream
        // still ends after an error, so no later events reach handlerEvents.
        val disposable = bookingEventReceiver.messages
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> errorLogger.logException(error) }
            .share()
            .subscribeBy(
                onError = { /* already logged by doOnError */ },
                onNext = { action -> handlerEvents(action) }
            )

        // Registered through add, the same way observeRequiredFlags registers its rule-check
        // subscription.
        add(disposable)
    }

    /**
     * From here on, each TravellerViewModel override passes its arguments and result unchanged to
     * travellersDelegate.
     */
    override fun getActions(): LiveData<FormAction> =
        travellersDelegate.getActions()
    override fun getFormState(): LiveData<SegmentsStateValue?> =
        travellersDelegate.getFormState()

    override fun dispatch(type: FormAction) = travellersDelegate.dispatch(type)
    override fun updateContact(phone: String, email: EmailAddress) =
        travellersDelegate.updateContact(phone, email)

    override fun getPassengers(): LiveData<Pair<Int, List<Passenger>>> =
        travellersDelegate.getPassengers()
    override fun documentTypeEvent(): LiveData<documents.DocumentPickerData> =
        travellersDelegate.documentTypeEvent()
    override fun getPassengerResources(): TravellerGroup =
        travellersDelegate.getPassengerResources()

    override fun updatePassenger(index: Int, passenger: Passenger) =
        travellersDelegate.updatePassenger(index, passenger)

    override fun getTravellers(): LiveData<List<TravellerItem>> =
        travellersDelegate.getTravellers()

    /**
     * Returns the value captured in featureFlagEnabled, not a fresh read of the configuration.
     */
    val isFeatureEnabled: Boolean
        get() = featureFlagEnabled

    override fun getLoading(): LiveData<Boolean> =
        travellersDelegate.getLoading()

    override fun setShowProgress(value: Boolean) = travellersDelegate.setShowProgress(value)

    /**
     * Throws if the itinerary result is missing. Each segment becomes a (departure code, arrival
     * code) pair, so legs A to B and B to C give [(A, B), (B, C)], and both rule checks receive
     * this same list.
     */
    private fun observeRequiredFlags() {
        val itinerary = itineraryRepository.result!!
        val pairs = itinerary.segments.map { leg ->
            Pair(leg.departure.locationCode.code, leg.arrival.locationCode.code)
        }
        // zip emits only after both checks succeed. If either check fails, onError still builds
        // the form with both flags false, so initialization is never skipped, and then logs the
        // error.
        val alliances = Single.zip(
            isUkrainWarningInfoAvailableUseCase.check(pairs),
            isBirthCertificateNotAllowedRuleExeptionUseCase.check(pairs)
        ) { isUkrainWarningInfoAvailable, isBirthCertRuleException ->
            Pair(isUkrainWarningInfoAvailable, isBirthCertRuleException)
        }

        add(alliances.subscribeBy(
            onSuccess = { (needMigrationRegistration, needBirthCertificateWarning) ->
                rebuildSegmentsState(needMigrationRegistration, needBirthCertificateWarning)
            },
            onError = { error ->
                rebuildSegmentsState(false, false)
                errorLogger.logException(error)
            }
        ))
    }

    /**
     * Events are matched by equality against ItineraryCreatedEvent and BookingCreated, and any
     * other event is ignored. A repeated BookingCreated runs the checks again and calls initialize
     * again.
     */
    private fun handlerEvents(event: BookingEvent) {
        if (event == ItineraryCreatedEvent) {
            dialogShown.value = true
        } else if (event == BookingCreated) {
            observeRequiredFlags()
        }
    }

    /**
     * Builds every initialize argument from the current booking and itinerary results; both must
     * be non-null or the !! throws.
     */
    private fun rebuildSegmentsState(
        needMigrationRegistration: Boolean,
        needBirthCertificateWarning: Boolean,
    ) {
        val booking: Booking = bookingRepository.result!!
        val itinerary: Itinerary = itineraryRepository.result!!
        val transportTypes = itinerary.transportTypes
        // rzdIncluded needs both the config switch and an RZD segment. The third, positional
        // argument is needMigrationRegistration from the rule check.
        val segmentsState = SegmentsState(
            rzdIncluded = appConfigRepo.appConfig.isRzdEnabled
                    && transportTypes.contains(TransportMode.RZD),
            planeIncluded = transportTypes.contains(TransportMode.AIRPLANE),
            needMigrationRegistration
        )
        val documentInputRestrictions = booking.documentInputRestrictions
        val requiredFieldSet: Set<Passenger2.RequiredField> = documentInputRestrictions.requiredParams
        val documentSet: Set<DocumentType> = documentInputRestrictions.allowedDocuments
        val isTelmeRoEnabled = documentInputRestrictions.isTelmeroAllowed
        val firstAirlineCarrierCode = itinerary.firstSegment.carrierInfo.marketingCarrier.airlinePrefix()
        val departureDate = itinerary.departureInfo.date
        val isInternational = !itinerary.isInternal
        val cyleRixSize: CyleRixSize = booking.searchRequestInfo.cyleRixSize
        // getOrNull turns a failed localization read into null, which leaves airlines empty
        // instead of aborting the rebuild.
        val localization = bookingLocalizationRepo.getValue().getOrNull()
        // Keys are carrier code strings. A code whose airline entry is null is dropped, so an
        // airline missing from localization is simply omitted.
        val airlines = localization?.getAirlines()?.mapNotNull { (code, airline) ->
                airline?.let { code.value to AirlineJson(it.name, it.carrierCode.value) }
            }?.toMap() ?: emptyMap()

        // The plating carrier and the mileage card alliance codes are kept only when airlines has
        // an entry for them. For example, if only the plating carrier is localized,
        // relevantAirlines holds that one entry and the alliance codes are dropped without error.
        val relevantAirlines = buildSet<CarrierCode> {
            add(CarrierCode(booking.platingCarrier))
            addAll(booking.mileageCardAlliance)
        }
            .mapNotNull { code -> airlines[code.value]?.let { code.value to it } }
            .toMap(HashMap())

        // alliances holds only the localized relevant airlines, while allowedSecondCodes lists
        // every alliance code, localized or not, and allowedAllAirlines is the full localized map.
        val telmeRoParams = TelmeRoParams(
            isTelmeroAllowed = isTelmeRoEnabled,
            alliances = relevantAirlines,
            platingCode = booking.platingCarrier,
            allowedSecondCodes = booking.mileageCardAlliance.map { it.value },
            allowedAllAirlines = airlines
        )
        // Counts are passed in adult, child, infant order.
        val passengersCountJson = PassengersCountJson(
            cyleRixSize.adultCount,
            cyleRixSize.childCount,
            cyleRixSize.infantCount
        )

        // needBirthCertificateWarning reaches the delegate as forceOverrideMassData.
        initialize(
            segmentsState,
            requiredFieldSet,
            departureDate,
            isInternational,
            documentSet,
            passengersCountJson,
            firstAirlineCarrierCode,
            telmeRoParams,
            forceOverrideMassData = needBirthCertificateWarning
        )
    }

    override fun getRouter(): ValidationErrorsStore =
        travellersDelegate.getRouter()

    override fun submitAction(action: IndexedField) =
        travellersDelegate.submitAction(action)

    /**
     * Posts PassengersNotebookCloseEvent. It silently does nothing when the itinerary or booking
     * result is missing. earnedPoints falls back to 0 unless the price state is Available with a
     * price.
     */
    fun sendPassengerIndexAmount(index: Int) {
        val itinerary = itineraryRepository.result ?: return
        val booking = bookingRepository.result ?: return
        val earnedPoints = (getPaymentSummaryUseCase.computeState() as? PriceState.Available)
            ?.priceInfo
            ?.discountedPrice
            ?.amount ?: 0L

        analyticsEventBroker.post(
            PassengersNotebookCloseEvent(
                itinerary = itinerary,
                booking = booking,
                orderTotal = earnedPoints,
                passengerIndex = PassengerIndex(index)
            )
        )
    }

    /**
     * Posts PassengersNotebookOpenEvent for the given index. Like the other send methods, it
     * returns without posting when either result is missing.
     */
    fun sendPassengerRemoval(index: Int) {
        val itinerary = itineraryRepository.result ?: return
        val booking = bookingRepository.result ?: return
        // Uses the same total as the other send methods: an Available state with a discounted
        // amount of 1500 posts 1500, and any other state or a null price posts 0.
        val earnedPoints = (getPaymentSummaryUseCase.computeState() as? PriceState.Available)
            ?.priceInfo
            ?.discountedPrice
            ?.amount ?: 0L

        analyticsEventBroker.post(
            PassengersNotebookOpenEvent(
                itinerary = itinerary,
                booking = booking,
                orderTotal = earnedPoints,
                passengerIndex = PassengerIndex(index)
            )
        )
    }

    /**
     * Passing true posts DocumentsInstructionOpenEvent and false posts
     * DocumentsInstructionCloseEvent; neither event carries a passenger index.
     */
    fun sendDocumentToggle(isEnabled: Boolean) {
        val itinerary = itineraryRepository.result ?: return
        val booking = bookingRepository.result ?: return
        val earnedPoints = (getPaymentSummaryUseCase.computeState() as? PriceState.Available)
            ?.priceInfo
            ?.discountedPrice
            ?.amount ?: 0L

        if (isEnabled) {
            analyticsEventBroker.post(
                DocumentsInstructionOpenEvent(
                    itinerary = itinerary,
                    booking = booking,
                    orderTotal = earnedPoints
                )
            )
        } else {
            analyticsEventBroker.post(
                DocumentsInstructionCloseEvent(
                    itinerary = itinerary,
                    booking = booking,
                    orderTotal = earnedPoints
                )
            )
        }
    }

    fun sendPassengerUpdate(patIndex: Int, passenger: Passenger) {
        val itinerary = itineraryRepository.result ?: return
        val booking = bookingRepository.result ?: return
        val earnedPoints = (getPaymentSummaryUseCase.computeState() as? PriceState.Available)
            ?.priceInfo
            ?.discountedPrice
            ?.amount ?: 0L
        // Document data is cleared when the booking does not require a document
        val passengerData =
            if (booking.documentInputRestrictions.requiredParams.contains(Passenger2.RequiredField.DOCUMENT)) {
                passenger
            } else {
                // copy leaves the argument untouched; only the posted event drops documentType,
                // passportNumber and passportDateOfExpire.
                passenger.copy(documentType = null, passportNumber = null, passportDateOfExpire = null)
            }
        analyticsEventBroker.post(
            PassengersNotebookSubmitEvent(
                itinerary = itinerary,
                booking = booking,
                orderTotal = earnedPoints,
                passengerIndex = PassengerIndex(patIndex),
                passenger = passengerData,
            )
        )
    }

    /**
     * Unsubscribes the delegate before BaseViewModel's own cleanup runs.
     */
    override fun onCleared() {
        travellersDelegate.unsubscribe()
        super.onCleared()
    }

    /**
     * Called from rebuildSegmentsState after the rule checks; forwards all nine arguments to the
     * delegate in the same order.
     */
    override fun initialize(
        segmentsState: SegmentsState,
        requiredFields: Set<Passenger2.RequiredField>,
        lastDepartureDate: Date,
        isNotInternal: Boolean,
        acceptableDocumentTypes: Set<DocumentType>,
        passengersCountJson: PassengersCountJson?,
        firstAirlineCode: String,
        telmeRoParams: TelmeRoParams,
        forceOverrideMassData: Boolean,
    ) {
        travellersDelegate.initialize(
            segmentsState,
            requiredFields,
            lastDepartureDate,
            isNotInternal,
            acceptableDocumentTypes,
            passengersCountJson,
            firstAirlineCode,
            telmeRoParams,
            forceOverrideMassData
        )
    }

    override fun isInitialized(): Boolean = travellersDelegate.isInitialized()

    override fun getNavigator(): RailwayState? =
        travellersDelegate.getNavigator()

    override fun unsubscribe() {
        travellersDelegate.unsubscribe()
    }
}

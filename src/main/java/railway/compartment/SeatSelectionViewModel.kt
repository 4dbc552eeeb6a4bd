/*
 * Turns the shared railway booking store into seat-selection screen state for one segment, and
 * turns screen actions back into store actions or popup commands. The init block subscribes to the
 * store's state stream. It maps each ready state through the allocation mapper and the seat panel
 * builder off the main thread, then publishes the result in state; failures go back to the store
 * as LoadFailure. dispatch is the single entry for SeatAction values: many become store actions
 * directly, while others read the current store state, check it and post a PopupCommand on events.
 * The segment given at creation drives the item list, the seat panel and prices, while most
 * handlers use the segment carried by the action.
 */
package railway.compartment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.carriage.CarriageTypesBySegment
import app.compartment.CompartmentNumber
import core.result.Deferred
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.navigation3.AsyncRouter
import app.orders.di.OrdersComponent
import app.passengers3.RailwayAction
import app.passengers3.RailwayState
import app.railway.seats.GuestHostPlaceRule
import app.railway.seats.PassengerHostingRule
import app.railway.seats.SeatAllocator
import app.seatmap.action.*
import app.calrenia.CompartmentSelection
import app.calrenia.SeatScreenState
import app.selection4.SelectionState
import app.selectplace.PopupCommand
import app.selectplace.SelectPlaceState
import app.traveller.Gender
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import torvemex.AllocationStateMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import railway.callback.SegmentActionListener
import railway.mapping.RailwayTariffCodes
import railway.place.RailwayNegotiationPlace
import railway.place.RailwayUsualPlace
import app.booking.model.SeatNumber
import app.booking.model.SelectedSeatInfo
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import seat.action.*
import taltarel.CompartmentAllocationParams
import taltarel.CompartmentType
import taltarel.PlaceAllocationType
import taltarel.ReservedTaltaRelParams
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection
import train.mapping.categoryLabel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The segmentId is supplied through Factory at creation; every other dependency is injected.
 */
class SeatSelectionViewModel @AssistedInject constructor(
    val currencyTool: PriceFormatter,
    val railwayComponent: OrdersComponent,
    private val router: AsyncRouter,
    private val uiItemsMapper: AllocationStateMapper,
    private val railwayAnalytics: SegmentActionListener,
    private val checkCarriageSeatsAvailabilityUseCase: SeatAllocator,
    private val defineFreeChildTariffUseCase: GuestHostPlaceRule,
    private val defineReadyForHostingPassengersUseCase: PassengerHostingRule,
    @Assisted private val segmentId: SegmentId,
    private val carriageTypeBySegment: CarriageTypesBySegment,
    val railwayResourcesMapper: RailwayTariffCodes,
) : BaseViewModel() {

    /**
     * Store shared through the orders component; every handler reads its state or dispatches to
     * it, and the init subscription follows its changes.
     */
    private val store = railwayComponent.navigation

    /**
     * Holds the latest screen state wrapped in Deferred, so pending, failed, cancelled and empty
     * states reach the view as they arrive from the store.
     */
    private val mutableState = MutableLiveData<Deferred<SelectPlaceState>>()
    val state: LiveData<Deferred<SelectPlaceState>> = mutableState

    /**
     * One-shot popup and message commands; handlers use either setValue, which LiveData allows
     * only on the main thread, or postValue, which may be called from any thread.
     */
    val events = SingleLiveEvent<PopupCommand>()

    /**
     * Starts true so only the first ready state reports onSegmentChanged; Volatile because
     * prepareUiItems may run off the main thread.
     */
    @Volatile
    private var initialStateSent = true

    init {
        // The chain subscribes on the io scheduler and delivers on the main thread; an error from
        // any inner mapping is dispatched as LoadFailure and, by Rx rules, ends this subscription,
        // so later store changes no longer reach state.
        add(store.getStateChanges()
            .flatMap {
                // Only Ready needs mapping; Failed also reports onConfirm through errorState, and
                // the remaining states pass through unchanged as single emissions.
                when (it) {
                    is Deferred.Ready -> prepareUiItems(it.data)
                    Deferred.Pending -> Observable.just(Deferred.Pending)
                    is Deferred.Failed -> errorState(it.error)
                    Deferred.Cancelled -> Observable.just(Deferred.Cancelled)
                    Deferred.Empty -> Observable.just(Deferred.Empty)
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { mutableState.postValue(it) },
                { error -> store.dispatch(LoadFailure(error)) }
            )
        )
    }

    /** Дополнительные опции по рассадке в соответствии с типом купе. */
    private fun showCompartmentOptions(segmentId: SegmentId) {
        val domainState = store.state.await()

        // The compartment type only exists when the segment was set up with compartment allocation
        // parameters; any other selection kind yields null and ends in LoadFailure below.
        val compartmentType =
            ((domainState.carriageType[segmentId] as? ParameterizedSegmentSelection)
                ?.params as? CompartmentAllocationParams)
                ?.compartmentType

        // Keeps the passengers the seat map does not allow for their birth date and carriage type,
        // and reduces them to distinct genders; for example two men give [MALE], while a man and a
        // woman give two entries.
        val passengers = domainState.passengers
            .filterNot { passenger ->
                domainState.seatMap[segmentId].isAllowedFor(passenger.birthdate, domainState.carriageType[segmentId].carriageType)
            }.map {
                it.gender
            }.distinct()

        // Options are offered only for exactly one gender; no remaining passengers or mixed
        // genders are reported as LoadFailure and no popup is shown.
        if (compartmentType == null || passengers.size > 1 || passengers.isEmpty()) {
            store.dispatch(
                LoadFailure(
                    IllegalStateException("Некорректное состояние при распределении мест в купе")
                )
            )
            return
        }

        // A single male gender yields NO_MATTER, MALE_COMPARTMENT and MIXED_COMPARTMENT; the
        // female case swaps in FEMALE_COMPARTMENT.
        val options = when (passengers.singleOrNull()) {
            Gender.MALE -> {
                listOf(
                    CompartmentType.NO_MATTER,
                    CompartmentType.MALE_COMPARTMENT,
                    CompartmentType.MIXED_COMPARTMENT,
                )
            }

            Gender.FEMALE -> {
                listOf(
                    CompartmentType.NO_MATTER,
                    CompartmentType.FEMALE_COMPARTMENT,
                    CompartmentType.MIXED_COMPARTMENT,
                )
            }

            // Repeats the failure so the when expression also covers the nullable result of
            // singleOrNull.
            null -> {
                store.dispatch(
                    LoadFailure(
                        IllegalStateException("Некорректное состояние при распределении мест в купе")
                    )
                )
                return
            }
        }

        // Sent as a BaggageOptions popup for the segment, carrying the options in the order listed
        // above.
        events.postValue(PopupCommand.PopupTypeCommand(SelectionState.BaggageOptions(segmentId, options)))
    }

    /**
     * Handles a passenger selector change: PassengerHostingRule decides which passengers can be
     * hosted on the segment, and a free child tariff, when one applies, is stored.
     */
    private fun handlePassengerSelector(action: SegmentCountChanged) {
        val domainState = store.state.await()

        val (parent, guests) = this.defineReadyForHostingPassengersUseCase.invoke(
            domainState,
            action.segmentId,
            PassengerIndex(action.value)
        )

        // An empty second list means the selector state is inconsistent, so a LoadFailure is
        // dispatched and no tariff is computed.
        if (guests.isEmpty()) {
            store.dispatch(LoadFailure(IllegalStateException("Некорректное состояние селектора со списком взрослых"))
            )
            return
        }

        // The action's passenger goes in the guest position and the first listed passenger in the
        // host position, matching the argument order used in onGuestPassengerAssigned.
        val placeState = defineFreeChildTariffUseCase(domainState, action.segmentId, PassengerIndex(action.value), guests.first())
        // A null result means no free child tariff applies, and the store is left unchanged.
        if (placeState != null) {
            store.dispatch(SeatGuestTariff(action.segmentId, action.value, placeState))
        }
    }

    /**
     * Shows the place category of a tapped occupied seat as a message.
     */
    private fun selectOccupiedSeat(t: SeatNumberSelected) {
        val segmentId = t.segmentId
        val domainState = store.state.await()

        val segment = domainState.seatMap[segmentId]
        val selected = (domainState.carriageType[segmentId] as? ManualSegmentSelection)
        // The carriage must resolve from the manual selection's route; without a manual selection
        // the tap is reported as LoadFailure and no message is shown.
        val carriage = selected?.routeInfo?.let(segment::getCarriage) ?: run {
            store.dispatch(
                LoadFailure(
                    IllegalStateException("Некорректное состояние выбора мест при нажатии на занятое место")
                )
            )
            return
        }

        // The allocator's entries are keyed by seat number; the first key whose value equals the
        // tapped number gives the seat type, or null when none matches.
        val taltaRel = checkCarriageSeatsAvailabilityUseCase.allocate(segment, selected, domainState.passengers)
        val seatType = taltaRel.entries
            .firstOrNull { it.key.value == t.seatNumber }?.value

        // categoryLabel accepts the possibly null type, so an unmatched seat still produces a
        // message; setValue means this path must run on the main thread.
        events.setValue(PopupCommand.MessageResource(seatType.categoryLabel()))
    }

    /**
     * Reports onConfirm analytics for each failed state before emitting it, so the failure still
     * reaches state.
     */
    private fun errorState(error: Throwable): Observable<Deferred.Failed> {
        railwayAnalytics.onConfirm()
        return Observable.just(Deferred.Failed(error))
    }

    /**
     * Opens the compartment selection popup straight from the action's fields, without reading the
     * store; setValue requires the main thread.
     */
    private fun showPassengerInfo(v: SeatPreselection) {
        events.setValue(
            PopupCommand.PopupTypeCommand(
                SelectionState.StateSelection(
                    CompartmentSelection(
                        v.segmentId,
                        v.carriageId,
                        v.compartmentNumber,
                        v.fareRule,
                        v.preselectedGender,
                    )
                )
            )
        )
    }

    /**
     * Builds the list popup for a passenger selector: the host passenger plus the passengers that
     * can be hosted on the segment.
     */
    private fun onPassengerSeatsSelected(x: SegmentNumberChanged) {
        val domainState = store.state.await()

        val (parent, guests) = this.defineReadyForHostingPassengersUseCase.invoke(
            domainState,
            x.segmentId,
            PassengerIndex(x.value)
        )

        if (guests.isEmpty()) {
            store.dispatch(LoadFailure(IllegalStateException("Некорректное состояние селектора со списком взрослых")))
            return
        }

        // The parent index is used as a position in the passengers list, while the filter below
        // compares each passenger's own index field.
        val firstPassenger = parent?.let { domainState.passengers[it.value] }
        // Keeps the original list order; for example guests 1 and 2 with parent 0 give passengers
        // 0, 1 and 2, and a null parent gives only the guests.
        val passengersList = domainState.passengers.filter { it.index in guests || firstPassenger == it }

        events.postValue(
            PopupCommand.PopupTypeCommand(
                SelectionState.ZalnoTro(
                    x.segmentId,
                    PassengerIndex(x.value),
                    firstPassenger,
                    passengersList
                )
            )
        )
    }

    /**
     * Handles the reserved-seat case: the popup opens only when the segment's parameters carry a
     * placement type.
     */
    private fun selectPlacecard(id: SegmentId) {
        val params =
            (store.state.await().carriageType[id] as? ParameterizedSegmentSelection)?.params
                    as? ReservedTaltaRelParams
        val placeAllocationType = params?.placeAllocationType

        if (placeAllocationType != null) {
            // Offers all PlaceAllocationType entries, not only the current one; the current value
            // only decides whether the popup opens.
            events.postValue(PopupCommand.PopupTypeCommand(SelectionState.ExtraOptions(id, PlaceAllocationType.entries)))
        } else {
            store.dispatch(
                LoadFailure(
                    IllegalStateException("Некорректное состояние при распределении мест в плацкарте")
                )
            )
        }
    }

    /**
     * Shows fare options for the segment, built from its carriage type and the seat map's price
     * entries.
     */
    private fun showSelectionTypes(id: SegmentId) {
        val domainState = store.state.await()
        events.postValue(
            PopupCommand.PopupTypeCommand(
                SelectionState.FareOptions(
                    id,
                    domainState.carriageType[id].carriageType,
                    domainState.seatMap[id].priceEntries
                )
            )
        )
    }

    /**
     * Both branches map the same way; the first call also reports onSegmentChanged once, using the
     * store's current state rather than the data argument.
     */
    private fun prepareUiItems(data: RailwayState) = when {
        initialStateSent -> {
            initialStateSent = false
            railwayAnalytics.onSegmentChanged((store.state as? Deferred.Ready)?.data)

            observeUiItems(data)
        }
        else -> {
            observeUiItems(data)
        }
    }

    /**
     * Builds the bottom panel for the seat being chosen. Returns null when there is no current
     * step, the segment is not under manual selection, no place holds the seat, or the passenger
     * name cannot be found.
     */
    private fun buildSeatPanel(domainState: RailwayState): SeatScreenState? {
        val seatInfo = domainState.currentStep ?: return null
        val processing = domainState.carriageType[segmentId] as? ManualSegmentSelection ?: return null

        val currentPassengerId = processing.currentPassengerIndex
        val routeInfo = processing.routeInfo

        // Uses the view model's own segmentId and the selection's route to find the carriage shown
        // on screen.
        val carriage = with(domainState.seatMap[segmentId]) { getCarriage(routeInfo) }

        val currentPlaceState = carriage.places
            .firstOrNull { it.hasSeat(seatInfo.seatNumber.value) } ?: return null

        // A negotiation place can span several seat numbers while a usual place has one; the when
        // covers both place kinds.
        val currentPlaceNumbers = when (currentPlaceState) {
            is RailwayNegotiationPlace -> currentPlaceState.seats.map { it.value }
            is RailwayUsualPlace -> listOf(currentPlaceState.number.value)
        }

        val typeCode = railwayResourcesMapper.getTypeCodeOrNull(currentPlaceState.type)

        // A multi-seat place counts as negotiation only when its type code is 0; for example seats
        // 12 and 14 with code 0 are negotiation, while a single seat never is.
        val isNegotiation = typeCode == 0 &&
                currentPlaceNumbers.size > 1

        // Example: usual seat 7 with a non-null type code gives the seats label, 7, the type text
        // and the price joined by dots; the negotiation case drops the type text.
        val seatTitle = buildSeatTitle(
            isNegotiation,
            joinSeats(currentPlaceNumbers),
            formatSeatLabel(domainState, seatInfo, currentPassengerId, processing),
            typeCode
        )

        // The name is required even for negotiation places, where passengerTitle shows a fixed
        // title instead.
        val passengerName = findPassengerName(domainState, currentPassengerId) ?: return null
        val passengerTitle = passengerTitle(isNegotiation, passengerName)

        // A seat already chosen offers CLEAR, otherwise CHOOSE.
        val actionState = if (seatInfo.isPlaceSelected) {
            SeatScreenState.ButtonState.CLEAR
        } else {
            SeatScreenState.ButtonState.CHOOSE
        }

        return SeatScreenState(seatTitle, passengerTitle, actionState)
    }

    /**
     * Decides whether a tapped seat belongs to a passenger on the current route or should be
     * toggled.
     */
    private fun onSeatClicked(action: SeatNumberAction) {
        val state = store.state.await()
        // Unlike the other handlers, a missing manual selection throws through error() instead of
        // dispatching LoadFailure, so the exception reaches the caller of dispatch.
        val manualSelection = (state.carriageType[action.segmentId] as? ManualSegmentSelection)
            ?: error("Некорректное состояние выбора мест")

        val routeInfo = manualSelection.routeInfo
        var isSeatTaken = false
        var selectedPassenger: PassengerIndex? = null

        // Ищем пассажира, за которым на этом маршруте закреплено нажатое место
        for ((index, pass) in manualSelection.tariffSelections.places.entries) {
            // A reserved seat matches only when its place is on the current route's carriage; the
            // loop does not stop, so when several passengers match, the last one scanned wins.
            val inRoute = pass.place.carriageId == routeInfo
            val isSameSeat = pass.reservedSeatNumbers.contains(SeatNumber(action.seatNumber))
            if (isSameSeat && inRoute) {
                selectedPassenger = index
                isSeatTaken = true
            }
        }

        // Both flags are set together, so this branch runs exactly when a holder was found: the
        // holder's row is set with the flag true; otherwise the seat itself is toggled.
        if (isSeatTaken && selectedPassenger != null) {
            store.dispatch(SetRowCount(action.segmentId, selectedPassenger.value, true))
        } else {
            store.dispatch(ToggleSeat(action.segmentId, SeatNumber(action.seatNumber)))
        }
    }

    /**
     * Collects every item the mapper emits for the segment, sorts them by id, adds the seat panel
     * for the same state and emits one Ready value on the computation scheduler. An error is
     * dispatched as LoadFailure here and still propagates to the init subscriber.
     */
    private fun observeUiItems(c: RailwayState): Observable<Deferred.Ready<SelectPlaceState>> = uiItemsMapper
        .mapSegment(c, segmentId)
        .toList()
        .map { unsortedUiItemsList ->
            Deferred.Ready(
                SelectPlaceState(
                    items = unsortedUiItemsList.sortedBy { it.id },
                    selectPlaceInformationViewState = buildSeatPanel(c)
                ),
            )
        }
        .subscribeOn(Schedulers.computation())
        .doOnError { error -> store.dispatch(LoadFailure(error)) }
        .toObservable()

    /**
     * Shows the tariff choice for one passenger; nothing happens unless the segment is under
     * manual selection and both the passenger's tariff and place exist.
     */
    private fun onPassengerSeatChanged(action: SegmentSeatIndex) {
        val domainState = store.state.await()
        val processing = domainState.carriageType[action.segmentId] as? ManualSegmentSelection ?: return
        val segment = domainState.seatMap[action.segmentId]

        // Both lookups use the action value as a PassengerIndex, while the passenger passed to
        // findTariffs is taken by list position.
        val ticketId = processing.trainInfo.tariffs[PassengerIndex(action.value)]
        val passenger = processing.tariffSelections.places[PassengerIndex(action.value)]

        if (ticketId != null && passenger != null) {
            // The repository's tariffs become the popup's options, shown with the passenger's
            // current tariff.
            val guests = railwayComponent.ticketsRepository.findTariffs(
                domainState.passengers[action.value],
                segment,
                processing,
                passenger,
                domainState.isSingleCarriage
            )
            events.postValue(
                PopupCommand.PopupTypeCommand(
                    SelectionState.RailwaySelection(action.segmentId, PassengerIndex(action.value), guests, ticketId)
                )
            )
        }
    }

    /**
     * Only a ready store state reports onSegmentRemoved and cancels the route; in any other state
     * the press does nothing.
     */
    fun onBackPressed() {
        (store.state as? Deferred.Ready)?.data?.let {
            railwayAnalytics.onSegmentRemoved(it)
            router.cancel()
        }
    }

    /**
     * Re-dispatches SelectSeat for the current step's seat and segment; without a current step
     * nothing is sent.
     */
    private fun resetSeat() {
        val selectedSeatInfo = store.state.await().currentStep ?: return
        store.dispatch(SelectSeat(selectedSeatInfo.seatNumber.value, selectedSeatInfo.segmentId))
    }

    private fun formatSeatLabel(
        domainState: RailwayState,
        selectedSeatInformation: SelectedSeatInfo,
        currentPassengerIndex: PassengerIndex,
        segmentSelection: ManualSegmentSelection
    ): String {
        // A chosen seat shows the passenger's price; an unchosen one shows that seat's price on
        // the route's carriage for the current passenger, both for the view model's segment.
        val price = if (selectedSeatInformation.isPlaceSelected) {
            domainState.getPassengerPrice(segmentId, currentPassengerIndex)
        } else {
            domainState.getSeatPrice(
                segmentId,
                currentPassengerIndex,
                segmentSelection.routeInfo,
                selectedSeatInformation.seatNumber.value
            )
        }
        return currencyTool.formatPrice(price)
    }

    /**
     * For example seats 12 and 14 become "12, 14".
     */
    private fun joinSeats(seats: List<String>): Content = Content.ofString(seats.joinToString(", "))

    private fun passengerTitle(
        isNegotiation: Boolean,
        passengerFullName: String
    ): Text = if (isNegotiation) {
        // Negotiation places show a fixed title instead of one passenger's name.
        Text.fromRes(RailwayStrings.negotiationTitle)
    } else {
        Text.of(passengerFullName)
    }

    /**
     * Matches on the passenger's index field and returns null when none matches, which hides the
     * panel.
     */
    private fun findPassengerName(domainState: RailwayState, currentPassengerIndex: PassengerIndex): String? {
        return domainState.passengers
            .firstOrNull { it.index == currentPassengerIndex }
            ?.fullName
    }

    private fun buildSeatTitle(
        isNegotiation: Boolean,
        seatsArg: Content,
        currentPlacePrice: String,
        placeTypeText: Int?
    ): Text {
        // placeTypeText is used as a string resource; when it is null or the place is negotiation,
        // the type part is left out.
        return if (!isNegotiation && placeTypeText != null) {
            Text.format(
                "%s %s ∙ %s ∙ %s",
                Content.ofResource(RailwayStrings.seatsLabel),
                seatsArg,
                Content.ofResource(placeTypeText),
                Content.ofString(currentPlacePrice),
            )
        } else {
            Text.format(
                "%s %s ∙ %s",
                Content.ofResource(RailwayStrings.seatsLabel),
                seatsArg,
                Content.ofString(currentPlacePrice),
            )
        }
    }

    /**
     * Records a free child tariff for a guest hosted by the given passenger; does nothing when the
     * store is not ready or no tariff applies.
     */
    fun onGuestPassengerAssigned(segmentId: SegmentId, hostPassengerIndex: Int, guestPassengerIndex: Int) {
        val domainState = (store.state as? Deferred.Ready)?.data ?: return

        defineFreeChildTariffUseCase(domainState, segmentId, PassengerIndex(guestPassengerIndex), PassengerIndex(hostPassengerIndex))?.let { placeState ->
            store.dispatch(SeatGuestTariff(segmentId, guestPassengerIndex, placeState))
        }
    }

    /**
     * Reports onCancel, then leaves the screen.
     */
    fun onHelpClicked() {
        railwayAnalytics.onCancel()
        router.cancel()
    }

    fun onCarriageSchemeOpened() {
        railwayAnalytics.onReset()
        // Sends the whole carriage-type map for all segments, not just this view model's segment.
        store.dispatch(CarriageBySegment(carriageTypeBySegment.dataMap))
    }

    /**
     * Leaves without any analytics call, unlike onHelpClicked and onBackPressed.
     */
    fun onCloseClicked() {
        router.cancel()
    }

    /**
     * Simple actions become store actions with their fields copied across; the rest go to the
     * helpers above, which read the store and may open a popup. Actions whose path uses setValue,
     * such as SeatPreselection and SeatTypeSelected, must be dispatched on the main thread.
     */
    fun dispatch(action: SeatAction) {
        when (action) {
            is PendingAllocationAction -> {
                store.dispatch(
                    ChangeAllocationType(
                        segmentId = action.segmentId,
                        pendingAllocationType = action.pendingAllocationType,
                    )
                )
            }

            is SegmentAction -> {
                selectPlacecard(action.segmentId)
            }

            is SeatNumberAction -> {
                onSeatClicked(action)
            }

            is CarriageAction -> store.dispatch(
                SelectCompartment(
                    segmentId = action.segmentId,
                    carriageId = action.carriageId,
                    compartmentNumber = action.carriageIndex,
                    isLocked = action.isSelected,
                )
            )

            is AttachmentAction -> {
                store.dispatch(SetAttached(action.segmentId, action.isAttached))
            }

            is CarriageSelectAction -> store.dispatch(
                SelectCarriage(
                    segmentId = action.segmentId,
                    carriageId = action.carriageId,
                )
            )

            is SegmentOnlyAction -> {
                showSelectionTypes(action.segmentId)
            }

            is SegmentValueAction -> {
                store.dispatch(SetBaggageCount(action.segmentId, action.value))
            }

            is SegmentValueAction2 -> {
                store.dispatch(SetPassengerCount(action.segmentId, action.value))
            }

            is SegmentValueAction3 -> {
                store.dispatch(SetInfantCount(action.segmentId, action.value))
            }

            is SegmentSeatCount -> {
                store.dispatch(SetLuggageCount(action.segmentId, action.value))
            }

            is SegmentPassengerCount -> {
                store.dispatch(SetPetCount(action.segmentId, action.value))
            }

            is SegmentSeatPrice -> {
                store.dispatch(SetAdultCount(action.segmentId, action.value))
            }

            is SegmentFlagSet -> {
                store.dispatch(SetAllowChildren(action.segmentId, action.enabled))
            }

            is SegmentFlagCleared -> {
                store.dispatch(SetAllowInfants(action.segmentId, action.enabled))
            }

            is seat.action.CompartmentSelection -> {
                // This CompartmentSelection is the seat.action type, named in full because the
                // imported app.calrenia CompartmentSelection is the popup model used in
                // showPassengerInfo.
                store.dispatch(
                    SelectCompartmentTariff(
                        isSelected = action.selected,
                        segmentId = action.segmentId,
                        carriageId = action.carriageId,
                        compartmentNumber = CompartmentNumber(action.compartmentNumber),
                        tariff = action.tariff,
                    )
                )
            }

            is SegmentRequested -> showCompartmentOptions(action.segmentId)

            is SegmentIndexWithLabel -> store.dispatch(
                SetRowCount(action.segmentId, action.value, false)
            )

            is SeatNumberSelected -> selectOccupiedSeat(action)
            is SeatPreselection -> showPassengerInfo(action)
            is SegmentCountChanged -> handlePassengerSelector(action)
            is SegmentNumberChanged -> onPassengerSeatsSelected(action)

            is ErrorMessage -> store.dispatch(LoadFailure(Exception(action.message)))
            is SeatTypeSelected -> {
                // Opens the negotiation popup straight from the action's type.
                events.setValue(
                    PopupCommand.PopupTypeCommand(
                        SelectionState.NegotiationSelection(
                            negotiationType = action.type,
                        )
                    )
                )
            }

            is SegmentOpened -> {
                // The analytics call receives null when the store state is not ready.
                railwayAnalytics.onSegmentFocused((store.state as? Deferred.Ready)?.data, action.segmentId)
            }

            is SegmentIndexedAction -> {
                store.dispatch(
                    SetBerthCount(
                        segmentId = action.segmentId,
                        count = action.index,
                        isEnabled = action.isAttached,
                    )
                )
            }

            // Opens the non-refundable description popup; no store action is sent.
            ClearSelectionAction -> {
                events.setValue(PopupCommand.PopupTypeCommand(SelectionState.NonRefundableDescription))
            }

            is SegmentIndexedAction2 -> store.dispatch(
                SegmentPassengerKey(
                    segmentId = action.segmentId,
                    passengerIndex = action.index,
                )
            )

            is LimitSegmentAction -> {
                store.dispatch(
                    SetContact(
                        segmentId = action.segmentId,
                        value = action.limit
                    )
                )
            }

            is LimitSegmentAction2 -> {
                store.dispatch(
                    SegmentTag(
                        segmentId = action.segmentId,
                        value = action.limit,
                    )
                )
            }

            is LimitSegmentAction3 -> {
                store.dispatch(
                    SetNote(
                        segmentId = action.segmentId,
                        value = action.limit,
                    )
                )
            }

            is LimitSegmentAction4 -> {
                store.dispatch(
                    SegmentValue(
                        segmentId = action.segmentId,
                        value = action.limit,
                    )
                )
            }

            is StoreyAction -> store.dispatch(
                SelectCarStorey(
                    segmentId = action.segmentId,
                    storey = action.storey,
                )
            )

            // Shares onBackPressed, so it also needs a ready state to do anything.
            ResetAction -> onBackPressed()
            is SegmentSeatIndex -> onPassengerSeatChanged(action)
            is UtilityStatesLoaded -> {
                events.setValue(PopupCommand.PopupTypeCommand(SelectionState.UtilitiesSelection(action.utilityStates)))
            }
            // Re-sends SelectSeat for the seat in the current step.
            SubmitSeatClickedAction -> {
                resetSeat()
            }
            ClearSeatClickedAction -> {
                store.dispatch(ClearSeatInformation)
            }
        }
    }

    /**
     * Forwards a store action unchanged, bypassing the checks in dispatch.
     */
    fun dispatchAction(action: RailwayAction) {
        store.dispatch(action)
    }

    @AssistedFactory
    interface Factory {

        /**
         * Creates the view model bound to one segment, which then drives the item list, the panel
         * and prices.
         */
        fun create(segmentId: SegmentId): SeatSelectionViewModel
    }
}

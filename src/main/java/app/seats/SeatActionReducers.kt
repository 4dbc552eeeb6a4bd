/*
 * Turns seat-map actions into new railway states. reduce picks a handler by the action's type.
 * Each handler reads the segment's selection from state.carriageType and its scheme from
 * state.seatMap, builds an updated selection, and writes it back through withSelection in a copy
 * of the state. Carriage, storey and carriage-type changes go through resolveStorey and
 * withCarriage. Seat, gender and compartment linen changes need a ManualSegmentSelection,
 * attaching linen by parameters needs a ParameterizedSegmentSelection, and a mismatch throws via
 * error. Most handlers also clear selectedSeatInformation, so a seat shown for the old selection
 * is hidden.
 */
package app.seats

import app.passengers3.RailwayAction
import app.passengers3.RailwayStateImpl
import app.passengers3.resolveStorey
import app.passengers3.withCarriage
import app.booking.model.SelectedSeatInfo
import app.carriage.Carriage
import app.carriage.CarriageType
import app.seatmap.action.ChangeAllocationType
import app.seatmap.action.ChangeCompartmentGenderAction
import app.seatmap.action.ClearSeatInformation
import app.seatmap.action.DefaultSeatState
import app.seatmap.action.LoadFailure
import app.seatmap.action.SegmentPassengerKey
import app.seatmap.action.SegmentTag
import app.seatmap.action.SegmentValue
import app.seatmap.action.SelectCarStorey
import app.seatmap.action.SelectCarriage
import app.seatmap.action.SelectCarriageType
import app.seatmap.action.SelectCompartment
import app.seatmap.action.SelectCompartmentTariff
import app.seatmap.action.SelectSeat
import app.seatmap.action.SelectSeatType
import app.seatmap.action.SelectTariff
import app.seatmap.action.SelectTariffType
import app.seatmap.action.SetAdultCount
import app.seatmap.action.SetAllowChildren
import app.seatmap.action.SetAllowInfants
import app.seatmap.action.SetAttached
import app.seatmap.action.SetBaggageCount
import app.seatmap.action.SetBerthCount
import app.seatmap.action.SetContact
import app.seatmap.action.SetInfantCount
import app.seatmap.action.SetLuggageCount
import app.seatmap.action.SetNote
import app.seatmap.action.SetPassengerCount
import app.seatmap.action.SetPetCount
import app.seatmap.action.SetRowCount
import app.seatmap.action.SeatGuestTariff
import app.seatmap.action.ToggleSeat
import app.seatmap.action.UpdatePassengersData
import core.result.Deferred
import ru.zenvinex.core.main.model.PassengerIndex
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection
import seating2.SegmentSelection

/**
 * Only sets isReserved to true; the selections and the shown seat are left untouched.
 */
fun Deferred.Ready<RailwayStateImpl>.markSeatsReady(): Deferred<RailwayStateImpl> {
    return map { it.copy(isReserved = true) }
}

fun Deferred.Ready<RailwayStateImpl>.assignSeat(action: SelectCarriage): Deferred<RailwayStateImpl> {
    return map {
        val currentState = it
        val segmentId = action.segmentId
        val carriageId = action.carriageId

        val selection = currentState.carriageType.get(segmentId)
        // The storey is resolved against the newly picked carriage, looked up by id in the
        // segment's scheme, while the selection keeps its existing carriageType.
        val storey = selection.resolveStorey(currentState.seatMap.get(segmentId).getCarriage(carriageId)
        )
        val updatedSelection = selection.withCarriage(
            carriageId = carriageId,
            storey = storey,
            carriageType = selection.carriageType,
            railwayState = currentState
        )

        // Clearing selectedSeatInformation drops any seat that was shown for the previously
        // selected carriage.
        currentState.copy(
            selections = currentState.carriageType.withSelection(updatedSelection),
            selectedSeatInformation = null
        )
    }
}

fun Deferred.Ready<RailwayStateImpl>.validateSeatChoice(action: SelectCarStorey): Deferred<RailwayStateImpl> {
    return map {
        val currentState = it
        val segmentId = action.segmentId
        val storey = action.storey

        val selection = currentState.carriageType.get(segmentId)
        val passengers = currentState.seatMap.get(segmentId)
        // The requested storey must be a key of the current carriage's storeys map, or the reducer
        // throws instead of storing a storey that carriage lacks; the carriage id itself is kept
        // unchanged.
        if (passengers.getCarriage(selection.carriageId).storeys.containsKey(storey).not()) error("Некорректное состояние выбора мест")

        val updatedSelection = selection.withCarriage(
            carriageId = selection.carriageId,
            storey = storey,
            carriageType = selection.carriageType,
            railwayState = currentState
        )

        currentState.copy(
            selections = currentState.carriageType.withSelection(updatedSelection),
            selectedSeatInformation = null
        )
    }
}

fun Deferred.Ready<RailwayStateImpl>.changeSeatItem(action: SelectCarriageType): Deferred<RailwayStateImpl> {
    return map { currentState ->
        val segmentId = action.segmentId
        val seatType = action.carriageType

        val selectionState = currentState.carriageType.get(segmentId)
        val scheme = currentState.seatMap.get(segmentId)
        // The first carriage in the scheme whose type equals the requested type becomes the
        // selected one; if the segment has no carriage of that type, the reducer throws.
        val currentType = scheme.findCarriage(SelectedItemMatcher(seatType))
            ?: error("Некорректное состояние выбора мест")
        // The storey is resolved against that carriage, and both its id and the requested type are
        // written into the selection.
        val selection = selectionState.resolveStorey(currentType)
        val updatedSelection = selectionState.withCarriage(
            carriageId = currentType.id,
            storey = selection,
            carriageType = seatType,
            railwayState = currentState
        )

        currentState.copy(
            selections = currentState.carriageType.withSelection(updatedSelection),
            selectedSeatInformation = null
        )
    }
}

fun Deferred.Ready<RailwayStateImpl>.updateSeatMap(action: ChangeCompartmentGenderAction): Deferred<RailwayStateImpl> {
    return map { currentState ->
        val segmentId = action.segmentId
        // Compartment gender lives in tariffSelections, which only a manual selection carries, so
        // any other selection kind throws; unlike the carriage reducers, the shown seat is kept
        // here.
        val selection = currentState.carriageType.get(segmentId) as? ManualSegmentSelection ?: error("Некорректное состояние выбора мест")
        val updatedSelection = selection.copy(
            tariffSelections = selection.tariffSelections.withGender(
                compartmentNumber = action.compartmentNumber,
                carriageId = action.carriageId,
                gender = action.gender
            )
        )

        currentState.copy(
            selections = currentState.carriageType.withSelection(updatedSelection)
        )
    }
}

fun Deferred.Ready<RailwayStateImpl>.updateSeatDetails(action: SelectTariff): Deferred<RailwayStateImpl> {
    return map { currentState ->
        val selection = currentState.carriageType.get(action.id) as? ManualSegmentSelection
        // Unlike the other manual-only reducers, a missing or non-manual selection is not an error
        // here: the state comes back unchanged.
        if (selection == null) {
            return@map currentState
        }

        // action.count serves both as the tariff slot index and as the new current passenger, e.g.
        // count 2 sets the tariff of passenger 2 and makes passenger 2 current.
        val updatedCompartment = selection.withTariff(
            index = action.count,
            tariff = action.tariff
        ).copy(currentPassengerIndex = PassengerIndex(action.count))

        currentState.copy(
            selections = currentState.carriageType.withSelection(updatedCompartment),
            selectedSeatInformation = null
        )
    }
}

fun Deferred.Ready<RailwayStateImpl>.addSeatSelection(action: SetAttached): Deferred<RailwayStateImpl> {
    return map { state ->
        val selection = state.carriageType[action.segmentId]
            ?.takeIf { it is ParameterizedSegmentSelection }
            ?.let { it as ParameterizedSegmentSelection }
            ?: error("Некорректное состояние выбора мест. Должна быть выбрана рассадка по параметрам")

        // Attaching adds the first linen product in state.payment matching this segment and
        // carriage, and throws if there is none; detaching empties the whole set rather than
        // removing a single product.
        val updatedBeddingSelections = if (action.isAttached) {
            val bedding = state.payment.findFirstMatching(action.segmentId, selection.carriageId)
                ?: error("Некорректное состояние выбора мест. Нет белья для рассадки по параметрам")

            selection.beddingSelections.toMutableSet().apply { add(bedding) }
        } else {
            emptySet()
        }

        val updatedSelection = selection.copy(beddingSelections = updatedBeddingSelections)

        state.copy(selections = state.carriageType.withSelection(updatedSelection))
    }
}

fun Deferred.Ready<RailwayStateImpl>.updateSelection(action: SelectCompartment): Deferred<RailwayStateImpl> {
    return map { deferredState ->
        val selection = deferredState.carriageType[action.segmentId] as? ManualSegmentSelection ?: error("Некорректное состояние выбора мест")

        // The passenger's linen product is looked up with compartmentNumber used as the passenger
        // index, and a missing product throws before the set changes; isLocked adds it and
        // otherwise removes it, and because this is a Set, adding twice or removing an absent
        // product leaves it as it was.
        val updatedBeddingSelections = selection.beddingSelections.toMutableSet().apply {
            val selected = deferredState.payment.findPassengerProduct(action.segmentId, action.carriageId, PassengerIndex(action.compartmentNumber)) ?: error("Некорректное состояние выбора мест. Нет белья у пассажира")
            if (action.isLocked) {
                add(selected)
            } else {
                remove(selected)
            }
        }

        val updatedSelection = selection.copy(beddingSelections = updatedBeddingSelections)

        deferredState.copy(selections = deferredState.carriageType.withSelection(updatedSelection))
    }
}

/**
 * Shows the tapped free seat for the current passenger; tapping the seat already shown hides it.
 */
fun Deferred.Ready<RailwayStateImpl>.toggleSeat(action: ToggleSeat): Deferred<RailwayStateImpl> = map { state ->
    val info = SelectedSeatInfo(action.segmentId, action.seatNumber, false)
    // takeIf yields null when the tapped seat equals the one already shown, so a second tap on the
    // same seat closes the panel; the info is always built with false as its third argument.
    state.copy(selectedSeatInformation = info.takeIf { it != state.selectedSeatInformation })
}

/**
 * Seats the current passenger on the confirmed seat, moves on to the first passenger still without
 * a tariff and hides the seat panel. Only a manual selection takes a seat; any other kind throws.
 */
fun Deferred.Ready<RailwayStateImpl>.selectSeat(action: SelectSeat): Deferred<RailwayStateImpl> = map { state ->
    val selection = state.carriageType[action.segmentId] as? ManualSegmentSelection ?: error("Некорректное состояние выбора мест")
    // The seat is written into tariffSelections first and assignPassengers then runs on that
    // seated copy, so the assignment step sees the new seat.
    val segment = state.seatMap[action.segmentId]
    val seated = selection.copy(
        tariffSelections = selection.tariffSelections.withSeatSelected(segment, action.seatNumber, selection, state.passengers)
    )
    state.copy(
        selections = state.carriageType.withSelection(seated.assignPassengers(segment, state.passengers)),
        selectedSeatInformation = null
    )
}

/**
 * Hides the seat panel and changes nothing else.
 */
fun Deferred.Ready<RailwayStateImpl>.clearSeatInformation(): Deferred<RailwayStateImpl> =
    map { it.copy(selectedSeatInformation = null) }

/**
 * The action's runtime type picks the branch, and the first match wins; LoadFailure replaces the
 * whole state with Deferred.Failed carrying its throwable, and ChangeAllocationType is passed on
 * to SelectionReducer's own reduce.
 */
fun Deferred.Ready<RailwayStateImpl>.reduce(action: RailwayAction): Deferred<RailwayStateImpl> {
    return when (action) {
        is ChangeCompartmentGenderAction -> updateSeatMap(action)
        is ChangeAllocationType -> with(SelectionReducer) { reduce(action) }
        is LoadFailure -> Deferred.Failed(action.throwable)
        is SetContact -> setLowerBoundValue(action)
        is SegmentTag -> setUpperBoundValue(action)
        is SetNote -> setLowerBoundText(action)
        is SegmentValue -> setUpperBoundText(action)
        is SelectSeatType -> setSelectedLetter(action)
        is SelectTariffType -> setSeatPreference(action)
        is SetBaggageCount -> setMinimumSpan(action)
        is SetPassengerCount -> setMaximumSpan(action)
        is SetInfantCount -> setLeftCount(action)
        is SetLuggageCount -> setRightCount(action)
        is SetPetCount -> setFrontRowCount(action)
        is SetAdultCount -> setAisleSeats(action)
        is SetAllowChildren -> setReservedFlag(action)
        is SetAllowInfants -> setWindowFlag(action)
        is SegmentPassengerKey -> reduceSegmentUpdate(action)
        is SetRowCount -> reduceSeatSelection(action)
        is SelectCompartmentTariff -> reduceSeatAction(action)
        is SetBerthCount -> assignPassengerSeat(action)
        is SeatGuestTariff -> reduceSeatAssignment(action)
        is UpdatePassengersData -> reducePassengersUpdate(action)
        is SelectCarriage -> assignSeat(action)
        is SelectCarStorey -> validateSeatChoice(action)
        is SelectCarriageType -> changeSeatItem(action)
        is DefaultSeatState -> markSeatsReady()
        is ToggleSeat -> toggleSeat(action)
        is SelectSeat -> selectSeat(action)
        is ClearSeatInformation -> clearSeatInformation()
        is SelectCompartment -> updateSelection(action)
        is SelectTariff -> updateSeatDetails(action)
        is SetAttached -> addSeatSelection(action)
        // Any other action leaves the state unchanged.
        else -> this
    }
}

/**
 * Predicate handed to findCarriage: a carriage matches when its type equals the CarriageType given
 * here.
 */
private class SelectedItemMatcher(
    private val carriageType: CarriageType
) : (Carriage) -> Boolean {

    override fun invoke(carriage: Carriage): Boolean {
        return carriage.type == carriageType
    }
}

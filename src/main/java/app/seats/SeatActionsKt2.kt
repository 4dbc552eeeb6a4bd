/*
 * Reducers for railway seat selection, each taking a Ready RailwayStateImpl through Deferred.map
 * and returning an updated copy. Each public reducer looks up the action's segment selection and
 * branches on whether it is a ManualSegmentSelection or a ParameterizedSegmentSelection. The
 * branch rewrites that selection's tariffSelections and, for manual selections, often its current
 * passenger. Private helpers work out the next passenger to seat, the seat info to show, and a
 * per-passenger reset across all segments. The reducers share selections, seatMap, passengers and
 * selectedSeatInformation from the same state object.
 */
package app.seats

import app.seatmap.action.SeatGuestTariff
import app.seatmap.action.SegmentPassengerKey
import app.seatmap.action.SetRowCount
import app.seatmap.action.UpdatePassengersData
import app.railway2.RailwaySelections
import app.carriage.StoreyLevel as Storey
import app.railway.seats.SeatFilter as StoreySeats
import passenger2.FilledPassenger
import passenger2.UninitializedPassenger
import app.passengers3.RailwayState
import app.passengers3.RailwayStateImpl
import app.passengers3.newSelection
import core.result.Deferred
import ru.zenvinex.core.main.model.PassengerIndex
import app.booking.model.SeatNumber
import app.booking.model.SelectedSeatInfo
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection

private fun nextPassengerIndex(state: RailwayState, segmentSelection: ManualSegmentSelection): PassengerIndex {
    // When hasEnoughSeats holds for the passenger count and this segment's seat map, the cursor
    // stays on the current passenger.
    if (segmentSelection.hasEnoughSeats(state.passengers.size, state.seatMap[segmentSelection.id])) {
        return segmentSelection.currentPassengerIndex;
    }

    // Picks the first passenger, in list order, with no entry in places; with passengers 0, 1 and
    // 2 and places for 0 and 2, this returns 1. first throws NoSuchElementException if every
    // passenger already has a place.
    val passengerIndex = state.passengers.first {
        !segmentSelection.tariffSelections.places.containsKey(it.index)
    }.index

    return passengerIndex;
}

private fun selectedSeatInfo(
    segmentSelection: ManualSegmentSelection,
    action: SetRowCount,
    currentSelectedSeatInformation: SelectedSeatInfo?
): SelectedSeatInfo? {
    // action.count serves as the passenger index here and in reduceSeatSelection.
    val selection = segmentSelection.tariffSelections.places[PassengerIndex(action.count)];
    // Info is built when isEnabled is true, or when earlier info exists and the passenger has
    // reserved seats; with no earlier info and isEnabled false, the result is null.
    if ((currentSelectedSeatInformation != null || action.isEnabled)
        && (selection?.reservedSeatNumbers?.isNotEmpty() == true || action.isEnabled)
    ) {
        val parseDigits = selection?.seatNumberFor(PassengerIndex(action.count));

        return if (parseDigits != null) {
            SelectedSeatInfo(action.segmentId, SeatNumber(parseDigits), true)
        } else {
            // error throws IllegalStateException, so a passenger who passes the check above but
            // has no seat number makes the whole reduction fail.
            error("У пассажира ${PassengerIndex(action.count)} нет выбранного места");
        }

    }

    return null
}

/**
 * Applies a guest tariff to one passenger on one segment; only the manual branch also moves
 * currentPassengerIndex.
 */
fun Deferred.Ready<RailwayStateImpl>.reduceSeatAssignment(action: SeatGuestTariff): Deferred<RailwayStateImpl> =
    map { state ->
        when (val selection = state.selections[action.segmentId]) {
            is ManualSegmentSelection -> state.copy(
                selections = state.selections.withSelection(selection.copy(
                    tariffSelections = selection.tariffSelections.withGuestTariff(
                        guestPassengerIndex = action.passengerIndex,
                        guestTariff = action.guestTariff,
                        segmentId = selection.id,
                        railwayState = state
                    ),
                    currentPassengerIndex = nextPassengerIndex(
                        state,
                        selection
                    )
                ))
            )

            is ParameterizedSegmentSelection -> state.copy(
                selections = state.selections.withSelection(selection.copy(
                    tariffSelections = selection.tariffSelections.withGuestTariff(
                        guestPassengerIndex = PassengerIndex(action.passengerIndex),
                        guestTariff = action.guestTariff,
                        segmentId = selection.id,
                        railwayState = state
                    ),

                    ))
            )
        }
    }

/**
 * Clears one passenger's choices on every segment, using the passengers list from the state that
 * is passed in.
 */
private fun RailwaySelections.reindexSegments(
    index: Int,
    state: RailwayState
): RailwaySelections {
    // mapValues keeps every segment key and replaces only the selection values.
    return RailwaySelections(this.mapValues { outerEntry ->
        when (val manualSegmentSelection = outerEntry.value) {
            is ManualSegmentSelection -> {
                // Manual selections drop just this passenger through resetPassenger, which is
                // given the segment's seat map and segmentInfo.
                manualSegmentSelection.copy(
                    tariffSelections = manualSegmentSelection.tariffSelections
                        .resetPassenger(
                            index,
                            state.seatMap[manualSegmentSelection.id],
                            state.passengers, manualSegmentSelection.segmentInfo
                        )
                )
            }

            is ParameterizedSegmentSelection -> {
                // Parameterized selections are rebuilt whole through newSelection, starting from
                // the first passenger; first() throws on an empty passenger list.
                newSelection(manualSegmentSelection, state.passengers.first().index)
            }
        }
    })
}

/**
 * Resets one passenger's tariff on a segment, and selectedSeatInformation is cleared in both
 * branches.
 */
fun Deferred.Ready<RailwayStateImpl>.reduceSegmentUpdate(action: SegmentPassengerKey): Deferred<RailwayStateImpl> =
    map { state ->
        when (val segmentSelection = state.selections[action.segmentId]) {
            is ManualSegmentSelection -> state.copy(
                selections = state.selections.withSelection(
                    selection = segmentSelection.copy(
                        tariffSelections = segmentSelection.tariffSelections.resetZalnoTro(
                            index = action.passengerIndex,
                            segment = state.seatMap[segmentSelection.id],
                            passengers = state.passengers,
                            carriageType = segmentSelection.carriageType
                        ),
                        currentPassengerIndex = PassengerIndex(action.passengerIndex)
                    )
                ),
                selectedSeatInformation = null
            )

            is ParameterizedSegmentSelection -> state.copy(
                selections = state.selections.withSelection(
                    selection = segmentSelection.copy(
                        tariffSelections = segmentSelection.tariffSelections.withDefaultTariff(
                            index = PassengerIndex(action.passengerIndex),
                            segment = state.seatMap[segmentSelection.id],
                            passengers = state.passengers,
                            carriageType = segmentSelection.carriageType
                        ),

                        )
                ),
                selectedSeatInformation = null
            )
        }
    }

/**
 * Makes the passenger at action.count current and, if that passenger has a place, moves the view
 * to that place's carriage. Only manual selections are accepted; any other kind fails with
 * IllegalStateException.
 */
fun Deferred.Ready<RailwayStateImpl>.reduceSeatSelection(action: SetRowCount): Deferred<RailwayStateImpl> =
    map { state ->
        val segmentSelection =
            state.selections[action.segmentId] as? ManualSegmentSelection ?: error("Некорректное состояние выбора мест")

        // Computed from the state before this update, so it sees the previous
        // selectedSeatInformation.
        val selectedInfo = selectedSeatInfo(
            segmentSelection = segmentSelection,
            action = action,
            currentSelectedSeatInformation = state.selectedSeatInformation
        )

        when (val selectionMap =
            segmentSelection.tariffSelections.places[PassengerIndex(action.count)]) {
            // A passenger without a place only becomes current; carriage, storey and type stay as
            // they were.
            null -> state.copy(
                selections = state.selections.withSelection(
                    segmentSelection.copy(
                        currentPassengerIndex = PassengerIndex(action.count)
                    )
                ),
                selectedSeatInformation = selectedInfo
            )

            else -> {
                // The carriage is found from the segment's seat map, using the carriage id stored
                // on the passenger's place.
                val segment = state.seatMap[action.segmentId]
                val carriage = segment.getCarriage(selectionMap.place.carriageId)
                if (carriage.storeys.size != 1) {
                    // the result is not used
                    StoreySeats(carriage, Storey.SECOND) + selectionMap.seatNumberFor(PassengerIndex(action.count))?.let { SeatNumber(it).parseDigits() }
                }

                // Storey is always set to FIRST here, even for carriages with more than one
                // storey.
                state.copy(
                    selections = state.selections.withSelection(
                        segmentSelection.copy(
                            carriageId = carriage.id,
                            storey = Storey.FIRST,
                            carriageType = carriage.type,
                            currentPassengerIndex = PassengerIndex(action.count)
                        )
                    ),
                    selectedSeatInformation = selectedInfo
                )
            }
        }
    }


/**
 * Replaces the passenger list and resets seat choices for any filled passenger whose gender or
 * birth date changed.
 */
fun Deferred.Ready<RailwayStateImpl>.reducePassengersUpdate(action: UpdatePassengersData): Deferred<RailwayStateImpl> =
    map { state ->
        val mapPassenger = action.passengers.fold(state.selections) { selections, update ->
            when (update) {
                is UninitializedPassenger -> selections
                is FilledPassenger -> {
                    // The update's index is used as a list position in the old passengers list; an
                    // index past its end throws IndexOutOfBoundsException.
                    val currState = state.passengers[update.index.value]
                    when {
                        currState is UninitializedPassenger -> selections
                        // Only the date part of birthdate is compared, so an update with the same
                        // gender and birth date keeps that passenger's seats.
                        currState.gender == update.gender && currState.birthdate.date == update.birthdate.date -> selections
                        else -> selections.reindexSegments(currState.index.value, state)
                    }
                }
            }
        }

        // Passengers are replaced only after the fold, so reindexSegments worked from the old
        // passenger list.
        state.copy(
            selections = mapPassenger,
            passengers = action.passengers
        )
    }

/*
 * Builds the seat-to-state map shown for one carriage in a manual segment selection.
 * buildSeatStatusMap gives every seat of the carriage a base state. buildSelectionStatusMap gives
 * states to seats covered by selections in that carriage. invoke merges the two so that selection
 * states override base states. The adult-placing check is passed in as a function and evaluated
 * only when a negotiation place is met.
 */
package app.railway.seats

import app.booking.model.PlaceState
import app.booking.model.SeatNumber
import railway.place.RailwayNegotiationPlace
import railway.place.RailwayUsualPlace as UsualPlace
import passenger.Passenger
import app.carriage.Carriage
import seating.NegotiationSelection
import seating.ReservedPlacesSelection
import seating.Selection
import seating.SingleSelection
import seating.UsualPlaceSelection
import seating2.ManualSegmentSelection
import seating2.PassengerSegment as RailwaySegmentInfo

object SeatStatusMapper {

    /**
     * Usual places map to Free. Each seat of a negotiation place becomes SuccessState when the
     * check holds; otherwise it becomes Free with the whole place attached.
     */
    private fun buildSeatStatusMap(
        carriage: Carriage,
        isAdultRequired: () -> Boolean
    ): Map<SeatNumber, PlaceState> {
        return carriage.places.flatMap { place ->
            when (place) {
                is UsualPlace -> {
                    listOf(place.number to PlaceState.Free(place))
                }

                is RailwayNegotiationPlace -> {
                    // Called once per negotiation place, so the check is repeated for each such
                    // place and skipped entirely for a carriage that has none.
                    if (isAdultRequired()) {
                        place.seats.map { seat ->
                            seat to PlaceState.SuccessState
                        }
                    } else {
                        place.seats.map { seat ->
                            seat to PlaceState.Free(place)
                        }
                    }
                }
            }
        }.toMap()
    }

    /**
     * Within a selection, seats with an assigned passenger become Unavailable and the rest become
     * Loading; for a SingleSelection, only its chosen seat is Unavailable. If two selections cover
     * the same seat, toMap keeps the later one.
     */
    private fun buildSelectionStatusMap(
        tariffSelections: Collection<Selection>
    ): Map<SeatNumber, PlaceState> {
        return tariffSelections.flatMap { selection ->
            when (selection) {
                is NegotiationSelection -> {
                    selection.place.seats.map { seat ->
                        val state = if (selection.passengerIndexFor(seat.value) == null) {
                            PlaceState.LoadingState
                        } else {
                            PlaceState.UnavailableState
                        }
                        seat to state
                    }
                }

                is UsualPlaceSelection -> {
                    listOf(selection.place.number to PlaceState.UnavailableState)
                }

                is ReservedPlacesSelection -> {
                    selection.allPossibleSeatNumbers.map { seat ->
                        val state = if (selection.passengerIndexFor(seat.value) == null) {
                            PlaceState.LoadingState
                        } else {
                            PlaceState.UnavailableState
                        }
                        seat to state
                    }
                }

                is SingleSelection -> {
                    selection.allPossibleSeatNumbers.map { seat ->
                        val state = if (seat == selection.place.number) {
                            PlaceState.UnavailableState
                        } else {
                            PlaceState.LoadingState
                        }
                        seat to state
                    }
                }
            }
        }.toMap()
    }

    operator fun invoke(
        carriage: Carriage,
        selection: ManualSegmentSelection,
        segment: RailwaySegmentInfo,
        passengers: List<Passenger>
    ): Map<SeatNumber, PlaceState> {
        // Allowed only when no place of this carriage is selected as a negotiation place
        fun isPlacingWithAdultsRequired(): Boolean {
            // Uses the current passenger's birthdate, so selection.currentPassengerIndex must be a
            // valid position in passengers.
            val compartmentPlaces = selection
                .tariffSelections
                .places
                .filterValues { it.place.carriageId == carriage.id }
            val hasNoNegotiationSelections = compartmentPlaces.none { it.value is NegotiationSelection }
            return segment.isAllowedFor(passengers[selection.currentPassengerIndex.value].birthdate, carriage.type) &&
                hasNoNegotiationSelections
        }

        // Build seat status maps for available and reserved seats
        val availableMap = buildSeatStatusMap(carriage, ::isPlacingWithAdultsRequired)

        // Filter place selections for current carriage only
        val reservedMap = selection
            .tariffSelections
            .places
            .values
            .filter { it.place.carriageId == carriage.id }
            .let(SeatStatusMapper::buildSelectionStatusMap)

        // Entries from reservedMap replace base entries for the same seat; for example, a Free
        // seat assigned in a selection becomes Unavailable.
        return availableMap + reservedMap
    }
}

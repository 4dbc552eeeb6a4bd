package app.railway.seats

import app.booking.model.PlaceState
import app.booking.model.SeatNumber
import passenger2.Passenger2
import railway.place.PlaceType
import railway.place.RailwayPlace
import railway.place.RailwayUsualPlace
import seating.UsualPlaceSelection
import seating2.Journey
import seating2.ManualSegmentSelection

/**
 * Object for resolving seat availability based on passenger age and place types.
 * Determines which places are available for purchase based on child presence and place restrictions.
 */
object SeatAvailabilityResolver {

    /**
     * Same three types that applyPendingAvailability marks pending; hasOtherRestrictedPlace checks
     * for a conflict only among these.
     */
    private val restrictedPlaceTypes = setOf(
        PlaceType.WITH_CHILD,
        PlaceType.MOTHER_AND_BABY,
        PlaceType.WITH_PETS
    )

    /**
     * Applies pending availability to restricted places.
     * @param place Railway usual place
     * @param pendingAvailability Base availability state
     * @return Updated place availability state
     */
    private fun applyPendingAvailability(place: RailwayUsualPlace, pendingAvailability: PlaceState): PlaceState {
        // Any restricted type becomes PendingState whatever its incoming state. Every other type
        // keeps the state it came in with.
        return when (place.type) {
            PlaceType.WITH_CHILD,
            PlaceType.MOTHER_AND_BABY,
            PlaceType.WITH_PETS -> PlaceState.PendingState
            else -> pendingAvailability
        }
    }

    /**
     * Applies child availability restrictions to places.
     * @param place Railway usual place
     * @param motherWithChildNotAvailable Whether mother with child places are not available
     * @param withChildNotAvailable Whether places with child are not available
     * @param pendingAvailability Base availability state
     * @return Updated place availability state
     */
    private fun applyChildAvailability(
        place: RailwayUsualPlace,
        motherWithChildNotAvailable: Boolean,
        withChildNotAvailable: Boolean,
        pendingAvailability: PlaceState
    ): PlaceState {
        // WITH_PETS and all unrestricted types fall through unchanged. Each child type has its own
        // flag and its own blocked state.
        return when (place.type) {
            PlaceType.WITH_CHILD -> if (withChildNotAvailable) {
                PlaceState.CancelledState
            } else {
                pendingAvailability
            }
            PlaceType.MOTHER_AND_BABY -> if (motherWithChildNotAvailable) {
                PlaceState.ExpiredState
            } else {
                pendingAvailability
            }
            else -> pendingAvailability
        }
    }

    /**
     * Checks if segment has other restricted place types selected
     * @param segmentSelection Manual segment selection
     * @param place Railway place to check
     * @return True if other restricted place is selected
     */
    private fun hasOtherRestrictedPlace(segmentSelection: ManualSegmentSelection, place: RailwayPlace): Boolean {
        // An unrestricted place never conflicts, whatever is already selected.
        if (place.type !in restrictedPlaceTypes) return false
        // Only the first restricted UsualPlaceSelection found is compared. Selections of other
        // kinds are ignored.
        val existingRestrictedPlace = segmentSelection.tariffSelections.places.values
            .filterIsInstance<UsualPlaceSelection>()
            .firstOrNull { it.place.type in restrictedPlaceTypes }
        // Picking the same restricted type again is not a conflict. Only a different one is.
        return existingRestrictedPlace != null && existingRestrictedPlace.place.type != place.type
    }

    /**
     * Resolves seat availability for the given segment, selection, and passengers.
     * Takes into account passenger ages, place types, and existing selections.
     * @param segment Passenger segment
     * @param segmentSelection Manual segment selection
     * @param seatsAvailabilityList Map of seat numbers to their availability states
     * @param passengers List of passengers
     * @return Map of seat numbers to updated availability states
     */
    fun resolveSeatAvailability(
        segment: Journey,
        segmentSelection: ManualSegmentSelection,
        seatsAvailabilityList: Map<SeatNumber, PlaceState>,
        passengers: List<Passenger2>
    ): Map<SeatNumber, PlaceState> {
        // currentPassengerIndex is used as a list position here, so a value outside the list
        // throws.
        val isBuyingForSelf = segment.isChild(passengers[segmentSelection.currentPassengerIndex.value].birthdate)
        // Only passengers whose index is not in passengerIndices count, with ages taken at
        // departure.
        val passengersList = passengers.filter { it.index !in segmentSelection.passengerIndices }
        val selectedPassengersAges = passengersList.map { it.birthdate.calculateAgeInYears(segment.departureDate) }
        // Mother-and-baby needs someone under 1 and someone aged 10 or over among those
        // passengers, and the current passenger must not be a child. Ages [0, 35] allow it; [0] or
        // an empty list block it.
        val motherWithChildNotAvailable =
            !(selectedPassengersAges.any { it < 1 } && selectedPassengersAges.any { it >= 10 }) || isBuyingForSelf
        // Unlike the filtered list above, this covers every passenger.
        val passengersAges = passengers.map { it.birthdate.calculateAgeInYears(segment.departureDate) }
        // With-child needs at least one under 10 and no more than two aged 10 or over. [5, 30, 40]
        // allow it; [5, 30, 40, 50] and [30] block it.
        val withChildNotAvailable =
            !(passengersAges.any { it < 10 } && passengersAges.count { it >= 10 } <= 2)

        // Keys are kept. Only free usual places can change state.
        return seatsAvailabilityList.mapValues { (_, availability) ->
            if (availability is PlaceState.Free && availability.place is RailwayUsualPlace) {
                // A conflict with another selected restricted type takes precedence, so the age
                // rules are skipped for that place.
                if (hasOtherRestrictedPlace(segmentSelection, availability.place)) {
                    applyPendingAvailability(availability.place, availability)
                } else {
                    applyChildAvailability(
                        availability.place,
                        motherWithChildNotAvailable,
                        withChildNotAvailable,
                        availability
                    )
                }
            } else {
                // Occupied states and non-usual places pass through untouched.
                availability
            }
        }
    }
}

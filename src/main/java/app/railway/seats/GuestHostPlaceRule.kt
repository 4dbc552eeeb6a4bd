/*
 * Picks the free-child tariff a guest passenger gets relative to a host passenger on one segment.
 * FreeChild comes from the segment's infant check alone, and the host's manual place selection
 * then decides whether that result stands, is replaced by AdditionalFreeChild, or is cleared.
 * AdditionalFreeChild is possible only for a host holding a NegotiationSelection place in a
 * two-place soft compartment.
 */
package app.railway.seats

import app.carriage.CarriageType
import app.compartment.CompartmentCapacity
import app.passengers3.RailwayState
import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.FreeChild
import app.passenger.tariff.HostedTariff
import app.train.Train
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import seating.NegotiationSelection
import seating2.ManualSegmentSelection

/**
 * Тариф FreeChild или AdditionalFreeChild для пассажира guestPassengerIndex относительно пассажира hostPassengerIndex
 */
class GuestHostPlaceRule: (RailwayState, SegmentId, PassengerIndex, PassengerIndex) -> HostedTariff? {
    override fun invoke(
        state: RailwayState,
        segmentId: SegmentId,
        guestPassengerIndex: PassengerIndex,
        hostPassengerIndex: PassengerIndex
    ): HostedTariff? =
        resolvePassengerSeat(
            state = state,
            segmentId = segmentId,
            guestPassengerIndex = guestPassengerIndex,
            hostPassengerIndex = hostPassengerIndex
        )

    private fun resolvePassengerSeat(
        state: RailwayState,
        segmentId: SegmentId,
        guestPassengerIndex: PassengerIndex,
        hostPassengerIndex: PassengerIndex
    ): HostedTariff? {
        // !! throws when seatMap has no entry for the segment.
        val segment = state.seatMap[segmentId]!!
        val guest = state.passengers[guestPassengerIndex.value]

        // FreeChild depends only on the segment allowing the guest's birthdate, whatever the seat
        // selection.
        var fallbackTariff: HostedTariff?
        if (state.seatMap[segmentId]!!.isInfant(guest.birthdate)) {
            fallbackTariff = FreeChild(hostPassengerIndex)
        } else {
            fallbackTariff = null
        }

        // This is the segment's selection from carriageType; a missing entry fails the
        // ManualSegmentSelection check and returns the fallback.
        val placeSelection = state.carriageType[segmentId]

        return if (placeSelection is ManualSegmentSelection) {
            val hostSeat = placeSelection.tariffSelections.places[hostPassengerIndex]
            if (hostSeat is NegotiationSelection) {
                // AdditionalFreeChild is tried only when FreeChild is not allowed and the host sits in a two-place
                // soft compartment. Even then, it is null unless the segment counts the guest as a
                // child.
                if (fallbackTariff == null &&  hasSoftBerthTwoAtOnce(state.seatMap[segmentId]!!, hostSeat)) {
                    AdditionalFreeChild(hostPassengerIndex).takeIf {
                        segment.isChild(guest.birthdate)
                    }
                } else {
                    fallbackTariff
                }
            } else if (hostSeat == null) {
                // A manual selection that has no place for the host clears the tariff, even a
                // FreeChild found above.
                null
            } else {
                fallbackTariff
            }
        } else {
            // Without a manual selection, the infant check alone decides.
            fallbackTariff
        }
    }

    /**
     * The when has no else branch, so FOUR_PLACES_AT_ONCE and TWO_PLACES_AT_ONCE must be every
     * CompartmentCapacity value, and a four-place booking never qualifies.
     */
    private fun hasSoftBerthTwoAtOnce(train: Train, hostSeat: NegotiationSelection): Boolean =
        when (hostSeat.place.negotiationType) {
            CompartmentCapacity.FOUR_PLACES_AT_ONCE -> false
            CompartmentCapacity.TWO_PLACES_AT_ONCE -> {
                // The host's carriage is looked up in the segment's Train, and the two-place
                // booking counts only when that carriage's type is SOFT.
                val carriage = train.getCarriage(hostSeat.place.carriageId)

                carriage.type == CarriageType.SOFT
            }
        }
}

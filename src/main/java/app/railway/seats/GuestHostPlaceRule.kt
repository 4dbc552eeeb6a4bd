package app.railway.seats

import app.carriage.CarriageType
import app.compartment.CompartmentCapacity
import app.passengers3.RailwayState
import app.passenger.tariff.Child
import app.passenger.tariff.Guest
import app.passenger.tariff.HostedTariff
import app.train.Train
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import seating.NegotiationSelection
import seating2.ManualSegmentSelection

/**
 * Тариф Guest или Child для пассажира guestPassengerIndex относительно пассажира hostPassengerIndex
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
        // This throws if segmentId is absent from segments. The guest index must also lie within
        // passengers.
        val segment = state.segments[segmentId]!!
        val guest = state.passengers[guestPassengerIndex.value]

        // Guest depends only on the segment allowing the guest's birthdate, whatever the seat
        // selection.
        var fallbackTariff: HostedTariff?
        if (state.segments[segmentId]!!.isAllowedFor(guest.birthdate)) {
            fallbackTariff = Guest(hostPassengerIndex)
        } else {
            fallbackTariff = null
        }

        val placeSelection = state.selections[segmentId]

        return if (placeSelection is ManualSegmentSelection) {
            val hostSeat = placeSelection.tariffSelections.places[hostPassengerIndex]
            if (hostSeat is NegotiationSelection) {
                // Child is tried only when Guest is not allowed and the host sits in a two-place
                // soft compartment. Even then, it is null unless the segment counts the guest as a
                // child.
                if (fallbackTariff == null &&  hasSoftBerthTwoAtOnce(state.segments[segmentId]!!, hostSeat)) {
                    Child(hostPassengerIndex).takeIf {
                        segment.isChild(guest.birthdate)
                    }
                } else {
                    fallbackTariff
                }
            } else if (hostSeat == null) {
                null
            } else {
                fallbackTariff
            }
        } else {
            fallbackTariff
        }
    }

    /**
     * The when is exhaustive over capacity, so any new CompartmentCapacity value must be handled
     * here.
     */
    private fun hasSoftBerthTwoAtOnce(train: Train, hostSeat: NegotiationSelection): Boolean =
        when (hostSeat.place.capacity) {
            CompartmentCapacity.FOUR_PLACES_AT_ONCE -> false
            CompartmentCapacity.TWO_PLACES_AT_ONCE -> {
                val carriage = train.carriageFor(hostSeat.place.carriageId)

                carriage.type == CarriageType.SOFT
            }
        }
}

/*
 * Decides, for one guest passenger on one segment, which passenger currently hosts them and which
 * passengers may host them. invoke first turns the segment's host-to-guest index lists into
 * host-to-tariff lists. It then branches on the selection kind. Manual selections check each
 * selected place, and two-places-at-once places go through canPlaceGuest. Automatic selections
 * scan every passenger whose tariff is not a HostedTariff. All private checks read that tariff
 * map. A host missing from it passes the simple rule but fails isHostAloneOrAdult and
 * canShareWithHost.
 */
package app.railway.seats

import app.compartment.CompartmentCapacity
import app.passenger.tariff.AdditionalFreeChild
import app.passenger.tariff.TariffSelections as AutoTariffSelections
import app.passenger.tariff.FreeChild
import app.passenger.tariff.HostedTariff
import app.passenger.tariff.ManualTariffSelections as ManualTariffSelectionsMarker
import app.passengers3.RailwayState
import app.train.CarriageKind
import app.train.Train
import passenger2.Passenger2 as Passenger
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.utils.cast as uncheckedCast
import app.carriage.CarriageType
import seating.NegotiationSelection
import seating2.PassengerSegment as RailwaySegmentInfo

class PassengerHostingRule :
    (RailwayState, SegmentId, PassengerIndex) -> Pair<PassengerIndex?, Set<PassengerIndex>> {
    /**
     * Decides by how many tariffs the host already carries. With none, a child or adult guest is
     * allowed; with one AdditionalFreeChild, only a child; with one FreeChild, only an adult. A
     * host absent from the map, or carrying two or more tariffs, is refused.
     */
    private fun canShareWithHost(
        hostPassenger: Passenger,
        guestPassenger: Passenger,
        segment: RailwaySegmentInfo,
        alreadyHostingPassengers: Map<PassengerIndex, List<HostedTariff>>
    ): Boolean {
        return when (alreadyHostingPassengers[hostPassenger.index]?.size) {
            0 -> segment.isChild(guestPassenger.birthdate) ||
                segment.isAdult(guestPassenger.birthdate)

            1 -> when (alreadyHostingPassengers[hostPassenger.index]?.firstOrNull()) {
                is AdditionalFreeChild -> segment.isChild(guestPassenger.birthdate)
                is FreeChild -> segment.isAdult(guestPassenger.birthdate)
                null -> false
            }

            else -> false
        }
    }

    /**
     * True only for a child guest whose host carries no tariffs or exactly one
     * AdditionalFreeChild.
     */
    private fun isCompatibleWithHostGroup(
        hostPassenger: Passenger,
        guestPassenger: Passenger,
        segment: RailwaySegmentInfo,
        alreadyHostingPassengers: Map<PassengerIndex, List<HostedTariff>>
    ) = segment.isChild(guestPassenger.birthdate) &&
        isHostAloneOrAdult(hostPassenger, alreadyHostingPassengers)

    private fun isSoftCompartment(
        train: Train,
        placeSelection: NegotiationSelection
    ): Boolean {
        return train
            .getCarriage(placeSelection.place.carriageId)
            .type == CarriageType.SOFT
    }

    /**
     * A host absent from the map makes both comparisons false, so that host is rejected.
     */
    private fun isHostAloneOrAdult(
        hostPassenger: Passenger,
        alreadyHostingPassengers: Map<PassengerIndex, List<HostedTariff>>
    ): Boolean {
        return alreadyHostingPassengers[hostPassenger.index]
            ?.isEmpty() == true ||
            (
                alreadyHostingPassengers[hostPassenger.index]
                    ?.firstOrNull() is AdditionalFreeChild &&
                    alreadyHostingPassengers[hostPassenger.index]
                        ?.size == 1
                )
    }

    /**
     * Weighs the number of tariffs hosted across the compartment, the host's age and the place
     * type, then picks between the per-host count rule and the child-only rule.
     */
    private fun canPlaceGuest(
        hostPassenger: Passenger,
        guestPassenger: Passenger,
        segment: RailwaySegmentInfo,
        placeSelection: NegotiationSelection,
        alreadyHostingPassengers: Map<PassengerIndex, List<HostedTariff>>
    ): Boolean {
        // Gathers the tariffs hosted by every passenger holding a reserved seat in this place, so
        // the limit below applies to the whole compartment rather than to one host.
        val compartmentPassengersTariffInfo = placeSelection
            .reservedSeats
            .entries
            .flatMap { (key) -> alreadyHostingPassengers[key] ?: emptyList() }

        // Example: one holder hosting a FreeChild and another hosting an AdditionalFreeChild give
        // a size of 2, so no further guest is placed.
        return if (compartmentPassengersTariffInfo.size >= 2) {
            false
        } else {
            val isLuxuryOrSoft = isLuxuryOrSoftPlace(segment, placeSelection)
            // When true, the host's tariff count decides in canShareWithHost; otherwise only a
            // child guest can pass, through isCompatibleWithHostGroup.
            val useHostRule = isSoftCompartment(segment, placeSelection) && hasNoAdultsSelected(
                placeSelection,
                alreadyHostingPassengers
            )
            // Only an elderly host qualifies. In a luxury-or-soft Grand carriage, this also
            // requires that nobody in the compartment hosts anyone yet.
            if (segment.isElderly(hostPassenger.birthdate) &&
                (compartmentPassengersTariffInfo.isEmpty() || !isLuxuryOrSoft)
            ) {
                when (useHostRule) {
                    false -> isCompatibleWithHostGroup(
                        hostPassenger,
                        guestPassenger,
                        segment,
                        alreadyHostingPassengers
                    )

                    true ->
                        canShareWithHost(
                            hostPassenger,
                            guestPassenger,
                            segment,
                            alreadyHostingPassengers
                        )
                }
            } else {
                false
            }
        }
    }

    /**
     * True only when the carriage kind is Grand and its type is LUXURY or SOFT; both lookups use
     * the same carriage id.
     */
    private fun isLuxuryOrSoftPlace(
        train: Train,
        placeSelection: NegotiationSelection
    ): Boolean {
        val passengerCarriageType = train.getCarriage(placeSelection.place.carriageId).type
        return train.getCarriage(placeSelection.place.carriageId)
            .carCarrier is CarriageKind.Grand &&
            (passengerCarriageType == CarriageType.LUXURY || passengerCarriageType == CarriageType.SOFT)
    }

    /**
     * True when none of the tariffs hosted by reserved-seat holders is an AdditionalFreeChild,
     * which includes the case where no holder hosts anyone.
     */
    private fun hasNoAdultsSelected(
        placeSelection: NegotiationSelection,
        alreadyHostingPassengers: Map<PassengerIndex, List<HostedTariff>>
    ): Boolean {
        return alreadyHostingPassengers.filter { (hostIndex: PassengerIndex) ->
            placeSelection.reservedSeats.keys.contains(hostIndex)
        }
            .flatMap { it.value }
            .filterIsInstance<AdditionalFreeChild>()
            .isEmpty()
    }

    override fun invoke(
        state: RailwayState,
        segmentId: SegmentId,
        guestPassengerIndex: PassengerIndex
    ): Pair<PassengerIndex?, Set<PassengerIndex>> {
        val guestBirthdate = state.passengers[guestPassengerIndex.value].birthdate
        val segment = state.seatMap[segmentId]

        val trainInfo = state.carriageType[segmentId].trainInfo
        val tariffs = trainInfo.tariffs
        val hostingPassengers = trainInfo.hostedByPassenger
        // Set as a side effect inside mapValues. If the guest appears in several hosts' lists, the
        // last host visited wins; if no list contains the guest, it stays null.
        var hostedBy: PassengerIndex? = null
        val filledHostingInfo = hostingPassengers.mapValues { (key, value) ->
            if (guestPassengerIndex in value) hostedBy = key
            // Replaces each hosted passenger index with that passenger's entry in the segment's
            // tariff map.
            value.map { passengerIndex ->
                tariffs[passengerIndex]
            }.uncheckedCast<List<HostedTariff>>()
        }

        return hostedBy to when (val compartmentSelections = state.carriageType[segmentId].trainInfo) {
            is ManualTariffSelectionsMarker -> compartmentSelections
                .places
                .mapNotNull {
                    val hostPassengerIndex = it.key
                    val selection = it.value
                    val seniorBirthdate = state.passengers[hostPassengerIndex.value].birthdate
                    // A selection that is not a NegotiationSelection, or that has another
                    // negotiation type, falls to the simple rule: the host hosts nobody, the host
                    // is elderly and the guest is a child.
                    val result = when ((selection as? NegotiationSelection)?.place?.negotiationType) {
                        CompartmentCapacity.TWO_PLACES_AT_ONCE -> {
                            val guestPassenger = state.passengers[guestPassengerIndex.value]
                            val hostPassenger = state.passengers[hostPassengerIndex.value]
                            val railwaySegment = state.seatMap[segmentId]
                            canPlaceGuest(
                                hostPassenger,
                                guestPassenger,
                                railwaySegment,
                                selection,
                                filledHostingInfo
                            )
                        }

                        else ->
                            filledHostingInfo[hostPassengerIndex].isNullOrEmpty() &&
                                segment.isElderly(seniorBirthdate) &&
                                segment.isChild(guestBirthdate)
                    }

                    // mapNotNull then drops every host for which the check failed.
                    hostPassengerIndex.takeIf { result }
                }
                .toSet()

            is AutoTariffSelections -> {
                // Candidates are passengers whose own tariff is not a HostedTariff, who host
                // nobody yet and are elderly; any candidate is accepted only if the guest is a
                // child.
                tariffs
                    .filterValues { it !is HostedTariff }
                    .filterKeys { hostingPassengerIndex ->
                        filledHostingInfo[hostingPassengerIndex].isNullOrEmpty() &&
                            segment.isElderly(state.passengers[hostingPassengerIndex.value].birthdate) &&
                            segment.isChild(guestBirthdate)
                    }.keys
            }
        }
    }
}

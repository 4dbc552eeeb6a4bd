/*
 * Builds the list of tariffs a passenger may take for one chosen place on a segment. findTariffs
 * finds the carriage and compartment of that place. It always puts the ChildTariffResolver result
 * first. It then asks one injected rule for each discount type listed on the compartment, and
 * keeps only the answers that are not null. findTariffs keeps no state of its own between calls,
 * and discount tariffs follow the iteration order of the compartment's discount set.
 */
package app.railway.seats

import app.booking.model.SeatNumber
import app.compartment.PassengerType
import app.passenger.tariff.Tariff
import passenger2.Passenger2
import seating.Selection
import seating2.PassengerSegment
import seating2.SegmentSelection

/**
 * Implementation of TariffProvider interface.
 * Collects the child tariff and the discount tariffs of the selected compartment.
 */
class TariffProviderImpl(
    private val definePupilTariffUseCase: YouthPassengerRule,
    private val defineSeniorTariffUseCase: SeniorPassengerFilter,
    private val defineJuniorTariffUseCase: ChildAgeRule,
    private val defineRoundTripUseCase: RoundTripPlaceResolver,
    private val defineBirthdateTariffUseCase: BirthdayProximityRule,
    private val defineBirthdateAccompanyingTariffUseCase: AccompanyingSeatRule
) : TariffProvider {
    override fun findTariffs(
        passenger: Passenger2,
        segment: PassengerSegment,
        selection: SegmentSelection,
        placeSelection: Selection,
        isSameCarrierInAllSegments: Boolean
    ): List<Tariff> {
        val carriage = segment.getCarriage(
            placeSelection.place.carriageId
        )
        val compartment = carriage
            .getCompartment(placeSelection.place.compartmentNumber.value)
        // A missing compartment yields no discounts, so the result holds only the child-or-full
        // tariff.
        val discounts = compartment?.discounts ?: emptySet()
        val isChildTariffTypeAllowed =
            segment.getCarriage(
                carriage.id
            ).isChildTariffTypeAllowed
        // The list is never empty. Its first entry is Child only when the carriage allows child
        // tariffs and the segment treats the birthdate as an infant's; otherwise it is Full.
        return buildList {
            add(
                ChildTariffResolver.resolveChildTariff(
                    passenger,
                    segment,
                    isChildTariffTypeAllowed
                )
            )
            addAll(
                discounts.mapNotNull {
                    // Each rule returns a tariff or null, and mapNotNull drops the nulls. A
                    // discount the passenger does not qualify for adds nothing, and neither do
                    // discount types not matched here.
                    when (it) {
                        // The age-based rules measure age at the segment's departure date.
                        PassengerType.PUPIL -> {
                            definePupilTariffUseCase(
                                passenger, segment.departureDate, placeSelection
                            )
                        }
                        PassengerType.SENIOR -> {
                            defineSeniorTariffUseCase(
                                passenger,
                                segment.departureDate
                            )
                        }
                        PassengerType.JUNIOR -> defineJuniorTariffUseCase(passenger, segment.departureDate)
                        PassengerType.BIRTHDAY -> {
                            defineBirthdateTariffUseCase(
                                passenger, segment,
                                selection
                            )
                        }
                        PassengerType.ROUND_TRIP -> {
                            defineRoundTripUseCase(
                                passenger, segment, selection, placeSelection, isSameCarrierInAllSegments
                                )
                        }

                        PassengerType.BIRTHDAY_ACCOMPANYING -> {
                            defineBirthdateAccompanyingTariffUseCase(
                                passenger,
                                selection,
                                segment,
                                placeSelection.seatNumberFor(passenger.index)?.let(::SeatNumber),
                                placeSelection.place.carriageId,
                            )
                        }

                        else -> null
                    }
                },
            )
        }
    }
}

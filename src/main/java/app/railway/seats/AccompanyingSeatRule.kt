/*
 * Decides whether a passenger gets the BirthdayAccompanying tariff for a seat by matching that
 * seat against the seats right after those of passengers on the Birthday tariff in the same manual
 * selection. invoke forwards to findAccompanyingSeat, which gathers Birthday and
 * BirthdayAccompanying seat entries from the tariff selections, sizes the window of allowed seats
 * with seatCategory, and picks the first Birthday passenger whose window fits the seat. Inside a
 * window, the first seat is open at once and each later seat needs the seat before it already held
 * by a BirthdayAccompanying passenger. A Doss carriage rules the tariff out for a passenger
 * without citizenship.
 */
package app.railway.seats

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.carriage.CarriageType
import app.passenger.tariff.Birthday
import app.passenger.tariff.BirthdayAccompanying
import app.passenger.tariff.ManualTariffSelections
import app.train.CarriageKind
import passenger2.Passenger2
import seating2.ManualSegmentSelection
import seating2.PassengerSegment
import seating2.SegmentSelection

/**
 * Тариф BirthdayAccompanying для места рядом с местом пассажира с тарифом Birthday
 */
class AccompanyingSeatRule: (Passenger2, SegmentSelection, PassengerSegment, SeatNumber?, CarriageId) -> BirthdayAccompanying? {

    override fun invoke(
        passenger: Passenger2,
        placeSelection: SegmentSelection,
        segment: PassengerSegment,
        accompanyingSeat: SeatNumber?,
        accompanyingSeatCarriageId: CarriageId
    ): BirthdayAccompanying? =
        findAccompanyingSeat(
            passenger = passenger,
            placeSelection = placeSelection,
            segment = segment,
            accompanyingSeat = accompanyingSeat,
            accompanyingSeatCarriageId = accompanyingSeatCarriageId
        )

    private fun findAccompanyingSeat(
        passenger: Passenger2,
        placeSelection: SegmentSelection,
        segment: PassengerSegment,
        accompanyingSeat: SeatNumber?,
        accompanyingSeatCarriageId: CarriageId
    ): BirthdayAccompanying? {
        // Only a manual selection carries per-passenger tariffs and places; any other selection,
        // no Birthday seat, or a null accompanyingSeat ends at the null return below.
        if (placeSelection is ManualSegmentSelection) {
            val placeEntries = placeSelection.tariffSelections.extractPlaceEntries()
            if (!placeEntries.none() && accompanyingSeat != null) {
                // One window size serves every Birthday entry, because it comes from the segment's
                // carriage rather than from the carriage of each Birthday seat.
                val accompanyingSeatCategory = placeSelection.seatCategory(segment)
                val bookedSeatEntries = placeSelection.tariffSelections.extractBookedSeatEntries()
                return placeEntries
                    .map { (passengerIndex, carriageId, seatNumber) ->
                        // Места сразу после места пассажира, по числу сопровождающих
                        val firstSeat = seatNumber.parseDigits() + 1
                        // Example: Birthday seat 12 and a count whose value is 3 give the window
                        // 13 until 16, that is seats 13, 14 and 15.
                        Triple(
                            first = passengerIndex,
                            second = carriageId,
                            third = firstSeat until firstSeat + accompanyingSeatCategory.value
                        )
                    }
                    .find { (_, carriageId, seatRange) ->
                        val accompanyingSeatNumber = accompanyingSeat.parseDigits()
                        val accompanyingSeatIsAvailable = accompanyingSeatNumber in seatRange
                        if (!accompanyingSeatIsAvailable) return@find false

                        // Booked seats are those of passengers already holding
                        // BirthdayAccompanying. Only those in the Birthday passenger's
                        // carriage are compared.
                        val bookedSeats = bookedSeatEntries.map { (_, bookedCarriageId, bookedSeat) ->
                            bookedCarriageId to bookedSeat.parseDigits()
                        }
                        // Seat numbers alone can match across carriages, so every accepting case
                        // below also requires the Birthday passenger's carriage to equal the
                        // accompanying seat's carriage.
                        val isSameCarriage = carriageId == accompanyingSeatCarriageId
                        val nextSeat = seatRange.first() + 1
                        val guestPlaceIsLeft = seatRange.last() == accompanyingSeatNumber && isSameCarriage
                        val bookedSeatNumbers = bookedSeats.filter { it.first == carriageId }.map { it.second }
                        val guestPlaceIsRight = seatRange.first() == accompanyingSeatNumber && isSameCarriage
                        // With window 13..15, seat 13 passes as guestPlaceIsRight, seat 14 passes
                        // only if 13 is booked, and seat 15 passes only if 14 is booked; with a
                        // one-seat window only 13 passes.
                        val accompanyingPlaceIsRight =
                            nextSeat == accompanyingSeatNumber && isSameCarriage && seatRange.first() in bookedSeatNumbers
                        val accompanyingPlaceIsLeft = guestPlaceIsLeft && nextSeat in bookedSeatNumbers

                        guestPlaceIsRight || accompanyingPlaceIsRight || accompanyingPlaceIsLeft
                    }
                    ?.takeIf {
                        // The match is dropped in a Doss carriage when this passenger, the one
                        // seeking the accompanying tariff, lacks citizenship.
                        val carriage = segment.getCarriage(placeSelection.routeInfo)
                        val carCarrier = carriage.carCarrier
                        val isDoss = carCarrier is CarriageKind.Doss && !passenger.hasCitizenship
                        !isDoss
                    }
                    ?.let { (passengerIndex, _, _) ->
                        BirthdayAccompanying(
                            birthdayPersonIndex = passengerIndex,
                            maxAccompanyingCount = accompanyingSeatCategory
                        )
                    }
            }
        }

        return null
    }

    private fun SegmentSelection.seatCategory(segment: PassengerSegment): BirthdayAccompanying.AccompanyingCount {
        val vagon = segment.getCarriage(this.routeInfo)

        // && binds tighter than ||, so ONE applies to an Fpk carriage that is SOFT, or SEDENTARY
        // with service class 1B; every other carriage, Fpk or not, gets THREE.
        return if (vagon.carCarrier is CarriageKind.Fpk && (vagon.type == CarriageType.SOFT || vagon.type == CarriageType.SEDENTARY && vagon.serviceClass.value == "1B"))
            BirthdayAccompanying.AccompanyingCount.ONE
        else BirthdayAccompanying.AccompanyingCount.THREE
    }

    /**
     * Yields (passenger index, carriage, seat) for each Birthday passenger; a passenger with no
     * place entry, or with no seat number from seatNumberFor, is skipped.
     */
    private fun ManualTariffSelections.extractPlaceEntries() =
        tariffs.entries
            .asSequence()
            .filter { (_, tariff) ->
                tariff is Birthday
            }
            .mapNotNull { (passengerIndex, _) ->
                places[passengerIndex]?.let { passengerIndex to it }
            }
            .mapNotNull { (passengerIndex, selection) ->
                selection.seatNumberFor(passengerIndex)?.let(::SeatNumber)?.let { Triple(passengerIndex, selection.place.carriageId, it) }
            }

    /**
     * Same shape as extractPlaceEntries but for passengers on BirthdayAccompanying; their seats
     * are the ones that open the later seats of a window.
     */
    private fun ManualTariffSelections.extractBookedSeatEntries() =
        tariffs.entries
            .asSequence()
            .filter { (_, tariff) ->
                tariff is BirthdayAccompanying
            }
            .mapNotNull { (passengerIndex, _) ->
                places[passengerIndex]?.let { passengerIndex to it }
            }
            .mapNotNull { (passengerIndex, selection) ->
                selection.seatNumberFor(passengerIndex)?.let(::SeatNumber)?.let { Triple(passengerIndex, selection.place.carriageId, it) }
            }
}

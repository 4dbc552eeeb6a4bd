/*
 * Links a passenger to the adult passenger they travel with, carrying an optional tariff type and
 * a price breakdown as an AppliedPlace.
 */
package booking.checkout

import railway.tariff.AncillaryInfo
import ru.zenvinex.core.main.model.PassengerIndex

data class RailwayAppliedPlacingWithAdult(
    val passengerIndex: PassengerIndex,
    val adultPassengerIndex: PassengerIndex,
    val tariffType: AncillaryInfo?,
    val quoteDetails: PriceBreakdown,
) : AppliedPlace

/** The name the railway mappers give this placement. */
typealias RailwayAppliedPlacing = RailwayAppliedPlacingWithAdult

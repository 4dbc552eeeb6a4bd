/*
 * Describes a chosen railway placement: carriage, seats taken with their place types, carrier,
 * tariff, bedding options, refundability and price breakdown, usable wherever an AppliedPlace is
 * expected.
 */
package booking.checkout

import app.booking.model.SeatNumber
import app.carriage.CarriageNumber
import app.carriage.CarriageType
import app.carriage.ServiceClass
import railway.place.PlaceType
import railway.tariff.AncillaryInfo

data class RailwayAppliedPlace(
    val carType: CarriageType,
    val serviceClass: ServiceClass,
    val seats: Map<SeatNumber, PlaceType>,
    val carrierName: String,
    val carNumber: CarriageNumber,
    val tariffType: AncillaryInfo,
    val isTariffChanged: Boolean,
    val tariffBedding: SeatOptions?,
    val refundable: Boolean,
    val quoteDetails: PriceBreakdown,
) : AppliedPlace {
    /**
     * Two separate bedding flags; no rule here ties one to the other.
     */
    class SeatOptions(
        val isIncludedInTariff: Boolean,
        val canBePurchased: Boolean
    )
}

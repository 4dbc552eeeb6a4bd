/*
 * Turns one provider place record into a RailwayPlace within a given segment, carriage and
 * compartment. toPlace picks the builder from the reservation type: usual places become one
 * numbered seat, and two- or four-place reservations become a negotiation place covering a seat
 * range. Both builders convert the minimum, maximum and service amounts into Price values in the
 * provider currency and derive the refund status from the compartment.
 */
package app.railway.mapper

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.compartment.Compartment
import app.compartment.CompartmentCapacity
import app.passenger.tariff.RefundStatus
import isocodes.CurrencyCode
import railway.place.RailwayNegotiationPlace
import railway.place.RailwayPlace
import railway.place.RailwayUsualPlace
import ru.zenvinex.api.booking.model.railway.ReservationTypeJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.data.network.model.PlaceJson

class PlaceMapper {

    /**
     * Created once per PlaceMapper and used only by the single-seat path to convert the car place
     * type.
     */
    private val placeTypeMapper = CarriagePlaceTypeMapper()

    /**
     * Each number in seatsRange becomes a SeatNumber, so one record yields a place holding several
     * seats. The currency code is validated once per price, so an invalid provider currency fails
     * the whole conversion.
     */
    private fun toMultiSeatPlace(
        placeJson: PlaceJson,
        compartment: Compartment,
        carriageId: CarriageId,
        segmentId: SegmentId,
        negotiationType: CompartmentCapacity
    ) = RailwayNegotiationPlace.createPlace(
        segmentId = segmentId,
        carriageId = carriageId,
        compartmentNumber = compartment.number,
        seats = placeJson.seatsRange.map(::SeatNumber),
        minPrice = Price(
            amount = placeJson.price.minAmount,
            currency = CurrencyCode.requireValid(placeJson.price.providerCurrency),
        ),
        maxPrice = Price(
            amount = placeJson.price.maxAmount,
            currency = CurrencyCode.requireValid(placeJson.price.providerCurrency),
        ),
        negotiationType = negotiationType,
        defaultNonRefundableDiscount = compartment.toCompartmentState(),
        service = Price(
            amount = placeJson.price.service,
            currency = CurrencyCode.requireValid(placeJson.price.providerCurrency),
        )
    )

    /**
     * Builds a place for exactly one seat from placeJson.seat, with the place type mapped from the
     * car place type.
     */
    private fun toSingleSeatPlace(
        placeJson: PlaceJson,
        compartment: Compartment,
        carriageId: CarriageId,
        segmentId: SegmentId
    ) = RailwayUsualPlace.createPlace(
        segmentId = segmentId,
        carriageId = carriageId,
        compartmentNumber = compartment.number,
        number = SeatNumber(placeJson.seat),
        type = placeTypeMapper.toDomain(placeJson.carPlaceType),
        minPrice = Price(
            amount = placeJson.price.minAmount,
            currency = CurrencyCode.requireValid(placeJson.price.providerCurrency),
        ),
        maxPrice = Price(
            amount = placeJson.price.maxAmount,
            currency = CurrencyCode.requireValid(placeJson.price.providerCurrency),
        ),
        defaultNonRefundableDiscount = compartment.toCompartmentState(),
        service = Price(
            amount = placeJson.price.service,
            currency = CurrencyCode.requireValid(placeJson.price.providerCurrency),
        )
    )

    /**
     * hasNonRefundableTariff is checked first, so onlyNonRefundableTariff is read only when the
     * compartment has a non-refundable tariff. The remaining mixed case yields HasNonRefundable
     * with isAvailable set to false.
     */
    private fun Compartment.toCompartmentState() =
        when {
            !hasNonRefundableTariff -> RefundStatus.NotRefundable
            onlyNonRefundableTariff -> RefundStatus.Refundable
            else -> RefundStatus.HasNonRefundable(isAvailable = false)
        }

    /**
     * The when is exhaustive over ReservationTypeJson; the two multi-seat cases differ only in the
     * CompartmentCapacity they pass on.
     */
    fun toPlace(
        placeJson: PlaceJson,
        placeReservationType: ReservationTypeJson,
        compartment: Compartment,
        carriageId: CarriageId,
        segmentId: SegmentId
    ): RailwayPlace =
        when (placeReservationType) {
            ReservationTypeJson.USUAL -> toSingleSeatPlace(
                placeJson = placeJson,
                compartment = compartment,
                carriageId = carriageId,
                segmentId = segmentId,
            )

            ReservationTypeJson.TWO_PLACES_AT_ONCE -> toMultiSeatPlace(
                placeJson = placeJson,
                compartment = compartment,
                carriageId = carriageId,
                segmentId = segmentId,
                negotiationType = CompartmentCapacity.TWO_PLACES_AT_ONCE,
            )

            ReservationTypeJson.FOUR_PLACES_AT_ONCE -> toMultiSeatPlace(
                placeJson = placeJson,
                compartment = compartment,
                carriageId = carriageId,
                segmentId = segmentId,
                negotiationType = CompartmentCapacity.FOUR_PLACES_AT_ONCE,
            )
        }
}

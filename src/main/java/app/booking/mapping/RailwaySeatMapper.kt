/*
 * Maps applied railway seat JSON into SeatMaps keyed by record index, each holding the applied
 * place for every segment and passenger. mapAppliedSeats hands the list to seatsByRecord, which
 * calls seatingBySegment for each record. That step groups applied seats by segment and turns each
 * one into a domain place with toSeat, looking up the passenger's preferred seating and the
 * matching car. A seat is either a placement alongside an adult or a concrete place in a car, with
 * seat numbers, tariff, bedding options and prices. Type, place type and tariff conversions go to
 * the three injected mappers.
 */
package app.booking.mapping

import app.booking.model.SeatNumber
import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import booking.checkout.AppliedPlace
import booking.checkout.PriceBreakdown
import booking.checkout.RailwayAppliedPlace
import booking.checkout.RailwayAppliedPlacingWithAdult
import booking.checkout.SeatMap
import isocodes.CurrencyCode
import railway.mapping.CarriagePlaceTypeMapper
import railway.mapping.CarriageTypeMapper
import railway.mapping.RailwayTariffMapper
import railway.place.PlaceType
import ru.zenvinex.api.booking.model.railway.CarriageUtilityJson
import ru.zenvinex.api.booking.model.railway.RailwayCarsJson
import ru.zenvinex.api.booking.model.railway.RailwayPassengerJson
import ru.zenvinex.api.booking.model.railway.applied.PriceAppliedSeatJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatTypeJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatingJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredSeatingJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

class RailwaySeatMapper(
    private val carriageTypeMapper: CarriageTypeMapper,
    private val carriagePlaceTypeMapper: CarriagePlaceTypeMapper,
    private val appliedTariffTypeMapper: RailwayTariffMapper,
) {

    /**
     * Each record's seating is mapped with that record's own preferred seating; if two entries
     * share a record index, the later one replaces the earlier.
     */
    private fun seatsByRecord(appliedSeatsJson: List<RailwayAppliedSeatsForRecordJson>): Map<RecordIndex, SeatMap> {
        return buildMap {
            appliedSeatsJson.forEach {
                put(
                    RecordIndex(it.recordIndex), SeatMap(
                        seatingBySegment(it.seats, it.seats.preferredSeating)
                    )
                )
            }
        }
    }

    /**
     * A single seatNumber takes precedence and yields one entry; seatRange is used only when it is
     * absent, and with neither the map is empty. A seat number repeated in a range keeps the last
     * place type.
     */
    private fun seatPlaces(appliedSeatsJson: RailwayAppliedSeatJson): Map<SeatNumber, PlaceType> {
        return buildMap {
            val seatNumber = appliedSeatsJson.seatNumber
            if (seatNumber != null) {
                put(
                    SeatNumber(seatNumber),
                    carriagePlaceTypeMapper.toDomain(appliedSeatsJson.carPlaceType)
                )
            } else {
                appliedSeatsJson.seatRange?.forEach {
                    put(
                        SeatNumber(it.seatNumber),
                        carriagePlaceTypeMapper.toDomain(it.seatType)
                    )
                }
            }
        }
    }

    /**
     * Returns the first standard preferred entry for this segment and passenger, or null when none
     * matches or the standard list is null.
     */
    private fun RailwayPreferredSeatingJson.findPreferredPassenger(
        segmentIndex: Int,
        passengerIndex: PassengerIndex,
    ): RailwayPassengerJson? {
        return standard?.firstOrNull {
            it.segmentIndex == segmentIndex && it.passengerIndex == passengerIndex.value
        }
    }

    private fun seatingBySegment(
        seating: RailwayAppliedSeatingJson,
        preferredSeating: RailwayPreferredSeatingJson,
    ): Map<SegmentIndex, Map<PassengerIndex, AppliedPlace>> {
        // Entries are first collected into per-segment lists in input order and then turned into
        // maps. A passenger listed twice in one segment keeps the last place, so segment 0 with
        // passengers 1, 2, 1 gives two entries.
        return buildMap<SegmentIndex, MutableList<Pair<PassengerIndex, AppliedPlace>>> {
            seating.appliedSeating.forEach {
                val passengerIndex = PassengerIndex(it.passengerIndex)
                getOrPut(SegmentIndex(it.segmentIndex)) { ArrayList() } +=
                    passengerIndex to it.toSeat(
                        cars = seating.cars,
                        preferredSeat = preferredSeating.findPreferredPassenger(
                            it.segmentIndex,
                            passengerIndex
                        )
                    )
            }
        }.mapValues { (_, list) ->
            list.toMap()
        }
    }

    /**
     * Total and markup share the currency code given in the JSON, not a currency passed in by the
     * caller.
     */
    private fun PriceAppliedSeatJson.toPriceBlock(): PriceBreakdown {
        val currencyCode = CurrencyCode(currency)
        return PriceBreakdown(
            total = Price(total, currencyCode),
            markup = Price(markup, currencyCode),
        )
    }

    private fun RailwayAppliedSeatJson.toSeat(
        cars: List<RailwayCarsJson>,
        preferredSeat: RailwayPassengerJson?,
    ): AppliedPlace {
        return when (type) {
            // A WITH_ADULT seat must name its adult passenger; requireNotNull throws
            // IllegalArgumentException when it is missing.
            RailwayAppliedSeatTypeJson.WITH_ADULT -> RailwayAppliedPlacingWithAdult(
                passengerIndex = PassengerIndex(passengerIndex),
                adultPassengerIndex = PassengerIndex(requireNotNull(adultPassengerIndex)),
                tariffType = appliedTariffTypeMapper.toDomain(appliedTariffType),
                quoteDetails = price.toPriceBlock()
            )

            RailwayAppliedSeatTypeJson.SEAT -> {
                // A car matches only when both car number and service class agree. With no match,
                // carrierName is empty and tariffBedding is null.
                val car = cars.firstOrNull {
                    it.carNumber == carNumber && it.serviceClass == serviceClass
                }
                RailwayAppliedPlace(
                    carType = carriageTypeMapper.toDomain(carType),
                    serviceClass = ServiceClass(serviceClass),
                    seats = seatPlaces(this),
                    carrierName = car?.carrierName.orEmpty(),
                    carNumber = CarriageNumber(carNumber),
                    tariffType = appliedTariffTypeMapper.toDomain(appliedTariffType),
                    // Set only when a preferred tariff exists and differs from the applied one
                    isTariffChanged = preferredSeat?.preferredTariffType?.name != appliedTariffType?.name
                        && preferredSeat?.preferredTariffType?.name != null,
                    tariffBedding = car?.let {
                        // Bedding counts as included in the tariff only when the car offers
                        // bedclothes and bedding cannot be chosen; when it can be chosen, it is
                        // marked as purchasable instead.
                        RailwayAppliedPlace.SeatOptions(
                            isIncludedInTariff = CarriageUtilityJson.BEDCLOTHES in it.services && !it.isBeddingSelectionPossible,
                            canBePurchased = it.isBeddingSelectionPossible
                        )
                    },
                    refundable = refundable,
                    quoteDetails = price.toPriceBlock()
                )
            }
        }
    }


    /**
     * Public entry point; an empty input list gives an empty map.
     */
    fun mapAppliedSeats(
        appliedSeatsJson: List<RailwayAppliedSeatsForRecordJson>,
    ): Map<RecordIndex, SeatMap> {
        return seatsByRecord(appliedSeatsJson)
    }
}

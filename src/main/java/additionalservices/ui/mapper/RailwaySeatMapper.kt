/*
 * Converts the booking API's applied railway seats into domain seat maps keyed by record, then by
 * segment, then by passenger. For each record, every applied seat entry is grouped by segment.
 * Each entry becomes either a placement tied to an adult passenger index or a full applied place
 * with carriage, seats, tariff, bedding and price. Carriage details come from the record's car
 * list. The preferred seating sent with the same record decides whether the tariff is flagged as
 * changed. mapAppliedSeats is the only public entry point.
 */
package additionalservices.ui.mapper

import booking.checkout.AppliedPlace
import booking.checkout.PriceBreakdown
import booking.checkout.RailwayAppliedPlace
import booking.checkout.RailwayAppliedPlacing
import booking.checkout.SeatMap
import app.carriage.CarriageNumber
import app.carriage.ServiceClass
import railway.mapping.CarriagePlaceTypeMapper
import railway.mapping.CarriageTypeMapper
import isocodes.CurrencyCode
import railway.place.PlaceType
import ru.zenvinex.api.booking.model.railway.CarriageUtilityJson
import ru.zenvinex.api.booking.model.railway.RailwayCarsJson
import ru.zenvinex.api.booking.model.railway.RailwayPassengerJson
import ru.zenvinex.api.booking.model.railway.applied.PriceAppliedSeatJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatTypeJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatingJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedSeatsForRecordJson
import ru.zenvinex.api.booking.model.railway.applied.RailwayAppliedTariffTypeJson
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredSeatingJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import app.booking.model.SeatNumber
import app.passenger.tariff.PassengerTariffType

class RailwaySeatMapper(
    private val carriageTypeMapper: CarriageTypeMapper,
    private val carriagePlaceTypeMapper: CarriagePlaceTypeMapper,
) {

    /**
     * A null tariff becomes UNKNOWN. mapSeat's WITH_ADULT branch calls this only through ?.let, so
     * there a missing tariff stays null. The SEAT branch passes null straight in and gets UNKNOWN.
     */
    private fun mapAppliedTariffTypeOrNull(
        appliedTariffType: RailwayAppliedTariffTypeJson?,
    ): PassengerTariffType {
        if (appliedTariffType == null) {
            return PassengerTariffType.UNKNOWN
        }
        // This is an exhaustive when with no else branch, so a new JSON tariff value fails
        // compilation until it is mapped. The round-trip values map to the domain's
        // BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT family, with the child and upper-place variants
        // kept apart.
        return when (appliedTariffType) {
            RailwayAppliedTariffTypeJson.FULL -> PassengerTariffType.FULL
            RailwayAppliedTariffTypeJson.CHILD -> PassengerTariffType.CHILD
            RailwayAppliedTariffTypeJson.FREE_CHILD -> PassengerTariffType.FREE_CHILD
            RailwayAppliedTariffTypeJson.PUPIL -> PassengerTariffType.PUPIL
            RailwayAppliedTariffTypeJson.SENIOR -> PassengerTariffType.SENIOR
            RailwayAppliedTariffTypeJson.JUNIOR -> PassengerTariffType.JUNIOR
            RailwayAppliedTariffTypeJson.ROUND_TRIP -> PassengerTariffType.BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT
            RailwayAppliedTariffTypeJson.ROUND_TRIP_FOR_UPPER_PLACES ->
                PassengerTariffType.BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES

            RailwayAppliedTariffTypeJson.CHILD_ROUND_TRIP -> PassengerTariffType.CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT
            RailwayAppliedTariffTypeJson.CHILD_ROUND_TRIP_FOR_UPPER_PLACES ->
                PassengerTariffType.CHILD_BACKWARD_WAY_IN_ROUND_TRIP_WITH_DISCOUNT_FOR_UPPER_PLACES

            RailwayAppliedTariffTypeJson.BIRTHDAY -> PassengerTariffType.BIRTHDAY
            RailwayAppliedTariffTypeJson.BIRTHDAY_ACCOMPANYING -> PassengerTariffType.BIRTHDAY_ACCOMPANYING
            RailwayAppliedTariffTypeJson.ADDITIONAL_FREE_CHILD -> PassengerTariffType.ADDITIONAL_FREE_CHILD
            RailwayAppliedTariffTypeJson.SINGLE -> PassengerTariffType.SINGLE
            RailwayAppliedTariffTypeJson.KUPEK -> PassengerTariffType.KUPEK
            RailwayAppliedTariffTypeJson.CHILD17 -> PassengerTariffType.CHILD17
        }
    }

    fun mapAppliedSeats(appliedSeatsJson: List<RailwayAppliedSeatsForRecordJson>): Map<RecordIndex, SeatMap> {
        return mapSeatsByRecord(appliedSeatsJson)
    }

    private fun mapSeatsByRecord(
        appliedSeatsJson: List<RailwayAppliedSeatsForRecordJson>,
    ): Map<RecordIndex, SeatMap> {
        // associate keeps the last entry when two records share a recordIndex.
        return appliedSeatsJson.associate {
            val recordIndex = RecordIndex(it.recordIndex)
            // Preferred seating is read from the same seats object as the applied seating, so
            // preferences are matched only within one record.
            val preferredPassengerMap = mapSeatingBySegment(it.seats, it.seats.preferredSeating)
            recordIndex to SeatMap(preferredPassengerMap)
        }
    }

    private fun findPreferredPassenger(
        preferredSeating: RailwayPreferredSeatingJson,
        segmentIndex: Int,
        passengerIndex: Int,
    ): RailwayPassengerJson? {
        // Returns the first standard entry for this segment and passenger. It returns null when
        // nothing matches or when there is no standard list at all.
        return preferredSeating.standard?.find { json ->
            json.segmentIndex == segmentIndex && json.passengerIndex == passengerIndex
        }
    }

    private fun mapSeatingBySegment(
        seatingJson: RailwayAppliedSeatingJson,
        preferredSeating: RailwayPreferredSeatingJson,
    ): Map<SegmentIndex, Map<PassengerIndex, AppliedPlace>> {
        // Example: applied entries (segment 0, passenger 0), (0, 1) and (1, 0) give {0: {0: …, 1:
        // …}, 1: {0: …}}. If one segment lists a passenger twice, toMap keeps the later entry.
        return seatingJson.appliedSeating
            .groupBy(
                keySelector = { applied -> SegmentIndex(applied.segmentIndex) },
                valueTransform = { json ->
                    PassengerIndex(json.passengerIndex) to mapSeat(
                        json = json,
                        cars = seatingJson.cars,
                        preferredSeat = findPreferredPassenger(preferredSeating, json.segmentIndex, json.passengerIndex),
                    )
                },
            )
            .mapValues { (_, list) -> list.toMap() }
    }

    private fun mapPrice(json: PriceAppliedSeatJson): PriceBreakdown {
        // Total and markup share the single currency code of the price JSON.
        val currencyCode = CurrencyCode(json.currency)
        return PriceBreakdown(
            total = Price(json.total, currencyCode),
            markup = Price(json.markup, currencyCode),
        )
    }

    private fun mapSeat(
        json: RailwayAppliedSeatJson,
        cars: List<RailwayCarsJson>,
        preferredSeat: RailwayPassengerJson?,
    ): AppliedPlace {
        return when (json.type) {
            // A WITH_ADULT entry must carry adultPassengerIndex. Otherwise requireNotNull throws
            // IllegalArgumentException, and the whole mapAppliedSeats call fails.
            RailwayAppliedSeatTypeJson.WITH_ADULT -> RailwayAppliedPlacing(
                passengerIndex = PassengerIndex(json.passengerIndex),
                adultPassengerIndex = PassengerIndex(requireNotNull(json.adultPassengerIndex).toInt()),
                tariffType = json.appliedTariffType?.let { mapAppliedTariffTypeOrNull(it) },
                quoteDetails = mapPrice(json.price),
            )

            RailwayAppliedSeatTypeJson.SEAT -> {
                // The car must match on both number and service class. With no match, the carrier
                // name becomes an empty string and tariffBedding is null.
                val car = cars.firstOrNull { car ->
                    car.carNumber == json.carNumber &&
                        car.serviceClass == json.serviceClass
                }
                // Preferred and applied tariffs are compared by name. Example: preferred FULL with
                // applied CHILD sets isTariffChanged to true. No preferred tariff gives false.
                // Preferred FULL with no applied tariff gives true.
                val preferredTariffType: String? = preferredSeat?.preferredTariffType?.name

                // Bedding counts as included only when the car lists bedclothes and bedding
                // selection is not possible. Because of that, isIncludedInTariff and
                // canBePurchased are never both true.
                RailwayAppliedPlace(
                    carType = carriageTypeMapper.toDomain(json.carType),
                    serviceClass = ServiceClass(json.serviceClass),
                    seats = mapSeatTypes(json),
                    carrierName = car?.carrierName.orEmpty(),
                    carNumber = CarriageNumber(json.carNumber),
                    tariffType = mapAppliedTariffTypeOrNull(json.appliedTariffType),
                    isTariffChanged = (preferredTariffType != null) && (
                        preferredTariffType != json.appliedTariffType?.name
                        ),
                    tariffBedding = car?.let { car ->
                        RailwayAppliedPlace.SeatOptions(
                            isIncludedInTariff = CarriageUtilityJson.BEDCLOTHES in car.services &&
                                !car.isBeddingSelectionPossible,
                            canBePurchased = car.isBeddingSelectionPossible,
                        )
                    },
                    refundable = json.refundable,
                    quoteDetails = mapPrice(json.price),
                )
            }
        }
    }

    /**
     * A single seatNumber wins and takes the entry's carPlaceType. Otherwise each seatRange item
     * adds its own seat and type, and a repeated number keeps the last type. With neither present,
     * the map is empty.
     */
    private fun mapSeatTypes(json: RailwayAppliedSeatJson): Map<SeatNumber, PlaceType> {
        return buildMap {
            val seatNumberJson = json.seatNumber
            if (seatNumberJson != null) {
                val seatNumber = SeatNumber(seatNumberJson)
                put(seatNumber, carriagePlaceTypeMapper.toDomain(json.carPlaceType))
            } else {
                json.seatRange?.forEach { item ->
                    val seatNumber = SeatNumber(item.seatNumber)
                    put(seatNumber, carriagePlaceTypeMapper.toDomain(item.seatType))
                }
            }
        }
    }
}

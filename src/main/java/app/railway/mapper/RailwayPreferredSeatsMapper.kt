/*
 * Builds, for each booking record, the preferred-seats request body from the railway state:
 * per-passenger seat entries plus the cars those entries point at. invoke groups the state's
 * segment selections by record index, then for each group preferredSeating and carsFromSegments
 * read the same seat map. preferredSeating sends manual selections through
 * passengersForSeatSelection, which branches first on the passenger's tariff and then, in
 * passengersForSegment, on the seat-selection subtype; parameterized selections go to the injected
 * by-demand mapper. The private builders share the injected mappers for car type, place type,
 * tariff type, services and seat range. A passenger with no tariff, or no seat selection, in a
 * manual segment stops the whole mapping with an error.
 */
package app.railway.mapper

import app.carriage.Carriage
import app.compartment.CompartmentCapacity
import app.passenger.tariff.HostedTariff
import app.passenger.tariff.Tariff
import app.passengers3.RailwayState
import app.railway2.RailwaySegmentMap
import passenger2.Passenger2
import railway.mapping.CarriagePlaceTypeMapper
import railway.mapping.RailwayPreferredSeatsMapper
import ru.zenvinex.api.booking.model.railway.RailwayCarsJson
import ru.zenvinex.api.booking.model.railway.RailwayPassengerJson
import ru.zenvinex.api.booking.model.railway.ReservationTypeJson
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredSeatingJson
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredTariffTypeJson
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.railway.data.network.model.RailwayPreferredSeatsForRecordJson
import seating.NegotiationSelection
import seating.ReservedPlacesSelection
import seating.SingleSelection
import seating.UsualPlaceSelection
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment
import seating2.SegmentSelection

/**
 * Implements RailwayPreferredSeatsMapper only by composing the injected mappers; it keeps no
 * fields besides them, so the result depends only on the state passed to invoke.
 */
internal class RailwayPreferredSeatsMapperImpl(
    private val carriageTypeMapper: CarriageTypeMapper,
    private val carriagePlaceTypeMapper: CarriagePlaceTypeMapper,
    private val preferredTariffTypeMapper: PreferredTariffTypeMapper,
    private val parameterizedMapper: BriroLixByDemandMapper,
    private val servicesMapper: CarriageUtilityMapper,
    private val seatsRangeMapper: SeatRangeMapper,
) : RailwayPreferredSeatsMapper {

    /**
     * Maps a ReservedPlacesSelection to exactly one entry, with reservation type USUAL and the
     * tariff type taken from the passenger's tariff. The caller must pass the carriage named by
     * selection.place.carriageId, since car number, class and type come from it, not from the
     * selection.
     */
    private fun passengerJsonFromSingle(
        carriage: Carriage,
        passengerIndex: Int,
        selection: ReservedPlacesSelection,
        tariff: Tariff,
    ): RailwayPassengerJson {

        val segmentIndex = selection.place.segmentId.segmentIndex.value
        // The place's type, which carriagePlaceTypeMapper turns into the JSON car place type.
        val carIndex = selection.place.type
        val carIndexJson = carriagePlaceTypeMapper.toJson(carIndex)
        val serviceClass = carriage.serviceClass.value
        val carNumber = carriage.carriageNumber.value
        val carType = carriageTypeMapper.toJson(carriage.type)
        // The selection must hold a seat for this passenger index; if seatNumberFor returns null,
        // the !! throws NullPointerException and the mapping of the whole state fails.
        val place = selection.seatNumberFor(PassengerIndex(passengerIndex))!!
        // seatRange is the [min, max] range over all seats the selection allows, not only this
        // passenger's seat.
        val prefSeatList = seatsRangeMapper(selection.allPossibleSeatNumbers)

        // refundable is false when the discount is non-refundable. cabinGender is the lowercased enum
        // name, or null when no gender is set.
        return RailwayPassengerJson(
            segmentIndex = segmentIndex,
            passengerIndex = passengerIndex,
            preferredTariffType = preferredTariffTypeMapper.toPreferredTariffType(tariff),
            refundable = selection.nonRefundableDiscount.isRefundable(),
            carPlaceType = carIndexJson,
            serviceClass = serviceClass,
            carNumber = carNumber,
            carType = carType,
            seatNumber = place,
            seatRange = prefSeatList,
            placeReservationType = ReservationTypeJson.USUAL,
            cabinGender = selection.compartmentGender?.name?.lowercase(),
        )
    }

    /**
     * Maps a NegotiationSelection. Unlike the other single-entry mappings, placeReservationType comes from
     * the compartment capacity and cabinGender is always null.
     */
    private fun passengerJsonFromFixed(
        carriage: Carriage,
        passengerIndex: Int,
        selection: NegotiationSelection,
        tariff: Tariff,
    ): RailwayPassengerJson {
        // Same field sources as passengerJsonFromSingle: segment index and place type from the
        // selected place, car data from the carriage the caller looked up.
        val segmentIndex = selection.place.segmentId.segmentIndex.value
        val carIndex = selection.place.type
        val carIndexJson = carriagePlaceTypeMapper.toJson(carIndex)

        val serviceClass = carriage.serviceClass.value
        val carNumber = carriage.carriageNumber.value
        val carType = carriageTypeMapper.toJson(carriage.type)
        // As in the reserved case, a missing seat for this passenger makes the !! throw instead of
        // producing an entry without a seat.
        val place = selection.seatNumberFor(PassengerIndex(passengerIndex))!!
        val prefSeatList = seatsRangeMapper(selection.allPossibleSeatNumbers)

        return RailwayPassengerJson(
            segmentIndex = segmentIndex,
            passengerIndex = passengerIndex,
            preferredTariffType = preferredTariffTypeMapper.toPreferredTariffType(tariff),
            refundable = selection.nonRefundableDiscount.isRefundable(),
            carPlaceType = carIndexJson,
            serviceClass = serviceClass,
            carNumber = carNumber,
            carType = carType,
            seatNumber = place,
            seatRange = prefSeatList,
            placeReservationType = when (selection.place.negotiationType) {
                // The negotiated compartment capacity picks the reservation type, so a two-place
                // booking sends TWO_PLACES_AT_ONCE and a four-place one sends FOUR_PLACES_AT_ONCE.
                CompartmentCapacity.TWO_PLACES_AT_ONCE -> ReservationTypeJson.TWO_PLACES_AT_ONCE
                CompartmentCapacity.FOUR_PLACES_AT_ONCE -> ReservationTypeJson.FOUR_PLACES_AT_ONCE
            },
            cabinGender = null,
        )
    }

    /**
     * Takes no tariff, so the entries carry the fixed SINGLE tariff type whatever tariff the
     * passenger has; it is the only builder that can return more than one entry for a passenger.
     */
    private fun passengerJsonsFromGroup(
        carriage: Carriage,
        passengerIndex: Int,
        selection: SingleSelection,
    ): List<RailwayPassengerJson> {
        // One entry per possible seat, all with the same passenger index and the SINGLE tariff
        // type; only place differs. For example, seats 5 and 7 give two entries with place 5 and
        // 7, both with seatRange ["5","7"]. An empty seat set gives no entries.
        return selection.allPossibleSeatNumbers.map { number ->
            val place = number.value

            // These values depend only on the selection and carriage, not on the seat, so every
            // entry in the list has the same segment, car and class.
            val segmentIndex = selection.place.segmentId.segmentIndex.value
            val carIndex = selection.place.type
            val carIndexJson = carriagePlaceTypeMapper.toJson(carIndex)

            val serviceClass = carriage.serviceClass.value
            val carNumber = carriage.carriageNumber.value
            val carType = carriageTypeMapper.toJson(carriage.type)

            val prefSeatList = seatsRangeMapper(selection.allPossibleSeatNumbers)

            val json = RailwayPassengerJson(
                segmentIndex = segmentIndex,
                passengerIndex = passengerIndex,
                preferredTariffType = RailwayPreferredTariffTypeJson.SINGLE,
                refundable = selection.nonRefundableDiscount.isRefundable(),
                carPlaceType = carIndexJson,
                serviceClass = serviceClass,
                carNumber = carNumber,
                carType = carType,
                seatNumber = place,
                seatRange = prefSeatList,
                placeReservationType = ReservationTypeJson.USUAL,
                cabinGender = selection.compartmentGender?.name?.lowercase(),
            )
            json
        }
    }

    /**
     * An exact seat, so no preferred range is sent (seatRange is null).
     */
    private fun passengerJsonFromPlace(
        carriage: Carriage,
        passengerIndex: Int,
        placeSelection: UsualPlaceSelection,
        tariff: Tariff,
    ): RailwayPassengerJson {
        val segmentIndex = placeSelection.place.segmentId.segmentIndex.value
        val carIndex = placeSelection.place.type
        val carIndexJson = carriagePlaceTypeMapper.toJson(carIndex)

        val serviceClass = carriage.serviceClass.value
        val carNumber = carriage.carriageNumber.value
        val carType = carriageTypeMapper.toJson(carriage.type)
        // The seat comes from the selected place itself, so there is no per-passenger lookup and
        // no null check here.
        val place = placeSelection.place.number.value
        return RailwayPassengerJson(
            segmentIndex = segmentIndex,
            passengerIndex = passengerIndex,
            preferredTariffType = preferredTariffTypeMapper.toPreferredTariffType(tariff),
            refundable = placeSelection.nonRefundableDiscount.isRefundable(),
            carPlaceType = carIndexJson,
            serviceClass = serviceClass,
            carNumber = carNumber,
            carType = carType,
            seatNumber = place,
            seatRange = null,
            placeReservationType = ReservationTypeJson.USUAL,
            cabinGender = placeSelection.compartmentGender?.name?.lowercase(),
        )
    }

    /**
     * Builds one car entry per seat selection in a manual segment and one per parameterized
     * segment, flattened in selection order; duplicates are left for invoke to remove.
     */
    private fun carsFromSegments(
        segments: RailwaySegmentMap,
        segmentSelections: List<SegmentSelection>,
    ): List<RailwayCarsJson> {
        return segmentSelections.flatMap { selection ->
            when (selection) {
                is ManualSegmentSelection -> {
                    // places is keyed by passenger index, so this maps its entries and reads each
                    // seat selection from it.value; segment and carriage are both found from the
                    // ids in the selected place.
                    selection.tariffSelections.places.map {
                        val segment = segments.get(it.value.place.segmentId)
                        val car = segment.getCarriage(it.value.place.carriageId)
                        RailwayCarsJson(
                            carNumber = car.carriageNumber.value,
                            services = car.utilities.map(servicesMapper::toCarriageUtilityJson),
                            recordIndex = it.value.place.segmentId.recordIndex.value,
                            segmentIndex = it.value.place.segmentId.segmentIndex.value,
                            serviceClass = car.serviceClass.value,
                            carrierName = car.carCarrier.name,
                            hasElectronicRegistration = car.hasElectronicRegistration,
                            isBeddingSelectionPossible = car.isBeddingSelectionPossible,
                        )
                    }
                }

                is ParameterizedSegmentSelection -> {
                    // A parameterized selection has no seat, so the carriage is found from its
                    // route info in the segment its id names, giving exactly one car.
                    val carriage = segments.get(selection.id).getCarriage(selection.routeInfo)
                    listOf(
                        RailwayCarsJson(
                            carNumber = carriage.carriageNumber.value,
                            services = carriage.utilities.map(servicesMapper::toCarriageUtilityJson),
                            recordIndex = selection.id.recordIndex.value,
                            segmentIndex = selection.id.segmentIndex.value,
                            serviceClass = carriage.serviceClass.value,
                            carrierName = carriage.carCarrier.name,
                            hasElectronicRegistration = carriage.hasElectronicRegistration,
                            isBeddingSelectionPossible = carriage.isBeddingSelectionPossible,
                        )
                    )
                }
            }
        }
    }

    /**
     * Finds this passenger's seat selection in the manual segment; if there is none, error throws
     * IllegalStateException with the given message. Negotiation, reserved and usual selections
     * each give one entry; a SingleSelection gives one per possible seat and ignores the tariff.
     */
    private fun passengersForSegment(
        segmentInfo: PassengerSegment,
        segmentSelection: ManualSegmentSelection,
        passenger: Passenger2,
        tariff: Tariff,
    ): List<RailwayPassengerJson> {
        val selection =
            segmentSelection.tariffSelections.places[passenger.index]
                ?: error("Произошла ошибка при выборе места")
        // A when expression with no else compiles only while these four branches cover every
        // selection subtype, so a new subtype has to get a branch here.
        return when (selection) {
            is NegotiationSelection ->
                listOf(
                    passengerJsonFromFixed(
                        carriage = segmentInfo.getCarriage(selection.place.carriageId),
                        passengerIndex = passenger.index.value,
                        selection = selection,
                        tariff = tariff,
                    )
                )
            is ReservedPlacesSelection ->
                listOf(
                    passengerJsonFromSingle(
                        carriage = segmentInfo.getCarriage(selection.place.carriageId),
                        passengerIndex = passenger.index.value,
                        selection = selection,
                        tariff = tariff,
                    )
                )
            is SingleSelection -> {
                passengerJsonsFromGroup(
                    carriage = segmentInfo.getCarriage(selection.place.carriageId),
                    passengerIndex = passenger.index.value,
                    selection = selection,
                )
            }
            is UsualPlaceSelection ->
                listOf(
                    passengerJsonFromPlace(
                        carriage = segmentInfo.getCarriage(selection.place.carriageId),
                        passengerIndex = passenger.index.value,
                        placeSelection = selection,
                        tariff = tariff,
                    )
                )
        }
    }

    /**
     * A hosted passenger gets no seat of its own. The entry holds only the segment, index, tariff
     * type, refundability and host index.
     */
    private fun passengersFromTariffOnly(
        segmentSelection: ManualSegmentSelection,
        passenger: Passenger2,
        tariff: HostedTariff,
    ): List<RailwayPassengerJson> {
        // Returns a one-element list to match passengersForSegment. When the host has no seat
        // selection in this segment, refundable becomes false instead of failing, and no carriage
        // or seat fields are set.
        return listOf(
            RailwayPassengerJson(
                segmentIndex = segmentSelection.id.segmentIndex.value,
                passengerIndex = passenger.index.value,
                preferredTariffType = preferredTariffTypeMapper.toPreferredTariffType(tariff),
                // A hosted passenger takes refundability from the host passenger's seat selection
                refundable =
                    segmentSelection.tariffSelections.places[tariff.hostIndex]
                        ?.nonRefundableDiscount
                        ?.isRefundable() ?: false,
                adultPassengerIndex = tariff.hostIndex.value,
            )
        )
    }

    /**
     * Splits a record's selections by kind: manual ones feed the standard list, parameterized ones
     * the byDemand list.
     */
    private fun preferredSeating(
        passengers: List<Passenger2>,
        segments: RailwaySegmentMap,
        segmentSelections: List<SegmentSelection>,
    ): RailwayPreferredSeatingJson {
        // Entries keep segment order, and within a segment the order of the passengers list,
        // because both loops append in sequence.
        val seatsSelection = buildList {
            segmentSelections.forEach { selection ->
                if (selection is ManualSegmentSelection) {
                    // The seat map is asked only for manual segments, since parameterized ones are
                    // handled by the by-demand mapper.
                    val segmentInfo = segments.get(selection.id)
                    addAll(passengersForSeatSelection(passengers, segmentInfo, selection))
                }
            }
        }

        val segmentSelection =
            segmentSelections.filterIsInstance<ParameterizedSegmentSelection>().map {
                // The by-demand mapper gets the segment id and the whole selection and returns one
                // item per parameterized segment.
                parameterizedMapper(it.id, it)
            }

        // An empty list becomes null, so a record with only parameterized segments has standard
        // null and a filled byDemand, and the reverse for only manual ones.
        return RailwayPreferredSeatingJson(
            standard = seatsSelection.takeIf { it.isNotEmpty() },
            byDemand = segmentSelection.takeIf { it.isNotEmpty() },
        )
    }

    /**
     * Every passenger in the state must have a tariff in this segment's train info, or error
     * throws. A HostedTariff gives a seatless entry tied to its host; any other tariff goes
     * through the seat-selection mapping.
     */
    private fun passengersForSeatSelection(
        passengers: List<Passenger2>,
        segmentInfo: PassengerSegment,
        segmentSelection: ManualSegmentSelection,
    ): List<RailwayPassengerJson> {
        return buildList {
            passengers.forEach { passenger ->
                val tariff =
                    segmentSelection.trainInfo.tariffs[passenger.index]
                        ?: error("Произошла ошибка при выборе тарифа")

                val json =
                    when (tariff) {
                        is HostedTariff ->
                            passengersFromTariffOnly(
                                segmentSelection = segmentSelection,
                                passenger = passenger,
                                tariff = tariff,
                            )
                        else ->
                            passengersForSegment(
                                segmentInfo = segmentInfo,
                                segmentSelection = segmentSelection,
                                passenger = passenger,
                                tariff = tariff,
                            )
                    }
                // Appends in passenger order; a passenger with a SingleSelection may add several
                // entries, so the list can be longer than the passengers list.
                addAll(json)
            }
        }
    }

    /**
     * Produces one request item per record index, built from that record's segment selections and
     * the shared seat map and passenger list.
     */
    override operator fun invoke(state: RailwayState): List<RailwayPreferredSeatsForRecordJson> {
        // Each group is destructured into its record index and the segment selections that belong
        // to it; seats and cars for a record come only from that group.
        return state.carriageType.groupByRecordIndex().map { (recordIndex, segmentSelections) ->
            val seatsJson =
                preferredSeating(
                    passengers = state.passengers,
                    segments = state.seatMap,
                    segmentSelections = segmentSelections,
                )

            // Built from the same selections as the seats, so every car a seat entry refers to
            // appears here, together with the cars of parameterized segments.
            val carJson =
                carsFromSegments(
                    segments = state.seatMap,
                    segmentSelections = segmentSelections,
                )
            // Manual selections add one car per passenger, so each segment's cars are deduplicated
            // by number and service class. The first occurrence wins.
            val distinctJson = carJson.distinctBy { Triple(it.segmentIndex, it.carNumber, it.serviceClass) }
            // The record index is unwrapped to its raw value; seats and cars are sent together for
            // the record.
            RailwayPreferredSeatsForRecordJson(
                recordIndex = recordIndex.value,
                seats = seatsJson,
                cars = distinctJson,
            )
        }
    }
}

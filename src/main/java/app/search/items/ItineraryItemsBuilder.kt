/*
 * Builds an itinerary screen's row list from the offer's first variant, taking names from the
 * search's ports, cities and carriers. buildItems walks trips and segments in order, and each row
 * helper takes the next id from the shared itemCounter, so ids follow creation order from 0 on
 * each build. Calls on one instance must not overlap, since they share that counter.
 */
package app.search.items

import airlines.AirlinesRepo
import app.core.text.Text
import app.format.PriceFormatter
import booking.search.FlightSegment
import booking.search.Route2
import booking.search.Subvariant
import itinerary2.AirlineItem
import itinerary2.CarriageSelection
import itinerary2.ItineraryCarriageAdapterItem
import itinerary2.ResultItem
import ru.zenvinex.R
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.core.main.model.ItinerarySegmentIndex
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams
import value.types.TransportType

/**
 * Turns the offer's first variant into the itinerary rows: an optional smart-split block, then per
 * trip a title, its flight and train rows with a change row between them, the carriage types of a
 * trip that goes by train, and a footer, with a divider between trips.
 */
class ItineraryItemsBuilder(
    private val airlinesRepo: AirlinesRepo,
    private val currencyTool: PriceFormatter,
    private val params: ItineraryScreenParams.ItineraryParams,
) {
    private var itemCounter = 0

    fun buildItems(
        isRoundWayItinerary: Boolean,
        itineraryData: List<ResultItem>,
        newSelectedCarriages: List<CarriageSelection>,
    ): List<ResultItem> {
        // Restarting at 0 keeps ids stable across rebuilds; without it every rebuild would hand
        // out new ids for the same rows.
        itemCounter = 0
        val variant = params.offer.getFirstVariant()
        val result = ArrayList<ResultItem>()
        // The smart-split block needs both a smart-split variant and a round-way itinerary, and
        // when added it takes id 0.
        if (variant.isSmartSplit() && isRoundWayItinerary) {
            result.add(ResultItem.FlightTypeBlockItem(itemCounter++, FlightType.SMART_SPLIT))
        }
        // Expanded rows stay expanded when the list is rebuilt; a lone flight opens expanded.
        val expanded = itineraryData.filterIsInstance<ResultItem.FlightItem>().associate { it.flightNumber to it.isExpanded }
        // A saved state found for the flight number wins over this default, so a lone flight the
        // user collapsed stays collapsed; segments with no flight number share the empty-string
        // key.
        val single = variant.trips.size == 1 && variant.trips[0].segments.size == 1
        // Example without the smart-split block: two trips, the first with two flights and the
        // second with one, give title 0, flight 1, change 2, flight 3, footer 4, then divider 5,
        // title 6, flight 7, footer 8; the change row takes its id before the segment after it.
        variant.trips.forEachIndexed { tripIndex, trip ->
            if (tripIndex > 0) result.add(ResultItem.DirectionDividerItem(itemCounter++))
            // first() and last() throw on a trip with no segments; a missing city name falls back
            // to the raw code, and stops is the segment count minus one.
            result.add(
                ResultItem.DirectionTitleItem(
                    id = itemCounter++,
                    departureCity = cityName(trip.segments.first().origin.code) ?: trip.segments.first().departureCode,
                    arrivalCity = cityName(trip.segments.last().destination.code) ?: trip.segments.last().arrivalCode,
                    totalDuration = trip.durationMinutes.toDouble(),
                    trainOnly = trip.transportTypes.all { it == TransportType.TRAIN },
                    stops = trip.segments.size - 1,
                )
            )
            // Holds the segment before the current one, so a change row goes between each pair of
            // neighbours and none goes before the first.
            var previous: FlightSegment? = null
            trip.segments.forEach { segment ->
                previous?.let { result.add(changeItem(trip, it, segment)) }
                result.add(
                    if (segment.vehicleType == TransportType.TRAIN) trainItem(segment)
                    else flightItem(segment, expanded[segment.flightNumber.orEmpty()] ?: single)
                )
                previous = segment
            }
            if (TransportType.TRAIN in trip.transportTypes) {
                // getOrNull skips the carriage row when the variant has no subvariant entry for
                // this trip index, instead of throwing.
                variant.subvariantBySegments.getOrNull(tripIndex)?.let { itinerary ->
                    result.add(ResultItem.TrainCarriageTypeItem(itemCounter++, carriageTypes(tripIndex, itinerary.subvariants, newSelectedCarriages)))
                }
            }
            result.add(ResultItem.DirectionFooterItem(itemCounter++))
        }
        return result
    }

    /**
     * The code may be an airport's or a city's: an airport code is mapped to its city code first,
     * any other code is looked up as a city itself, and null means no city matched.
     */
    private fun cityName(code: String): String? {
        val extras = params.search
        val port = extras.getPorts().entries.firstOrNull { it.key.code == code }?.value
        val cityCode = port?.cityCode?.code ?: code
        return extras.getCities().entries.firstOrNull { it.key.code == cityCode }?.value?.name
    }

    private fun portName(code: String): String =
        params.search.getPorts().entries.firstOrNull { it.key.code == code }?.value?.name ?: code

    /**
     * Matches the carrier by its key's value, not by a code field, and gives null rather than
     * false when the carrier is unknown.
     */
    private fun isRzd(code: String) =
        params.search.getCarriers().entries.firstOrNull { it.key.value == code }?.value?.isRzd

    /**
     * The millisecond gap is divided by 60,000 before the Double conversion, so seconds drop:
     * arrival 10:00:00 and departure 11:30:45 give 5,445,000 ms and 90 minutes, not 90.75. Night
     * gradient and transit visa come from the earlier segment; a station change needs that segment
     * to be a train and the codes to differ.
     */
    private fun changeItem(trip: Route2, previous: FlightSegment, next: FlightSegment) = ResultItem.ChangeItem(
        id = itemCounter++,
        mealInfo = null,
        minutesBetween = ((next.departureTime.millis - previous.arrivalTime.millis) / 60_000).toDouble(),
        isGradientVisible = previous.isNightTransfer,
        isDifferentAirportHintVisible = previous.arrivalCode != next.departureCode,
        isDifferentTariffHintVisible = false,
        hasTransitVisa = previous.hasTransitVisa,
        departureAirport = previous.arrivalCode,
        arrivalAirport = next.departureCode,
        isSmartSplit = trip.isSmartSplit,
        isRzd = isRzd(next.airlineCode),
        isChangeTransport = previous.vehicleType != next.vehicleType,
        isRailwayStationChange = previous.vehicleType == TransportType.TRAIN && previous.arrivalCode != next.departureCode,
    )

    /**
     * Airport and city names for both ends come from the same code, which cityName first resolves
     * through the ports map; intermediate stops fall back to their raw code.
     */
    private fun flightItem(segment: FlightSegment, isExpanded: Boolean) = ResultItem.FlightItem(
        id = itemCounter++,
        airlineItem = AirlineItem(segment.airlineCode, segment.carrierName),
        operatingAirlineItem = null,
        aircfraftName = null,
        flightNumber = segment.flightNumber.orEmpty(),
        duration = segment.durationMinutes.toDouble(),
        departureTime = segment.departureTime.toLocalDateTime(),
        departureAirport = segment.departureCode,
        departureAirportName = portName(segment.departureCode),
        arrivalTime = segment.arrivalTime.toLocalDateTime(),
        arrivalAirport = segment.arrivalCode,
        arrivalAirportName = portName(segment.arrivalCode),
        departureCityName = cityName(segment.departureCode),
        arrivalCityName = cityName(segment.arrivalCode),
        isSale = false,
        rankOfCarrier = airlinesRepo.getRank(segment.airlineCode),
        rankOfOperatingCarrier = airlinesRepo.getRank(null),
        isExpanded = isExpanded,
        transitAirportNames = segment.intermediateStops.map { cityName(it.code) ?: it.code },
    )

    private fun trainItem(segment: FlightSegment) = ResultItem.TrainItem(
        id = itemCounter++,
        airlineItem = AirlineItem(segment.airlineCode, segment.carrierName),
        aircfraftName = null,
        // A train's number is its transport number (a railway segment's flightNumber is its carrier's equipment).
        flightNumber = (segment as? app.model.RailwaySegmentImpl)?.getTransportNumber() ?: segment.flightNumber.orEmpty(),
        duration = segment.durationMinutes.toDouble(),
        departureTime = segment.departureTime.toLocalDateTime(),
        departureAirportName = portName(segment.departureCode),
        arrivalTime = segment.arrivalTime.toLocalDateTime(),
        arrivalAirportName = portName(segment.arrivalCode),
        departureCityName = cityName(segment.departureCode),
        arrivalCityName = cityName(segment.arrivalCode),
        rankOfCarrier = airlinesRepo.getRank(segment.airlineCode),
        transitAirportNames = segment.intermediateStops.map { cityName(it.code) ?: it.code },
        isExpanded = false,
    )

    /**
     * One row per seat type of the trip; the chosen type of this trip is selected, else the first.
     */
    private fun carriageTypes(tripIndex: Int, subvariants: List<Subvariant>, selected: List<CarriageSelection>): List<ItineraryCarriageAdapterItem> {
        // A selection counts for this trip when its count equals the trip index; otherwise the
        // first seat type is chosen. Subvariants sharing a type would all show as selected.
        val chosen = selected.firstOrNull { it.count == tripIndex }?.type ?: subvariants.firstOrNull()?.type
        return subvariants.mapIndexed { index, subvariant ->
            ItineraryCarriageAdapterItem(
                index = index,
                nameResId = seatTypeName(subvariant.type),
                segmentIndex = ItinerarySegmentIndex(tripIndex),
                type = subvariant.type,
                totalSeatsNumber = subvariant.totalSeats.value?.let { Text.ofNumber(it) },
                price = Text.ofString(currencyTool.formatPrice(subvariant.price)),
                isSelected = subvariant.type == chosen,
            )
        }
    }

    /**
     * This when is used as a value and has no else branch, so a new seat type fails compilation
     * here until it gets a name.
     */
    private fun seatTypeName(type: Subvariant.SeatType) = when (type) {
        Subvariant.SeatType.SHARED -> R.string.seat_type_shared
        Subvariant.SeatType.SOFT -> R.string.seat_type_soft
        Subvariant.SeatType.LUXURY -> R.string.seat_type_luxury
        Subvariant.SeatType.COMPARTMENT -> R.string.compartment
        Subvariant.SeatType.RESERVED_SEAT -> R.string.seat_type_reserved_seat
        Subvariant.SeatType.SEDENTARY -> R.string.seat_type_sedentary
        Subvariant.SeatType.BAGGAGE -> R.string.baggage
    }
}

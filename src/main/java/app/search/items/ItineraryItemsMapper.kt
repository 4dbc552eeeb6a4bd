/*
 * Builds the flat list of ResultItem rows for an itinerary: an optional flight-type block first,
 * then for each shown direction a title, segment rows with change rows between them, and a footer,
 * with a divider before every direction after the first. map drives the walk, addSegmentItems
 * turns one direction's segments into rows, and createSegmentItem or createTrainItem builds each
 * segment row. The instance field itemCounter gives each row the next id and goes back to 0 when
 * map returns, so calls must run one at a time for ids to stay sequential. Flight rows keep their
 * expanded state from previousItems, matched by flight number.
 */
package app.search.items

import airlines.AirlinesRepo
import app.core.DateUtils
import app.flight.model.Flight
import app.flight.model.ItineraryViewParams
import app.flight.model.Split
import app.transport.codes.AirlineCodes
import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import datetime.DateFormats.toLocalDateTime
import itinerary2.AirlineItem
import itinerary2.ResultItem
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.core.main.model.TransportStation
import value.types.TransportType

/**
 * airlinesRepo supplies the carrier ranks put on flight and train rows.
 */
class ItineraryItemsMapper(
    private val airlinesRepo: AirlinesRepo
) : ItemsMapper {
    /**
     * Next row id; starts at 0 for each completed map call and grows by one per row created.
     */
    private var itemCounter = 0

    override fun map(
        previousItems: List<ResultItem>,
        params: ItineraryViewParams,
        isPrireRaShown: Boolean
    ): List<ResultItem> {

        val result = ArrayList<ResultItem>()

        val flightType = params.flightType
        // True only for a non-null flightType, so the !! below cannot fail. REGULAR never gets the
        // block, and SMART_SPLIT only when isPrireRaShown.
        if (isPrireRaVisible(flightType, isPrireRaShown)) {
            // When present, the block is the first row, so it takes the first id.
            val block = ResultItem.FlightTypeBlockItem(
                id = itemCounter++,
                flightType = flightType!!
            )
            result.add(block)
        }

        // Only the first direction's first record is inspected for the default below.
        val records: List<Split>? = params.directions.firstOrNull()?.records
        val flights = records?.firstOrNull()?.segments
        // The empty key holds the default expansion state: true only when there is one direction
        // with one record of one segment. For example one direction, one split and one flight give
        // true; the same split with two flights gives false.
        val previousStates = mutableMapOf(
            "" to (params.directions.size == 1 && records?.size == 1 && flights?.size == 1)
        )
        previousItems.asSequence()
            .filterIsInstance<ResultItem.FlightItem>()
            .forEach {
                // If two earlier rows share a number, the later one's state wins. A row built
                // without a flight number was stored under the empty string, so its state replaces
                // the default entry.
                previousStates[it.flightNumber] = it.isExpanded
            }

        // Tracks the first direction actually shown, so a divider precedes only later shown
        // directions; a skipped direction adds no rows and uses no id.
        var isFirst = true
        params.directions.forEach { direction ->
            val segments = direction.records.flatMap { it.segments }
            // Counts every segment after the first across all records of the direction: three
            // segments give 2 stops, and a direction with no segments gives -1.
            val stops = segments.size - 1
            val departureCity = direction.departureStation.cityName
            val arrivalCity = direction.arrivalStation.cityName
            // directions without both city names are skipped
            if (departureCity != null && arrivalCity != null) {
                if (isFirst) {
                    isFirst = false
                } else {
                    val directionDivideItem = ResultItem.DirectionDividerItem(
                        id = itemCounter++,
                    )
                    result.add(directionDivideItem)
                }
                // trainOnly depends only on the mode map, so it has the same value for every
                // direction.
                val directionItem = ResultItem.DirectionTitleItem(
                    id = itemCounter++,
                    departureCity = departureCity,
                    arrivalCity = arrivalCity,
                    totalDuration = totalDuration(direction.records),
                    trainOnly = isTrainOnly(params.transportModes),
                    stops = stops,
                )
                result.add(directionItem)

                // Appends straight into result, so change and segment rows land between this title
                // and the footer.
                addSegmentItems(
                    list = result,
                    splits = direction.records,
                    aircrafts = params.aircrafts,
                    stations = params.transportStations,
                    expandedItems = previousStates,
                    transportModes = params.transportModes,
                )

                val directionFooterItem = ResultItem.DirectionFooterItem(
                    id = itemCounter++,
                )
                result.add(directionFooterItem)
            }
        }

        // ids start over on the next mapping
        itemCounter = 0

        return result
    }

    /**
     * Beyond the cases noted in map, any other non-null type always shows the block, whatever
     * isPrireRaShown is.
     */
    private fun isPrireRaVisible(flightType: FlightType?, isPrireRaShown: Boolean): Boolean {
        return (flightType != null && flightType != FlightType.SMART_SPLIT && flightType != FlightType.REGULAR) ||
            (flightType == FlightType.SMART_SPLIT && isPrireRaShown)
    }

    /**
     * Adds each segment's flightTime plus, for every segment but the first, the value
     * DateUtils.minutesBetween gives from the previous arrival to its departure. For example
     * flight times 90 and 60 with a gap value of 45 give 195.
     */
    private fun totalDuration(direction: List<Split>): Double {
        var result = 0.0
        // prev carries over between records, so the gap between the last segment of one record and
        // the first of the next is counted too.
        var prev: Flight? = null
        direction.forEach { sale ->
            sale.segments.forEach {
                if (prev != null) {
                    val time = DateUtils.minutesBetween(it.departureDate, prev?.arrivalDate)
                    result += time
                }
                result += it.flightTime
                prev = it
            }
        }
        return result
    }

    private fun isTrainOnly(transportModes: Map<Int, TransportType>?): Boolean {
        // A null map gives false, while an empty map gives true because all holds over no entries.
        return transportModes?.all { it.value == TransportType.TRAIN } ?: false
    }

    /**
     * Walks the direction's segments in order, adding a ChangeItem before each one except the
     * first, then a flight or train row picked by the mode that transportModes holds for the
     * segment's recordIndex.
     */
    private fun addSegmentItems(
        list: ArrayList<ResultItem>,
        splits: List<Split>,
        aircrafts: Map<String?, String?>,
        stations: Map<String, TransportStation>,
        expandedItems: Map<String, Boolean>,
        transportModes: Map<Int, TransportType>?,
    ) {
        // Both are local to one direction, so no change row ever joins the last segment of one
        // direction to the first of the next.
        var prevFlight: Flight? = null
        var prevRecordIndex: Int? = null
        splits.forEach { sale ->
            sale.segments.forEach { segment ->
                if (prevFlight != null) {
                    val minutesBetween = DateUtils.minutesBetween(segment.departureDate, prevFlight?.arrivalDate)
                    // The airport hint shows when the previous arrival code differs from this
                    // departure code; the tariff hint shows when the split's recordIndex differs
                    // from the previous segment's or none was recorded.
                    list.add(
                        ResultItem.ChangeItem(
                            id = itemCounter++,
                            mealInfo = null,
                            minutesBetween = minutesBetween,
                            isGradientVisible = prevFlight?.isNightTransfer ?: false,
                            isDifferentAirportHintVisible = prevFlight?.arrivalAirportCode != segment.departureAirportCode,
                            isDifferentTariffHintVisible = (prevRecordIndex == null) || (prevRecordIndex != sale.recordIndex),
                            hasTransitVisa = prevFlight?.hasTransitVisa ?: false,
                            departureAirport = segment.departureAirportCode,
                            arrivalAirport = prevFlight?.arrivalAirportCode
                        )
                    )
                }
                val currentDepartureAirport = stations[segment.departureAirportCode]
                val currentArrivalAirport = stations[segment.arrivalAirportCode]

                val transitCities = ArrayList<String>()
                // A transit code missing from stations, or whose station has no city name, is
                // shown as the raw code.
                segment.transitSegments?.forEach { cityCode ->
                    val city = stations[cityCode]?.cityName ?: cityCode
                    transitCities.add(city)
                }

                // Keyed by the segment's own recordIndex. A null map, a missing entry or any other
                // mode adds no row, yet the segment still becomes prevFlight, so the next change
                // row links to it.
                when (transportModes?.get(segment.recordIndex)) {
                    TransportType.AIRPLANE -> {
                        val item = createSegmentItem(
                            aircrafts,
                            currentDepartureAirport,
                            currentArrivalAirport,
                            expandedItems,
                            segment,
                            sale,
                            transitCities
                        )
                        list.add(item)
                    }
                    TransportType.TRAIN -> {
                        val item = createTrainItem(
                            aircrafts,
                            currentDepartureAirport,
                            currentArrivalAirport,
                            segment,
                            transitCities
                        )
                        list.add(item)
                    }
                    else -> Unit
                }
                prevFlight = segment
                prevRecordIndex = sale.recordIndex
            }
        }
    }

    private fun createSegmentItem(
        aircrafts: Map<String?, String?>,
        currentDepartureAirport: TransportStation?,
        currentArrivalAirport: TransportStation?,
        expandedItems: Map<String, Boolean>,
        segment: Flight,
        sale: Split,
        transitCities: ArrayList<String>,
    ): ResultItem.FlightItem {
        // A state saved for this flight number wins, then the empty-key default; map always puts
        // that key, so the final false is not reached from map.
        val isExpanded = expandedItems[segment.fullFlightNumber] ?: expandedItems[""] ?: false
        // A missing flight number becomes the empty string, which is also the key map reads back
        // for this row's expansion state next time.
        return ResultItem.FlightItem(
            id = itemCounter++,
            airlineItem = segment.airline?.toCurrentAirlineItem(segment),
            operatingAirlineItem = segment.operatingCarrier?.toCurrentAirlineItem(segment),
            aircfraftName = aircrafts[segment.equipment],
            flightNumber = segment.fullFlightNumber ?: "",
            duration = segment.flightTime,
            departureTime = segment.departureDate?.toLocalDateTime(),
            departureAirport = segment.departureAirportCode,
            departureAirportName = currentDepartureAirport?.name ?: "",
            arrivalTime = segment.arrivalDate?.toLocalDateTime(),
            arrivalAirport = segment.arrivalAirportCode,
            arrivalAirportName = currentArrivalAirport?.name ?: "",
            departureCityName = currentDepartureAirport?.cityName,
            arrivalCityName = currentArrivalAirport?.cityName,
            isSale = sale.fareTableExists,
            rankOfCarrier = airlinesRepo.getRank(segment.airline?.code),
            rankOfOperatingCarrier = airlinesRepo.getRank(segment.operatingCarrier?.code),
            isExpanded = isExpanded,
            transitAirportNames = transitCities,
        )
    }

    /**
     * Takes the flight rather than only the airline so that the full flight number can feed
     * AirlineCodes.resolveCarrier. When the resolver yields AirlineCodes.airFlyArystanCode, the
     * row gets that code with a fixed name; otherwise this airline's own code and name. The same
     * rule serves marketing and operating carriers.
     */
    private fun AirlineJson.toCurrentAirlineItem(currentFlight: Flight): AirlineItem {
        val code = CarrierCode(code)
        // A missing full number passes null to the resolver.
        val fullFlightNumber = currentFlight.fullFlightNumber?.let { FlightNumber(it) }

        return if (AirlineCodes.resolveCarrier(code, fullFlightNumber) == AirlineCodes.airFlyArystanCode) {
            AirlineItem(
                code = AirlineCodes.airFlyArystanCode,
                name = "FlyArystan",
            )
        } else {
            AirlineItem(
                code = this.code,
                name = this.name,
            )
        }
    }

    /**
     * A plain copy of code and name with no carrier resolution, used for train operators.
     */
    private fun AirlineJson.toAirlineItem(): AirlineItem {
        return AirlineItem(
            code = this.code,
            name = this.name,
        )
    }

    /**
     * Unlike flight rows, train rows take the operating carrier for both the airline and its rank,
     * and their number from transportNumber. They always start collapsed and ignore any saved
     * expansion state.
     */
    private fun createTrainItem(
        aircrafts: Map<String?, String?>,
        currentDepartureAirport: TransportStation?,
        currentArrivalAirport: TransportStation?,
        segment: Flight,
        transitCities: ArrayList<String>,
    ): ResultItem.TrainItem {
        return ResultItem.TrainItem(
            id = itemCounter++,
            airlineItem = segment.operatingCarrier?.toAirlineItem(),
            aircfraftName = aircrafts[segment.equipment],
            flightNumber = segment.transportNumber.orEmpty(),
            duration = segment.flightTime,
            departureTime = segment.departureDate?.toLocalDateTime(),
            departureAirportName = currentDepartureAirport?.name.orEmpty(),
            arrivalTime = segment.arrivalDate?.toLocalDateTime(),
            arrivalAirportName = currentArrivalAirport?.name.orEmpty(),
            departureCityName = currentDepartureAirport?.cityName,
            arrivalCityName = currentArrivalAirport?.cityName,
            rankOfCarrier = airlinesRepo.getRank(segment.operatingCarrier?.code),
            transitAirportNames = transitCities,
            isExpanded = false,
        )
    }
}

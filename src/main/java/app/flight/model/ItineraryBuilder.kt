/*
 * Turns a BookingSearch into a list of Direction objects and a map of AirlineTariffs keyed by
 * record index, all computed once in the constructor. The init block reads tripMetric as segment
 * counts per trip and walks the flat bookingSegmentList in consecutive slices. buildDirection cuts
 * each slice into runs of equal recordIndex, and buildSplit turns each run into Flights and stores
 * its tariff entry. segmentIndexes is shared by every trip, so a record's flight numbering
 * continues across trips. A direction whose origin, destination or first airline code cannot be
 * resolved is dropped.
 */
package app.flight.model

import app.booking.order2.BookingSearch
import app.booking.order2.CompleteBooking
import app.transport.codes.resolveCarrier
import app.transport.codes.CarrierCode
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.core.main.model.RecordIndex

/**
 * Built by Factory.create on a CompleteBooking or from any BookingSearch. directions and tariffs are filled once,
 * in init.
 */
class ItineraryBuilder(
    itineraryData: BookingSearch,
    private val currencyCode: CurrencyCode
) {
    val directions: List<Direction>
    /**
     * LinkedHashMap keeps the order in which splits were built; a record index seen again
     * overwrites the value but keeps its first position.
     */
    val tariffs: MutableMap<RecordIndex, AirlineTariffs> = LinkedHashMap()

    init {
        // Per-record counter handed to nextSegmentIndex; it lives for the whole init, not per
        // trip.
        val segmentIndexes: MutableMap<Int, Int> = mutableMapOf()
        directions = ArrayList<Direction>().apply {
            var firstIndex = 0
            // A null tripMetric leaves directions empty. For example, [2, 3] gives trip 0 segments
            // 0..1 and trip 1 segments 2..4.
            itineraryData.tripMetric?.forEachIndexed { tripIndex, segmentCount ->
                buildDirection(
                    tripIndex = tripIndex,
                    startFlightIndex = firstIndex,
                    count = segmentCount,
                    itineraryData = itineraryData,
                    segmentIndexes = segmentIndexes,
                    tariffs = tariffs
                )?.let { direction ->
                    add(direction)
                }

                // Advanced even when buildDirection returned null, so later trips still start at
                // their own slice.
                firstIndex += segmentCount
            }
        }
    }

    /**
     * Needs a non-empty list, since fare flags, additionalFare and the tariff's airline come from
     * the first segment or flight.
     */
    private fun buildSplit(
        tripIndex: Int,
        recordIndex: Int,
        segmentIndexes: MutableMap<Int, Int>,
        ticketResponse: BookingSearch,
        bookingSegmentList: ArrayList<BookingSegmentJson>,
        tariffs: MutableMap<RecordIndex, AirlineTariffs>
    ): Split {
        // A null flag counts as false.
        val isFareExists = bookingSegmentList[0].fareTableExists ?: false
        val segments = bookingSegmentList.map { segment ->
            val airline = findAirline(ticketResponse, segment.airlineCode, segment)

            val operatingCarrier = findAirline(ticketResponse, segment.carrierCode, segment)

            // nextSegmentIndex runs once per segment in list order, so a record's flights get 0,
            // 1, 2 and so on.
            toSegment(
                segment,
                nextSegmentIndex(segmentIndexes, recordIndex),
                recordIndex,
                tripIndex,
                airline,
                operatingCarrier
            )
        }

        val additionalFare = bookingSegmentList[0].additionalFare

        // If this is null or empty, the `!!` below throws a NullPointerException; the stored
        // fareVariants then falls back to an empty list only in the non-throwing case.
        val fareVariants = ticketResponse.getFareVariantByIndex(recordIndex)

        // Тариф, совпадающий с additionalFare, иначе первый из списка
        val fareVariant = fareVariants?.firstOrNull { fareVariant ->
            fareVariant.id.id == additionalFare
        } ?: fareVariants?.firstOrNull()!!

        // Keyed by record index alone, so a later split with the same record replaces this entry.
        // The airline may be null.
        tariffs[RecordIndex(recordIndex)] = AirlineTariffs(
            tripIndex = tripIndex,
            recordIndex = RecordIndex(recordIndex),
            fareVariants = fareVariants ?: listOf(),
            airline = segments[0].airline,
            fareTableExists = isFareExists,
            currencyCode = currencyCode,
            initialFareVariant = fareVariant
        )

        return Split(
            recordIndex = recordIndex,
            segments = segments,
            fareTableExists = isFareExists
        )
    }

    /**
     * Returns null when the code is null or the resolved code is missing from airlines. An entry
     * with an empty code is copied with the resolved code, which gives buildDirection a non-null
     * firstAirlineCode.
     */
    private fun findAirline(
        ticketResponse: BookingSearch,
        airlineCode: String?,
        segment: BookingSegmentJson
    ): AirlineJson? {
        if (airlineCode == null) return null

        val carrierCode = CarrierCode(airlineCode)

        val actualAirlineCode = resolveCarrier(carrierCode, segment.flightNumber).value

        return ticketResponse.airlines[actualAirlineCode]?.let { airline ->
            if (airline.code.isEmpty()) AirlineJson(airline.name, actualAirlineCode) else airline
        }
    }

    /**
     * Returns the current count and then increments it: the first call for record 3 gives 0, the
     * next gives 1.
     */
    private fun nextSegmentIndex(segmentIndexes: MutableMap<Int, Int>, recordIndex: Int): Int {
        val index = segmentIndexes[recordIndex] ?: 0

        segmentIndexes[recordIndex] = index + 1

        return index
    }

    /**
     * count must be at least 1, because the first segment is read before the loop and buildSplit
     * needs a non-empty run.
     */
    private fun buildDirection(
        tripIndex: Int,
        startFlightIndex: Int,
        count: Int,
        itineraryData: BookingSearch,
        segmentIndexes: MutableMap<Int, Int>,
        tariffs: MutableMap<RecordIndex, AirlineTariffs>
    ): Direction? {
        var hasTransfer = false
        val splits = mutableListOf<Split>()
        val transferSegments = arrayListOf<BookingSegmentJson>()
        val lastFlightIndex = startFlightIndex + count - 1
        var recordIndex = itineraryData.bookingSegmentList[startFlightIndex].recordIndex
        for (i in startFlightIndex..lastFlightIndex) {
            val segment = itineraryData.bookingSegmentList[i]
            // A record change closes the current run. For example, records [1, 1, 2] give one
            // split of two flights for record 1 and one of one flight for record 2.
            if (recordIndex != segment.recordIndex) {
                hasTransfer = true

                splits.add(
                    buildSplit(
                        tripIndex,
                        recordIndex,
                        segmentIndexes,
                        itineraryData,
                        transferSegments,
                        tariffs
                    )
                )

                recordIndex = segment.recordIndex

                // The list can be reused because buildSplit keeps only the mapped Flights, not the
                // list itself.
                transferSegments.clear()
            }

            transferSegments.add(segment)
        }

        // Flushes the last run, which the loop never closes.
        splits.add(
            buildSplit(
                tripIndex,
                recordIndex,
                segmentIndexes,
                itineraryData,
                transferSegments,
                tariffs
            )
        )

        // Stations are looked up in transportStations by airport code; a null map yields a null
        // station.
        val firstLeg = splits.firstOrNull()?.segments?.firstOrNull()
        val origin = firstLeg?.departureAirportCode?.let { code ->
            itineraryData.transportStations?.get(code)
        }

        val lastLeg = splits.lastOrNull()?.segments?.lastOrNull()
        val destination = lastLeg?.arrivalAirportCode?.let { code ->
            itineraryData.transportStations?.get(code)
        }

        val airlineCode = firstLeg?.airline?.code
        // isSmart is true only when the direction spans more than one record.
        return if (origin != null && destination != null && airlineCode != null) {
            Direction(
                records = splits,
                departureStation = origin,
                arrivalStation = destination,
                firstAirlineCode = airlineCode,
                isSmart = hasTransfer
            )

        } else null
    }

    private fun toSegment(
        segment: BookingSegmentJson,
        segmentIndex: Int,
        recordIndex: Int,
        tripIndex: Int,
        airline: AirlineJson?,
        operatingCarrier: AirlineJson?
    ): Flight {
        // A non-empty transitSegments list wins. Otherwise the single technical-change airport is
        // wrapped in a list, or the result is null if both are absent.
        val technicalChangeAirport =
            if (segment.transitSegments.isNullOrEmpty()) {
                segment.technicalChangeAirportCode?.let { airportCode -> listOf(airportCode) }
            } else segment.transitSegments

        return Flight(
            segmentIndex = segmentIndex,
            recordIndex = recordIndex,
            tripIndex = tripIndex,
            arrivalDate = segment.arrivalDateTime,
            departureDate = segment.departureDateTime,
            flightTime = segment.flightTime,
            departureAirportCode = segment.departureAirportCode,
            equipment = segment.equipment,
            airline = airline,
            operatingCarrier = operatingCarrier,
            arrivalAirportCode = segment.arrivalAirportCode,
            isNightTransfer = segment.isNightTransfer(),
            hasTransitVisa = segment.hasTransitVisa,
            transportNumber = segment.flightNumber,
            fullFlightNumber = String.format("%s-%s", segment.airlineCode.orEmpty(), segment.flightNumber),
            arrivalTerminal = segment.arrivalTerminal,
            departureTerminal = segment.departureTerminal,
            cabinClass = segment.cabinClass,
            transitSegments = technicalChangeAirport
        )
    }

    /**
     * create passes the CompleteBooking itself as the BookingSearch and validates its currency
     * string into a CurrencyCode.
     */
    companion object Factory {

        /**
         * Создает объект [ItineraryBuilder] на основании данных бронирования, переданных в
         * [CompleteBooking].
         *
         * @receiver CompleteBooking
         *
         * @return ItineraryBuilder
         */
        fun CompleteBooking.create(): ItineraryBuilder =
            ItineraryBuilder(
                this,
                CurrencyCode.requireValid(currency)
            )
    }
}

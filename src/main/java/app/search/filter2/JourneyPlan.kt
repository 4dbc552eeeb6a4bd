/*
 * Builds the complete set of search filters from one search result by scanning every variant's
 * trips. Trips are grouped by their position inside each variant, giving one TripAccumulator per
 * travel direction, and each accumulator becomes a SearchFilterChain. The remaining filters cover
 * all variants at once. The constructor's checks must pass before build can run.
 */
package app.search.filter2

import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import booking.search.FlightLeg
import booking.search.ResultSummary
import booking.search.Route2
import booking.search.SearchVariant
import booking.search.TicketLeg
import datetime.DateFormats.toDate as toDate2
import java.util.TreeSet
import org.joda.time.DateTime
import search.filter.ArrivalCodes
import search.filter.ArrivalDateRange
import search.filter.ArrivalTimeBounds
import search.filter.AirlineCodeFilter
import search.filter.DepartureCodes
import search.filter.DepartureDateRange
import search.filter.DepartureTimeBounds
import search.filter.SearchFilterChain
import search.filter.TransferCountLimit
import search.filter.TransportCodeFilter
import search.filter.TravelTimeLimit
import value.types.TransportCode
import value.types.TransportType

class JourneyPlan(searchResult: ResultSummary) {

    companion object {
    }

    /**
     * Number of travel directions taken from the currency extras; it sizes the accumulator list in
     * build, so no variant may have more trips than this.
     */
    private val tripCount: Int
    private val variants: List<SearchVariant>

    init {
        tripCount = searchResult.extras.getCurrencies().trips.size
        this.variants = searchResult.getVariants()
        // Fails construction with IllegalStateException when there are no directions or no
        // variants.
        check(this.tripCount > 0) { "Должно быть хотя бы одно направление путешествия" }
        check(!this.variants.isEmpty()) { "Отсутствуют варианты маршрута путешествия" }
    }

    private fun newAccumulator() = TripAccumulator()

    /**
     * Departure and arrival dates are TreeSets, so first and last give the earliest and latest
     * values; for departures {10:00, 08:00} the range is 08:00 to 10:00. Duration and transfer
     * limits use the largest value seen.
     */
    private fun toSummary(data: TripAccumulator) = SearchFilterChain(
        AirlineCodeFilter(data.carriers),
        TransportCodeFilter(data.lineNumbers.filterNotNull()),
        ArrivalCodes(data.destinations),
        DepartureCodes(data.origins),
        ArrivalTimeBounds,
        DepartureTimeBounds,
        TravelTimeLimit(data.lengths.max()),
        TransferCountLimit(data.transferCounts.max()),
        ArrivalDateRange(data.arrivalDates.first().toDate2(), data.arrivalDates.last().toDate2()),
        DepartureDateRange(data.departureDates.first().toDate2(), data.departureDates.last().toDate2())
    )

    /**
     * Collects the distinct values of every trip that shares one position across variants; the
     * sets drop duplicates, so two trips with the same carrier add it once.
     */
    private class TripAccumulator {
        val carriers: MutableSet<CarrierCode> = mutableSetOf()
        val origins: MutableSet<LocationCode> = mutableSetOf()
        val destinations: MutableSet<LocationCode> = mutableSetOf()
        val lengths: MutableSet<Int> = mutableSetOf()
        val transferCounts: MutableSet<Int> = mutableSetOf()
        val features: MutableSet<TransportType> = mutableSetOf()
        val lineNumbers: MutableSet<TransportCode?> = mutableSetOf()
        val departureDates: TreeSet<DateTime> = sortedSetOf()
        val arrivalDates: TreeSet<DateTime> = sortedSetOf()

        fun addTrip(trip: Route2) {
            this.origins.add(trip.origin)
            this.destinations.add(trip.destination)
            this.carriers.addAll(trip.segments.filterIsInstance<FlightLeg>().map { it.cabinClass.marketing })
            this.lengths.add(trip.durationMinutes)
            this.transferCounts.add(trip.segmentCount)
            this.features.addAll(trip.transportTypes)
            // A TicketLeg without a flight number adds null here; toSummary drops these before
            // building the code filter.
            this.lineNumbers.addAll(trip.segments.filterIsInstance<TicketLeg>().map { it.flightNumber?.let { TransportCode(it) } })
            this.departureDates.add(trip.departureTime)
            this.arrivalDates.add(trip.arrivalTime)
        }
    }

    fun build(): SearchFilters {
        // Pairs each trip with its index within its variant, so index 0 means the first direction
        // of every variant; with two round-trip variants, accumulator 0 receives both outbound
        // trips and accumulator 1 both return trips.
        val summaries = variants.flatMap { v -> v.trips.mapIndexed { i, t -> i to t } }
        val accumulatorList: List<TripAccumulator> = (0 until tripCount).map { newAccumulator() }
        summaries.forEach { (index, value) ->
            accumulatorList[index].addTrip(value)
        }
        val searchFilters = accumulatorList.map { trip: TripAccumulator ->
            toSummary(trip)
        }
        // Stops reading once every transport type has been seen
        val transportTypes = variants.asSequence()
            .flatMap { variant -> variant.trips.asSequence().flatMap { trip -> trip.transportTypes } }
            .distinct()
            .take(TransportType.values().size)
            .toSet()
            .let { TransportModesFilter(it) }
        // Layover minutes from all trips combined; for values 45 and 120 the filter spans 45 to
        // 120, and with no layovers it is 0 to 0.
        val layoverMinutes = variants.flatMap { v -> v.trips.flatMap { trip -> trip.layoverMinutes } }
        val layoverFilter =
            if (layoverMinutes.isEmpty()) TransferDurationFilter(0, 0) else TransferDurationFilter(
                layoverMinutes.min(),
                layoverMinutes.max()
            )
        // Keeps only segment counts below 3, in ascending order and without duplicates.
        val tripCountsTransfers =
            variants.flatMap { it.trips }.map { it.segmentCount }.filter { it < 3 }.toSortedSet()
        val containsNightTransfer = variants.any { it.trips.any { it.isNightTransfer } }
        val containsOpenJaw = variants.flatMap { it.trips }.any { it.isOpenJaw }
        // Range over the longest trip duration of each variant
        val durationRange = variants.map { it.trips.map { it.durationMinutes }.max() }
            .let { EveryTripDurationValues(it.min(), it.max()) }
        // City lists of all variants are merged and deduplicated before wrapping; the outbound,
        // carrier and reference filters below follow the same pattern.
        val inboundCities =
            variants.flatMap { it.inboundCities }.toSet().let { SecondCityAirportsFilter(it) }
        val outboundCities =
            variants.flatMap { it.outboundCities }.toSet().let { FirstCityAirportsFilter(it) }
        val carrierCodes = variants.flatMap { it.carrierCodes }.let { AirlineCodesFilter(it.toSet()) }
        val flightRefs = variants.flatMap { it.flightRefs }.let { AllowedCodesFilter(it.toSet()) }
        // Collects the stop cities of every trip in every variant into one set.
        val transferCities = variants.flatMap { it.trips.map { it.stops } }.flatten().toSet().let { TransferCitiesFilter(it) }
        return SearchFilters(
            transportTypes,
            TransferMiscFilter(tripCountsTransfers, containsNightTransfer, containsOpenJaw),
            searchFilters,
            layoverFilter,
            durationRange,
            outboundCities,
            inboundCities,
            carrierCodes,
            flightRefs,
            transferCities,
        )
    }

}

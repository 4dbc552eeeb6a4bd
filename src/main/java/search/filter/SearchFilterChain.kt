/*
 * Combines the per-criterion limits into one chain that rewrites a whole TripFiltersImpl, passing
 * each field through its matching limit object. apply reads most limits through the BookingDetails
 * overrides, which just return the constructor arguments. The time bounds and the transfer limit
 * are instead read from public properties. defaults builds the unconstrained starting filters, and
 * its travel time range depends on the travel time limit.
 */
package search.filter

import app.booking2.BookingDetails
import app.search.filter.AirlineFilter
import app.search.filter.ArrivalDateFilter
import app.search.filter.ArrivalTimeFilter
import app.search.filter.ArrivalsFilter
import app.search.filter.DepartureDateFilter
import app.search.filter.DepartureTimeFilter
import app.search.filter.DeparturesFilter
import app.search.filter.TrainFilter
import app.search.filter.TransfersCountFilter
import app.search.filter.TravelTimeFilter
import app.trip.filters.TripFiltersImpl

class SearchFilterChain constructor(
    private val airlineCarriers: AirlineCodeFilter,
    private val trains: TransportCodeFilter,
    private val arrivals: ArrivalCodes,
    private val departures: DepartureCodes,
    val arrivalTime: ArrivalTimeBounds,
    val departureTime: DepartureTimeBounds,
    private val travelTime: TravelTimeLimit,
    val transferCount: TransferCountLimit,
    private val arrivalDate: ArrivalDateRange,
    private val departureDate: DepartureDateRange
) : BookingDetails {

    /**
     * Starts with empty selections, null dates and a null transfer count. Both time-of-day ranges
     * span 0..1440, and travel time runs from 0 to the limit, e.g. 0..300 for a 300-minute limit.
     * summary returns the travelTime constructor property, so it is already set when this
     * initializer runs.
     */
    val defaults: TripFiltersImpl = TripFiltersImpl(
        airlineFilter = AirlineFilter(emptySet()),
        arrivalsFilter = ArrivalsFilter(emptySet()),
        arrivalTimeFilter = ArrivalTimeFilter(IntRange(
            ArrivalTimeBounds.minMinute,
            ArrivalTimeBounds.maxMinute
        )),
        departuresFilter = DeparturesFilter(emptySet()),
        departureTimeFilter = DepartureTimeFilter(IntRange(
            DepartureTimeBounds.minMinute,
            DepartureTimeBounds.maxMinute
        )),
        travelTimeFilter = TravelTimeFilter(IntRange(0, summary.count())),
        transfersCountFilter = TransfersCountFilter(null),
        trainFilter = TrainFilter(emptySet()),
        arrivalDateFilter = ArrivalDateFilter(null, null),
        departureDateFilter = DepartureDateFilter(null, null)
    )

    /**
     * Each override returns its constructor argument typed as the concrete class, so apply can
     * call that class's narrowing method.
     */
    override val otherCodes: AirlineCodeFilter get() = airlineCarriers
    override val timeWindow: ArrivalDateRange get() = arrivalDate
    override val itemCodes: ArrivalCodes get() = arrivals
    override val codeGroup: DepartureCodes get() = departures
    override val dateWindow: DepartureDateRange get() = departureDate
    override val codeSetHolder: TransportCodeFilter get() = trains
    override val summary: TravelTimeLimit get() = travelTime

    /**
     * Returns a new TripFiltersImpl rather than changing target. The two date filters are only
     * copied, so codes, times, travel time and transfer count are the fields actually constrained.
     */
    fun apply(target: TripFiltersImpl) = TripFiltersImpl(
        airlineFilter = otherCodes.filter(target.airlineFilter),
        arrivalsFilter = itemCodes.merge(target.arrivalsFilter),
        arrivalTimeFilter = arrivalTime.clamp(target.arrivalTimeFilter),
        departuresFilter = codeGroup.merge(target.departuresFilter),
        departureTimeFilter = departureTime.clamp(target.departureTimeFilter),
        travelTimeFilter = summary.clamp(target.travelTimeFilter),
        transfersCountFilter = transferCount.limit(target.transfersCountFilter),
        trainFilter = codeSetHolder.filter(target.trainFilter),
        arrivalDateFilter = timeWindow.copy(target.arrivalDateFilter),
        departureDateFilter = dateWindow.copy(target.departureDateFilter)
    )
}

/*
 * Builds a network SearchRequest from a SearchQuery and SearchOptions. Every trip goes through
 * buildTrip, which sends its date as exactly one of a single date, a date range or a stay range,
 * and sends its location codes through requestString. Each call draws a random UUID as the request
 * id, so equal inputs give different requests. Each call also reads the current filter state for
 * the preset label, which is sent as null when blank.
 */
package app.search.mapper

import cyrovia.base.AncillaryContract
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SearchOptions2 as SearchOptions
import app.interval.SearchQuery
import app.interval.SingleDate
import app.interval.TripParams
import app.search.filters.FilterStateProvider
import app.transport.codes.LocationCode
import app.travel.core.SearchCyleRix
import datetime.JodaDates
import java.util.Locale
import java.util.UUID
import ru.zenvinex.core.main.utils.nullIfBlank
import ru.zenvinex.search.internal.data.network.model.DateRangeJson
import ru.zenvinex.search.internal.data.network.model.SearchRequest
import ru.zenvinex.search.internal.data.network.model.StayRangeJson
import ru.zenvinex.search.internal.data.network.model.Travelers
import ru.zenvinex.search.internal.data.network.model.Trip

/**
 * Both dependencies are consulted on every invoke: the agent contract is called for its name, and
 * the filter provider's state is read for its label.
 */
class TripRequestBuilder(
    private val searchConfigProvider: FilterStateProvider,
    private val getSearchAgent: AncillaryContract,
) : (SearchQuery, SearchOptions) -> SearchRequest {

    /**
     * Infants and children are counted from the group (countChildren counts the infant ages,
     * countInfants the child ages). Adults are passed through as stored.
     */
    private fun buildTravelers(cyleRix: SearchCyleRix): Travelers =
        Travelers(
            adult = cyleRix.adults,
            infant = cyleRix.countChildren(),
            child = cyleRix.countInfants(),
            childrenAges = cyleRix.childrenAges
        )

    private fun buildTrip(tripParams: TripParams): Trip {
        // Each optional argument defaults to null, so a branch sets only its own date field and
        // the Trip leaves the other two null.
        fun createTrip(
            departure: LocationCode,
            arrival: LocationCode,
            singleDate: String? = null,
            dateRange: DateRangeJson? = null,
            daysCount: StayRangeJson? = null
        ) = Trip(
            departure = departure.requestString,
            arrival = arrival.requestString,
            date = singleDate,
            dateRange = dateRange,
            stayRange = daysCount
        )

        // Single dates and both range ends are formatted with the yyyy-MM-dd pattern. Example: a
        // DaysCount with minDays 3 and maxDays 7 yields stayRange start 3 and end 7, with date and
        // dateRange null.
        return when (val date = tripParams.date) {
            is SingleDate ->
                createTrip(
                    departure = tripParams.departure,
                    arrival = tripParams.arrival,
                    singleDate = JodaDates.formatWithPattern(date.date, "yyyy-MM-dd")
                )

            is DateRange ->
                createTrip(
                    departure = tripParams.departure,
                    arrival = tripParams.arrival,
                    dateRange = DateRangeJson(
                        start = JodaDates.formatWithPattern(date.start, "yyyy-MM-dd"),
                        end = JodaDates.formatWithPattern(date.end, "yyyy-MM-dd")
                    )
                )

            is DaysCount -> createTrip(
                departure = tripParams.departure,
                arrival = tripParams.arrival,
                daysCount = StayRangeJson(
                    start = date.minDays,
                    end = date.maxDays
                )
            )
        }
    }

    // Railway locations are sent with a "Rzd:" prefix
    private val LocationCode.requestString: String
        get() = when (encoding) {
            // IATAX codes are sent unchanged, while an RZD code such as ABC becomes Rzd:ABC.
            LocationCode.Encoding.IATAX -> code
            LocationCode.Encoding.RZD -> "Rzd:$code"
        }

    /**
     * The language, currency and country codes are uppercased with the English locale, so a device
     * locale such as Turkish cannot change letters like i. Null values stay null.
     */
    override fun invoke(query: SearchQuery, options: SearchOptions): SearchRequest = SearchRequest(
        id = UUID.randomUUID().toString(),
        trips = query.trips.map(::buildTrip),
        travelers = buildTravelers(query.cyleRix),
        cabin = query.cabinClass,
        agent = getSearchAgent.invoke().name,
        language = options.languageCode?.code?.uppercase(Locale.ENGLISH),
        currency = options.currency?.getCode()?.uppercase(Locale.ENGLISH),
        country = options.country?.getCode()?.uppercase(Locale.ENGLISH),
        settingsPreset = searchConfigProvider.state.label.nullIfBlank()
    )
}

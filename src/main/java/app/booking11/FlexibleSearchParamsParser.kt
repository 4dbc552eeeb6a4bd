package app.booking11

import app.analytics8.AnalyticsService
import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

class FlexibleSearchParamsParser(
        private val analytics: AnalyticsService,
        isFlexibleDatesEnabled: Boolean
) : SearchParser {

    companion object {
        private const val TYPE_DAYS_COUNT = "stay"
    }

    private val fixedDates: Boolean = !isFlexibleDatesEnabled

    private fun parseRouteSegment(
            isDayCount: Boolean,
            routeParams: List<String>,
            previousTrip: TripParams?
    ): DateInterval? {
        var dateInterval: DateInterval? = null
        if (fixedDates) {
            DateUtils.parseIsoDate(routeParams[1])?.let {
                dateInterval = DateInterval.factory.ofDates(it)
            }
        } else {
            if (isDayCount) {
                requireNotNull(previousTrip)
                val departureDate = previousTrip.date.start
                val dateCount = routeParams[1].toInt()
                val dateTreshold = routeParams[3].toInt()
                dateInterval = DateInterval.factory.ofDaysRange(departureDate, dateCount, dateTreshold)
            } else {
                val departureDate = DateUtils.parseIsoDate(routeParams[1])!!
                val returnDate = DateUtils.parseIsoDate(routeParams[3])
                dateInterval = DateInterval.factory.ofDates(departureDate, returnDate)
            }
        }
        return dateInterval
    }

    fun parseSearchParams(searchIdParamsMap: Map<String, String>): SearchQuery? {
        var parsedResult: SearchQuery?
        try {
            val tripParams = mutableListOf<TripParams>()
            var routeN = 0
            var routeIndex = "route[$routeN]"
            var route: String? = searchIdParamsMap[routeIndex]!! // handled exception below
            while (route != null) {
                val splitted = route.split('_')
                val origin = splitted[0]
                val destination = splitted[4]
                val dateInterval = parseRouteSegment(splitted[2] == TYPE_DAYS_COUNT, splitted, tripParams.lastOrNull())
                if (dateInterval != null) {
                    tripParams.add(
                            TripParams(
                                    departure = LocationCode.parse(origin),
                                    arrival = LocationCode.parse(destination),
                                    date = dateInterval)
                    )
                }
                routeIndex = "route[${++routeN}]"
                route = searchIdParamsMap[routeIndex]
            }
            val adultCount = searchIdParamsMap["adult"]?.toInt()
            val passengerAges = searchIdParamsMap.buildPassengerAges()
            val searchCyleRix = SearchCyleRix.create(adultCount, passengerAges).getOrThrow()

            val cabinClass = searchIdParamsMap["cabinClass"]?.let { CabinClass2.fromLetterCode(it) }
                    ?: CabinClass2.ECONOMY //TODO Если какой класс

            parsedResult = SearchQuery(
                    searchCyleRix,
                    cabinClass,
                    tripParams
            )

        } catch (ex: Exception) {
            analytics.logError(
                    Exception("Ошибка парсинга searchId: параметры $searchIdParamsMap", ex)
            )
            parsedResult = null
        }
        return parsedResult
    }
}

package app.booking11

import app.analytics8.AnalyticsService
import app.core.DateUtils
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

class SearchParamsParser constructor(
        private val analytics: AnalyticsService
) : SearchParser {

    companion object

    fun parseSearchParams(searchIdParamsMap: Map<String, String>): SearchQuery? {
        var parsedResult: SearchQuery?
        try {
            val tripParams = mutableListOf<TripParams>()
            var routeN = 0
            var routeIndex = "route[$routeN]"
            var route: String? = searchIdParamsMap[routeIndex]!! // handled exception below
            while (route != null) {
                val splitted = route.split('_')
                val from = splitted[0]
                val to = splitted[3]
                val departureDate = DateUtils.parseIsoDate(splitted[1])!!
                val returnDate = DateUtils.parseIsoDate(splitted[2])//TODO чтобы правильно работало, необходимо правильно обработать, что откидывается->дата
                val trip = TripParams(
                        departure = LocationCode.parse(from),
                        arrival = LocationCode.parse(to),
                        date = DateInterval.factory.ofDates(departureDate, returnDate)
                )
                tripParams.add(trip)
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

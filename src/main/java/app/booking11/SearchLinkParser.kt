package app.booking11

import app.analytics8.AnalyticsService
import app.core.DateUtils
import app.core.dayOfMonth
import app.core.month
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SearchLinkParser constructor(
        private val analytics: AnalyticsService
) : SearchParser {

    companion object

    private val dateFormat = SimpleDateFormat("ddMMM", Locale.ENGLISH)

    private fun normalizeDate(dateToParse: String): Date {
        val parsed = parseDate(dateToParse)
        val startOfDay = DateUtils.calendarAtStartOfDay(parsed)
        val calendar = DateUtils.calendarAtStartOfDay()
        calendar.set(Calendar.MONTH, startOfDay.month())
        calendar.set(Calendar.DAY_OF_MONTH, startOfDay.dayOfMonth())
        if (calendar.before(DateUtils.calendarAtStartOfDay())) calendar.add(Calendar.YEAR, 1)
        return calendar.time
    }

    private fun parseDate(dateString: String): Date = dateFormat.parse(dateString)!!

    private fun parseNormalLink(patternHelper: GroupedRegex, searchId: String): SearchQuery? {
        var parsedResult: SearchQuery? = null
        try {
            val match = patternHelper.match(searchId)
            match ?: throw IllegalArgumentException(
                    "Невозвожно распарсить строку с поисковым запросом $searchId"
            )
            val tripParams = buildList<TripParams> {
                val firstTrip = TripParams(
                        departure = LocationCode(match.groupValue(originKey)!!, LocationCode.Encoding.IATAX),
                        arrival = LocationCode(match.groupValue(destinationKey)!!, LocationCode.Encoding.IATAX),
                        date = DateInterval.factory.ofDates(
                                normalizeDate(match.groupValue(departureDateKey)!!)
                        )
                )
                add(firstTrip)
                match
                        .groupValue(returnDateKey)
                        ?.let(this@SearchLinkParser::normalizeDate)
                        ?.let { parsedReturnDate ->
                            TripParams(
                                    departure = LocationCode(match.groupValue(destinationKey)!!, LocationCode.Encoding.IATAX),
                                    arrival = LocationCode(match.groupValue(originKey)!!, LocationCode.Encoding.IATAX),
                                    date = DateInterval.factory.ofDates(parsedReturnDate)
                            )
                        }
                        ?.let { add(it) }
            }

            // fixed placeholder ages: 0 for infants, 7 for children
            val infantAges = List(Integer.parseInt(match.groupValue(infantCountKey)!!)) { 0 }
            val childAges = List(Integer.parseInt(match.groupValue(childCountKey)!!)) { 7 }
            val searchCyleRix = SearchCyleRix.create(
                    adults = Integer.parseInt(match.groupValue(adultCountKey)!!),
                    childrenAges = childAges + infantAges
            ).getOrThrow()
            val cabinClass = CabinClass2.fromLetterCode(match.groupValue(cabinClassKey)!!)

            parsedResult = SearchQuery(
                    searchCyleRix,
                    cabinClass,
                    tripParams
            )
        } catch (ex: IllegalArgumentException) {
            analytics.logError(
                    Exception("Ошибка парсинга searchId: $searchId", ex)
            )
        }

        return parsedResult
    }

    private fun parseShortLink(patternHelper: GroupedRegex, searchId: String): SearchQuery? {
        var parsedResult: SearchQuery? = null
        try {
            val match = patternHelper.match(searchId)
            match ?: throw IllegalArgumentException(
                    "Невозвожно распарсить строку с поисковым запросом $searchId"
            )
            val tripParams = buildList<TripParams> {
                val firstTrip = TripParams(
                        departure = LocationCode(match.groupValue(originKey)!!, LocationCode.Encoding.IATAX),
                        arrival = LocationCode(match.groupValue(destinationKey)!!, LocationCode.Encoding.IATAX),
                        date = DateInterval.factory.ofDates(
                                normalizeDate(match.groupValue(departureDateKey)!!)
                        )
                )
                add(firstTrip)
                match
                        .groupValue(returnDateKey)
                        ?.let(this@SearchLinkParser::normalizeDate)
                        ?.let { parsedReturnDate ->
                            TripParams(
                                    departure = LocationCode(match.groupValue(destinationKey)!!, LocationCode.Encoding.IATAX),
                                    arrival = LocationCode(match.groupValue(originKey)!!, LocationCode.Encoding.IATAX),
                                    date = DateInterval.factory.ofDates(parsedReturnDate)
                            )
                        }
                        ?.let { add(it) }
            }

            val searchCyleRix = SearchCyleRix.defaultGroup
            val cabinClass = CabinClass2.fromLetterCode(match.groupValue(cabinClassKey)!!)

            parsedResult = SearchQuery(
                    searchCyleRix,
                    cabinClass,
                    tripParams
            )
        } catch (ex: IllegalArgumentException) {
            analytics.logError(
                    Exception("Ошибка парсинга searchId: $searchId", ex)
            )
        }
        return parsedResult
    }

    fun parseSearchId(searchId: String): SearchQuery? = hashMapOf(
            normalLinkPattern to this::parseNormalLink,
            allKeysPattern to this::parseNormalLink,
            shortLinkMinimalPattern to this::parseShortLink,
            shortLinkPattern to this::parseShortLink
    )
            .run {
                val trimmedSearchId = searchId.trim()
                asSequence()
                        .mapNotNull { (md, fn) -> fn(md, trimmedSearchId) }
                        .firstOrNull()
            }
}

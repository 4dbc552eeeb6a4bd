/*
 * Saves flight search queries to a local history table and reads them back. addQuery flattens a
 * query into one row: the first trip's origin, destination and date key, plus the second trip's
 * date key as the return date. loadHistory takes one snapshot from the DAO and rebuilds each
 * query. A non-blank return date becomes a second trip with the two locations swapped. Date
 * intervals are packed into strings joined by underscores, and parseDateKey tells their shapes
 * apart by the number of parts.
 */
package search.history.mapper

import app.core.DateUtils
import app.interval.DateInterval
import app.interval.DateRange
import app.interval.DaysCount
import app.interval.SearchQuery
import app.interval.SingleDate
import app.interval.TripParams
import app.transport.codes.LocationCode
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import hotel.search.history.SearchHistoryDao
import ru.zenvinex.mainflow.search.history.data_impl.entity.SearchHistoryEntity
import searchhistory.SearchHistoryRepo
import io.reactivex.Completable
import io.reactivex.Single

internal class SearchHistoryRepository(
    private val searchHistoryDao: SearchHistoryDao
) : SearchHistoryRepo {

    /**
     * firstOrError turns the DAO stream into one snapshot and errors if the stream ends empty.
     * mapNotNull drops rows that toTravelSearch cannot rebuild.
     */
    override fun loadHistory(): Single<List<SearchQuery>> =
        searchHistoryDao.getSearchHistory()
            .firstOrError()
            .map { historyItems ->
                historyItems.mapNotNull { item ->  item.toTravelSearch() }
            }

    override fun addQuery(searchQuery: SearchQuery): Completable =
         searchHistoryDao.insertSearchHistoryItem(searchQuery.toEntity())

    /**
     * Key shapes: "<date>" for a single date, "<start>_<end>" for a range, and
     * "<start>_<min>_<max>" for a day count, e.g. "<start>_3_7". ISO dates use hyphens, so the
     * underscore stays unambiguous.
     */
    private fun DateInterval.toDateKey(): String = when (this) {
        is SingleDate -> DateUtils.formatIsoDate(date.toDate())

        is DateRange -> DateUtils.formatIsoDate(start.toDate()) + "_" + DateUtils.formatIsoDate(end.toDate())

        is DaysCount -> DateUtils.formatIsoDate(start.toDate()) + "_" +
                minDays + "_" + maxDays
    }

    /**
     * Two parts are read as a range. Any other count is read as start, minDays and maxDays, where
     * parts[1] and parts[2] must be integers. A malformed date or number throws.
     */
    private fun String.parseDateKey(): DateInterval = if (contains("_")) {
        val parts = split("_")
        if (parts.size == 2) {
            DateInterval.ofDates(DateUtils.parseIsoDateOrThrow(parts[0]), DateUtils.parseIsoDateOrThrow(parts[1]))
        } else {
            DateInterval.ofDate(
                date = DateUtils.parseIsoDateOrThrow(parts[0]),
                minDays = parts[1].toInt(),
                maxDays = parts[2].toInt()
            )
        }
    } else {
        DateInterval.ofDates(DateUtils.parseIsoDateOrThrow(this))
    }

    private fun SearchQuery.toEntity(): SearchHistoryEntity {
        // trips[0] needs at least one trip, or it throws. Only the first two trips are kept, and
        // the second gives only its date.
        val firstTrip: TripParams = trips[0]
        val secondTrip: TripParams? = trips.getOrNull(1)

        return SearchHistoryEntity(
            fromAirportCode = firstTrip.departure.code,
            fromEncoding = firstTrip.departure.encoding.stringLiteral,
            toAirportCode = firstTrip.arrival.code,
            toEncoding = firstTrip.arrival.encoding.stringLiteral,
            dateTo = firstTrip.date.toDateKey(),
            dateBack = secondTrip?.date?.toDateKey().orEmpty(),
            adultsCount = cyleRix.adults,
            cabinClass = cabinClass.letterCode,
            childrenAges = cyleRix.childrenAges,
        )
    }

    /**
     * When getOrNull on the SearchCyleRix.create result gives null, the whole row becomes null and
     * is dropped.
     */
    private fun SearchHistoryEntity.toTravelSearch(): SearchQuery? =
        SearchCyleRix.create(
            adults = adultsCount,
            childrenAges = childrenAges
        ).map { cyleRix ->
            val cabinClassData: CabinClass2 =
                CabinClass2.fromLetterCode(cabinClass)

            // An encoding literal that matches no entry falls back to IATAX.
            val fromEncodingPair = LocationCode.Encoding.entries
                .firstOrNull { it.stringLiteral == fromEncoding }
                ?: LocationCode.Encoding.IATAX
            val toEncodingPair = LocationCode.Encoding.entries
                .firstOrNull { it.stringLiteral == toEncoding }
                ?: LocationCode.Encoding.IATAX

            val trips: List<TripParams> = buildList {
                add(
                    TripParams(
                        departure = LocationCode(
                            code = fromAirportCode,
                            encoding = fromEncodingPair
                        ),
                        arrival = LocationCode(
                            code = toAirportCode,
                            encoding = toEncodingPair
                        ),
                        date = dateTo.parseDateKey()
                    )
                )
                // The return trip reuses the decoded codes and encodings with departure and
                // arrival swapped, mirroring how toEntity stored only the first trip's locations.
                dateBack.takeIf { it.isNotBlank() }?.let {
                    add(
                        TripParams(
                            departure = LocationCode(
                                code = toAirportCode,
                                encoding = toEncodingPair
                            ),
                            arrival = LocationCode(
                                code = fromAirportCode,
                                encoding = fromEncodingPair
                            ),
                            date = it.parseDateKey()
                        )
                    )
                }
            }

            SearchQuery(
                trips = trips,
                cyleRix = cyleRix,
                cabinClass = cabinClassData,
            )
        }.getOrNull()
}

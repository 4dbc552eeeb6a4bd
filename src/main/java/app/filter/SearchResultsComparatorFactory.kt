/*
 * Builds the comparator that orders search variants for a chosen sorting. invoke picks an
 * ascending base comparator from the sort variant, then reverses it when descending is set.
 * Carrier names are looked up in the carriers map given at construction. The departure, arrival,
 * duration and transfers orderings read only the first trip, so each variant needs at least one
 * trip.
 */
package app.filter

import app.search.filter.Sorting
import app.search.filter.Sorting.SortVariant
import app.transport.codes.CarrierCode
import booking.search.CarrierInfo
import booking.search.SearchVariant
import ru.zenvinex.core.main.utils.listComparator

public class SearchResultsComparatorFactory public constructor(
    private val carriers: Map<CarrierCode, CarrierInfo>
) : (Sorting) -> Comparator<SearchVariant> {

    private fun arrivalTimeComparator(): Comparator<SearchVariant> =
        compareBy { it.trips.first().arrivalTime }

    // Сравнивает списки названий перевозчиков всех сегментов всех маршрутов
    private fun carrierNameComparator(): Comparator<SearchVariant> {
        val comparator: Comparator<List<String>> = listComparator()
        // Keys each variant by the operating-carrier names of all its segments, trip by trip; a
        // code absent from carriers gives an empty name.
        return compareBy(comparator) { variant ->
            variant.trips.flatMap { trip ->
                trip.segments.map { segment ->
                    carriers[segment.cabinClass.operating]?.name ?: ""
                }
            }
        }
    }

    private fun departureTimeComparator(): Comparator<SearchVariant> =
        compareBy { it.trips.first().departureTime }

    private fun transfersCountComparator(): Comparator<SearchVariant> =
        compareBy { it.trips.first().segmentCount }

    private fun travelTimeComparator(): Comparator<SearchVariant> =
        compareBy { it.trips.first().durationMinutes }

    override fun invoke(sorting: Sorting): Comparator<SearchVariant> {
        val comparator = when (sorting.variant) {
            SortVariant.PRICE -> priceComparator
            SortVariant.DEPARTURE_TIME -> departureTimeComparator()
            SortVariant.ARRIVAL_TIME -> arrivalTimeComparator()
            SortVariant.TRAVEL_TIME -> travelTimeComparator()
            SortVariant.TRANSFERS_COUNT -> transfersCountComparator()
            SortVariant.CARRIER_NAME -> carrierNameComparator()
        }
        // takeUnless yields null when descending is set, so the elvis branch returns the reversed
        // comparator.
        return comparator.takeUnless { sorting.descending } ?: comparator.reversed()
    }
}

/*
 * Builds a traveller's itinerary from segments keyed by record index and sorts it into one of
 * three shapes: round trip, one way or several trips. The factory groups the same segments twice,
 * once by record and once by the trip index each segment carries. It then chooses the subclass and
 * passes both groupings in. Each subclass derives its first segment, departure and arrival from
 * its trips. The base class lazily derives the transport types and a flat segment list from the
 * records.
 */
package app.itinerary3

import java.util.Date
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.TripIndex
import java.util.SortedMap

// Представление маршрута пользователя. Маршрут - несколько записей и/или билетов.
// Билет это полет туда и обратно. Обычно данное понятие используют в контексте поиска авиаперелетов,
// поэтому и добавляют Round Trip/One Way для таких случаев,
// но суть может трактоваться шире.
sealed class Itinerary {

    abstract val records: SortedMap<RecordIndex, ItineraryRecord>

    // Поездки/полеты туда, (обратно)
    abstract val trips: SortedMap<TripIndex, ItineraryTrip>

    /**
     * Самый первый отрезок. Данные берем у первой поездки.
     */
    abstract val firstSegment: ItinerarySegment

    abstract val departureInfo: ItinerarySegment.Departure
    abstract val arrivalInfo: ItinerarySegment.Arrival

    abstract val isInternal: Boolean

    abstract val isSmart: Boolean

    /**
     * Lazy because `records` is an abstract property filled by the subclass constructor, which
     * runs after this base initializer. The result holds each distinct transport type once, for
     * example {RZD, AIRPLANE} for a train record plus a flight record.
     */
    private val transportTypesLazy = lazy {
        records.values.mapTo(mutableSetOf()) { it.transportType }
    }
    val transportTypes: Set<TransportMode>
        get() = transportTypesLazy.value

    /**
     * Список сегментов с сохранением порядка записей
     */
    private val segmentsLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Computed once without locking, in ascending record-index order, keeping each record's
        // own segment order.
        records.values.flatMap { it.segments }
    }
    val segments: List<ItinerarySegment>
        get() = segmentsLazy.value

    object ItineraryFactory {

        fun create(
            itinerary: Map<RecordIndex, List<ItinerarySegment>>,
            isInternal: Boolean,
            isCrossBorder: Boolean,
        ): Itinerary {
            // Each `ItineraryRecord` constructor throws if a record's segments use more than one
            // transport mode.
            val records = itinerary
                .mapValues { (index, segments) ->
                    ItineraryRecord(index, segments)
                }
                .toSortedMap()

            // All segments are regrouped by trip index regardless of record, so one trip may be
            // assembled from segments of several records.
            val trips = itinerary.values
                .flatten()
                .groupBy { it.tripIndex }
                .mapValues { (index, segments) ->
                    ItineraryTrip(index, segments)
                }.toSortedMap()

            // Counts distinct records per trip. For example, a trip whose segments come from
            // records 0 and 1 gives 2.
            val tripIndexToRecordsCount = trips.mapValues { (_, segments) ->
                segments.segments.distinctBy { it.recordIndex }.count()
            }

            // An itinerary is smart when at least one trip spans more than one record.
            val isSmart = tripIndexToRecordsCount.values.count { it > 1 } > 0

            // The round-trip check runs first and passes only with exactly two trips. Two trips
            // that do not return to the starting city fall through to the multi-trip case.
            return when {
                isRoundTrip(records, trips) -> {
                    RoundTripItinerary(
                        isInternal = isInternal,
                        isCrossBorder = isCrossBorder,
                        isSmart = isSmart,
                        records = records,
                        firstTrip = trips[TripIndex(0)]!!,
                        lastTrip = trips[TripIndex(1)]!!,
                    )
                }
                // A single trip must have index 0 for the lookup below.
                trips.count() == 1 -> {
                    OneWayItinerary(
                        isInternal = isInternal,
                        isCrossBorder = isCrossBorder,
                        isSmart = isSmart,
                        records = records,
                        trip = trips[TripIndex(0)]!!,
                    )
                }
                else -> {
                    MultiTripItinerary(
                        isInternal = isInternal,
                        isCrossBorder = isCrossBorder,
                        isSmart = isSmart,
                        records = records,
                        trips = trips,
                    )
                }
            }
        }

        // Round trip означает, что у маршрута есть два полета - туда и обратно.
        // Убеждаемся в том, что в первых сегментах в перволм рейсе и последнем во втором достигается одинаковая точка.
        private fun isRoundTrip(
            records: SortedMap<RecordIndex, ItineraryRecord>,
            trips: SortedMap<TripIndex, ItineraryTrip>
        ): Boolean {
            // Compares the first record's first departure with the last record's last arrival by
            // country and city name. Moscow→Sochi plus Sochi→Moscow is a round trip, while
            // Moscow→Sochi plus Sochi→Kazan becomes multi-trip.
            if (trips.size != 2) return false

            val firstDeparture = records[records.firstKey()]!!.segments.first().departure
            val lastArrival = records[records.lastKey()]!!.segments.last().arrival

            return firstDeparture.locationInfo.countryName == lastArrival.locationInfo.countryName
                    && firstDeparture.locationInfo.cityName == lastArrival.locationInfo.cityName
        }
    }

    class RoundTripItinerary(
        override val isInternal: Boolean,
        private val isCrossBorder: Boolean,
        override val isSmart: Boolean,
        override val records: SortedMap<RecordIndex, ItineraryRecord>,
        val firstTrip: ItineraryTrip,
        val lastTrip: ItineraryTrip
    ) : Itinerary() {

        /**
         * The map is rebuilt from the two given trips, keyed by their own indices.
         */
        override val trips = sortedMapOf(
            firstTrip.tripIndex to firstTrip,
            lastTrip.tripIndex to lastTrip
        )

        override val firstSegment: ItinerarySegment = firstTrip.segments.first()
        override val departureInfo: ItinerarySegment.Departure = firstSegment.departure
        /**
         * Arrival is the end of the outbound trip, the destination, not the return to the origin.
         */
        override val arrivalInfo: ItinerarySegment.Arrival = firstTrip.segments.last().arrival

        /**
         * Departure date of the return trip's first segment.
         */
        val lastTripDepartureDate: Date = lastTrip.segments.first().departure.date
    }

    class OneWayItinerary(
        override val isInternal: Boolean,
        private val isCrossBorder: Boolean,
        override val isSmart: Boolean,
        override val records: SortedMap<RecordIndex, ItineraryRecord>,
        val trip: ItineraryTrip
    ) : Itinerary() {

        /**
         * The single trip is keyed by its own index.
         */
        override val trips = sortedMapOf(trip.tripIndex to trip)

        override val firstSegment: ItinerarySegment = trip.segments.first()
        override val departureInfo: ItinerarySegment.Departure = firstSegment.departure
        override val arrivalInfo: ItinerarySegment.Arrival = trip.segments.last().arrival
    }

    class MultiTripItinerary(
        override val isInternal: Boolean,
        private val isCrossBorder: Boolean,
        override val isSmart: Boolean,
        override val records: SortedMap<RecordIndex, ItineraryRecord>,
        override val trips: SortedMap<TripIndex, ItineraryTrip>,
    ) : Itinerary() {

        /**
         * Departure comes from the lowest-index trip and arrival from the highest-index trip.
         * `firstKey` throws on an empty map.
         */
        override val firstSegment: ItinerarySegment = trips[trips.firstKey()]!!.segments.first()
        override val departureInfo: ItinerarySegment.Departure = firstSegment.departure
        override val arrivalInfo: ItinerarySegment.Arrival = trips[trips.lastKey()]!!.segments.last().arrival
    }

}

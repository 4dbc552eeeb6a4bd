package app.itinerary3

import aggregate.ValueObject
import ru.zenvinex.core.main.model.TripIndex

/**
 * Путешествие (трип) в маршруте.
 *
 * Трип содержит последовательность сегментов [ItinerarySegment].
 *
 * @property tripIndex индекс трипа в заказе
 * @property segments список сегментов трипа
 */
data class ItineraryTrip(
    val tripIndex: TripIndex,
    val segments: List<ItinerarySegment>,
) : ValueObject

package app.carriage

import ru.zenvinex.core.main.model.ItinerarySegmentIndex

/**
 * The map which contains types of the carriage specified in [ItinerarySegmentIndex]'es.
 *
 * The [Map] doesn't have entries with `null` values.
 *
 * @param dataMap The [Map] of [CarriageType]'s by [ItinerarySegmentIndex]'es, to which they have been
 * destined.
 */
class CarriageTypesBySegment(
	val dataMap: Map<ItinerarySegmentIndex, CarriageType>
)

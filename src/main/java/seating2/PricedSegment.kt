/*
 * Derives the segment type from the first price entry, so priceEntries must not be empty.
 */
package seating2

import app.carriage.CarriageType

import ru.zenvinex.core.main.model.Price

interface PricedSegment {
    val segment: CarriageType
        get() = priceEntries.first().first
    val priceEntries: List<Pair<CarriageType, Price>>
}

/*
 * Contract for mapping itinerary view params to result rows, given the rows shown before and a
 * display flag.
 */
package app.search.items

import app.flight.model.ItineraryViewParams
import itinerary2.ResultItem

/**
 * Интерфейс мапперов
 */
interface ItemsMapper {
    fun map(
        previousItems: List<ResultItem>,
        params: ItineraryViewParams,
        isPrireRaShown: Boolean
    ): List<ResultItem>
}

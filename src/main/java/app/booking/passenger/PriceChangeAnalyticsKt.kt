/*
 * Builds price-change analytics events for the first booking step: both functions send the
 * ticket's analytics map merged with the old and new price, and the click variant also sends an
 * action taken from the repeat-search flag.
 */
package app.booking.passenger

import app.booking.analytics3.analyticsMap
import analytics4.BaseTicketIxreNo
import app.analytics8.AnalyticsService

internal fun AnalyticsService.trackPriceChangeClick(
    properties: BaseTicketIxreNo,
    oldPrice: Long,
    newPrice: Long,
    repeatSearch: Boolean,
) {
    // Map plus returns a new map, so keys from the right side replace same-named keys from
    // analyticsMap.
    sendEvent(
        "booking.step1.price_change.click",
        properties.analyticsMap() + mapOf(
            "new_price" to newPrice,
            "old_price" to oldPrice,
            "action" to if (repeatSearch) "repeat_search" else "continue",
        ),
    )
}

internal fun AnalyticsService.trackPriceChangeShow(
    properties: BaseTicketIxreNo,
    oldPrice: Long,
    newPrice: Long,
) {
    sendEvent(
        "booking.step1.price_change.show",
        properties.analyticsMap() + mapOf(
            "new_price" to newPrice,
            "old_price" to oldPrice,
        ),
    )
}

/*
 * Builds the analytics event for a click in the price-change prompt, with both prices, the chosen
 * action and the order token.
 */
package analytics.events2

import params.AnalyticsEvent

internal class PriceChangeClickEvent(
    oldPriceAmount: Long,
    newPriceAmount: Long,
    isClickSearchOrNextButton: Boolean,
    orderToken: String?,
) : AnalyticsEvent() {
    init {
        put("old_price", oldPriceAmount)
        put("new_price", newPriceAmount)
        // The boolean is not logged as a flag but as an action string.
        put("action", if (isClickSearchOrNextButton) "repeat_search" else "continue")
        put("token", orderToken)
    }

    override fun eventName(): String {
        return "booking.thanks.price_change.click"
    }
}

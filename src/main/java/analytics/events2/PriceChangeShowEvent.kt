/*
 * Builds the analytics event for when the price-change prompt is shown; the prices and the token
 * may each be null and are passed to put as given.
 */
package analytics.events2

import params.AnalyticsEvent

internal class PriceChangeShowEvent(
    oldPriceAmount: Long?,
    newPriceAmount: Long?,
    orderToken: String?,
) : AnalyticsEvent() {
    init {
        put("old_price", oldPriceAmount)
        put("new_price", newPriceAmount)
        put("token", orderToken)
    }

    override fun eventName(): String {
        return "booking.thanks.price_change.show"
    }
}

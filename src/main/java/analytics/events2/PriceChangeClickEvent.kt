package analytics.events2

import params.AnalyticsEvent

internal class PriceChangeClickEvent(
    oldPriceAmount: Long,
    newPriceAmount: Long,
    isClickSearchOrNextButton: Boolean,
    orderToken: String?,
) : AnalyticsEvent() {
    init {
        f("old_price", oldPriceAmount)
        f("new_price", newPriceAmount)
        // true maps to "repeat_search" and false to "continue". The token is passed even when
        // null.
        f("action", if (isClickSearchOrNextButton) "repeat_search" else "continue")
        f("token", orderToken)
    }

    override fun eventName(): String {
        return "booking.thanks.price_change.click"
    }
}

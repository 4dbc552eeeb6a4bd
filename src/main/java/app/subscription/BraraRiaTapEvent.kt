/*
 * Event for a tap on the price-subscription control. It records the source, whether the control is
 * enabled, and every search field from toSearchParams.
 */
package app.subscription

import app.interval.SearchQuery
import app.subscriptions.SubscriptionListener.SubscriptionSource
import params.BasicParams
import ru.zenvinex.core.main.utils.toLowerCaseEnglish

class BraraRiaTapEvent(
    source: SubscriptionSource,
    searchQuery: SearchQuery,
    isEnabled: Boolean,
) : BasicParams() {

    override val eventName: String
        get() = "price_subscription_tap"

    init {
        // The source is sent as its name in lower case.
        put(
            "source",
            source.name.toLowerCaseEnglish(),
        )
        put("is_enabled", isEnabled)
        addAll(searchQuery.toSearchParams())
    }
}

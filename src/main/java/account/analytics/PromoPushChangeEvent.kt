/*
 * Analytics event for toggling promo push notifications, storing the new Boolean state, the
 * account's email and id, and a caller-supplied source string.
 */
package account.analytics

import params.AnalyticsEvent

public class PromoPushChangeEvent(
    source: String,
    isEnabled: Boolean,
    email: String?,
    accountId: String?,
) : AnalyticsEvent() {
    init {
        put("email", email)
        put("account_id", accountId)
        put("is_enabled", isEnabled)
        put("source", source)
    }

    override val eventName: String
        get() = "account.settings.notifications.promo_push.change"
}

/*
 * Analytics event for toggling roaming order auto-refresh, storing the new Boolean state with the
 * account's email and id.
 */
package account.analytics

import params.AnalyticsEvent

public class OrderRoamingAutorefreshChangeEvent(
    isEnabled: Boolean,
    email: String?,
    accountId: String?,
) : AnalyticsEvent() {
    init {
        put("email", email)
        put("account_id", accountId)
        put("is_enabled", isEnabled)
    }

    override val eventName: String
        get() = "account.settings.order_roaming_autorefresh.change"
}

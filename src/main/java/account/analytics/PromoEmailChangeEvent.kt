/*
 * Analytics event for toggling the promo email notification setting, storing the new Boolean state
 * with the account's email and id.
 */
package account.analytics

import params.AnalyticsEvent

public class PromoEmailChangeEvent(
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
        get() = "account.settings.notifications.promo_email.change"
}

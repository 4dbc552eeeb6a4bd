/*
 * Event for a successful load of the account price-subscription page, carrying the account id and
 * the email, with a null email sent as empty.
 */
package app.subscription

import params.AnalyticsEvent

class AccountPageLoadSuccessEvent(
    email: String?,
    accountId: String,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "account.price_subscription.page_load.success"

    init {
        put("email", email.orEmpty())
        put("account_id", accountId)
    }
}

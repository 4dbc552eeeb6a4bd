/*
 * Event for the search-tickets click on the account price-subscription page, carrying the account
 * id and the email, with a null email sent as empty.
 */
package app.subscription

import params.AnalyticsEvent

class AccountSearchTicketsClickEvent(
    email: String?,
    accountId: String,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "account.price_subscription.search_tickets.click"

    init {
        put("email", email.orEmpty())
        put("account_id", accountId)
    }
}

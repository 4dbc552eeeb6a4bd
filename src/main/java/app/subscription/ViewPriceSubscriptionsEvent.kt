package app.subscription

import params.BasicParams

/**
 * Parameterless event for viewing the price-subscriptions screen.
 */
class ViewPriceSubscriptionsEvent : BasicParams() {

    override val eventName: String
        get() = "view_price_subscriptions"
}

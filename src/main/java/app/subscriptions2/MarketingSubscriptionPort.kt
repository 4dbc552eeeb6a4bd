package app.subscriptions2

import we.v_2

// ----------- Marketing Subscription Update -----------
interface MarketingSubscriptionPort {
    /**
     * Updates the marketing subscription for the user and returns the state reported back.
     */
    operator fun invoke(zenvinexId: String, isSubscribed: Boolean): v_2<Boolean>

    fun updateMarketingSubscription(accountId: String, isSubscribed: Boolean): v_2<Boolean> = invoke(accountId, isSubscribed)
}

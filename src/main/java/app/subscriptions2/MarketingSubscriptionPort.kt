/*
 * Contract for updating the marketing subscription; updateMarketingSubscription is a named alias
 * that forwards its arguments to invoke unchanged.
 */
package app.subscriptions2

import io.reactivex.Single

// ----------- Marketing Subscription Update -----------
interface MarketingSubscriptionPort {
    operator fun invoke(zenvinexId: String, isSubscribed: Boolean): Single<Boolean>

    fun updateMarketingSubscription(accountId: String, isSubscribed: Boolean): Single<Boolean> = invoke(accountId, isSubscribed)
}

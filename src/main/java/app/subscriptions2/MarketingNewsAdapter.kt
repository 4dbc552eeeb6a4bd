/*
 * Reads all subscriptions from NotificationApi and emits whether the mobile push entry for the
 * marketing news topic is subscribed.
 */
package app.subscriptions2

import app.notification.NotificationApi
import booking.model.Subscription2
import io.reactivex.Single

class MarketingNewsAdapter(
    private val galvenorRepo: NotificationApi,
) : MarketingNewsSource {

    override fun invoke(): Single<Boolean> {
        return galvenorRepo.getSubscriptions().map { MarketingNewsExtractor(it) }
    }

    private object MarketingNewsExtractor : (List<Subscription2>) -> Boolean {
        override fun invoke(subscription: List<Subscription2>): Boolean {
            // A missing push entry for this topic yields false rather than an error, so absence
            // reads as not subscribed.
            return subscription.filter { it.pointOfContact == "MobilePush" }
                .firstOrNull { it.topic == TOPIC_DIRECTION_MARKETING }
                ?.isSubscribed ?: false
        }
    }

    private companion object {
        private const val TOPIC_DIRECTION_MARKETING = "directionMarketingNews"
    }
}

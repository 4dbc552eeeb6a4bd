/*
 * Sends a mobile push subscription change through NotificationApi, then emits the subscribed flag
 * of the returned push entry whose topic matches TOPIC_SEARCH.
 */
package app.subscriptions2

import app.notification.NotificationApi
import booking.model.Subscription2
import ru.zenvinex.core.error.ApiException
import io.reactivex.Single

class MarketingSubscriptionAdapter(
    private val galvenorRepo: NotificationApi,
) : MarketingSubscriptionPort {

    override fun invoke(zenvinexId: String, isSubscribed: Boolean): Single<Boolean> {
        return galvenorRepo.updateSubscriptions(zenvinexId, isMobilePush = true, isSubscribed = isSubscribed)
            .map(MarketingSubscriptionExtractor)
    }

    private object MarketingSubscriptionExtractor : (List<Subscription2>) -> Boolean {
        override fun invoke(subscriptions: List<Subscription2>): Boolean {
            // If no "MobilePush" entry carries that topic, the Single fails with
            // GalvenorApiException.
            return subscriptions.filter { it.pointOfContact == "MobilePush" }
                .firstOrNull { it.topic == TOPIC_SEARCH }
                ?.isSubscribed
                ?: throw ApiException.GalvenorApiException("marketing subscription is absent")
        }
    }

    private companion object {
        /**
         * Same string as TOPIC_DIRECTION_MARKETING in MarketingNewsAdapter, so an update here
         * targets the entry that adapter reads.
         */
        private const val TOPIC_SEARCH = "directionMarketingNews"
    }
}

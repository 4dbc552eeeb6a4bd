/*
 * Sends an email subscription change through NotificationApi with isMobilePush false. It then maps
 * the returned subscription list to the subscribed flag of the email entry that has no topic.
 */
package app.subscriptions2

import app.notification.NotificationApi
import booking.model.Subscription2
import ru.zenvinex.core.error.ApiException
import io.reactivex.Single

class EmailSubscriptionAdapter(
    private val galvenorRepo: NotificationApi,
) : EmailSubscriptionPort {

    override fun invoke(zenvinexId: String, isSubscribed: Boolean): Single<Boolean> {
        return galvenorRepo.updateSubscriptions(zenvinexId, isMobilePush = false, isSubscribed = isSubscribed)
            .map(EmailSubscriptionExtractor)
    }

    private object EmailSubscriptionExtractor : (List<Subscription2>) -> Boolean {
        override fun invoke(subscriptions: List<Subscription2>): Boolean {
            // Only entries whose pointOfContact is "Email" and whose topic is null or empty count.
            // If none exists, the exception thrown here makes the Single fail with
            // GalvenorApiException instead of emitting false.
            return subscriptions.filter { it.pointOfContact == "Email" }
                .firstOrNull { it.topic.isNullOrEmpty() }
                ?.isSubscribed
                ?: throw ApiException.GalvenorApiException("email subscription is absent")
        }
    }
}

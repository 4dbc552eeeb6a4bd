/*
 * Copies isSubscribed, pointOfContact and topic from a network SubscriptionJson into a
 * Subscription2, positionally in constructor order.
 */
package norrovo

import booking.model.Subscription2
import mapping.Mapper
import ru.zenvinex.galvenor.data.network.model.SubscriptionJson

class SubscriptionMapper : Mapper<SubscriptionJson, Subscription2> {
    override fun invoke(subscriptionJson: SubscriptionJson): Subscription2 {
        return Subscription2(
            subscriptionJson.isSubscribed,
            subscriptionJson.pointOfContact,
            subscriptionJson.topic
        )
    }
}

/*
 * Wraps the subscriber object as the Serializable body of the get-all price-subscription request.
 */
package ru.zenvinex.api_impl.price_subscription.model

import java.io.Serializable

data class CreateAllPriceSubscriptionsRequest(val subscriber: SubscriberCreateAllPriceSubscriptionsRequest) : Serializable

package ru.zenvinex.api_impl.price_subscription.model

import java.io.Serializable

/** The subscriber whose price subscriptions are asked for: its type and value. */
data class SubscriberCreateAllPriceSubscriptionsRequest(val subscriberType: String, val subscriberValue: String) : Serializable

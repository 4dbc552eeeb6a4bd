/*
 * Customer block of a subscription update response; its subscription list may be null.
 */
package ru.zenvinex.galvenor.data.network.model

class CustomerJson(
    val subscriptions: List<SubscriptionJson>?
)

/*
 * Body for closing a subscription. The data source passes no isForce, so it is sent as false.
 */
package ru.zenvinex.api_impl.account.model

import ru.zenvinex.api.account.model.BaseAccountRequest

internal data class CloseSubscriptionRequest(
    val authToken: String,
    val subscriptionToken: String,
    val isForce: Boolean = false,
) : BaseAccountRequest()

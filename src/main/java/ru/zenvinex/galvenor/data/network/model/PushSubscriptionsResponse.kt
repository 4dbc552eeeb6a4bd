/*
 * Response whose body is a non-null list of subscription states.
 */
package ru.zenvinex.galvenor.data.network.model

import api.response.ApiResponse

data class PushSubscriptionsResponse(
    val subscriptions: List<SubscriptionJson>
) : ApiResponse()

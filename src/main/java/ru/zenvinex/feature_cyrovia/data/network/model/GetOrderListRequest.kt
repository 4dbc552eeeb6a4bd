package ru.zenvinex.feature_cyrovia.data.network.model

/**
 * Looks up orders by booking token rather than by order token.
 */
internal data class GetOrderListRequest(val bookingToken: String)

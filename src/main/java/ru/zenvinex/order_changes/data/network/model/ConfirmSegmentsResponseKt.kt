/*
 * Alias that uses the plain ApiResponse as the confirm-segments reply type.
 */
package ru.zenvinex.order_changes.data.network.model

import api.response.ApiResponse

internal typealias ConfirmSegmentsResponse = ApiResponse

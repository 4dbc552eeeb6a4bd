/*
 * Alias that uses the plain ApiResponse as the acknowledge-changes reply type.
 */
package ru.zenvinex.order_changes.data.network.model

import api.response.ApiResponse

internal typealias AcknowledgeChangesResponse = ApiResponse

/*
 * Alias that reuses SimpleRequest's token pair as the confirm-segments request body.
 */
package ru.zenvinex.order_changes.data.network.model

internal typealias ConfirmSegmentsRequest = SimpleRequest

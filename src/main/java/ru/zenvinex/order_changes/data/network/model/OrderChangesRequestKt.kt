/*
 * Alias that reuses SimpleRequest's token pair as the order-changes request body.
 */
package ru.zenvinex.order_changes.data.network.model

internal typealias OrderChangesRequest = SimpleRequest

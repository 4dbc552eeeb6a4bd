/*
 * Alias that reuses SimpleRequest's token pair as the acknowledge-changes request body.
 */
package ru.zenvinex.order_changes.data.network.model

internal typealias AcknowledgeChangesRequest = SimpleRequest

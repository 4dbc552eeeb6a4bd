/*
 * Wires the three add-items deserializers into a GsonBuilder. Each one is bound to an exact type,
 * so the response, its error outcome and its per-item result must all be registered for the
 * layered parsing to reach every level.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.AddItemsResponse
import com.google.gson.GsonBuilder

internal fun GsonBuilder.registerOrderAddItemsAdapters(): GsonBuilder = this
    .registerTypeAdapter(AddItemsResponse::class.java, OrderAddItemsApiConverters.responseDeserializer)
    .registerTypeAdapter(AddItemsResponse.AddItemsOutcome::class.java, OrderAddItemsApiConverters.errorDeserializer)
    .registerTypeAdapter(AddItemsResponse.AddItemsResult.OrderItemResult::class.java, OrderAddItemsApiConverters.AddItemResultConverter)

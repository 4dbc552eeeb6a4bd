/*
 * Registers three converters for the remove-items response types on a GsonBuilder and returns that
 * same builder, so it can be chained with other builder calls.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.RemoveItemsResponse
import com.google.gson.GsonBuilder

/**
 * registerTypeAdapter matches only the exact classes given, so subclasses of these types are not
 * handled by these converters.
 */
fun GsonBuilder.registerConverters(): GsonBuilder = registerTypeAdapter(RemoveItemsResponse::class.java, OrderRemoveItemsApiConverters.responseDeserializer)
    .registerTypeAdapter(RemoveItemsResponse.RemoveItemsOutcome::class.java, OrderRemoveItemsApiConverters.errorDeserializer)
    .registerTypeAdapter(
        RemoveItemsResponse.RemoveItemsResult.OrderItemResult::class.java,
        OrderRemoveItemsApiConverters.RemoveItemResultConverter
    )

/*
 * Registers three GetOrderApiConverters deserializers on a GsonBuilder: one for GetOrderResponse,
 * one for its GetOrderOutcome error type and one for OrderResult. It returns the builder so it
 * chains with the other registrars.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.GetOrderResponse
import com.google.gson.GsonBuilder

internal fun GsonBuilder.registerGetOrderAdapters(): GsonBuilder = this
    .registerTypeAdapter(GetOrderResponse::class.java, GetOrderApiConverters.responseDeserializer)
    .registerTypeAdapter(GetOrderResponse.GetOrderOutcome::class.java, GetOrderApiConverters.errorDeserializer)
    .registerTypeAdapter(GetOrderResponse.OrderResult::class.java, GetOrderApiConverters.orderDeserializer)

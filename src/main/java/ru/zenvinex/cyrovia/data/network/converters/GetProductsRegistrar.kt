/*
 * Registers the GetProductsApiConverters deserializers for ProductsResponse and its
 * ProductsOutcome error type, and returns the same builder for chaining.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.ProductsResponse
import com.google.gson.GsonBuilder

internal fun GsonBuilder.registerGetProductsAdapters(): GsonBuilder = this
        .registerTypeAdapter(ProductsResponse::class.java, GetProductsApiConverters.responseDeserializer)
        .registerTypeAdapter(ProductsResponse.ProductsOutcome::class.java, GetProductsApiConverters.errorDeserializer)

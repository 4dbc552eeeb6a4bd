/*
 * Adds the GetAvailableGroupsApiConverters deserializers for AvailableGroupsResponse and its
 * AvailableGroupsOutcome error type to a GsonBuilder. It returns the same builder so registrar
 * calls can be chained.
 */
package ru.zenvinex.cyrovia.data.network.converters

import cyrovia.network.AvailableGroupsResponse
import com.google.gson.GsonBuilder

internal fun GsonBuilder.registerGetAvailableGroupsAdapters(): GsonBuilder = this
    .registerTypeAdapter(AvailableGroupsResponse::class.java, GetAvailableGroupsApiConverters.responseDeserializer)
    .registerTypeAdapter(AvailableGroupsResponse.AvailableGroupsOutcome::class.java, GetAvailableGroupsApiConverters.errorDeserializer)

/*
 * Registers SearchFareResponseDeserializer for SearchFare targets and returns the builder so calls
 * chain.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

fun GsonBuilder.registerSearchFareAdapter(): GsonBuilder =
    registerTypeAdapter(SearchFare::class.java, SearchFareResponseDeserializer())

/*
 * Routes Gson deserialization of BookingCreateResponse through BookingCreateResponseDeserializer
 * and returns the builder so calls chain.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

fun GsonBuilder.registerBookingCreateResponseAdapter(): GsonBuilder =
    registerTypeAdapter(BookingCreateResponse::class.java, BookingCreateResponseDeserializer())

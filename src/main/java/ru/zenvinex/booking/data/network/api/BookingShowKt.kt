/*
 * Makes Gson use BookingShowDeserializer whenever a BookingShow value is requested, and returns
 * the builder so calls chain.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

const val BOOKING_STATE_TYPE_FIELD_NAME = "action"

fun GsonBuilder.registerBookingShowAdapter(): GsonBuilder =
    registerTypeAdapter(BookingShow::class.java, BookingShowDeserializer())

/*
 * Hooks ReservingSeatsResponseDeserializer into Gson for ReservingSeats and returns the builder so
 * calls chain.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

fun GsonBuilder.registerReservingSeatsAdapter(): GsonBuilder =
    registerTypeAdapter(ReservingSeats::class.java, ReservingSeatsResponseDeserializer())

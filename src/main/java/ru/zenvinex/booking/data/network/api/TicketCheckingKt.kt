/*
 * Makes Gson use TicketCheckingResponseDeserializer for TicketChecking and returns the builder so
 * calls chain.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder

fun GsonBuilder.registerTicketCheckingAdapter(): GsonBuilder =
    registerTypeAdapter(TicketChecking::class.java, TicketCheckingResponseDeserializer())

/*
 * Extension helpers that find the passenger list in a ticket response by testing its concrete
 * type, then count those passengers.
 */
package ru.zenvinex.mainflow.data.network.model

import app.booking.order2.PassengerBooking
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.PassengersCountJson
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.mainflow.data.network.model.checking.CheckingJsonResponse
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse

/**
 * Types are tested in this order; a PrebookingJsonResponse with null passengers, or any other
 * response type, yields an empty list, so the count is then taken over an empty list.
 */
fun BaseTicketResponse.getAllPassengers(): List<PassengerResponse> = when {
    this is PassengerBooking -> this.passengers
    this is PrebookingJsonResponse -> this.passengers ?: listOf()
    this is CheckingJsonResponse -> this.passengers
    else -> listOf()
}

fun BaseTicketResponse.getAllPassengersCount(): PassengersCountJson =
    PassengerResponse.getCount(getAllPassengers())

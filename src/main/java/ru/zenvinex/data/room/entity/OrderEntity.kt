/*
 * Order record that also serves as a DelegateItem keyed by its String id. It holds the booking
 * JSON, status, route, price, flags, a direction list and two optional parts. Every field except
 * directions is a var.
 */
package ru.zenvinex.data.room.entity

import app.core.DelegateItem
import ru.zenvinex.api.booking.model.Part

data class OrderEntity(
    override var id: String,
    //номер заявки
    var orderNumber: String,
    var category: String,
    //json Booking
    var jsonBooking: String?,
    //статус заявки
    var status: String,
    var dateCreationInMillis: Long,
    var departureCityName: String,
    var arrivalCityName: String,
    var issuedAt: String?,
    var bookedUntil: String?,
    var isNoReserving: Boolean,
    var amount: Long,
    var platingCarrier: String?,
    var numberOfPassengers: Int,
    var isSmartSplit: Boolean,
    var isCharter: Boolean,
    var hasScheduleChanges: Boolean,
    val directions: List<DirectionEntity>,
    var firstPart: Part?,
    var backPart: Part?
) : DelegateItem<String> {

    /**
     * The no-argument constructor gives every field an empty or neutral value: blank strings, zero
     * numbers, false flags and an empty direction list. jsonBooking, issuedAt, platingCarrier and
     * both parts get null, while bookedUntil gets an empty string instead.
     */
    constructor() : this(
        id = "",
        orderNumber = "",
        category = "",
        jsonBooking = null,
        status = "",
        dateCreationInMillis = 0,
        departureCityName = "",
        arrivalCityName = "",
        isNoReserving = false,
        amount = 0,
        numberOfPassengers = 0,
        isSmartSplit = false,
        isCharter = false,
        directions = emptyList(),
        bookedUntil = "",
        issuedAt = null,
        platingCarrier = null,
        hasScheduleChanges = false,
        firstPart = null,
        backPart = null
    )

}

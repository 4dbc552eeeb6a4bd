/*
 * Immutable value type for one direction of an order, holding its cities, dates as strings,
 * airline and carrier codes, duration and transfer details.
 */
package ru.zenvinex.data.room.entity

data class DirectionEntity(
    val id: Int,
    val orderId: String,
    val departureCityName: String,
    val arrivalCityName: String,
    val departureDate: String,
    val arrivalDate: String,
    val airlineCodes: List<String>,
    val carrierCodes: List<String>,
    val flightDurationMinutes: Double,
    val transferCount: Int,
    val hasTrain: Boolean
)

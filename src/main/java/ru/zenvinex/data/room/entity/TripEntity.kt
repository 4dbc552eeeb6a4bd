/*
 * Holds one trip of an order as plain read-only values: cities, date strings, flight designators,
 * carriers, duration in minutes, transfer count and vehicle types.
 */
package ru.zenvinex.data.room.entity

import carrier.OperatingCarrier
import flight.FlightDesignator

class TripEntity(
    val id: Int,
    val orderId: String,
    val departureCityName: String,
    val arrivalCityName: String,
    val departureDate: String,
    val arrivalDate: String,
    val flightsDesignators: List<FlightDesignator>,
    val operatingCarriers: List<OperatingCarrier>,
    val flightDurationMinutes: Double,
    val transferCount: Int,
    val vehicleTypes: List<String>
)

/*
 * Serializable record of one past search, with the route's airport codes and optional city names,
 * an optional return date, passenger counts and cabin class.
 */
package ru.zenvinex.searchform.data.model

import java.io.Serializable
import java.util.Date

data class SearchHistoryItem(
    val fromAirportCode: String,
    val fromCityName: String? = null,
    val toAirportCode: String,
    val toCityName: String? = null,
    val dateTo: Date,
    val dateBack: Date?,
    val adultsCount: Int,
    val childrenCount: Int,
    val infantsCount: Int,
    val cabinClass: String,
) : Serializable

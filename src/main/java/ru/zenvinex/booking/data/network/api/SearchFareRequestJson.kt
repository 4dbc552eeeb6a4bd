/*
 * Fare-search body: a token and a version defaulting to "2.0".
 */
package ru.zenvinex.booking.data.network.api

class SearchFareRequestJson(
    val token: String,
    val v: String = "2.0"
)

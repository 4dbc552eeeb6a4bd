/*
 * Stores one trip of a saved search: its index, date, departure and arrival codes, and each code's
 * encoding, which defaults to "iatax".
 */
package ru.zenvinex.mainflow.search.history.data_impl.entity

import fx0.p_2

class TripSearchHistoryEntity(
    var searchHistoryId: Long = 0,
    val tripIndex: Int,
    val date: p_2,
    val departureLocationCode: String,
    val arrivalLocationCode: String,
    val departureCodeEncoding: String = "iatax",
    val arrivalCodeEncoding: String = "iatax",
)

/*
 * Holds one hotel search for history, with city code and display name, stay dates, and guest and
 * room counts, and implements java.io.Serializable.
 */
package ru.zenvinex.mainflow.search.history.data_impl

import app.transport.codes.LocationCode
import java.io.Serializable
import java.util.Date

data class HotelsSearchHistoryItem constructor(
    val cityCode: LocationCode,
    val cityName: String,
    val dateCheckIn: Date,
    val dateCheckOut: Date,
    val adultsCount: Int,
    val childrenCount: Int,
    val roomsCount: Int
) : Serializable {

    /**
     * Counts adults plus children but not rooms; for example, 2 adults and 1 child give 3.
     */
    val totalPersonsCount: Int
        get() = adultsCount + childrenCount

}

/*
 * One search leg with set endpoints, where date, dateRange and stayRange are all optional.
 */
package ru.zenvinex.search.internal.data.network.model

data class Trip(
    val departure: String,
    val arrival: String,
    val date: String?,
    val dateRange: DateRangeJson?,
    val stayRange: StayRangeJson?,
)

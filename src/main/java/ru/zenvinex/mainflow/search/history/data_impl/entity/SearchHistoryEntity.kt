/*
 * Flat flight search history row that keeps airport codes, dates and cabin class as strings, with
 * encodings defaulting to "iatax" and children stored as ages.
 */
package ru.zenvinex.mainflow.search.history.data_impl.entity

class SearchHistoryEntity(
    val id: Int? = null,
    val fromAirportCode: String,
    val toAirportCode: String,
    val dateTo: String,
    val dateBack: String,
    val adultsCount: Int,
    val cabinClass: String,
    val fromEncoding: String = "iatax",
    val toEncoding: String = "iatax",
    val childrenAges: List<Int>
) {

    companion object
}

/*
 * Gson model of a range whose start and end stay unparsed strings.
 */
package ru.zenvinex.search.internal.data.network.model

data class DateRangeJson(
    val start: String,
    val end: String
)

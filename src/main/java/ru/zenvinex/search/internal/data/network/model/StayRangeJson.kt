/*
 * Gives a stay range as two integer bounds, start and end.
 */
package ru.zenvinex.search.internal.data.network.model

data class StayRangeJson(val start: Int, val end: Int)

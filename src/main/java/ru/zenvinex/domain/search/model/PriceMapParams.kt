/*
 * Models the three kinds of price-map request: one-way, and two roundtrip kinds that fix either
 * the return or the departure date. Each variant passes its own isRoundtrip value to the base,
 * false only for OneWay, and copyWith swaps searchedMonths while keeping the variant and its fixed
 * date.
 */
package ru.zenvinex.domain.search.model

import java.util.Date
import calendar.Seat

/**
 * The private constructor leaves the three nested classes as the only subclasses, so a when over
 * them can be exhaustive.
 */
sealed class PriceMapParams private constructor(
    open val from: String,
    open val to: String,
    open val searchedMonths: List<Seat>,
    val isRoundtrip: Boolean
) {

    abstract fun copyWith(searchedMonths: List<Seat>): PriceMapParams

    data class OneWay(
        override val from: String,
        override val to: String,
        override val searchedMonths: List<Seat>,
    ) : PriceMapParams(from, to, searchedMonths, false) {
        override fun copyWith(searchedMonths: List<Seat>): PriceMapParams = copy(searchedMonths = searchedMonths)
    }

    data class DeparturesByReturn(
        override val from: String,
        override val to: String,
        override val searchedMonths: List<Seat>,
        val returnDate: Date,
    ) : PriceMapParams(from, to, searchedMonths, true) {
        override fun copyWith(searchedMonths: List<Seat>): PriceMapParams = copy(searchedMonths = searchedMonths)
    }

    data class ReturnsByDeparture(
        override val from: String,
        override val to: String,
        override val searchedMonths: List<Seat>,
        val departureDate: Date,
    ) : PriceMapParams(from, to, searchedMonths, true) {
        override fun copyWith(searchedMonths: List<Seat>): PriceMapParams = copy(searchedMonths = searchedMonths)
    }
}

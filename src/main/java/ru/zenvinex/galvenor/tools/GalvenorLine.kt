/*
 * One order line; ticketType is a var so buildOrderEvent can rename it after grouping.
 */
package ru.zenvinex.galvenor.tools

data class GalvenorLine(
    val basePricePerItem: String,
    val quantity: Int,
    var ticketType: String
)

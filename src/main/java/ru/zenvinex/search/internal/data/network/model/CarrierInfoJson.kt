/*
 * Gson model of a carrier with its name and the rzd flag.
 */
package ru.zenvinex.search.internal.data.network.model

data class CarrierInfoJson(
    val name: String,
    val rzd: Boolean
)

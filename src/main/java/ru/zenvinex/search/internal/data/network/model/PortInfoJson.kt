/*
 * Gson model of a port with its name and its city code.
 */
package ru.zenvinex.search.internal.data.network.model

data class PortInfoJson(
    val name: String,
    val cityCode: String
)

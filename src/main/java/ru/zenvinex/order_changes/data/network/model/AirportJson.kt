/*
 * Gson model of an airport with a nullable name and code.
 */
package ru.zenvinex.order_changes.data.network.model

class AirportJson(
    val name: String?,
    val code: String?
)

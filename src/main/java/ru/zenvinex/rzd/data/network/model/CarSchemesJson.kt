/*
 * Holds two optional per-storey scheme values for one carriage.
 */
package ru.zenvinex.rzd.data.network.model

class CarSchemesJson(
    val firstStorey: String?,
    val secondStorey: String?
)

/*
 * One train, with its road, carrier, number, optional name and carriages.
 */
package ru.zenvinex.rzd.data.network.model

class TrainJson(
    val road: String,
    val carrierName: String,
    val trainNumber: String,
    val trainName: String?,
    val cars: List<CarriageInfoJson>
)

/*
 * Payload of GetTrainInfoResponse.data; its seats list holds the trains.
 */
package ru.zenvinex.rzd.data.network.model

class TrainListJson(
    val seats: List<TrainJson>
)

/*
 * Top-level list of trains, held under the field named seats.
 */
package ru.zenvinex.railway.data.network.model

class TrainListJson(val seats: List<TrainJson>)

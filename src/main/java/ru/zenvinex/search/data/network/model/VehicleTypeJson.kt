/*
 * Defines the two vehicle kinds, train and airplane, as enum constants.
 */
package ru.zenvinex.search.data.network.model

enum class VehicleTypeJson {
    TRAIN,
    AIRPLANE
}

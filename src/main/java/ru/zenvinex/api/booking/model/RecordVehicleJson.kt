/*
 * Tags a record index with its vehicle type, and each flag compares that type against one
 * VehicleJson constant.
 */
package ru.zenvinex.api.booking.model

import java.io.Serializable

class RecordVehicleJson(
    val recordIndex: Int,
    val type: VehicleJson
) : Serializable {

    val isAirplane: Boolean
        get() = type == VehicleJson.PLANE

    val isTrain: Boolean
        get() = type == VehicleJson.TRAIN
}

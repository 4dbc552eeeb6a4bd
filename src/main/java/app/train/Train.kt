/*
 * Describes a train by its number and brand, with carriages grouped by type and lookups by id or
 * predicate; create builds the map-backed implementation from any carriage collection.
 */
package app.train

import app.carriage.Carriage
import app.carriage.CarriageId
import app.carriage.CarriageType

interface Train {

    companion object {
        fun create(
            carriages: Collection<Carriage>,
            trainNumber: String,
            trainBrand: TrainBrand,
        ): Train = TrainImpl(carriages, trainNumber, trainBrand)
    }

    val carriagesByType: Map<CarriageType, List<Carriage>>
    val trainNumber: String
    val trainBrand: TrainBrand

    fun isCarriageBlocked(carriageId: CarriageId): Boolean

    fun findCarriage(predicate: (Carriage) -> Boolean): Carriage?

    fun getCarriage(carriageId: CarriageId): Carriage
}

/*
 * Implements Train over a map of carriages sorted by id; the secondary constructor builds it from
 * any collection, and every lookup reads that map.
 */
package app.train

import app.carriage.Carriage
import app.carriage.CarriageId
import app.carriage.CarriageType
import java.util.SortedMap
import java.util.TreeMap

internal data class TrainImpl(
    private val carriagesMap: SortedMap<CarriageId, Carriage>,
    override val trainNumber: String,
    override val trainBrand: TrainBrand,
) : Train {

    /**
     * Computed once: carriages are sorted by number, then by the cheapest maxPrice among their
     * places, then grouped by type with that order kept. minBy throws on a carriage without
     * places.
     */
    override val carriagesByType: Map<CarriageType, List<Carriage>> = run {
        carriagesMap.values
            .sortedWith(
                compareBy<Carriage>(
                    { carriage -> carriage.id.number },
                    { carriage -> carriage.places.minBy { it.maxPrice }.maxPrice },
                )
            )
            .groupBy { carriage -> carriage.type }
    }

    /**
     * With duplicate ids, the later carriage replaces the earlier one.
     */
    constructor(carriages: Collection<Carriage>, trainNumber: String, trainBrand: TrainBrand) : this(
        carriagesMap = carriages.associateByTo(TreeMap(), { it.id }),
        trainNumber = trainNumber,
        trainBrand = trainBrand,
    )

    /**
     * @param carriageId Идентификатор вагона
     */
    override fun isCarriageBlocked(carriageId: CarriageId): Boolean {
        // 1) Выяснение вагона.
        val carriage: Carriage = getCarriage(carriageId)
        // 2) Проверка проверка разрешена ли детская скидка для вагона.
        if (!carriage.isChildTariffTypeAllowed) return false
        // With child tariff allowed, only a soft carriage with an Fpk carrier stays unblocked;
        // every other type is blocked.
        return when (carriage.type) {
            CarriageType.SOFT -> {
                when (carriage.carCarrier) {
                    is CarriageKind.Fpk -> false
                    else -> true
                }
            }
            else -> true
        }
    }

    override fun findCarriage(predicate: (Carriage) -> Boolean): Carriage? = carriagesMap.values.find(predicate)

    /**
     * Throws IllegalStateException when the id is missing.
     */
    override fun getCarriage(carriageId: CarriageId): Carriage = checkNotNull(carriagesMap[carriageId]) {
        "Train: $this must contains carriage with id: $carriageId"
    }
}

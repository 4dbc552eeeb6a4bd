/*
 * Value object for one fare offer: its id, name, per-age prices, optional cabin class, fare code
 * and extras, plus a collection of FareOption values. priceFor picks the price for a traveller's
 * age group from the nested FarePrices.
 */
package app.search.state

import aggregate.ValueObject
import app.avia.model.AviaFareId
import app.traveller.AgeGroup
import ru.zenvinex.core.main.model.CabinClass
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex

class Fare(
    val id: AviaFareId,
    val name: String,
    val prices: FarePrices,
    val cabinClass: CabinClass?,
    val fareCode: String?,
    val options: Collection<FareOption>,
    val extras: FareExtras?
) : ValueObject {

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * AgeGroup value; an ADULT traveller gets prices.adultPrice.
     */
    fun priceFor(ageType: AgeGroup): Price {
        return when (ageType) {
            AgeGroup.ADULT -> prices.adultPrice
            AgeGroup.CHILD -> prices.childPrice
            AgeGroup.INFANT -> prices.infantPrice
        }
    }

    /**
     * Prints only the id and name, leaving prices, options and extras out of logs.
     */
    override fun toString(): String = "Fare=$id name=$name"

    class FarePrices(
        val adultPrice: Price,
        val childPrice: Price,
        val infantPrice: Price
    ) : ValueObject

    class FareExtras(
        private val meals: List<Target>,
        val aviaSeats: List<Target>
    ) : ValueObject {

        /**
         * A data class, so two targets are equal when their segment and record indices match.
         */
        data class Target(val segmentIndex: SegmentIndex, val recordIndex: RecordIndex) : ValueObject
    }
}

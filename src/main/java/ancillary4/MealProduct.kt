/*
 * Models a meal-dish offer for one passenger on a given record and segment, with a dish index,
 * quantity, Russian and English title, info text and an included flag, typed MEAL for
 * ProductOffer. Its identity is a private MealDishId pairing the token with the passenger index,
 * so one token can back separate offers for several passengers.
 */
package ancillary4

import java.io.Serializable
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex
import value.types.TransportType

class MealProduct(token: String, price: Price, subgroup: String, val fareVariantKey: String,
                   private val tripIndex: TripIndex?, val recordIndex: RecordIndex, val segmentIndex: SegmentIndex, val dishIndex: Int, val quantity: Int,
                   val passengerIndex: PassengerIndex, private val title: LocalizedText,
                  val infoText: String,  val included: Boolean,
                   private val vehicleTypes: List<TransportType>) :
    ProductOffer(MealDishId(token, passengerIndex), token, price, ProductType.MEAL, subgroup), Serializable {


    private class MealDishId(token: String, private val passengerIndex: PassengerIndex) :
        OfferId(token) {

        /**
         * Two ids are equal only if they have the same runtime class, super.equals accepts the
         * OfferId part, and the passenger indexes match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false
            other as MealDishId
            return passengerIndex == other.passengerIndex
        }

        /**
         * Mixes the passenger index into the parent hash with factor 31, so ids that are equal
         * also hash alike.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + passengerIndex.hashCode()
            return result
        }

        override fun toString(): String {
            return "MealDishId(passengerIndex=$passengerIndex, super=${super.toString()})"
        }
    }

    class LocalizedText(private val ru: String, private val en: String): Serializable
}

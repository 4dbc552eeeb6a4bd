/*
 * Models a paid extra-baggage offer for one passenger, optionally tied to a trip, and hands token,
 * price and subgroup to ProductOffer under the ADDITIONAL_BAGGAGE type. Its identity is a private
 * BaggageId built from the token plus the passenger index, so offers sharing one token stay
 * distinct per passenger. Each offer also carries the size and weight limits of its bags.
 */
package ancillary4

import java.io.Serializable
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.TripIndex
import value.types.TransportType

class BaggageProduct(
    token: String,
    price: Price,
    subgroup: String,
    val tripIndex: TripIndex?,
    val quantity: Int,
    val passengerIndex: PassengerIndex,
    val fareRecordId: String,
    val bags: Collection<BaggageDimensions>,
    val isRequired: Boolean,
    private val vehicleTypes: List<TransportType>
) : ProductOffer(BaggageId(token, passengerIndex), token, price, ProductType.ADDITIONAL_BAGGAGE, subgroup), Serializable {

    /**
     * Adds the passenger index to the token-based id, so equality and hashing keep passengers
     * apart.
     */
    private class BaggageId(token: String, private val passengerIndex: PassengerIndex) :
        OfferId(token) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            if (!super.equals(other)) return false
            other as BaggageId
            return passengerIndex == other.passengerIndex
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + passengerIndex.hashCode()
            return result
        }

        override fun toString(): String {
            return "BaggageId(passengerIndex=$passengerIndex, super=${super.toString()})"
        }
    }

    /**
     * Limits for one bag: height, length, width and the dimension sum may each be null, but weight
     * is required.
     */
    data class BaggageDimensions(
        val height: Int?, val kind: BagKind, val length: Int?, val dimensionSumLimit: Int?, val weight: Int,
        val width: Int?
    ) : Serializable {


        enum class BagKind  {
            CARRY_ON, LUGGAGE
        }

    }
}

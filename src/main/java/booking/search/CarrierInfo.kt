/*
 * Serializable value holder for a carrier's code, display name and isRzd flag; equality, hashing
 * and the string form are all built from those three properties.
 */
package booking.search

import app.transport.codes.CarrierCode
import java.io.Serializable

class CarrierInfo(val carrierCode: CarrierCode, val name: String, val isRzd: Boolean) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CarrierInfo) {
            return false
        }
        if (carrierCode != other.carrierCode) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return isRzd == other.isRzd
    }

    override fun hashCode(): Int {
        // The hash folds code, name and flag with multiplier 31 in the same order that equals
        // compares them, so equal instances always hash alike.
        var result = carrierCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isRzd.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarrierInfo(carrierCode=$carrierCode, name=$name, isRzd=$isRzd)"
    }
}

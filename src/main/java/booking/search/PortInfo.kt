/*
 * Serializable port record that links a port's own location code and name to the location code of
 * its city. Equality, hash and string form use all three properties.
 */
package booking.search

import app.transport.codes.LocationCode
import java.io.Serializable

class PortInfo(
    val locationCode: LocationCode,
    val name: String,
    val cityCode: LocationCode
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PortInfo) {
            return false
        }
        if (locationCode != other.locationCode) {
            return false
        }
        if (name != other.name) {
            return false
        }
        // The owning city's code is part of identity, so the same port code and name tied to
        // another city is unequal.
        return cityCode == other.cityCode
    }

    override fun hashCode(): Int {
        var result = locationCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + cityCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "PortInfo(locationCode=" + locationCode + ", name=" + name + ", cityCode=" + cityCode + ")"
    }
}

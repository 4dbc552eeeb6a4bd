/*
 * Serializable pair of a country code and a name, whose equality, hash and string form use exactly
 * those two properties.
 */
package booking.search

import isocodes.CountryCode
import java.io.Serializable

class CountryInfo(val countryCode: CountryCode, val name: String) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CountryInfo) {
            return false
        }
        if (countryCode != other.countryCode) {
            return false
        }
        return name == other.name
    }

    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        // Combines the fields with multiplier 31, matching the fields compared in equals, so equal
        // countries share a hash.
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryInfo(countryCode=" + countryCode + ", name=" + name + ")"
    }
}

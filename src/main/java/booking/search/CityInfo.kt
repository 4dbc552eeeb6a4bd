/*
 * Serializable description of a city: its location code, name, country code and an optional set of
 * six name forms held in the nested NameCases. A city's equality includes its NameCases, which
 * compares all six strings. So two cities with the same code but different name forms are unequal.
 * Hash codes combine the fields with multiplier 31, in the order equals checks them.
 */
package booking.search

import app.transport.codes.LocationCode
import isocodes.CountryCode
import java.io.Serializable

class CityInfo(
    val locationCode: LocationCode,
    val name: String,
    val countryCode: CountryCode,
    val namecases: NameCases?
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CityInfo) {
            return false
        }
        if (locationCode != other.locationCode) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (countryCode != other.countryCode) {
            return false
        }
        // Plain == on the nullable namecases: two nulls count as equal, and a null never equals a
        // present NameCases.
        return namecases == other.namecases
    }

    override fun hashCode(): Int {
        var result = locationCode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + countryCode.hashCode()
        // Kotlin's hashCode on a null receiver yields 0, so a city without name forms still gets a
        // hash.
        result = 31 * result + namecases.hashCode()
        return result
    }

    override fun toString(): String {
        return ("CityInfo(locationCode=" + locationCode + ", name=" + name + ", countryCode="
                + countryCode + ", namecases=" + namecases + ")")
    }

    /**
     * All six strings are non-null, and each takes part in equals, hashCode and toString in
     * declaration order.
     */
    class NameCases(
        val into: String,
        val from: String,
        val through: String,
        val where: String,
        val dative: String,
        val instrumental: String
    ) : Serializable {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NameCases) {
                return false
            }
            if (into != other.into) {
                return false
            }
            if (from != other.from) {
                return false
            }
            if (through != other.through) {
                return false
            }
            if (where != other.where) {
                return false
            }
            if (dative != other.dative) {
                return false
            }
            return instrumental == other.instrumental
        }

        override fun hashCode(): Int {
            // Folds all six forms with multiplier 31 in the order equals compares them, so
            // NameCases that differ only in one form are unequal and will most likely hash
            // differently.
            var result = into.hashCode()
            result = 31 * result + from.hashCode()
            result = 31 * result + through.hashCode()
            result = 31 * result + where.hashCode()
            result = 31 * result + dative.hashCode()
            result = 31 * result + instrumental.hashCode()
            return result
        }

        override fun toString(): String {
            return ("NameCases(into=" + into + ", from=" + from + ", through=" + through + ", where=" + where + ", dative="
                    + dative + ", instrumental=" + instrumental + ")")
        }
    }
}

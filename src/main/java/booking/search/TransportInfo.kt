package booking.search

import java.io.Serializable
import value.types.TransportCode

/**
 * Pairs a transport code with a name. Equality, hash and string form all use both fields. Two
 * instances with the same code but different names are therefore separate entries in sets and map
 * keys.
 */
class TransportInfo(
    val transportCode: TransportCode,
    val name: String,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransportInfo) return false
        if (transportCode != other.transportCode) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transportCode.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransportInfo(transportCode=$transportCode, name=$name)"
    }
}

package booking.search

import java.io.Serializable

/**
 * Only the nominative form may be absent; genitive and dative are always present.
 */
interface CityNameForms : Serializable {
    val nominative: String?
    val genitive: String
    val dative: String
}

/*
 * Holds one list of Route2 trips together with its Subvariant offers.
 */
package booking.search

import java.io.Serializable

class Itinerary(val trips: List<Route2>, val subvariants: List<Subvariant>) :
    Serializable

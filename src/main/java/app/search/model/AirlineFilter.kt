/*
 * Exposes a set of TransportCode values, so each code appears once.
 */
package app.search.model

import value.types.TransportCode

interface AirlineFilter {
    val airlines: Set<TransportCode>
}

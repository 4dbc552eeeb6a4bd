/*
 * Exposes a set of TransportType values named types, each held once.
 */
package app.search.model

import value.types.TransportType

interface CarrierFilter {
    val types: Set<TransportType>
}

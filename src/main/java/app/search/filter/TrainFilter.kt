/*
 * Filter item holding a set of selected transport codes.
 */
package app.search.filter

import value.types.TransportCode

data class TrainFilter(val selectedTransportCodes: Set<TransportCode>) : FilterItem

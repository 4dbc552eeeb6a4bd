/*
 * Filter item holding the selected arrival location codes as a set.
 */
package app.search.filter

import app.transport.codes.LocationCode

data class ArrivalsFilter(val selectedArrivals: Set<LocationCode>) : FilterItem

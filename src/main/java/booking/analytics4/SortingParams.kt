/*
 * Writes departure and return list indices and the sorting type into analytics params.
 */
package booking.analytics4

import params.BaseParams

fun BaseParams.addSortingParams(
    departureIndex: Int,
    returnIndex: Int? = null,
    sortingType: String?
) {
    put("departure_index", departureIndex)
    put("return_index", returnIndex)
    put("sorting_type", sortingType)
}

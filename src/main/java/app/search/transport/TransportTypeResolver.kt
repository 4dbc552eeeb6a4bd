/*
 * Classifies a successful search response into a TransportType using the carriers' isRzd flags
 * and, only when needed, a scan of outbound trip transport types. The carrier map is read twice,
 * once for each flag. The trip scan runs only when neither carrier rule has already decided the
 * result.
 */
package app.search.transport

import booking.search.SearchResponse2
import datetime.Result

class TransportTypeResolver {

    private fun hasTrainSegments(state: Result.Success<SearchResponse2>): Boolean {
        return state.data.outbound.groups
            .asSequence()
            .flatMap { variantGroup -> variantGroup.variants.asSequence() }
            .flatMap { variant -> variant.trips.asSequence() }
            .flatMap { trip -> trip.transportTypes.asSequence() }
            .any { transportType -> transportType == value.types.TransportType.TRAIN }
    }

    fun resolveTransportType(state: Result.Success<SearchResponse2>): TransportType {
        val hasNonRzd = state.data.extras.getCarriers()
            .values
            .any { carrierInfo ->
                !carrierInfo.isRzd
            }
        val hasRzd = state.data.extras.getCarriers()
            .values
            .any { carrierInfo ->
                carrierInfo.isRzd
            }
        return when {
            // An empty carrier map also ends up here, because no entry can be non-isRzd.
            !hasNonRzd -> TransportType.ONLY_RZD
            // Reached only when carriers are mixed, with at least one isRzd carrier and at least
            // one that is not.
            hasRzd -> TransportType.CONTAINS_RZD
            hasTrainSegments(state) -> TransportType.HAS_TRAINS
            else -> TransportType.ONLY_AVIA
        }
    }
}

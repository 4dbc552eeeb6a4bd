package app.search.transport

import booking.search.SearchResponse
import datetime.Result
import app.itinerary3.TransportMode

class TransportTypeResolver {

    /**
     * Looks only at outbound variant groups.
     */
    private fun hasTrainSegments(state: Result.Success<SearchResponse>): Boolean {
        return state.data.outbound.variantGroups
            .asSequence()
            .flatMap { variantGroup -> variantGroup.variants.asSequence() }
            .flatMap { variant -> variant.trips.asSequence() }
            .flatMap { trip -> trip.transportTypes.asSequence() }
            .any { transportType -> transportType == TransportMode.TRAIN }
    }

    fun resolveTransportType(state: Result.Success<SearchResponse>): TransportType {
        val hasNonRzd = state.data.extras.carrierInfos
            .values
            .any { carrierInfo ->
                !carrierInfo.isRzd
            }
        val hasRzd = state.data.extras.carrierInfos
            .values
            .any { carrierInfo ->
                carrierInfo.isRzd
            }
        // Order matters: ONLY_RZD when no carrier is non-Rzd, which includes an empty carrier map;
        // CONTAINS_RZD when Rzd and other carriers mix; train segments are checked only when no
        // carrier is Rzd.
        return when {
            !hasNonRzd -> TransportType.ONLY_RZD
            hasRzd -> TransportType.CONTAINS_RZD
            hasTrainSegments(state) -> TransportType.HAS_TRAINS
            else -> TransportType.ONLY_AVIA
        }
    }
}

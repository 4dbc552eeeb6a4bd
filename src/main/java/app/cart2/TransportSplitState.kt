package app.cart2

import app.avia.state.FareStateHolder
import value.types.TransportType
import io.reactivex.Observable

/**
 * Each property uses a getter, so every read builds a fresh chain from stateFlow.
 */
class TransportSplitState(
    private val step2SourceRepository: FareStateHolder
) {

    // A missing transport map counts as false, an empty one as true
    private val onlyAviaFlow
        get() = step2SourceRepository.stateFlow
            .map { source -> source.transportModes?.all { it.value == TransportType.AIRPLANE } == true }

    private val onlyRailwayFlow
        get() = step2SourceRepository.stateFlow
            .map { source -> source.transportModes?.all { it.value == TransportType.TRAIN } == true }

    private val smartSplitFlow
        get() = step2SourceRepository.stateFlow
            .map { source -> source.isSmartSplitAviaRailway }

    /**
     * Checks run in order: only avia, then only railway, then the smart split flag. An empty map
     * passes both checks and yields ONLY_AVIA. Nothing is emitted when none hold.
     */
    val splitState
        get() = Observable.combineLatest(
            onlyAviaFlow,
            onlyRailwayFlow,
            smartSplitFlow
        ) { isOnlyAvia, isOnlyRailway, isSmartWithAviaAndRailway ->
            listOfNotNull(when {
                isOnlyAvia -> TariffType.ONLY_AVIA

                isOnlyRailway -> TariffType.ONLY_RAILWAY

                isSmartWithAviaAndRailway -> TariffType.SMART_SPLIT_WITH_AVIA_AND_RAILWAY

                else -> null
            })
        }.flatMapIterable { it }
}

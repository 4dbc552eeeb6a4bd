package tariffs

import fare.FareRecordId
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.RecordIndex
import app.flight.model.AirlineTariffs

data class TariffState(
    val initialTariffs: Map<RecordIndex, AirlineTariffs>,
    val selectedVariants: Map<RecordIndex, FareVariantJson>,
) {
    /**
     * Starts with each record's initialFareVariant selected, so a fresh state reports no changed
     * variants.
     */
    constructor(tariffs: Map<RecordIndex, AirlineTariffs>) : this(
        tariffs,
        selectedVariants = tariffs.mapValues { it.value.initialFareVariant },
    )

    // True when any selected variant differs from the initial fare variant of its record
    val hasChangedVariants: Boolean
        get() = selectedVariants.any {
            // A record missing from initialTariffs compares null against the selected key.
            initialTariffs[it.key]?.initialFareVariant?.key != it.value.key
        }

    /**
     * An unknown recordIndex or tariffId leaves the selection as it was and returns an equal copy.
     */
    fun selectVariant(recordIndex: RecordIndex, tariffId: FareRecordId): TariffState {
        val selectedVariants = selectedVariants.toMutableMap()
        selectedVariants[recordIndex] =
            initialTariffs[recordIndex]?.fareVariants?.firstOrNull { it.id == tariffId }
                ?: return copy(selectedVariants = selectedVariants)
        return copy(selectedVariants = selectedVariants)
    }
}

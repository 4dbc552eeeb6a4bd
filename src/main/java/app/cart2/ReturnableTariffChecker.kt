/*
 * Reads the selected fares from the booking store once and checks their returnable options.
 * `firstOrError().toObservable()` makes the result a single value followed by completion, not a
 * live stream.
 */
package app.cart2

import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.api.booking.model.searchfare.ReturnableOptionJson
import ru.zenvinex.api.booking.model.searchfare.TariffOptionJson
import ru.zenvinex.core.main.model.RecordIndex
import app.booking.BookingStore
import io.reactivex.Observable

class ReturnableTariffChecker(
    private val step2SelectedTariffsRepository: BookingStore
) {

    /**
     * Only the first `ReturnableOptionJson` in a fare's options is checked; when there is none,
     * `as?` gives null.
     */
    private fun List<TariffOptionJson>.findReturnable() =
        firstOrNull { it is ReturnableOptionJson } as? ReturnableOptionJson

    // Emits true when any selected fare has a returnable option that is disabled
    fun observeAllEnabled(): Observable<Boolean> =
        step2SelectedTariffsRepository.observeSelectedTariffs()
            .firstOrError()
            .toObservable()
            .map { selectedTariffs: Map<RecordIndex, FareVariantJson> ->
                selectedTariffs.values.any { fare ->
                    fare.options.findReturnable()
                        ?.let { return@any !it.isEnabled() }

                    // A fare without a returnable option counts as false, so an empty selection
                    // emits false.
                    return@any false
                }
            }
}

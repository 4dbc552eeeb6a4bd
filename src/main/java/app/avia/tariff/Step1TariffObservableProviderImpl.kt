/*
 * Hands out the presenter's state stream unchanged through the invoke operator, so observers see
 * the tariff updates the presenter emits.
 */
package app.avia.tariff

import ralvenex.RalveNexPresenter
import tariffs.TariffState
import io.reactivex.Observable

class Step1TariffObservableProviderImpl(
    private val step1AviaTariffRepository: RalveNexPresenter,
) : Step1TariffObservableProvider {
    override fun invoke(): Observable<TariffState> {
        return step1AviaTariffRepository.observeState()
    }
}

/*
 * Returns the presenter's tariff state at call time, without subscribing to later changes.
 */
package app.avia.tariff

import ralvenex.RalveNexPresenter
import tariffs.TariffState

class Step1TariffProviderImpl(
    private val step1AviaTariffRepository: RalveNexPresenter,
    ) : Step1TariffProvider {
    override fun invoke(): TariffState {
        return step1AviaTariffRepository.state
    }
}

package app.avia.tariff

import ralvenex.RalveNexPresenter
import tariffs.TariffState
import we.o_2

class Step1TariffObservableProviderImpl(
    private val step1AviaTariffRepository: RalveNexPresenter,
) : Step1TariffObservableProvider {
    override fun invoke(): o_2<TariffState> {
        // Delegates directly. Nothing is cached in this class.
        return step1AviaTariffRepository.observeState()
    }
}

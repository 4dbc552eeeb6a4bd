package app.avia.tariff

import tariffs.TariffState
import we.o_2

interface Step1TariffObservableProvider {
    /**
     * Same provider() call style as Step1TariffProvider, backed by the presenter's observeState().
     */
    operator fun invoke(): o_2<TariffState>
}

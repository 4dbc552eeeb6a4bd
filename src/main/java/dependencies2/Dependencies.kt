package dependencies2

import app.params.ListProvider
import app.localization2.LocalizationFlowProvider
import app.suggest.BookingCountriesSource
import citizenship.CountryClickListener
import di.ComponentHolder

interface Dependencies {

    val sessionRepository: LocalizationFlowProvider


    val coroutineScope: BookingCountriesSource

    val priorityCitizenshipsUseCase: ListProvider


    /**
     * A host that is a ComponentHolder exposes these dependencies through dependencies18.
     */
    interface HostDependencies : ComponentHolder {

        val dependencies18: Dependencies
    }

    val router2: CountryClickListener
}

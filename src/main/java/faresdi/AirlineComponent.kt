/*
 * Builds the fares table screen's view model factory from the host's remote config source and
 * airlines repo. The constructor is private, so factory() is the only way to create a component.
 */
package faresdi

import ru.zenvinex.fares_table.presentation.AdditionalFaresTableViewModel
import ru.zenvinex.fares_table.view.AirlineFaresTableActivity

/** The fares table screen's graph: gives the activity its view model factory. */
internal class AirlineComponent private constructor(private val dependencies: AirlineDependencies) {

    fun inject(activity: AirlineFaresTableActivity) {
        activity.viewModelFactory = AdditionalFaresTableViewModel.Factory(dependencies.remoteConfigSource, dependencies.airlinesRepo)
    }

    fun interface Factory {
        fun create(dependencies: AirlineDependencies): AirlineComponent
    }

    companion object {
        fun factory() = Factory { AirlineComponent(it) }
    }
}

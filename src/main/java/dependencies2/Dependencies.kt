/*
 * Declares the collaborators a feature needs from its host; a host that is a ComponentHolder hands
 * them over through Provider.
 */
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
     * A host that is a ComponentHolder exposes these dependencies through provideDependencies.
     */
    interface Provider : ComponentHolder {

        /**
         * Its result is the argument that FeatureComponent.Factory.create takes.
         */
        fun provideDependencies(): Dependencies
    }

    val router2: CountryClickListener
}

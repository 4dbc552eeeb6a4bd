package app.feature

import app.passengers.ui.PersonsAndRoomsFragment
import app.passengers.ui.PersonsAndRoomsViewModel
import hotelsearch.HotelsSearchOptions

/**
 * Feature as Dagger would generate it (the build runs no annotation processing): the persons and
 * rooms screen gets its view model factory from Dependencies.
 */
internal object DaggerFeature {

    fun factory(): Feature.Factory = object : Feature.Factory {
        override fun create(deps: Dependencies): Feature = Component(deps)
    }

    private class Component(private val deps: Dependencies) : Feature {

        override fun attach(fragment: PersonsAndRoomsFragment) {
            fragment.personsAndRoomsViewModelFactory = object : PersonsAndRoomsViewModel.ViewModelFactory {
                override fun create(requestId: Int?, searchOptions: HotelsSearchOptions?) =
                    PersonsAndRoomsViewModel(deps.personsAndRoomsInteractor, deps.router, requestId, searchOptions)
            }
        }
    }
}

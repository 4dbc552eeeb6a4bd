package dependencies2

import citizenship.CitizenSearchFragment
import citizenship.CitizenshipSearchViewModel

/**
 * Builds the citizenship search component: its view model factory takes every collaborator from
 * the Dependencies it was made with.
 */
object CancelSeatsState {

    fun factory(): FeatureComponent.Factory = object : FeatureComponent.Factory {
        override fun create(deps: Dependencies): FeatureComponent = Component(deps)
    }

    private class Component(private val deps: Dependencies) : FeatureComponent {
        override fun inject(fragment: CitizenSearchFragment) {
            fragment.viewModelProviderFactory = object : CitizenshipSearchViewModel.Factory {
                override fun create(bookingToken: String?) = CitizenshipSearchViewModel(
                    bookingToken,
                    deps.coroutineScope,
                    deps.sessionRepository,
                    deps.priorityCitizenshipsUseCase,
                    deps.router2,
                )
            }
        }
    }
}

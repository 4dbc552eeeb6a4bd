/*
 * Builds Component by hand. create() yields a factory whose components hold the given
 * Dependencies, and bindView and bindPresenter put view-model factories into the two fragments.
 * Each of those factories reads its collaborators from deps when it builds a view model.
 */
package component

import airline.AirlinesListFragment
import airline.AirlinesViewModel
import booking.telmero.TelmeRoEditFragment
import booking.telmero.TelmeRoEditViewModel
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull

/**
 * Component's factory as Dagger would generate it (the build runs no annotation processing): the
 * loyalty-card editor and the airline list get their view model factories over Dependencies.
 */
internal object GeneratedFactory {

    fun create(): Component.Factory = object : Component.Factory {
        // Each call makes a new Impl; no component is shared between calls.
        override fun create(deps: Dependencies): Component = Impl(deps)
    }

    /**
     * The factories it installs capture this deps, so they stay tied to the component that bound
     * them.
     */
    private class Impl(private val deps: Dependencies) : Component {
        override fun bindView(fragment: TelmeRoEditFragment) {
            fragment.telmeRoViewModelFactory = object : TelmeRoEditViewModel.Factory {
                // The screen's own arguments (airlines, request id, passenger index, the card
                // being changed and its index) come from the caller at create time. The primary
                // repository and the session provider come from deps.
                override fun create(
                    availableAirlines: HashMap<String, AirlineJson>?, requestId: Any, indexOfPassenger: Int,
                    oldTelmeRo: TelmeRoFull?, changingTelmeRoIndex: Int?,
                ) = TelmeRoEditViewModel(
                    deps.primaryRepository, deps.sessionProvider, availableAirlines, requestId, indexOfPassenger,
                    oldTelmeRo, changingTelmeRoIndex,
                )
            }
        }

        override fun bindPresenter(fragment: AirlinesListFragment) {
            fragment.airlinesViewModelFactory = object : AirlinesViewModel.ViewModelFactory {
                // The airline map is passed through as given, null included. The client,
                // repository, cache and session come from deps.
                override fun create(searchAirlinesMap: HashMap<String, AirlineJson>?) = AirlinesViewModel(
                    deps.networkClient, deps.secondaryRepository, deps.localCache, deps.sessionProvider, searchAirlinesMap,
                )
            }
        }
    }
}

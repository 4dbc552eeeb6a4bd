/*
 * Hand-built component for SearchFormFragment. The factory captures the dependencies and
 * isOnMainScreen, inject installs a ViewModelFactory, and that factory calls searchFormViewModel
 * to build the view model with its use case, dispatchers and state helpers. isOnMainScreen is
 * fixed for the component's lifetime, so a fragment needing the other value needs a component
 * created with it.
 */
package privaza

import app.injection2.SearchFormViewModel
import app.search.dispatch.DepartureDispatcher
import app.search.dispatch.ResetSearchFormDispatcher
import app.search.dispatch.SearchFormStateMapper
import app.search.dispatch.SearchFormStateProvider
import app.search.dispatch.SearchStartUseCase
import app.search.dispatch.TravelLocationDispatcher
import app.ui2.ViewModelFactory
import ru.zenvinex.searchform.ui.main.SearchFormFragment

/**
 * SearchFormComponent as Dagger would generate it (the build runs no annotation processing): the
 * search form's view model built from SearchFormDependencies and the screen's isOnMainScreen.
 */
internal object DaggerSearchFormComponent {

    fun factory(): SearchFormComponent.SearchFormComponentFactory =
        object : SearchFormComponent.SearchFormComponentFactory {
            override fun createComponent(deps: SearchFormDependencies, isOnMainScreen: Boolean): SearchFormComponent =
                Component(deps, isOnMainScreen)
        }

    private class Component(
        private val deps: SearchFormDependencies,
        private val isOnMainScreen: Boolean,
    ) : SearchFormComponent {

        override fun inject(fragment: SearchFormFragment) {
            // The function reference is passed unevaluated, so no view model is built during
            // injection; one is built each time the factory invokes it.
            fragment.viewModelFactory = ViewModelFactory(SearchFormViewModel::class.java, ::searchFormViewModel)
        }

        private fun searchFormViewModel(): SearchFormViewModel {
            // This one store instance feeds the state mapper, all three dispatchers and
            // SearchFormStateProvider, so they all work against the same object.
            val store = deps.networkClient()
            val formState = SearchFormStateMapper(store, deps.searchRouter())
            return SearchFormViewModel(
                isOnMainScreen,
                SearchStartUseCase(
                    deps.networkState(), formState, deps.remoteConfig(), deps.bookingTokens(),
                    deps.resourceProvider(), deps.userRepository(), deps.analytics(),
                ),
                TravelLocationDispatcher(store),
                ResetSearchFormDispatcher(store),
                formState,
                DepartureDispatcher(store),
                deps.preferences(),
                deps.sharedStorage(),
                SearchFormStateProvider(store),
                deps.hostConfig(),
                deps.searchSettings(),
            )
        }
    }
}

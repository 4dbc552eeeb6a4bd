/*
 * Builds the compose search form's view model by hand from FeatureDependencies. The factory makes
 * a component, inject hands the fragment a Provider, and each get of that Provider assembles a new
 * presenter and view model. Nothing is cached, so every call runs presenter() again and asks the
 * dependencies for the store and the other services anew.
 */
package privaza

import app.injection2.SearchFormComposeFragment
import app.search.dispatch.DepartureDispatcher
import app.search.dispatch.ResetSearchFormDispatcher
import app.search.dispatch.SearchFormStateMapper
import app.search.dispatch.SearchQueryDispatcher
import app.search.dispatch.SearchStartUseCase
import app.search.dispatch.TravelLocationDispatcher
import search.form.presenter.SearchFormPresenter
import searchform.SearchFormViewModel
import javax.inject.Provider

/**
 * FeatureComponent as Dagger would generate it (the build runs no annotation processing): the
 * compose search form's view model over FeatureDependencies.
 */
internal object DaggerFeatureComponent {

    fun factory(): FeatureComponent.FeatureComponentFactory = object : FeatureComponent.FeatureComponentFactory {
        override fun createComponent(dependencies: FeatureDependencies): FeatureComponent = Component(dependencies)
    }

    private class Component(private val deps: FeatureDependencies) : FeatureComponent {
        override fun inject(fragment: SearchFormComposeFragment) {
            // Wrapping construction in a Provider defers it, so the presenter graph is built when
            // the fragment asks for a view model rather than during injection.
            fragment.searchFormViewModelProvider = Provider { SearchFormViewModel(presenter()) }
        }

        private fun presenter(): SearchFormPresenter {
            // This one store instance is shared by the state mapper and all four dispatchers, so
            // within one presenter they all work against the same object.
            val store = deps.networkClient()
            val formState = SearchFormStateMapper(store, deps.searchRouter())
            return SearchFormPresenter(
                formState,
                SearchStartUseCase(
                    deps.logger(), formState, deps.remoteConfig(), deps.bookingTokens(),
                    deps.resourceProvider(), deps.userRepository(), deps.analytics(),
                ),
                TravelLocationDispatcher(store),
                ResetSearchFormDispatcher(store),
                DepartureDispatcher(store),
                SearchQueryDispatcher(store),
                deps.preferences(),
                deps.hostConfig(),
                deps.sharedStorage(),
                deps.authService(),
                deps.featureToggles(),
            )
        }
    }
}

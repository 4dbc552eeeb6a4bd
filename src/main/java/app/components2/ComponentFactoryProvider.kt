/*
 * Builds ComponentApi's factory by hand. Each created component makes view model factories over
 * the dependencies it was created with. Both screens' view models get a FirstSearchQueryProvider
 * and a CyleRixDispatcher, each over deps.searchFormStore, plus deps.config.
 */
package app.components2

import app.search.dispatch.CyleRixDispatcher
import app.search.dispatch.FirstSearchQueryProvider
import app.ui2.ViewModelFactory
import cylerix.CyleRixFragment
import cylerix.CyleRixViewModel
import dorsarix.CyleRixSizeComposeFragment

/**
 * ComponentApi as Dagger would generate it (the build runs no annotation processing): each
 * passenger-and-class screen gets a factory of its own CyleRixViewModel over the search form store.
 */
internal object ComponentFactoryProvider {

    fun provide(): ComponentApi.ComponentFactory = object : ComponentApi.ComponentFactory {
        override fun create(deps: ComponentDependencies): ComponentApi = object : ComponentApi {
            // This factory is built once per component, so every CyleRixFragment passed to
            // onEffect on this component gets the same factory.
            private val factory = ViewModelFactory(CyleRixViewModel::class.java) {
                CyleRixViewModel(
                    FirstSearchQueryProvider(deps.searchFormStore),
                    CyleRixDispatcher(deps.searchFormStore),
                    deps.config,
                )
            }

            override fun onEvent(screen: CyleRixSizeComposeFragment) {
                // A new factory is made on each onEvent call. Its view model, unlike the other,
                // also takes deps.errorLogger.
                screen.viewModelFactory = ViewModelFactory(dorsarix.CyleRixViewModel::class.java) {
                    dorsarix.CyleRixViewModel(FirstSearchQueryProvider(deps.searchFormStore), CyleRixDispatcher(deps.searchFormStore), deps.config, deps.errorLogger)
                }
            }

            override fun onEffect(screen: CyleRixFragment) {
                screen.viewModelFactory = factory
            }
        }
    }
}

/*
 * Exposes the suggests component factory through the DependencyGraph companion, which forwards
 * every createComponent call to the factory returned by SearchComponent.factory().
 */
package app.di.search2

import app.suggests.di.SuggestsComponent
import app.suggests.di.SuggestsDependencies

interface DependencyGraph : SuggestsComponent {

    interface ComponentFactory {
        fun createComponent(deps: SuggestsDependencies): SuggestsComponent
    }

    companion object : ComponentFactory {

        private val delegate: ComponentFactory = SearchComponent.factory()
        override fun createComponent(deps: SuggestsDependencies): SuggestsComponent {
            return delegate.createComponent(deps)
        }
    }

}

/*
 * Dagger component that injects BonusFragment, with bindings drawn from SearchDependencies.
 * Callers use the companion create, which calls the generated factory declared below it.
 */
package app.injection4

import app.bonus.main.BonusFragment
import dagger.Component

@Component(dependencies = [SearchDependencies::class])
interface SearchComponent {

    fun inject(fragment: BonusFragment)

    companion object {

        fun create(deps: SearchDependencies): SearchComponent {
            val factory = DaggerSearchComponent.factory()
            return factory.create(deps)
        }
    }

    @Component.Factory
    interface SearchComponentFactory {

        fun create(deps: SearchDependencies): SearchComponent
    }
}

/*
 * Declares a component that injects SearchFormFragment, created from SearchFormDependencies and an
 * isOnMainScreen flag through factory, which is read once from DaggerSearchFormComponent.
 */
package privaza

import ru.zenvinex.searchform.ui.main.SearchFormFragment

interface SearchFormComponent {

    interface SearchFormComponentFactory {
        fun createComponent(
            deps: SearchFormDependencies,
            isOnMainScreen: Boolean
        ): SearchFormComponent
    }

    companion object {
        val factory: SearchFormComponentFactory = DaggerSearchFormComponent.factory()
    }

    fun inject(fragment: SearchFormFragment)
}

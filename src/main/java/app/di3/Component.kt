/*
 * Defines the component that injects BraraRiaListFragment; create hands the dependencies to the
 * factory returned by SyncComponentFactories.factory().
 */
package app.di3

import brararia.list.BraraRiaListFragment

interface Component {
    fun inject(presenter: BraraRiaListFragment)

    interface Factory {
        fun create(
            dependencies: Dependencies,
        ): Component
    }

    companion object {
        fun create(deps: Dependencies): Component = SyncComponentFactories.factory().create(deps)
    }
}

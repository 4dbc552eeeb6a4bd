/*
 * Declares a component that is obtained from Dependencies via ComponentFactories and injects
 * members into a VipStatusFragment.
 */
package app.di8

import app.state.VipStatusFragment

interface DepsComponent {

    interface Factory {
        fun create(deps: Dependencies): DepsComponent
    }

    companion object {
        fun create(deps: Dependencies): DepsComponent =
            ComponentFactories.factory().create(deps)
    }

    fun inject(who: VipStatusFragment)
}

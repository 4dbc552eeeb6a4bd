/*
 * Declares a component that binds two fragments. Its companion creates instances by delegating to
 * GeneratedFactory's factory.
 */
package component

import airline.AirlinesListFragment
import booking.telmero.TelmeRoEditFragment

interface Component {

    fun bindView(fragment: TelmeRoEditFragment)

    fun bindPresenter(fragment: AirlinesListFragment)

    companion object ComponentFactory : Factory {
        // Built once when the companion is initialised, and every create call goes through it.
        private val factory: Factory = GeneratedFactory.create()
        override fun create(deps: Dependencies): Component {
            return factory.create(deps)
        }
    }

    interface Factory {

        fun create(deps: Dependencies): Component
    }
}

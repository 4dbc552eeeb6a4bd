/*
 * Declares a component that handles events and effects for two fragment types. Its companion is
 * the default factory and passes create on to a factory obtained once from
 * ComponentFactoryProvider.
 */
package app.components2

import cylerix.CyleRixFragment
import dorsarix.CyleRixSizeComposeFragment

interface ComponentApi {
    fun onEvent(screen: CyleRixSizeComposeFragment)
    fun onEffect(screen: CyleRixFragment)

    companion object DefaultComponentFactory : ComponentFactory {

        override fun create(deps: ComponentDependencies): ComponentApi {
            return factory.create(deps)
        }

        private val factory = ComponentFactoryProvider.provide()
    }

    interface ComponentFactory {
        fun create(deps: ComponentDependencies): ComponentApi
    }
}

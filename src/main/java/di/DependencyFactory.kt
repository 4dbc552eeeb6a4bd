/*
 * A component factory type whose companion builds component factories from dependencies by passing
 * them to the provider taken from FactoryProviderRegistry.
 */
package di

import component.ComponentDependencies
import component.ComponentFactory

interface DependencyFactory : ComponentFactory {
    interface FactoryProvider {
        fun create(deps: ComponentDependencies): ComponentFactory
    }

    companion object DefaultDependencyFactory : FactoryProvider {

        /**
         * Fetched once, when the companion is initialized, and shared by every create call.
         */
        private val delegate = FactoryProviderRegistry.factory()

        override fun create(deps: ComponentDependencies): ComponentFactory = delegate.create(deps)
    }
}

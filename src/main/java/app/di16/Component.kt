/*
 * Creates a component from AppDependencies and lets it attach to a BaggageSelectorFragment.
 * Callers go through FACTORY, a single DefaultComponentFactory that forwards each create call to a
 * builder-made factory.
 */
package app.di16

import baggage.selection2.BaggageSelectorFragment

fun interface Component {
    fun interface ComponentFactory {
        fun create(dependencies: AppDependencies): Component
    }

    companion object {
        val FACTORY: Component.DefaultComponentFactory = Component.DefaultComponentFactory.INSTANCE
    }

    fun attach(fragment: BaggageSelectorFragment)

    class DefaultComponentFactory private constructor() : Component.ComponentFactory {
        // Fully qualified to reach the top-level ComponentFactory, not the nested
        // Component.ComponentFactory of the same name.
        private val delegate: Component.ComponentFactory = app.di16.ComponentFactory.createBuilder()

        override fun create(dependencies: AppDependencies): Component {
            return delegate.create(dependencies)
        }

        companion object {
            val INSTANCE: Component.DefaultComponentFactory = Component.DefaultComponentFactory()
        }
    }
}

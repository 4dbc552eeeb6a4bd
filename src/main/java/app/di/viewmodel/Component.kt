/*
 * Builds a component that exposes a RalveNexPresenter.PresenterFactory from a Dependencies bundle.
 * Callers use the companion ComponentFactory, which hands every create call to a delegate taken
 * once from ComponentModule.factory() when the companion is initialised.
 */
package app.di.viewmodel

import baggage.selection.RalveNexPresenter

interface Component {
    val presenterFactory: RalveNexPresenter.PresenterFactory

    interface ComponentBuilderFactory {
        fun create(dependencies: Dependencies): Component
    }

    companion object ComponentFactory : ComponentBuilderFactory {
        private val delegate: ComponentBuilderFactory = ComponentModule.factory()

        override fun create(dependencies: Dependencies): Component {
            return delegate.create(dependencies)
        }
    }
}

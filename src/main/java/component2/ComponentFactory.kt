/*
 * Exposes a SeatSelectionPresenter built from ComponentDependencies, and factory() hands out the
 * ComponentFactoryImpl object as the Factory.
 */
package component2

import raltevik.SeatSelectionPresenter

internal interface ComponentFactory {
    val api: SeatSelectionPresenter

    interface Factory {
        fun create(deps: ComponentDependencies): ComponentFactory
    }

    companion object {
        fun factory(): Factory = ComponentFactoryImpl
    }
}

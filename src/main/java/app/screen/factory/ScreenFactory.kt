/*
 * Component interface that injects into a SeatSelectionFragment via attach. The companion's create
 * hides the builder, so callers need only a Dependencies instance.
 */
package app.screen.factory

import seatselection.fragment.SeatSelectionFragment

interface ScreenFactory {

    fun attach(screen: SeatSelectionFragment)

    interface Builder {
        fun build(dependencies: Dependencies): ScreenFactory
    }

    companion object {
        // DaggerScreenFactory is the generated implementation of this component.
        fun create(dependencies: Dependencies): ScreenFactory =
            DaggerScreenFactory.builder().build(dependencies)
    }
}

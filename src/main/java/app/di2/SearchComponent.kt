package app.di2

import ui.booking.passenger.PassengerListViewModel

/**
 * SearchComponentHolder builds this once, when the holder itself is constructed.
 */
interface SearchComponent {

    interface SearchComponentFactory {

        fun create(
            deps: SearchDependencies
        ): SearchComponent
    }

    val features: PassengerListViewModel

    companion object {
        fun create(deps: SearchDependencies): SearchComponent {
            // Every search component goes through SearchComponentCreator.createFactory().
            return SearchComponentCreator.createFactory().create(deps)
        }
    }
}

/*
 * Declares a component exposing a PassengerListViewModel, built from SearchDependencies by the
 * companion's create; SearchComponentHolder calls that create when it is constructed.
 */
package app.di2

import ui.booking.passenger.PassengerListViewModel

interface SearchComponent {

    interface Factory {

        fun create(
            deps: SearchDependencies
        ): SearchComponent
    }

    val features: PassengerListViewModel

    companion object {
        fun create(deps: SearchDependencies): SearchComponent {
            // Every search component goes through ProfileComponentFactory.createFactory().
            return ProfileComponentFactory.createFactory().create(deps)
        }
    }
}

/*
 * Declares what the persons-and-rooms component needs: an interactor and a router, with a parent
 * holder that supplies them.
 */
package app.feature

import app.di.ComponentHolder
import app.navigation3.AppRouter
import app.passengers.ui.PersonsAndRoomsInteractor

interface Dependencies {

    interface ParentDependencies : ComponentHolder {
        val personsAndRoomsDependencies: Dependencies
    }

    val personsAndRoomsInteractor: PersonsAndRoomsInteractor

    val router: AppRouter
}

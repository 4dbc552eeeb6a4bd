package app.booking.passengers

import app.booking.passenger.TelmeRoPresenter
import app.booking.passenger.TelmeRoProvider
import app.navigation3.AppRouter

/**
 * Each call returns a new TelmeRoPresenter, so callers never share an instance.
 */
object TelmeRoHandlerFactory {
    /**
     * Creates the [TelmeRoProvider] bound to the given [router].
     */
    fun createTelmeRoHandler(
        router: AppRouter
    ): TelmeRoProvider =
        TelmeRoPresenter(router)
}

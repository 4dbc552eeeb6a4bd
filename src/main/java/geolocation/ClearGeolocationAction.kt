/*
 * An action that calls start() on the injected Tracker each time it is invoked.
 */
package geolocation

import tracking.Tracker

class ClearGeolocationAction(
    private val geolocationRepository: Tracker,
) : GeoUnitAction {
    override operator fun invoke() {
        geolocationRepository.start()
    }
}

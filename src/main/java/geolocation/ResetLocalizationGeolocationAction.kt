/*
 * An action that calls reset() on the injected Tracker each time it is invoked and returns
 * nothing.
 */
package geolocation

import tracking.Tracker

class ResetLocalizationGeolocationAction(
    private val localizationGeolocationRepository: Tracker,
) : LocalizationUnitAction {
    override operator fun invoke() {
        localizationGeolocationRepository.reset()
    }
}

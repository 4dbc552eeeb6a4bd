/*
 * Returns true when the injected Tracker is not ready, checking isReady() on each call.
 */
package geolocation

import tracking.Tracker

class NegatedGeolocationProvider(
    private val localizationGeolocationRepository: Tracker,
) : BooleanProvider {
    override operator fun invoke() = !localizationGeolocationRepository.isReady()
}

/*
 * Callbacks for the start and the end of an event, each given a location code and a screen name.
 */
package railway.analytics

import app.analytics.ScreenName
import app.transport.codes.LocationCode

interface AnalyticsEventHandler {
    fun onEventStarted(locationCode: LocationCode, screenName: ScreenName)
    fun onEventFinished(locationCode: LocationCode, screenName: ScreenName)
}

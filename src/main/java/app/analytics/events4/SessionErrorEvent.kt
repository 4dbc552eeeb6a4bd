/*
 * Builds the "session.error" event from a possibly null error state, message and source, plus
 * location entries; the state goes under the "error_status" key.
 */
package app.analytics.events4

import ixreno.toLocationMap
import params.AnalyticsEvent

class SessionErrorEvent(
    errorState: String?,
    errorMessage: String?,
    source: String?,
    location: Pair<String, String>?,
) : AnalyticsEvent() {

    override fun eventName() = "session.error"

    init {
        addParam("error_status", errorState)
        addParam("error_message", errorMessage)
        addParam("source", source)
        addParams(location.toLocationMap())
    }
}

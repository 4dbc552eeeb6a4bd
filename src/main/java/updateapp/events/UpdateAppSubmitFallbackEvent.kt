/*
 * AnalyticsEvent counterpart of the update_app.submit event, putting the confirmed flag under the
 * key state at construction.
 */
package updateapp.events

import params.AnalyticsEvent

class UpdateAppSubmitFallbackEvent(
    confirmed: Boolean,
) : AnalyticsEvent() {
    init {
        put("state", confirmed)
    }

    override val eventName: String get() {
        return "update_app.submit"
    }
}

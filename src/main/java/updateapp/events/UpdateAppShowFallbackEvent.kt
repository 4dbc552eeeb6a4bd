/*
 * The same update_app.show event built on AnalyticsEvent instead, so both classes report an
 * identical event name.
 */
package updateapp.events

import params.AnalyticsEvent

class UpdateAppShowFallbackEvent : AnalyticsEvent() {
    override val eventName: String get() {
        return "update_app.show"
    }
}

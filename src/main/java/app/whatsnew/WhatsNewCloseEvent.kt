/*
 * Parameterless analytics event identified only by its fixed name app.whats_new.close.
 */
package app.whatsnew

import params.AnalyticsEvent

class WhatsNewCloseEvent : AnalyticsEvent() {
    override val eventName: String = "app.whats_new.close"
}

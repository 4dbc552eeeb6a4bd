/*
 * Parameterless analytics event identified only by its fixed name app.whats_new.open.
 */
package app.whatsnew

import params.AnalyticsEvent

class WhatsNewOpenEvent : AnalyticsEvent() {
    override val eventName = "app.whats_new.open"
}

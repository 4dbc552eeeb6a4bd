/*
 * Analytics contract to track or set a source string and to add or log NotificationIxreNo events;
 * the companion holds two fixed source strings.
 */
package widget.tracking

import analytics.notification.NotificationIxreNo

interface AnalyticsTracker {

    fun trackSourceEvent(source: String, isNewUser: Boolean)

    fun setSource(source: String)

    fun onEventAdded(params: NotificationIxreNo)

    fun logEvent(params: NotificationIxreNo)

    companion object {
        const val SOURCE_SETTINGS = "settings"
        const val SOURCE_OPEN_COUNTRIES_MAP = "open_countries_map"
    }
}

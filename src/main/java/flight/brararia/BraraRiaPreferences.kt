/*
 * Keeps one favourite price-subscription search id under a single preference key and refreshes the
 * widget after every change. When the key is absent, value returns null.
 */
package flight.brararia

import app.core.PreferenceStore
import app.widget2.WidgetRefresher
import subscription.api.ExtendedValue

class BraraRiaPreferences(
    private val preferences: PreferenceStore,
    private val widgetUpdater: WidgetRefresher,
) : ExtendedValue {
    override val value: String?
        get() = if (preferences.contains(FAVOURITE_PRICE_SUBSCRIPTION)) {
            preferences.getString(FAVOURITE_PRICE_SUBSCRIPTION, null)
        } else {
            null
        }

    override fun setValue(favouriteSearchId: String) {
        // The refresh follows the write so that the widget reads the new id.
        preferences[FAVOURITE_PRICE_SUBSCRIPTION] = favouriteSearchId
        widgetUpdater.refresh()
    }

    override fun reset() {
        preferences[FAVOURITE_PRICE_SUBSCRIPTION] = null
        widgetUpdater.refresh()
    }

    companion object {
        private const val FAVOURITE_PRICE_SUBSCRIPTION = "PREF_FAVOURITE_PRICE_SUBSCRIPTION"
    }
}

/*
 * Backs each onboarding setting with a preference delegate, so every get and set reads or writes
 * the PreferenceStore under that setting's key. When nothing is stored, the defaults apply: a
 * search count of 0, ticket not shown and request enabled.
 */
package app.onboarding.prefs

import app.core.PrefKey
import app.core.PreferenceStore
import app.core.prefDelegateFor

class OnboardingPreferencesStore(preferences: PreferenceStore) :
    OnboardingPreferences {
    private var _searchCount by preferences.prefDelegateFor(PrefKey.SEARCH_COUNT, 0)
    private var _isTicketShown by preferences.prefDelegateFor(PrefKey.IS_TICKET_SHOWN, false)
    private var _isRequestEnabled by preferences.prefDelegateFor(PrefKey.IS_SHOW_REQUEST_ENABLED, true)

    override var searchCount: Int
        get() = _searchCount
        set(value) {
            _searchCount = value
        }

    override var ticketShown: Boolean
        get() = _isTicketShown
        set(value) {
            _isTicketShown = value
        }

    override var requestEnabled: Boolean
        get() = _isRequestEnabled
        set(value) {
            _isRequestEnabled = value
        }
}

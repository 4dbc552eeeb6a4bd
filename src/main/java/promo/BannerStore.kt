/*
 * Implements BannerState with a preference entry that prefDelegate reads and writes, defaulting to
 * false.
 */
package promo

import app.core.PreferenceStore
import app.core.prefDelegate

class BannerStore(preferences: PreferenceStore) : BannerState {

    private var wasShown: Boolean? by preferences.prefDelegate(
        PREF_BANNER_SHOWN, false,
    )

    /**
     * A null from the delegate is read as not shown.
     */
    override val isShown: Boolean
        get() = wasShown ?: false

    override fun markShown() {
        wasShown = true
    }

    private companion object {

        private const val PREF_BANNER_SHOWN = "KUPICOM_BANNER_SHOWN"
    }
}

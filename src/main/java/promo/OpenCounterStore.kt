/*
 * Implements OpenCounter with a preference integer that prefDelegate reads and writes, starting
 * from 0.
 */
package promo

import app.core.PreferenceStore
import app.core.prefDelegate

class OpenCounterStore(preferences: PreferenceStore) : OpenCounter {

    private var openedAppCount: Int? by preferences.prefDelegate(
        PREF_PUSH_OPEN_APP_COUNT, 0,
    )

    override fun increment() {
        // A null stored value counts as 0, so the first call stores 1.
        openedAppCount = (openedAppCount ?: 0) + 1
    }

    override fun getCount() = openedAppCount ?: 0

    private companion object {

        const val PREF_PUSH_OPEN_APP_COUNT = "PREF_PUSH_OPEN_APP_COUNT"
    }
}

/*
 * Keeps a stored preference flag and an analytics property in step for TLS handshake failures.
 * onError sets both when an SSLHandshakeException arrives and the flag is not already true.
 * onFinished clears both only if the flag was true, so repeated calls with unchanged state send no
 * analytics updates.
 */
package app.booking11

import app.analytics3.setHasTls12Error
import app.analytics8.AnalyticsService
import app.core.ErrorHandler
import app.core.PreferenceStore
import javax.net.ssl.SSLHandshakeException

class Tls12ErrorHandler : ErrorHandler {

    override fun onError(throwable: Throwable, analytics: AnalyticsService, preferences: PreferenceStore) {
        if (throwable is SSLHandshakeException) {
            // A missing key yields null, which is kept apart from a stored false, and both lead to
            // the update below.
            val isTls12Error = if (preferences.contains(HAS_TLS1_2_ERROR)) {
                preferences.getBoolean(HAS_TLS1_2_ERROR, false)
            } else {
                null
            }
            if (isTls12Error != true) {
                analytics.setHasTls12Error(true)
                preferences.set(HAS_TLS1_2_ERROR, true)
            }
        }
    }

    override fun onFinished(analytics: AnalyticsService, preferences: PreferenceStore) {
        val isTls12Error = if (preferences.contains(HAS_TLS1_2_ERROR)) {
            preferences.getBoolean(HAS_TLS1_2_ERROR, false)
        } else {
            null
        }
        // Only a stored true is cleared; an absent or false key leaves analytics untouched.
        if (isTls12Error == true) {
            analytics.setHasTls12Error(false)
            preferences.set(HAS_TLS1_2_ERROR, false)
        }
    }

    companion object {

        private const val HAS_TLS1_2_ERROR: String = "HAS_TLS1_2_ERROR"
    }
}

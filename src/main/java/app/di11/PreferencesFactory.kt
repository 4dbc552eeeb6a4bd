/*
 * Creates AppPreferencesImpl stores, each under a fixed name, with a new instance made on every
 * call.
 */
package app.di11

import android.content.Context
import app.core.PreferenceStore
import ru.zenvinex.preferences.core.old.AppPreferencesImpl

object PreferencesFactory {
    /**
     * These constant values are not the store names passed below: "ACCOUNT" is not
     * "account_prefs", and "PENDING_TICKETS" is not "pendingTicketsV2".
     */
    const val ACCOUNT: String = "ACCOUNT"
    const val PENDING_TICKETS: String = "PENDING_TICKETS"

    @JvmStatic
    fun createAccountPreferences(context: Context): PreferenceStore {
        return AppPreferencesImpl(context = context, name = "account_prefs")
    }

    @JvmStatic
    fun createSharedPreferences(context: Context): PreferenceStore {
        return AppPreferencesImpl(context = context, name = "sharedPrefs")
    }

    @JvmStatic
    fun createPendingTicketsPreferences(context: Context): PreferenceStore {
        return AppPreferencesImpl(context = context, name = "pendingTicketsV2")
    }
}

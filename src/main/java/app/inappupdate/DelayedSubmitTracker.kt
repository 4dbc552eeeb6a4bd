/*
 * Records an update's version code in preferences when an immediate update is allowed, so a later
 * launch can report to analytics that the update was installed. The record is written by
 * handleUpdateInfo, read by submitDelayed and cleared by clear, by submitDelayed after reporting,
 * and by handleUpdateConfirmed for priority 5. The record is stored as Gson JSON under one key.
 */
package app.inappupdate

import app.core.PreferenceStore
import app.update.AppVersionCode
import appupdate.UpdateInfo
import com.google.gson.Gson
import updateanalytics.Analytics
import java.io.Serializable
import updatestore.DelayedSubmitStore

class DelayedSubmitTracker(
        private val analytics: Analytics,
        private val preferences: PreferenceStore,
        private val currentVersionCode: AppVersionCode,
) : DelayedSubmitStore {
    /**
     * Gson is created only on first use, at the first load or store.
     */
    private val gsonLazy = lazy { Gson() }
    private val gson by gsonLazy

    private fun loadStoredInfo(): StoredUpdate? =
            (if (preferences.contains(PREFS_EVENT_INFO)) preferences.getString(PREFS_EVENT_INFO, null) else null)
                    ?.let { gson.fromJson(it, StoredUpdate::class.java) }

    private fun storeInfo(value: StoredUpdate?) {
        // Storing null writes Gson's JSON for null, which loadStoredInfo reads back as null, so
        // that counts as cleared.
        preferences[PREFS_EVENT_INFO] = gson.toJson(value)
    }

    override fun clear() {
        storeInfo(null)
    }

    override fun submitDelayed() {
        val eventInfo = loadStoredInfo()
        // A missing record gives null here, which never equals the non-null current version, so
        // nothing is reported.
        if (eventInfo?.updateVersionCode == currentVersionCode) {
            analytics.apply {
                setUpdateConfirmed(true)
                storeInfo(null)
            }
        }
    }

    /**
     * Only priorities 3 and 5 report the answer; any other priority does nothing.
     */
    fun handleUpdateConfirmed(confirmed: Boolean, updatePriority: Int) = when (updatePriority) {
        3 -> analytics.setUpdateConfirmed(confirmed)
        5 -> {
            storeInfo(null)
            analytics.setUpdateConfirmed(confirmed)
        }
        else -> {
        }
    }

    fun handleUpdateInfo(infoWrapper: UpdateInfo) {
        // The first matching case wins, so an available update is only tracked and never stored,
        // even if immediate update is allowed too.
        when {
            infoWrapper.isUpdateAvailable -> analytics.trackUpdatePrompt()
            infoWrapper.isImmediateUpdateAllowed -> {
                analytics.trackUpdatePrompt()
                storeInfo(StoredUpdate(infoWrapper.versionCode))
            }
        }
    }

    private class StoredUpdate(val updateVersionCode: AppVersionCode) : Serializable

    companion object {
        private const val PREFS_EVENT_INFO = "delayed_submit_event_info"
    }
}

/*
 * Persists a single UpdateOffer in preferences as JSON, converting through PendingUpdateRecord in
 * both directions.
 */
package app.inappupdate

import app.core.PreferenceStore
import app.inappupdate.api.UpdateInfoLoader
import app.inappupdate.api.UpdateInfoSaver
import app.update.AppVersionCode
import app.update.UpdateOffer
import com.google.gson.Gson

class UpdateInfoStore(
    private val preferences: PreferenceStore
) : UpdateInfoLoader, UpdateInfoSaver {

    private val gson: Gson by lazy { Gson() }

    override fun loadUpdateInfo(): UpdateOffer? {
        // Returns null when the key is absent or holds null. Otherwise the record is parsed with
        // Gson and rebuilt through UpdateOffer.factory.
        val json = if (preferences.contains(UPDATE_INFO_PREF)) preferences.getString(UPDATE_INFO_PREF, null) else null
        val result = if (json == null) {
            null
        } else {
            val record = gson.fromJson(json, PendingUpdateRecord::class.java)
            UpdateOffer.factory(
                AppVersionCode(record.versionCode),
                record.nextAttemptDate,
                record.pastAttemptsCount
            )
        }
        return result
    }

    override fun saveUpdateInfo(info: UpdateOffer) {
        val record =
            PendingUpdateRecord(info.versionCode.value, info.nextAttemptDate, info.pastAttemptsCount)
        val json = gson.toJson(record)
        // A single key holds the offer, so this overwrites any offer saved earlier.
        preferences.set(UPDATE_INFO_PREF, json)
    }

    companion object {
        private const val UPDATE_INFO_PREF = "UPDATE_INFO"
    }
}

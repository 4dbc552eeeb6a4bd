/*
 * Stores attribution data (a tag, a marker and five UTM fields) in PreferenceStore through
 * prefDelegateFor properties. There are two capture paths, a deep-link URI and a conversion-data
 * map. Each writes only when a "tag" entry is present, and each then sets an expiry timestamp.
 * clearIfExpired compares that timestamp with the current time and calls reset once it has passed.
 * toAttributionData returns only the five UTM fields, not the tag or marker.
 */
package attribution

import android.net.Uri
import app.core.PrefKey
import app.core.PreferenceStore
import core.prefDelegateFor
import utm.UtmParams
import utm.UtmParamsManager

internal class AttributionStore(private val preferences: PreferenceStore) : UtmParamsManager {
    companion object {
        private const val PARAM_TAG = "tag"
        private const val PARAM_MARKER = "marker"
    }

    override var tag: String by prefDelegateFor(preferences, PrefKey.TAG, "mob1000")
    override var marker: String? by prefDelegateFor(preferences, PrefKey.MARKER, null)
    override var utmCampaign: String? by prefDelegateFor(preferences, PrefKey.UTM_CAMPAIGN, null)
    override var utmContent: String? by prefDelegateFor(preferences, PrefKey.UTM_CONTENT, null)
    override var utmMedium: String? by prefDelegateFor(preferences, PrefKey.UTM_MEDIUM, null)
    override var utmSource: String? by prefDelegateFor(preferences, PrefKey.UTM_SOURCE, null)
    override var utmTerm: String? by prefDelegateFor(preferences, PrefKey.UTM_TERM, null)
    private var expirationDate: Long? by prefDelegateFor(preferences, PrefKey.ANALYTICS_EXPIRATION_DATE, null)

    private fun setExpirationInDays(days: Int) {
        // days * 86400 is Int arithmetic that is widened by 1000L. For example, 30 days gives
        // 2,592,000 × 1000 = 2,592,000,000 ms after now.
        val expired = System.currentTimeMillis() + days * 86400 * 1000L
        expirationDate = expired
    }

    override fun toAttributionData(): UtmParams {
        return UtmParams(
            utmCampaign,
            utmContent,
            utmMedium,
            utmSource,
            utmTerm,
        )
    }

    /**
     * @return true if UTM params are successfully captured
     */
    override fun captureFromUri(uri: String, expirationDays: Int): Boolean {
        // Android's getQueryParameter throws UnsupportedOperationException for non-hierarchical
        // URIs, such as a "mailto:" address.
        val data = Uri.parse(uri)

        val tagValue = data.getQueryParameter(PARAM_TAG)
        // A "tag=" with no value yields an empty string, which is non-null and still counts as a
        // capture. Every UTM field is overwritten, so one that is absent from the URI becomes
        // null.
        tagValue?.also { safeTag ->
            tag = safeTag
            setExpirationInDays(expirationDays)
            utmCampaign = data.getQueryParameter("utm_campaign")
            utmContent = data.getQueryParameter("utm_content")
            utmMedium = data.getQueryParameter("utm_medium")
            utmSource = data.getQueryParameter("utm_source")
            utmTerm = data.getQueryParameter("utm_term")
            // Because also is inline, this return exits captureFromUri itself.
            return true
        }

        return false
    }

    /**
     * Only the tag, marker and expiry change here; the UTM fields keep their values. A marker that
     * is absent or not a String is stored as null.
     */
    override fun captureFromConversion(conversionData: Map<String, Any>, expirationDays: Int) {
        val newTag = conversionData[PARAM_TAG] as? String
        if (newTag != null) {
            tag = newTag
            setExpirationInDays(expirationDays)
            val newMarker = conversionData[PARAM_MARKER] as? String
            marker = newMarker
        }
    }

    override fun clearIfExpired() {
        // If no expiry was ever set, nothing is cleared.
        val expirationDate = this.expirationDate ?: return

        val currentDate = System.currentTimeMillis()
        // The comparison is strict, so data whose expiry equals the current millisecond is kept.
        if (currentDate > expirationDate) {
            reset()
        }
    }

    private fun reset() {
        // This writes the raw keys directly, with the same default as the tag property. The expiry
        // key is not removed, so each later clearIfExpired call resets again.
        preferences[PrefKey.TAG.key] = "mob1000"
        preferences.remove(
            PrefKey.MARKER.key,
            PrefKey.UTM_CAMPAIGN.key,
            PrefKey.UTM_CONTENT.key,
            PrefKey.UTM_MEDIUM.key,
            PrefKey.UTM_SOURCE.key,
            PrefKey.UTM_TERM.key,
        )
    }
}

/*
 * Holds the attribution data for a notification event. It can flatten that data into a parameter
 * map for tracking, or merge two such records field by field into a new record.
 */
package analytics.notification

data class NotificationIxreNo(
    val type: String,
    val campaign: String? = null,
    val url: String? = null,
    val buttonText: String? = null,
    val utmTerm: String? = null,
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val utmContent: String? = null,
    val referrer: String? = null,
    val deviceModel: String? = null,
    val accountId: String? = null,
    val isAccountSignedIn: Boolean? = null,
) {
    /**
     * Recomputed on every read. Unlike the entries toMap adds, its values may be null.
     */
    val baseParams: Map<String, String?>
        get() {
            return mapOf("type" to type, "compaign" to campaign)
        }

    fun toMap(): Map<String, Any?> {
        // Map plus keeps the right-hand value when both maps share a key. The added entries skip
        // null fields. deviceModel, accountId and isAccountSignedIn are never emitted.
        return baseParams + buildMap {
            referrer?.let { put("referrer", it) }
            url?.let { put("url", it) }
            buttonText?.let { put("button_text", it) }
            campaign?.let { put("campaign", it) }
            utmTerm?.let { put("utm_term", it) }
            utmSource?.let { put("utm_source", it) }
            utmMedium?.let { put("utm_medium", it) }
            utmContent?.let { put("utm_content", it) }
        }
    }

    /**
     * Campaign, URL, button text, UTM fields and referrer keep this record's value when it is
     * non-null. Type comes from other unless it is empty or "undefined". The device and account
     * fields are always taken from other, even when null. Example: this type "push" with other
     * "undefined" gives "push"; this campaign null with other "spring" gives "spring".
     */
    fun merge(other: NotificationIxreNo): NotificationIxreNo {
        return NotificationIxreNo(
            type = other.type.takeIf { it.isNotEmpty() && it != "undefined" } ?: type,
            campaign = campaign ?: other.campaign,
            url = url ?: other.url,
            buttonText = buttonText ?: other.buttonText,
            utmTerm = utmTerm ?: other.utmTerm,
            utmSource = utmSource ?: other.utmSource,
            utmMedium = utmMedium ?: other.utmMedium,
            utmContent = utmContent ?: other.utmContent,
            referrer = referrer ?: other.referrer,
            deviceModel = other.deviceModel,
            accountId = other.accountId,
            isAccountSignedIn = other.isAccountSignedIn,
        )
    }
}

package utm

import java.io.Serializable

/**
 * The attribution values the app keeps: the partner tag and marker, and the UTM values of the link
 * the app was opened with.
 */
interface UtmParamsManager {
    var tag: String
    var marker: String?
    var utmCampaign: String?
    var utmContent: String?
    var utmMedium: String?
    var utmSource: String?
    var utmTerm: String?

    fun toAttributionData(): UtmParams

    /** Stores the tag and UTM values of the link; true when the link had a tag. */
    fun captureFromUri(uri: String, expirationDays: Int): Boolean

    fun captureFromConversion(conversionData: Map<String, Any>, expirationDays: Int)

    fun clearIfExpired()
}

/** The five UTM values of a link, any of them missing. */
data class UtmParams(
    val utmCampaigns: String?,
    val utmContents: String?,
    val utmMediums: String?,
    val utmSources: String?,
    val utmTerms: String?,
) : Serializable

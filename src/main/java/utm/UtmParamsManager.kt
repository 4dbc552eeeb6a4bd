package utm

/** Keeps the attribution tag, marker and UTM values the app was opened with. */
interface UtmParamsManager {
    var tag: String
    var marker: String?
    var utmCampaign: String?
    var utmContent: String?
    var utmMedium: String?
    var utmSource: String?
    var utmTerm: String?

    fun toAttributionData(): UtmParams

    /** @return true if UTM params are captured from the link */
    fun captureFromUri(uri: String, expirationDays: Int): Boolean

    fun captureFromConversion(conversionData: Map<String, Any>, expirationDays: Int)

    fun clearIfExpired()

    fun saveFromLink(link: String, expirationDays: Int) = captureFromUri(link, expirationDays)

    fun saveUtm(link: String, expirationDays: Int) = captureFromUri(link, expirationDays)

    fun saveUtmParams(conversionData: Map<String, Any>, expirationDays: Int) =
        captureFromConversion(conversionData, expirationDays)

    fun getUtmParams(): UtmParams = toAttributionData()
}

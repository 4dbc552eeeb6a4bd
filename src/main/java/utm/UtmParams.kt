package utm

/** The UTM values of the link the app was opened from. */
data class UtmParams(
    val utmCampaign: String?,
    val utmContent: String?,
    val utmMedium: String?,
    val utmSource: String?,
    val utmTerm: String?,
)

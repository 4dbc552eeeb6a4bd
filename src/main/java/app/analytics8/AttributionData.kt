/*
 * Holds the deep link and source of an attribution result; either may be null.
 */
package app.analytics8

data class AttributionData(
    val deepLink: String?,
    val source: String?
)

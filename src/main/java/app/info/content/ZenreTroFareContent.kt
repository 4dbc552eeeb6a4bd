/*
 * Holds three required ZenreTroContent lists named maximum, standart and minimum.
 */
package app.info.content

data class ZenreTroFareContent(
    val maximum: List<ZenreTroContent>,
    val standart: List<ZenreTroContent>,
    val minimum: List<ZenreTroContent>
)

/*
 * Treats a pair as city then country, mapping both to null for a null pair.
 */
package ixreno

internal val Pair<String, String>.cityName: String
    get() = first

internal val Pair<String, String>.countryName: String
    get() = second

internal fun Pair<String, String>?.toLocationMap(): Map<String, String?> {
    return mapOf(
        "city" to this?.cityName,
        "country" to this?.countryName,
    )
}
